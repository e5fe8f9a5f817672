// Stand-in of the game's class, not its code (see README).
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
    public final Block block;
    public Item(Block block) { this.block = block; }
    public Item asItem() { return this; }
}
