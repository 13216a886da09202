/*
 * Turns a crouching server player's attack on an eligible entity into a knockback push instead of
 * a hit, and records timed effects that later events enforce. Each timer map stores an absolute
 * end tick per UUID. onPlayerAttack writes the timers, while onEntityDamage and the two
 * right-click handlers read them. Each check compares the end tick with the entity's level game
 * time and removes the entry once it has expired. Config flags are read on every event, so
 * switching a flag off stops its check even while entries remain stored.
 */
package com.jallavan;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class JallaVanEventHandler {
    /**
     * Maps UUID to end game tick; entries leave only when a check finds them expired.
     */
    private final Map<UUID, Long> playerCooldowns = new HashMap<>();
    private final Map<UUID, Long> entityDamageImmunity = new HashMap<>();
    private final Map<UUID, Long> entityFallProtection = new HashMap<>();
    private final Map<UUID, Long> entityInteractionDisable = new HashMap<>();

    @SubscribeEvent
    public void onPlayerAttack(AttackEntityEvent event) {
        // Client-side attack events pass through untouched.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Attacks without crouching stay normal hits.
        if (!player.isCrouching()) return;

        Entity target = event.getTarget();

        if (!shouldAffectEntity(target)) return;

        // The attack is still cancelled while cooldown runs, so an eligible crouching attack never
        // deals damage then.
        if (Config.ENABLE_COOLDOWN.get() && isOnCooldown(player)) {
            event.setCanceled(true);

            if (Config.SHOW_COOLDOWN_MESSAGE.get()) {
                long remainingTicks = getCooldownRemaining(player);
                // For example, 30 remaining ticks become 1.5, shown as "Cooldown: 1.5s" in red;
                // true sends it to the action bar.
                double remainingSeconds = remainingTicks / 20.0;
                player.displayClientMessage(
                    Component.literal(
                        String.format("§cCooldown: %.1fs", remainingSeconds)
                    ),
                    true
                );
            }
            return;
        }

        // Cancelling stops the normal attack damage; the push replaces it.
        event.setCanceled(true);

        applyKnockback(player, target);

        // The cooldown starts only after a completed push, so blocked attempts do not extend it.
        if (Config.ENABLE_COOLDOWN.get()) {
            setCooldown(player);
        }

        if (Config.GRANT_DAMAGE_IMMUNITY.get()) {
            grantDamageImmunity(target);
        }

        if (Config.PREVENT_FALL_DAMAGE.get()) {
            grantFallProtection(target);
        }

        if (Config.DISABLE_TARGET_INTERACTION.get()) {
            disableInteraction(target);
        }

        if (player.level() instanceof ServerLevel serverLevel) {
            // A null player means every nearby player, the attacker included, hears the sound at
            // the target's position.
            serverLevel.playSound(
                null,
                target.getX(), target.getY(), target.getZ(),
                SoundEvents.WIND_CHARGE_BURST,
                SoundSource.PLAYERS,
                1.0F, 1.0F
            );
        }
    }

    @SubscribeEvent
    public void onEntityDamage(LivingIncomingDamageEvent event) {
        LivingEntity entity = event.getEntity();

        // Immunity cancels every damage type, so it is checked before the fall-only protection.
        if (Config.GRANT_DAMAGE_IMMUNITY.get() && hasDamageImmunity(entity)) {
            event.setCanceled(true);
            return;
        }

        if (Config.PREVENT_FALL_DAMAGE.get() && hasFallProtection(entity)) {
            // Only damage tagged as fall is cancelled; other damage still applies during fall
            // protection.
            if (event.getSource().is(DamageTypeTags.IS_FALL)) {
                event.setCanceled(true);
                return;
            }
        }
    }

    @SubscribeEvent
    public void onPlayerInteractBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!Config.DISABLE_TARGET_INTERACTION.get()) return;

        // Only players are blocked here, although disableInteraction records any pushed entity.
        if (event.getEntity() instanceof ServerPlayer player && hasInteractionDisabled(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onPlayerInteractItem(PlayerInteractEvent.RightClickItem event) {
        if (!Config.DISABLE_TARGET_INTERACTION.get()) return;

        if (event.getEntity() instanceof ServerPlayer player && hasInteractionDisabled(player)) {
            event.setCanceled(true);
        }
    }

    private boolean shouldAffectEntity(Entity entity) {
        ResourceLocation entityType = entity.getType().builtInRegistryHolder().key().location();
        String entityTypeName = entityType.toString();

        if (Config.AFFECT_ALL_ENTITIES.get()) return true;

        // Exact, case-sensitive match: "minecraft:zombie" matches, but "zombie" does not.
        return Config.ENTITY_WHITELIST.get().contains(entityTypeName);
    }

    private void applyKnockback(ServerPlayer attacker, Entity target) {
        Vec3 attackerPos = attacker.position();
        Vec3 targetPos = target.position();
        // The direction is normalized in 3D, so height difference shrinks the horizontal push. For
        // a target one block east and one block up, direction is about (0.707, 0.707, 0), and at
        // strength 0.4 the added x velocity is about 0.28.
        Vec3 direction = targetPos.subtract(attackerPos).normalize();

        double strength = Config.KNOCKBACK_STRENGTH.get();
        Vec3 knockback = new Vec3(
            direction.x * strength,
            0.3,
            direction.z * strength
        );

        // The push adds to the target's existing motion rather than replacing it.
        target.setDeltaMovement(target.getDeltaMovement().add(knockback));
        // Marks the velocity change so it is sent to clients.
        target.hurtMarked = true;

        if (target instanceof LivingEntity living) {
            living.setLastHurtByPlayer(attacker);
        }
    }

    private boolean isOnCooldown(ServerPlayer player) {
        if (!playerCooldowns.containsKey(player.getUUID())) return false;

        long currentTime = player.level().getGameTime();
        long cooldownEnd = playerCooldowns.get(player.getUUID());

        // The check is inclusive: a cooldown set at tick 100 with 40 ticks ends at tick 140, when
        // it reads as expired.
        if (currentTime >= cooldownEnd) {
            playerCooldowns.remove(player.getUUID());
            return false;
        }

        return true;
    }

    private long getCooldownRemaining(ServerPlayer player) {
        long currentTime = player.level().getGameTime();
        // Only called after isOnCooldown returned true, so the key is present; max clamps the
        // result at zero.
        long cooldownEnd = playerCooldowns.get(player.getUUID());
        return Math.max(0L, cooldownEnd - currentTime);
    }

    private void setCooldown(ServerPlayer player) {
        long currentTime = player.level().getGameTime();
        long cooldownDuration = Config.COOLDOWN_TICKS.get();
        // put overwrites any earlier end tick, so each push restarts the timer instead of stacking
        // it.
        playerCooldowns.put(player.getUUID(), currentTime + cooldownDuration);
    }

    private void grantDamageImmunity(Entity entity) {
        long currentTime = entity.level().getGameTime();
        long duration = Config.DAMAGE_IMMUNITY_TICKS.get();
        entityDamageImmunity.put(entity.getUUID(), currentTime + duration);
    }

    private boolean hasDamageImmunity(Entity entity) {
        if (!entityDamageImmunity.containsKey(entity.getUUID())) return false;

        long currentTime = entity.level().getGameTime();
        long immunityEnd = entityDamageImmunity.get(entity.getUUID());

        // Same inclusive expiry rule as isOnCooldown, with the expired entry removed on read.
        if (currentTime >= immunityEnd) {
            entityDamageImmunity.remove(entity.getUUID());
            return false;
        }

        return true;
    }

    private void grantFallProtection(Entity entity) {
        long currentTime = entity.level().getGameTime();
        long duration = Config.FALL_DAMAGE_PROTECTION_TICKS.get();
        entityFallProtection.put(entity.getUUID(), currentTime + duration);
    }

    private boolean hasFallProtection(Entity entity) {
        if (!entityFallProtection.containsKey(entity.getUUID())) return false;

        long currentTime = entity.level().getGameTime();
        long protectionEnd = entityFallProtection.get(entity.getUUID());

        // Same inclusive expiry rule as isOnCooldown.
        if (currentTime >= protectionEnd) {
            entityFallProtection.remove(entity.getUUID());
            return false;
        }

        return true;
    }

    private void disableInteraction(Entity entity) {
        long currentTime = entity.level().getGameTime();
        long duration = Config.INTERACTION_DISABLE_TICKS.get();
        entityInteractionDisable.put(entity.getUUID(), currentTime + duration);
    }

    private boolean hasInteractionDisabled(Entity entity) {
        if (!entityInteractionDisable.containsKey(entity.getUUID())) return false;

        long currentTime = entity.level().getGameTime();
        long disableEnd = entityInteractionDisable.get(entity.getUUID());

        // Same inclusive expiry rule as isOnCooldown.
        if (currentTime >= disableEnd) {
            entityInteractionDisable.remove(entity.getUUID());
            return false;
        }

        return true;
    }
}
