/*
 * Builds one editing widget for a value of a given reflected type and reports edits through a
 * callback. getRawClass reduces the type to a class. createWidget branches on that class: booleans
 * get an on/off toggle button, enums a cycling button, and String and numeric types a text box.
 * Any other type gets a text box parsed by CatoConfig_neoforge.parseObjectFromString. The map
 * editor screen calls createWidget for both the key and the value of each row.
 */
package me.telnero.catoapi.config;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;

/**
 * 组件帮助类。
 */
public class CatoWidgetHelper_neoforge {

    /**
     * A parameterized type gives its raw class; wildcards, type variables and generic arrays all
     * end up as Object and so use the text fallback.
     */
    public static Class<?> getRawClass(Type type) {
        if (type instanceof Class<?> c) return c;
        if (type instanceof ParameterizedType pt) return (Class<?>) pt.getRawType();
        return Object.class;
    }

    public static AbstractWidget createWidget(Type type, Object currentValue, Consumer<Object> valueSetter,
                                              int x, int y, int w, Font font) {
        Class<?> raw = getRawClass(type);

        if (raw == boolean.class || raw == Boolean.class) {
            // Held in a one-element array so the click lambda can flip it; a null value starts as
            // off.
            final boolean[] val = {currentValue != null && (boolean) currentValue};
            return Button.builder(toggleLabel(val[0]), btn -> {
                val[0] = !val[0];
                valueSetter.accept(val[0]);
                btn.setMessage(toggleLabel(val[0]));
            }).bounds(x, y, w, 20).build();
        }

        if (raw == String.class) {
            EditBox box = new EditBox(font, x, y, w, 20, Component.empty());
            box.setMaxLength(1024);
            box.setValue(currentValue == null ? "" : String.valueOf(currentValue));
            // Every keystroke pushes the full current text, including the empty string.
            box.setResponder(valueSetter::accept);
            return box;
        }

        if (raw == int.class || raw == Integer.class) {
            EditBox box = new EditBox(font, x, y, w, 20, Component.empty());
            box.setMaxLength(1024);
            box.setValue(currentValue == null ? "0" : String.valueOf(currentValue));
            // Text that does not parse, such as an empty box or "-", is ignored, so the last valid
            // number stays in effect.
            box.setResponder(v -> {
                try { valueSetter.accept(Integer.parseInt(v)); } catch (NumberFormatException _){}
            });
            return box;
        }

        if (raw == long.class || raw == Long.class) {
            EditBox box = new EditBox(font, x, y, w, 20, Component.empty());
            box.setMaxLength(1024);
            box.setValue(currentValue == null ? "0" : String.valueOf(currentValue));
            box.setResponder(v -> {
                try { valueSetter.accept(Long.parseLong(v)); } catch (NumberFormatException _) {}
            });
            return box;
        }

        if (raw == float.class || raw == Float.class) {
            EditBox box = new EditBox(font, x, y, w, 20, Component.empty());
            box.setMaxLength(1024);
            box.setValue(currentValue == null ? "0.0" : String.valueOf(currentValue));
            box.setResponder(v -> {
                try { valueSetter.accept(Float.parseFloat(v)); } catch (NumberFormatException _) {}
            });
            return box;
        }

        if (raw == double.class || raw == Double.class) {
            EditBox box = new EditBox(font, x, y, w, 20, Component.empty());
            box.setMaxLength(1024);
            box.setValue(currentValue == null ? "0.0" : String.valueOf(currentValue));
            box.setResponder(v -> {
                try { valueSetter.accept(Double.parseDouble(v)); } catch (NumberFormatException _) {}
            });
            return box;
        }

        if (raw.isEnum()) {
            Object[] values = raw.getEnumConstants();
            // A value not among the constants (indexOf gives −1) starts at the first constant.
            int idx = Math.max(0, Arrays.asList(values).indexOf(currentValue));
            final int[] cur = {idx};
            Object initVal = (values != null && values.length > 0 && idx < values.length) ? values[idx] : currentValue;
            return Button.builder(Component.literal("◀  " + initVal + "  ▶"), btn -> {
                if (values != null && values.length > 0) {
                    // Advances cyclically: with three constants, index 2 wraps to 0.
                    cur[0] = (cur[0] + 1) % values.length;
                    Object next = values[cur[0]];
                    valueSetter.accept(next);
                    btn.setMessage(Component.literal("◀  " + next + "  ▶"));
                }
            }).bounds(x, y, w, 20).build();
        }

        // 默认回退到 EditBox 解析器
        EditBox box = new EditBox(font, x, y, w, 20, Component.empty());
        box.setMaxLength(1024);
        // A null value is shown as the text "null".
        box.setValue(currentValue == null ? "null" : String.valueOf(currentValue));
        box.setEditable(true);
        // A null parse result is ignored, so the last value that parsed stays in effect.
        box.setResponder(text -> {
            Object obj = CatoConfig_neoforge.parseObjectFromString(text, type);
            if (obj != null) valueSetter.accept(obj);
        });
        return box;
    }

    /**
     * Translated on/off label, green for on and red for off.
     */
    public static Component toggleLabel(boolean val) {
        return val
                ? Component.translatable("catoapi.screen.config.value.on").withStyle(Style.EMPTY.withColor(TextColor.fromRgb(0xFF2CB67D)))
                : Component.translatable("catoapi.screen.config.value.off").withStyle(Style.EMPTY.withColor(TextColor.fromRgb(0xFFEF4565)));
    }
}
