/*
 * These tests run the coordinate-sharing command end to end on a test server and check its chat
 * lines and its config file. start writes or removes the config before building the server, since
 * building it loads the mod entrypoints, and then two players join. run feeds typed lines to
 * handle and returns what the server printed. Each printed line is "[recipient] text", or
 * "[Server] text" for the console.
 */
package in.garvivik.coordshare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** Each start makes players with new UUIDs, so no cooldown reaches another test. */
class CoordShareTest {

    /**
     * Relative to the working directory, matching the config folder the loader reports.
     */
    private static final Path CONFIG = Path.of("config", "coord-share.json");
    private static final String STEVE_AT = " Steve is at X: 10 Y: 64 Z: -20";
    private static final String WAIT = " [CoordShare] Please wait 10s before using /coords again.";
    private static final String TO_STEVE = "[Steve] [CoordShare]" + STEVE_AT;

    private static MinecraftServer start(String config) throws Exception {
        // A null config leaves no file, so loading writes the defaults. An empty string leaves an
        // empty file.
        Files.createDirectories(CONFIG.getParent());
        Files.deleteIfExists(CONFIG);
        if (config != null) Files.writeString(CONFIG, config);
        MinecraftServer server = new MinecraftServer();
        server.handle("join Steve 10 64 -20");
        server.handle("join Alex 0 70 5");
        return server;
    }

    /**
     * Returns the server's own output list, so a later run on the same server clears what this one
     * returned.
     */
    private static List<String> run(MinecraftServer server, String... lines) {
        server.output.clear();
        for (String line : lines) server.handle(line);
        return server.output;
    }

    @Test
    void loadingWritesDefaultConfigAndRegistersCoords() throws Exception {
        MinecraftServer server = start(null);
        assertTrue(Files.readString(CONFIG).contains("\"cooldownSeconds\": 10"));
        assertEquals(TO_STEVE, run(server, "as Steve coords").get(0));
    }

    @Test
    void globalShareReachesEveryOnlinePlayer() throws Exception {
        assertEquals(List.of(TO_STEVE, "[Alex] [CoordShare]" + STEVE_AT),
                run(start(null), "as Steve coords"));
    }

    @Test
    void directShareFindsTargetIgnoringCase() throws Exception {
        assertEquals(List.of("[Steve] [CoordShare] Alex shared their coordinates: X: 0 Y: 70 Z: 5",
                "[Alex] [CoordShare] Coordinates sent to Steve."), run(start(null), "as Alex coords sTEVE"));
    }

    @Test
    void cooldownIsSharedByBothForms() throws Exception {
        // The first coords prints twice, to Steve and to Alex. The wait notice is therefore the
        // third line, index 2.
        assertEquals("[Steve]" + WAIT,
                run(start(null), "as Steve coords", "as Steve coords Alex").get(2));
    }

    @Test
    void configChangesGivenFieldsAndKeepsDefaults() throws Exception {
        MinecraftServer server = start("{\"prefix\": \"<{player}>\", \"cooldownSeconds\": 0}");
        List<String> output = run(server, "as Steve coords", "as Steve coords Alex");
        // The broadcast fills indexes 0 and 1. The direct share then prints Alex's notice at index
        // 2 and Steve's confirmation at index 3. A zero cooldown lets the second command run at
        // all.
        assertEquals(List.of("[Steve] <Steve>" + STEVE_AT, "[Steve] <Steve> Coordinates sent to Alex."),
                List.of(output.get(0), output.get(3)));
    }

    @Test
    void consoleIsRefusedInBothForms() throws Exception {
        String refused = "[Server] [CoordShare] Only players can use this command.";
        // Lines starting with neither join nor as run with no player, so replies go to the
        // console.
        assertEquals(List.of(refused, refused), run(start(null), "coords", "coords Steve"));
    }

    @Test
    void refusedTargetOrDisabledShareStillStartsCooldown() throws Exception {
        MinecraftServer server = start("{\"globalShareEnabled\": false}");
        // Each command prints one line. A refused target or a disabled broadcast still starts the
        // cooldown, so the next command from that player gets the wait notice.
        assertEquals(List.of("[Steve] [CoordShare] Player NoBody is not online.",
                "[Steve]" + WAIT,
                "[Alex] [CoordShare] Global coordinate sharing is disabled.",
                "[Alex]" + WAIT),
                run(server, "as Steve coords NoBody", "as Steve coords", "as Alex coords", "as Alex coords Steve"));
    }

    @Test
    void nullPrefixBecomesEmpty() throws Exception {
        // A null prefix is treated as empty, which leaves two spaces after the bracket.
        assertEquals("[Steve] " + STEVE_AT, run(start("{\"prefix\": null}"), "as Steve coords").get(0));
    }

    @Test
    void emptyConfigGivesDefaultsAndStaysEmpty() throws Exception {
        MinecraftServer server = start("");
        assertEquals(TO_STEVE, run(server, "as Steve coords").get(0));
        assertEquals("", Files.readString(CONFIG));
    }

    @Test
    void malformedConfigIsKeptAndDefaultsUsed() throws Exception {
        // The JSON is cut off after the key, so it cannot be parsed.
        MinecraftServer server = start("{\"prefix\": ");
        assertEquals("{\"prefix\": ", Files.readString(CONFIG));
        assertEquals(TO_STEVE, run(server, "as Steve coords").get(0));
    }
}
