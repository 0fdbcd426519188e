/* Stand-in for blaze3d's InputConstants (the game cannot be had here): keys by type and GLFW code. */
package com.mojang.blaze3d.platform;

import java.util.Locale;

import net.minecraft.client.input.KeyEvent;

public final class InputConstants {
    private InputConstants() {
    }

    public static Key getKey(KeyEvent event) {
        return Type.KEYSYM.getOrCreate(event.key());
    }

    public enum Type {
        KEYSYM, MOUSE;

        public Key getOrCreate(int value) {
            return new Key(this, value);
        }
    }

    public record Key(Type type, int value) {
        /** key.keyboard.a for letters and digits (GLFW codes are their ASCII codes), else the code. */
        public String getName() {
            String kind = type == Type.MOUSE ? "key.mouse." : "key.keyboard.";
            boolean printable = type != Type.MOUSE && (value >= '0' && value <= '9' || value >= 'A' && value <= 'Z');
            return kind + (printable ? String.valueOf((char) value).toLowerCase(Locale.ROOT) : String.valueOf(value));
        }
    }
}
