// Stand-in of the game's class, not its code (see README).
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;

public class Blocks {
    public static final Block AIR = BuiltInRegistries.BLOCK.register("air", new Block(0, false));
    public static final Block STONE = reg("stone", 0x7D7D7D), GRANITE = reg("granite", 0x956756), DIORITE = reg("diorite", 0xBCBCBC),
        ANDESITE = reg("andesite", 0x888888), COBBLESTONE = reg("cobblestone", 0x7F7F7F), DIRT = reg("dirt", 0x866043),
        GRASS_BLOCK = reg("grass_block", 0x5D953A), SAND = reg("sand", 0xDBCFA3), GRAVEL = reg("gravel", 0x837F7E),
        OAK_PLANKS = reg("oak_planks", 0xA2834F), SPRUCE_PLANKS = reg("spruce_planks", 0x735531), BIRCH_PLANKS = reg("birch_planks", 0xC0AF79),
        BRICKS = reg("bricks", 0x976253), OBSIDIAN = reg("obsidian", 0x0F0A18), GOLD_BLOCK = reg("gold_block", 0xF6D03D),
        IRON_BLOCK = reg("iron_block", 0xDCDCDC), DIAMOND_BLOCK = reg("diamond_block", 0x62EDE4), EMERALD_BLOCK = reg("emerald_block", 0x2ACB57),
        LAPIS_BLOCK = reg("lapis_block", 0x1F438C), REDSTONE_BLOCK = reg("redstone_block", 0xAF1805),
        WHITE_WOOL = reg("white_wool", 0xE9ECEC), ORANGE_WOOL = reg("orange_wool", 0xF07613), MAGENTA_WOOL = reg("magenta_wool", 0xBD44B3),
        LIGHT_BLUE_WOOL = reg("light_blue_wool", 0x3AAFD9), YELLOW_WOOL = reg("yellow_wool", 0xF8C527), LIME_WOOL = reg("lime_wool", 0x70B919),
        PINK_WOOL = reg("pink_wool", 0xED8DAC), GRAY_WOOL = reg("gray_wool", 0x3E4447), LIGHT_GRAY_WOOL = reg("light_gray_wool", 0x8E8E86),
        CYAN_WOOL = reg("cyan_wool", 0x158991), PURPLE_WOOL = reg("purple_wool", 0x792AAC), BLUE_WOOL = reg("blue_wool", 0x35399D),
        BROWN_WOOL = reg("brown_wool", 0x724728), GREEN_WOOL = reg("green_wool", 0x546D1B), RED_WOOL = reg("red_wool", 0xA12722),
        BLACK_WOOL = reg("black_wool", 0x141519), GLASS = reg("glass", 0x40B0D6DB),
        WHITE_STAINED_GLASS = reg("white_stained_glass", 0x80FFFFFF), YELLOW_STAINED_GLASS = reg("yellow_stained_glass", 0x80E5E533),
        RED_STAINED_GLASS = reg("red_stained_glass", 0x80993333), CYAN_STAINED_GLASS = reg("cyan_stained_glass", 0x804C7F99);

    /**
     * Blocks here are built from a colour and an item flag; Minecraft's Block takes properties
     * instead, and its items are registered separately.
     */
    private static Block reg(String path, int color) { return BuiltInRegistries.BLOCK.register(path, new Block(color, true)); }
}
