package com.example.blockfinder.architect;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ArchitectStudioScreen extends Screen {
    public ArchitectStudioScreen() {
        super(Component.translatable("architect.title"));
    }
}
