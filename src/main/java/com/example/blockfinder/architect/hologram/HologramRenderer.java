package com.example.blockfinder.architect.hologram;

import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Draws every ghost that HologramManager currently shows as a block at its world position. Each
 * block gets its own pushed pose that is translated by its position minus the camera, so drawing
 * is camera-relative. The buffers are flushed once after all blocks are queued.
 */
public class HologramRenderer {
    public static void renderHolograms(PoseStack pose, Vec3 camera, MultiBufferSource.BufferSource buffers, float partialTick) {
        Minecraft mc = Minecraft.getInstance();
        for (Map.Entry<BlockPos, BlockState> ghost : HologramManager.ghosts(mc.level).entrySet()) {
            BlockPos pos = ghost.getKey();
            pose.pushPose();
            pose.translate(pos.getX() - camera.x, pos.getY() - camera.y, pos.getZ() - camera.z);
            mc.getBlockRenderer().renderSingleBlock(ghost.getValue(), pose, buffers, 15728880, OverlayTexture.NO_OVERLAY);
            pose.popPose();
        }
        buffers.endBatch();
    }
}
