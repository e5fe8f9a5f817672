/*
 * Drives the block finder's screens end to end through StandInClient, which runs scripted steps (a
 * tick, a key name, click:x,y with an optional button, type:, move:, look:yaw,pitch, bind:). It
 * then checks the rendered frame, chat messages, clipboard and the static state in PaletteManager
 * and WorldEditExporter. That static state outlives each client, so reset() clears it before every
 * test. Tests that call reset() midway and then start a new client check what that client brings
 * back from the files in dir. The last three tests call WorldEditExporter's weight and command
 * methods directly.
 */
package com.example.blockfinder;

import static com.example.blockfinder.WorldEditExporter.*;
import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.blockfinder.hud.HudPaletteOverlay;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;
import net.minecraft.world.level.block.Block;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInClient;

class FinderTest {
    /**
     * Same list object as PaletteManager.activePalette, so filling or clearing PAL changes the
     * palette the screens read and write.
     */
    static final List<Block> PAL = PaletteManager.activePalette;
    /**
     * A fresh folder for each test, handed to every client; the config files the tests read or
     * write sit in its config subfolder.
     */
    @TempDir Path dir;

    @BeforeEach
    void reset() {
        PAL.clear();
        PaletteManager.blacklist.clear();
        PaletteManager.savedPalettes.clear();
        blockWeights.clear();
        // With includeNamespace false, ids come out bare, as in "//set 50%stone,50%dirt".
        includePercentages = includeNamespace = false;
        activeCommand = CommandType.SET;
    }

    StandInClient start(String... steps) throws Exception {
        return new StandInClient(dir.toFile(), true, false).run(steps);
    }

    static List<Integer> grid(StandInClient c) {
        var img = c.frame().image;
        // Reads 143 cells, 13 to a row over 11 rows, 18 px apart from (14,52), with alpha masked
        // off. For example, cell 14 is column 1, row 1 at (32,70), and cell 142 is at (230,232).
        return IntStream.range(0, 143).mapToObj(i -> img.getRGB(14 + i % 13 * 18, 52 + i / 13 * 18) & 0xFFFFFF).toList();
    }

    @Test
    void job3NearestFirst() throws Exception {
        var c = start("tick", "V", "ESCAPE", "C");
        assertEquals(List.of(RED_WOOL.color, 0x993333, REDSTONE_BLOCK.color), grid(c).subList(0, 3));
    }

    @Test
    void job4Eyedropper() throws Exception {
        // Pitch -90 points the view straight up, and the V that follows leaves no screen open.
        var c = start("look:0,-90", "tick", "V");
        assertNull(c.mc.screen);
        c.run("look:0,0", "tick", "V");
        assertEquals(List.of("Eyedropper picked: block.minecraft.red_wool"), c.mc.player.messages);
        assertEquals(RED_WOOL.color, grid(c).get(0));
    }

    @Test
    void job5ColourTheory() throws Exception {
        // Button 2 on a click step is a middle click, here on cell 0 at (14,52).
        var c = start("tick", "V", "click:30,32", "click:14,52,2");
        assertEquals(CYAN_WOOL.color, grid(c).get(0));
        for (int i = 0; i < 5; i++) c.run("click:30,32");
        var g = grid(c); // gradient to cyan: a block a step
        // Cell 142 is bottom right, cell 12 ends the first row and cell 13 starts the second.
        assertNotEquals(g.get(142), g.get(12));
        assertEquals(g.get(142), g.get(13));
        // This is the seventh click in all on (30,32), and it puts red wool back in cell 0.
        c.run("click:30,32");
        assertEquals(RED_WOOL.color, grid(c).get(0));
    }

    @Test
    void job6Palette() throws Exception {
        start("tick", "V", "click:14,52", "click:32,52", "click:50,52", "click:258,24", "click:272,82", "click:288,82",
                "click:328,82", "click:300,118", "type:mine", "click:420,118");
        // The clicks at x 14, 32 and 50 hit cells 0 to 2 of the top row, yet only two blocks end
        // up in the palette.
        assertEquals(List.of(RED_STAINED_GLASS, REDSTONE_BLOCK), PAL);
        reset();
        start("C", "click:400,134");
        assertEquals(List.of(RED_STAINED_GLASS, REDSTONE_BLOCK), PAL);
        // reset() cleared blockWeights, so this 2 came back through the new client.
        assertEquals(2, getWeight(REDSTONE_BLOCK));
        start("C", "click:450,134", "click:420,118");
        assertEquals("[Unnamed Palette]", PaletteManager.savedPalettes.keySet().toString());
    }

    @Test
    void job7Blacklist() throws Exception {
        start("tick", "V", "shift+click:14,52");
        reset();
        var c = start("C");
        assertEquals(List.of("minecraft:red_wool"), PaletteManager.blacklist);
        // The blacklist kept through the restart leaves red wool out of every cell.
        assertFalse(grid(c).contains(RED_WOOL.color));
        c.run("click:200,32");
        assertEquals(RED_WOOL.color, grid(c).get(0));
    }

    @Test
    void job8WorldEdit() throws Exception {
        PAL.addAll(List.of(STONE, DIRT));
        var c = start("tick", "C", "click:300,170", "click:300,240", "click:420,240");
        // Two equally weighted blocks get 50% each, and the command reaches both the clipboard and
        // the singleplayer server's command list.
        assertEquals("//set 50%stone,50%dirt", c.mc.keyboardHandler.getClipboard());
        assertEquals(List.of("//set 50%stone,50%dirt"), c.mc.getSingleplayerServer().getCommands().performed);
        c.run("click:300,154", "click:420,170", "click:300,240");
        assertEquals("//replace 50%minecraft:stone,50%minecraft:dirt", c.mc.keyboardHandler.getClipboard());
    }

    @Test
    void job9Jei() throws Exception {
        var c = start("tick", "V", "move:14,52", "R", "U");
        assertTrue(c.jeiShown.toString().matches("\\[Focus\\[role=OUTPUT, .*red_wool], Focus\\[role=INPUT, .*red_wool]]"));
        new StandInClient(dir.toFile(), false, false).run("C", "move:14,52", "R", "U");
        assertEquals(2, c.jeiShown.size());
    }

    @Test
    void job10Hud() throws Exception {
        HudPaletteOverlay.enabled = false;
        PAL.add(RED_WOOL);
        var c = start("tick", "bind:key.blockfinder.toggle_hud,U", "U");
        assertEquals(List.of("Palette HUD enabled"), c.mc.player.messages);
        assertEquals(RED_WOOL.color, c.frame().image.getRGB(235, 230) & 0xFFFFFF);
    }

    @Test
    void presetsAndCommandBranches() throws Exception {
        start();
        var p = List.of(STONE, DIRT, SAND);
        applyDominantWeights(p);
        // Each expected set sums to 100; with equal weights the 1 left after two 33s goes to the
        // last block.
        assertEquals("[78, 11, 11]", calculatePercentages(p).values().toString());
        applyCascadingWeights(p);
        assertEquals("[56, 28, 16]", calculatePercentages(p).values().toString());
        applyEqualWeights(p);
        assertEquals("[33, 33, 34]", calculatePercentages(p).values().toString());
        assertEquals("", buildFullCommand(CommandType.SET, List.of(), true, true, 5, 3));
        // Nine types from index 5, each built with sizes 5, 3 and 1, 1. Line, faces and the last
        // type ignore sizes, and the sphere kinds use only the first size. The cylinder kinds use
        // both, dropping a height of 1.
        assertEquals("//line sand 5|//line sand;//brush sphere sand 5|//brush sphere sand 1;//brush cyl sand 5 3|//brush cyl sand 1;"
                + "//cyl sand 5 3|//cyl sand 1;//hcyl sand 5 3|//hcyl sand 1;//sphere sand 5|//sphere sand 1;"
                + "//hsphere sand 5|//hsphere sand 1;//faces sand|//faces sand;sand|sand",
                String.join(";", IntStream.range(5, 14).mapToObj(i -> CommandType.values()[i]).map(t -> buildFullCommand(t, List.of(SAND), false, false, 5, 3)
                        + "|" + buildFullCommand(t, List.of(SAND), false, false, 1, 1)).toList()));
    }

    @Test
    void weightsClampedAndMends() throws Exception {
        start();
        // start() above has already made dir/config, which writeString needs.
        Files.writeString(dir.resolve("config/blockfinder_we_weights.json"), "{\"minecraft:stone\": 50, \"minecraft:dirt\": -3, \"nope\": 4}");
        loadWeights();
        // 50 becomes 20, -3 becomes 1, and the unknown id "nope" is left out.
        assertEquals(Map.of(STONE, 20, DIRT, 1), blockWeights);
        PaletteManager.savedPalettes.put("p", List.of("minecraft:stone", "nope", "Not An Id"));
        PaletteManager.loadPaletteToActive("p");
        assertEquals(List.of(STONE), PAL);
        applyRandomWeights(List.of(SAND, GRAVEL));
        var shown = Map.copyOf(blockWeights);
        loadWeights();
        // Random weights read back unchanged, so applying them also wrote them to the weights
        // file.
        assertEquals(shown, blockWeights);
    }

    @Test
    void remoteServerAndLongCommands() throws Exception {
        var c = new StandInClient(dir.toFile(), true, true);
        // 310 characters: 6 for "//set ", 300 for fifty "stone," and 4 for "dirt".
        var longCmd = "//set " + "stone,".repeat(50) + "dirt";
        executeCustomCommandInWorld("//set stone");
        executeCustomCommandInWorld(longCmd);
        // Only the short command reaches the server connection; the long one goes to the clipboard
        // instead.
        assertEquals(List.of("//set stone"), c.mc.player.connection.sent);
        assertEquals(longCmd, c.mc.keyboardHandler.getClipboard());
    }
}
