/*
 * Builds one NeoForge config spec in a static initializer from a single builder, placing twelve
 * values into three sections: basic, cooldown and advanced. Each handle is assigned while its
 * section is pushed, and SPEC is built only after the last pop, so every handle belongs to that
 * spec.
 */
package com.jallavan;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Holds the mod's settings. SPEC is registered as the common config in JallaVan, and the handler
 * reads every value through these static handles on each use.
 */
public class Config {
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.BooleanValue AFFECT_ALL_ENTITIES;
    /**
     * Entries must be full registry ids in the form "namespace:path", because the handler compares
     * them by exact string equality with the entity type's id. The validator accepts only String
     * elements.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> ENTITY_WHITELIST;
    /**
     * Scales only the horizontal push; the upward lift is a fixed 0.3 in the handler, so 0.0 still
     * lifts the target.
     */
    public static final ModConfigSpec.DoubleValue KNOCKBACK_STRENGTH;

    public static final ModConfigSpec.BooleanValue ENABLE_COOLDOWN;
    /**
     * Every tick range here runs from 1 to 6000, which is up to 300 seconds at 20 ticks per
     * second. The value is added to the current game time to get the end tick.
     */
    public static final ModConfigSpec.IntValue COOLDOWN_TICKS;
    public static final ModConfigSpec.BooleanValue SHOW_COOLDOWN_MESSAGE;

    public static final ModConfigSpec.BooleanValue GRANT_DAMAGE_IMMUNITY;
    public static final ModConfigSpec.IntValue DAMAGE_IMMUNITY_TICKS;
    public static final ModConfigSpec.BooleanValue PREVENT_FALL_DAMAGE;
    public static final ModConfigSpec.IntValue FALL_DAMAGE_PROTECTION_TICKS;
    public static final ModConfigSpec.BooleanValue DISABLE_TARGET_INTERACTION;
    public static final ModConfigSpec.IntValue INTERACTION_DISABLE_TICKS;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // Basic settings
        builder.comment("=== Basic Settings ===").push("basic");

        AFFECT_ALL_ENTITIES = builder
                .comment("If true, affects all entities. If false, only affects entities in the whitelist.")
                .define("affectAllEntities", false);

        ENTITY_WHITELIST = builder
                .comment("List of entity types to affect (e.g., minecraft:player, minecraft:zombie)")
                .defineList("entityWhitelist", List.of("minecraft:player"), obj -> obj instanceof String);

        KNOCKBACK_STRENGTH = builder
                .comment("Knockback strength multiplier (default: 0.4)")
                .defineInRange("knockbackStrength", 0.4, 0.0, 10.0);

        builder.pop();

        // Cooldown settings
        builder.comment("=== Cooldown Settings ===").push("cooldown");

        ENABLE_COOLDOWN = builder
                .comment("Enable cooldown between pushes")
                .define("enableCooldown", false);

        COOLDOWN_TICKS = builder
                .comment("Cooldown duration in ticks (20 ticks = 1 second)")
                .defineInRange("cooldownTicks", 40, 1, 6000);

        SHOW_COOLDOWN_MESSAGE = builder
                .comment("Show cooldown message in action bar")
                .define("showCooldownMessage", false);

        builder.pop();

        // Advanced options
        builder.comment("=== Advanced Options ===").push("advanced");

        GRANT_DAMAGE_IMMUNITY = builder
                .comment("Grant temporary damage immunity to pushed entities")
                .define("grantDamageImmunity", false);

        DAMAGE_IMMUNITY_TICKS = builder
                .comment("Duration of damage immunity in ticks (20 ticks = 1 second)")
                .defineInRange("damageImmunityTicks", 20, 1, 6000);

        PREVENT_FALL_DAMAGE = builder
                .comment("Prevent fall damage for pushed entities")
                .define("preventFallDamage", false);

        FALL_DAMAGE_PROTECTION_TICKS = builder
                .comment("Duration of fall damage protection in ticks (20 ticks = 1 second)")
                .defineInRange("fallDamageProtectionTicks", 60, 1, 6000);

        DISABLE_TARGET_INTERACTION = builder
                .comment("Prevent pushed entities from interacting with blocks/items temporarily")
                .define("disableTargetInteraction", false);

        INTERACTION_DISABLE_TICKS = builder
                .comment("Duration of interaction disable in ticks (20 ticks = 1 second)")
                .defineInRange("interactionDisableTicks", 20, 1, 6000);

        builder.pop();

        // Must come after every define and pop; values defined after this call would not be part
        // of SPEC.
        SPEC = builder.build();
    }
}
