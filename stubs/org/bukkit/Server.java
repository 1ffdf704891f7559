// Stand-in for Paper's server: loads the plugin, runs commands, events and ticks.
package org.bukkit;

import com.destroystokyo.paper.event.server.ServerTickStartEvent;

import io.papermc.paper.command.brigadier.Commands;
import io.papermc.paper.plugin.bootstrap.BootstrapContext;
import io.papermc.paper.plugin.bootstrap.PluginBootstrap;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import lombok.Getter;
import lombok.Setter;
import lombok.SneakyThrows;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

@Getter
@Setter
public class Server {
    private final Commands       commands     = Commands.literal("");
    private final List<Listener> listeners    = new ArrayList<>();
    /**
     * Fixed at 10 here; Bukkit's getViewDistance returns the server's configured view distance.
     */
    private final int            viewDistance = 10;
    private       int            currentTick;
    private       File           dataFolder   = new File("plugins/WorldPing");

    public static void main(String[] args) {
        var server = new Server();
        var player = new Player(new UUID(0, 1), new World());
        player.setOp(true);
        player.setBlock(new RayTraceResult(new Vector(8.5, 64, -3.5)));
        server.load();
        for (var line : args) server.registrar().dispatch(player, line);
        server.tick();
    }

    @SneakyThrows
    public void load() {
        Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/paper-plugin.yml"));
        BootstrapContext    context     = () -> this;
        var bootstrapper = (PluginBootstrap) Class.forName(description.get("bootstrapper")).getConstructor().newInstance();
        bootstrapper.bootstrap(context);
        var plugin = bootstrapper.createPlugin(context);
        var file   = new File(this.dataFolder, "config.yml");
        plugin.setServer(this);
        plugin.setConfig(new ConfigurationSection(file.exists() ? new Yaml().load(Files.readString(file.toPath())) : new LinkedHashMap<>()));
        plugin.onEnable();
    }

    /**
     * Runs the handler at once with this server and ignores the event type, unlike Paper, which
     * stores the handler and calls it later with a registrar event.
     */
    public void registerEventHandler(LifecycleEvents type, Consumer<Server> handler) {
        handler.accept(this);
    }

    public Commands registrar() {
        return this.commands;
    }

    public Server getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        this.listeners.add(listener);
    }

    @SneakyThrows
    public void callEvent(Object event) {
        for (var listener : this.listeners)
            for (var method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                    method.invoke(listener, event);
    }

    public void tick() {
        this.callEvent(new ServerTickStartEvent(++this.currentTick));
    }
}
