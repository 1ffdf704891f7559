// Stand-in for Bukkit's player interaction event.
package org.bukkit.event.player;

import lombok.Value;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

@Value
public class PlayerInteractEvent {
    Player player;
    Action action;
}
