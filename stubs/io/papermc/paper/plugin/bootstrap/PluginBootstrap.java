// Stand-in for Paper's plugin bootstrapper.
package io.papermc.paper.plugin.bootstrap;

import org.bukkit.plugin.java.JavaPlugin;

public interface PluginBootstrap {
    void bootstrap(BootstrapContext context);

    JavaPlugin createPlugin(PluginProviderContext context);
}
