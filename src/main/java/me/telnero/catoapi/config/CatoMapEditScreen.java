/*
 * Edits a map-valued config entry as a scrollable list of key/value rows, where each row holds a
 * key widget, a value widget and a delete button. The constructor copies the initial map into an
 * ordered pair list and reads the key and value types from the generic type. rebuildWidgets
 * recreates every row widget whenever a pair is added or removed. updateWidgetPositions only moves
 * and shows or hides the existing widgets while scrolling. Done assembles a new map and hands it
 * to the save callback; Done and Cancel both return to the parent screen.
 */
package me.telnero.catoapi.config;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import me.telnero.catoapi.gui.CatoGui;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;

public class CatoMapEditScreen extends Screen {

    /**
     * Layout constants in pixels. A row takes ROW_H plus ROW_GAP, which is 30 px of vertical
     * space.
     */
    private static final int HEADER_H = 32, FOOTER_H = 42;
    private static final int ROW_H = 26, ROW_GAP = 4;
    private final CatoConfigScreen parentScreen;
    /**
     * Receives the finished map only when Done is pressed. Cancel and onClose never call it.
     */
    private final Consumer<Object> onSave;

    /**
     * A mutable entry, so that widget callbacks can replace the key or value in place. Keys may
     * collide or be null while the user is editing.
     */
    private static class MapPair {
        Object key;
        Object value;
        MapPair(Object key, Object value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Working copy of the entries in display order. Each row index in the layout code is an index
     * into this list.
     */
    private final List<MapPair> pairs = new ArrayList<>();
    /**
     * Drive both the widget kind chosen for each column and the defaults used for new pairs.
     */
    private final Type keyType, valueType;
    /**
     * Vertical pixel scroll of the row area, kept within 0..maxScroll by updateWidgetPositions and
     * the scroll handlers.
     */
    private int scrollOffset = 0, maxScroll = 0;

    /**
     * Row widgets stored three per row in key, value, delete order. The positioning and rendering
     * code reaches them by index i * 3.
     */
    private final List<AbstractWidget> rowWidgets = new ArrayList<>();

    public CatoMapEditScreen(CatoConfigScreen parentScreen, String fieldKey, Type genericType, Object initialValue, Consumer<Object> onSave) {
        super(Component.translatable(fieldKey));
        this.parentScreen = parentScreen;
        this.onSave = onSave;

        // Iteration order follows the source map, so a LinkedHashMap keeps its order in the list.
        // A null or non-map initial value starts with an empty list.
        if (initialValue instanceof Map<?, ?> map) {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                pairs.add(new MapPair(entry.getKey(), entry.getValue()));
            }
        }

        // Fallback types when genericType is a raw class or has too few type arguments: String
        // keys and Object values.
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

    @Override
    protected void init() {
        rebuildWidgets();
    }

    @Override
    public void rebuildWidgets() {
        // Row widgets are rebuilt from scratch, so rowWidgets must be cleared too, or the i * 3
        // indexing would point at stale widgets.
        clearWidgets();
        rowWidgets.clear();

        Component doneText = Component.translatable("catoapi.screen.config.button.done").withStyle(Style.EMPTY.withColor(TextColor.fromRgb(0xFF2CB67D)));
        addRenderableWidget(Button.
                builder(doneText, (btn) -> {
                    // LinkedHashMap keeps the row order. Pairs with a null key are dropped, and
                    // when two rows share a key the later row's value wins.
                    Map<Object, Object> result = new LinkedHashMap<>();
                    for (MapPair pair : pairs) {
                        if (pair.key != null) result.put(pair.key, pair.value);
                    }
                    onSave.accept(result);
                    onClose();
                }).
                bounds(width - 172, height - 30, 78, 20).
                build());

        Component cancelText = Component.translatable("catoapi.screen.config.button.cancel").withStyle(Style.EMPTY.withColor(TextColor.fromRgb(0xFFEF4565)));
        addRenderableWidget(Button.
                builder(cancelText, (btn) -> onClose()).
                bounds(width - 88, height - 30, 78, 20).
                build());

        Component addPairText = Component.translatable("catoapi.screen.config.button.add_pair").withStyle(Style.EMPTY.withColor(TextColor.fromRgb(0xFF9CA3AF)));
        addRenderableWidget(Button.
                builder(addPairText, (btn) -> {
                    // Tries suffixes 1, 2, 3 and so on until createDefaultKey returns a key not
                    // already in the list. The search stops at 99, and a key still taken adds no
                    // pair, as Done would let it overwrite the pair that holds it.
                    int counter = 1;
                    Object newKey;
                    do {
                        newKey = createDefaultKey(keyType, counter++);
                    } while (hasKey(newKey) && counter < 100);
                    if (hasKey(newKey)) return;
                    Object newVal = createDefaultValue(valueType);
                    pairs.add(new MapPair(newKey, newVal));
                    rebuildWidgets();
                }).
                bounds(12, 6, 110, 20).
                build());
        
        // Content spans the screen width minus 16 px on each side. For example, width 320 gives
        // contentW 288.
        int contentX = 16, contentW = width - 32;
        int areaBottom = height - FOOTER_H;
        // Scroll range equals content height minus the visible area. With height 240 and 10 pairs:
        // totalH = 304, the area is 198 - 32 = 166, so maxScroll = 138.
        int totalH = pairs.size() * (ROW_H + ROW_GAP) + 4;
        maxScroll = Math.max(0, totalH - (areaBottom - HEADER_H));

        int widgetHeight = 20;

        for (int i = 0; i < pairs.size(); i++) {
            final int index = i;
            final MapPair pair = pairs.get(i);
            // Row top in screen space. At scroll 0, row 2 starts at 32 + 4 + 60 = 96, and its 20
            // px widgets are centred at midY = 96 + 13 - 10 = 99.
            int y = HEADER_H + 4 + i * (ROW_H + ROW_GAP) - scrollOffset;
            int midY = y + ROW_H / 2 - widgetHeight / 2;

            // A row counts as visible if any part of it overlaps the area between header and
            // footer. Hidden rows are also made inactive so they cannot take clicks.
            boolean visible = y + ROW_H > HEADER_H && y < areaBottom;

            int availableW = contentW - 50;
            // Two equal columns after reserving 50 px for the delete button and 20 px between the
            // columns. For example, contentW 288 gives halfW = (238 - 20) / 2 = 109.
            int halfW = (availableW - 20) / 2;

            // The callback writes edits straight into the shared MapPair, so no separate save step
            // is needed per field.
            AbstractWidget keyWidget = CatoWidgetHelper.createWidget(keyType, pair.key, (newKey) -> pair.key = newKey, contentX + 10, midY, halfW, font);
            if (keyWidget != null) {
                keyWidget.visible = visible;
                keyWidget.active = visible;
                rowWidgets.add(keyWidget);
                addRenderableWidget(keyWidget);
            }

            AbstractWidget valWidget = CatoWidgetHelper.createWidget(valueType, pair.value, (newVal) -> pair.value = newVal, contentX + 10 + halfW + 20, midY, halfW, font);
            if (valWidget != null) {
                valWidget.visible = visible;
                valWidget.active = visible;
                rowWidgets.add(valWidget);
                addRenderableWidget(valWidget);
            }

            Component deleteText = Component.literal("✕").withStyle(Style.EMPTY.withColor(TextColor.fromRgb(0xFFEF4565)));
            Button delBtn = Button.
                    builder(deleteText, (btn) -> {
                        // index is captured when the row is built. The bounds check guards the
                        // list before removing; the rebuild then renumbers all rows.
                        if (index >= 0 && index < pairs.size()) {
                            pairs.remove(index);
                            rebuildWidgets();
                        }
                    }).
                    bounds(contentX + contentW - 24, midY, 20, 20).
                    build();
            delBtn.visible = visible;
            delBtn.active = visible;
            rowWidgets.add(delBtn);
            addRenderableWidget(delBtn);
        }
    }

    /**
     * Repositions the existing row widgets for the current scroll offset and screen size without
     * recreating them, so widget state such as focus survives scrolling.
     */
    private void updateWidgetPositions() {
        int contentX = 16, contentW = width - 32;
        int areaBottom = height - FOOTER_H;
        int totalH = pairs.size() * (ROW_H + ROW_GAP) + 4;
        maxScroll = Math.max(0, totalH - (areaBottom - HEADER_H));
        // Clamping here also corrects a stale offset after rows were deleted or the window shrank.
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll));

        int availableW = contentW - 50;
        // With width 320, keyX = 26, valX = 26 + 109 + 20 = 155 and delX = 16 + 288 - 24 = 280.
        int halfW = Math.max(20, (availableW - 20) / 2);
        int keyX = contentX + 10;
        int valX = contentX + 10 + halfW + 20;
        int delX = contentX + contentW - 24;

        for (int i = 0; i < pairs.size(); i++) {
            int y = HEADER_H + 4 + i * (ROW_H + ROW_GAP) - scrollOffset;
            int midY = y + ROW_H / 2 - 10;
            boolean visible = y + ROW_H > HEADER_H && y < areaBottom;

            // Each row's three widgets sit in consecutive slots. The size checks skip slots that
            // rowWidgets does not reach.
            int idx = i * 3;
            if (idx < rowWidgets.size()) {
                AbstractWidget w1 = rowWidgets.get(idx);
                w1.setX(keyX);
                w1.setY(midY);
                w1.setWidth(halfW);
                w1.visible = visible;
                w1.active = visible;
            }
            if (idx + 1 < rowWidgets.size()) {
                AbstractWidget w2 = rowWidgets.get(idx + 1);
                w2.setX(valX);
                w2.setY(midY);
                w2.setWidth(halfW);
                w2.visible = visible;
                w2.active = visible;
            }
            if (idx + 2 < rowWidgets.size()) {
                AbstractWidget w3 = rowWidgets.get(idx + 2);
                w3.setX(delX);
                w3.setY(midY);
                w3.setWidth(20);
                w3.visible = visible;
                w3.active = visible;
            }
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mx, int my, float delta) {
        // Draw order matters: backgrounds first, then rows clipped to the content area, then
        // divider lines, title and scrollbar on top.
        g.fill(0, 0, width, height, 0xCC121215);

        g.fill(0, 0, width, HEADER_H, 0xEE0E0E10);
        g.fill(0, height - FOOTER_H, width, height, 0xEE0E0E10);

        renderRows(g, mx, my, delta);

        g.fill(0, HEADER_H, width, HEADER_H + 1, 0xFF27272A);
        g.fill(0, height - FOOTER_H, width, height - FOOTER_H + 1, 0xFF27272A);

        final int maxTitleW = width - 200;
        // The title is centred, but it never starts left of x = 120 and is limited to width - 200
        // px.
        int titleX = Math.max(120, (width - Math.min(font.width(this.title), maxTitleW)) / 2);

        CatoGui.drawScrollingText(
                g,
                font,
                this.title,
                titleX,
                (HEADER_H - font.lineHeight) / 2,
                maxTitleW,
                0xFFE2E8F0
        );

        int areaHeight = height - FOOTER_H - HEADER_H;
        CatoGui.drawScrollbar(
                g,
                width - 6,
                HEADER_H + 4,
                4,
                areaHeight - 8,
                scrollOffset,
                maxScroll,
                0x33FFFFFF,
                0xFF9CA3AF
        );

        // Row widgets are hidden before the base render so it does not draw them unclipped over
        // the header and footer. renderRows has already drawn them inside the scissor.
        for (AbstractWidget w : rowWidgets) w.visible = false;
        super.extractRenderState(g, mx, my, delta);
        // Restores the visible and active flags that were cleared above, so input handling sees
        // the correct state.
        updateWidgetPositions();
    }

    /**
     * Row index under the mouse in the previous frame, or -1. It makes the hover sound play once
     * on entry into a row rather than every frame.
     */
    private int lastHoveredIndex = -1;

    private void renderRows(GuiGraphicsExtractor g, int mx, int my, float delta) {
        int contentX = 16, contentW = width - 32;
        int areaBottom = height - FOOTER_H;
        // Clips row backgrounds and widgets to the region between the header and the footer.
        g.enableScissor(0, HEADER_H, width, areaBottom);

        int currentHovered = -1;
        for (int i = 0; i < pairs.size(); i++) {
            int y = HEADER_H + 4 + i * (ROW_H + ROW_GAP) - scrollOffset;
            // Skips rows that lie entirely outside the area; partly visible rows are drawn and
            // then clipped.
            if (y + ROW_H < HEADER_H || y > areaBottom) continue;

            boolean hover = mx >= contentX && mx < contentX + contentW && my >= y && my < y + ROW_H;
            if (hover) {
                currentHovered = i;
                if (i != lastHoveredIndex) CatoConfigScreen.playHoverSound();
            }

            g.fill(contentX, y, contentX + contentW, y + ROW_H, hover ? 0xFF27272A : 0x18FFFFFF);
            g.fill(contentX, y, contentX + 3, y + ROW_H, 0xFF9CA3AF);

            int availableW = contentW - 50;
            int halfW = (availableW - 20) / 2;

            // The arrow sits 4 px into the 20 px gap between the key and value columns. With halfW
            // 109 it is at x = 139.
            int arrowX = contentX + 10 + halfW + 4;
            CatoGui.drawText(g, font, "➔", arrowX, y + (ROW_H - font.lineHeight) / 2, 0xFF7A88A8);

            int idx = i * 3;
            if (idx < rowWidgets.size()) {
                AbstractWidget w = rowWidgets.get(idx);
                if (w.visible) w.extractRenderState(g, mx, my, delta);
            }
            if (idx + 1 < rowWidgets.size()) {
                AbstractWidget w = rowWidgets.get(idx + 1);
                if (w.visible) w.extractRenderState(g, mx, my, delta);
            }
            if (idx + 2 < rowWidgets.size()) {
                AbstractWidget w = rowWidgets.get(idx + 2);
                if (w.visible) w.extractRenderState(g, mx, my, delta);
            }
        }
        lastHoveredIndex = currentHovered;

        g.disableScissor();
    }

    @Override
    public boolean mouseScrolled(double mx, double my, double sx, double sy) {
        // Each wheel notch moves the rows by 14 px, so a positive sy scrolls up, clamped to
        // 0..maxScroll.
        scrollOffset = (int) Math.max(0.0, Math.min(scrollOffset - sy * 14.0, maxScroll));
        updateWidgetPositions();
        return true;
    }

    private boolean isDraggingScroll = false;

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Refreshes positions and the visible and active flags before hit-testing, so clicks match
        // what is currently drawn.
        updateWidgetPositions();
        double mx = event.x(), my = event.y();
        // A press in the 12 px strip at the right edge of the area starts a scrollbar drag. This
        // only happens when there is something to scroll.
        if (maxScroll > 0 && mx >= width - 12 && my >= HEADER_H && my <= height - FOOTER_H) {
            isDraggingScroll = true;
            updateScrollFromMouse(my);
            return true;
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
        if (isDraggingScroll) {
            updateScrollFromMouse(event.y());
            return true;
        }
        return super.mouseDragged(event, dx, dy);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        if (isDraggingScroll) {
            isDraggingScroll = false;
            return true;
        }
        return super.mouseReleased(event);
    }

    /**
     * Maps the mouse Y to a scroll offset so that the centre of the thumb follows the pointer.
     */
    private void updateScrollFromMouse(double my) {
        int areaHeight = height - FOOTER_H - HEADER_H - 8;
        int totalHeight = areaHeight + maxScroll;
        // Thumb height is proportional to the visible fraction, with a minimum of 16. For height
        // 240 and maxScroll 138: areaHeight 158, total 296, thumbH = 84.
        int thumbH = Math.max(16, (int) ((float) areaHeight / totalHeight * areaHeight));
        double relY = my - (HEADER_H + 4) - thumbH / 2.0;
        // Progress runs from 0 to 1 over the thumb's travel. Continuing the example, my = 120
        // gives relY = 120 - 36 - 42 = 42, progress ≈ 0.568 and scrollOffset 78.
        float progress = (float) (relY / (areaHeight - thumbH));
        scrollOffset = (int) Math.max(0.0f, Math.min(progress * maxScroll, maxScroll));
        updateWidgetPositions();
    }

    @Override
    public void onClose() {
        assert minecraft != null;
        // Returns to the parent without saving. The Done button calls onSave before it calls this.
        minecraft.setScreenAndShow(parentScreen);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    // ──────────————————————————
    // UTILITIES
    // ──────────————————————————

    private boolean hasKey(Object key) {
        // Compares with equals, so boxed numbers of different types, such as 1 and 1L, count as
        // different keys.
        if (key == null) return false;
        for (MapPair p : pairs) {
            if (key.equals(p.key)) return true;
        }
        return false;
    }

    /**
     * Builds a candidate key from a 1-based suffix. For strings, suffix 1 gives the bare
     * translated base and suffix 3 gives base + " 3". Numeric types use the suffix itself.
     */
    private static Object createDefaultKey(Type type, int suffix) {
        Class<?> raw = CatoWidgetHelper.getRawClass(type);
        if (raw == String.class) {
            String base = Component.translatable("catoapi.screen.config.default_key").getString();
            return suffix <= 1 ? base : base + " " + suffix;
        }
        if (raw == int.class || raw == Integer.class) return suffix;
        if (raw == long.class || raw == Long.class) return (long) suffix;
        if (raw == float.class || raw == Float.class) return (float) suffix;
        if (raw == double.class || raw == Double.class) return (double) suffix;
        if (raw.isEnum()) {
            Object[] constants = raw.getEnumConstants();
            if (constants != null && constants.length > 0) {
                // Enum keys cycle through the constants, so suffix 1 maps to the first constant.
                // Once every constant is in use, the add loop finds no free key and adds nothing.
                return constants[(suffix - 1) % constants.length];
            }
        }
        // Other key types, including enums with no constants, get a plain string key.
        return "Key " + suffix;
    }

    /**
     * Picks a zero-like starting value for the value type: 0 for numbers, false for booleans, the
     * first constant for enums.
     */
    private static Object createDefaultValue(Type type) {
        Class<?> raw = CatoWidgetHelper.getRawClass(type);
        if (raw == String.class) return Component.translatable("catoapi.screen.config.default_value").getString();
        if (raw == int.class || raw == Integer.class) return 0;
        if (raw == long.class || raw == Long.class) return 0L;
        if (raw == float.class || raw == Float.class) return 0.0f;
        if (raw == double.class || raw == Double.class) return 0.0;
        if (raw == boolean.class || raw == Boolean.class) return false;
        if (raw.isEnum()) {
            Object[] constants = raw.getEnumConstants();
            if (constants != null && constants.length > 0) {
                return constants[0];
            }
        }
        // Any other type, including Object, falls back to a string value.
        return "Value";
    }
}
