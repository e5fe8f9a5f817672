// Stand-in of the game's class, not its code (see README).
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final ItemStack[] items = new ItemStack[36];
    public int selected;
    public Inventory() { Arrays.fill(items, ItemStack.EMPTY); }
    public ItemStack getSelected() { return items[selected]; }
    public static boolean isHotbarSlot(int slot) { return slot >= 0 && slot < 9; }
    /**
     * Matches by item only; Minecraft also compares the stacks' components.
     */
    public int findSlotMatchingItem(ItemStack stack) { for (int i = 0; i < items.length; i++) if (!items[i].isEmpty() && items[i].getItem() == stack.getItem()) return i; return -1; }
    public void setPickedItem(ItemStack stack) { items[selected] = stack; }
}
