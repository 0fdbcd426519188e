/*
 * Declares what a context-aware button callback can do: read and write field values by element id,
 * take all values at once, and submit or close the form.
 */
package me.telnero.catoapi.gui.form;

/**
 * Context API for form interactivity.
 * Allows reading/writing values and controlling the form screen.
 */
public interface CatoFormContext {
    void setValue(String id, Object value);
    void setText(String id, String value);
    void setNumber(String id, double value);
    void setBoolean(String id, boolean value);
    void setOption(String id, String value);
    
    <E extends Enum<E>> void setEnum(String id, E value);
    
    Object get(String id);
    String getString(String id);
    double getDouble(String id);
    int getInt(String id);
    boolean getBoolean(String id);
    
    <E extends Enum<E>> E getEnum(String id, Class<E> enumClass);
    
    /**
     * CatoFormValues copies the map it receives, so the result does not change when fields change
     * later.
     */
    CatoFormValues getValues();
    
    void submit();
    void close();
}
