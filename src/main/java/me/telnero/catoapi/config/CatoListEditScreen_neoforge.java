/*
 * Lets the player add, delete and edit the elements of one list setting, working on a private copy
 * that reaches the save callback only when Done is pressed. The constructor copies the incoming
 * list and works out its element type. rebuildWidgets then creates footer and header buttons and
 * one value widget plus one delete button per element, and every structural change rebuilds from
 * scratch. Scrolling, by wheel or by dragging the right edge, only repositions existing widgets
 * through updateWidgetPositions. Each frame, renderRows draws rows and row widgets clipped to the
 * content band, and the base screen draws the remaining buttons.
 */
package me.telnero.catoapi.config;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import me.telnero.catoapi.gui.CatoGui_neoforge;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;

public class CatoListEditScreen_neoforge extends Screen {
    /**
     * Layout constants in pixels. Consecutive rows are ROW_H + ROW_GAP = 30 px apart, and the
     * content band is the screen height minus HEADER_H and FOOTER_H.
     */
    private static final int HEADER_H = 32;
    private static final int FOOTER_H = 42;
    private static final int ROW_H = 26;
    private static final int ROW_GAP = 4;

    private final CatoConfigScreen_neoforge parentScreen;
    private final Consumer<Object> onSave;
    /**
     * Holds the list being edited. Value widgets, Add Item and delete buttons all change this
     * list, never the caller's original.
     */
    private final List<Object> listCopy = new ArrayList<>();
    /**
     * First type argument of the field's declared type, or Object.class if it has none. It chooses
     * both the editor widget for each row and what Add Item creates.
     */
    private final Type elementType;
    /**
     * How many pixels the rows are shifted upward; updateWidgetPositions keeps it between 0 and
     * maxScroll.
     */
    private int scrollOffset = 0;
    private int maxScroll = 0;
    /**
     * Kept in row order, two entries per row: the value widget at 2i and the delete button at
     * 2i+1. Both updateWidgetPositions and renderRows look widgets up by these positions.
     */
    private final List<AbstractWidget> rowWidgets = new ArrayList<>();

    public CatoListEditScreen_neoforge(CatoConfigScreen_neoforge parentScreen, String fieldKey,
            Type genericType, Object initialValue, Consumer<Object> onSave) {
        super(Component.translatable(fieldKey));
        this.parentScreen = parentScreen;
        this.onSave = onSave;
        // A shallow element copy; anything that is not a List leaves the editor empty.
        if (initialValue instanceof List<?> list) {
            this.listCopy.addAll(list);
        }
        Type elem = Object.class;
        if (genericType instanceof ParameterizedType pType) {
            Type[] args = pType.getActualTypeArguments();
            // For a field typed List<String> this picks String; a raw List keeps Object.class.
            if (args.length > 0)
                elem = args[0];
        }
        this.elementType = elem;
    }

    @Override
    protected void init() {
        rebuildWidgets();
    }

    /**
     * Rebuild all widgets for the current list state.
     * Call this whenever listCopy structure changes (add/remove).
     */
    public void rebuildWidgets() {
        // Every widget is removed, not only the rows, which is why the Done, Cancel and Add Item
        // buttons are recreated each time.
        this.clearWidgets();
        this.rowWidgets.clear();

        // Done / Cancel buttons (Footer)
        addRenderableWidget(Button
                .builder(Component.translatable("catoapi.screen.config.button.done")
                        .withStyle(Style.EMPTY.withColor(TextColor.fromRgb(0xFF2CB67D))), btn -> {
                            // Passes a separate list, so any further edits on this screen cannot
                            // alter the saved value.
                            onSave.accept(new ArrayList<>(listCopy));
                            onClose();
                        })
                .bounds(width - 172, height - 30, 78, 20).build());

        addRenderableWidget(Button
                .builder(Component.translatable("catoapi.screen.config.button.cancel")
                        .withStyle(Style.EMPTY.withColor(TextColor.fromRgb(0xFFEF4565))), btn -> onClose())
                .bounds(width - 88, height - 30, 78, 20).build());

        // Add Item button (Header)
        addRenderableWidget(Button
                .builder(Component.translatable("catoapi.screen.config.button.add_item")
                        .withStyle(Style.EMPTY.withColor(TextColor.fromRgb(0xFF9CA3AF))), btn -> {
                            int counter = 1;
                            Object newItem;
                            // Increases the suffix until the generated value is not already in the
                            // list. A String list already holding the default label gets the label
                            // with " 2" appended. The loop stops at counter 100 and adds the last
                            // candidate even if it is a duplicate; with both booleans present that
                            // is true, from suffix 99.
                            do {
                                newItem = createDefaultValue(elementType, counter);
                                counter++;
                            } while (listCopy.contains(newItem) && counter < 100);
                            if (newItem == null) return;
                            listCopy.add(newItem);
                            // A full rebuild gives the new element its own widget pair and
                            // recalculates maxScroll.
                            rebuildWidgets();
                        })
                .bounds(12, 6, 110, 20).build());

        // Row widgets (Content)
        int contentX = 16;
        int contentW = width - 32;
        int areaBottom = height - FOOTER_H;
        int totalH = listCopy.size() * (ROW_H + ROW_GAP) + 4;
        // maxScroll is total row height minus the visible band. For height 300 the band is 226 px;
        // 5 rows need 154 px, so maxScroll is 0 and scrolling does nothing.
        maxScroll = Math.max(0, totalH - (areaBottom - HEADER_H));

        for (int i = 0; i < listCopy.size(); i++) {
            int index = i;
            // Row i's top edge on screen: 36 + 30i minus the scroll offset; midY adds 3 so a 20 px
            // widget sits centred in the 26 px row.
            int y = HEADER_H + 4 + i * (ROW_H + ROW_GAP) - scrollOffset;
            int midY = y + (ROW_H - 20) / 2;
            // Partly covered rows still count as visible. Widgets of fully hidden rows are made
            // inactive as well as invisible so they cannot be clicked.
            boolean visible = y + ROW_H > HEADER_H && y < areaBottom;

            int widgetW = contentW - 70;
            int widgetX = contentX + 35;

            AbstractWidget valWidget = CatoWidgetHelper_neoforge.createWidget(
                    elementType, listCopy.get(i),
                    newVal -> listCopy.set(index, newVal),
                    widgetX, midY, widgetW, font);

            if (valWidget != null) {
                valWidget.visible = visible;
                valWidget.active = visible;
                rowWidgets.add(valWidget);
                addRenderableWidget(valWidget);
            }

            Button delBtn = Button
                    .builder(Component.literal("✕")
                            .withStyle(Style.EMPTY.withColor(TextColor.fromRgb(0xFFEF4565))), btn -> {
                                // Guards against an index that no longer fits the list; after
                                // removing, the rebuild renumbers every remaining row.
                                if (index >= 0 && index < listCopy.size()) {
                                    listCopy.remove(index);
                                    rebuildWidgets();
                                }
                            })
                    .bounds(contentX + contentW - 24, midY, 20, 20).build();
            delBtn.visible = visible;
            delBtn.active = visible;
            rowWidgets.add(delBtn);
            addRenderableWidget(delBtn);
        }
    }

    private void updateWidgetPositions() {
        int contentX = 16;
        int contentW = width - 32;
        int areaBottom = height - FOOTER_H;
        int totalH = listCopy.size() * (ROW_H + ROW_GAP) + 4;
        maxScroll = Math.max(0, totalH - (areaBottom - HEADER_H));
        // Clamping here matters after a deletion or window resize, when maxScroll can fall below
        // the current offset.
        scrollOffset = Math.clamp(scrollOffset, 0, maxScroll);

        int widgetW = contentW - 70;
        int widgetX = contentX + 35;
        // The delete button sits 24 px in from the right edge of the content column; the value
        // widget starts 35 px in, leaving room for the index label.
        int delX = contentX + contentW - 24;

        for (int i = 0; i < listCopy.size(); i++) {
            int y = HEADER_H + 4 + i * (ROW_H + ROW_GAP) - scrollOffset;
            int midY = y + (ROW_H - 20) / 2;
            boolean visible = y + ROW_H > HEADER_H && y < areaBottom;

            // Row i's widgets are found at positions 2i and 2i+1 of rowWidgets.
            int idx = i * 2;
            if (idx < rowWidgets.size()) {
                AbstractWidget w1 = rowWidgets.get(idx);
                w1.setX(widgetX);
                w1.setY(midY);
                w1.setWidth(widgetW);
                w1.visible = visible;
                w1.active = visible;
            }
            if (idx + 1 < rowWidgets.size()) {
                AbstractWidget w2 = rowWidgets.get(idx + 1);
                w2.setX(delX);
                w2.setY(midY);
                w2.setWidth(20);
                w2.visible = visible;
                w2.active = visible;
            }
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mx, int my, float delta) {
        g.fill(0, 0, width, height, 0xCC121215);
        g.fill(0, 0, width, HEADER_H, 0xEE0E0E10);
        g.fill(0, height - FOOTER_H, width, height, 0xEE0E0E10);

        // Drawing rows before the divider lines keeps the dividers on top of rows that are clipped
        // at the band edges.
        renderRows(g, mx, my, delta);

        g.fill(0, HEADER_H, width, HEADER_H + 1, 0xFF27272A);
        g.fill(0, height - FOOTER_H, width, height - FOOTER_H + 1, 0xFF27272A);

        int maxTitleW = width - 200;
        // Centres the title but keeps it at x=120 or further right. A 60 px title on a 400 px
        // screen starts at 170, while a title wider than the 200 px limit would centre at 100 and
        // is moved to 120.
        int titleX = Math.max(120, (width - Math.min(font.width(title), maxTitleW)) / 2);
        CatoGui_neoforge.drawScrollingText(g, font, title, titleX,
                (HEADER_H - font.lineHeight) / 2, maxTitleW, 0xFFE2E8F0);

        int areaHeight = height - FOOTER_H - HEADER_H;
        CatoGui_neoforge.drawScrollbar(g, width - 6, HEADER_H + 4, 4, areaHeight - 8, scrollOffset, maxScroll,
                0x33FFFFFF, 0xFF9CA3AF);

        // First hide all list widgets so that super.extractRenderState doesn't draw
        // them at their stale positions
        for (AbstractWidget w : rowWidgets)
            w.visible = false;
        super.extractRenderState(g, mx, my, delta);
        // Visibility and positions are restored straight after drawing, so input handled before
        // the next frame sees the on-screen rows as visible and active.
        updateWidgetPositions();
    }

    private int lastHoveredIndex = -1;

    private void renderRows(GuiGraphicsExtractor g, int mx, int my, float delta) {
        int contentX = 16;
        int contentW = width - 32;
        int areaBottom = height - FOOTER_H;

        // Clips everything drawn for the rows, including their widgets, to the band between header
        // and footer.
        g.enableScissor(0, HEADER_H, width, areaBottom);

        int currentHovered = -1;
        for (int i = 0; i < listCopy.size(); i++) {
            int y = HEADER_H + 4 + i * (ROW_H + ROW_GAP) - scrollOffset;
            // Skips rows lying entirely above the header or below the footer.
            if (y + ROW_H < HEADER_H || y > areaBottom)
                continue;

            boolean hover = mx >= contentX && mx < contentX + contentW && my >= y && my < y + ROW_H;
            if (hover) {
                currentHovered = i;
                // The sound plays only when the hovered row differs from the previous frame.
                // Moving off all rows sets the stored index to -1, so returning to the same row
                // plays it again.
                if (i != lastHoveredIndex) {
                    CatoConfigScreen_neoforge.playHoverSound();
                }
            }

            // The hovered row gets an opaque darker fill, and other rows a faint translucent one;
            // a 3 px accent bar marks the left edge.
            g.fill(contentX, y, contentX + contentW, y + ROW_H,
                    hover ? 0xFF27272A : 0x18FFFFFF);
            g.fill(contentX, y, contentX + 3, y + ROW_H, 0xFF9CA3AF);

            CatoGui_neoforge.drawText(g, font, "[" + i + "]",
                    contentX + 8, y + (ROW_H - font.lineHeight) / 2, 0xFF7A88A8);

            int idx = i * 2;
            if (idx < rowWidgets.size()) {
                AbstractWidget w1 = rowWidgets.get(idx);
                // Only widgets marked visible by the last position update are drawn here, inside
                // the scissor.
                if (w1.visible) {
                    w1.extractRenderState(g, mx, my, delta);
                }
            }
            if (idx + 1 < rowWidgets.size()) {
                AbstractWidget w2 = rowWidgets.get(idx + 1);
                if (w2.visible) {
                    w2.extractRenderState(g, mx, my, delta);
                }
            }
        }
        // Stored for the next frame's comparison; -1 when no row is under the pointer.
        lastHoveredIndex = currentHovered;
        g.disableScissor();
    }

    @Override
    public boolean mouseScrolled(double mx, double my, double sx, double sy) {
        // Each wheel notch moves 14 px, and a positive sy moves toward the top. From offset 100,
        // sy=-2 gives 128, which is then capped at maxScroll.
        scrollOffset = (int) Math.clamp(scrollOffset - sy * 14, 0D, (double) maxScroll);
        updateWidgetPositions();
        return true;
    }

    private boolean isDraggingScroll = false;

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Refreshes positions first so the base screen dispatches the click against bounds that
        // match the current scroll.
        updateWidgetPositions();
        double mx = event.x();
        double my = event.y();
        // A press in the rightmost 12 px of the content band starts a scrollbar drag, but only if
        // the list overflows. The click is consumed so row widgets below it do not receive it.
        if (maxScroll > 0 && mx >= width - 12 && my >= HEADER_H && my <= height - FOOTER_H) {
            isDraggingScroll = true;
            updateScrollFromMouse(my);
            return true;
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
        // While a drag is active, every movement sets the scroll from the pointer's y position.
        if (isDraggingScroll) {
            updateScrollFromMouse(event.y());
            return true;
        }
        return super.mouseDragged(event, dx, dy);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        if (isDraggingScroll) {
            // Ends the drag and consumes the release, so widgets do not see it.
            isDraggingScroll = false;
            return true;
        }
        return super.mouseReleased(event);
    }

    private void updateScrollFromMouse(double my) {
        int areaHeight = height - FOOTER_H - HEADER_H - 8;
        int totalHeight = areaHeight + maxScroll;
        // Computes a thumb height at least 16 px and maps the pointer so the thumb centre follows
        // it. Example: height 240 gives areaHeight 158 and maxScroll 138, so thumbH is 84. A
        // pointer at y=115 gives relY 37 and progress 0.5, so the offset becomes 69.
        int thumbH = Math.max(16, (int) ((float) areaHeight / totalHeight * areaHeight));
        double relY = my - (HEADER_H + 4) - thumbH / 2D;
        float progress = (float) (relY / (areaHeight - thumbH));
        // Pointer positions above or below the track give progress outside 0..1, which the clamp
        // turns into the top or bottom.
        scrollOffset = (int) Math.clamp(progress * maxScroll, 0f, (float) maxScroll);
        updateWidgetPositions();
    }

    @Override
    public void onClose() {
        assert minecraft != null;
        // Every way of closing, including Done and Cancel, returns to the parent config screen
        // rather than leaving the menus.
        minecraft.setScreenAndShow(parentScreen);
    }

    @Override
    public boolean isPauseScreen() {
        // The game keeps running while this editor is open.
        return false;
    }

    /**
     * Create a default value for a new list item based on its element type.
     * The suffix lets the caller try different values to avoid duplicates.
     */
    private static Object createDefaultValue(Type type, int suffix) {
        Class<?> raw = CatoWidgetHelper_neoforge.getRawClass(type);

        // Strings use the translated default label; from suffix 2 on, " " plus the suffix is
        // appended so repeated adds stay distinct.
        if (raw == String.class)
            return suffix <= 1 ? Component.translatable("catoapi.screen.config.default_item").getString()
                    : Component.translatable("catoapi.screen.config.default_item").getString() + " " + suffix;
        // Whole numbers map suffix 1, 2, 3 to 0, 1, 2.
        if (raw == int.class || raw == Integer.class)
            return suffix - 1;
        if (raw == long.class || raw == Long.class)
            return (long) (suffix - 1);
        // Floating-point items are always 0 whatever the suffix.
        if (raw == float.class || raw == Float.class)
            return 0.0f;
        if (raw == double.class || raw == Double.class)
            return 0.0;
        // Booleans alternate: odd suffixes give true and even ones false.
        if (raw == boolean.class || raw == Boolean.class)
            return suffix % 2 != 0;
        // A record is built through its first declared constructor, each parameter filled by a
        // recursive call with the same suffix. Parameter classes carry no generic arguments, and
        // any exception gives null, for which Add Item adds nothing.
        if (raw.isRecord()) {
            try {
                var constructors = raw.getDeclaredConstructors();
                if (constructors.length > 0) {
                    var ctor = constructors[0];
                    ctor.setAccessible(true);
                    Object[] args = new Object[ctor.getParameterCount()];
                    Class<?>[] pTypes = ctor.getParameterTypes();
                    for (int i = 0; i < pTypes.length; i++) {
                        args[i] = createDefaultValue(pTypes[i], suffix);
                    }
                    return ctor.newInstance(args);
                }
            } catch (Exception ignored) {
                return null;
            }
        }
        // Used for every other element type, including Object.
        return "Item " + suffix;
    }
}
