/*
 * Client GUI event channels. HUD rendering is built with createLoop and has void listeners that
 * get the graphics extractor and delta tracker. Screen initialization is built with
 * createEventResult, and its listeners get the Screen and return an EventResult.
 */
package me.telnero.catoapi.event.types.client;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;
import me.telnero.catoapi.event.EventResult;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;

public final class ClientGuiEvent {

    private ClientGuiEvent() {}

    public static final Event<RenderHud> RENDER_HUD =
            EventFactory.createLoop(RenderHud.class);

    public static final Event<InitScreen> INIT_SCREEN =
            EventFactory.createEventResult(InitScreen.class);

    @FunctionalInterface
    public interface RenderHud {
        void process(GuiGraphicsExtractor graphics, DeltaTracker delta);
    }

    @FunctionalInterface
    public interface InitScreen {
        EventResult process(Screen screen);
    }
}
