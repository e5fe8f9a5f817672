package com.example.blockfinder.architect.tools;

/**
 * Studio tools; the screen shows one button per constant, in this order.
 */
public enum VoxelTool {
    SELECT, PENCIL, ERASER, BRUSH
}
