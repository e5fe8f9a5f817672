// Stand-in of the game's class, not its code (see README).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;

public class BlockState {
    private final Block block;
    public BlockState(Block block) { this.block = block; }
    public Block getBlock() { return block; }
    /**
     * Only AIR counts here, unlike Minecraft, where cave_air also does.
     */
    public boolean isAir() { return block == Blocks.AIR; }
    public RenderShape getRenderShape() { return isAir() ? RenderShape.INVISIBLE : RenderShape.MODEL; }
    @Override public String toString() { return "Block{" + block.getDescriptionId() + "}"; }
}
