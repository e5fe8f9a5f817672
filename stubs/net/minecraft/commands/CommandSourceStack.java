// Stand-in of the game's class for building and running the mod here (see README); not the real code.
package net.minecraft.commands;

import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(ServerPlayer player) {}
