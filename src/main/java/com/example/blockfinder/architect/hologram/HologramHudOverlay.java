/*
 * Draws a small text panel in the top-left corner while holograms are active: the focused
 * project's number out of the total, the display mode, the completion counts from HologramManager
 * and, in transform mode, a key hint line.
 */
package com.example.blockfinder.architect.hologram;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class HologramHudOverlay {
    public static void render(GuiGraphics guiGraphics, int screenW, int screenH) {
        if (!HologramManager.isActive()) return;
        Minecraft mc = Minecraft.getInstance();
        List<Component> lines = new ArrayList<>();
        lines.add(Component.translatable("architect.hologram.project", HologramManager.focused + 1, HologramManager.projects.size()));
        lines.add(Component.translatable("architect.key.hologram_mode", HologramManager.getDisplayMode().getLabel()));
        lines.add(Component.translatable("architect.hologram.completion", HologramManager.matched, HologramManager.total));
        if (HologramManager.isTransformMode()) lines.add(Component.translatable("architect.hologram.keys"));

        int width = 0;
        for (Component line : lines) width = Math.max(width, mc.font.width(line.getString()));
        // The backing box is as wide as the widest line and 10 pixels tall per line.
        guiGraphics.fill(2, 2, width + 8, lines.size() * 10 + 4, 0xA0101926);
        for (int i = 0; i < lines.size(); i++) guiGraphics.drawString(mc.font, lines.get(i), 5, 4 + i * 10, 0xFF00E5FF);
    }
}
