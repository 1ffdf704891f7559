/*
 * Handles /ping toggle: it flips the calling player's flag in the plugin's byInteraction map,
 * reports the new state in colour and persists all flags to the config straight away.
 */
package com.evvira.pings;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;

import io.papermc.paper.command.brigadier.CommandSourceStack;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;

import org.bukkit.entity.Player;

@Data
public final class PingToggleCommand implements Command<CommandSourceStack> {
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private final Bootstrapper bootstrapper;

    @Override
    public int run(CommandContext<CommandSourceStack> context) {
        var byInteraction = this.bootstrapper.getPlugin().getByInteraction();
        var sender        = context.getSource().getSender();
        if (sender instanceof Player player) {
            var uuid  = player.getUniqueId();
            // A player with no entry counts as enabled, so the first toggle stores false: the
            // missing entry reads as true, is negated to false and is reported as disabled.
            var state = !byInteraction.getOrDefault(uuid, true);
            byInteraction.put(uuid, state);
            sender.sendMessage(Component.text("Pings have been ", NamedTextColor.YELLOW)
                                       .append(Component.text(state ? "enabled" : "disabled",
                                                              state ? NamedTextColor.GREEN : NamedTextColor.RED)));
            // Saving on every toggle keeps the flag across restarts, and onEnable reads it back
            // from the same config path.
            this.bootstrapper.getPlugin().savePlayers();
            return 1;
        } else sender.sendMessage(Component.text("This command is only available to players", NamedTextColor.RED));
        return 0;
    }
}
