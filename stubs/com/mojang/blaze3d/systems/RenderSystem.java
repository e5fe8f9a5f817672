// Stand-in of the game's class, not its code (see README).
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import org.joml.Vector3f;

/**
 * Empty bodies, unlike the game's class, which sets render state.
 */
public class RenderSystem {
    public static void setShader(Supplier<ShaderInstance> shader) {}
    public static void enableDepthTest() {}
    public static void disableDepthTest() {}
    public static void depthFunc(int func) {}
    public static void depthMask(boolean mask) {}
    public static void enableBlend() {}
    public static void defaultBlendFunc() {}
    public static void setShaderLights(Vector3f light0, Vector3f light1) {}
}
