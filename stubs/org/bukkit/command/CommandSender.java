// Stand-in for Bukkit's command sender: messages go to the console.
package org.bukkit.command;

import lombok.Getter;
import lombok.Setter;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

@Getter
@Setter
public class CommandSender {
    private boolean op;

    public void sendMessage(Component message) {
        System.out.println(PlainTextComponentSerializer.plainText().serialize(message));
    }

    /**
     * Ignores the permission name and returns the op flag; Bukkit checks the sender's permissions.
     */
    public boolean hasPermission(String permission) {
        return this.op;
    }
}
