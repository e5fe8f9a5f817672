// Stand-in of the game's class, not its code (see README).
package net.minecraft.world.item;

public enum ItemDisplayContext { NONE }
