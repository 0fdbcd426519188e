package me.telnero.catoapi.gui.form;

import net.minecraft.network.chat.Component;

/**
 * Representa un element de formulari (control d'entrada, botó, etiqueta o separador).
 */
public class CatoFormElement {

    public enum Type {
        TEXT,      // Camp de text
        NUMBER,    // Camp numèric
        TOGGLE,    // Checkbox/Toggle
        OPTIONS,   // Llista d'opcions
        BUTTON,    // Botó genèric
        LABEL,     // Etiqueta només informativa
        SEPARATOR  // Espaiador o línia separadora
    }

    private final String id;
    private final Type type;
    private Component label;
    private boolean sameRow;      // si true, es col·loca a la mateixa línia que l'anterior
    private int width = -1;       // amplada personalitzada
    private int height = 22;      // altura del control
    // Valors per als diferents tipus:
    private String textValue = "";        // valor per a camps de text
    private double numberValue = 0;       // valor per a camps numèrics
    private double minNumber = -Double.MAX_VALUE;  // valor mínim permès per a números
    private double maxNumber = Double.MAX_VALUE;   // valor màxim permès
    private boolean booleanValue = false; // estat del toggle
    private java.util.List<String> options = new java.util.ArrayList<>();
    private int selectedOptionIndex = 0;
    private Component placeholder;        // text d'ajuda per a camps (opcional)
    // Esdeveniments:
    private java.util.function.Consumer<Object> onChange; // callback quan l'usuari canvia el valor
    private Runnable onClick;            // callback típic per a botons
    private java.util.function.Consumer<CatoFormContext> onContextClick; // callback with context for forms interactivity
    // Altres:
    private Integer customColor; // color personalitzat del botó (opcional)

    private net.minecraft.client.gui.components.AbstractWidget widget; // instància creada en inicialitzar

    public CatoFormElement(String id, Type type, Component label) {
        this.id = id;
        this.type = type;
        this.label = label;
    }

    // Getters i setters:

    public String getId() {
        return id;
    }

    public Type getType() {
        return type;
    }

    public Component getLabel() {
        return label;
    }

    public CatoFormElement setLabel(Component label) {
        this.label = label;
        return this;
    }

    public boolean isSameRow() {
        return sameRow;
    }

    public CatoFormElement setSameRow(boolean sameRow) {
        this.sameRow = sameRow;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public CatoFormElement setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public CatoFormElement setHeight(int height) {
        this.height = height;
        return this;
    }

    public String getTextValue() {
        return textValue;
    }

    public CatoFormElement setTextValue(String textValue) {
        this.textValue = textValue;
        return this;
    }

    public double getNumberValue() {
        return numberValue;
    }

    public CatoFormElement setNumberValue(double numberValue) {
        this.numberValue = numberValue;
        return this;
    }

    public double getMinNumber() { return minNumber; }
    public CatoFormElement setMinNumber(double minNumber) { this.minNumber = minNumber; return this; }

    public double getMaxNumber() { return maxNumber; }
    public CatoFormElement setMaxNumber(double maxNumber) { this.maxNumber = maxNumber; return this; }

    public boolean getBooleanValue() {
        return booleanValue;
    }

    public CatoFormElement setBooleanValue(boolean booleanValue) {
        this.booleanValue = booleanValue;
        return this;
    }

    public java.util.List<String> getOptions() {
        return options;
    }

    public CatoFormElement setOptions(java.util.List<String> options) {
        this.options = options != null ? new java.util.ArrayList<>(options) : new java.util.ArrayList<>();
        return this;
    }

    public int getSelectedOptionIndex() {
        return selectedOptionIndex;
    }

    public CatoFormElement setSelectedOptionIndex(int selectedOptionIndex) {
        this.selectedOptionIndex = selectedOptionIndex;
        return this;
    }

    public String getSelectedOption() {
        if (options.isEmpty()) return "";
        if (selectedOptionIndex >= 0 && selectedOptionIndex < options.size()) {
            return options.get(selectedOptionIndex);
        }
        return options.get(0);
    }

    public Component getPlaceholder() {
        return placeholder;
    }

    public CatoFormElement setPlaceholder(Component placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public java.util.function.Consumer<Object> getOnChange() {
        return onChange;
    }

    public CatoFormElement setOnChange(java.util.function.Consumer<Object> onChange) {
        this.onChange = onChange;
        return this;
    }

    public Runnable getOnClick() {
        return onClick;
    }

    public CatoFormElement setOnClick(Runnable onClick) {
        this.onClick = onClick;
        return this;
    }

    public java.util.function.Consumer<CatoFormContext> getOnContextClick() {
        return onContextClick;
    }

    public CatoFormElement setOnContextClick(java.util.function.Consumer<CatoFormContext> onContextClick) {
        this.onContextClick = onContextClick;
        return this;
    }

    public Integer getCustomColor() {
        return customColor;
    }

    public CatoFormElement setCustomColor(Integer customColor) {
        this.customColor = customColor;
        return this;
    }

    // El widget associat després d'inicialitzar el diàleg
    public net.minecraft.client.gui.components.AbstractWidget getWidget() {
        return widget;
    }

    public void setWidget(net.minecraft.client.gui.components.AbstractWidget widget) {
        this.widget = widget;
    }
}
