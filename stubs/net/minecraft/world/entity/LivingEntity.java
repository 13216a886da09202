package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Stand-in for Minecraft's LivingEntity: an entity that takes damage and remembers who hurt it. */
public class LivingEntity extends Entity {
    public Player lastHurtByPlayer;

    public LivingEntity(EntityType type, Level level, Vec3 position) {
        super(type, level, position);
    }

    public void setLastHurtByPlayer(Player player) {
        lastHurtByPlayer = player;
    }
}
