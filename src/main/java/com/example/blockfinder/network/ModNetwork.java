package com.example.blockfinder.network;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public class ModNetwork {
    /**
     * The namespace differs from the package name; both sides must use this exact id.
     */
    public static final ResourceLocation BUILD_PACKET_ID = ResourceLocation.fromNamespaceAndPath("blockpalettestudio", "build_placement");

    public static void register(RegisterPayloadHandlersEvent event) {
    }

    public static void sendToServer(BuildPlacementPacket packet) {
    }
    
    public static boolean isServerModded() {
        return false;
    }
}
