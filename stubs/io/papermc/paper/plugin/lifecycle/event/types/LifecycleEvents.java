// Stand-in for Paper's lifecycle event types.
package io.papermc.paper.plugin.lifecycle.event.types;

public enum LifecycleEvents {
    COMMANDS
}
