package com.example.blockfinder.architect.tools;

import com.example.blockfinder.architect.engine.VoxelHitResult;
import com.example.blockfinder.architect.model.VoxelVolume;

import java.util.List;

public class ToolManager {
    public VoxelTool getActiveTool() {
        return VoxelTool.PENCIL;
    }

    public List<int[]> getPreviewVoxels(VoxelHitResult hit, VoxelVolume volume) {
        return List.of();
    }
}
