// Stand-in of the game's class, not its code (see README).
package net.minecraft.server;

import net.minecraft.commands.Commands;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final PlayerList playerList = new PlayerList();
    private final Commands commands = new Commands();
    public PlayerList getPlayerList() { return playerList; }
    public Commands getCommands() { return commands; }
    /**
     * Runs the task at once on the caller's thread; the game's server queues tasks posted from
     * other threads.
     */
    public void execute(Runnable task) { task.run(); }
}
