package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/** Stand-in for NeoForge's PlayerInteractEvent: a player's right-click; cancelling stops it. */
public abstract class PlayerInteractEvent extends Event implements ICancellableEvent {
    private final Player player;

    protected PlayerInteractEvent(Player player) {
        this.player = player;
    }

    public Player getEntity() {
        return player;
    }

    public static class RightClickBlock extends PlayerInteractEvent {
        /**
         * Only the player; NeoForge's event also carries hand, block position and hit.
         */
        public RightClickBlock(Player player) {
            super(player);
        }
    }

    public static class RightClickItem extends PlayerInteractEvent {
        public RightClickItem(Player player) {
            super(player);
        }
    }
}
