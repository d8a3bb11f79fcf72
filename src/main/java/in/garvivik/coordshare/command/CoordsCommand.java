/*
 * Registers a "coords" command with two forms: with no argument it sends the sender's integer
 * X/Y/Z to the server's player list, and with a one-word "player" argument it sends them to one
 * online player and a confirmation to the sender. Each form first refuses a source that is not a
 * player, then applies the per-player cooldown, and then fills message templates from the current
 * config through format. Both forms share one cooldown map keyed by player UUID, so using one form
 * also starts the cooldown for the other. Handlers return 1 on success and 0 on refusal.
 */
package in.garvivik.coordshare.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import in.garvivik.coordshare.CoordShare;
import in.garvivik.coordshare.config.CoordShareConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class CoordsCommand {

    /**
     * Holds the time in epoch milliseconds of each player's last accepted use. An entry is written
     * only when a use passes the cooldown.
     */
    private static final Map<UUID, Long> LAST_USE_MS = new ConcurrentHashMap<>();

    private CoordsCommand() {}

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
                class_2170.method_9247("coords")
                        .executes(CoordsCommand::executeGlobal)
                        .then(
                                class_2170.method_9244("player", StringArgumentType.word())
                                        .executes(CoordsCommand::executeDirect)
                        )
        );
    }

    private static int executeGlobal(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        CoordShareConfig config = CoordShare.CONFIG.get();

        class_3222 sender = source.method_44023();
        if (sender == null) {
            source.method_9213(class_2561.method_43470(format(config.onlyPlayersMessage, config, Map.of())));
            return 0;
        }

        // The cooldown is checked and recorded before the enabled flag, so a use refused because
        // global sharing is off still starts the cooldown.
        if (checkCooldown(sender, source, config) == 0) return 0;

        if (!config.globalShareEnabled) {
            source.method_9213(class_2561.method_43470(format(config.globalShareDisabledMessage, config, Map.of())));
            return 0;
        }

        int x = sender.method_31477();
        int y = sender.method_31478();
        int z = sender.method_31479();

        Map<String, String> vars = Map.of(
                "player", sender.method_5477().getString(),
                "x", Integer.toString(x),
                "y", Integer.toString(y),
                "z", Integer.toString(z)
        );

        String msg = format(config.globalCoordsMessage, config, vars);
        source.method_9211().method_3760().method_43514(class_2561.method_43470(msg), false);
        return 1;
    }

    private static int executeDirect(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        CoordShareConfig config = CoordShare.CONFIG.get();

        class_3222 sender = source.method_44023();
        if (sender == null) {
            source.method_9213(class_2561.method_43470(format(config.onlyPlayersMessage, config, Map.of())));
            return 0;
        }

        // The cooldown is recorded before the target lookup, so a name that matches no online
        // player still uses up the sender's cooldown.
        if (checkCooldown(sender, source, config) == 0) return 0;

        String targetName = StringArgumentType.getString(context, "player");
        // The name is matched without regard to case, and the first match in the player list wins.
        class_3222 target = getOnlinePlayerByName(source, targetName);
        if (target == null) {
            Map<String, String> vars = Map.of("target", targetName);
            source.method_9213(class_2561.method_43470(format(config.playerNotOnlineMessage, config, vars)));
            return 0;
        }

        int x = sender.method_31477();
        int y = sender.method_31478();
        int z = sender.method_31479();

        Map<String, String> vars = new HashMap<>();

        vars.put("player", sender.method_5477().getString());
        vars.put("target", target.method_5477().getString());
        vars.put("x", Integer.toString(x));
        vars.put("y", Integer.toString(y));
        vars.put("z", Integer.toString(z));

        String toTarget = format(config.directCoordsToTargetMessage, config, vars);
        target.method_7353(class_2561.method_43470(toTarget), false);

        String toSender = format(config.directCoordsToSenderMessage, config, vars);
        sender.method_7353(class_2561.method_43470(toSender), false);
        return 1;
    }

    private static int checkCooldown(class_3222 player, class_2168 source, CoordShareConfig config) {
        int cooldownSeconds = config.cooldownSeconds;
        // Zero or a negative value turns the cooldown off and records no timestamp.
        if (cooldownSeconds <= 0) return 1;

        long now = System.currentTimeMillis();
        Long last = LAST_USE_MS.get(player.method_5667());
        if (last != null) {
            long elapsedMs = now - last;
            // The 1000L keeps the multiplication in long arithmetic. Example: with a 10 s cooldown
            // and 2500 ms elapsed, (10000 - 2500 + 999) / 1000 = 8, so the message shows 8s for
            // 7.5 s left.
            long cooldownMs = cooldownSeconds * 1000L;
            if (elapsedMs < cooldownMs) {
                // Round the remaining time up to whole seconds
                long remainingSeconds = Math.max(1, (cooldownMs - elapsedMs + 999) / 1000);
                Map<String, String> vars = Map.of("seconds", Long.toString(remainingSeconds));
                source.method_9213(class_2561.method_43470(format(config.cooldownMessage, config, vars)));
                return 0;
            }
        }

        // A timestamp is stored only when the use is allowed, so refused attempts do not extend
        // the wait.
        LAST_USE_MS.put(player.method_5667(), now);
        return 1;
    }

    private static class_3222 getOnlinePlayerByName(class_2168 source, String name) {
        // A linear scan over every online player, compared by display name string.
        for (class_3222 p : source.method_9211().method_3760().method_14571()) {
            if (p.method_5477().getString().equalsIgnoreCase(name)) return p;
        }
        return null;
    }

    /**
     * Replaces {prefix} first, using an empty string when it is null, then each {key} from values.
     * A placeholder with no entry stays as literal text. Example: "{prefix} Player {target} is not
     * online." with target "Bob" and the default prefix gives "[CoordShare] Player Bob is not
     * online." Because the prefix goes in before the variables, any {player} or similar text
     * inside the prefix is also substituted.
     */
    private static String format(String template, CoordShareConfig config, Map<String, String> values) {
        String tpl = template.replace("{prefix}", config.prefix == null ? "" : config.prefix);
        for (Map.Entry<String, String> e : values.entrySet()) {
            if (e.getKey() == null || e.getValue() == null) continue;
            tpl = tpl.replace("{" + e.getKey() + "}", e.getValue());
        }
        return tpl;
    }
}
