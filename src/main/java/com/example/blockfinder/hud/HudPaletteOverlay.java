/*
 * Draws a centred strip of up to twelve block icons from PaletteManager.activePalette near the
 * bottom of the screen. The icons sit in a dark, cyan-framed box with a translated title tab over
 * its top edge. Nothing is drawn when the static enabled flag is off, the GUI is hidden, a screen
 * is open, or the palette is empty. Callers pass the current screen size on each call.
 */
package com.example.blockfinder.hud;

import com.example.blockfinder.PaletteManager;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class HudPaletteOverlay {
    public static boolean enabled = false;

    public static void render(GuiGraphics guiGraphics, int screenW, int screenH) {
        if (!enabled) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.options.hideGui || mc.screen != null) return;

        if (PaletteManager.activePalette.isEmpty()) return;

        List<Block> palette = PaletteManager.activePalette;
        int maxVisible = Math.min(12, palette.size());

        // Each slot is 18 px wide (a 16 px icon plus a gap), with 4 px padding on each side, so
        // five blocks give a box 5*18+8 = 98 px wide.
        int boxW = (maxVisible * 18) + 8;
        int boxH = 22;
        // Centres the box horizontally; for example, a 400 px wide screen and a 98 px box give
        // startX 151.
        int startX = (screenW - boxW) / 2;
        int startY = screenH - 48;

        // Dark background
        guiGraphics.fill(startX, startY, startX + boxW, startY + boxH, 0xD0101926);
        // Cyan border
        guiGraphics.fill(startX, startY, startX + boxW, startY + 1, 0xFF00E5FF);
        guiGraphics.fill(startX, startY + boxH - 1, startX + boxW, startY + boxH, 0xFF00E5FF);
        guiGraphics.fill(startX, startY, startX + 1, startY + boxH, 0xFF00E5FF);
        guiGraphics.fill(startX + boxW - 1, startY, startX + boxW, startY + boxH, 0xFF00E5FF);

        String titleText = Component.translatable("gui.blockfinder.hud_title").getString();
        int titleWidth = mc.font.width(titleText);
        // This backing rectangle spans startY-7 to startY+2, so it covers the top border behind
        // the title text.
        guiGraphics.fill(startX + 4, startY - 7, startX + 10 + titleWidth, startY + 2, 0xFF101926);
        guiGraphics.drawString(mc.font, titleText, startX + 6, startY - 6, 0xFF00E5FF, false);

        for (int i = 0; i < maxVisible; i++) {
            Block b = palette.get(i);
            // Skipped entries still use up their slot index, which leaves an empty gap rather than
            // shifting later icons left.
            if (b == null || b == Blocks.AIR) continue;

            int ix = startX + 4 + (i * 18);
            int iy = startY + 3;

            // An 18x18 dark cell sits one pixel outside the 16x16 item icon on every side.
            guiGraphics.fill(ix - 1, iy - 1, ix + 17, iy + 17, 0xFF0B131E);
            guiGraphics.renderItem(new ItemStack(b), ix, iy);
        }
    }
}
