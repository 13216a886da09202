package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft's DamageTypeTags: the fall damage tag the mod checks, known by its id. */
public class DamageTypeTags {
    public static final ResourceLocation IS_FALL = ResourceLocation.parse("minecraft:is_fall");
}
