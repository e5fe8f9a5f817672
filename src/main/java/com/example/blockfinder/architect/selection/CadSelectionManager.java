/*
 * Holds the studio's floating selection: non-air cells lifted out of a design, keyed by their
 * packed original cell and shifted by a shared offset. Calls go startMarquee, then dragMarquee
 * while the mouse moves, then endMarquee, which copies the boxed cells in and clears them to air
 * in the volume. move only changes the offset, drop writes each cell back at its original position
 * plus the offset, and delete throws the cells away; both leave the selection empty with a zero
 * offset.
 */
package com.example.blockfinder.architect.selection;

import com.example.blockfinder.architect.model.VoxelVolume;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class CadSelectionManager {
    /**
     * Keys are the cells' original positions, not their current ones; the offset is added when the
     * cells are read back.
     */
    private final Map<Long, BlockState> floating = new HashMap<>();
    private int[] offset = new int[3];
    // Start and end cell while a marquee is dragged.
    private int[] marquee;

    // 21 signed bits per axis: x in bits 42-62, y in 21-41, z in 0-20.
    public static long pack(int x, int y, int z) {
        // The 21 low bits of each coordinate are kept, so values from -1048576 to 1048575
        // round-trip.
        return (x & 0x1FFFFFL) << 42 | (y & 0x1FFFFFL) << 21 | (z & 0x1FFFFFL);
    }

    /**
     * The left shift drops the bit above x, and the arithmetic right shift brings x's 21 bits down
     * with their sign.
     */
    public static int unpackX(long packed) { return (int) (packed << 1 >> 43); }
    public static int unpackY(long packed) { return (int) (packed << 22 >> 43); }
    public static int unpackZ(long packed) { return (int) (packed << 43 >> 43); }

    public boolean hasSelection() { return !floating.isEmpty(); }
    public int getOffsetX() { return offset[0]; }
    public int getOffsetY() { return offset[1]; }
    public int getOffsetZ() { return offset[2]; }
    public Map<Long, BlockState> getFloatingVoxels() { return floating; }
    public boolean isMarquee3DDragging() { return marquee != null; }

    /**
     * Only valid while a marquee is being dragged. Example: start (3,0,5) and end (1,2,5) give min
     * (1,0,5) and max (3,2,5).
     */
    public int[] getMarquee3DBounds() {
        int[] m = marquee;
        return new int[]{Math.min(m[0], m[3]), Math.min(m[1], m[4]), Math.min(m[2], m[5]), Math.max(m[0], m[3]), Math.max(m[1], m[4]), Math.max(m[2], m[5])};
    }

    // A new marquee first drops what is still floating.
    public void startMarquee(int x, int y, int z, VoxelVolume volume) {
        drop(volume);
        marquee = new int[]{x, y, z, x, y, z};
    }

    public void dragMarquee(int x, int y, int z) {
        marquee[3] = x;
        marquee[4] = y;
        marquee[5] = z;
    }

    public void endMarquee(VoxelVolume volume) {
        int[] b = getMarquee3DBounds();
        marquee = null;
        // The volume's bounds checks make cells of the box outside the design read as air, so they
        // are skipped.
        for (int x = b[0]; x <= b[3]; x++) for (int y = b[1]; y <= b[4]; y++) for (int z = b[2]; z <= b[5]; z++) {
            if (!volume.get(x, y, z).isAir()) {
                floating.put(pack(x, y, z), volume.get(x, y, z));
                volume.set(x, y, z, Blocks.AIR.defaultBlockState());
            }
        }
    }

    public void move(int dx, int dy, int dz) {
        offset[0] += dx;
        offset[1] += dy;
        offset[2] += dz;
    }

    /**
     * Returns the min corner then the max corner of the moved cells, or null when nothing floats.
     */
    public int[] getBoundingBox() {
        int[] b = null;
        for (long p : floating.keySet()) {
            int[] c = {unpackX(p) + offset[0], unpackY(p) + offset[1], unpackZ(p) + offset[2]};
            if (b == null) b = new int[]{c[0], c[1], c[2], c[0], c[1], c[2]};
            for (int i = 0; i < 3; i++) {
                b[i] = Math.min(b[i], c[i]);
                b[i + 3] = Math.max(b[i + 3], c[i]);
            }
        }
        return b;
    }

    // Cells that land outside the design are lost.
    public void drop(VoxelVolume volume) {
        floating.forEach((p, s) -> volume.set(unpackX(p) + offset[0], unpackY(p) + offset[1], unpackZ(p) + offset[2], s));
        delete();
    }

    public void delete() {
        floating.clear();
        offset = new int[3];
    }
}
