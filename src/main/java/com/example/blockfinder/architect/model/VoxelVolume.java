package com.example.blockfinder.architect.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A fixed-size box of block states for the studio's design; AIR is an empty cell.
 */
public class VoxelVolume {
    private final int sizeX, sizeY, sizeZ;
    /**
     * Cells are flattened at (y * sizeZ + z) * sizeX + x, so (1,2,3) in 16³ sits at 561. A null
     * cell reads as air.
     */
    private final BlockState[] cells;
    /**
     * Every set clears the cache. Callers share the cached list.
     */
    private List<VoxelEntry> visibleCache;

    public static class VoxelEntry {
        public final int x, y, z;
        public final BlockState state;

        public VoxelEntry(int x, int y, int z, BlockState state) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.state = state;
        }
    }

    public VoxelVolume(int sizeX, int sizeY, int sizeZ) {
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
        cells = new BlockState[sizeX * sizeY * sizeZ];
    }

    public int getSizeX() { return sizeX; }
    public int getSizeY() { return sizeY; }
    public int getSizeZ() { return sizeZ; }

    public boolean isInside(int x, int y, int z) {
        return x >= 0 && y >= 0 && z >= 0 && x < sizeX && y < sizeY && z < sizeZ;
    }

    /** AIR outside the box or in an empty cell. */
    public BlockState get(int x, int y, int z) {
        // The bounds check must come first. An out-of-range x or z could otherwise land in a
        // different row.
        BlockState s = isInside(x, y, z) ? cells[(y * sizeZ + z) * sizeX + x] : null;
        return s == null ? Blocks.AIR.defaultBlockState() : s;
    }

    /** Cells outside the box are ignored. */
    public void set(int x, int y, int z, BlockState state) {
        if (!isInside(x, y, z)) return;
        cells[(y * sizeZ + z) * sizeX + x] = state;
        visibleCache = null;
    }

    /** Non-air voxels with at least one face not covered by a non-air neighbour, kept until the next change. */
    public List<VoxelEntry> getVisibleVoxels() {
        if (visibleCache != null) return visibleCache;
        List<VoxelEntry> list = new ArrayList<>();
        for (int y = 0; y < sizeY; y++) for (int z = 0; z < sizeZ; z++) for (int x = 0; x < sizeX; x++) {
            BlockState s = get(x, y, z);
            // Neighbours outside the box read as air, so voxels on the box's surface always count
            // as visible.
            if (!s.isAir() && (get(x - 1, y, z).isAir() || get(x + 1, y, z).isAir() || get(x, y - 1, z).isAir()
                    || get(x, y + 1, z).isAir() || get(x, y, z - 1).isAir() || get(x, y, z + 1).isAir())) {
                list.add(new VoxelEntry(x, y, z, s));
            }
        }
        return visibleCache = list;
    }
}
