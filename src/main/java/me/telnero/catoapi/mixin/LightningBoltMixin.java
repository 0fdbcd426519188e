/*
 * On the server only, fires a strike event on each bolt tick where its life counter equals 2,
 * listing the living entities around the bolt.
 */
package me.telnero.catoapi.mixin;

import java.util.List;

import me.telnero.catoapi.event.types.common.LightningEvent;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.phys.AABB;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LightningBolt.class)
public abstract class LightningBoltMixin {

    @Shadow private int life;

    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        LightningBolt bolt = (LightningBolt) (Object) this;
        if (bolt.level().isClientSide()) return;

        // The check runs before the tick body, so it sees the counter as the previous tick left
        // it.
        if (this.life == 2) {
            // The box spans 3 blocks either side horizontally and from 3 below the bolt to 9 above
            // it, a 6 by 12 by 6 region.
            AABB box = new AABB(
                    bolt.getX() - 3, bolt.getY() - 3, bolt.getZ() - 3,
                    bolt.getX() + 3, bolt.getY() + 6.0D + 3, bolt.getZ() + 3
            );
            List<Entity> struck = bolt.level().getEntities(bolt, box, Entity::isAlive);
            LightningEvent.STRIKE.invoker().process(bolt, bolt.level(), bolt.position(), struck);
        }
    }
}
