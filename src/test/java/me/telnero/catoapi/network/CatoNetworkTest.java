/*
 * Registers one annotated bidirectional packet on the Fabric and the NeoForge network platforms
 * and sends it both ways inside one JVM, where the Minecraft client singleton and a server with
 * two players hold the two sides. The annotated static handlers queue the received packet and its
 * context into the static SERVER and CLIENT lists through context.execute, and the tests read
 * those lists after each send. The NeoForge case posts the payload registration event on its mod
 * bus after register and before any send. Cleanup after each test resets the client singleton and
 * empties both lists.
 */
package me.telnero.catoapi.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import me.telnero.catoapi.fabric.network.FabricNetworkPlatform;
import me.telnero.catoapi.neoforge.network.NeoForgeNetworkPlatform;
import me.telnero.catoapi.network.annotation.CatoPacket;
import me.telnero.catoapi.network.annotation.PacketHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CatoNetworkTest {

    enum Mode { ONE, TWO }

    record Inner(String label, double value) {}

    record Received(SamplePacket packet, PacketContext context) {}

    static final List<Received> SERVER = new ArrayList<>();
    static final List<Received> CLIENT = new ArrayList<>();

    /**
     * The fields cover a string, an int, a list, an enum and a nested record, so one round trip
     * checks each of these kinds.
     */
    @CatoPacket(id = "catoapi_test:sample", target = PacketTarget.BIDIRECTIONAL)
    record SamplePacket(String text, int number, List<String> names, Mode mode, Inner inner) {
        @PacketHandler(target = PacketTarget.SERVER)
        static void onServer(SamplePacket packet, PacketContext context) {
            context.execute(() -> SERVER.add(new Received(packet, context)));
        }

        /**
         * The parameters come in the opposite order from onServer, and this handler still receives
         * the packet, as the CLIENT assertions show.
         */
        @PacketHandler(target = PacketTarget.CLIENT)
        static void onClient(PacketContext context, SamplePacket packet) {
            context.execute(() -> CLIENT.add(new Received(packet, context)));
        }
    }

    /**
     * Never passed to register; it is used only to check the error for an unknown packet class.
     */
    record Unregistered(int value) {}

    private final MinecraftServer server = new MinecraftServer(false);
    private final ServerPlayer serverPlayer = new ServerPlayer(server, "Player", 0);

    @AfterEach
    void leave() {
        // The client singleton outlives a test, so its player and integrated server are cleared
        // before the next platform is tried.
        Minecraft.getInstance().player = null;
        Minecraft.getInstance().setSingleplayerServer(null);
        SERVER.clear();
        CLIENT.clear();
    }

    @Test
    void fabricPacketsTravelBothWays() {
        CatoNetwork.setPlatform(new FabricNetworkPlatform());
        CatoNetwork.register(SamplePacket.class);
        travel();
    }

    @Test
    void neoForgePacketsTravelBothWaysOnceHandlersAreAsked() {
        IEventBus modBus = BusBuilder.builder().build();
        CatoNetwork.setPlatform(new NeoForgeNetworkPlatform(modBus));
        CatoNetwork.register(SamplePacket.class);
        // Posted after register and before travel, the order this test relies on for the NeoForge
        // platform.
        modBus.post(new RegisterPayloadHandlersEvent());
        travel();
    }

    private void travel() {
        server.getPlayerList().getPlayers().add(serverPlayer);
        // A second player named Other; the server-side context must still resolve to serverPlayer
        // and not to this one.
        server.getPlayerList().getPlayers().add(new ServerPlayer(server, "Other", 0));
        Minecraft client = Minecraft.getInstance();
        client.player = new LocalPlayer("Player", new ClientLevel("minecraft:overworld"));
        // The client player and integrated server are set so that sends from either side find the
        // other side in this JVM.
        client.setSingleplayerServer(server);
        SamplePacket packet = new SamplePacket("hi", 7, List.of("a", "b"), Mode.TWO, new Inner("x", 1.5));

        CatoNetwork.sendToServer(packet);
        // Sending to the server runs only the SERVER handler, and runs it once.
        assertEquals(1, SERVER.size());
        assertEquals(0, CLIENT.size());
        assertEquals(packet, SERVER.get(0).packet());
        assertSame(serverPlayer, SERVER.get(0).context().getPlayer());
        assertTrue(SERVER.get(0).context().isServer());

        CatoNetwork.sendToPlayer(serverPlayer, packet);
        // The two client-bound sends together leave exactly two CLIENT entries and add no SERVER
        // entry. The second entry's context player is the client's LocalPlayer.
        CatoNetwork.sendToAllPlayers(server.getPlayerList().getPlayers(), packet);
        assertEquals(1, SERVER.size());
        assertEquals(2, CLIENT.size());
        assertEquals(packet, CLIENT.get(1).packet());
        assertSame(client.player, CLIENT.get(1).context().getPlayer());
        assertTrue(CLIENT.get(1).context().isClient());

        // A class that was never registered fails with IllegalStateException, and the message
        // names the class.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> CatoNetwork.sendToServer(new Unregistered(1)));
        assertEquals("Packet class " + Unregistered.class.getName() + " not registered", e.getMessage());
    }
}
