/*
 * Raw client input channels for mouse scroll, mouse click before and after, and key press. Scroll,
 * click-pre and key press are built with createEventResult, and their listeners return an
 * EventResult. Click-post is built with createLoop, and its listener returns nothing. Every
 * listener gets the Minecraft client first, then the raw values.
 */
package me.telnero.catoapi.event.types.client;

import me.telnero.catoapi.event.Event;
import me.telnero.catoapi.event.EventFactory;
import me.telnero.catoapi.event.EventResult;

import net.minecraft.client.Minecraft;

public final class ClientRawInputEvent {

    private ClientRawInputEvent() {}

    public static final Event<MouseScrolled> MOUSE_SCROLLED =
            EventFactory.createEventResult(MouseScrolled.class);

    public static final Event<MouseClickedPre> MOUSE_CLICKED_PRE =
            EventFactory.createEventResult(MouseClickedPre.class);

    public static final Event<MouseClickedPost> MOUSE_CLICKED_POST =
            EventFactory.createLoop(MouseClickedPost.class);

    public static final Event<KeyPressed> KEY_PRESSED =
            EventFactory.createEventResult(KeyPressed.class);

    @FunctionalInterface
    public interface MouseScrolled {
        /**
         * Cursor position comes first, then the horizontal and vertical scroll amounts as separate
         * doubles.
         */
        EventResult process(Minecraft client, double mouseX, double mouseY, double horizontal, double vertical);
    }

    @FunctionalInterface
    public interface MouseClickedPre {
        EventResult process(Minecraft client, double mouseX, double mouseY, int button);
    }

    @FunctionalInterface
    public interface MouseClickedPost {
        void process(Minecraft client, double mouseX, double mouseY, int button);
    }

    @FunctionalInterface
    public interface KeyPressed {
        /**
         * Gets the numeric key code, scan code, action and modifiers as ints, plus a keyName
         * string.
         */
        EventResult process(Minecraft client, int key, int scanCode, int action, int modifiers, String keyName);
    }
}
