/*
 * Opens JEI's recipe view for a block, using the OUTPUT role, or its usage view, using the INPUT
 * role, but only when the mod list reports JEI as loaded.
 */
package com.example.blockfinder.jei;

import mezz.jei.api.recipe.RecipeIngredientRole;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.ModList;

public class JeiIntegrationHelper {
    public static boolean isJeiLoaded() {
        try {
            return ModList.get().isLoaded("jei");
        } catch (Throwable t) {
            // Any failure while querying the mod list counts as JEI not being present.
            return false;
        }
    }

    // JEI's classes only past the check: the mod loads without JEI.
    public static void showRecipe(Block block) {
        if (isJeiLoaded()) BlockFinderJeiPlugin.show(block, RecipeIngredientRole.OUTPUT);
    }

    public static void showUsage(Block block) {
        if (isJeiLoaded()) BlockFinderJeiPlugin.show(block, RecipeIngredientRole.INPUT);
    }
}
