/*
 * Runs a voxel editor screen: a column of buttons on the left and, to its right, a viewport that
 * draws the shared design volume. The mouse position is turned into a cell by pick. Render uses
 * that cell for the hover preview, and clicks use it to apply the active tool or to start a
 * selection marquee. Drags rotate, pan or stretch the marquee, and releasing the button lifts the
 * boxed cells into a floating selection that keys then move, drop or delete. Design, camera, tool,
 * selection and grid state are static, so they survive closing and reopening the screen.
 */
package com.example.blockfinder.architect;

import com.example.blockfinder.PaletteManager;
import com.example.blockfinder.architect.engine.ArchitectRenderer;
import com.example.blockfinder.architect.engine.VoxelHitResult;
import com.example.blockfinder.architect.hologram.HologramManager;
import com.example.blockfinder.architect.model.VoxelVolume;
import com.example.blockfinder.architect.selection.CadSelectionManager;
import com.example.blockfinder.architect.tools.ToolManager;
import com.example.blockfinder.architect.tools.VoxelTool;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.lwjgl.glfw.GLFW;

public class ArchitectStudioScreen extends Screen {
    // The design and the view are kept between openings.
    public static final VoxelVolume VOLUME = new VoxelVolume(16, 16, 16);
    static final ToolManager TOOLS = new ToolManager();
    static final CadSelectionManager SELECTION = new CadSelectionManager();
    /**
     * Yaw and pitch are in degrees and zoom multiplies the base scale; pan is added straight to
     * the viewport centre, so it is in GUI pixels.
     */
    static float yaw = 45, pitch = 30, zoom = 1.5f, panX, panY;
    static boolean showGrid = true, wireframe;
    /**
     * gridY is the layer where the ground grid is drawn and where empty cells are picked;
     * brushIndex only grows and brush() reduces it modulo the palette size.
     */
    static int gridY, brushIndex;
    // Viewport corner and centre.
    static final int VX = 128, VY = 16, CX = 304, CY = 143;

    public ArchitectStudioScreen() {
        super(Component.translatable("architect.title"));
    }

    @Override
    protected void init() {
        int y = VY;
        for (VoxelTool t : VoxelTool.values()) {
            // The button of the tool already in use is disabled, which marks it as the active one.
            button(Component.translatable("architect.tool." + t.name().toLowerCase()), 4, y, 120, () -> TOOLS.setActiveTool(t)).active = TOOLS.getActiveTool() != t;
            y += 20;
        }
        button(Component.translatable("architect.button.grid", onOff(showGrid), gridY), 4, y, 120, () -> showGrid = !showGrid);
        button(Component.translatable("architect.button.grid_down"), 4, y + 20, 58, () -> gridY = Math.max(0, gridY - 1));
        // Clamped to the volume's layers, 0 to 15 for the 16-high design.
        button(Component.translatable("architect.button.grid_up"), 66, y + 20, 58, () -> gridY = Math.min(VOLUME.getSizeY() - 1, gridY + 1));
        button(Component.translatable("architect.button.wireframe", onOff(wireframe)), 4, y + 40, 120, () -> wireframe = !wireframe);
        button(Component.translatable("architect.button.block", brush().getBlock().getName()), 4, y + 60, 120, () -> brushIndex++);
        // Copies the current design into a new hologram project whose origin corner is the
        // player's block position.
        button(Component.translatable("architect.button.to_hologram"), 4, y + 80, 120, () -> HologramManager.addProject(VOLUME, minecraft.player.blockPosition()));
    }

    private static Component onOff(boolean on) {
        return Component.translatable(on ? "architect.on" : "architect.off");
    }

    /**
     * Each action is followed by rebuildWidgets, so init runs again and the labels show the new
     * state.
     */
    private Button button(Component label, int x, int y, int w, Runnable action) {
        return addRenderableWidget(Button.builder(label, b -> {
            action.run();
            rebuildWidgets();
        }).bounds(x, y, w, 18).build());
    }

    // Stone while the active palette is empty.
    static BlockState brush() {
        var palette = PaletteManager.activePalette;
        // Example: with 3 blocks in the palette and brushIndex 4, the brush is the block at index
        // 1.
        return (palette.isEmpty() ? Blocks.STONE : palette.get(brushIndex % palette.size())).defaultBlockState();
    }

    private static VoxelHitResult pick(double x, double y) {
        // Points over the button column (x < 128) or the title strip (y < 16) count as a miss and
        // never reach the viewport.
        return x < VX || y < VY ? VoxelHitResult.MISS : VoxelHitResult.pick(VOLUME, x, y, CX, CY, yaw, pitch, zoom, panX, panY, gridY);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        g.fill(VX, VY, width, height, 0xFF1E2430);
        g.drawString(font, title, 4, 4, 0xFFFFFF);
        ArchitectRenderer.renderViewport(g, VOLUME, TOOLS, SELECTION, pick(mouseX, mouseY), CX, CY, yaw, pitch, zoom, panX, panY, showGrid, gridY, brush(), wireframe);
    }

    @Override
    public boolean mouseClicked(double x, double y, int button) {
        // Buttons get the click first; the viewport handles only clicks that no widget consumed.
        if (super.mouseClicked(x, y, button)) return true;
        VoxelHitResult hit = pick(x, y);
        // Only a left click on a block or grid cell is handled; any other click returns false.
        if (button != GLFW.GLFW_MOUSE_BUTTON_LEFT || !hit.isHit()) return false;
        if (TOOLS.getActiveTool() == VoxelTool.SELECT) {
            // Starting a marquee first drops any floating cells back into the volume.
            SELECTION.startMarquee(hit.x(), hit.y(), hit.z(), VOLUME);
        } else {
            TOOLS.apply(hit, VOLUME, brush());
        }
        return true;
    }

    // Right drag rotates, middle drag pans, left drag spans the select tool's marquee.
    @Override
    public boolean mouseDragged(double x, double y, int button, double dx, double dy) {
        VoxelHitResult hit = pick(x, y);
        if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT) {
            yaw += (float) dx;
            // Pitch is clamped to [-90, 90] so the view cannot flip over the top.
            pitch = Math.max(-90, Math.min(90, pitch + (float) dy));
        } else if (button == GLFW.GLFW_MOUSE_BUTTON_MIDDLE) {
            panX += (float) dx;
            panY += (float) dy;
        } else if (SELECTION.isMarquee3DDragging() && hit.isHit()) {
            SELECTION.dragMarquee(hit.x(), hit.y(), hit.z());
        }
        return true;
    }

    @Override
    public boolean mouseReleased(double x, double y, int button) {
        // Lifts the non-air cells inside the marquee box out of the volume into the floating
        // selection.
        if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT && SELECTION.isMarquee3DDragging()) SELECTION.endMarquee(VOLUME);
        return true;
    }

    @Override
    public boolean mouseScrolled(double x, double y, double scrollX, double scrollY) {
        // Each notch up multiplies zoom by 1.1 and any other value by 0.9, with 0.25 as the floor:
        // 1.5 becomes 1.65 or 1.35.
        zoom = Math.max(0.25f, zoom * (scrollY > 0 ? 1.1f : 0.9f));
        return true;
    }

    @Override
    public boolean keyPressed(int key, int scanCode, int modifiers) {
        switch (key) {
            // Arrow and page keys shift only the floating selection's offset, which the next drop
            // or delete resets to zero.
            case GLFW.GLFW_KEY_ENTER -> SELECTION.drop(VOLUME);
            case GLFW.GLFW_KEY_DELETE -> SELECTION.delete();
            case GLFW.GLFW_KEY_RIGHT -> SELECTION.move(1, 0, 0);
            case GLFW.GLFW_KEY_LEFT -> SELECTION.move(-1, 0, 0);
            case GLFW.GLFW_KEY_DOWN -> SELECTION.move(0, 0, 1);
            case GLFW.GLFW_KEY_UP -> SELECTION.move(0, 0, -1);
            case GLFW.GLFW_KEY_PAGE_UP -> SELECTION.move(0, 1, 0);
            case GLFW.GLFW_KEY_PAGE_DOWN -> SELECTION.move(0, -1, 0);
            default -> {
                return super.keyPressed(key, scanCode, modifiers);
            }
        }
        return true;
    }
}
