/*
 * Adds two hooks to ServerLevel. EntityEvent.ADD fires before addFreshEntity does anything and can
 * veto the add. SERVER_LEVEL_SAVE fires at the start of each save unless skipSave is true.
 */
package me.telnero.catoapi.mixin;

import me.telnero.catoapi.event.EventResult;
import me.telnero.catoapi.event.types.common.EntityEvent;
import me.telnero.catoapi.event.types.common.LifecycleEvent;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.ProgressListener;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerLevel.class)
public abstract class ServerLevelMixin {

    @Inject(method = "addFreshEntity", at = @At("HEAD"), cancellable = true)
    private void onAddFreshEntity(Entity entity, CallbackInfoReturnable<Boolean> cir) {
        EventResult result = EntityEvent.ADD.invoker().process(entity, (ServerLevel) (Object) this);
        // Setting a return value cancels the call, so the entity is not added and the caller
        // receives false.
        if (result.interrupts()) cir.setReturnValue(false);
    }

    @Inject(method = "save", at = @At("HEAD"))
    private void onSave(ProgressListener progress, boolean flush, boolean skipSave, CallbackInfo ci) {
        // A save with skipSave set reaches no listener, although the save method itself still
        // runs.
        if (!skipSave) LifecycleEvent.SERVER_LEVEL_SAVE.invoker().process((ServerLevel) (Object) this);
    }
}
