/*
 * Declares the mod's seven keyboard mappings. Each has a translation key, the KEYSYM input type, a
 * default GLFW key and a shared category. BlockFinder registers these same static instances and
 * polls them with consumeClick, so registration and input handling always refer to the same
 * objects.
 */
package com.example.blockfinder;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;

import org.lwjgl.glfw.GLFW;

public class KeyBindings {
    /**
     * The category translation key that groups every mapping here under one heading in the
     * Controls screen. The HUD toggle has no default key, so it stays inactive until the player
     * assigns one there.
     */
    public static final String CATEGORY = "key.category.blockfinder";

    // GUI Aç /GLFW_KEY_C
    public static final KeyMapping OPEN_GUI_KEY = new KeyMapping(
            "key.blockfinder.open_gui",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_C,
            CATEGORY
    );

    // Eyedropper (Nisan Alma) /GLFW_KEY_V
    public static final KeyMapping EYEDROPPER_KEY = new KeyMapping(
            "key.blockfinder.eyedropper",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_V, // V tuşu
            CATEGORY
    );

    // HUD Palet Aç/Kapat
    public static final KeyMapping TOGGLE_HUD_KEY = new KeyMapping(
            "key.blockfinder.toggle_hud",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_UNKNOWN, // Varsayılan bir tuş atanmadı
            CATEGORY
    );

    // 3D Architect Paneli /GLFW_KEY_B
    public static final KeyMapping OPEN_ARCHITECT_KEY = new KeyMapping(
            "key.blockfinder.open_architect",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_B,
            CATEGORY
    );

    // Hologram Aç/Kapa /GLFW_KEY_H
    public static final KeyMapping TOGGLE_HOLOGRAM_KEY = new KeyMapping(
            "key.blockfinder.toggle_hologram",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_H,
            CATEGORY
    );

    // Hologram Modu /GLFW_KEY_J
    public static final KeyMapping CYCLE_HOLOGRAM_MODE_KEY = new KeyMapping(
            "key.blockfinder.cycle_hologram_mode",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_J,
            CATEGORY
    );

    // Transform Mod /GLFW_KEY_G
    public static final KeyMapping TRANSFORM_HOLOGRAM_KEY = new KeyMapping(
            "key.blockfinder.transform_hologram",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_G,
            CATEGORY
    );
}
