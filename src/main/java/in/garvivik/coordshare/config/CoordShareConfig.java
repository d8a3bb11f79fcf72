/*
 * Holds the cooldown, the global-share switch, the prefix and the message templates, each with a
 * default. Gson fills these fields from the JSON file, and any field missing from the file keeps
 * its default here. Brace placeholders are filled by CoordsCommand.format.
 */
package in.garvivik.coordshare.config;

public final class CoordShareConfig {

    public String prefix = "[CoordShare]";

    public boolean globalShareEnabled = true;

    /**
     * Zero or below turns the cooldown off.
     */
    public int cooldownSeconds = 10;

    public String globalCoordsMessage = "{prefix} {player} is at X: {x} Y: {y} Z: {z}";

    public String directCoordsToTargetMessage = "{prefix} {player} shared their coordinates: X: {x} Y: {y} Z: {z}";

    public String directCoordsToSenderMessage = "{prefix} Coordinates sent to {target}.";

    public String globalShareDisabledMessage = "{prefix} Global coordinate sharing is disabled.";

    public String playerNotOnlineMessage = "{prefix} Player {target} is not online.";

    public String onlyPlayersMessage = "{prefix} Only players can use this command.";

    public String cooldownMessage = "{prefix} Please wait {seconds}s before using /coords again.";
}
