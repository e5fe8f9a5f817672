/*
 * Checks what a new StandInClient does at start-up and on its first tick. Start-up reads saved
 * palettes, blacklist and weights from config files under dir and registers keys and the build
 * placement channel. The first tick fills ColorAnalyzer's colour cache.
 */
package com.example.blockfinder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import com.example.blockfinder.network.BuildPlacementPacket;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInClient;

class StartTest {
    @TempDir Path dir;

    @Test
    void startRegistersKeysAndLoadsSavedState() throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/blockfinder_palettes.json"), "{\"reds\":[\"minecraft:red_wool\"]}");
        Files.writeString(dir.resolve("config/blockfinder_blacklist.json"), "[\"minecraft:dirt\"]");
        Files.writeString(dir.resolve("config/blockfinder_we_weights.json"), "{\"minecraft:stone\":30}");
        // Built only after the three files exist, so start-up reads them.
        StandInClient client = new StandInClient(dir.toFile(), true, false);
        assertEquals(7, client.mc.options.keyMappings.stream().filter(k -> k.getCategory().equals(KeyBindings.CATEGORY)).count());
        assertTrue(client.mc.getConnection().hasChannel(BuildPlacementPacket.TYPE));
        assertEquals(List.of("minecraft:red_wool"), PaletteManager.savedPalettes.get("reds"));
        assertEquals(List.of("minecraft:dirt"), PaletteManager.blacklist);
        // The file says 30 and it reads back as 20, the same cap FinderTest sees for 50.
        assertEquals(20, WorldEditExporter.getWeight(Blocks.STONE));
    }

    @Test
    void firstTickFillsColourCacheFromTextures() throws Exception {
        StandInClient client = new StandInClient(dir.toFile(), true, false);
        // Cleared after start-up, so the 41 entries counted below come from this tick alone.
        ColorAnalyzer.BLOCK_COLOR_CACHE.clear();
        client.run("tick");
        assertEquals(new Color(0xA12722), ColorAnalyzer.BLOCK_COLOR_CACHE.get(Blocks.RED_WOOL));
        assertEquals(new Color(0xB0D6DB), ColorAnalyzer.BLOCK_COLOR_CACHE.get(Blocks.GLASS));
        // Air gets no cached colour.
        assertFalse(ColorAnalyzer.BLOCK_COLOR_CACHE.containsKey(Blocks.AIR));
        assertEquals(41, ColorAnalyzer.BLOCK_COLOR_CACHE.size());
    }
}
