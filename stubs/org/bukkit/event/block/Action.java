// Stand-in for Bukkit's interaction actions.
package org.bukkit.event.block;

public enum Action {
    LEFT_CLICK_AIR
}
