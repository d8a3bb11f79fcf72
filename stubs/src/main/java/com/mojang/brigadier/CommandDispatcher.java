// Stands in for Brigadier's CommandDispatcher: it holds the registered command tree and runs typed
// input through it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {

    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", false);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    /**
     * Splits the input into words, walks the tree one word a node and runs the last node's command.
     * Input that matches no node, or ends on a node without a command, throws.
     */
    public int execute(String input, S source) {
        ArgumentBuilder<S> node = root;
        Map<String, String> arguments = new HashMap<>();
        for (String word : input.split(" ")) {
            if (node == null) break;
            ArgumentBuilder<S> next = node.children.get(word);
            if (next == null || next.argument) {
                next = node.children.values().stream().filter(c -> c.argument).findFirst().orElse(null);
            }
            if (next != null && next.argument) arguments.put(next.name, word);
            node = next;
        }
        if (node == null || node.command == null) {
            throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
