/*
 * Holds a key/value pair plus a label and a rank, all strings; only label and rank can change
 * after construction.
 */
package com.lorvilia.prestashop_app.model;

public class Option {
    private String key, value;
    /**
     * An unset label reads as an empty string and an unset rank as "0", never null.
     */
    private String label = "", rank = "0";

    public Option(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getRank() {
        return rank;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
