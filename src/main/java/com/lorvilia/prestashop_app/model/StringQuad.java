/*
 * Immutable holder for four strings read back by position; no setter exists, so none can change
 * after construction.
 */
package com.lorvilia.prestashop_app.model;

public class StringQuad {
    private String firstValue;
    private String secondValue;
    private String thirdValue;
    private String fourthValue;
    /**
     * Values are kept as given, nulls included, and each getter returns its own slot, e.g. new
     * StringQuad("a","b","c","d").getThirdValue() is "c".
     */
    public StringQuad(String firstValue, String secondValue, String thirdValue, String fourthValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
    }

    public String getFourthValue() {
        return fourthValue;
    }

    public String getThirdValue() {
        return thirdValue;
    }

    public String getFirstValue() {
        return firstValue;
    }

    public String getSecondValue() {
        return secondValue;
    }
}
