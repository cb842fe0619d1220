/*
 * Drives the plug-in through StandInServer with typed lines and checks the text it prints. Each
 * test calls start, which may first write config.yml into the temporary folder, then enables the
 * plug-in from the test class path, joins Steve and gives him a finder before running the test's
 * own lines. run empties the captured output first, so each call returns only what its own lines
 * printed. The cases cover written defaults, admin help, giving and dropping when full, reload,
 * right and left clicks, the click delay and clicks that must do nothing.
 */
package BralaRen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

class BralaRenTest {

    /**
     * A new empty folder for each test, used as the plugins folder; the tests expect the plug-in's
     * files under BralaRen in it, so no config carries over between tests.
     */
    @TempDir
    Path folder;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private StandInServer server;

    private Path config() {
        return folder.resolve("BralaRen/config.yml");
    }

    // Enables the plug-in as the server does, after writing config.yml unless null; Steve gets a finder.
    private String start(String config, String... lines) throws Exception {
        // Written before enabling, so the plug-in's first read of config.yml already sees the
        // edited values.
        if (config != null) Files.write(Files.createDirectories(folder.resolve("BralaRen")).resolve("config.yml"), config.getBytes());
        server = new StandInServer(new PrintStream(output, true));
        server.enable(getClass().getClassLoader(), folder.toFile());
        // The output of these setup lines is thrown away by the next run call.
        run("join Steve", "bralaren give Steve");
        return run(lines);
    }

    private String run(String... lines) {
        output.reset();
        // server.run catches a failing line and prints its error, so a failure shows up in the
        // returned text instead of throwing here.
        for (String line : lines) server.run(line.split(" "));
        return output.toString();
    }

    @Test
    void enableWritesDefaultsAndKeepsEdits() throws Exception {
        // The edited ClickDelay must stay first, with the missing defaults written after it.
        start("ClickDelay: -1\n");
        String config = new String(Files.readAllBytes(config()));
        assertTrue(config.startsWith("ClickDelay: -1\nPrefix: '&7[&cStructure Finder&7] '\nMessages:\n  ItemName: '&6Structure Finder'\n"));
        assertTrue(config.endsWith("  pillager_outpost:\n    Name: '&cPillager Outpost'\n"));
    }

    @Test
    void helpOnlyForAdmins() throws Exception {
        // Steve is not an op, so he gets no help; the third word in join Alex op makes Alex one.
        assertEquals("[Alex] /bralaren give <player> | Give Structure Finder\n[Alex] /bralaren reload | Reload the configuration\n",
                start(null, "as Steve bralaren", "join Alex op", "as Alex bralaren"));
    }

    @Test
    void give() throws Exception {
        assertTrue(start(null, "join Alex", "bralaren give Alex", "inv Alex").startsWith("[console] [Structure Finder] Alex received 1x ( Structure Finder )\n[Alex] 1x COMPASS Structure Finder\n[Alex] at"));
        // Player lookup takes the whole name, so Ste does not match Steve.
        assertEquals("[console] [Structure Finder] Ste is not online!\n", run("bralaren give Ste"));
        // Steve starts with one finder; 2303 more make 2304 = 36 slots × 64, a full inventory, so
        // the next one is dropped at his spot 0, 64, 0.
        for (int i = 1; i < 36 * 64; i++) run("bralaren give Steve");
        assertTrue(run("bralaren give Steve").startsWith("[world] dropped 1x COMPASS Structure Finder at 0.0, 64.0, 0.0\n"));
    }

    @Test
    void reloadReadsEditedFile() throws Exception {
        start(null);
        // Reload is expected to print its first line with the old prefix and its second with the
        // edited one.
        Files.write(config(), new String(Files.readAllBytes(config())).replace("&cStructure Finder", "Finder").getBytes());
        assertEquals("[console] [Structure Finder] Reloading the configuration..\n[console] [Finder] Reloading complete.\n", run("bralaren reload"));
    }

    @Test
    void rightClickLocatesNearest() throws Exception {
        // Of the two mineshafts, the one 100 blocks from Steve at 0, 64, 0 is nearer and wins.
        assertEquals("[Steve compass] 100.0, 64.0, 0.0\n[Steve ACTION_BAR] Your Compass is pointing to the Mineshaft Structure, its 100 away.\n",
                start(null, "structure mineshaft 300 64 0", "structure mineshaft 100 64 0", "click Steve right"));
    }

    @Test
    void rightClickKeepsToRadiusAndUnexplored() throws Exception {
        // x = 200 lies in chunk 12, beyond the 10-chunk radius, so the click prints nothing.
        assertEquals("", start("SearchRadius: 10\nDoOnlyFindUnExploredStructures: true\nClickDelay: -1\n", "structure mineshaft 200 64 0", "click Steve right"));
        // The explored mineshaft at 100 is skipped and 150 lies in chunk 9, inside the radius; the
        // extra word makes this a block click.
        assertTrue(run("structure mineshaft 100 64 0 explored", "structure mineshaft 150 64 0", "click Steve right block").startsWith("[Steve compass] 150.0"));
    }

    @Test
    void leftClickSwitchesAndWraps() throws Exception {
        assertEquals("[Steve ACTION_BAR] Your Compass switched to Village Structure.\n", start("ClickDelay: -1\n", "click Steve left block"));
        // There are 15 types: the first click reached index 1 and these 13 clicks reach 14, the
        // last, so the next click wraps to mineshaft.
        for (int i = 2; i < 15; i++) run("click Steve left");
        assertTrue(run("click Steve left").contains("to Mineshaft Structure."));
    }

    @Test
    void clicksWithinDelayIgnored() throws Exception {
        // Within the default delay, the left click adds nothing to the right click's two lines;
        // then Alex's give and left click print one line each, and his right click is ignored.
        assertEquals(2, start(null, "structure mineshaft 100 64 0", "structure village 50 64 0", "click Steve right", "click Steve left").split("\n").length);
        assertEquals(2, run("join Alex", "bralaren give Alex", "click Alex left", "click Alex right").split("\n").length);
    }

    @Test
    void emptyHandOrTwoFindersDoNothing() throws Exception {
        // With the give's console line removed, nothing may remain: Alex's hand is empty, and
        // Steve's second finder stacks into slot 0 as an amount of 2.
        assertEquals("", start(null, "structure mineshaft 100 64 0", "join Alex", "click Alex right", "bralaren give Steve", "click Steve right").replaceFirst(".*\n", ""));
    }

}
