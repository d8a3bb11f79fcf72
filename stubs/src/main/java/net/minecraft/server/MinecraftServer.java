// Stands in for the Minecraft dedicated server with Fabric on it: it loads the mods named in each
// fabric.mod.json on the classpath, hands a command dispatcher to the registration callbacks, then
// runs the lines typed on standard input.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

public class MinecraftServer {

    /** Every line printed, for the tests. */
    public final List<String> output = new ArrayList<>();
    private final class_3324 players = new class_3324();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public MinecraftServer() throws Exception {
        ClassLoader loader = MinecraftServer.class.getClassLoader();
        for (URL manifest : Collections.list(loader.getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(manifest.openStream(), StandardCharsets.UTF_8)) {
                JsonObject manifestJson = JsonParser.parseReader(reader).getAsJsonObject();
                for (JsonElement entrypoint : manifestJson.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                    Class<?> type = Class.forName(entrypoint.getAsString(), true, loader);
                    ((ModInitializer) type.getDeclaredConstructor().newInstance()).onInitialize();
                }
            }
        }
        for (CommandRegistrationCallback callback : CommandRegistrationCallback.EVENT.listeners()) {
            callback.register(dispatcher, null, null);
        }
    }

    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) server.handle(line);
    }

    /**
     * Runs one typed line: "join <name> <x> <y> <z>", "as <name> <command>", or else a command from
     * the console. Errors go to whoever typed the line, and the server goes on.
     */
    public void handle(String line) {
        String[] words = line.split(" ", 3);
        class_2168 source = new class_2168(this, null);
        try {
            if (words[0].equals("join") && words.length == 3) {
                String[] position = words[2].split(" ");
                players.method_14571().add(new class_3222(this, words[1], Integer.parseInt(position[0]),
                        Integer.parseInt(position[1]), Integer.parseInt(position[2])));
            } else if (words[0].equals("as") && words.length == 3) {
                class_3222 player = players.method_14571().stream()
                        .filter(p -> p.method_5477().getString().equals(words[1])).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException(words[1] + " is not online"));
                source = new class_2168(this, player);
                dispatcher.execute(words[2], source);
            } else {
                dispatcher.execute(line, source);
            }
        } catch (RuntimeException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        }
    }

    public class_3324 method_3760() {
        return players;
    }

    public void print(String line) {
        output.add(line);
        System.out.println(line);
    }
}
