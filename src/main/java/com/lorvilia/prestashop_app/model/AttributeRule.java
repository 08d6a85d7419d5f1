/*
 * Describes one attribute field: key, label, visible, searchable and mandatory flags, link items
 * and an optional input pattern. When hasPattern is set, value holds a mask written with
 * placeholder letters, and compilePattern turns it into an anchored regular expression. Without a
 * pattern, getValue yields "" and compilePattern yields null.
 */
package com.lorvilia.prestashop_app.model;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class AttributeRule {
    private String key;
    private String label;
    private String value;
    private String mask;
    private boolean hasPattern;
    private ArrayList<Link> items;
    private boolean visible;
    private boolean searchable;
    private boolean mandatory;
    public AttributeRule(String key, String label) {
        this.key = key;
        this.label = label;
    }
    /**
     * Read only by compilePattern, which inserts this text wherever the mask has a C.
     */
    private String getMask() {
        return mask;
    }
    public String getLabel() {
        return label;
    }
    public void setMask(String mask) {
        this.mask = mask;
    }
    public void setItems(ArrayList<Link> items) {
        this.items = items;
    }
    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }
    public String getKey() {
        return key;
    }
    public void setValue(String value) {
        this.value = value;
    }
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
    public ArrayList<Link> getItems() {
        return items;
    }
    public void setSearchable(boolean searchable) {
        this.searchable = searchable;
    }
    /**
     * Returns the stored mask only while hasPattern is true, with null read as ""; without a
     * pattern it returns "" whatever was stored.
     */
    public String getValue() {
        return hasPattern ? (value==null ? "" : value) : "";
    }
    public void setHasPattern(boolean hasPattern) {
        this.hasPattern = hasPattern;
    }
    public Pattern compilePattern() {
        if (!hasPattern) {
            return null;
        }
        // Expands in order: space to an optional space, hyphen to an optional hyphen, N to a
        // digit, L to a letter, C to the raw mask text, e.g. "NN-LL" becomes
        // "[0-9][0-9](-|)[a-zA-Z][a-zA-Z]"; the mask field must be non-null here, as
        // String.replace throws NullPointerException on a null replacement.
        String mask = getValue()
                .replace(" ", "( |)")
                .replace("-", "(-|)")
                .replace("N", "[0-9]")
                .replace("L", "[a-zA-Z]")
                .replace("C", this.getMask());
        // Anchors both ends so the whole input must fit: "NN" then accepts "42" but not "421".
        mask = "^" + mask + "$";
        return Pattern.compile(mask);
    }
    public boolean isMandatory() {
        return mandatory;
    }
    public boolean isVisible() {
        return visible;
    }
    public boolean isSearchable() {
        return searchable;
    }
    public boolean hasPattern() {
        return hasPattern;
    }
}
