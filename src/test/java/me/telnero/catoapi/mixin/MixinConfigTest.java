package me.telnero.catoapi.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;

/**
 * Mixins are not applied by the stand-in hosts, so they are followed through the code: the mixin
 * config lists each mixin, each names a target whose methods and fields exist as the handlers
 * expect, and every declared event is fired on each loader by its platform classes or a mixin.
 */
class MixinConfigTest {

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
        assertEquals(classesIn(PKG), listed);

        for (String name : listed) {
            Class<?> mixin = Class.forName(PKG + "." + name);
            Class<?> target = mixinTarget(mixin);
            for (Field field : mixin.getDeclaredFields()) {
                if (!field.isAnnotationPresent(Shadow.class)) continue;
                assertEquals(field.getType(), target.getDeclaredField(field.getName()).getType(), name + "." + field.getName());
            }
            for (Method handler : mixin.getDeclaredMethods()) {
                Inject inject = handler.getAnnotation(Inject.class);
                if (inject == null) continue;
                Class<?>[] params = handler.getParameterTypes();
                Class<?>[] expected = Arrays.copyOf(params, params.length - 1);
                for (String method : inject.method()) {
                    String methodName = method.contains("(") ? method.substring(0, method.indexOf('(')) : method;
                    Method targetMethod = findMethod(target, methodName, expected);
                    assertNotNull(targetMethod, name + ": " + target.getSimpleName() + "." + method);
                    if (method.contains("(")) assertEquals(method, methodName + Type.getMethodDescriptor(targetMethod));
                }
                for (At at : inject.at()) {
                    if (!at.value().equals("INVOKE")) continue;
                    String ref = at.target();
                    Class<?> owner = Class.forName(Type.getObjectType(ref.substring(1, ref.indexOf(';'))).getClassName());
                    String rest = ref.substring(ref.indexOf(';') + 1);
                    String invoked = rest.substring(0, rest.indexOf('('));
                    boolean found = false;
                    for (Class<?> c = owner; c != null && !found; c = c.getSuperclass()) {
                        for (Method m : c.getDeclaredMethods()) {
                            found |= m.getName().equals(invoked) && Type.getMethodDescriptor(m).equals(rest.substring(invoked.length()));
                        }
                    }
                    assertTrue(found, name + ": " + ref);
                }
            }
        }
    }

    @Test
    void everyDeclaredEventIsFiredOnBothLoaders() throws Exception {
        List<String> mixins = new ArrayList<>();
        for (String name : classesIn(PKG)) mixins.add(PKG + "." + name);

        List<String> fabric = new ArrayList<>(mixins);
        fabric.add("me.telnero.catoapi.fabric.event.FabricEventPlatform");
        fabric.add("me.telnero.catoapi.fabric.event.FabricClientEventPlatform");
        List<String> neoforge = new ArrayList<>(mixins);
        neoforge.add("me.telnero.catoapi.neoforge.event.NeoForgeEventPlatform");
        neoforge.add("me.telnero.catoapi.neoforge.event.NeoForgeClientEventPlatform");
        Set<String> firedOnFabric = firedEvents(fabric);
        Set<String> firedOnNeoForge = firedEvents(neoforge);

        Set<String> declared = new TreeSet<>();
        for (String pkg : List.of("me.telnero.catoapi.event.types.common", "me.telnero.catoapi.event.types.client")) {
            for (String name : classesIn(pkg)) {
                for (Field field : Class.forName(pkg + "." + name).getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && field.getType() == me.telnero.catoapi.event.Event.class) {
                        declared.add(Type.getInternalName(field.getDeclaringClass()) + "." + field.getName());
                    }
                }
            }
        }
        assertEquals(64, declared.size());
        Set<String> missing = new TreeSet<>(declared);
        missing.removeAll(firedOnFabric);
        assertEquals(Set.of(), missing, "not fired on Fabric");
        missing = new TreeSet<>(declared);
        missing.removeAll(firedOnNeoForge);
        assertEquals(Set.of(), missing, "not fired on NeoForge");
    }

    /** Event fields whose invoker the classes (and their lambdas) call. */
    private static Set<String> firedEvents(List<String> classNames) throws Exception {
        Set<String> fired = new HashSet<>();
        for (String className : classNames) {
            ClassNode node = classNode(Class.forName(className));
            for (MethodNode method : node.methods) {
                FieldInsnNode last = null;
                for (AbstractInsnNode insn : method.instructions) {
                    if (insn instanceof FieldInsnNode field && field.getOpcode() == org.objectweb.asm.Opcodes.GETSTATIC
                            && field.desc.equals("Lme/telnero/catoapi/event/Event;")) {
                        last = field;
                    } else if (last != null && insn instanceof org.objectweb.asm.tree.MethodInsnNode call && call.name.equals("invoker")) {
                        fired.add(last.owner + "." + last.name);
                        last = null;
                    }
                }
            }
        }
        return fired;
    }

    private static Class<?> mixinTarget(Class<?> mixin) throws Exception {
        for (AnnotationNode annotation : classNode(mixin).invisibleAnnotations) {
            if (annotation.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) {
                List<?> targets = (List<?>) annotation.values.get(annotation.values.indexOf("value") + 1);
                return Class.forName(((Type) targets.get(0)).getClassName());
            }
        }
        throw new AssertionError(mixin + " has no @Mixin");
    }

    private static Method findMethod(Class<?> target, String name, Class<?>[] params) {
        for (Method m : target.getDeclaredMethods()) {
            if (m.getName().equals(name) && Arrays.equals(m.getParameterTypes(), params)) return m;
        }
        return null;
    }

    private static ClassNode classNode(Class<?> type) throws Exception {
        try (InputStream in = type.getResourceAsStream(type.getSimpleName() + ".class")) {
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, 0);
            return node;
        }
    }

    private static Set<String> classesIn(String pkg) throws Exception {
        File classes = new File(me.telnero.catoapi.event.Event.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        File dir = new File(classes, pkg.replace('.', '/'));
        Set<String> names = new TreeSet<>();
        for (String file : dir.list()) {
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
