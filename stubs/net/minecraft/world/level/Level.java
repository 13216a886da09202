package net.minecraft.world.level;

/** Stand-in for Minecraft's Level: its game time is a tick count that the game's part moves on. */
public class Level {
    public long gameTime;

    public long getGameTime() {
        return gameTime;
    }
}
