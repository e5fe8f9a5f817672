package com.example.blockfinder.architect.selection;

import java.util.Map;

import net.minecraft.world.level.block.state.BlockState;

public class CadSelectionManager {
    public boolean hasSelection() { return false; }
    public int getOffsetX() { return 0; }
    public int getOffsetY() { return 0; }
    public int getOffsetZ() { return 0; }
    public Map<Long, BlockState> getFloatingVoxels() { return Map.of(); }
    public static int unpackX(long packed) { return 0; }
    public static int unpackY(long packed) { return 0; }
    public static int unpackZ(long packed) { return 0; }
    public int[] getBoundingBox() { return null; }
    public boolean isMarquee3DDragging() { return false; }
    public int[] getMarquee3DBounds() { return null; }
}
