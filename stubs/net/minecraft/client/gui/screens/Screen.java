// Stand-in of the game's class, not its code (see README).
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    public int width, height;
    protected Minecraft minecraft;
    protected Font font;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget focused;
    protected Screen(Component title) { this.title = title; }
    /**
     * Runs init through rebuildWidgets on every call. The game's Screen runs init only on first
     * open and uses repositionElements after that.
     */
    public final void init(Minecraft minecraft, int width, int height) { this.minecraft = minecraft; font = minecraft.font; this.width = width; this.height = height; rebuildWidgets(); }
    protected void init() {}
    protected void rebuildWidgets() { widgets.clear(); focused = null; init(); }
    protected <T extends AbstractWidget> T addRenderableWidget(T widget) { widgets.add(widget); return widget; }
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        renderBackground(g, mouseX, mouseY, partialTick);
        for (AbstractWidget w : widgets) w.render(g, mouseX, mouseY, partialTick);
    }
    /**
     * A flat translucent fill, not the game's own background drawing.
     */
    public void renderBackground(GuiGraphics g, int mouseX, int mouseY, float partialTick) { g.fill(0, 0, width, height, 0xC0101010); }
    public boolean mouseClicked(double x, double y, int button) {
        for (AbstractWidget w : widgets) if (w.mouseClicked(x, y, button)) { setFocused(w); return true; }
        return false;
    }
    public void mouseMoved(double x, double y) {}
    public void tick() {}
    public boolean mouseReleased(double x, double y, int button) { return false; }
    public boolean mouseDragged(double x, double y, int button, double dx, double dy) { return false; }
    public boolean mouseScrolled(double x, double y, double scrollX, double scrollY) { return false; }
    public boolean keyPressed(int key, int scanCode, int modifiers) {
        if (key == 256 && shouldCloseOnEsc()) { onClose(); return true; }
        return focused != null && focused.keyPressed(key, scanCode, modifiers);
    }
    public boolean charTyped(char c, int modifiers) { return focused != null && focused.charTyped(c, modifiers); }
    public void setFocused(AbstractWidget widget) { if (focused != null) focused.setFocused(false); focused = widget; if (widget != null) widget.setFocused(true); }
    public boolean shouldCloseOnEsc() { return true; }
    public void onClose() { minecraft.setScreen(null); }
    public void removed() {}
    public static boolean hasShiftDown() { return InputConstants.isKeyDown(0, 340) || InputConstants.isKeyDown(0, 344); }
}
