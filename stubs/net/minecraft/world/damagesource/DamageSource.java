package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft's DamageSource: a hit known by the tags of its damage type. */
public class DamageSource {
    private final Set<ResourceLocation> tags;

    public DamageSource(ResourceLocation... tags) {
        this.tags = Set.of(tags);
    }

    public boolean is(ResourceLocation tag) {
        return tags.contains(tag);
    }
}
