/*
 * Tests the voxel design studio in two ways: by clicking in the open ArchitectStudioScreen, and by
 * calling VoxelHitResult.pick, ToolManager, VoxelVolume and CadSelectionManager on small volumes.
 * The screen works on the static VOLUME, which keeps its contents between tests, so each screen
 * test first sets the cells it checks.
 */
package com.example.blockfinder.architect;

import static org.junit.jupiter.api.Assertions.*;

import com.example.blockfinder.PaletteManager;
import com.example.blockfinder.architect.engine.VoxelHitResult;
import com.example.blockfinder.architect.model.VoxelVolume;
import com.example.blockfinder.architect.selection.CadSelectionManager;
import com.example.blockfinder.architect.tools.ToolManager;
import com.example.blockfinder.architect.tools.VoxelTool;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInClient;

class ArchitectStudioTest {
    static final BlockState AIR = Blocks.AIR.defaultBlockState(), STONE = Blocks.STONE.defaultBlockState(), WOOL = Blocks.RED_WOOL.defaultBlockState();
    static final VoxelVolume V = ArchitectStudioScreen.VOLUME;
    @TempDir
    Path dir;

    // Top-down at zoom 1: cell (x, z) spans 6.25 px from (304 + 6.25 * (x - 8), 143 + 6.25 * (z - 8)).
    StandInClient open() throws Exception {
        ArchitectStudioScreen.yaw = 0;
        ArchitectStudioScreen.pitch = 90;
        ArchitectStudioScreen.zoom = 1;
        PaletteManager.activePalette.clear();
        // B after a tick opens the studio. Going by the results below, the side-bar buttons at x
        // 60 are pencil at y 45, eraser at y 65 and marquee at y 25.
        return new StandInClient(dir.toFile(), false, false).run("tick", "B");
    }

    static int[] cell(VoxelHitResult h) {
        return new int[]{h.x(), h.y(), h.z(), h.nx(), h.ny(), h.nz()};
    }

    @Test
    void pencilThenEraserClick() throws Exception {
        V.set(10, 0, 10, AIR);
        // By the mapping above, (320,159) gives x = 8 + 16 / 6.25 = 10.56 and likewise z = 10.56,
        // so cell (10, 10).
        StandInClient c = open().run("click:60,45", "click:320,159");
        assertEquals(STONE, V.get(10, 0, 10));
        c.run("click:60,65", "click:320,159");
        assertEquals(AIR, V.get(10, 0, 10));
    }

    @Test
    void marqueeMoveDrop() throws Exception {
        V.set(4, 0, 4, STONE);
        V.set(5, 0, 4, WOOL);
        V.set(6, 0, 4, AIR);
        // The drag spans x 4.48 to 5.44 at z 4.48, so it selects cells 4 and 5 of row z 4. RIGHT
        // moves them one along x and ENTER drops them, leaving air at 4.
        open().run("click:60,25", "drag:282,121,288,121", "RIGHT", "ENTER");
        assertEquals(List.of(AIR, STONE, WOOL), List.of(V.get(4, 0, 4), V.get(5, 0, 4), V.get(6, 0, 4)));
    }

    @Test
    void rayAndPreviews() {
        VoxelVolume v = new VoxelVolume(16, 16, 16);
        v.set(3, 2, 5, STONE);
        v.set(7, 2, 5, STONE);
        v.set(3, 3, 5, STONE);
        // Yaw 90: the viewer faces the -X sides; screen (-15, -15) is over row y 2, z 5.
        VoxelHitResult hit = VoxelHitResult.pick(v, -15, -15, 0, 0, 90, 0, 1, 0, 0, 0);
        assertArrayEquals(new int[]{3, 2, 5, -1, 0, 0}, cell(hit));
        ToolManager tm = new ToolManager();
        // The pencil preview is the cell on the hit face's side: x 3 plus normal -1 gives 2.
        assertArrayEquals(new int[]{2, 2, 5}, tm.getPreviewVoxels(hit, v).get(0));
        // Top-down over an empty column: the grid cell at height 4; off the volume: no hit.
        VoxelHitResult grid = VoxelHitResult.pick(v, 15, 28, 0, 0, 0, 90, 1, 0, 0, 4);
        // The same scale holds around the centre here: 8 + 15 / 6.25 = 10.4 and 8 + 28 / 6.25 =
        // 12.48 give cell (10, 12), with a zero normal for a grid hit.
        assertArrayEquals(new int[]{10, 4, 12, 0, 0, 0}, cell(grid));
        assertArrayEquals(new int[]{10, 4, 12}, tm.getPreviewVoxels(grid, v).get(0));
        // 8 + 200 / 6.25 = 40 lies outside the 16-wide volume.
        assertFalse(VoxelHitResult.pick(v, 200, 0, 0, 0, 0, 90, 1, 0, 0, 4).isHit());
        tm.setActiveTool(VoxelTool.BRUSH);
        tm.brushRadius = 1;
        // Radius 1 around (3,2,5) takes just the two stone cells there; the stone at x 7 is too
        // far, and empty cells are not listed.
        assertEquals(List.of(List.of(3, 2, 5), List.of(3, 3, 5)), tm.getPreviewVoxels(hit, v).stream().map(p -> List.of(p[0], p[1], p[2])).toList());
    }

    @Test
    void hiddenVoxelsNotVisible() {
        VoxelVolume v = new VoxelVolume(3, 3, 3);
        for (int i = 0; i < 27; i++) v.set(i % 3, i / 3 % 3, i / 9, STONE);
        // Of 27 filled cells only the centre has all six neighbours filled, so 26 show; emptying
        // (0,1,1) opens one of its faces.
        assertEquals(26, v.getVisibleVoxels().size());
        assertTrue(v.getVisibleVoxels().stream().noneMatch(e -> e.x == 1 && e.y == 1 && e.z == 1));
        v.set(0, 1, 1, AIR);
        assertTrue(v.getVisibleVoxels().stream().anyMatch(e -> e.x == 1 && e.y == 1 && e.z == 1));
    }

    @Test
    void selectionRules() {
        long p = CadSelectionManager.pack(-5, -300, 7);
        assertArrayEquals(new int[]{-5, -300, 7}, new int[]{CadSelectionManager.unpackX(p), CadSelectionManager.unpackY(p), CadSelectionManager.unpackZ(p)});
        VoxelVolume v = new VoxelVolume(4, 4, 4);
        v.set(0, 0, 0, STONE);
        v.set(1, 0, 0, WOOL);
        CadSelectionManager sel = new CadSelectionManager();
        sel.startMarquee(1, 1, 0, v);
        sel.dragMarquee(0, 0, 0);
        // Corners come back as min then max per axis, whatever order the drag used.
        assertArrayEquals(new int[]{0, 0, 0, 1, 1, 0}, sel.getMarquee3DBounds());
        sel.endMarquee(v);
        sel.move(-1, 0, 0);
        // The box fits the two lifted blocks rather than the marquee's y span of 0 to 1, shifted
        // one toward -x.
        assertArrayEquals(new int[]{-1, 0, 0, 0, 0, 0}, sel.getBoundingBox());
        sel.drop(v);
        // The stone moved to x -1, outside the volume, so it does not show; wool lands at 0, and 1
        // is left as air.
        assertEquals(List.of(WOOL, AIR), List.of(v.get(0, 0, 0), v.get(1, 0, 0)));
        assertFalse(sel.hasSelection());
    }
}
