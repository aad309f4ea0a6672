/*
 * Runs the four generator commands through StandInServer.main and checks what gets printed. That
 * output is the messages sent to Steve plus the server commands that Bukkit.dispatchCommand prints
 * because no plugin declares them. type feeds the typed lines in as System.in, and capture swaps
 * System.out for a buffer; both restore the real stream in a finally block, so a failing test
 * leaves later tests unaffected. The assertions then match exact fill commands and count placed
 * parts for each library.
 */
package com.selverix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.StandInServer;
import org.junit.jupiter.api.Test;

// Each test starts the stand-in server, which loads the plugin from plugin.yml, and types
// commands as the player Steve; it reads what the server prints.
class CommandsTest {

    /**
     * Appended straight after a command name, so it begins with a space. Its twelve words are x, y
     * and z, three spacings, and three library name and amount pairs.
     */
    private static final String HOUSE = " 10 12 12 4 4 4 wall 3 roof 2 story 2";

    /**
     * Unlike Runnable, this lets capture run code that throws checked exceptions, such as
     * StandInServer.main.
     */
    interface Action {
        void run() throws Exception;
    }

    private static List<String> capture(Action action) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on, so every println reaches the buffer before System.out is restored.
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return printed.toString().lines().toList();
    }

    private static List<String> type(String... lines) throws Exception {
        InputStream in = System.in;
        // Each argument becomes one line that the server reads. The last line has no trailing
        // newline, but readLine still returns it.
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
        try {
            // Steve is args[0], the player name behind every "[to Steve]" prefix and every
            // "execute at Steve" command.
            return capture(() -> StandInServer.main(new String[] {"Steve"}));
        } finally {
            System.setIn(in);
        }
    }

    // how many parts the input places from one library, each numbered in 1..amount
    private static void assertParts(List<String> out, String library, int amount, int count) {
        // The library name goes into the regex unquoted, so callers pass plain words. Group 1 is
        // the digits right after the name inside name:"...".
        Pattern part = Pattern.compile("name:\"" + library + "(\\d+)\"");
        List<Integer> numbers = new ArrayList<>();
        for (String line : out) {
            Matcher number = part.matcher(line);
            // find rather than matches lets the name sit anywhere in a line, and only the first
            // match on each line is counted.
            if (number.find()) {
                numbers.add(Integer.parseInt(number.group(1)));
            }
        }
        // This counts every placement, repeats included; the check below only bounds each number.
        assertEquals(count, numbers.size(), library);
        assertTrue(numbers.stream().allMatch(number -> number >= 1 && number <= amount), library + numbers);
    }

    // the message, the four iron walls and the parts of a 12-argument command run with HOUSE
    private static void assertStructure(List<String> out) {
        // HOUSE gives x 10, y 12 and z 12, but the message reports 9, 12 and 11. The four walls
        // below span those same extents.
        assertTrue(out.contains("[to Steve] Steve created a structure: x: 9 | y: 12 | z: 11 | x spacing: 4 | y spacing: 4 | z spacing: 4 | wall library: wall 3 | roof library: roof 2 | 2nd+ floor library: story 2"));
        assertTrue(out.containsAll(List.of(
                "execute at Steve run fill ~ ~ ~ ~9 ~12 ~ minecraft:iron_block",
                "execute at Steve run fill ~ ~ ~ ~ ~12 ~11 minecraft:iron_block",
                "execute at Steve run fill ~ ~-1 ~11 ~9 ~12 ~11 minecraft:iron_block",
                "execute at Steve run fill ~9 ~-1 ~ ~9 ~12 ~11 minecraft:iron_block")));
        // HOUSE names no decor library, yet 36 parts numbered 1 to 100 are expected from it.
        assertParts(out, "decor", 100, 36);
        assertParts(out, "wall", 3, 8);
        assertParts(out, "roof", 2, 4);
        assertParts(out, "story", 2, 8);
    }

    private static boolean places(List<String> out, String block) {
        // Matching the line end with a leading space keeps "stone" from matching coarse_dirt, and
        // skips fills that end in "replace".
        return out.stream().anyMatch(line -> line.endsWith(" minecraft:" + block));
    }

    @Test
    void genmodernBuildsAStoneAndDirtGable() throws Exception {
        List<String> out = type("/genmodern" + HOUSE);
        assertStructure(out);
        assertTrue(places(out, "stone") && places(out, "dirt") && places(out, "coarse_dirt"));
        assertFalse(places(out, "bedrock") || places(out, "calcite") || places(out, "emerald_block"));
    }

    @Test
    void genbuildingBuildsAnEmeraldRoofAtTheGivenHeight() throws Exception {
        // No leading slash here, which checks that StandInServer's stripping of one slash is
        // optional.
        List<String> out = type("genbuilding" + HOUSE);
        assertStructure(out);
        assertTrue(out.contains("execute at Steve run fill ~ ~12 ~ ~9 ~12 ~11 minecraft:emerald_block"));
        assertFalse(places(out, "stone") || places(out, "bedrock"));
    }

    @Test
    void genhouseBuildsASteppedRoofOfBedrockAndCalcite() throws Exception {
        List<String> out = type("/genhouse" + HOUSE);
        assertStructure(out);
        assertTrue(out.contains("execute at Steve run fill ~10 ~12 ~ ~10 ~12 ~11 minecraft:bedrock"));
        assertTrue(out.contains("execute at Steve run fill ~5 ~18 ~-1 ~5 ~22 ~12 minecraft:calcite"));
    }

    @Test
    void geninteriorLaysPartsInsideAGoldBorder() throws Exception {
        List<String> out = type("/geninterior 9 9 3 tile 4 edge 2");
        assertTrue(out.contains("[to Steve] Generating interior with properties: x 8 | z 8 | spacing 3 | Library: tile | Library amount: 4 | passed Steve"));
        assertTrue(out.containsAll(List.of(
                "execute at Steve run fill ~ ~-1 ~ ~8 ~-2 ~ gold_block replace",
                "execute at Steve run fill ~ ~-1 ~ ~ ~-2 ~8 gold_block replace",
                "execute at Steve run fill ~ ~-1 ~8 ~8 ~-2 ~8 gold_block replace",
                "execute at Steve run fill ~8 ~-1 ~ ~8 ~-2 ~8 gold_block replace")));
        assertParts(out, "tile", 4, 12);
        assertParts(out, "edge", 2, 12);
    }

    @Test
    void wrongInputIsAnsweredAndBuildsNothing() throws Exception {
        String[] commands = {"genmodern", "genbuilding", "genhouse", "geninterior"};
        // There are twelve lines: four with too few arguments, four with a word where a number
        // belongs, and four with a spacing of 0 or below. Their replies are expected in the same
        // order.
        List<String> out = type("/genmodern 10 8", "/genbuilding", "/genhouse 1 2 3", "/geninterior 9 9",
                "/genmodern 10 x 12 4 4 4 wall 3 roof 2 story 2", "/genbuilding 10 12 12 4 4 4 wall x roof 2 story 2",
                "/genhouse 10 12 12 4 4 4 wall 3 roof 2 story two", "/geninterior 9 x 3 tile 4 edge 2",
                "/geninterior 9 9 0 tile 4 edge 2", "/genmodern 10 12 12 0 4 4 wall 3 roof 2 story 2",
                "/genbuilding 10 12 12 4 0 4 wall 3 roof 2 story 2", "/genhouse 10 12 12 4 4 -4 wall 3 roof 2 story 2");
        // Exactly twelve lines means each bad command answers once and prints no server command.
        assertEquals(12, out.size(), String.join("\n", out));
        for (int i = 0; i < commands.length; i++) {
            assertTrue(out.get(i).startsWith("[to Steve] ERROR: Wrong Syntax for command use. Proper Usage /" + commands[i] + " ["), out.get(i));
        }
        assertEquals(Collections.nCopies(4, "[to Steve] ERROR: Only use whole numbers!"), out.subList(4, 8));
        assertEquals(Collections.nCopies(4, "[to Steve] ERROR: Part spacing must be greater than 0!"), out.subList(8, 12));

        for (String command : commands) {
            // The commands from the last type call are still registered, so the console sender
            // reaches the executors directly. The console prints messages without a prefix, so an
            // empty list means nothing at all was printed.
            assertEquals(List.of(), capture(() -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command + HOUSE)));
        }
    }

    @Test
    void aQuoteInALibraryNameStaysInsideTheStructureName() throws Exception {
        // Every library is named a"b. Each command must print the name with the quote escaped
        // after name:", and never the bare a"b.
        String libraries = " a\"b 3 a\"b 2 a\"b 2";
        for (String command : List.of("/genmodern 10 12 12 4 4 4" + libraries, "/genbuilding 10 12 12 4 4 4" + libraries,
                "/genhouse 10 12 12 4 4 4" + libraries, "/geninterior 9 9 3 a\"b 4 a\"b 2")) {
            List<String> out = type(command);
            assertTrue(out.stream().anyMatch(line -> line.contains("{name:\"a\\\"b")), command);
            assertFalse(out.stream().anyMatch(line -> line.contains("a\"b")), command);
        }
    }
}
