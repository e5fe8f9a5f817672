package com.example.blockfinder.jei;

import net.minecraft.world.level.block.Block;
import net.neoforged.fml.ModList;

public class JeiIntegrationHelper {
    public static boolean isJeiLoaded() {
        // Any failure while querying the mod list is treated as JEI being absent.
        try {
            return ModList.get().isLoaded("jei");
        } catch (Throwable t) {
            return false;
        }
    }

    public static void showRecipe(Block block) {
    }

    public static void showUsage(Block block) {
    }
}
