package example;

import java.nio.file.Path;

import com.jallavan.JallaVan;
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
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * Stand-in for the game: loads JallaVan as NeoForge would, with run/ as the game folder, and plays
 * one scene. Arguments: the target's entity type id and its x y z offset from the crouching player.
 */
public class Example {
    public static void main(String[] args) {
        String id = args.length > 0 ? args[0] : "minecraft:player";
        Vec3 offset = args.length > 3 ? new Vec3(Double.parseDouble(args[1]), Double.parseDouble(args[2]),
                Double.parseDouble(args[3])) : new Vec3(3, 0, 0);
        // NeoForge constructs the mod itself and posts lifecycle events on its mod bus; here
        // nothing is ever posted to that bus.
        new JallaVan(BusBuilder.builder().build(), new ModContainer(Path.of("run")));

        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level, new Vec3(0, 0, 0), true);
        LivingEntity target = id.equals("minecraft:player") ? new ServerPlayer(level, offset, false)
                : new LivingEntity(new EntityType(ResourceLocation.parse(id)), level, offset);

        post("crouching attack", new AttackEntityEvent(player, target), target);
        // The real server advances one tick at a time; this jumps ten at once with no tick events
        // between.
        level.gameTime += 10;
        post("same attack 10 ticks later", new AttackEntityEvent(player, target), target);
        post("fall damage", new LivingIncomingDamageEvent(target, new DamageSource(DamageTypeTags.IS_FALL)), target);
        post("other damage", new LivingIncomingDamageEvent(target, new DamageSource()), target);
        if (target instanceof Player targetPlayer) {
            post("right-click on a block", new PlayerInteractEvent.RightClickBlock(targetPlayer), target);
            post("right-click with an item", new PlayerInteractEvent.RightClickItem(targetPlayer), target);
        }
    }

    private static <E extends Event & ICancellableEvent> void post(String what, E event, LivingEntity target) {
        NeoForge.EVENT_BUS.post(event);
        System.out.println(what + ": " + (event.isCanceled() ? "cancelled" : "not cancelled")
                + ", target motion " + target.getDeltaMovement());
    }
}
