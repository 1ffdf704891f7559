/*
 * Drives the plugin through the stub server and checks what the stub world and senders print to
 * standard output. Each test gets a fresh temporary data folder, and start redirects System.out
 * into the console buffer before loading the plugin. The tests then dispatch ping commands or fire
 * left-click events, advance ticks, and compare the captured text. Calling start again inside a
 * test reloads the plugin from the same folder, so it can check whether the toggle state survives
 * in config.yml.
 */
package com.evvira.pings;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.UUID;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;

public class WorldPingTest {
    @Rule
    public final  TemporaryFolder       folder  = new TemporaryFolder();
    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private final Player                player  = new Player(new UUID(0, 1), new World());
    private       Server                server;

    @Before
    public void start() {
        System.setOut(new PrintStream(this.console));
        this.player.setOp(true);
        // Default hit used for pings when no entity hit is set; 8.5, 64, -3.5 floors to the block
        // position 8, 64, -4 in the click test.
        this.player.setBlock(new RayTraceResult(new Vector(8.5, 64, -3.5)));
        this.server = new Server();
        this.server.setDataFolder(this.folder.getRoot());
        this.server.load();
    }

    private void tick(int ticks) {
        for (var tick = 0; tick < ticks; tick++) this.server.tick();
    }

    /**
     * Clears the buffer first, so the returned text holds only this command's output, trimmed of
     * the trailing newline.
     */
    private String run(CommandSender sender, String line) {
        this.console.reset();
        this.server.registrar().dispatch(sender, line);
        return this.console.toString().trim();
    }

    /**
     * Fires the same left-click twice with the given ticks between, then runs one more tick so
     * output produced by the tick handler is captured too.
     */
    private String clickTwice(int ticksBetween) {
        var click = new PlayerInteractEvent(this.player, Action.LEFT_CLICK_AIR);
        this.console.reset();
        this.server.callEvent(click);
        this.tick(ticksBetween);
        this.server.callEvent(click);
        this.tick(1);
        return this.console.toString().trim();
    }

    @Test
    public void pingMarksTheEntitySeenForAHundredTicks() {
        // The entity hit is set, so the ping marks 1.5, 70, 2.25 and not the default block hit.
        this.player.setEntity(new RayTraceResult(new Vector(1.5, 70, 2.25)));
        this.server.registrar().dispatch(this.player, "ping");
        this.tick(150);
        var spark = "20 ELECTRIC_SPARK at 1.5 70.0 2.25\n";
        // 150 ticks give exactly 100 spark lines, so the marker ends on its own; the sound comes
        // after the first spark, and its block position floors 1.5 and 2.25 to 1 and 2.
        assertEquals(spark + "minecraft:entity.tnt.primed at Position[x=1, y=70, z=2]\n" + spark.repeat(99), this.console.toString());
    }

    @Test
    public void pingIsRefusedWithoutTargetPlayerOrPermission() {
        var console = new CommandSender();
        console.setOp(true);
        // With neither an entity nor a block hit, the player has nothing to ping.
        this.player.setBlock(null);
        assertEquals("No pingable target was found", this.run(this.player, "ping"));
        assertEquals("This command is only available to players", this.run(console, "ping"));
        assertEquals("This command is only available to players", this.run(console, "ping toggle"));
        this.player.setOp(false);
        // A non-op player fails the stub's requires check, so dispatch returns 0 and prints
        // nothing.
        assertEquals("", this.run(this.player, "ping"));
    }

    @Test
    public void toggleTurnsClickPingsOffAndOnAcrossStarts() {
        assertEquals("Pings have been disabled", this.run(this.player, "ping toggle"));
        // Reloads the plugin from the same folder, so the disabled state must have been saved to
        // config.yml.
        this.start();
        this.tick(30);
        this.player.setSneaking(true);
        assertEquals("", this.clickTwice(0));
        assertEquals("Pings have been enabled", this.run(this.player, "ping toggle"));
        this.player.setSneaking(false);
        // Pings are enabled, but a player who is not sneaking gets no ping.
        assertEquals("", this.clickTwice(0));
        this.player.setSneaking(true);
        // Sneaking and enabled, yet two clicks 21 ticks apart still give nothing.
        assertEquals("", this.clickTwice(21));
        this.player.setOp(false);
        assertEquals("", this.clickTwice(20));
        this.player.setOp(true);
        // Op, sneaking and back-to-back clicks: one ping at the block hit.
        assertEquals("20 ELECTRIC_SPARK at 8.5 64.0 -3.5\nminecraft:entity.tnt.primed at Position[x=8, y=64, z=-4]", this.clickTwice(0));
    }
}
