// Stand-in of the game's class, not its code (see README).
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final ItemStack[] items = new ItemStack[36];
    public int selected;
    public Inventory() { Arrays.fill(items, ItemStack.EMPTY); }
    public ItemStack getSelected() { return items[selected]; }
}
