// Stands in for Minecraft's command source: the player who runs a command, or the console when the
// player is null.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_2168 {

    private final MinecraftServer server;
    private final class_3222 player;

    public class_2168(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.player = player;
    }

    public class_3222 method_44023() {
        return player;
    }

    public void method_9213(class_2561 message) {
        if (player != null) player.method_7353(message, false);
        else server.print("[Server] " + message.getString());
    }

    public MinecraftServer method_9211() {
        return server;
    }
}
