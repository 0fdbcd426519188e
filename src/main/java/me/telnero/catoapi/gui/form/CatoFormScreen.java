/*
 * Shows a form and keeps its elements' values in step with their widgets. The constructor
 * snapshots every element's values, and init lays the elements out in rows, creates a widget for
 * each and records Slots for the texts drawn later. User edits go from widget responders into the
 * elements and fire onChange. Context setters go through apply, which keeps onChange silent.
 * Closing restores the snapshots before returning to the parent; submit returns with the current
 * values.
 */
package me.telnero.catoapi.gui.form;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import me.telnero.catoapi.config.CatoWidgetHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The screen of a {@link CatoForm}: its elements laid out in rows inside a panel, with a widget per
 * input and button, and the Submit/Cancel buttons. Context buttons get the screen as their
 * {@link CatoFormContext}.
 */
public class CatoFormScreen extends Screen implements CatoFormContext {

    /**
     * Inner margin of the panel: content starts this far in from the left, right and top edges,
     * and the action buttons sit this far above the bottom.
     */
    private static final int PAD = 10;
    private static final int GAP = 4;
    /**
     * Room kept above a whole row when any of its TEXT or NUMBER elements has a label; the label
     * is drawn at the slot top and the widget starts this far down.
     */
    private static final int LABEL_H = 11;

    private final Component subtitle;
    private final Screen parent;
    private final int formWidth;
    private final int formHeight;
    private final boolean showActionButtons;
    private final Component submitLabel;
    private final Component cancelLabel;
    private final Consumer<CatoFormValues> onSubmit;
    private final Runnable onCancel;
    private final List<CatoFormElement> elements;
    /** Puts each element's value back as it was when the screen opened; Cancel runs them. */
    private final List<Runnable> restore = new ArrayList<>();

    /** Where each element sits, for the texts drawn by the screen itself (labels, separators). */
    private final List<Slot> slots = new ArrayList<>();
    /** True while the form itself sets a value, so only the user's changes run onChange. */
    private boolean applying;

    private record Slot(CatoFormElement element, int x, int y, int width, int height) {
    }

    public CatoFormScreen(Component title, Component subtitle, Screen parent, int formWidth, int formHeight,
                          boolean showActionButtons, Component submitLabel, Component cancelLabel,
                          Consumer<CatoFormValues> onSubmit, Runnable onCancel, List<CatoFormElement> elements) {
        super(title);
        this.subtitle = subtitle;
        this.parent = parent;
        this.formWidth = formWidth;
        this.formHeight = formHeight;
        this.showActionButtons = showActionButtons;
        this.submitLabel = submitLabel != null ? submitLabel : Component.translatable("catoapi.screen.form.button.submit");
        this.cancelLabel = cancelLabel != null ? cancelLabel : Component.translatable("catoapi.screen.form.button.cancel");
        this.onSubmit = onSubmit;
        this.onCancel = onCancel;
        this.elements = new ArrayList<>(elements);
        // Values are read now, before any widget can change them; each restore sets all four
        // whatever the type, chaining because each setter returns the element.
        for (CatoFormElement e : this.elements) {
            String text = e.getTextValue();
            double number = e.getNumberValue();
            boolean on = e.getBooleanValue();
            int option = e.getSelectedOptionIndex();
            restore.add(() -> e.setTextValue(text).setNumberValue(number).setBooleanValue(on).setSelectedOptionIndex(option));
        }
    }

    private int left() {
        return (width - formWidth) / 2;
    }

    private int top() {
        return (height - formHeight) / 2;
    }

    @Override
    protected void init() {
        slots.clear();
        int contentX = left() + PAD;
        int contentW = formWidth - 2 * PAD;
        // With a 9 px line height and a subtitle, the first row starts at top + 10 + 9 + 11 + 8 =
        // top + 38; without a subtitle, top + 27.
        int y = top() + PAD + font.lineHeight + (subtitle != null ? font.lineHeight + 2 : 0) + 8;

        for (List<CatoFormElement> row : rows()) {
            int fixed = 0;
            int auto = 0;
            int rowH = 0;
            int labelH = 0;
            for (CatoFormElement e : row) {
                // A positive width is kept as given; zero or negative means the element shares the
                // space left over.
                if (e.getWidth() > 0) fixed += e.getWidth(); else auto++;
                rowH = Math.max(rowH, e.getHeight());
                if (hasLabelAbove(e)) labelH = LABEL_H;
            }
            // Leftover width after fixed widths and gaps is split evenly: contentW 280 with one
            // 80-wide element and two auto ones gives (280 - 80 - 8) / 2 = 96 each.
            int autoW = auto > 0 ? Math.max(0, (contentW - fixed - GAP * (row.size() - 1)) / auto) : 0;
            int x = contentX;
            for (CatoFormElement e : row) {
                int w = e.getWidth() > 0 ? e.getWidth() : autoW;
                // The slot spans the label space plus this element's own height, not the tallest
                // height in the row.
                slots.add(new Slot(e, x, y, w, labelH + e.getHeight()));
                // The widget starts under the label space and is 2 px shorter than the element,
                // which leaves a gap before the next row.
                AbstractWidget widget = createWidget(e, x, y + labelH, w, e.getHeight() - 2);
                // Stored even when null, so apply finds no widget to refresh for types that have
                // none.
                e.setWidget(widget);
                if (widget != null) addRenderableWidget(widget);
                x += w + GAP;
            }
            y += labelH + rowH;
        }

        if (showActionButtons) {
            int buttonW = (contentW - GAP) / 2;
            // The action buttons are pinned, 20 px high, to the panel bottom, whatever height the
            // rows reached.
            int buttonY = top() + formHeight - PAD - 20;
            // Cancel goes through onClose, so it restores the values exactly like Escape.
            addRenderableWidget(Button.builder(cancelLabel, btn -> onClose())
                    .bounds(contentX, buttonY, buttonW, 20).build());
            addRenderableWidget(Button.builder(submitLabel, btn -> submit())
                    .bounds(contentX + buttonW + GAP, buttonY, buttonW, 20).build());
        }
    }

    /** The elements in rows: a sameRow element goes beside the one before it. */
    private List<List<CatoFormElement>> rows() {
        List<List<CatoFormElement>> rows = new ArrayList<>();
        for (CatoFormElement e : elements) {
            // A new row starts for every element not marked sameRow, and for the first element
            // even when it is marked, since there is nothing to sit beside.
            if (rows.isEmpty() || !e.isSameRow()) rows.add(new ArrayList<>());
            rows.get(rows.size() - 1).add(e);
        }
        return rows;
    }

    /**
     * Only TEXT and NUMBER elements get a label drawn above them; the other types show their label
     * inside the widget or as the slot's own text.
     */
    private static boolean hasLabelAbove(CatoFormElement e) {
        return e.getLabel() != null && (e.getType() == CatoFormElement.Type.TEXT || e.getType() == CatoFormElement.Type.NUMBER);
    }

    private AbstractWidget createWidget(CatoFormElement e, int x, int y, int w, int h) {
        switch (e.getType()) {
            case TEXT -> {
                EditBox box = new EditBox(font, x, y, w, h, placeholderOf(e));
                box.setMaxLength(1024);
                // The value is set before the responder is attached, so filling the box does not
                // write back or fire onChange.
                box.setValue(e.getTextValue());
                // Each edit goes straight into the element, so getValues reflects what has been
                // typed.
                box.setResponder(v -> {
                    e.setTextValue(v);
                    changed(e, v);
                });
                return box;
            }
            case NUMBER -> {
                // While typing the value is kept within min and max; on leaving the box it shows the kept value.
                EditBox box = new EditBox(font, x, y, w, h, placeholderOf(e)) {
                    @Override
                    public void setFocused(boolean focused) {
                        super.setFocused(focused);
                        // With min 0 and max 10, typing 25 stores 10 and leaving the box shows 10;
                        // applying keeps the responder call from firing onChange again.
                        if (!focused && !getValue().equals(formatNumber(e.getNumberValue()))) {
                            applying = true;
                            setValue(formatNumber(e.getNumberValue()));
                            applying = false;
                        }
                    }
                };
                box.setMaxLength(1024);
                box.setValue(formatNumber(e.getNumberValue()));
                box.setResponder(v -> {
                    try {
                        // Unparsable text, such as an empty box or a lone minus sign, is ignored
                        // and the last valid number stays; parsable text is clamped first.
                        double value = clamp(e, Double.parseDouble(v.trim()));
                        e.setNumberValue(value);
                        changed(e, value);
                    } catch (NumberFormatException ignored) {
                    }
                });
                return box;
            }
            case TOGGLE -> {
                return Button.builder(toggleMessage(e), btn -> {
                    // The element flips first, so the new label and onChange both see the new
                    // state.
                    e.setBooleanValue(!e.getBooleanValue());
                    btn.setMessage(toggleMessage(e));
                    changed(e, e.getBooleanValue());
                }).bounds(x, y, w, h).build();
            }
            case OPTIONS -> {
                return Button.builder(optionMessage(e), btn -> {
                    if (e.getOptions().isEmpty()) return;
                    // Cycles forward and wraps: with three options, index 2 goes to 0.
                    e.setSelectedOptionIndex((e.getSelectedOptionIndex() + 1) % e.getOptions().size());
                    btn.setMessage(optionMessage(e));
                    changed(e, e.getSelectedOption());
                }).bounds(x, y, w, h).build();
            }
            case BUTTON -> {
                Component label = e.getLabel() != null ? e.getLabel() : Component.empty();
                Button.OnPress onPress = btn -> {
                    // A context handler wins over a plain onClick, and only one of them runs; it
                    // receives this screen as its context.
                    if (e.getOnContextClick() != null) e.getOnContextClick().accept(this);
                    else if (e.getOnClick() != null) e.getOnClick().run();
                };
                return e.getCustomColor() == null
                        ? Button.builder(label, onPress).bounds(x, y, w, h).build()
                        : new ColoredButton(x, y, w, h, label, onPress, e.getCustomColor());
            }
            default -> {
                return null;
            }
        }
    }

    /** A button drawn in the element's own colour. */
    private static class ColoredButton extends Button {
        private final int color;

        ColoredButton(int x, int y, int width, int height, Component message, OnPress onPress, int color) {
            super(x, y, width, height, message, onPress);
            // A colour with zero alpha is made opaque, so 0x3366CC becomes 0xFF3366CC; a colour
            // with any alpha bits set is kept as given.
            this.color = (color & 0xFF000000) == 0 ? color | 0xFF000000 : color;
        }

        @Override
        protected void extractWidgetRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
            int x = getX(), y = getY();
            g.fill(x, y, x + width, y + height, color);
            g.renderOutline(x, y, width, height, isHovered() || isFocused() ? 0xFFFFFFFF : 0xFF000000);
            // Text is centred on the 8 px glyph height: for a 20 px button it starts 6 px down.
            g.drawCenteredString(Minecraft.getInstance().font, getMessage(), x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
        }
    }

    private static Component placeholderOf(CatoFormElement e) {
        return e.getPlaceholder() != null ? e.getPlaceholder() : Component.empty();
    }

    private static Component toggleMessage(CatoFormElement e) {
        Component state = CatoWidgetHelper.toggleLabel(e.getBooleanValue());
        // Label and state are joined as plain strings, and the whole message takes the state's
        // style.
        return e.getLabel() != null ? Component.literal(e.getLabel().getString() + ": " + state.getString()).withStyle(state.getStyle()) : state;
    }

    private static Component optionMessage(CatoFormElement e) {
        String option = e.getSelectedOption();
        return Component.literal(e.getLabel() != null ? e.getLabel().getString() + ": " + option : option);
    }

    private static double clamp(CatoFormElement e, double value) {
        // Keeps value within the element's bounds; if min exceeds max, the result is always min.
        return Math.max(e.getMinNumber(), Math.min(e.getMaxNumber(), value));
    }

    private static String formatNumber(double value) {
        // Whole numbers below 1e15 in size print without a decimal part: 5.0 gives 5, 2.5 gives
        // 2.5, and 1e20 gives 1.0E20.
        return value == Math.rint(value) && Math.abs(value) < 1e15 ? String.valueOf((long) value) : String.valueOf(value);
    }

    private void changed(CatoFormElement e, Object value) {
        if (!applying && e.getOnChange() != null) e.getOnChange().accept(value);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        g.fill(0, 0, width, height, 0xCC121215);
        int left = left(), top = top();
        g.fill(left, top, left + formWidth, top + formHeight, 0xF01E1E24);
        g.renderOutline(left, top, formWidth, formHeight, 0xFF3F3F46);
        g.drawCenteredString(font, title, width / 2, top + PAD, 0xFFE2E8F0);
        if (subtitle != null) {
            g.drawCenteredString(font, subtitle, width / 2, top + PAD + font.lineHeight + 2, 0xFF9CA3AF);
        }
        for (Slot slot : slots) {
            CatoFormElement e = slot.element();
            if (e.getType() == CatoFormElement.Type.SEPARATOR) {
                int midY = slot.y() + slot.height() / 2;
                g.fill(slot.x(), midY, slot.x() + slot.width(), midY + 1, 0xFF3F3F46);
            } else if (e.getType() == CatoFormElement.Type.LABEL && e.getLabel() != null) {
                g.drawString(font, e.getLabel(), slot.x(), slot.y() + (slot.height() - 8) / 2, 0xFFE2E8F0);
            } else if (hasLabelAbove(e)) {
                g.drawString(font, e.getLabel(), slot.x(), slot.y(), 0xFFB0B0B8);
            }
        }
        super.extractRenderState(g, mouseX, mouseY, partialTick);
    }

    /** Cancel, Escape and the context's close: the values as they were, back to the parent, then onCancel. */
    @Override
    public void onClose() {
        // Values are restored before the screen changes and before onCancel, so the callback sees
        // the original values.
        restore.forEach(Runnable::run);
        minecraft.setScreenAndShow(parent);
        if (onCancel != null) onCancel.run();
    }

    // CatoFormContext:

    private CatoFormElement find(String id) {
        for (CatoFormElement e : elements) {
            // A null id never matches, and with duplicate ids the first element wins.
            if (id != null && id.equals(e.getId())) return e;
        }
        return null;
    }

    /** Sets a value as the form's own change: the widget shows it, onChange does not run. */
    private void apply(String id, CatoFormElement.Type type, Consumer<CatoFormElement> set) {
        CatoFormElement e = find(id);
        // Unknown ids and mismatched types are ignored, so setBoolean on a TEXT id does nothing.
        if (e == null || e.getType() != type) return;
        set.accept(e);
        applying = true;
        try {
            if (e.getWidget() instanceof EditBox box) {
                // If the box's responder runs here, it only stores the same value again, and
                // applying keeps it from firing onChange.
                box.setValue(type == CatoFormElement.Type.NUMBER ? formatNumber(e.getNumberValue()) : e.getTextValue());
            } else if (e.getWidget() != null) {
                // Only TOGGLE and OPTIONS widgets reach here, so any widget that is not a TOGGLE
                // is relabelled as options.
                e.getWidget().setMessage(type == CatoFormElement.Type.TOGGLE ? toggleMessage(e) : optionMessage(e));
            }
        } finally {
            applying = false;
        }
    }

    @Override
    public void setValue(String id, Object value) {
        CatoFormElement e = find(id);
        if (e == null || value == null) return;
        switch (e.getType()) {
            case TEXT -> setText(id, String.valueOf(value));
            case NUMBER -> {
                try {
                    // Numbers are used as they are and anything else is parsed from its string, so
                    // 3 and "3.5" both work; unparsable text is ignored.
                    setNumber(id, value instanceof Number n ? n.doubleValue() : Double.parseDouble(String.valueOf(value)));
                } catch (NumberFormatException ignored) {
                }
            }
            case TOGGLE -> setBoolean(id, value instanceof Boolean b ? b : Boolean.parseBoolean(String.valueOf(value)));
            // Enums are matched by name, other values by their string against the option list.
            case OPTIONS -> setOption(id, value instanceof Enum<?> en ? en.name() : String.valueOf(value));
            default -> {
            }
        }
    }

    @Override
    public void setText(String id, String value) {
        apply(id, CatoFormElement.Type.TEXT, e -> e.setTextValue(value != null ? value : ""));
    }

    @Override
    public void setNumber(String id, double value) {
        apply(id, CatoFormElement.Type.NUMBER, e -> e.setNumberValue(clamp(e, value)));
    }

    @Override
    public void setBoolean(String id, boolean value) {
        apply(id, CatoFormElement.Type.TOGGLE, e -> e.setBooleanValue(value));
    }

    @Override
    public void setOption(String id, String value) {
        apply(id, CatoFormElement.Type.OPTIONS, e -> {
            int idx = e.getOptions().indexOf(value);
            // A value not in the options leaves the selection unchanged, though the button is
            // still relabelled.
            if (idx >= 0) e.setSelectedOptionIndex(idx);
        });
    }

    @Override
    public <E extends Enum<E>> void setEnum(String id, E value) {
        if (value != null) setOption(id, value.name());
    }

    @Override
    public Object get(String id) {
        // Each getter builds a fresh snapshot of all values, so repeated calls reflect the latest
        // edits.
        return getValues().get(id);
    }

    @Override
    public String getString(String id) {
        return getValues().getString(id);
    }

    @Override
    public double getDouble(String id) {
        return getValues().getDouble(id);
    }

    @Override
    public int getInt(String id) {
        return getValues().getInt(id);
    }

    @Override
    public boolean getBoolean(String id) {
        return getValues().getBoolean(id);
    }

    @Override
    public <E extends Enum<E>> E getEnum(String id, Class<E> enumClass) {
        return getValues().getEnum(id, enumClass);
    }

    /** The value of every input element, by id. */
    @Override
    public CatoFormValues getValues() {
        Map<String, Object> values = new LinkedHashMap<>();
        for (CatoFormElement e : elements) {
            // Elements without an id are skipped; a duplicate id keeps its first position but
            // takes the later element's value.
            if (e.getId() == null) continue;
            switch (e.getType()) {
                case TEXT -> values.put(e.getId(), e.getTextValue());
                case NUMBER -> values.put(e.getId(), e.getNumberValue());
                case TOGGLE -> values.put(e.getId(), e.getBooleanValue());
                case OPTIONS -> values.put(e.getId(), e.getSelectedOption());
                default -> {
                }
            }
        }
        return new CatoFormValues(values);
    }

    /** Back to the parent, then onSubmit with the values. */
    @Override
    public void submit() {
        // Values are read before leaving, and nothing is restored, so the edited values stay in
        // the elements.
        CatoFormValues values = getValues();
        minecraft.setScreenAndShow(parent);
        if (onSubmit != null) onSubmit.accept(values);
    }

    @Override
    public void close() {
        onClose();
    }
}
