/*
 * Hooks the mod into JEI. JEI passes in its runtime once available, and show then opens JEI's
 * recipe screen focused on a block's item in the given ingredient role. Before that, show does
 * nothing.
 */
package com.example.blockfinder.jei;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.runtime.IJeiRuntime;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

@JeiPlugin
public class BlockFinderJeiPlugin implements IModPlugin {
    /**
     * Null until JEI calls onRuntimeAvailable.
     */
    private static IJeiRuntime runtime;

    public ResourceLocation getPluginUid() {
        return ResourceLocation.fromNamespaceAndPath("blockpalettestudio", "jei_plugin");
    }

    public void onRuntimeAvailable(IJeiRuntime jeiRuntime) {
        runtime = jeiRuntime;
    }

    /**
     * The role decides which side of recipes the block's item is looked up on.
     */
    static void show(Block block, RecipeIngredientRole role) {
        if (runtime == null) return;
        runtime.getRecipesGui().show(runtime.getJeiHelpers().getFocusFactory().createFocus(role, VanillaTypes.ITEM_STACK, new ItemStack(block)));
    }
}
