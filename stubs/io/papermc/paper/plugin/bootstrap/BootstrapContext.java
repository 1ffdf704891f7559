// Stand-in for Paper's bootstrap context: the server manages the lifecycle.
package io.papermc.paper.plugin.bootstrap;

import org.bukkit.Server;

public interface BootstrapContext extends PluginProviderContext {
    Server getLifecycleManager();
}
