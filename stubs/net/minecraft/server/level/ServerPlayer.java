package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/** Stand-in for Minecraft's ServerPlayer: prints and keeps what its action bar or chat shows. */
public class ServerPlayer extends Player {
    public String lastMessage;

    public ServerPlayer(ServerLevel level, Vec3 position, boolean crouching) {
        super(level, position, crouching);
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        lastMessage = message.getString();
        System.out.println((actionBar ? "action bar: " : "chat: ") + lastMessage);
    }
}
