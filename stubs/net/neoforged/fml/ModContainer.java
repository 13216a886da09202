package net.neoforged.fml;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Stand-in for NeoForge's ModContainer: loads each registered config from
 * {@code <game folder>/config/<file name>}, and again when the game's part calls reloadConfigs.
 */
public class ModContainer {
    private final Path gameFolder;
    private final Map<ModConfigSpec, Path> configs = new LinkedHashMap<>();

    public ModContainer(Path gameFolder) {
        this.gameFolder = gameFolder;
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec, String fileName) {
        Path file = gameFolder.resolve("config").resolve(fileName);
        configs.put(spec, file);
        spec.load(file);
    }

    /** What the game does when a config file changes while the mod is loaded. */
    public void reloadConfigs() {
        configs.forEach(ModConfigSpec::load);
    }
}
