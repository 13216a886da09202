/*
 * Runs the JallaVan mod through the stub game. The mod is built once into a temporary game folder.
 * Each test rewrites and reloads its TOML config, posts NeoForge events on the shared game bus,
 * and checks whether a handler cancelled them, how the target's motion changed and what the
 * attacker was told. The folder, container and loaded config are static and outlive a test, so
 * each test sets its whole config first. The level and players are made anew for each test, so
 * game time starts at 0.
 */
package com.jallavan;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.RightClickBlock;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.RightClickItem;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JallaVanTest {
    @TempDir
    static Path gameFolder;
    static ModContainer container;
    final ServerLevel level = new ServerLevel();
    /**
     * The target stands 3 blocks along x from the crouching attacker, so the expected pushes put
     * all their sideways motion on x.
     */
    final ServerPlayer attacker = new ServerPlayer(level, new Vec3(0, 0, 0), true);
    final ServerPlayer target = new ServerPlayer(level, new Vec3(3, 0, 0), false);

    @BeforeAll
    static void loadMod() {
        // Once only: the handler stays on the static game bus.
        container = new ModContainer(gameFolder);
        new JallaVan(BusBuilder.builder().build(), container);
    }

    /**
     * Replaces the whole file, so any setting left out returns to its default; Files.writeString
     * makes no folders, so config/ must already exist.
     */
    static void configure(String toml) throws Exception {
        Files.writeString(gameFolder.resolve("config/jallavan-common.toml"), toml);
        container.reloadConfigs();
    }

    static <E extends Event & ICancellableEvent> boolean post(E event) {
        return NeoForge.EVENT_BUS.post(event).isCanceled();
    }

    boolean attack(Player player, LivingEntity entity) {
        return post(new AttackEntityEvent(player, entity));
    }

    boolean damage(boolean fall) {
        DamageSource source = fall ? new DamageSource(DamageTypeTags.IS_FALL) : new DamageSource();
        return post(new LivingIncomingDamageEvent(target, source));
    }

    static String motion(LivingEntity entity) {
        return entity.getDeltaMovement().toString();
    }

    LivingEntity mob(String id) {
        return new LivingEntity(new EntityType(ResourceLocation.parse(id)), level, new Vec3(3, 0, 0));
    }

    @Test
    void crouchingAttackPushesInsteadOfHitting() throws Exception {
        configure("");
        assertTrue(attack(attacker, target));
        assertEquals("(0.4, 0.3, 0.0)", motion(target));
        assertSame(attacker, target.lastHurtByPlayer);

        LivingEntity other = mob("minecraft:player");
        // Neither a standing server player nor a crouching client-side Player gets a push, and
        // neither hit is stopped.
        assertFalse(attack(new ServerPlayer(level, new Vec3(0, 0, 0), false), other));
        assertFalse(attack(new Player(level, new Vec3(0, 0, 0), true), other));
        assertEquals("(0.0, 0.0, 0.0)", motion(other));
    }

    @Test
    void configFileSetsThePush() throws Exception {
        // From the default (0.4, 0.3, 0.0), strength 1.0 changes only x, and the zombie is pushed
        // though the default whitelist holds only the player id.
        configure("[basic]\naffectAllEntities = true\nknockbackStrength = 1.0\n");
        LivingEntity zombie = mob("minecraft:zombie");
        assertTrue(attack(attacker, zombie));
        assertEquals("(1.0, 0.3, 0.0)", motion(zombie));
    }

    @Test
    void valuesOutOfBoundsFallBackToDefaults() throws Exception {
        // The number in the list and the zero cooldown are both refused, as the expected defaults
        // show.
        configure("[basic]\nentityWhitelist = [5]\n[cooldown]\ncooldownTicks = 0\n");
        assertEquals(40, Config.COOLDOWN_TICKS.get());
        assertEquals(List.of("minecraft:player"), Config.ENTITY_WHITELIST.get());
    }

    @Test
    void whitelistMatchesExactIds() throws Exception {
        // The third id is cut short; a full id that only begins with it, as the skeleton's does,
        // must not match.
        configure("[basic]\nentityWhitelist = [\"minecraft:player\", \"minecraft:zombie\", \"minecraft:skeleto\"]");
        LivingEntity skeleton = mob("minecraft:skeleton");
        assertTrue(attack(attacker, target) && attack(attacker, mob("minecraft:zombie")));
        assertFalse(attack(attacker, skeleton));
        assertEquals("(0.0, 0.0, 0.0)", motion(skeleton));
    }

    @Test
    void cooldownHoldsBackTheNextPush() throws Exception {
        configure("[cooldown]\nenableCooldown = true\n");
        // Pushed at tick 1000; at 1010 the default 40-tick cooldown still stops the hit, but gives
        // no push and, with messages off, no message.
        level.gameTime = 1000;
        attack(attacker, target);
        level.gameTime = 1010;
        assertTrue(attack(attacker, target));
        assertNull(attacker.lastMessage);
        assertEquals("(0.4, 0.3, 0.0)", motion(target));
        configure("[cooldown]\nenableCooldown = true\nshowCooldownMessage = true\n");
        attack(attacker, target);
        // 30 of 40 ticks are left, which at 20 ticks a second shows as 1.5s; the reload kept the
        // cooldown running.
        assertEquals("§cCooldown: 1.5s", attacker.lastMessage);
        level.gameTime = 1040;
        attack(attacker, target);
        // At 1040 the cooldown is over, and the new push adds to the motion already there: 0.4+0.4
        // and 0.3+0.3.
        assertEquals("(0.8, 0.6, 0.0)", motion(target));
    }

    @Test
    void damageImmunityBlocksAllDamageUntilItEnds() throws Exception {
        configure("[advanced]\ngrantDamageImmunity = true\n");
        attack(attacker, target);
        // Pushed at tick 0, so immunity holds through tick 19 and ends at 20.
        level.gameTime = 19;
        assertTrue(damage(true) && damage(false));
        level.gameTime = 20;
        assertFalse(damage(false));
    }

    @Test
    void fallProtectionBlocksOnlyFallDamage() throws Exception {
        configure("[advanced]\npreventFallDamage = true\n");
        attack(attacker, target);
        assertTrue(damage(true));
        assertFalse(damage(false));
        level.gameTime = 60;
        assertFalse(damage(true));
    }

    @Test
    void interactionLockHoldsBackOnlyThePushedPlayer() throws Exception {
        configure("[advanced]\ndisableTargetInteraction = true\n");
        attack(attacker, target);
        assertTrue(post(new RightClickBlock(target)) && post(new RightClickItem(target)));
        // Only the pushed player is locked: the attacker's right-click is not cancelled.
        assertFalse(post(new RightClickBlock(attacker)));
        level.gameTime = 20;
        assertFalse(post(new RightClickItem(target)));
    }
}
