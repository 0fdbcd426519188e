/*
 * Turns packet objects into a compact binary form on a DataOutputStream and rebuilds them from a
 * DataInputStream, using reflection over record components or over instance fields. encode and
 * decode walk members in the same order and pass each value, with its declared generic type, to
 * encodeValue or decodeValue. Those two recurse into arrays, lists, sets, maps and nested records
 * or plain classes. Every non-primitive value is preceded by a presence boolean so nulls
 * round-trip, but the top-level packet carries no such flag. Lengths are either a 7-bit VarInt
 * (strings, byte arrays, enum ordinals) or a fixed 4-byte int (other arrays and collections), so
 * writer and reader must agree on member types and order.
 */
package me.telnero.catoapi.spigot.network.internal;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.RecordComponent;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import me.telnero.catoapi.spigot.network.annotation.PacketField;
import me.telnero.catoapi.spigot.utils.CatoResourceLocation;

import sun.misc.Unsafe;

public class PacketSerializer {

    // =======================================================================
    //                          ENCODING
    // =======================================================================

    public static void encode(DataOutputStream out, Object packet) {
        try {
            // A null packet writes no bytes at all, and nothing in the stream marks its absence.
            if (packet == null) return;

            Class<?> clazz = packet.getClass();
            // Records are written component by component in declaration order through their
            // accessors, the same order decode uses to build constructor arguments.
            if (clazz.isRecord()) {
                for (RecordComponent rc : clazz.getRecordComponents()) {
                    // Needed so accessors of records that are not publicly reachable can still be
                    // invoked.
                    rc.getAccessor().setAccessible(true);
                    encodeValue(out, rc.getAccessor().invoke(packet), rc.getGenericType());
                }
            } else {
                // Other classes use the sorted list from getPacketFields, which is the same list
                // decode walks, so writer and reader agree on field order.
                List<Field> fields = getPacketFields(clazz);
                for (Field field : fields) {
                    field.setAccessible(true);
                    encodeValue(out, field.get(packet), field.getGenericType());
                }
            }
        } catch (Exception e) {
            // Any failure, including reflection errors and IOExceptions from nested values, is
            // wrapped with the packet class name. A nested object's failure is wrapped again at
            // each enclosing level.
            throw new RuntimeException("Error encoding packet in Spigot: " + packet.getClass().getName(), e);
        }
    }

    private static void encodeValue(DataOutputStream out, Object value, Type genericType) throws IOException {
        // Null is a single false byte. Values of primitive-declared members arrive boxed and never
        // null, so they never take this path.
        if (value == null) {
            out.writeBoolean(false);
            return;
        }

        // The declared type, not the runtime class, picks the format. A member declared as Object,
        // or with a wildcard or type-variable generic, fails even when its actual value would be
        // supported.
        Class<?> rawType = getRawClass(genericType);

        // Boxed and reference types get a true presence flag first, and primitives never carry
        // one. Example: Integer 5 writes 01 00 00 00 05, int 5 writes 00 00 00 05, and a null
        // Integer writes just 00.
        if (!isPrimitiveType(rawType)) {
            out.writeBoolean(true);
        }

        // Tipos Primarios
        if (rawType == int.class || rawType == Integer.class) out.writeInt((Integer) value);
        else if (rawType == long.class || rawType == Long.class) out.writeLong((Long) value);
        else if (rawType == float.class || rawType == Float.class) out.writeFloat((Float) value);
        else if (rawType == double.class || rawType == Double.class) out.writeDouble((Double) value);
        else if (rawType == boolean.class || rawType == Boolean.class) out.writeBoolean((Boolean) value);
        else if (rawType == byte.class || rawType == Byte.class) out.writeByte((Byte) value);
        else if (rawType == short.class || rawType == Short.class) out.writeShort((Short) value);
        else if (rawType == char.class || rawType == Character.class) out.writeChar((Character) value);

            // Strings y UUIDs
        else if (rawType == String.class) writeUtf(out, (String) value);
        else if (rawType == UUID.class) {
            // A UUID takes 16 bytes: the most significant half first, then the least significant.
            UUID uuid = (UUID) value;
            out.writeLong(uuid.getMostSignificantBits());
            out.writeLong(uuid.getLeastSignificantBits());
        }
        else if (rawType == CatoResourceLocation.class) {
            // Written as its toString text; decodeValue reads it back through
            // CatoResourceLocation.parse.
            writeUtf(out, value.toString());
        }

        // Arrays (byte[] con longitud VarInt)
        else if (rawType.isArray()) {
            if (rawType == byte[].class) {
                byte[] bytes = (byte[]) value;
                // byte[] uses a VarInt length, so a 100-byte array costs one length byte followed
                // by the raw bytes.
                writeVarInt(out, bytes.length);
                out.write(bytes);
            } else {
                int length = Array.getLength(value);
                // Other arrays use a fixed 4-byte length. Each element goes through encodeValue
                // with the component class, so int[] elements carry no presence flag while
                // Integer[] elements do.
                out.writeInt(length);
                Class<?> componentType = rawType.getComponentType();
                for(int i = 0; i < length; i++) {
                    encodeValue(out, Array.get(value, i), componentType);
                }
            }
        }
        else if (Enum.class.isAssignableFrom(rawType)) {
            // Enums are sent as a VarInt ordinal, so reordering or inserting constants changes
            // which constant a given ordinal decodes to on the other side.
            writeVarInt(out, ((Enum<?>) value).ordinal());
        }

        // Colecciones (Genéricas)
        else if (List.class.isAssignableFrom(rawType)) {
            List<?> list = (List<?>) value;
            out.writeInt(list.size());
            // Without type arguments the element type stays Object, which no branch accepts. A raw
            // List therefore throws Unsupported type on its first element, though an empty one
            // encodes fine.
            Type elementType = Object.class;
            if (genericType instanceof ParameterizedType pType) {
                Type[] args = pType.getActualTypeArguments();
                if (args.length > 0) elementType = args[0];
            }
            for (Object item : list) encodeValue(out, item, elementType);
        }
        else if (Set.class.isAssignableFrom(rawType)) {
            Set<?> set = (Set<?>) value;
            out.writeInt(set.size());
            Type elementType = Object.class;
            if (genericType instanceof ParameterizedType pType) {
                Type[] args = pType.getActualTypeArguments();
                if (args.length > 0) elementType = args[0];
            }
            // Elements are written in the set's own iteration order; decoding rebuilds them into a
            // HashSet.
            for (Object item : set) encodeValue(out, item, elementType);
        }
        else if (Map.class.isAssignableFrom(rawType)) {
            Map<?, ?> map = (Map<?, ?>) value;
            out.writeInt(map.size());
            Type keyType = Object.class;
            Type valType = Object.class;
            if (genericType instanceof ParameterizedType pType) {
                Type[] args = pType.getActualTypeArguments();
                if (args.length > 0) keyType = args[0];
                if (args.length > 1) valType = args[1];
            }
            // Entries alternate key then value, and the count written above must match the number
            // of entries iterated.
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                encodeValue(out, entry.getKey(), keyType);
                encodeValue(out, entry.getValue(), valType);
            }
        }

        // Objetos Custom (Recursivo)
        else if (rawType.isRecord() || isCustomObjectClass(rawType)) {
            // Nested records and plain classes re-enter encode after the presence flag, with no
            // type tag, so the reader relies entirely on the declared class.
            encode(out, value);
        }
        else {
            // Reached for Object, for java.* and javax.* types not handled above, and for
            // interfaces, abstract classes and org.bukkit classes.
            throw new IllegalArgumentException("Unsupported type: " + rawType.getName());
        }
    }

    // =======================================================================
    //                          DECODING
    // =======================================================================

    public static <T> T decode(DataInputStream in, Class<T> clazz) {
        try {
            // All components are read first, then the record is built through the constructor
            // whose parameter types match the component types in order.
            if (clazz.isRecord()) {
                RecordComponent[] components = clazz.getRecordComponents();
                Object[] args = new Object[components.length];
                Class<?>[] paramTypes = new Class[components.length];
                for (int i = 0; i < components.length; i++) {
                    paramTypes[i] = components[i].getType();
                    args[i] = decodeValue(in, components[i].getGenericType());
                }
                Constructor<T> constructor = clazz.getDeclaredConstructor(paramTypes);
                constructor.setAccessible(true);
                return constructor.newInstance(args);
            } else {
                // Other classes are instantiated first, then fields are filled in getPacketFields
                // order, overwriting whatever values the constructor assigned.
                T instance = createInstance(clazz);
                List<Field> fields = getPacketFields(clazz);
                for (Field field : fields) {
                    field.setAccessible(true);
                    field.set(instance, decodeValue(in, field.getGenericType()));
                }
                return instance;
            }
        } catch (Exception e) {
            throw new RuntimeException("Error decoding packet in Spigot: " + clazz.getName(), e);
        }
    }

    private static <T> T createInstance(Class<T> clazz) throws Exception {
        try {
            // Prefers a no-argument constructor of any visibility.
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            // With no such constructor, Unsafe.allocateInstance creates the object without running
            // any constructor or field initializer, so transient fields stay zero or null and all
            // other fields get their values only from the stream.
            Field f = Unsafe.class.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            Unsafe unsafe = (Unsafe) f.get(null);
            return (T) unsafe.allocateInstance(clazz);
        }
    }

    /**
     * Collects instance fields from the class and from each superclass up to Object. Static,
     * transient and synthetic fields are skipped, such as an inner class's reference to its outer
     * instance.
     */
    private static List<Field> getPacketFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        Class<?> current = clazz;
        while (current != null && current != Object.class) {
            for (Field f : current.getDeclaredFields()) {
                int modifiers = f.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || f.isSynthetic()) {
                    continue;
                }
                fields.add(f);
            }
            current = current.getSuperclass();
        }
        // Annotated fields come first by ascending order value, unannotated ones last (MAX_VALUE),
        // with ties broken by name. Example: c with order 0, b with order 1 and an unannotated a
        // sort to c, b, a. Same-named fields in a subclass and a superclass compare equal, and the
        // stable sort keeps the subclass field first.
        fields.sort((f1, f2) -> {
            PacketField a1 = f1.getAnnotation(PacketField.class);
            PacketField a2 = f2.getAnnotation(PacketField.class);
            int o1 = (a1 != null) ? a1.order() : Integer.MAX_VALUE;
            int o2 = (a2 != null) ? a2.order() : Integer.MAX_VALUE;
            if (o1 != o2) return Integer.compare(o1, o2);
            return f1.getName().compareTo(f2.getName());
        });
        return fields;
    }

    /**
     * Only plain classes and parameterized types resolve. Wildcards, type variables and generic
     * array types throw here.
     */
    private static Class<?> getRawClass(Type type) {
        if (type instanceof Class<?> clazz) return clazz;
        if (type instanceof ParameterizedType pType) return (Class<?>) pType.getRawType();
        throw new IllegalArgumentException("Unknown type structure: " + type);
    }

    /**
     * The eight primitive classes are the only types that skip the presence flag.
     */
    private static boolean isPrimitiveType(Class<?> rawType) {
        return rawType == int.class || rawType == long.class ||
                rawType == float.class || rawType == double.class ||
                rawType == boolean.class || rawType == byte.class ||
                rawType == short.class || rawType == char.class;
    }

    /**
     * Decides whether a class not handled by an earlier branch is recursed into as a field-based
     * object.
     */
    private static boolean isCustomObjectClass(Class<?> rawType) {
        return !rawType.isPrimitive() &&
                !rawType.isArray() &&
                !rawType.isEnum() &&
                !rawType.isInterface() &&
                !Modifier.isAbstract(rawType.getModifiers()) &&
                !rawType.getName().startsWith("java.") &&
                !rawType.getName().startsWith("javax.") &&
                !rawType.getName().startsWith("org.bukkit."); // No serializar cosas de Bukkit
    }

    private static Object decodeValue(DataInputStream in, Type genericType) throws IOException {
        Class<?> rawType = getRawClass(genericType);
        if (!isPrimitiveType(rawType)) {
            // Mirrors encodeValue: a false flag yields null, and nothing more is read for this
            // value.
            boolean isPresent = in.readBoolean();
            if (!isPresent) return null;
        }

        // Primarios
        if (rawType == int.class || rawType == Integer.class) return in.readInt();
        if (rawType == long.class || rawType == Long.class) return in.readLong();
        if (rawType == float.class || rawType == Float.class) return in.readFloat();
        if (rawType == double.class || rawType == Double.class) return in.readDouble();
        if (rawType == boolean.class || rawType == Boolean.class) return in.readBoolean();
        if (rawType == byte.class || rawType == Byte.class) return in.readByte();
        if (rawType == short.class || rawType == Short.class) return in.readShort();
        if (rawType == char.class || rawType == Character.class) return in.readChar();

        // Strings, UUIDs y ResourceLocations
        if (rawType == String.class) return readUtf(in);
        if (rawType == UUID.class) {
            long most = in.readLong();
            long least = in.readLong();
            return new UUID(most, least);
        }
        if (rawType == CatoResourceLocation.class) {
            return CatoResourceLocation.parse(readUtf(in));
        }

        // Arrays
        if (rawType.isArray()) {
            // byte[] con longitud VarInt
            if (rawType == byte[].class) {
                int len = readVarInt(in);
                return readBytes(in, len);
            }

            // Elements are decoded into a list first and then copied into the array, with
            // Array.set unboxing them for primitive component types.
            int length = checkLength(in.readInt());
            Class<?> componentType = rawType.getComponentType();
            List<Object> elements = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                elements.add(decodeValue(in, componentType));
            }
            Object array = Array.newInstance(componentType, elements.size());
            for (int i = 0; i < elements.size(); i++) {
                Array.set(array, i, elements.get(i));
            }
            return array;
        }

        if (Enum.class.isAssignableFrom(rawType)) {
            int ordinal = readVarInt(in);
            Object[] constants = rawType.getEnumConstants();
            // Ordinals outside the enum's constants are rejected, including negative values that
            // can come from a five-byte VarInt.
            if (ordinal < 0 || ordinal >= constants.length) {
                throw new IOException("Invalid enum ordinal " + ordinal + " for " + rawType.getName());
            }
            return constants[ordinal];
        }

        // Colecciones
        if (List.class.isAssignableFrom(rawType)) {
            int size = checkLength(in.readInt());
            Type elementType = Object.class;
            if (genericType instanceof ParameterizedType pType) {
                Type[] args = pType.getActualTypeArguments();
                if (args.length > 0) elementType = args[0];
            }
            // Lists always come back as ArrayList, sets as HashSet and maps as HashMap, whatever
            // concrete type was written.
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < size; i++) list.add(decodeValue(in, elementType));
            return list;
        }
        if (Set.class.isAssignableFrom(rawType)) {
            int size = checkLength(in.readInt());
            Type elementType = Object.class;
            if (genericType instanceof ParameterizedType pType) {
                Type[] args = pType.getActualTypeArguments();
                if (args.length > 0) elementType = args[0];
            }
            Set<Object> set = new HashSet<>();
            // Elements that are duplicates under equals collapse, so the set can end up smaller
            // than the size that was read.
            for (int i = 0; i < size; i++) set.add(decodeValue(in, elementType));
            return set;
        }
        if (Map.class.isAssignableFrom(rawType)) {
            int size = checkLength(in.readInt());
            Type keyType = Object.class;
            Type valType = Object.class;
            if (genericType instanceof ParameterizedType pType) {
                Type[] args = pType.getActualTypeArguments();
                if (args.length > 0) keyType = args[0];
                if (args.length > 1) valType = args[1];
            }
            Map<Object, Object> map = new HashMap<>();
            for (int i = 0; i < size; i++) {
                Object key = decodeValue(in, keyType);
                Object val = decodeValue(in, valType);
                // If a key repeats, the last value read for it is kept.
                map.put(key, val);
            }
            return map;
        }

        // Objetos Custom (Recursivo)
        if (rawType.isRecord() || isCustomObjectClass(rawType)) {
            // The unchecked cast is harmless because decode only uses the Class for reflection.
            return decode(in, (Class<Object>) rawType);
        }

        throw new IllegalArgumentException("Unsupported type: " + rawType.getName());
    }

    // =======================================================================
    //                          UTILS
    // =======================================================================

    private static void writeUtf(DataOutputStream out, String s) throws IOException {
        // The length prefix is the UTF-8 byte count, not the char count: "é" is 2 bytes and is
        // written as 02 C3 A9.
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        writeVarInt(out, bytes.length);
        out.write(bytes);
    }

    private static void writeVarInt(DataOutputStream out, int value) throws IOException {
        // Emits 7 bits per byte, lowest group first, setting the high bit while more bytes follow.
        // Example: 300 gives 0xAC (44 | 0x80), then 0x02. The unsigned shift makes any negative
        // value take exactly five bytes.
        while ((value & ~0x7F) != 0) {
            out.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.writeByte(value);
    }

    private static String readUtf(DataInputStream in) throws IOException {
        int length = readVarInt(in);
        byte[] bytes = readBytes(in, length);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static int checkLength(int length) throws IOException {
        // Rejects only negative lengths; any non-negative value passes through unchanged.
        if (length < 0) throw new IOException("Negative length: " + length);
        return length;
    }

    private static byte[] readBytes(DataInputStream in, int length) throws IOException {
        checkLength(length);
        // readNBytes returns fewer bytes when the stream ends early, and that case is turned into
        // EOFException.
        byte[] bytes = in.readNBytes(length);
        if (bytes.length != length) throw new EOFException();
        return bytes;
    }

    private static int readVarInt(DataInputStream in) throws IOException {
        int numRead = 0;
        int result = 0;
        byte read;
        do {
            read = in.readByte();
            int value = (read & 0b01111111);
            // Each 7-bit group is placed above the earlier ones. Example: 0xAC then 0x02 gives 44,
            // then 2 << 7 = 256, for a total of 300.
            result |= (value << (7 * numRead));
            numRead++;
            // A sixth byte would mean more than 35 bits, so it throws. Bits of a fifth byte that
            // shift past bit 31 are dropped.
            if (numRead > 5) throw new RuntimeException("VarInt is too big");
        } while ((read & 0b10000000) != 0);
        return result;
    }
}
