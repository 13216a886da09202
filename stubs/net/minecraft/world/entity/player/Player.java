package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Stand-in for Minecraft's Player. One that is not a ServerPlayer is a client-side player. */
public class Player extends LivingEntity {
    private final boolean crouching;

    public Player(Level level, Vec3 position, boolean crouching) {
        super(EntityType.PLAYER, level, position);
        this.crouching = crouching;
    }

    public boolean isCrouching() {
        return crouching;
    }
}
