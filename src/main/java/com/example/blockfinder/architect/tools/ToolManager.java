package com.example.blockfinder.architect.tools;

import com.example.blockfinder.architect.engine.VoxelHitResult;
import com.example.blockfinder.architect.model.VoxelVolume;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds the active tool, which starts as the pencil, and the brush radius, which starts at 2.
 */
public class ToolManager {
    private VoxelTool activeTool = VoxelTool.PENCIL;
    public int brushRadius = 2;

    public VoxelTool getActiveTool() {
        return activeTool;
    }

    public void setActiveTool(VoxelTool tool) {
        activeTool = tool;
    }

    // Pencil: the cell beside the hit face (the grid cell itself); eraser: the hit voxel; brush: the
    // non-air voxels within brushRadius of the hit.
    public List<int[]> getPreviewVoxels(VoxelHitResult hit, VoxelVolume volume) {
        List<int[]> cells = new ArrayList<>();
        if (activeTool == VoxelTool.PENCIL) {
            // The cell beside a face at the box edge lies outside, and set ignores it.
            cells.add(new int[]{hit.x() + hit.nx(), hit.y() + hit.ny(), hit.z() + hit.nz()});
        } else if (activeTool != VoxelTool.SELECT) {
            // With the eraser's radius of 0, only the hit cell counts, and only if it is non-air.
            // A grid hit therefore erases nothing.
            int r = activeTool == VoxelTool.BRUSH ? brushRadius : 0;
            for (int dx = -r; dx <= r; dx++) for (int dy = -r; dy <= r; dy++) for (int dz = -r; dz <= r; dz++) {
                int[] p = {hit.x() + dx, hit.y() + dy, hit.z() + dz};
                // A sphere test. Radius 2 covers at most 33 cells.
                if (dx * dx + dy * dy + dz * dz <= r * r && !volume.get(p[0], p[1], p[2]).isAir()) cells.add(p);
            }
        }
        return cells;
    }

    // The eraser clears its cells; the pencil and brush set theirs to the brush block.
    public void apply(VoxelHitResult hit, VoxelVolume volume, BlockState brush) {
        for (int[] p : getPreviewVoxels(hit, volume)) {
            // The brush only repaints existing non-air cells and never adds new ones. Select
            // previews nothing, so it changes nothing.
            volume.set(p[0], p[1], p[2], activeTool == VoxelTool.ERASER ? Blocks.AIR.defaultBlockState() : brush);
        }
    }
}
