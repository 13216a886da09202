package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft's SoundEvents: the one sound the mod plays, known by its id. */
public class SoundEvents {
    public static final ResourceLocation WIND_CHARGE_BURST =
            ResourceLocation.parse("minecraft:entity.wind_charge.wind_burst");
}
