/*
 * Holds submitted field values keyed by id and reads them with lenient conversions, returning a
 * default instead of throwing when a value is missing or cannot be parsed.
 */
package me.telnero.catoapi.gui.form;

/**
 * Valors resultants d'enviar un formulari, indexats pels seus identificadors de camp.
 */
public class CatoFormValues {
    private final java.util.Map<String, Object> values;

    public CatoFormValues(java.util.Map<String, Object> values) {
        // Copying into a new HashMap means later changes to the caller's map do not reach these
        // values.
        this.values = new java.util.HashMap<>(values);
    }

    public Object get(String id) {
        return values.get(id);
    }

    public String getString(String id) {
        Object val = values.get(id);
        return val != null ? String.valueOf(val) : "";
    }

    public boolean getBoolean(String id) {
        Object val = values.get(id);
        if (val instanceof Boolean b)
            return b;
        // A missing id gives String.valueOf(null), which is "null", and that parses as false.
        return Boolean.parseBoolean(String.valueOf(val));
    }

    public int getInt(String id) {
        Object val = values.get(id);
        if (val instanceof Number n)
            return n.intValue();
        // A Double 3.9 becomes 3 by truncation; a missing id or the text "3.5" fails parseInt and
        // gives 0.
        try { return Integer.parseInt(String.valueOf(val)); } catch (Exception e) { return 0; }
    }

    public double getDouble(String id) {
        Object val = values.get(id);
        if (val instanceof Number n)
            return n.doubleValue();
        try { return Double.parseDouble(String.valueOf(val)); } catch (Exception e) { return 0.0; }
    }

    public float getFloat(String id) {
        return (float) getDouble(id);
    }

    public <E extends Enum<E>> E getEnum(String id, Class<E> enumClass) {
        Object val = values.get(id);
        if (val == null) return null;
        if (enumClass.isInstance(val)) return enumClass.cast(val);
        // An unknown name falls back to the first constant, so null is returned only for a missing
        // id or an enum with no constants.
        try { return Enum.valueOf(enumClass, String.valueOf(val)); } catch (Exception e) {
            E[] constants = enumClass.getEnumConstants();
            return (constants != null && constants.length > 0) ? constants[0] : null;
        }
    }

    public java.util.Map<String, Object> asMap() {
        // The caller gets a read-only view of the internal map.
        return java.util.Collections.unmodifiableMap(values);
    }
}
