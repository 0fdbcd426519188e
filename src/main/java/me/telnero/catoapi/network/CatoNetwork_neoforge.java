/*
 * Holds a static registry of classes annotated with @CatoPacket_neoforge and moves them over a
 * NetworkPlatform_neoforge. Registering a class records its id and PacketTarget_neoforge and
 * gathers its @PacketHandler_neoforge methods. If a platform is set, it also adds a receiver that
 * turns incoming bytes into a fresh packet instance and invokes the handlers allowed on the
 * receiving side. Sending finds the class in the registry, encodes the object with
 * PacketSerializer into a new buffer and hands it to the platform under the registered id, so
 * setPlatform has to come before register for incoming packets to be handled.
 */
package me.telnero.catoapi.network;

import io.netty.buffer.Unpooled;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.telnero.catoapi.CatoAPI_neoforge;
import me.telnero.catoapi.network.annotation.CatoPacket_neoforge;
import me.telnero.catoapi.network.annotation.PacketHandler_neoforge;
import me.telnero.catoapi.network.internal.PacketSerializer;
import me.telnero.catoapi.network.platform.NetworkPlatform_neoforge;
import me.telnero.catoapi.utils.CatoResourceLocation;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public class CatoNetwork_neoforge {

    /**
     * Stays null until setPlatform is called; with no platform, sends are dropped without error
     * and register installs no receivers.
     */
    private static NetworkPlatform_neoforge platform;

    // Registry: Class -> Info
    private static final Map<Class<?>, CatoPacketInfo_neoforge> REGISTRATION_BY_CLASS = new HashMap<>();
    // Registry: Identifier -> Info (para lookup na recepção)
    private static final Map<Identifier, CatoPacketInfo_neoforge> REGISTRATION_BY_ID = new HashMap<>();

    private static class CatoPacketInfo_neoforge {
        final Class<?> clazz;
        final CatoPacket_neoforge annotation;
        final Identifier id;
        final List<HandlerMethodInfo_neoforge> handlers = new ArrayList<>();

        CatoPacketInfo_neoforge(Class<?> clazz, CatoPacket_neoforge annotation, Identifier id) {
            this.clazz = clazz;
            this.annotation = annotation;
            this.id = id;
        }
    }

    public static void setPlatform(NetworkPlatform_neoforge netPlatform) {
        platform = netPlatform;
    }

    public static NetworkPlatform_neoforge getPlatform() {
        return platform;
    }

    private static class HandlerMethodInfo_neoforge {
        final Method method;
        final PacketHandler_neoforge annotation;

        HandlerMethodInfo_neoforge(Method method, PacketHandler_neoforge annotation) {
            this.method = method;
            this.annotation = annotation;
        }
    }

    public static void register(Class<?>... packetClasses) {
        for (Class<?> clazz : packetClasses) {
            CatoPacket_neoforge annotation = clazz.getAnnotation(CatoPacket_neoforge.class);
            // Every class passed must carry the annotation. The first one without it throws, after
            // earlier classes in the same call have already been registered.
            if (annotation == null)
                throw new IllegalArgumentException("Class " + clazz.getName() + " missing @CatoPacket");

            Identifier loc = CatoResourceLocation.parse(annotation.id()).getId();
            CatoPacketInfo_neoforge info = new CatoPacketInfo_neoforge(clazz, annotation, loc);

            // Scan handlers
            for (Method m : clazz.getDeclaredMethods()) {
                // Only methods declared directly on the class are scanned, private ones included,
                // since setAccessible lets reflection call them.
                PacketHandler_neoforge handlerAnn = m.getAnnotation(PacketHandler_neoforge.class);
                if (handlerAnn != null) {
                    m.setAccessible(true);
                    info.handlers.add(new HandlerMethodInfo_neoforge(m, handlerAnn));
                }
            }

            // A second registration of the same class or the same id overwrites the earlier entry
            // for that key.
            REGISTRATION_BY_CLASS.put(clazz, info);
            REGISTRATION_BY_ID.put(loc, info);

            // Registrar receptor na plataforma
            if (platform != null) {
                platform.registerReceiver(loc, annotation.target(), (buf, context) -> {
                    Object packetInstance = PacketSerializer.decode(buf, clazz);
                    // The receiving side comes from the context's client flag, and it alone
                    // decides which handlers run.
                    PacketTarget_neoforge side = context.isClient() ? PacketTarget_neoforge.CLIENT
                            : PacketTarget_neoforge.SERVER;
                    invokeHandlers(info, side, packetInstance, context);
                });
            }
        }
    }

    private static void invokeHandlers(CatoPacketInfo_neoforge info, PacketTarget_neoforge side, Object packet,
            PacketContext context) {
        for (HandlerMethodInfo_neoforge handlerInfo : info.handlers) {
            // Handlers tagged BIDIRECTIONAL run on either side; the others run only where their
            // target equals the side, so a CLIENT handler is skipped when the packet arrives on
            // the server.
            PacketTarget_neoforge handlerTarget = handlerInfo.annotation.target();

            // Filtro de Direção
            if (handlerTarget != PacketTarget_neoforge.BIDIRECTIONAL && handlerTarget != side)
                continue;

            try {
                Method m = handlerInfo.method;
                // Instance handlers are called on the decoded packet, and static ones with no
                // receiver.
                Object targetInstance = Modifier.isStatic(m.getModifiers()) ? null : packet;

                // With one parameter, a PacketContext-typed parameter receives the context and any
                // other type receives the packet. With two, a PacketContext first parameter means
                // (context, packet), otherwise (packet, context). Other counts are invoked without
                // arguments.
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
                // Exceptions are caught per handler and logged with the packet's id string, so
                // later handlers still run.
                CatoAPI_neoforge.LOG
                        .error("Error executing @PacketHandler for " + info.annotation.id(), e);
            }
        }
    }

    public static void sendToServer(Object packet) {
        if (platform == null)
            return;
        CatoPacketInfo_neoforge info = getInfo(packet);
        FriendlyByteBuf buf = createBuffer();
        PacketSerializer.encode(buf, packet);
        platform.sendToServer(info.id, buf);
    }

    public static void sendToPlayer(ServerPlayer player, Object packet) {
        if (platform == null)
            return;
        CatoPacketInfo_neoforge info = getInfo(packet);
        FriendlyByteBuf buf = createBuffer();
        PacketSerializer.encode(buf, packet);
        platform.sendToPlayer(player, info.id, buf);
    }

    public static void sendToAllPlayers(Iterable<ServerPlayer> players, Object packet) {
        if (platform == null)
            return;
        CatoPacketInfo_neoforge info = getInfo(packet);
        FriendlyByteBuf buf = createBuffer();
        PacketSerializer.encode(buf, packet);
        platform.sendToAllPlayers(players, info.id, buf);
    }

    private static CatoPacketInfo_neoforge getInfo(Object packet) {
        if (packet == null)
            throw new IllegalArgumentException("Packet cannot be null");
        // Uses getClass, so only the exact registered class matches; a null packet or an
        // unregistered class throws before anything is encoded.
        CatoPacketInfo_neoforge info = REGISTRATION_BY_CLASS.get(packet.getClass());
        if (info == null)
            throw new IllegalStateException("Packet class " + packet.getClass().getName() + " not registered");
        return info;
    }

    private static FriendlyByteBuf createBuffer() {
        return new FriendlyByteBuf(Unpooled.buffer());
    }
}
