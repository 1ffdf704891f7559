/*
 * Handles bare /ping: a player sender triggers a ping from their own line of sight through the
 * plugin, and any other sender gets a red error message.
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
public final class PingCommand implements Command<CommandSourceStack> {
    @EqualsAndHashCode.Exclude
    @ToString.Exclude
    private final Bootstrapper bootstrapper;

    @Override
    public int run(CommandContext<CommandSourceStack> context) {
        var sender = context.getSource().getSender();
        if (sender instanceof Player player) {
            if (this.bootstrapper.getPlugin()
                    .ping(player)) return 1;
            sender.sendMessage(Component.text("No pingable target was found", NamedTextColor.RED));
            return 0;
        } else sender.sendMessage(Component.text("This command is only available to players", NamedTextColor.RED));
        return 0;
    }
}
