// Stand-in of the game's class for building and running the mod here (see README); not the real code.
package net.minecraft.client.server;

import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {}
