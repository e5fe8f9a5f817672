// Stand-in of the game's class, not its code (see README).
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;

public class Block implements ItemLike {
    /** The stand-in's texture colour (0xRRGGBB, with alpha above when not opaque). */
    public final int color;
    private final Item item;
    private final BlockState defaultState = new BlockState(this);
    public Block(int color, boolean hasItem) { this.color = color; item = hasItem ? new Item(this) : Items.AIR; }
    public Item asItem() { return item; }
    public BlockState defaultBlockState() { return defaultState; }
    public String getDescriptionId() { return "block.minecraft." + BuiltInRegistries.BLOCK.getKey(this).getPath(); }
    public Component getName() { return Component.translatable(getDescriptionId()); }
}
