/*
 * Searches for blocks whose cached colour is close to colours derived from a target block by a
 * harmony mode and shows them in a scrolling 13 by 11 grid. The rest of the screen edits the
 * active palette: adding, reordering, weighting, saving and loading named palettes, and building a
 * WorldEdit command from it. Every button and click ends in rebuildWidgets, so init recomputes the
 * results and labels from the static state each time.
 */
package com.example.blockfinder.screen;

import com.example.blockfinder.ColorAnalyzer;
import com.example.blockfinder.PaletteManager;
import com.example.blockfinder.WorldEditExporter.CommandType;
import com.example.blockfinder.jei.JeiIntegrationHelper;

import static com.example.blockfinder.WorldEditExporter.*;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.lwjgl.glfw.GLFW;

public class BlockFinderScreen extends Screen {
    /**
     * Read once by the next constructor and then cleared.
     */
    public static Block targetBlockOverride;
    private static final int COLS = 13, ROWS = 11;
    /**
     * Same list as the active palette, so edits here change it directly.
     */
    private static final List<Block> PAL = PaletteManager.activePalette;
    // These stay for later openings.
    private static Block target = Blocks.STONE, end = Blocks.WHITE_WOOL;
    /**
     * mode picks the colour rule (0 to 6, 6 being a gradient from target to end); saved indexes
     * the sorted saved names modulo their count.
     */
    private static int mode, saved;
    private final List<Block> results = new ArrayList<>();
    private int scroll, selected, mx, my;
    private EditBox nameBox;

    public BlockFinderScreen() {
        super(Component.translatable("gui.blockfinder.title"));
        if (targetBlockOverride != null) target = targetBlockOverride;
        targetBlockOverride = null;
    }

    protected void init() {
        var cache = ColorAnalyzer.BLOCK_COLOR_CACHE;
        Color c = cache.get(target), e = cache.get(end);
        results.clear();
        // A target with no cached colour leaves the grid empty.
        if (c != null) {
            Color[] colors = switch (mode) {
                case 1 -> new Color[]{ColorAnalyzer.getComplementaryColor(c)};
                case 2 -> ColorAnalyzer.getAnalogousColors(c);
                case 3 -> ColorAnalyzer.getTriadicColors(c);
                case 4 -> ColorAnalyzer.getSplitComplementaryColors(c);
                case 5 -> ColorAnalyzer.getMonochromaticVariations(c);
                case 6 -> ColorAnalyzer.getGradientColors(c, e, COLS);
                default -> new Color[]{c};
            };
            List<Block> l = new ArrayList<>(cache.keySet());
            l.removeIf(PaletteManager::isBlacklisted);
            for (Color col : colors) {
                // The candidate list is re-sorted by HSB distance for each derived colour in turn.
                l.sort(Comparator.comparingDouble(b -> ColorAnalyzer.hsbDistance(col, cache.get(b))));
                // Several colours: a row of nearest blocks each, or one per gradient step.
                results.addAll(colors.length < 2 ? l : l.subList(0, Math.min(mode == 6 ? 1 : COLS, l.size())));
            }
        }
        // Scroll resets because the result list changes length.
        btn(6, 26, 150, () -> { mode = (mode + 1) % 7; scroll = 0; }, "mode." + mode);
        btn(160, 26, 80, PaletteManager::clearBlacklist, "unhide");

        btn(250, 76, 14, () -> move(-1), "left");
        btn(266, 76, 14, () -> move(1), "right");
        btn(282, 76, 14, () -> PAL.remove(sel()), "remove");
        btn(306, 76, 14, () -> decrementWeight(sel()), "minus");
        btn(322, 76, 14, () -> incrementWeight(sel()), "plus");
        btn(250, 92, 44, () -> applyEqualWeights(PAL), "equal");
        btn(296, 92, 56, () -> applyDominantWeights(PAL), "dominant");
        btn(354, 92, 62, () -> applyCascadingWeights(PAL), "cascading");
        btn(418, 92, 56, () -> applyRandomWeights(PAL), "random");

        // The edit box is kept across rebuilds so typed text survives; it is re-added because
        // rebuilding clears the widgets.
        if (nameBox == null) nameBox = new EditBox(font, 250, 112, 130, 14, tr("name"));
        addRenderableWidget(nameBox);
        List<String> names = PaletteManager.savedPalettes.keySet().stream().sorted().toList();
        String name = names.isEmpty() ? null : names.get(saved % names.size());
        btn(384, 112, 90, () -> PaletteManager.saveActivePalette(nameBox.getValue()), "save");
        // The load and delete buttons capture the name chosen at this init, so cycling rebuilds
        // them with the next name.
        btn(250, 128, 130, () -> saved++, "saved", name == null ? "-" : name);
        btn(384, 128, 44, () -> PaletteManager.loadPaletteToActive(name), "load");
        btn(430, 128, 44, () -> PaletteManager.deletePalette(name), "delete");

        CommandType t = activeCommand;
        // Advances to the next command type, wrapping to the first.
        btn(250, 148, 224, () -> activeCommand = CommandType.values()[(t.ordinal() + 1) % CommandType.values().length],
                "we.type", Component.translatable(t.translationKey));
        btn(250, 164, 110, () -> includePercentages ^= true, "we.percent", tr(includePercentages ? "on" : "off"));
        btn(364, 164, 110, () -> includeNamespace ^= true, "we.namespace", tr(includeNamespace ? "on" : "off"));
        // Radius and height never go below 1.
        btn(250, 180, 14, () -> brushRadius = Math.max(1, brushRadius - 1), "minus");
        btn(266, 180, 94, () -> brushRadius++, "we.radius", brushRadius);
        btn(364, 180, 14, () -> brushHeight = Math.max(1, brushHeight - 1), "minus");
        btn(380, 180, 94, () -> brushHeight++, "we.height", brushHeight);
        btn(250, 234, 110, () -> copyCommandToClipboard(t, PAL), "we.copy");
        btn(364, 234, 110, () -> executeCommandInWorld(t, PAL), "we.run");
    }

    private static Component tr(String key, Object... args) {
        return Component.translatable("gui.blockfinder." + key, args);
    }

    private void btn(int x, int y, int w, Runnable action, String key, Object... args) {
        addRenderableWidget(Button.builder(tr(key, args), b -> {
            action.run();
            rebuildWidgets();
        }).bounds(x, y, w, 14).build());
    }

    /**
     * Null when the selected slot is past the end of the palette.
     */
    private Block sel() {
        return selected < PAL.size() ? PAL.get(selected) : null;
    }

    private void move(int d) {
        if (selected + d >= 0 && selected + d < PAL.size()) {
            // Example: selected 2 and d = -1 swaps entries 2 and 1, and the selection follows to
            // 1; at index 0 a left move does nothing.
            swapBlocks(PAL, selected, selected + d);
            selected += d;
        }
    }

    /**
     * Example: x = 40, y = 60 on the grid at (6,44) with 18-pixel cells gives column 1, row 0, so
     * index 1; outside the grid gives -1.
     */
    private static int cell(double x, double y, int x0, int y0, int cols, int rows, int w, int h) {
        int c = (int) Math.floor((x - x0) / w), r = (int) Math.floor((y - y0) / h);
        return c >= 0 && c < cols && r >= 0 && r < rows ? r * cols + c : -1;
    }

    private Block hovered() {
        int i = cell(mx, my, 6, 44, COLS, ROWS, 18, 18) + scroll * COLS;
        // A miss gives -1 + scroll * 13, which is below the lower bound, so it returns null.
        return i >= scroll * COLS && i < results.size() ? results.get(i) : null;
    }

    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        g.renderItem(new ItemStack(target), 6, 4);
        g.drawString(font, tr("target", target.getName()), 26, 4, 0xFFFFFF);
        if (mode == 6) g.drawString(font, tr("end", end.getName()), 26, 14, 0xFFFFFF);
        for (int i = 0; i < COLS * ROWS && i + scroll * COLS < results.size(); i++) {
            g.renderItem(new ItemStack(results.get(i + scroll * COLS)), 6 + i % COLS * 18, 44 + i / COLS * 18);
        }
        g.drawString(font, tr("help"), 6, 258, 0xFFFFFF);

        var pct = calculatePercentages(PAL);
        for (int i = 0; i < Math.min(18, PAL.size()); i++) {
            // Up to 18 palette slots in two rows of 9, 24 by 28 pixels apart, the same layout that
            // mouseClicked hit-tests.
            int x = 250 + i % 9 * 24, y = 16 + i / 9 * 28;
            if (i == selected) g.fill(x - 1, y - 1, x + 17, y + 17, 0xFFFFFFFF);
            g.renderItem(new ItemStack(PAL.get(i)), x, y);
            g.drawString(font, tr("percent", pct.get(PAL.get(i))), x, y + 17, 0xFFFFFF);
        }
        String cmd = buildFullCommand(activeCommand, PAL, includePercentages, includeNamespace, brushRadius);
        // The command is shown in 37-character lines, at most three (111 characters).
        for (int i = 0; i < cmd.length() && i < 111; i += 37) {
            g.drawString(font, cmd.substring(i, Math.min(cmd.length(), i + 37)), 250, 200 + i / 37 * 10, 0xFFFF55, false);
        }
    }

    public void mouseMoved(double x, double y) {
        mx = (int) x;
        my = (int) y;
    }

    public boolean mouseScrolled(double x, double y, double scrollX, double scrollY) {
        // Scroll up moves toward row 0. Example: 200 results fill rows 0 to 15 (199 / 13); with 11
        // rows visible the maximum scroll is 15 - 11 + 1 = 5.
        scroll = Math.max(0, Math.min(scroll - (int) Math.signum(scrollY), (results.size() - 1) / COLS - ROWS + 1));
        return true;
    }

    public boolean mouseClicked(double x, double y, int button) {
        // Updates the stored position so hovered() uses the click point.
        mouseMoved(x, y);
        if (super.mouseClicked(x, y, button)) return true;
        Block b = hovered();
        int slot = cell(x, y, 250, 16, 9, 2, 24, 28);
        if (b == null && slot < 0) return false;
        // A grid block takes priority over a palette slot; a slot click selects it even if it is
        // empty.
        if (b == null) selected = slot;
        else if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT) target = b;
        else if (button == GLFW.GLFW_MOUSE_BUTTON_MIDDLE) end = b;
        else if (hasShiftDown()) PaletteManager.toggleBlacklist(b);
        else if (!PAL.contains(b)) PAL.add(b);
        rebuildWidgets();
        return true;
    }

    public boolean keyPressed(int key, int scanCode, int modifiers) {
        Block b = hovered();
        // R shows recipes and U shows usages for the block under the cursor; other keys go to the
        // base screen.
        if (b != null && key == GLFW.GLFW_KEY_R) JeiIntegrationHelper.showRecipe(b);
        else if (b != null && key == GLFW.GLFW_KEY_U) JeiIntegrationHelper.showUsage(b);
        else return super.keyPressed(key, scanCode, modifiers);
        return true;
    }
}
