/*
 * Wraps each ServerExplosion.explode call in two events. PRE fires first with the level and the
 * explosion, and an interrupting result cancels the whole explosion. DETONATE fires after explode
 * finishes, with the entities found within twice the radius of the center.
 */
package me.telnero.catoapi.mixin;

import java.util.List;

import me.telnero.catoapi.event.EventResult;
import me.telnero.catoapi.event.types.common.ExplosionEvent;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ServerExplosion;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerExplosion.class)
public abstract class ServerExplosionMixin {

    @Inject(method = "explode", at = @At("HEAD"), cancellable = true)
    private void onExplodeHead(CallbackInfo ci) {
        ServerExplosion explosion = (ServerExplosion) (Object) this;
        EventResult result = ExplosionEvent.PRE.invoker().process(explosion.level(), explosion);
        // Cancelling at HEAD also skips the TAIL hook, so a cancelled explosion never fires
        // DETONATE.
        if (result.interrupts()) ci.cancel();
    }

    @Inject(method = "explode", at = @At("TAIL"))
    private void onExplodeTail(CallbackInfo ci) {
        ServerExplosion explosion = (ServerExplosion) (Object) this;
        Vec3 center = explosion.center();
        // For example, a radius of 4 gives a reach of 8, so the box spans 16 blocks along each
        // axis.
        double reach = explosion.radius() * 2.0D;
        AABB box = new AABB(
                center.x - reach, center.y - reach, center.z - reach,
                center.x + reach, center.y + reach, center.z + reach
        );
        // The box is only a prefilter: the predicate trims its corners down to a sphere, and
        // getEntities leaves out the direct source entity.
        List<Entity> affected = explosion.level().getEntities(explosion.getDirectSourceEntity(), box,
                entity -> entity.position().distanceTo(center) <= reach); // the explosion's own reach test
        ExplosionEvent.DETONATE.invoker().process(explosion.level(), explosion, affected);
    }
}
