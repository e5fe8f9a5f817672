/*
 * Builds WorldEdit command text from a list of blocks and either copies it to the clipboard or
 * runs it in the current world. A per-block weight map, clamped to 1..20 and saved as JSON in the
 * config folder, feeds calculatePercentages, which turns weights into whole percentages for the
 * pattern. Commands pass from copyCommandToClipboard or executeCommandInWorld through
 * buildFullCommand and buildPattern, using the static option fields as arguments. They end in the
 * custom-command helpers that act on the client. The preset weight methods overwrite weights for
 * the given blocks and save the whole map each time.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class WorldEditExporter {
    public static boolean includePercentages = false;
    public static boolean includeNamespace = false;
    /**
     * Radius goes into shape and brush commands; height is only appended by the cylinder types,
     * and only when it is above 1.
     */
    public static int brushRadius = 5;
    public static int brushHeight = 1;
    /**
     * Set to the last type used by copyCommandToClipboard or executeCommandInWorld; nothing in
     * this class reads it back.
     */
    public static CommandType activeCommand = CommandType.SET;
    /**
     * Insertion-ordered so the JSON file keeps entries in the order weights were first set; a
     * block with no entry counts as weight 1.
     */
    public static final Map<Block, Integer> blockWeights = new LinkedHashMap<>();

    /**
     * Each constant pairs a translation key for its label with the literal text placed before the
     * pattern; RAW_PATTERN has an empty prefix so the pattern stands alone. The prefix is only
     * used by the default branch of buildFullCommand, since the shape and brush types build their
     * text explicitly.
     */
    public enum CommandType {
        SET("gui.blockfinder.we.set", "//set "),
        REPLACE("gui.blockfinder.we.replace", "//replace "),
        WALLS("gui.blockfinder.we.walls", "//walls "),
        OUTLINE("gui.blockfinder.we.outline", "//outline "),
        OVERLAY("gui.blockfinder.we.overlay", "//overlay "),
        LINE("gui.blockfinder.we.line", "//line "),
        BRUSH_SPHERE("gui.blockfinder.we.brush_sphere", "//brush sphere "),
        BRUSH_CYL("gui.blockfinder.we.brush_cyl", "//brush cyl "),
        CYL("gui.blockfinder.we.cyl", "//cyl "),
        HCYL("gui.blockfinder.we.hcyl", "//hcyl "),
        SPHERE("gui.blockfinder.we.sphere", "//sphere "),
        HSPHERE("gui.blockfinder.we.hsphere", "//hsphere "),
        FACES("gui.blockfinder.we.faces", "//faces "),
        RAW_PATTERN("gui.blockfinder.we.raw", "");

        public final String translationKey;
        public final String prefix;

        CommandType(String translationKey, String prefix) {
            this.translationKey = translationKey;
            this.prefix = prefix;
        }
    }

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static File getWeightsFile() {
        File dir = new File(Minecraft.getInstance().gameDirectory, "config");
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, "blockfinder_we_weights.json");
    }

    public static void loadWeights() {
        File file = getWeightsFile();
        if (!file.exists()) return;
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            // An id that resolves to air is skipped, and stored values are clamped to 1..20 in the
            // same way setWeight clamps them.
            Map<String, Integer> map = GSON.fromJson(reader, new TypeToken<Map<String, Integer>>(){}.getType());
            if (map != null) {
                // Cleared only after a non-null parse, so a file holding JSON null keeps the
                // current weights.
                blockWeights.clear();
                for (Map.Entry<String, Integer> entry : map.entrySet()) {
                    Block b = BuiltInRegistries.BLOCK.get(ResourceLocation.tryParse(entry.getKey()));
                    if (b != null && b != Blocks.AIR) {
                        blockWeights.put(b, Math.max(1, Math.min(20, entry.getValue())));
                    }
                }
            }
        } catch (Exception ignored) {}
    }

    public static void saveWeights() {
        File file = getWeightsFile();
        File tempFile = new File(file.getParentFile(), file.getName() + ".tmp");
        // Converted to id strings before writing, since the JSON file is keyed by registry id;
        // blocks with no registry key are left out.
        Map<String, Integer> map = new LinkedHashMap<>();
        for (Map.Entry<Block, Integer> entry : blockWeights.entrySet()) {
            ResourceLocation key = BuiltInRegistries.BLOCK.getKey(entry.getKey());
            if (key != null) {
                map.put(key.toString(), entry.getValue());
            }
        }
        try {
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(tempFile), StandardCharsets.UTF_8)) {
                GSON.toJson(map, writer);
            }
            try {
                Files.move(tempFile.toPath(), file.toPath(),
                        StandardCopyOption.ATOMIC_MOVE,
                        StandardCopyOption.REPLACE_EXISTING);
            } catch (AtomicMoveNotSupportedException e) {
                Files.move(tempFile.toPath(), file.toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (Exception e) {
            // Failures are not logged here; the temp file is removed and the in-memory weights
            // stay as they are.
            try { tempFile.delete(); } catch (Exception ex) {}
        }
    }

    public static int getWeight(Block block) {
        if (block == null) return 1;
        return blockWeights.getOrDefault(block, 1);
    }

    public static void setWeight(Block block, int weight) {
        if (block == null) return;
        // Example: a weight of 0 becomes 1 and 25 becomes 20; every call rewrites the weights
        // file.
        blockWeights.put(block, Math.max(1, Math.min(20, weight)));
        saveWeights();
    }

    /**
     * At 20 the result is clamped back to 20, and decrementWeight at 1 stays at 1, but each call
     * still saves.
     */
    public static void incrementWeight(Block block) {
        setWeight(block, getWeight(block) + 1);
    }

    public static void decrementWeight(Block block) {
        setWeight(block, getWeight(block) - 1);
    }

    public static void swapBlocks(List<Block> blocks, int indexA, int indexB) {
        // A null list or an out-of-range index is ignored instead of throwing.
        if (blocks == null || indexA < 0 || indexB < 0 || indexA >= blocks.size() || indexB >= blocks.size()) return;
        Block temp = blocks.get(indexA);
        blocks.set(indexA, blocks.get(indexB));
        blocks.set(indexB, temp);
    }

    /**
     * Null entries are skipped, and a duplicate block just rewrites the same key.
     */
    public static void applyEqualWeights(List<Block> blocks) {
        if (blocks == null) return;
        for (Block b : blocks) {
            if (b != null) {
                blockWeights.put(b, 1);
            }
        }
        saveWeights();
    }

    public static void applyDominantWeights(List<Block> blocks) {
        if (blocks == null || blocks.isEmpty()) return;
        List<Block> valid = getValidBlocks(blocks);
        if (valid.isEmpty()) return;

        // The first distinct block gets 7 and the rest get 1, so three blocks come out as 78%,
        // 11%, 11%.
        blockWeights.put(valid.get(0), 7);
        for (int i = 1; i < valid.size(); i++) {
            blockWeights.put(valid.get(i), 1);
        }
        saveWeights();
    }

    public static void applyCascadingWeights(List<Block> blocks) {
        if (blocks == null || blocks.isEmpty()) return;
        List<Block> valid = getValidBlocks(blocks);
        if (valid.isEmpty()) return;

        // Weights are assigned by position after duplicates are removed, and every block from the
        // sixth onward gets 1; four blocks, for example, get 10, 5, 3 and 2.
        int[] cascade = {10, 5, 3, 2, 1};
        for (int i = 0; i < valid.size(); i++) {
            int w = (i < cascade.length) ? cascade[i] : 1;
            blockWeights.put(valid.get(i), w);
        }
        saveWeights();
    }

    public static void applyRandomWeights(List<Block> blocks) {
        if (blocks == null || blocks.isEmpty()) return;
        List<Block> valid = getValidBlocks(blocks);
        if (valid.isEmpty()) return;

        // Unseeded, so each call gives a different spread.
        Random rand = new Random();
        for (Block b : valid) {
            // Weights fall between 1 and 5.
            blockWeights.put(b, 1 + rand.nextInt(5));
        }
        saveWeights();
    }

    /**
     * Drops nulls and later duplicates while keeping first-seen order; a null list yields an empty
     * list, and the contains check makes this quadratic in list size.
     */
    public static List<Block> getValidBlocks(List<Block> blocks) {
        List<Block> list = new ArrayList<>();
        if (blocks == null) return list;
        for (Block b : blocks) {
            if (b != null && !list.contains(b)) {
                list.add(b);
            }
        }
        return list;
    }

    /**
     * Every block but the last gets its rounded weight share of 100; the last one takes the
     * remainder so the values add up to 100 before the minimum of 1 is applied.
     */
    public static Map<Block, Integer> calculatePercentages(List<Block> blocks) {
        Map<Block, Integer> result = new LinkedHashMap<>();
        List<Block> valid = getValidBlocks(blocks);
        if (valid.isEmpty()) return result;

        int totalWeight = 0;
        for (Block b : valid) {
            totalWeight += getWeight(b);
        }
        // Guards the division below against a zero total.
        if (totalWeight <= 0) totalWeight = 1;

        int assigned = 0;
        for (int i = 0; i < valid.size(); i++) {
            Block b = valid.get(i);
            int pct;
            // Example with weights 10, 5 and 3 (total 18): the first two get round(55.6)=56 and
            // round(27.8)=28, leaving 16 for the last.
            if (i == valid.size() - 1) {
                pct = 100 - assigned;
            } else {
                pct = Math.round((getWeight(b) * 100.0f) / totalWeight);
                assigned += pct;
            }
            // A share that rounds to 0 is shown as 1, so in that case the values can add up to
            // more than 100.
            result.put(b, Math.max(1, pct));
        }
        return result;
    }

    /**
     * Vanilla ids lose their namespace unless withNamespace is set, while ids from other
     * namespaces always keep theirs; null or unregistered blocks give an empty string.
     */
    public static String getBlockString(Block block, boolean withNamespace) {
        if (block == null) return "";
        ResourceLocation loc = BuiltInRegistries.BLOCK.getKey(block);
        if (loc == null) return "";
        if (!withNamespace) {
            if (loc.getNamespace().equals("minecraft")) {
                return loc.getPath();
            }
        }
        return loc.toString();
    }

    /**
     * Without percentages the result looks like stone,dirt; with them each entry gets a prefix, as
     * in 67%stone,33%dirt for weights 2 and 1.
     */
    public static String buildPattern(List<Block> blocks, boolean withPercent, boolean withNamespace) {
        List<Block> valid = getValidBlocks(blocks);
        if (valid.isEmpty()) return "";

        if (!withPercent) {
            List<String> ids = new ArrayList<>();
            for (Block b : valid) {
                ids.add(getBlockString(b, withNamespace));
            }
            return String.join(",", ids);
        }

        // valid is already deduplicated, and calculatePercentages returns a LinkedHashMap, so the
        // pattern keeps the list's order.
        Map<Block, Integer> pcts = calculatePercentages(valid);
        List<String> parts = new ArrayList<>();
        for (Map.Entry<Block, Integer> entry : pcts.entrySet()) {
            String blockStr = getBlockString(entry.getKey(), withNamespace);
            parts.add(entry.getValue() + "%" + blockStr);
        }
        return String.join(",", parts);
    }

    /**
     * An empty pattern gives an empty string, which the copy and execute helpers reject. SET,
     * REPLACE, WALLS, OUTLINE, OVERLAY, FACES and RAW_PATTERN fall to the default branch and get
     * no size arguments.
     */
    public static String buildFullCommand(CommandType type, List<Block> blocks, boolean withPercent, boolean withNamespace, int radius, int height) {
        String pattern = buildPattern(blocks, withPercent, withNamespace);
        if (pattern.isEmpty()) return "";

        switch (type) {
            case LINE:
                // LINE appends the radius only when it is above 1; the sphere types always append
                // it; the cylinder types add height only when it is above 1, so CYL with radius 5
                // and height 3 gives //cyl stone 5 3.
                return radius > 1 ? "//line " + pattern + " " + radius : "//line " + pattern;
            case BRUSH_SPHERE:
                return "//brush sphere " + pattern + " " + radius;
            case BRUSH_CYL:
                return height > 1 ? "//brush cyl " + pattern + " " + radius + " " + height : "//brush cyl " + pattern + " " + radius;
            case CYL:
                return height > 1 ? "//cyl " + pattern + " " + radius + " " + height : "//cyl " + pattern + " " + radius;
            case HCYL:
                return height > 1 ? "//hcyl " + pattern + " " + radius + " " + height : "//hcyl " + pattern + " " + radius;
            case SPHERE:
                return "//sphere " + pattern + " " + radius;
            case HSPHERE:
                return "//hsphere " + pattern + " " + radius;
            default:
                return type.prefix + pattern;
        }
    }

    /**
     * Takes the height from the brushHeight field.
     */
    public static String buildFullCommand(CommandType type, List<Block> blocks, boolean withPercent, boolean withNamespace, int radius) {
        return buildFullCommand(type, blocks, withPercent, withNamespace, radius, brushHeight);
    }

    /**
     * Trims the text before copying it and echoing it in a chat message; without a player the
     * message is skipped, but the copy still happens and true is returned.
     */
    public static boolean copyCustomCommandToClipboard(String commandText) {
        if (commandText == null || commandText.trim().isEmpty()) return false;
        String cmd = commandText.trim();
        Minecraft.getInstance().keyboardHandler.setClipboard(cmd);
        if (Minecraft.getInstance().player != null) {
            Minecraft.getInstance().player.sendSystemMessage(Component.translatable("gui.blockfinder.we.copied", cmd));
        }
        return true;
    }

    public static boolean executeCustomCommandInWorld(String commandText) {
        if (commandText == null || commandText.trim().isEmpty()) return false;
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return false;

        String cmd = commandText.trim();

        // In singleplayer the command runs on the integrated server as the player's server-side
        // counterpart; if that player is not found, control falls through to the network path.
        if (mc.isSingleplayer() && mc.getSingleplayerServer() != null) {
            MinecraftServer server = mc.getSingleplayerServer();
            ServerPlayer serverPlayer = server.getPlayerList().getPlayer(mc.player.getUUID());
            if (serverPlayer != null) {
                // Double-slash text is passed whole and a single leading slash is removed;
                // performPrefixedCommand drops one leading slash itself, so //set ends up as /set,
                // the same as on the network path.
                String toRun = cmd.startsWith("//") ? cmd : (cmd.startsWith("/") ? cmd.substring(1) : cmd);
                // Scheduled on the server thread, so the message below is sent before the command
                // runs and does not reflect its outcome.
                server.execute(() -> {
                    server.getCommands().performPrefixedCommand(
                            serverPlayer.createCommandSourceStack(),
                            toRun
                    );
                });
                mc.player.sendSystemMessage(Component.translatable("gui.blockfinder.we.executed", cmd));
                return true;
            }
        }

        if (mc.player.connection != null) {
            // Too long to send as a chat command, copy it instead
            if (cmd.length() > 256) {
                copyCustomCommandToClipboard(cmd);
                // Reports the length so the player sees why the text was copied instead; the
                // method still returns true.
                mc.player.sendSystemMessage(Component.translatable("gui.blockfinder.we.limit_copied", cmd.length()));
                return true;
            }
            // Both slash forms drop exactly one slash because sendCommand takes text without its
            // leading slash, so //set stone goes out as /set stone; text without a slash is sent
            // as plain chat.
            if (cmd.startsWith("//")) {
                mc.player.connection.sendCommand(cmd.substring(1));
            } else if (cmd.startsWith("/")) {
                mc.player.connection.sendCommand(cmd.substring(1));
            } else {
                mc.player.connection.sendChat(cmd);
            }
            mc.player.sendSystemMessage(Component.translatable("gui.blockfinder.we.executed", cmd));
            return true;
        }

        // Reached only when no singleplayer run took place and the player has no connection.
        return false;
    }

    /**
     * Both entry points record the type, build the command from the current option fields and pass
     * it to the custom-command helpers; they return false when the pattern is empty.
     */
    public static boolean copyCommandToClipboard(CommandType type, List<Block> blocks) {
        activeCommand = type;
        String fullCmd = buildFullCommand(type, blocks, includePercentages, includeNamespace, brushRadius, brushHeight);
        return copyCustomCommandToClipboard(fullCmd);
    }

    public static boolean executeCommandInWorld(CommandType type, List<Block> blocks) {
        activeCommand = type;
        String fullCmd = buildFullCommand(type, blocks, includePercentages, includeNamespace, brushRadius, brushHeight);
        return executeCustomCommandInWorld(fullCmd);
    }

    /**
     * RAW_PATTERN has an empty prefix and no case of its own in the switch, so only the pattern is
     * copied.
     */
    public static boolean copyWorldEditPatternToClipboard(List<Block> blocks) {
        return copyCommandToClipboard(CommandType.RAW_PATTERN, blocks);
    }

}
