/*
 * Describes one selectable attribute: name, label, current value, a display type and an ordered
 * map of options. The LinkedHashMap keeps options in insertion order, and getOptions returns the
 * live map, so callers fill it in place.
 */
package com.lorvilia.prestashop_app.model;

import java.util.LinkedHashMap;

public class Attribute {
    public enum Types {
        VALUE,
        COLOR,
        TEXTURE
    }
    private String name;
    private String label;
    private String value;
    private Types type;
    private LinkedHashMap<String, String> options;
    public Attribute() {
        options = new LinkedHashMap<>();
    }
    public LinkedHashMap<String, String> getOptions() {
        return options;
    }
    public void setType(Types type) {
        this.type = type;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setOptions(LinkedHashMap<String, String> options) {
        this.options = options;
    }
    /**
     * Joins name and value with a colon, e.g. name "size" and value "M" give "size:M"; an unset
     * part prints as "null".
     */
    public String getNameAndValue() {
        return this.name + ":" + this.value;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public String getName() {
        return name;
    }
    public void setValue(String value) {
        this.value = value;
    }
    public String getLabel() {
        return label;
    }
    public String getValue() {
        return value;
    }
    public Types getType() {
        return type;
    }
}
