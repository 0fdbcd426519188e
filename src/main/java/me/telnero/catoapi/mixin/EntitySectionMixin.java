/*
 * Fires an entity event whenever a position update moves an entity into a different 16-block
 * section, passing the new section coordinates followed by the old ones.
 */
package me.telnero.catoapi.mixin;

import me.telnero.catoapi.event.types.common.EntityEvent;

import net.minecraft.core.SectionPos;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
public abstract class EntitySectionMixin {

    @Inject(method = "setPos(DDD)V", at = @At("HEAD"))
    private void onSetPos(double x, double y, double z, CallbackInfo ci) {
        Entity entity = (Entity) (Object) this;

        // Read at the head of setPos, so getX, getY and getZ still return the position from before
        // the move.
        int oldX = SectionPos.blockToSectionCoord(entity.getX());
        int oldY = SectionPos.blockToSectionCoord(entity.getY());
        int oldZ = SectionPos.blockToSectionCoord(entity.getZ());

        int newX = SectionPos.blockToSectionCoord(x);
        int newY = SectionPos.blockToSectionCoord(y);
        int newZ = SectionPos.blockToSectionCoord(z);

        // Example: x going from 15.9 to 16.0 changes section x from 0 to 1 and fires; a move that
        // stays within one section fires nothing.
        if (oldX != newX || oldY != newY || oldZ != newZ) {
            EntityEvent.ENTER_SECTION.invoker().process(entity, newX, newY, newZ, oldX, oldY, oldZ);
        }
    }
}
