// Stand-in of the game's class, not its code (see README).
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    public EditBox(Font font, int x, int y, int width, int height, Component message) { super(x, y, width, height, message); this.font = font; }
    public String getValue() { return value; }
    /**
     * Appends every character with no focus, editable or 32-character limit check, unlike the
     * game's box.
     */
    public boolean charTyped(char c, int modifiers) { value += c; return true; }
    public boolean keyPressed(int key, int scanCode, int modifiers) {
        if (key != 259 || value.isEmpty()) return false;
        value = value.substring(0, value.length() - 1);
        return true;
    }
    protected void renderWidget(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.fill(x, y, x + width, y + height, isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0);
        g.fill(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);
        g.drawString(font, value, x + 4, y + (height - 8) / 2, 0xE0E0E0, true);
    }
}
