/*
 * Mod entry point: registers Config.SPEC as the common config file and registers one event handler
 * instance on the game bus.
 */
package com.jallavan;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

@Mod("jallavan")
public class JallaVan {
    public JallaVan(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC, "jallavan-common.toml");
        // One shared instance, so its timer maps cover all players.
        NeoForge.EVENT_BUS.register(new JallaVanEventHandler());
    }
}
