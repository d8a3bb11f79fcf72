/*
 * Owns the single config instance and its file "coord-share.json" in the loader's config
 * directory. load reads that file with Gson and uses defaults when the file is empty or cannot be
 * read or parsed. When the file is absent, load writes the defaults out. get returns defaults if
 * load has not run yet. save creates the parent directories and then overwrites the file with
 * pretty-printed JSON.
 */
package in.garvivik.coordshare.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import in.garvivik.coordshare.CoordShare;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class CoordShareConfigManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final Path configPath;
    private CoordShareConfig config;

    public CoordShareConfigManager() {
        this.configPath = FabricLoader.getInstance().getConfigDir().resolve("coord-share.json");
    }

    public CoordShareConfig get() {
        // Lazy defaults mean get never returns null, even before load or after a failed one.
        if (config == null) config = new CoordShareConfig();
        return config;
    }

    public void load() {
        if (Files.exists(configPath)) {
            try (BufferedReader reader = Files.newBufferedReader(configPath, StandardCharsets.UTF_8)) {
                CoordShareConfig loaded = GSON.fromJson(reader, CoordShareConfig.class);
                // Gson returns null for an empty file, which is treated the same as defaults.
                config = loaded == null ? new CoordShareConfig() : loaded;
                return;
            } catch (Exception e) {
                // On a read or parse error defaults are used in memory, and the file is left for
                // the admin to fix, so no custom setting is lost.
                CoordShare.LOGGER.error("Failed to read config at {}", configPath, e);
                config = new CoordShareConfig();
                return;
            }
        }

        // Reached only when no file exists, so the first run creates the file from the defaults.
        config = new CoordShareConfig();
        save();
    }

    public void save() {
        try {
            Path parent = configPath.getParent();
            // A path without a parent skips directory creation. A failure here aborts the save
            // before any write.
            if (parent != null) Files.createDirectories(parent);
        } catch (IOException e) {
            CoordShare.LOGGER.error("Failed to create config directory for {}", configPath, e);
            return;
        }

        try (BufferedWriter writer = Files.newBufferedWriter(configPath, StandardCharsets.UTF_8)) {
            // Uses get() rather than the field, so a save before load writes defaults instead of
            // null.
            GSON.toJson(get(), writer);
        } catch (IOException e) {
            CoordShare.LOGGER.error("Failed to write config at {}", configPath, e);
        }
    }
}
