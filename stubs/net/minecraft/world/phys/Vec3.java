/*
 * Three operations only; Minecraft's Vec3 has many more, such as scale.
 */
package net.minecraft.world.phys;

/** Stand-in for Minecraft's Vec3: an immutable vector, printed as (x, y, z). */
public class Vec3 {
    public final double x;
    public final double y;
    public final double z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 add(Vec3 other) {
        return new Vec3(x + other.x, y + other.y, z + other.z);
    }

    public Vec3 subtract(Vec3 other) {
        return new Vec3(x - other.x, y - other.y, z - other.z);
    }

    public Vec3 normalize() {
        double length = Math.sqrt(x * x + y * y + z * z);
        return length < 1.0E-4 ? new Vec3(0, 0, 0) : new Vec3(x / length, y / length, z / length);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
