// Stand-in of the game's class, not its code (see README).
package net.minecraft.world.item;

public class Items {
    public static final Item AIR = new Item(null);
}
