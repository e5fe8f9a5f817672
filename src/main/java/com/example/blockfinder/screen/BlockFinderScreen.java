package com.example.blockfinder.screen;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.Block;

public class BlockFinderScreen extends Screen {
    public static Block targetBlockOverride;

    public BlockFinderScreen() {
        super(Component.translatable("gui.blockfinder.title"));
    }
}
