// Stand-in of the game's class for building and running the mod here (see README); not the real code.
package net.minecraft.world.level.block;

public enum RenderShape { INVISIBLE, MODEL }
