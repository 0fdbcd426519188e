/*
 * The settings screen of one config: a row per @ConfigField, under its @ConfigCategory heading,
 * with the widget CatoWidgetHelper makes for its type; List and Map fields get a button opening
 * CatoListEditScreen / CatoMapEditScreen, whose Done hands the edited value back here. Edits go
 * to a working copy: Done sets the changed fields on the config (which saves) and returns to the
 * parent, Cancel and Escape return without saving. Field labels are the lang keys
 * <configId>.config.<field> and <configId>.config.category.<category>.
 */
package me.telnero.catoapi.config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import me.telnero.catoapi.config.annotation.ConfigCategory;
import me.telnero.catoapi.gui.CatoGui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.sounds.SoundEvents;

/**
 * Field rows are laid out at a fixed pitch under the header, and only fully visible rows get a
 * widget. Each scroll step therefore rebuilds the widgets, while edits survive in the values map.
 */
public class CatoConfigScreen extends Screen {
    /**
     * Heights of the top title bar and the bottom button bar; rows scroll in the band between
     * them.
     */
    private static final int HEADER_H = 32, FOOTER_H = 42;
    /**
     * Row pitch is ROW_H + ROW_GAP = 30 pixels, which init, rendering and the scroll limit all
     * use.
     */
    private static final int ROW_H = 26, ROW_GAP = 4;

    private final CatoConfig config;
    private final Screen parent;
    /** Working copy of every field's value, by field name. */
    private final Map<String, Object> values = new LinkedHashMap<>();
    /** Rows in order: a category heading (String) or a field. */
    private final List<Object> rows = new ArrayList<>();
    /**
     * Scroll distance in pixels, kept within 0..maxScroll by init and mouseScrolled.
     */
    private int scrollOffset = 0, maxScroll = 0;
    /**
     * Row hovered on the previous frame, or -1 for none, so the hover sound plays once per row
     * entered rather than every frame.
     */
    private int lastHoveredIndex = -1;

    public CatoConfigScreen(CatoConfig config, Screen parent) {
        super(Component.translatable("catoapi.screen.config.title", config.getConfigId()));
        this.config = config;
        this.parent = parent;
        // Fields without a category first, then each category under its heading.
        Map<String, List<Field>> byCategory = new LinkedHashMap<>();
        // The null key is put first so the LinkedHashMap yields the uncategorised fields before
        // any category. Categories then follow in the order their first field appears.
        byCategory.put(null, new ArrayList<>());
        for (Field field : config.getConfigFields()) {
            values.put(field.getName(), config.get(field.getName()));
            ConfigCategory cat = field.getAnnotation(ConfigCategory.class);
            byCategory.computeIfAbsent(cat == null ? null : cat.value(), k -> new ArrayList<>()).add(field);
        }
        byCategory.forEach((category, fields) -> {
            // The null group gets no heading row; each named group is preceded by its heading
            // string.
            if (category != null) rows.add(category);
            rows.addAll(fields);
        });
    }

    /** Plays the UI click sound while CatoAPI's uiSounds setting is on. */
    public static void playHoverSound() {
        // The setting is read on each call, so toggling it takes effect at once.
        if (CatoAPIConfig.INSTANCE.uiSounds) {
            Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
        }
    }

    private String fieldKey(Field field) {
        return config.getConfigId() + ".config." + field.getName();
    }

    @Override
    protected void init() {
        // Example: height 240 gives areaBottom 198 and a visible band of 166; 10 rows need 10*30+4
        // = 304, so maxScroll is 138.
        int areaBottom = height - FOOTER_H;
        maxScroll = Math.max(0, rows.size() * (ROW_H + ROW_GAP) + 4 - (areaBottom - HEADER_H));
        // The offset is clamped again here because a resize can shrink maxScroll below the current
        // offset.
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll));

        addRenderableWidget(Button.builder(Component.translatable("catoapi.screen.config.button.done")
                .withStyle(Style.EMPTY.withColor(TextColor.fromRgb(0xFF2CB67D))), btn -> {
                    for (Map.Entry<String, Object> e : values.entrySet()) {
                        // Only changed fields are set, since each set saves the file and sends a
                        // sync.
                        if (!Objects.equals(e.getValue(), config.get(e.getKey()))) config.set(e.getKey(), e.getValue());
                    }
                    onClose();
                }).bounds(width - 172, height - 30, 78, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("catoapi.screen.config.button.cancel")
                .withStyle(Style.EMPTY.withColor(TextColor.fromRgb(0xFFEF4565))), btn -> onClose())
                .bounds(width - 88, height - 30, 78, 20).build());

        int contentX = 16, contentW = width - 32;
        // Labels take the left half of the content width and widgets the right half, inset by 8.
        int widgetX = contentX + contentW / 2, widgetW = contentW / 2 - 8;
        for (int i = 0; i < rows.size(); i++) {
            if (!(rows.get(i) instanceof Field field)) continue;
            // Example: row 2 at scroll 0 sits at y = 32+4+2*30 = 96.
            int y = HEADER_H + 4 + i * (ROW_H + ROW_GAP) - scrollOffset;
            // Only whole rows get a widget, so none is drawn over the header or footer.
            if (y < HEADER_H || y + ROW_H > areaBottom) continue;
            int midY = y + (ROW_H - 20) / 2;
            String name = field.getName();
            Class<?> raw = field.getType();
            AbstractWidget widget;
            if (List.class.isAssignableFrom(raw) || Map.class.isAssignableFrom(raw)) {
                Object current = values.get(name);
                // The button label shows the entry count; a null or non-collection value counts as
                // 0.
                int size = current instanceof List<?> l ? l.size() : current instanceof Map<?, ?> m ? m.size() : 0;
                widget = Button.builder(Component.translatable("catoapi.screen.config.button.edit", size), btn -> {
                    // The editor's callback writes into the working copy only; the config changes
                    // only when Done is pressed here.
                    Screen editor = List.class.isAssignableFrom(raw)
                            ? new CatoListEditScreen(this, fieldKey(field), field.getGenericType(), values.get(name), v -> values.put(name, v))
                            : new CatoMapEditScreen(this, fieldKey(field), field.getGenericType(), values.get(name), v -> values.put(name, v));
                    minecraft.setScreenAndShow(editor);
                }).bounds(widgetX, midY, widgetW, 20).build();
            } else {
                // Every other type gets CatoWidgetHelper's widget, whose callback likewise updates
                // only the working copy.
                widget = CatoWidgetHelper.createWidget(field.getGenericType(), values.get(name),
                        v -> values.put(name, v), widgetX, midY, widgetW, font);
            }
            addRenderableWidget(widget);
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mx, int my, float delta) {
        int contentX = 16, contentW = width - 32;
        int areaBottom = height - FOOTER_H;
        g.fill(0, 0, width, height, 0xCC121215);

        // Drawing is clipped to the scroll band, so partly visible rows are drawn but cut off at
        // the bars.
        g.enableScissor(0, HEADER_H, width, areaBottom);
        int currentHovered = -1;
        for (int i = 0; i < rows.size(); i++) {
            int y = HEADER_H + 4 + i * (ROW_H + ROW_GAP) - scrollOffset;
            // A row is skipped only when it lies wholly outside the band. This differs from init,
            // which needs the whole row inside.
            if (y + ROW_H < HEADER_H || y > areaBottom) continue;
            int textY = y + (ROW_H - font.lineHeight) / 2;
            if (rows.get(i) instanceof String category) {
                CatoGui.drawText(g, font, Component.translatable(config.getConfigId() + ".config.category." + category).getString(),
                        contentX + 4, textY, 0xFF9CA3AF);
                g.fill(contentX, y + ROW_H - 2, contentX + contentW, y + ROW_H - 1, 0xFF27272A);
                continue;
            }
            Field field = (Field) rows.get(i);
            // Hover covers the full row width, so the label half counts too.
            boolean hover = mx >= contentX && mx < contentX + contentW && my >= y && my < y + ROW_H;
            if (hover) {
                currentHovered = i;
                // The sound fires only when the hovered row differs from the last frame's.
                if (i != lastHoveredIndex) playHoverSound();
            }
            g.fill(contentX, y, contentX + contentW, y + ROW_H, hover ? 0xFF27272A : 0x18FFFFFF);
            g.fill(contentX, y, contentX + 3, y + ROW_H, 0xFF9CA3AF);
            CatoGui.drawScrollingText(g, font, Component.translatable(fieldKey(field)), contentX + 10, textY,
                    contentW / 2 - 20, 0xFFE2E8F0);
        }
        // When no field row is hovered this becomes -1, so moving back onto the same row plays the
        // sound again.
        lastHoveredIndex = currentHovered;
        g.disableScissor();

        // The bars are drawn after the scissor is lifted, covering anything near the band edges.
        g.fill(0, 0, width, HEADER_H, 0xEE0E0E10);
        g.fill(0, areaBottom, width, height, 0xEE0E0E10);
        g.fill(0, HEADER_H, width, HEADER_H + 1, 0xFF27272A);
        g.fill(0, areaBottom, width, areaBottom + 1, 0xFF27272A);
        g.drawCenteredString(font, title, width / 2, (HEADER_H - font.lineHeight) / 2, 0xFFE2E8F0);
        CatoGui.drawScrollbar(g, width - 6, HEADER_H + 4, 4, areaBottom - HEADER_H - 8, scrollOffset, maxScroll,
                0x33FFFFFF, 0xFF9CA3AF);

        // The superclass draws the widgets last, on top of the rows.
        super.extractRenderState(g, mx, my, delta);
    }

    @Override
    public boolean mouseScrolled(double mx, double my, double sx, double sy) {
        // Each scroll unit moves 14 pixels; example: offset 20 with sy = 1 gives 6, and with sy =
        // -1 gives 34, capped at maxScroll.
        int next = (int) Math.max(0, Math.min(maxScroll, scrollOffset - sy * 14));
        if (next != scrollOffset) {
            scrollOffset = next;
            // Rebuilding reruns init, which places widgets at the new row positions and drops rows
            // that are no longer wholly visible.
            rebuildWidgets();
        }
        // The scroll is always reported as handled, even at either end.
        return true;
    }

    @Override
    public void onClose() {
        // The working copy is dropped with this screen, so nothing unsaved reaches the config.
        minecraft.setScreenAndShow(parent);
    }

    @Override
    public boolean isPauseScreen() {
        // The game keeps running while this screen is open.
        return false;
    }
}
