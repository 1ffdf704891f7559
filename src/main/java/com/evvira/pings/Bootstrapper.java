/*
 * Registers the /ping command tree during Paper's bootstrap phase and creates the WorldPing
 * plugin. The two command handlers are built up front with a reference back to this object, and
 * they reach the plugin through it when a command runs.
 */
package com.evvira.pings;

import io.papermc.paper.command.brigadier.Commands;
import io.papermc.paper.plugin.bootstrap.BootstrapContext;
import io.papermc.paper.plugin.bootstrap.PluginBootstrap;
import io.papermc.paper.plugin.bootstrap.PluginProviderContext;
import io.papermc.paper.plugin.lifecycle.event.types.LifecycleEvents;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.jspecify.annotations.NonNull;

@Getter
@EqualsAndHashCode
@ToString
public final class Bootstrapper implements PluginBootstrap {
    private final PingCommand       pingCommand       = new PingCommand(this);
    private final PingToggleCommand pingToggleCommand = new PingToggleCommand(this);
    private       WorldPing         plugin;

    @Override
    public void bootstrap(@NonNull BootstrapContext context) {
        // Bare /ping runs PingCommand and /ping toggle runs PingToggleCommand. The ping.use
        // requirement on the root node also gates the toggle child, which is only reachable
        // through the root.
        context.getLifecycleManager()
                .registerEventHandler(LifecycleEvents.COMMANDS, event -> event.registrar()
                        .register(Commands.literal("ping")
                                          .requires(cs -> cs.getSender()
                                                  .hasPermission("ping.use"))
                                          .then(Commands.literal("toggle")
                                                        .executes(pingToggleCommand))
                                          .executes(pingCommand)
                                          .build()));
    }

    @Override
    public @NonNull WorldPing createPlugin(@NonNull PluginProviderContext context) {
        // The instance is stored before it is returned, because both command handlers read it
        // through getPlugin() at run time.
        return this.plugin = new WorldPing(this);
    }
}
