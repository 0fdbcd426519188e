/*
 * A scrollable editor screen for a Map-valued config field. Each entry is held as a mutable
 * key/value pair in a list. Each pair is shown as a row of key widget, value widget and delete
 * button, built by CatoWidgetHelper_neoforge from the map's generic key and value types.
 * Structural changes (add, delete) rebuild every widget, while scrolling and rendering only
 * reposition the existing ones through updateWidgetPositions. Done copies the pairs into a new
 * LinkedHashMap and hands it to onSave; Cancel and Done both return to the parent config screen.
 */
package me.telnero.catoapi.config;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import me.telnero.catoapi.gui.CatoGui_neoforge;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;

/**
 * CatoAPI 内置 Map 编辑器 (NeoForge 版)。
 */
public class CatoMapEditScreen_neoforge extends Screen {

    /**
     * Layout in pixels: header and footer bands frame the list, and each row advances by ROW_H +
     * ROW_GAP = 30.
     */
    private static final int HEADER_H = 32;
    private static final int FOOTER_H = 42;
    private static final int ROW_H = 26;
    private static final int ROW_GAP = 4;

    /**
     * Screen shown again by onClose, whether the user saved or cancelled.
     */
    private final CatoConfigScreen_neoforge parentScreen;
    /**
     * Called only from Done, with the map rebuilt from pairs; cancelling never calls it.
     */
    private final Consumer<Object> onSave;

    /**
     * Mutable holder so the widget setters can write the edited key or value straight back into
     * the row.
     */
    private static class MapPair_neoforge {
        Object key;
        Object value;
        MapPair_neoforge(Object key, Object value) { this.key = key; this.value = value; }
    }

    /**
     * Row order; it is also the insertion order of the saved LinkedHashMap.
     */
    private final List<MapPair_neoforge> pairs = new ArrayList<>();
    private final Type keyType;
    private final Type valueType;

    /**
     * Pixels the list is shifted up; kept within 0..maxScroll by the clamps in the scroll handlers
     * and in updateWidgetPositions.
     */
    private int scrollOffset = 0;
    private int maxScroll = 0;

    /**
     * Flat list with three widgets per row (key, value, delete), so row i starts at index i * 3.
     */
    private final List<AbstractWidget> rowWidgets = new ArrayList<>();

    public CatoMapEditScreen_neoforge(CatoConfigScreen_neoforge parentScreen, String fieldKey, Type genericType,
                               Object initialValue, Consumer<Object> onSave) {
        super(Component.translatable(fieldKey));
        this.parentScreen = parentScreen;
        this.onSave = onSave;

        // A null or non-Map initial value leaves the editor empty.
        if (initialValue instanceof Map<?, ?> map) {
            for (java.util.Map.Entry<?, ?> entry : map.entrySet()) {
                pairs.add(new MapPair_neoforge(entry.getKey(), entry.getValue()));
            }
        }

        // Without a ParameterizedType the keys are treated as String and the values as Object,
        // which sends values to the helper's text fallback.
        Type kType = String.class;
        Type vType = Object.class;
        if (genericType instanceof ParameterizedType pType) {
            Type[] args = pType.getActualTypeArguments();
            if (args.length > 0) kType = args[0];
            if (args.length > 1) vType = args[1];
        }
        this.keyType = kType;
        this.valueType = vType;
    }

    @Override protected void init() { rebuildWidgets(); }

    public void rebuildWidgets() {
        // clearWidgets also removes the header and footer buttons, so they are added again below.
        this.clearWidgets();
        rowWidgets.clear();

        addRenderableWidget(Button.builder(Component.translatable("catoapi.screen.config.button.done").withStyle(Style.EMPTY.withColor(TextColor.fromRgb(0xFF2CB67D))), b -> {
            Map<Object, Object> result = new LinkedHashMap<>();
            for (MapPair_neoforge pair : pairs) {
                // Rows with a null key are dropped; for equal keys the later row's value replaces
                // the earlier one but keeps the earlier row's position.
                if (pair.key != null) result.put(pair.key, pair.value);
            }
            onSave.accept(result);
            onClose();
        }).bounds(width - 172, height - 30, 78, 20).build());

        addRenderableWidget(Button.builder(Component.translatable("catoapi.screen.config.button.cancel").withStyle(Style.EMPTY.withColor(TextColor.fromRgb(0xFFEF4565))), b -> onClose())
                .bounds(width - 88, height - 30, 78, 20).build());

        // Tries candidate keys 1, 2, 3… until one is not already present, e.g. with Integer keys 1
        // and 2 taken it adds 3; at most 99 candidates are tried.
        addRenderableWidget(Button.builder(Component.translatable("catoapi.screen.config.button.add_pair").withStyle(Style.EMPTY.withColor(TextColor.fromRgb(0xFF9CA3AF))), b -> {
            int counter = 1;
            Object newKey;
            do {
                newKey = createDefaultKey(keyType, counter);
                counter++;
            } while (hasKey(newKey) && counter < 100);
            // Every candidate was taken (such as an enum with all constants used), so nothing is
            // added.
            if (hasKey(newKey)) return;

            Object newVal = createDefaultValue(valueType);
            pairs.add(new MapPair_neoforge(newKey, newVal));
            rebuildWidgets();
        }).bounds(12, 6, 110, 20).build());

        int contentX = 16;
        int contentW = width - 32;
        int areaTop = HEADER_H;
        int areaBottom = height - FOOTER_H;
        // Content height plus 4 px padding, e.g. 10 rows give 304; maxScroll is how far that
        // exceeds the visible band.
        int totalH = pairs.size() * (ROW_H + ROW_GAP) + 4;
        maxScroll = Math.max(0, totalH - (areaBottom - areaTop));

        for (int i = 0; i < pairs.size(); i++) {
            int index = i;
            MapPair_neoforge pair = pairs.get(i);
            // Row top in screen space: 4 px below the header, one pitch per row, shifted by the
            // scroll.
            int y = areaTop + 4 + i * (ROW_H + ROW_GAP) - scrollOffset;
            // Centres a 20 px widget in the 26 px row, i.e. y + 3.
            int midY = y + ROW_H / 2 - 10;
            // A row counts as visible if any part of it overlaps the band between header and
            // footer; hidden rows are also made inactive so they ignore input.
            boolean visible = (y + ROW_H > areaTop) && (y < areaBottom);

            int availableW = contentW - 50;
            // Width left after the delete column and the 20 px arrow gap, split in two; at width
            // 320 this is (288 − 50 − 20) / 2 = 109.
            int halfW = (availableW - 20) / 2;

            // 创建 Key 组件
            AbstractWidget keyWidget = CatoWidgetHelper_neoforge.createWidget(keyType, pair.key,
                    newKey -> pair.key = newKey,
                    contentX + 10, midY, halfW, this.font);
            // The helper's widget is added only when it is non-null, so a missing widget adds
            // nothing for that column.
            if (keyWidget != null) {
                keyWidget.visible = visible;
                keyWidget.active = visible;
                rowWidgets.add(keyWidget);
                addRenderableWidget(keyWidget);
            }

            // 创建 Value 组件
            AbstractWidget valWidget = CatoWidgetHelper_neoforge.createWidget(valueType, pair.value,
                    newVal -> pair.value = newVal,
                    contentX + 10 + halfW + 20, midY, halfW, this.font);
            if (valWidget != null) {
                valWidget.visible = visible;
                valWidget.active = visible;
                rowWidgets.add(valWidget);
                addRenderableWidget(valWidget);
            }

            // 删除按钮
            Button delBtn = Button.builder(Component.literal("✕").withStyle(Style.EMPTY.withColor(TextColor.fromRgb(0xFFEF4565))), b -> {
                // index is captured at build time; the rebuild after removal recreates the buttons
                // with fresh indices.
                if (index >= 0 && index < pairs.size()) {
                    pairs.remove(index);
                    rebuildWidgets();
                }
            }).bounds(contentX + contentW - 24, midY, 20, 20).build();
            delBtn.visible = visible;
            delBtn.active = visible;
            rowWidgets.add(delBtn);
            addRenderableWidget(delBtn);
        }
    }

    /**
     * Moves the existing widgets instead of recreating them, so text being edited and focus
     * survive scrolling and resizing.
     */
    private void updateWidgetPositions() {
        int contentX = 16;
        int contentW = width - 32;
        int areaTop = HEADER_H;
        int areaBottom = height - FOOTER_H;
        int totalH = pairs.size() * (ROW_H + ROW_GAP) + 4;
        maxScroll = Math.max(0, totalH - (areaBottom - areaTop));
        // Clamps again here because a smaller window can shrink maxScroll below the current
        // offset.
        scrollOffset = Math.clamp(scrollOffset, 0, maxScroll);

        int availableW = contentW - 50;
        // Same split as rebuildWidgets but never narrower than 20 px.
        int halfW = Math.max(20, (availableW - 20) / 2);
        int keyX = contentX + 10;
        int valX = contentX + 10 + halfW + 20;
        int delX = contentX + contentW - 24;

        for (int i = 0; i < pairs.size(); i++) {
            int y = areaTop + 4 + i * (ROW_H + ROW_GAP) - scrollOffset;
            int midY = y + ROW_H / 2 - 10;
            boolean visible = (y + ROW_H > areaTop) && (y < areaBottom);

            int idx = i * 3;
            if (idx < rowWidgets.size()) {
                AbstractWidget w1 = rowWidgets.get(idx);
                w1.setX(keyX); w1.setY(midY); w1.setWidth(halfW);
                w1.visible = visible; w1.active = visible;
            }
            if (idx + 1 < rowWidgets.size()) {
                AbstractWidget w2 = rowWidgets.get(idx + 1);
                w2.setX(valX); w2.setY(midY); w2.setWidth(halfW);
                w2.visible = visible; w2.active = visible;
            }
            if (idx + 2 < rowWidgets.size()) {
                AbstractWidget w3 = rowWidgets.get(idx + 2);
                w3.setX(delX); w3.setY(midY); w3.setWidth(20);
                w3.visible = visible; w3.active = visible;
            }
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mx, int my, float delta) {
        // Translucent backdrop, then opaque header and footer bands.
        g.fill(0, 0, this.width, this.height, 0xCC121215);
        g.fill(0, 0, this.width, HEADER_H, 0xEE0E0E10);
        g.fill(0, this.height - FOOTER_H, this.width, this.height, 0xEE0E0E10);

        // Rows are drawn before the separator lines so the lines stay on top of any row that
        // reaches the band edge.
        renderRows(g, mx, my, delta);

        g.fill(0, HEADER_H, this.width, HEADER_H + 1, 0xFF27272A);
        g.fill(0, this.height - FOOTER_H, this.width, this.height - FOOTER_H + 1, 0xFF27272A);

        int maxTitleW = this.width - 200;
        // Centres the title, capped at width − 200, but never starting left of x = 120, next to
        // the add-pair button at x 12 to 122.
        int titleX = Math.max(120, (this.width - Math.min(this.font.width(this.title), maxTitleW)) / 2);
        CatoGui_neoforge.drawScrollingText(g, this.font, this.title, titleX, (HEADER_H - this.font.lineHeight) / 2, maxTitleW, 0xFFE2E8F0);

        int areaHeight = this.height - FOOTER_H - HEADER_H;
        CatoGui_neoforge.drawScrollbar(g, this.width - 6, HEADER_H + 4, 4, areaHeight - 8,
                scrollOffset, maxScroll, 0x33FFFFFF, 0xFF9CA3AF);

        // Hides the row widgets so super draws only the header and footer buttons; the rows were
        // already drawn clipped in renderRows, and updateWidgetPositions restores their visibility
        // afterwards.
        for (AbstractWidget w : rowWidgets) w.visible = false;
        super.extractRenderState(g, mx, my, delta);
        updateWidgetPositions();
    }

    /**
     * Row under the mouse on the previous frame, so the hover sound plays only when the hovered
     * row changes.
     */
    private int lastHoveredIndex = -1;

    private void renderRows(GuiGraphicsExtractor g, int mx, int my, float delta) {
        int contentX = 16;
        int contentW = width - 32;
        int areaTop = HEADER_H;
        int areaBottom = height - FOOTER_H;

        // Clips row backgrounds and widgets to the band between header and footer.
        g.enableScissor(0, areaTop, this.width, areaBottom);

        int currentHovered = -1;
        for (int i = 0; i < pairs.size(); i++) {
            int y = areaTop + 4 + i * (ROW_H + ROW_GAP) - scrollOffset;
            if (y + ROW_H < areaTop || y > areaBottom) continue;
            boolean hover = mx >= contentX && mx < contentX + contentW && my >= y && my < y + ROW_H;
            if (hover) {
                currentHovered = i;
                if (i != lastHoveredIndex) {
                    // Plays once on entering a new row, not on every frame spent over it.
                    CatoConfigScreen_neoforge.playHoverSound();
                }
            }
            g.fill(contentX, y, contentX + contentW, y + ROW_H, hover ? 0xFF27272A : 0x18FFFFFF);
            g.fill(contentX, y, contentX + 3, y + ROW_H, 0xFF9CA3AF);

            int availableW = contentW - 50;
            int halfW = (availableW - 20) / 2;
            int arrowX = contentX + 10 + halfW + 4;
            // Arrow placed just right of the key column: at width 320, 16 + 10 + 109 + 4 = 139.
            CatoGui_neoforge.drawText(g, this.font, "➔", arrowX, y + (ROW_H - this.font.lineHeight) / 2, 0xFF7A88A8);

            // 仅渲染当前可见的组件
            int idx = i * 3;
            // Draws this row's widgets under the scissor; rows left hidden by
            // updateWidgetPositions are skipped.
            if (idx < rowWidgets.size()) { AbstractWidget w = rowWidgets.get(idx); if (w.visible) w.extractRenderState(g, mx, my, delta); }
            if (idx + 1 < rowWidgets.size()) { AbstractWidget w = rowWidgets.get(idx + 1); if (w.visible) w.extractRenderState(g, mx, my, delta); }
            if (idx + 2 < rowWidgets.size()) { AbstractWidget w = rowWidgets.get(idx + 2); if (w.visible) w.extractRenderState(g, mx, my, delta); }
        }

        lastHoveredIndex = currentHovered;
        g.disableScissor();
    }

    @Override
    public boolean mouseScrolled(double mx, double my, double sx, double sy) {
        // One scroll step moves 14 px; positive sy (wheel up) reduces the offset.
        scrollOffset = (int) Math.clamp(scrollOffset - sy * 14, 0, maxScroll);
        updateWidgetPositions();
        return true;
    }

    private boolean isDraggingScroll = false;

    @Override public boolean mouseClicked(net.minecraft.client.input.MouseButtonEvent event, boolean doubleClick) {
        // Brings widget positions up to date before hit-testing, so the click reaches the widget
        // actually drawn under the mouse.
        updateWidgetPositions();
        double mx = event.x();
        double my = event.y();

        // The rightmost 12 px of the list band grab the scrollbar, but only when there is
        // something to scroll.
        if (maxScroll > 0 && mx >= this.width - 12 && my >= HEADER_H && my <= this.height - FOOTER_H) {
            isDraggingScroll = true;
            updateScrollFromMouse(my);
            return true;
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override public boolean mouseDragged(net.minecraft.client.input.MouseButtonEvent event, double dx, double dy) {
        if (isDraggingScroll) {
            updateScrollFromMouse(event.y());
            return true;
        }
        return super.mouseDragged(event, dx, dy);
    }

    @Override public boolean mouseReleased(net.minecraft.client.input.MouseButtonEvent event) {
        // Ending a drag consumes the release so widgets do not see it.
        if (isDraggingScroll) { isDraggingScroll = false; return true; }
        return super.mouseReleased(event);
    }

    /**
     * Maps the mouse y to an offset with the thumb centred on the cursor: at height 240 with
     * maxScroll 138, the track is 158, the thumb 84, and my = 150 gives 72 / 74 × 138 = 134.
     */
    private void updateScrollFromMouse(double my) {
        int areaHeight = this.height - FOOTER_H - HEADER_H - 8;
        int totalHeight = areaHeight + maxScroll;
        int thumbH = Math.max(16, (int)((float)areaHeight / totalHeight * areaHeight));
        double relY = my - HEADER_H - 4 - thumbH / 2.0;
        float progress = (float)(relY / (areaHeight - thumbH));
        scrollOffset = (int) Math.clamp(progress * maxScroll, 0, maxScroll);
        updateWidgetPositions();
    }

    /**
     * Returns to the parent config screen instead of closing the whole UI.
     */
    @Override public void onClose() {
        assert this.minecraft != null;
        this.minecraft.setScreenAndShow(parentScreen);
    }
    @Override public boolean isPauseScreen() { return false; }

    /**
     * Matches keys with equals; a null key never counts as present.
     */
    private boolean hasKey(Object key) {
        if (key == null) return false;
        for (MapPair_neoforge p : pairs) {
            if (key.equals(p.key)) return true;
        }
        return false;
    }

    /**
     * String keys use a translated base text, followed by " suffix" from 2 on; numeric keys use
     * the suffix itself; enum keys walk the constants, so suffix 1 gives the first constant.
     */
    private static Object createDefaultKey(Type type, int suffix) {
        Class<?> raw = CatoWidgetHelper_neoforge.getRawClass(type);
        if (raw == String.class) {
            String base = Component.translatable("catoapi.screen.config.default_key").getString();
            return suffix <= 1 ? base : base + " " + suffix;
        } else if (raw == int.class || raw == Integer.class) {
            return suffix;
        } else if (raw == long.class || raw == Long.class) {
            return (long) suffix;
        } else if (raw == float.class || raw == Float.class) {
            return (float) suffix;
        } else if (raw == double.class || raw == Double.class) {
            return (double) suffix;
        } else if (raw.isEnum()) {
            Object[] constants = raw.getEnumConstants();
            if (constants != null && constants.length > 0) {
                return constants[(suffix - 1) % constants.length];
            }
        }
        // Any other key type falls back to a String key.
        return "Key " + suffix;
    }

    /**
     * Zero, false, the first enum constant or a translated text; other types get the String
     * "Value".
     */
    private static Object createDefaultValue(Type type) {
        Class<?> raw = CatoWidgetHelper_neoforge.getRawClass(type);
        if (raw == String.class) {
            return Component.translatable("catoapi.screen.config.default_value").getString();
        } else if (raw == int.class || raw == Integer.class) {
            return 0;
        } else if (raw == long.class || raw == Long.class) {
            return 0L;
        } else if (raw == float.class || raw == Float.class) {
            return 0.0f;
        } else if (raw == double.class || raw == Double.class) {
            return 0.0;
        } else if (raw == boolean.class || raw == Boolean.class) {
            return false;
        } else if (raw.isEnum()) {
            Object[] constants = raw.getEnumConstants();
            if (constants != null && constants.length > 0) {
                return constants[0];
            }
        }
        return "Value";
    }
}
