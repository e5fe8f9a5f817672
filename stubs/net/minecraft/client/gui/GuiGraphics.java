// Stand-in of the game's class, not its code (see README).
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/** Draws into a 480x270 image, one pixel a GUI pixel, so a frame can be saved as a PNG. */
public class GuiGraphics {
    public final BufferedImage image = new BufferedImage(480, 270, BufferedImage.TYPE_INT_RGB);
    private final Graphics2D g = image.createGraphics();
    private final PoseStack pose = new PoseStack();
    public static GuiGraphics drawing;
    public GuiGraphics() { drawing = this; g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 10)); }
    public PoseStack pose() { return pose; }
    public void fill(int x1, int y1, int x2, int y2, int argb) {
        g.setColor(new Color(argb, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }
    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        // dropShadow is ignored here, so no shadow is drawn, where the game's GuiGraphics draws
        // one when it is true.
        g.setColor(new Color(color | 0xFF000000, true));
        g.drawString(text, x, y + 8);
        return x + font.width(text);
    }
    public int drawString(Font font, Component text, int x, int y, int color) { return drawString(font, text.getString(), x, y, color, true); }
    public void drawCenteredString(Font font, Component text, int x, int y, int color) { drawString(font, text.getString(), x - font.width(text.getString()) / 2, y, color, true); }
    public void renderItem(ItemStack stack, int x, int y) {
        // Only a flat square of the block's colour, not the item's model.
        if (!stack.isEmpty()) fill(x, y, x + 16, y + 16, stack.getItem().block.color | 0xFF000000);
    }
}
