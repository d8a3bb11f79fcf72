package in.garvivik.coordshare;

import in.garvivik.coordshare.command.CoordsCommand;
import in.garvivik.coordshare.config.CoordShareConfigManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CoordShare implements ModInitializer {

	public static final String MOD_ID = "coord-share";

	// This logger is used to write text to the console and the log file.
	// It is considered best practice to use your mod id as the logger's name.
	// That way, it's clear which mod wrote info, warnings, and errors.
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	public static final CoordShareConfigManager CONFIG = new CoordShareConfigManager();

	@Override
	public void onInitialize() {
		CONFIG.load();

		// Registered through the callback so /coords is added to each dispatcher the event
		// supplies; the handlers read CONFIG on every run, not at registration.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			CoordsCommand.register(dispatcher);
		});
	}
}
