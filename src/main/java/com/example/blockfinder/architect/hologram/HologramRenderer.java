package com.example.blockfinder.architect.hologram;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.phys.Vec3;

public class HologramRenderer {
    public static void renderHolograms(PoseStack pose, Vec3 camera, MultiBufferSource.BufferSource buffers, float partialTick) {}
}
