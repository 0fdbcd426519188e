/*
 * Checks the mixins and the event wiring by reading class files and using reflection, since the
 * mixins are not applied when these tests run. The first test parses catoapi.mixins.json and
 * checks that both loader descriptors point at it. It also checks that its "mixins" and "client"
 * lists name exactly the top-level classes in the mixin package, and that every @Shadow field,
 * @Inject method and INVOKE target exists. The second test gathers the static Event fields of the
 * event type classes. For each loader it then removes those whose invoker the mixins or that
 * loader's event platforms call, expecting none to be left.
 */
package me.telnero.catoapi.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import me.telnero.catoapi.event.Event;

import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;

/**
 * The stand-in hosts apply no mixins, so they are followed through the code: the config lists each
 * mixin, each target holds the methods and fields its handlers name, and every declared event is
 * fired on each loader by that loader's platform classes or a mixin.
 */
class MixinConfigTest {
    /**
     * Must equal the config's "package" value, which the first assertion checks.
     */
    private static final String PKG = "me.telnero.catoapi.mixin";

    @Test
    void everyMixinIsListedAndMatchesItsTarget() throws Exception {
        JsonObject config = JsonParser.parseString(resource("catoapi.mixins.json")).getAsJsonObject();
        assertEquals(PKG, config.get("package").getAsString());
        assertTrue(resource("fabric.mod.json").contains("\"catoapi.mixins.json\""));
        assertTrue(resource("META-INF/neoforge.mods.toml").contains("config = \"catoapi.mixins.json\""));
        Set<String> listed = new TreeSet<>();
        config.getAsJsonArray("mixins").forEach(e -> listed.add(e.getAsString()));
        config.getAsJsonArray("client").forEach(e -> listed.add(e.getAsString()));
        // Both sets are sorted TreeSets of top-level names, so this fails on a class missing from
        // the config or an entry without a class.
        assertEquals(classesIn(PKG), listed);

        for (String name : listed) {
            Class<?> mixin = Class.forName(PKG + "." + name);
            Class<?> target = null;
            // @Mixin has class retention, so it is read from the class file; annotation values
            // alternate name and value, so index 1 is the first attribute's class list, and its
            // first entry is taken as the target.
            for (AnnotationNode a : classNode(mixin).invisibleAnnotations) {
                if (a.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) target = Class.forName(((Type) ((List<?>) a.values.get(1)).get(0)).getClassName());
            }
            for (Field field : mixin.getDeclaredFields()) {
                // Each @Shadow field must exist on the target with the same type.
                if (field.isAnnotationPresent(Shadow.class)) assertEquals(field.getType(), target.getDeclaredField(field.getName()).getType());
            }
            for (Method handler : mixin.getDeclaredMethods()) {
                Inject inject = handler.getAnnotation(Inject.class);
                if (inject == null) continue;
                // The last handler parameter is the callback info Mixin passes in, so it is
                // dropped to get the target method's parameters.
                Class<?>[] params = Arrays.copyOf(handler.getParameterTypes(), handler.getParameterCount() - 1);
                for (String method : inject.method()) {
                    // A selector such as "tick(Z)V" is cut at "(" to get the name;
                    // getDeclaredMethod throws if no such method exists, which fails the test.
                    String methodName = method.split("\\(")[0];
                    Method found = target.getDeclaredMethod(methodName, params);
                    // When the selector carries a descriptor, it must match the found method's
                    // exactly.
                    if (method.contains("(")) assertEquals(method, methodName + Type.getMethodDescriptor(found));
                }
                for (At at : inject.at()) {
                    if (!at.value().equals("INVOKE")) continue;
                    // A target such as "Lowner/Name;method(desc)V" loses its leading "L" and is
                    // split at the first ";" into the owner's internal name and the method's name
                    // plus descriptor.
                    String[] ref = at.target().substring(1).split(";", 2);
                    assertTrue(hasMethod(Class.forName(ref[0].replace('/', '.')), ref[1]), name + ": " + at.target());
                }
            }
        }
    }

    @Test
    void everyDeclaredEventIsFiredOnBothLoaders() throws Exception {
        Set<String> declared = new TreeSet<>();
        for (String pkg : List.of("me.telnero.catoapi.event.types.common", "me.telnero.catoapi.event.types.client")) {
            for (String name : classesIn(pkg)) {
                for (Field field : Class.forName(pkg + "." + name).getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && field.getType() == Event.class) {
                        declared.add(Type.getInternalName(field.getDeclaringClass()) + "." + field.getName());
                    }
                }
            }
        }
        // The count is fixed at 64, so adding or removing an event means changing this number.
        assertEquals(64, declared.size());
        for (String loader : List.of("fabric.event.Fabric", "neoforge.event.NeoForge")) {
            Set<String> missing = new TreeSet<>(declared);
            // Mixins count for both loaders; only the platform classes differ per loader.
            for (String name : classesIn(PKG)) missing.removeAll(fired(PKG + "." + name));
            missing.removeAll(fired("me.telnero.catoapi." + loader + "EventPlatform"));
            missing.removeAll(fired("me.telnero.catoapi." + loader + "ClientEventPlatform"));
            assertEquals(Set.of(), missing, loader);
        }
    }

    /** The event fields whose invoker the class (lambdas included) calls. */
    private static Set<String> fired(String className) throws Exception {
        // Lambda bodies compile to methods of the same class, so scanning every method also covers
        // listeners written as lambdas.
        Set<String> fired = new TreeSet<>();
        for (MethodNode method : classNode(Class.forName(className)).methods) {
            FieldInsnNode event = null;
            for (AbstractInsnNode insn : method.instructions) {
                // Remembers the last GETSTATIC of an Event field; the next call named invoker
                // counts as firing that field, then tracking resets so one load counts once.
                if (insn instanceof FieldInsnNode f && f.getOpcode() == Opcodes.GETSTATIC && f.desc.equals(Type.getDescriptor(Event.class))) {
                    event = f;
                } else if (event != null && insn instanceof MethodInsnNode call && call.name.equals("invoker")) {
                    fired.add(event.owner + "." + event.name);
                    event = null;
                }
            }
        }
        return fired;
    }

    private static boolean hasMethod(Class<?> owner, String nameAndDescriptor) {
        // Walks up the superclasses so inherited methods are found; interfaces are not searched.
        for (Class<?> c = owner; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if ((m.getName() + Type.getMethodDescriptor(m)).equals(nameAndDescriptor)) return true;
            }
        }
        return false;
    }

    private static ClassNode classNode(Class<?> type) throws Exception {
        // Reads the class file next to the class by its simple name, which suits top-level
        // classes.
        try (InputStream in = type.getResourceAsStream(type.getSimpleName() + ".class")) {
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, 0);
            return node;
        }
    }

    private static Set<String> classesIn(String pkg) throws Exception {
        // Lists class files from the location Event was loaded from, read as a directory, so only
        // packages under that same output are found.
        File classes = new File(Event.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Set<String> names = new TreeSet<>();
        for (String file : new File(classes, pkg.replace('.', '/')).list()) {
            // Nested classes, whose file names contain "$", are skipped; 6 is the length of
            // ".class".
            if (file.endsWith(".class") && !file.contains("$")) names.add(file.substring(0, file.length() - 6));
        }
        return names;
    }

    private static String resource(String path) throws Exception {
        try (InputStream in = MixinConfigTest.class.getClassLoader().getResourceAsStream(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
