/*
 * Collects a form's settings and an ordered list of CatoFormElement entries through chained calls,
 * each returning this same builder. Every add method creates an element, appends it to the list
 * and records it as lastElement. The modifiers sameRow, width, height, placeholder, min and max
 * then configure that most recent element, so they must come right after the add they refer to,
 * and they do nothing before any element exists. Typed onChange callbacks are wrapped into Object
 * consumers that convert or filter the raw value first. build() hands the collected state to a new
 * CatoFormScreen, and open() records the parent and shows that screen through the Minecraft
 * client.
 */
package me.telnero.catoapi.gui.form;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Builder de la API pública de C.A.T.O.
 * Defineix un formulari (títol, subtítol, altura i elements) i en construeix la CatoFormScreen.
 */
public class CatoForm {

    /**
     * Fixed at creation by one of the create overloads; no other method changes the title.
     */
    private final Component title;
    private Component subtitle;
    private Screen parent;
    /**
     * The 340 by 240 defaults are passed to the screen unless size() replaces them.
     */
    private int width = 340;
    private int height = 240;
    private boolean showActionButtons = true;
    /**
     * Both labels stay null unless one of their setters is called.
     */
    private Component submitLabel;
    private Component cancelLabel;
    private Consumer<CatoFormValues> onSubmit;
    private Runnable onCancel;

    /**
     * Insertion order is the order in which the elements reach the screen.
     */
    private final List<CatoFormElement> elements = new ArrayList<>();
    /**
     * Target of every per-element modifier; it stays null until the first element is added.
     */
    private CatoFormElement lastElement;

    /**
     * The constructor is private, so instances come only from create().
     */
    private CatoForm(Component title) {
        this.title = title;
    }

    public static CatoForm create(Component title) {
        return new CatoForm(title);
    }

    /**
     * This String overload wraps the argument with Component.translatable, so it is treated as a
     * translation key, not literal text; the same holds for every String-key overload below.
     */
    public static CatoForm create(String titleTranslationKey) {
        return new CatoForm(Component.translatable(titleTranslationKey));
    }

    public CatoForm subtitle(Component subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public CatoForm subtitle(String subtitleTranslationKey) {
        this.subtitle = Component.translatable(subtitleTranslationKey);
        return this;
    }

    public CatoForm parent(Screen parent) {
        this.parent = parent;
        return this;
    }

    /**
     * Both values are stored as given, with no range check.
     */
    public CatoForm size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public CatoForm submitLabel(Component submitLabel) {
        this.submitLabel = submitLabel;
        return this;
    }

    public CatoForm submitLabel(String submitTranslationKey) {
        this.submitLabel = Component.translatable(submitTranslationKey);
        return this;
    }

    public CatoForm cancelLabel(Component cancelLabel) {
        this.cancelLabel = cancelLabel;
        return this;
    }

    public CatoForm cancelLabel(String cancelTranslationKey) {
        this.cancelLabel = Component.translatable(cancelTranslationKey);
        return this;
    }

    public CatoForm showActionButtons(boolean show) {
        this.showActionButtons = show;
        return this;
    }

    public CatoForm onSubmit(Consumer<CatoFormValues> onSubmit) {
        this.onSubmit = onSubmit;
        return this;
    }

    public CatoForm onCancel(Runnable onCancel) {
        this.onCancel = onCancel;
        return this;
    }

    // Controls d'entrada:

    public CatoForm addText(String id, Component label, String defaultValue, Consumer<String> onChange) {
        // A null default is stored as "", so a text element never starts with a null value.
        CatoFormElement elem = new CatoFormElement(id, CatoFormElement.Type.TEXT, label);
        elem.setTextValue(defaultValue != null ? defaultValue : "");
        // String.valueOf turns a null raw value into the text "null" before it reaches the caller.
        if (onChange != null) elem.setOnChange(obj -> onChange.accept(String.valueOf(obj)));
        elements.add(elem);
        lastElement = elem;
        return this;
    }

    public CatoForm addText(String id, String labelKey, String defaultValue, Consumer<String> onChange) {
        return addText(id, Component.translatable(labelKey), defaultValue, onChange);
    }

    public CatoForm addText(String id, String labelKey, String defaultValue) {
        return addText(id, labelKey, defaultValue, null);
    }

    public CatoForm addNumber(String id, Component label, double defaultValue, Consumer<Double> onChange) {
        CatoFormElement elem = new CatoFormElement(id, CatoFormElement.Type.NUMBER, label);
        elem.setNumberValue(defaultValue);
        // Raw values that are not a Number are dropped, so the callback only ever sees a double.
        if (onChange != null) elem.setOnChange(obj -> {
            if (obj instanceof Number n) onChange.accept(n.doubleValue());
        });
        elements.add(elem);
        lastElement = elem;
        return this;
    }

    public CatoForm addNumber(String id, String labelKey, double defaultValue, Consumer<Double> onChange) {
        return addNumber(id, Component.translatable(labelKey), defaultValue, onChange);
    }

    public CatoForm addNumber(String id, String labelKey, double defaultValue) {
        return addNumber(id, labelKey, defaultValue, null);
    }

    public CatoForm addToggle(String id, Component label, boolean defaultValue, Consumer<Boolean> onChange) {
        CatoFormElement elem = new CatoFormElement(id, CatoFormElement.Type.TOGGLE, label);
        elem.setBooleanValue(defaultValue);
        // As with numbers, only a Boolean raw value reaches the callback; anything else is
        // ignored.
        if (onChange != null) elem.setOnChange(obj -> {
            if (obj instanceof Boolean b) onChange.accept(b);
        });
        elements.add(elem);
        lastElement = elem;
        return this;
    }

    public CatoForm addToggle(String id, String labelKey, boolean defaultValue, Consumer<Boolean> onChange) {
        return addToggle(id, Component.translatable(labelKey), defaultValue, onChange);
    }

    public CatoForm addToggle(String id, String labelKey, boolean defaultValue) {
        return addToggle(id, labelKey, defaultValue, null);
    }

    public CatoForm addOptions(String id, Component label, List<String> options, String defaultValue, Consumer<String> onChange) {
        CatoFormElement elem = new CatoFormElement(id, CatoFormElement.Type.OPTIONS, label);
        // setOptions copies the list, and a null list becomes an empty one, so later changes to
        // the caller's list do not affect the element.
        elem.setOptions(options);
        // establir selecció per defecte
        if (defaultValue != null && options != null) {
            // indexOf matches by equals; for example, options [a, b, c] with default "b" give
            // index 1. If the default is absent or null, the element keeps its initial index 0, so
            // the first option is shown.
            int idx = options.indexOf(defaultValue);
            if (idx >= 0) {
                elem.setSelectedOptionIndex(idx);
            }
        }
        if (onChange != null) {
            elem.setOnChange(obj -> onChange.accept(String.valueOf(obj)));
        }
        elements.add(elem);
        lastElement = elem;
        return this;
    }

    public CatoForm addOptions(String id, String labelKey, List<String> options, String defaultValue, Consumer<String> onChange) {
        return addOptions(id, Component.translatable(labelKey), options, defaultValue, onChange);
    }

    public CatoForm addOptions(String id, String labelKey, List<String> options, String defaultValue) {
        return addOptions(id, labelKey, options, defaultValue, null);
    }

    public <E extends Enum<E>> CatoForm addOptions(String id, Component label, Class<E> enumClass, E defaultValue, Consumer<E> onChange) {
        // getEnumConstants returns null only for a class that is not an enum; the check keeps
        // names empty in that case.
        E[] constants = enumClass.getEnumConstants();
        // Options are built from name(), not toString(), so the displayed choices are the constant
        // names.
        List<String> names = new ArrayList<>();
        if (constants != null) {
            for (E c : constants) {
                names.add(c.name());
            }
        }
        // A null default falls back to the first constant's name, or to "" when there are no
        // constants, in which case contains() below is false and the index stays 0.
        String defaultName = (defaultValue != null) ? defaultValue.name() : (names.isEmpty() ? "" : names.get(0));
        CatoFormElement elem = new CatoFormElement(id, CatoFormElement.Type.OPTIONS, label);
        elem.setOptions(names);
        if (names.contains(defaultName)) {
            elem.setSelectedOptionIndex(names.indexOf(defaultName));
        }
        if (onChange != null) {
            elem.setOnChange(obj -> {
                E val;
                // Each raw value is turned back into a constant by name; a name that matches no
                // constant throws, the exception is swallowed and the callback is not called.
                try {
                    val = Enum.valueOf(enumClass, String.valueOf(obj));
                } catch (Exception ignored) { return; }
                onChange.accept(val);
            });
        }
        elements.add(elem);
        lastElement = elem;
        return this;
    }

    public <E extends Enum<E>> CatoForm addOptions(String id, String labelKey, Class<E> enumClass, E defaultValue, Consumer<E> onChange) {
        return addOptions(id, Component.translatable(labelKey), enumClass, defaultValue, onChange);
    }

    public <E extends Enum<E>> CatoForm addOptions(String id, String labelKey, Class<E> enumClass, E defaultValue) {
        return addOptions(id, labelKey, enumClass, defaultValue, null);
    }

    // Botons:

    public CatoForm addButton(Component label, Runnable onClick) {
        // Buttons are created with a null id; only their label and click action are set.
        CatoFormElement elem = new CatoFormElement(null, CatoFormElement.Type.BUTTON, label);
        elem.setOnClick(onClick);
        elements.add(elem);
        lastElement = elem;
        return this;
    }

    public CatoForm addButton(String labelKey, Runnable onClick) {
        return addButton(Component.translatable(labelKey), onClick);
    }

    /**
     * The colour is stored as an Integer on the element and passed along unchanged.
     */
    public CatoForm addButton(Component label, int color, Runnable onClick) {
        CatoFormElement elem = new CatoFormElement(null, CatoFormElement.Type.BUTTON, label);
        elem.setCustomColor(color);
        elem.setOnClick(onClick);
        elements.add(elem);
        lastElement = elem;
        return this;
    }

    public CatoForm addButton(String labelKey, int color, Runnable onClick) {
        return addButton(Component.translatable(labelKey), color, onClick);
    }

    /**
     * Chooses the context callback over the Runnable one; a one-argument lambda selects this
     * overload and a no-argument lambda selects the Runnable one.
     */
    public CatoForm addButton(Component label, java.util.function.Consumer<CatoFormContext> onClick) {
        CatoFormElement elem = new CatoFormElement(null, CatoFormElement.Type.BUTTON, label);
        elem.setOnContextClick(onClick);
        elements.add(elem);
        lastElement = elem;
        return this;
    }

    public CatoForm addButton(String labelKey, java.util.function.Consumer<CatoFormContext> onClick) {
        return addButton(Component.translatable(labelKey), onClick);
    }

    public CatoForm addButton(Component label, int color, java.util.function.Consumer<CatoFormContext> onClick) {
        CatoFormElement elem = new CatoFormElement(null, CatoFormElement.Type.BUTTON, label);
        elem.setCustomColor(color);
        elem.setOnContextClick(onClick);
        elements.add(elem);
        lastElement = elem;
        return this;
    }

    public CatoForm addButton(String labelKey, int color, java.util.function.Consumer<CatoFormContext> onClick) {
        return addButton(Component.translatable(labelKey), color, onClick);
    }

    // Etiqueta / separador:

    public CatoForm addLabel(Component label) {
        CatoFormElement elem = new CatoFormElement(null, CatoFormElement.Type.LABEL, label);
        elements.add(elem);
        lastElement = elem;
        return this;
    }

    public CatoForm addLabel(String labelKey) {
        return addLabel(Component.translatable(labelKey));
    }

    public CatoForm addSeparator() {
        // Separators have no label, and their height of 8 replaces the element default of 22.
        CatoFormElement elem = new CatoFormElement(null, CatoFormElement.Type.SEPARATOR, null);
        elem.setHeight(8); // petita separació
        elements.add(elem);
        lastElement = elem;
        return this;
    }

    // Agrupació de controls dins d'una mateixa fila:

    public CatoForm sameRow() {
        return sameRow(true);
    }

    /**
     * Passing false clears a same-row flag set earlier on the last element.
     */
    public CatoForm sameRow(boolean sameRow) {
        if (lastElement != null) {
            lastElement.setSameRow(sameRow);
        }
        return this;
    }

    // Mètodes de configuració per a l'últim element afegit:

    public CatoForm width(int width) {
        // This sets the last element's width; the element's own default is -1.
        if (lastElement != null) {
            lastElement.setWidth(width);
        }
        return this;
    }

    public CatoForm height(int height) {
        if (lastElement != null) {
            lastElement.setHeight(height);
        }
        return this;
    }

    public CatoForm placeholder(Component placeholder) {
        if (lastElement != null) {
            lastElement.setPlaceholder(placeholder);
        }
        return this;
    }

    public CatoForm placeholder(String placeholderKey) {
        return placeholder(Component.translatable(placeholderKey));
    }

    public CatoForm min(double min) {
        // min and max are stored on the last element whatever its type, including non-numeric
        // ones.
        if (lastElement != null) {
            lastElement.setMinNumber(min);
        }
        return this;
    }

    public CatoForm max(double max) {
        if (lastElement != null) {
            lastElement.setMaxNumber(max);
        }
        return this;
    }

    public CatoForm addElement(CatoFormElement element) {
        // A ready-made element also becomes lastElement, so the modifiers above apply to it as
        // well.
        elements.add(element);
        lastElement = element;
        return this;
    }

    // Construcció i obertura del formulari:

    public CatoFormScreen build() {
        // Each call builds a new screen from the builder's current state, passing this builder's
        // own elements list.
        return new CatoFormScreen(
                title, subtitle, parent, width, height,
                showActionButtons, submitLabel, cancelLabel,
                onSubmit, onCancel, elements
        );
    }

    public void open() {
        // Uses whatever parent was set earlier, which may be null.
        open(this.parent);
    }

    public void open(Screen parentScreen) {
        // The parent is stored before build() so the new screen receives it, and later calls to
        // open() reuse it.
        this.parent = parentScreen;
        Minecraft mc = Minecraft.getInstance();
        // The screen is only shown when a client instance is returned.
        if (mc != null) {
            mc.setScreenAndShow(build());
        }
    }
}
