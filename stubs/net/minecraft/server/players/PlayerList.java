// Stand-in of the game's class, not its code (see README).
package net.minecraft.server.players;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    public final Map<UUID, ServerPlayer> players = new HashMap<>();
    public ServerPlayer getPlayer(UUID uuid) { return players.get(uuid); }
}
