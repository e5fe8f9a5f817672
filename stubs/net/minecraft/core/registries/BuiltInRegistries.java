// Stand-in of the game's class, not its code (see README).
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BuiltInRegistries {
    public static final DefaultedRegistry<Block> BLOCK = new DefaultedRegistry<>("air");
    static {
        try { Class.forName(Blocks.class.getName()); } catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
    }
}
