package com.example.blockfinder.architect.hologram;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

import com.example.blockfinder.architect.model.VoxelVolume;

public class HologramManager {
    public static void addProject(VoxelVolume design, BlockPos anchor) {}
    public static boolean isActive() { return false; }
    public static void toggleActive() {}
    public static Object getTargetedGhostBlock() { return null; }
    public static boolean tryPickGhostBlock(Minecraft mc) { return false; }
    public static void toggleDisplayMode() {}
    public static DisplayMode getDisplayMode() { return DisplayMode.ALL; }
    public static boolean isTransformMode() { return false; }
    public static void setTransformMode(boolean transform) {}
    public static void cycleFocusedProject(int step) {}
    public static void nudgeRelative(Direction facing, int forward, int right) {}
    public static void nudgeY(int dy) {}
    public static void rotateHologram() {}
    public static int getRotationDeg() { return 0; }
    public static void snapToLook(Minecraft mc) {}
    public static BlockPos getAnchorPos() { return BlockPos.ZERO; }
    public static void confirmPlacement(Minecraft mc) {}
    public static void cancelPlacement(Minecraft mc) {}
    public static void updateWorldCompletion(Level level, long gameTime) {}
    public static void updateTargetedVoxel(Minecraft mc) {}

    public enum DisplayMode {
        ALL;

        public String getLabel() { return name(); }
    }
}
