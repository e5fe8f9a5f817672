package com.example.blockfinder.architect.hologram;

import net.minecraft.client.gui.GuiGraphics;

public class HologramHudOverlay {
    public static void render(GuiGraphics guiGraphics, int screenW, int screenH) {}
}
