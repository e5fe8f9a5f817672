/*
 * Keeps the palette and blacklist state in static collections and saves it as pretty-printed JSON
 * files in the game directory's config folder. Saved palettes are stored by name as lists of block
 * registry id strings, while the active palette holds Block objects. saveActivePalette converts
 * blocks to ids, and loadPaletteToActive converts ids back to blocks. The blacklist is kept as id
 * strings and rewritten to disk by each method that changes it. loadPalettes reads both files and
 * then has WorldEditExporter reload its weights, so one call restores all three files.
 */
package com.example.blockfinder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class PaletteManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Creates the config folder if it is absent before returning a path inside it; the file itself
     * is not created here.
     */
    private static File getConfigFile(String filename) {
        File dir = new File(Minecraft.getInstance().gameDirectory, "config");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, filename);
    }

    private static File getPaletteFile() {
        return getConfigFile("blockfinder_palettes.json");
    }

    private static File getBlacklistFile() {
        return getConfigFile("blockfinder_blacklist.json");
    }

    /**
     * Mutated in place and never reassigned, so other code can keep a reference to the same list.
     */
    public static final List<Block> activePalette = new ArrayList<>();
    /**
     * Maps a palette name to its block id strings; not final because loadPalettes replaces the
     * whole map with the parsed one.
     */
    public static Map<String, List<String>> savedPalettes = new HashMap<>();
    /**
     * addToBlacklist and toggleBlacklist check contains first, which keeps ids unique; lookups are
     * linear scans.
     */
    public static final List<String> blacklist = new ArrayList<>(); // Stores block registry names

    public static void loadPalettes() {
        File file = getPaletteFile();
        if (file.exists()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                // A file holding only JSON null parses to null, hence the reset below; on a read
                // or parse error the previous map is left as it was.
                savedPalettes = GSON.fromJson(reader, new TypeToken<Map<String, List<String>>>(){}.getType());
                if (savedPalettes == null) {
                    savedPalettes = new HashMap<>();
                }
            } catch (Exception e) {
                BlockFinder.LOGGER.error("Failed to load saved palettes", e);
            }
        }
        
        File bFile = getBlacklistFile();
        if (bFile.exists()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(bFile), StandardCharsets.UTF_8)) {
                // Parsed into a separate list so the live blacklist is cleared only once a
                // non-null result is in hand.
                List<String> loadedBlacklist = GSON.fromJson(reader, new TypeToken<List<String>>(){}.getType());
                if (loadedBlacklist != null) {
                    blacklist.clear();
                    blacklist.addAll(loadedBlacklist);
                }
            } catch (Exception e) {
                BlockFinder.LOGGER.error("Failed to load blacklist", e);
            }
        }

        // Runs after both files are read, even if either load failed.
        WorldEditExporter.loadWeights();
    }

    public static void savePalettes() {
        File file = getPaletteFile();
        File tempFile = new File(file.getParentFile(), file.getName() + ".tmp");
        // Write to a temp file first, then move it over the real one
        try {
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(tempFile), StandardCharsets.UTF_8)) {
                GSON.toJson(savedPalettes, writer);
            }
            try {
                // The atomic move replaces the old file in one step, so an interrupted save leaves
                // either the old file or the new one whole; filesystems without atomic moves fall
                // back to a plain replacing move.
                Files.move(tempFile.toPath(), file.toPath(),
                        StandardCopyOption.ATOMIC_MOVE,
                        StandardCopyOption.REPLACE_EXISTING);
            } catch (AtomicMoveNotSupportedException e) {
                Files.move(tempFile.toPath(), file.toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (Exception e) {
            BlockFinder.LOGGER.error("Failed to save palettes", e);
            // Removes a partial temp file; any error from the delete is ignored so that only the
            // original failure is logged.
            try { tempFile.delete(); } catch (Exception ex) {}
        }
    }

    /**
     * Follows the same write-temp-then-move sequence as savePalettes, applied to the blacklist
     * file.
     */
    public static void saveBlacklist() {
        File bFile = getBlacklistFile();
        File tempFile = new File(bFile.getParentFile(), bFile.getName() + ".tmp");
        try {
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(tempFile), StandardCharsets.UTF_8)) {
                GSON.toJson(blacklist, writer);
            }
            try {
                Files.move(tempFile.toPath(), bFile.toPath(),
                        StandardCopyOption.ATOMIC_MOVE,
                        StandardCopyOption.REPLACE_EXISTING);
            } catch (AtomicMoveNotSupportedException e) {
                Files.move(tempFile.toPath(), bFile.toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (Exception e) {
            BlockFinder.LOGGER.error("Failed to save blacklist", e);
            try { tempFile.delete(); } catch (Exception ex) {}
        }
    }

    public static void saveActivePalette(String name) {
        // A blank or whitespace-only name becomes the localized unnamed label, or the English
        // literal when no translation exists; put then overwrites any palette already saved under
        // that name.
        if (name == null || name.trim().isEmpty()) {
            name = I18n.exists("gui.blockfinder.unnamed_palette") ? I18n.get("gui.blockfinder.unnamed_palette") : "Unnamed Palette";
        }
        List<String> blockIds = new ArrayList<>();
        for (Block b : activePalette) {
            // Blocks without a registry key are left out of the saved list.
            ResourceLocation key = BuiltInRegistries.BLOCK.getKey(b);
            if (key != null) {
                blockIds.add(key.toString());
            }
        }
        savedPalettes.put(name, blockIds);
        savePalettes();
    }

    public static void loadPaletteToActive(String name) {
        // An unknown name leaves the active palette untouched instead of clearing it.
        if (!savedPalettes.containsKey(name)) return;
        activePalette.clear();
        for (String id : savedPalettes.get(name)) {
            // Unparseable or unknown ids come back as AIR and are skipped.
            Block b = BuiltInRegistries.BLOCK.get(ResourceLocation.tryParse(id));
            if (b != null && b != Blocks.AIR) {
                activePalette.add(b);
            }
        }
    }

    public static void deletePalette(String name) {
        savedPalettes.remove(name);
        savePalettes();
    }

    /**
     * Flips the block id's membership and saves on every call, while addToBlacklist and
     * removeFromBlacklist save only when the list actually changed.
     */
    public static void toggleBlacklist(Block block) {
        ResourceLocation key = BuiltInRegistries.BLOCK.getKey(block);
        if (key == null) return;
        String id = key.toString();
        if (blacklist.contains(id)) {
            blacklist.remove(id);
        } else {
            blacklist.add(id);
        }
        saveBlacklist();
    }

    public static void addToBlacklist(Block block) {
        ResourceLocation key = BuiltInRegistries.BLOCK.getKey(block);
        if (key == null) return;
        String id = key.toString();
        if (!blacklist.contains(id)) {
            blacklist.add(id);
            saveBlacklist();
        }
    }

    public static void removeFromBlacklist(Block block) {
        ResourceLocation key = BuiltInRegistries.BLOCK.getKey(block);
        if (key == null) return;
        String id = key.toString();
        // List.remove(Object) returns false when the id was absent, so nothing is written in that
        // case.
        if (blacklist.remove(id)) {
            saveBlacklist();
        }
    }

    public static void clearBlacklist() {
        blacklist.clear();
        saveBlacklist();
    }

    /**
     * Reads only the in-memory list, which matches the file only after loadPalettes has run.
     */
    public static boolean isBlacklisted(Block block) {
        ResourceLocation key = BuiltInRegistries.BLOCK.getKey(block);
        if (key == null) return false;
        return blacklist.contains(key.toString());
    }
}
