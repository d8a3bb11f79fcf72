// Stands in for Minecraft's online player: a name, a UUID, a block position, and the messages it
// gets, which the server prints as "[<name>] <text>".
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 {

    private final MinecraftServer server;
    private final class_2561 name;
    private final UUID uuid = UUID.randomUUID();
    private final int x;
    private final int y;
    private final int z;

    public class_3222(MinecraftServer server, String name, int x, int y, int z) {
        this.server = server;
        this.name = class_2561.method_43470(name);
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_2561 method_5477() {
        return name;
    }

    public UUID method_5667() {
        return uuid;
    }

    public int method_31477() {
        return x;
    }

    public int method_31478() {
        return y;
    }

    public int method_31479() {
        return z;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        server.print("[" + name.getString() + "] " + message.getString());
    }
}
