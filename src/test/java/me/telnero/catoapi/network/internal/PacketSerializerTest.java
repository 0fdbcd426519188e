/*
 * Round-trips values through the loader PacketSerializer on a Netty-backed FriendlyByteBuf and
 * checks parts of the wire layout byte by byte. It covers nullable fields, maps, arrays with null
 * elements, byte arrays and enums, plus field order for plain classes and the failure for an
 * out-of-range enum ordinal. The last test feeds bytes from the Spigot serializer into this one,
 * so the two must agree on layout.
 */
package me.telnero.catoapi.network.internal;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.netty.buffer.Unpooled;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Map;

import me.telnero.catoapi.spigot.network.annotation.PacketField;

import net.minecraft.network.FriendlyByteBuf;

import org.junit.jupiter.api.Test;

class PacketSerializerTest {

    enum Color { RED }

    /**
     * The boxed String and Integer may be null; the plain int cannot, so it carries 3 to show that
     * a non-null neighbour survives.
     */
    record Nullable(String text, Integer number, int plain) {}

    record Containers(Map<String, Integer> map, int[] numbers, String[] words, byte[] bytes, Color color) {}

    /**
     * Two fields carry a PacketField order and two do not; encoding writes first, then second,
     * then alpha and zeta by name.
     */
    static class Ordered {
        int zeta;
        @PacketField(order = 2) int second;
        @PacketField(order = 1) int first;
        int alpha;
    }

    private static FriendlyByteBuf buffer() {
        // A growable unpooled heap buffer, made fresh for each test.
        return new FriendlyByteBuf(Unpooled.buffer());
    }

    @Test
    void nullValuesRoundTrip() {
        FriendlyByteBuf buf = buffer();
        PacketSerializer.encode(buf, new Nullable(null, null, 3));
        assertEquals(new Nullable(null, null, 3), PacketSerializer.decode(buf, Nullable.class));
    }

    @Test
    void mapsArraysAndByteArraysRoundTrip() {
        FriendlyByteBuf buf = buffer();
        PacketSerializer.encode(buf, new Containers(Map.of("a", 1, "b", 2), new int[] {4, 5}, new String[] {"x", null}, new byte[] {9, 8}, Color.RED));
        Containers back = PacketSerializer.decode(buf, Containers.class);
        assertEquals(Map.of("a", 1, "b", 2), back.map());
        assertArrayEquals(new int[] {4, 5}, back.numbers());
        // A null element inside an array survives on its own, apart from the case of a whole null
        // array.
        assertArrayEquals(new String[] {"x", null}, back.words());
        assertArrayEquals(new byte[] {9, 8}, back.bytes());
        assertEquals(Color.RED, back.color());
        // Nothing is left unread, so decode consumes exactly the bytes that encode wrote.
        assertEquals(0, buf.readableBytes());
    }

    @Test
    void plainClassFieldsFollowPacketFieldOrderThenName() {
        Ordered ordered = new Ordered();
        ordered.first = 1;
        ordered.second = 2;
        ordered.alpha = 3;
        ordered.zeta = 4;
        FriendlyByteBuf buf = buffer();
        PacketSerializer.encode(buf, ordered);
        // Offsets step by 4 because each int field is a plain 4-byte int with no presence flag:
        // order 1 at 0, order 2 at 4, then alpha at 8 and zeta at 12.
        assertEquals(1, buf.getInt(0));
        assertEquals(2, buf.getInt(4));
        assertEquals(3, buf.getInt(8));
        assertEquals(4, buf.getInt(12));
        Ordered back = PacketSerializer.decode(buf, Ordered.class);
        assertEquals(1, back.first);
        assertEquals(4, back.zeta);
    }

    @Test
    void badEnumOrdinalFails() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Each null-capable field starts with a presence boolean; false here leaves the four
        // container fields null with nothing after their flags.
        out.writeBoolean(false); // map
        out.writeBoolean(false); // numbers
        out.writeBoolean(false); // words
        out.writeBoolean(false); // bytes
        // The presence flag for color is true, so an ordinal follows.
        out.writeBoolean(true);
        out.writeByte(5); // ordinal 5 of a one-constant enum
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.wrappedBuffer(bytes.toByteArray()));
        // The failure arrives wrapped, and its cause carries the bad ordinal and the enum class
        // name.
        RuntimeException e = assertThrows(RuntimeException.class, () -> PacketSerializer.decode(buf, Containers.class));
        assertEquals("Invalid enum ordinal 5 for " + Color.class.getName(), e.getCause().getMessage());
    }

    @Test
    void spigotConfigSyncBytesDecodeAsTheLoaderPacket() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The Spigot serializer writes to a plain DataOutputStream, with no Netty buffer involved.
        me.telnero.catoapi.spigot.network.internal.PacketSerializer.encode(new DataOutputStream(bytes),
                new me.telnero.catoapi.spigot.config.packet.ConfigSyncPacket("catoapi", "{\"uiSounds\":false}"));
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.wrappedBuffer(bytes.toByteArray()));
        // The bytes decode into the loader's own ConfigSyncPacket with equal fields, so both
        // serializers share the layout for this packet.
        assertEquals(new me.telnero.catoapi.config.packet.ConfigSyncPacket("catoapi", "{\"uiSounds\":false}"),
                PacketSerializer.decode(buf, me.telnero.catoapi.config.packet.ConfigSyncPacket.class));
    }
}
