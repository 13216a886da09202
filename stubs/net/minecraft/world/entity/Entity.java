package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Stand-in for Minecraft's Entity: a type, a place in a level and a motion. */
public class Entity {
    private final UUID uuid = UUID.randomUUID();
    private final EntityType type;
    private final Level level;
    private final Vec3 position;
    /**
     * Nothing here moves the entity by this motion; in Minecraft each tick does.
     */
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    public boolean hurtMarked;

    public Entity(EntityType type, Level level, Vec3 position) {
        this.type = type;
        this.level = level;
        this.position = position;
    }

    public EntityType getType() {
        return type;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Level level() {
        return level;
    }

    public Vec3 position() {
        return position;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }
}
