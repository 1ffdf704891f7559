// Stand-in for Paper's plugin provider context.
package io.papermc.paper.plugin.bootstrap;

public interface PluginProviderContext {
}
