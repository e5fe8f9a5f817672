// Stand-in of the game's class, not its code (see README).
package net.minecraft.client.player;

import java.util.UUID;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ClientPacketListener connection;
    public LocalPlayer(ClientLevel level, UUID uuid, ClientPacketListener connection) { super(level, uuid); this.connection = connection; }
}
