/*
 * Keeps the client's holograms, each a project holding a copy of the studio design's non-air cells
 * plus a world anchor and a quarter-turn rotation. One project is focused, and nudging, rotating,
 * snapping, transform mode, completion counting and placement all act on it; with no projects they
 * act on a placeholder at the origin instead. ghosts gives the shown cells by world position to
 * the renderer and to the eye-ray targeting. Placement goes to the server as rotated offsets from
 * the anchor, and only when the server has the mod.
 */
package com.example.blockfinder.architect.hologram;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import com.example.blockfinder.architect.model.VoxelVolume;
import com.example.blockfinder.architect.model.VoxelVolume.VoxelEntry;
import com.example.blockfinder.network.BuildPlacementPacket;
import com.example.blockfinder.network.ModNetwork;

public class HologramManager {
    static final List<Project> projects = new ArrayList<>();
    /**
     * matched and total are the completion counts from updateWorldCompletion, which the HUD reads.
     */
    static int focused, matched, total;
    /**
     * Returned by focus() when the list is empty, so callers need no null check.
     */
    private static final Project NONE = new Project(BlockPos.ZERO);
    private static boolean active, transformMode;
    private static DisplayMode displayMode = DisplayMode.ALL;
    /**
     * Snapshot taken when transform mode starts, which cancelPlacement restores.
     */
    private static BlockPos startAnchor;
    private static int startRotation;
    private static GhostBlock targeted;

    public record GhostBlock(BlockPos pos, BlockState state) {}

    static class Project {
        final List<VoxelEntry> voxels = new ArrayList<>();
        BlockPos anchor;
        int rotation;

        Project(BlockPos anchor) { this.anchor = anchor; }

        BlockPos worldPos(VoxelEntry v) {
            BlockPos r = rotate(v, rotation);
            // The anchor is where the design's cell (0,0,0) lands after rotation.
            return anchor.offset(r.getX(), r.getY(), r.getZ());
        }
    }

    // Turns an offset clockwise about Y, seen from above, by 0, 90, 180 or 270 degrees
    static BlockPos rotate(VoxelEntry v, int deg) {
        return switch (deg) {
            // Example: offset (1,0,0) at 90 degrees becomes (0,0,1).
            case 90 -> new BlockPos(-v.z, v.y, v.x);
            case 180 -> new BlockPos(-v.x, v.y, -v.z);
            case 270 -> new BlockPos(v.z, v.y, -v.x);
            default -> new BlockPos(v.x, v.y, v.z);
        };
    }

    static Project focus() {
        return projects.isEmpty() ? NONE : projects.get(focused);
    }

    public static void addProject(VoxelVolume design, BlockPos anchor) {
        Project p = new Project(anchor);
        for (int y = 0; y < design.getSizeY(); y++) for (int z = 0; z < design.getSizeZ(); z++) for (int x = 0; x < design.getSizeX(); x++) {
            BlockState s = design.get(x, y, z);
            if (!s.isAir()) p.voxels.add(new VoxelEntry(x, y, z, s));
        }
        projects.add(p);
        focused = projects.size() - 1;
    }

    // The ghosts of every project that the display mode shows, by world position
    static Map<BlockPos, BlockState> ghosts(Level level) {
        Map<BlockPos, BlockState> map = new LinkedHashMap<>();
        for (Project p : projects) for (VoxelEntry v : p.voxels) {
            BlockPos pos = p.worldPos(v);
            // In MISSING mode a cell is hidden only when the world holds that exact state; a later
            // project overwrites an earlier one at the same position.
            if (displayMode == DisplayMode.ALL || level.getBlockState(pos) != v.state) map.put(pos, v.state);
        }
        return map;
    }

    public static boolean isActive() { return active; }
    public static void toggleActive() { active = !active; }
    public static GhostBlock getTargetedGhostBlock() { return targeted; }

    // As vanilla pick-block: select the hotbar slot holding the block, or in creative put it in hand
    public static boolean tryPickGhostBlock(Minecraft mc) {
        if (targeted == null) return false;
        ItemStack stack = new ItemStack(targeted.state().getBlock());
        Inventory inv = mc.player.getInventory();
        int slot = inv.findSlotMatchingItem(stack);
        // findSlotMatchingItem gives -1 when no slot matches, which is not a hotbar slot, so the
        // creative branch is tried next.
        if (Inventory.isHotbarSlot(slot)) inv.selected = slot;
        else if (mc.player.getAbilities().instabuild && !stack.isEmpty()) inv.setPickedItem(stack);
        else return false;
        return true;
    }

    public static void toggleDisplayMode() { displayMode = DisplayMode.values()[(displayMode.ordinal() + 1) % DisplayMode.values().length]; }
    public static DisplayMode getDisplayMode() { return displayMode; }
    public static boolean isTransformMode() { return transformMode; }

    public static void setTransformMode(boolean transform) {
        if (transform) {
            // Stores the focused project's pose so cancel can return to it.
            startAnchor = focus().anchor;
            startRotation = focus().rotation;
        }
        transformMode = transform;
    }

    public static void cycleFocusedProject(int step) {
        if (projects.isEmpty()) return;
        // floorMod wraps both ways: focus 0, step -1, three projects gives 2.
        focused = Math.floorMod(focused + step, projects.size());
        // Transform mode goes on with the newly focused project, so cancel restores that one
        setTransformMode(transformMode);
    }

    // Forward follows the facing, right its clockwise side
    public static void nudgeRelative(Direction facing, int forward, int right) {
        Direction side = facing.getClockWise();
        // Example: facing north, forward 1 and right 1 moves the anchor by x+1, z-1; height is
        // unchanged.
        focus().anchor = focus().anchor.offset(facing.getStepX() * forward + side.getStepX() * right, 0, facing.getStepZ() * forward + side.getStepZ() * right);
    }

    public static void nudgeY(int dy) { focus().anchor = focus().anchor.offset(0, dy, 0); }
    /**
     * Steps 0, 90, 180, 270 and back to 0.
     */
    public static void rotateHologram() { focus().rotation = (focus().rotation + 90) % 360; }
    public static int getRotationDeg() { return focus().rotation; }

    public static void snapToLook(Minecraft mc) {
        if (mc.hitResult instanceof BlockHitResult hit && hit.getType() == HitResult.Type.BLOCK) {
            // The anchor goes to the cell in front of the looked-at face, where a placed block
            // would go.
            focus().anchor = hit.getBlockPos().relative(hit.getDirection());
        }
    }

    public static BlockPos getAnchorPos() { return focus().anchor; }

    public static void confirmPlacement(Minecraft mc) {
        if (!ModNetwork.isServerModded()) {
            mc.player.sendSystemMessage(Component.translatable("architect.hologram.no_server_mod"));
            return;
        }
        Project p = focus();
        List<BuildPlacementPacket.VoxelData> data = new ArrayList<>();
        for (VoxelEntry v : p.voxels) {
            BlockPos r = rotate(v, p.rotation);
            // Each voxel is sent as its rotated offset from the anchor and its block's registry
            // name only, without state properties.
            data.add(new BuildPlacementPacket.VoxelData((short) r.getX(), (short) r.getY(), (short) r.getZ(), BuiltInRegistries.BLOCK.getKey(v.state.getBlock()).toString()));
        }
        ModNetwork.sendToServer(new BuildPlacementPacket(p.anchor, data));
        mc.player.sendSystemMessage(Component.translatable("architect.hologram.placed", data.size()));
        transformMode = false;
    }

    public static void cancelPlacement(Minecraft mc) {
        focus().anchor = startAnchor;
        focus().rotation = startRotation;
        transformMode = false;
        mc.player.sendSystemMessage(Component.translatable("architect.hologram.cancelled"));
    }

    // Every 10 ticks: how many of the focused project's blocks the world already holds
    public static void updateWorldCompletion(Level level, long gameTime) {
        // Recounts every 10 game ticks.
        if (gameTime % 10 != 0) return;
        Project p = focus();
        matched = 0;
        // A cell counts only when the world holds that exact block state.
        for (VoxelEntry v : p.voxels) if (level.getBlockState(p.worldPos(v)) == v.state) matched++;
        total = p.voxels.size();
    }

    // The first shown ghost along the eye ray within reach (5 blocks)
    public static void updateTargetedVoxel(Minecraft mc) {
        targeted = null;
        if (!active) return;
        Map<BlockPos, BlockState> ghosts = ghosts(mc.level);
        Vec3 eye = mc.player.getEyePosition(), view = mc.player.getViewVector(1f);
        // Samples the eye ray every 0.05 blocks and takes the first sampled cell that holds a
        // shown ghost.
        for (double t = 0; t <= 5 && targeted == null; t += 0.05) {
            BlockPos cell = BlockPos.containing(eye.x + view.x * t, eye.y + view.y * t, eye.z + view.z * t);
            if (ghosts.containsKey(cell)) targeted = new GhostBlock(cell, ghosts.get(cell));
        }
    }

    public enum DisplayMode {
        ALL, MISSING;

        public String getLabel() { return Component.translatable("architect.hologram.mode." + name().toLowerCase()).getString(); }
    }
}
