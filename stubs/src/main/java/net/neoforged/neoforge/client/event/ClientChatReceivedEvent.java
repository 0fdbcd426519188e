/* Stand-in for a NeoForge event (the loader cannot be had here), posted on the real event bus. */
package net.neoforged.neoforge.client.event;

import java.util.UUID;

import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/** Posted when the client receives a chat or system message; cancelled, it is not shown. */
public class ClientChatReceivedEvent extends Event implements ICancellableEvent {
    private Component message;
    private final ChatType.Bound boundChatType;
    private final UUID sender;

    public ClientChatReceivedEvent(ChatType.Bound boundChatType, Component message, UUID sender) {
        this.boundChatType = boundChatType;
        this.message = message;
        this.sender = sender;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public ChatType.Bound getBoundChatType() {
        return boundChatType;
    }

    public UUID getSender() {
        return sender;
    }

    public boolean isSystem() {
        return false;
    }

    /** A system message: it has no chat type and no sender. */
    public static class System extends ClientChatReceivedEvent {
        private final boolean overlay;

        public System(Component message, boolean overlay) {
            super(null, message, null);
            this.overlay = overlay;
        }

        public boolean isOverlay() {
            return overlay;
        }

        @Override
        public boolean isSystem() {
            return true;
        }
    }
}
