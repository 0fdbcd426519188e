/* Stand-in for a NeoForge event (the loader cannot be had here), posted on the real event bus. */
package net.neoforged.neoforge.client.event;

import net.minecraft.network.chat.ChatType;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/** Posted when the client receives a chat or system message; cancelled, it is not shown. */
public class ClientChatReceivedEvent extends Event implements ICancellableEvent {
    private final Component message;
    private final ChatType.Bound boundChatType;

    public ClientChatReceivedEvent(ChatType.Bound boundChatType, Component message) {
        this.boundChatType = boundChatType;
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }

    public ChatType.Bound getBoundChatType() {
        return boundChatType;
    }

    public boolean isSystem() {
        return false;
    }

    /** A system message: it has no chat type. */
    public static class System extends ClientChatReceivedEvent {
        public System(Component message) {
            super(null, message);
        }

        @Override
        public boolean isSystem() {
            return true;
        }
    }
}
