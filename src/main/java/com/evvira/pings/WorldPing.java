/*
 * Turns a player's aim into a temporary world marker. A sneaking double left-click into air, or
 * PingCommand, calls ping, which checks permission, ray traces and queues a PingEmitter. Every
 * server tick start drops expired emitters and emits the rest. Per-player on/off flags are loaded
 * from the config on enable and written back by savePlayers.
 */
package com.evvira.pings;

import com.destroystokyo.paper.event.server.ServerTickStartEvent;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import lombok.Getter;
import lombok.NonNull;
import lombok.RequiredArgsConstructor;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;

@Getter
@RequiredArgsConstructor
public class WorldPing extends JavaPlugin implements Listener {
    private final Bootstrapper bootstrapper;

    private final Map<UUID, @NonNull Boolean> byInteraction = new ConcurrentHashMap<>();
    private final Map<UUID, @NonNull Integer> lastInteract   = new ConcurrentHashMap<>();
    private final Collection<PingEmitter>     emitters       = new HashSet<>();

    @Override
    public void onEnable() {
        // Each key under the section is a player UUID string with a boolean value. A key that is
        // not a valid UUID makes UUID.fromString throw IllegalArgumentException, which ends the
        // loading loop.
        var section = this.getConfig().getConfigurationSection("players.by-interaction");
        if (section != null) for (var key : section.getKeys(false)) {
            var uuid  = UUID.fromString(key);
            var state = section.getBoolean(key);
            this.byInteraction.put(uuid, state);
        }
        this.getServer()
                .getPluginManager()
                .registerEvents(this, this);
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        var player = event.getPlayer();
        if (!player.isSneaking() || event.getAction() != Action.LEFT_CLICK_AIR) return;

        var uuid = player.getUniqueId();
        if (!this.byInteraction.getOrDefault(uuid, true)) return;
        // a ping needs two sneaking left-clicks within 20 ticks
        var lastTick = this.lastInteract.getOrDefault(uuid, 0);
        var tick     = this.getServer().getCurrentTick();
        this.lastInteract.put(uuid, tick);
        // The current tick is stored before the gap check, so each qualifying click becomes the
        // reference for the next one. Clicks at ticks 500 and 515 differ by 15 and ping; a later
        // click at 540 is 25 after 515 and does not.
        if (tick - lastTick > 20) return;

        this.ping(player);
    }

    @EventHandler
    public void onServerTickStart(ServerTickStartEvent event) {
        var tick = event.getTickNumber();
        // Pruning before emitting means an emitter fires on every tick up to and including
        // untilTick. One created at tick 1000 lasts until 1100 and is dropped at 1101.
        this.emitters.removeIf(emitter -> emitter.getUntilTick() < tick);
        this.emitters.forEach(PingEmitter::emit);
    }

    public boolean ping(Player fromPlayer) {
        if (!fromPlayer.isOp() && !fromPlayer.hasPermission("ping.use")) return false;

        // The range is the server view distance in chunks times 16 blocks, capped at 120: a view
        // distance of 6 gives 96, while 10 gives 160, which is cut to 120. Entities are traced
        // first, and blocks only when no entity is hit.
        var viewDistance = Math.min(120, this.getServer().getViewDistance() * 16);
        var trace        = fromPlayer.rayTraceEntities(viewDistance);
        if (trace == null) trace = fromPlayer.rayTraceBlocks(viewDistance);
        if (trace == null) return false;

        var vector = trace.getHitPosition();
        this.emitters.add(new PingEmitter(new Location(fromPlayer.getWorld(),
                                                       vector.getX(),
                                                       vector.getY(),
                                                       vector.getZ()),
                                          this.getServer()
                                                  .getCurrentTick() + 100));
        return true;
    }

    public void savePlayers() {
        var config  = this.getConfig();
        var section = config.isConfigurationSection("players.by-interaction")
                ? config.getConfigurationSection("players.by-interaction")
                : config.createSection("players.by-interaction");
        if (section != null) for (var entry : this.byInteraction.entrySet())
            section.set(entry.getKey().toString(), entry.getValue());
        this.saveConfig();
    }
}
