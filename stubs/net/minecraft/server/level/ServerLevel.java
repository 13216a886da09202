package net.minecraft.server.level;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's ServerLevel: a sound played is printed with where it played. */
public class ServerLevel extends Level {
    public void playSound(Player except, double x, double y, double z, ResourceLocation sound,
            SoundSource source, float volume, float pitch) {
        System.out.println("sound " + sound + " at (" + x + ", " + y + ", " + z + ")");
    }
}
