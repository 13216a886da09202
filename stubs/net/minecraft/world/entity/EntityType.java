package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;

/**
 * Stand-in for Minecraft's EntityType: a kind of entity, known by its registry id. Its registry
 * holder and that holder's key are the type itself here.
 */
public record EntityType(ResourceLocation location) {
    public static final EntityType PLAYER = new EntityType(ResourceLocation.parse("minecraft:player"));

    public EntityType builtInRegistryHolder() {
        return this;
    }

    public EntityType key() {
        return this;
    }
}
