// Stand-in for Paper's registrar and Brigadier's literal nodes; the registrar is the root.
package io.papermc.paper.command.brigadier;

import com.mojang.brigadier.Command;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import lombok.RequiredArgsConstructor;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.bukkit.command.CommandSender;

@Setter
@Accessors(fluent = true, chain = true)
@RequiredArgsConstructor
public class Commands {
    private final String                        name;
    private final Map<String, Commands>         children = new HashMap<>();
    private       Predicate<CommandSourceStack> requires = source -> true;
    private       Command<CommandSourceStack>   executes;

    public static Commands literal(String name) {
        return new Commands(name);
    }

    public Commands then(Commands child) {
        this.children.put(child.name, child);
        return this;
    }

    public Commands build() {
        return this;
    }

    public void register(Commands node) {
        this.then(node);
    }

    /**
     * An unknown word or a failed requires check returns 0 here, where Brigadier's dispatcher
     * throws a CommandSyntaxException.
     */
    public int dispatch(CommandSender sender, String line) {
        CommandSourceStack source = () -> sender;
        var                node   = this;
        for (var word : line.split(" ")) {
            node = node.children.get(word);
            if (node == null || !node.requires.test(source)) return 0;
        }
        return node.executes.run(() -> source);
    }
}
