/*
 * Checks the plug-in only through its printed output and the files it leaves: a test may first
 * write a config.yml, then runs one batch of console lines and matches text. Each run call builds
 * a new Server, so the plug-in loads, enables and disables once per call and no state crosses
 * runs.
 */
package me.syvano.pvpcleanup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

//  Runs the plug-in in the stand-in server, as a server loads it, with console lines
public class PvPCleanupTest {
    /**
     * Version 0 is below the 1 written on enable, so loading this file brings on the backup and
     * replacement.
     */
    private static final String OLD_CONFIG = "prefix: ''\nitems: [dirt, Stone]\nremoveEnchantedItems: true\nCONFIG_VERSION: 0\n";

    /**
     * JUnit makes a new directory for each test, so the plug-in's data folder starts empty.
     */
    @TempDir
    File plugins;

    private String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Input ends after the last line, which disables the plug-in even without a stop line.
        new Server(this.plugins, new PrintStream(out, true)).run(new BufferedReader(new StringReader(String.join("\n", lines))));
        return out.toString();
    }

    private Path config() throws Exception {
        Path config = this.plugins.toPath().resolve("PvPCleanup/config.yml");
        Files.createDirectories(config.getParent());
        return config;
    }

    @Test
    public void enableWritesConfigAndRegistersCommand() throws Exception {
        assertTrue(this.run("pvpcleanup").startsWith("[PvPCleanup] Enabled!\n[PvPCleanup] Use /pvpcleanup help"));
        assertTrue(new String(Files.readAllBytes(this.config())).contains("CONFIG_VERSION: 1"));
    }

    @Test
    public void outdatedConfigIsBackedUpAndReplaced() throws Exception {
        Files.write(this.config(), OLD_CONFIG.getBytes());
        assertTrue(this.run().contains("Your config.yml is outdated"));
        File[] backups = this.plugins.toPath().resolve("PvPCleanup").toFile().listFiles((dir, name) -> name.startsWith("config_backup_"));
        // The backup holds the old bytes unchanged.
        assertEquals(OLD_CONFIG, new String(Files.readAllBytes(backups[0].toPath())));
        assertTrue(new String(Files.readAllBytes(this.config())).contains("CONFIG_VERSION: 1"));
    }

    @Test
    public void deathDropsLoseListedItemsUnlessExempt() throws Exception {
        // Expected: Steve loses GOLDEN_APPLE and the plain DIAMOND_SWORD. Alex, holding
        // pvpcleanup.bypass, and Nether, in world_nether, both keep ARROW. After toggle, Steve
        // keeps ARROW too.
        String out = this.run("join Steve world", "join Alex world pvpcleanup.bypass", "join Nether world_nether",
                "die Steve GOLDEN_APPLE DIAMOND_SWORD DIAMOND_SWORD* DIRT", "die Alex ARROW", "die Nether ARROW",
                "pvpcleanup toggle", "die Steve ARROW");
        assertTrue(out.contains("Steve drops [DIAMOND_SWORD*, DIRT]\nAlex drops [ARROW]\nNether drops [ARROW]\n"), out);
        assertTrue(out.contains("Steve drops [ARROW]"), out);
    }

    //  The outdated config stays loaded until reload reads the bundled one written in its place
    @Test
    public void listAndReloadFollowConfig() throws Exception {
        Files.write(this.config(), OLD_CONFIG.getBytes());
        // With the old list [dirt, Stone], DIRT* and STONE are removed despite the difference in
        // case. After reload DIRT is no longer listed, so DIRT* stays while GOLDEN_APPLE goes.
        String out = this.run("pvpcleanup list", "join Steve world", "die Steve DIRT* STONE BOW",
                "pvpcleanup reload", "pvpcleanup list", "die Steve DIRT* GOLDEN_APPLE");
        assertTrue(out.contains("Items to Cleanup: [dirt, Stone]\nSteve drops [BOW]\n"), out);
        assertTrue(out.contains("Items to Cleanup: [GLASS_BOTTLE, ARROW, GOLDEN_APPLE, DIAMOND_SWORD]\nSteve drops [DIRT*]\n"), out);
    }

    @Test
    public void toggleFlipsAndNeedsPermission() throws Exception {
        String out = this.run("join Steve world pvpcleanup.bypass", "as Steve pvpcleanup toggle", "as Steve pvpcleanup list",
                "as Steve pvpcleanup reload", "pvpcleanup toggle", "pvpcleanup TOGGLE");
        // A split gives one more piece than there are matches, so 4 means all three of Steve's
        // commands are refused despite the bypass permission.
        assertEquals(4, out.split("Steve: .* You do not have permission to do this!\n", -1).length, out);
        // The upper-case TOGGLE works too, flipping the state back.
        assertTrue(out.contains("Toggled: False\n[PvPCleanup] Toggled: True"), out);
    }

    @Test
    public void infoAndHelpShowPluginYml() throws Exception {
        String out = this.run("pvpcleanup info", "pvpc help");
        assertTrue(out.contains("Version: 1.0\nAuthor: Syvano\nWebsite: https://example.com/pvpcleanup"), out);
        // Help invoked through the pvpc alias prints its command lines with /pvpc.
        assertTrue(out.contains("Aliases: [pvpc]\n  /pvpc toggle"), out);
    }

    @Test
    public void otherArgumentsGetUsageHint() throws Exception {
        String out = this.run("pvpcleanup list all", "pvpcleanup nope");
        // Three pieces mean both lines got the hint.
        assertEquals(3, out.split("Use /pvpcleanup help for a list of commands.\n", -1).length, out);
    }

    @Test
    public void stopDisables() throws Exception {
        assertTrue(this.run("stop", "pvpcleanup toggle").endsWith("[PvPCleanup] Disabled!\n"));
    }
}
