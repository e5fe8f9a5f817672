// Stand-in of the game's class, not its code (see README).
package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public ServerPlayer(Level level, UUID uuid) { super(level, uuid); }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this); }
}
