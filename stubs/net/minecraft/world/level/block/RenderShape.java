// Stand-in of the game's class, not its code (see README).
package net.minecraft.world.level.block;

public enum RenderShape { INVISIBLE, MODEL }
