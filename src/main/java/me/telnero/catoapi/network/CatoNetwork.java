/*
 * Keeps a static registry of packet classes marked with @CatoPacket and routes them through a
 * pluggable NetworkPlatform. register reads each class's id and target and collects its
 * @PacketHandler methods. If a platform is already set, it also installs a receiver that decodes
 * incoming bytes into a new instance and calls the handlers that match the receiving side. The
 * send methods look up the packet's class in the same registry, serialize it with PacketSerializer
 * into a fresh buffer and pass the registered id to the platform, so setPlatform must be called
 * before register for packets to be received.
 */
package me.telnero.catoapi.network;

import io.netty.buffer.Unpooled;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.telnero.catoapi.CatoAPI;
import me.telnero.catoapi.network.annotation.CatoPacket;
import me.telnero.catoapi.network.annotation.PacketHandler;
import me.telnero.catoapi.network.internal.PacketSerializer;
import me.telnero.catoapi.network.platform.NetworkPlatform;
import me.telnero.catoapi.utils.CatoResourceLocation;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public class CatoNetwork {

    /**
     * Null until setPlatform runs; while it is null the send methods return without sending and
     * register adds no receivers.
     */
    private static NetworkPlatform platform;

    // Registry: Class -> Info
    private static final Map<Class<?>, CatoPacketInfo> REGISTRATION_BY_CLASS = new HashMap<>();
    // Registry: Identifier -> Info (para lookup na recepção)
    private static final Map<Identifier, CatoPacketInfo> REGISTRATION_BY_ID = new HashMap<>();

    private static class CatoPacketInfo {
        final Class<?> clazz;
        final CatoPacket annotation;
        final Identifier id;
        final List<HandlerMethodInfo> handlers = new ArrayList<>();

        CatoPacketInfo(Class<?> clazz, CatoPacket annotation, Identifier id) {
            this.clazz = clazz;
            this.annotation = annotation;
            this.id = id;
        }
    }

    public static void setPlatform(NetworkPlatform netPlatform) {
        platform = netPlatform;
    }

    public static NetworkPlatform getPlatform() {
        return platform;
    }

    private static class HandlerMethodInfo {
        final Method method;
        final PacketHandler annotation;

        HandlerMethodInfo(Method method, PacketHandler annotation) {
            this.method = method;
            this.annotation = annotation;
        }
    }

    public static void register(Class<?>... packetClasses) {
        for (Class<?> clazz : packetClasses) {
            CatoPacket annotation = clazz.getAnnotation(CatoPacket.class);
            if (annotation == null)
                throw new IllegalArgumentException("Class " + clazz.getName() + " missing @CatoPacket");

            Identifier loc = CatoResourceLocation.parse(annotation.id()).getId();
            CatoPacketInfo info = new CatoPacketInfo(clazz, annotation, loc);

            // Scan handlers
            for (Method m : clazz.getDeclaredMethods()) {
                // getDeclaredMethods covers only methods declared on the class itself, private
                // ones included, which setAccessible makes callable; inherited handlers are not
                // found.
                PacketHandler handlerAnn = m.getAnnotation(PacketHandler.class);
                if (handlerAnn != null) {
                    m.setAccessible(true);
                    info.handlers.add(new HandlerMethodInfo(m, handlerAnn));
                }
            }

            // Registering a class again, or two classes with the same id, replaces the earlier map
            // entry for that key.
            REGISTRATION_BY_CLASS.put(clazz, info);
            REGISTRATION_BY_ID.put(loc, info);

            // Registrar receptor na plataforma
            if (platform != null) {
                platform.registerReceiver(loc, annotation.target(), (buf, context) -> {
                    Object packetInstance = PacketSerializer.decode(buf, clazz);
                    // The side is taken from the context rather than from the annotation's target,
                    // so a BIDIRECTIONAL packet still filters its handlers per side.
                    PacketTarget side = context.isClient() ? PacketTarget.CLIENT : PacketTarget.SERVER;
                    invokeHandlers(info, side, packetInstance, context);
                });
            }
        }
    }

    private static void invokeHandlers(CatoPacketInfo info, PacketTarget side, Object packet, PacketContext context) {
        for (HandlerMethodInfo handlerInfo : info.handlers) {
            // A handler runs when its target is BIDIRECTIONAL or equals the receiving side: on the
            // server, SERVER and BIDIRECTIONAL handlers run and CLIENT ones are skipped.
            PacketTarget handlerTarget = handlerInfo.annotation.target();

            // Filtro de Direção
            if (handlerTarget != PacketTarget.BIDIRECTIONAL && handlerTarget != side)
                continue;

            try {
                Method m = handlerInfo.method;
                // Static handlers get a null receiver, while instance handlers run on the decoded
                // packet itself.
                Object targetInstance = Modifier.isStatic(m.getModifiers()) ? null : packet;

                // Arguments are chosen by parameter count and by whether the first parameter is a
                // PacketContext type. With one parameter it gets the context or the packet; with
                // two it gets both, in the order the first parameter implies. Any other count is
                // called with no arguments.
                if (m.getParameterCount() == 1) {
                    Class<?> firstParamType = m.getParameterTypes()[0];
                    if (PacketContext.class.isAssignableFrom(firstParamType)) {
                        m.invoke(targetInstance, context);
                    } else {
                        m.invoke(targetInstance, packet);
                    }
                } else if (m.getParameterCount() == 2) {
                    Class<?> firstParamType = m.getParameterTypes()[0];
                    if (PacketContext.class.isAssignableFrom(firstParamType)) {
                        m.invoke(targetInstance, context, packet);
                    } else {
                        m.invoke(targetInstance, packet, context);
                    }
                } else {
                    m.invoke(targetInstance);
                }
            } catch (Exception e) {
                // Each handler's exception is logged and the loop moves on, so one failing handler
                // does not stop the rest.
                CatoAPI.LOG.error("Error executing @PacketHandler for " + info.annotation.id(), e);
            }
        }
    }

    public static void sendToServer(Object packet) {
        if (platform == null)
            return;
        CatoPacketInfo info = getInfo(packet);
        FriendlyByteBuf buf = createBuffer();
        PacketSerializer.encode(buf, packet);
        platform.sendToServer(info.id, buf);
    }

    public static void sendToPlayer(ServerPlayer player, Object packet) {
        if (platform == null)
            return;
        CatoPacketInfo info = getInfo(packet);
        FriendlyByteBuf buf = createBuffer();
        PacketSerializer.encode(buf, packet);
        platform.sendToPlayer(player, info.id, buf);
    }

    public static void sendToAllPlayers(Iterable<ServerPlayer> players, Object packet) {
        if (platform == null)
            return;
        CatoPacketInfo info = getInfo(packet);
        FriendlyByteBuf buf = createBuffer();
        PacketSerializer.encode(buf, packet);
        platform.sendToAllPlayers(players, info.id, buf);
    }

    private static CatoPacketInfo getInfo(Object packet) {
        if (packet == null)
            throw new IllegalArgumentException("Packet cannot be null");
        // The lookup uses the exact runtime class, so a subclass of a registered packet is
        // reported as not registered.
        CatoPacketInfo info = REGISTRATION_BY_CLASS.get(packet.getClass());
        if (info == null)
            throw new IllegalStateException("Packet class " + packet.getClass().getName() + " not registered");
        return info;
    }

    private static FriendlyByteBuf createBuffer() {
        // An unpooled, growable heap buffer, so an encoded packet of any size fits.
        return new FriendlyByteBuf(Unpooled.buffer());
    }
}
