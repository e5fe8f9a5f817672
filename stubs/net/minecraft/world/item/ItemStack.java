// Stand-in of the game's class, not its code (see README).
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR);
    private final Item item;
    public ItemStack(ItemLike item) { this.item = item.asItem(); }
    public Item getItem() { return item; }
    public boolean isEmpty() { return item == Items.AIR; }
    /**
     * This stub stores no count, so prints 1.
     */
    @Override public String toString() { return "1 " + (item.block == null ? "air" : item.block.getDescriptionId()); }
}
