/*
 * Holds one product filter entry: label, code, hint, a price range, a result count, a checked
 * flag, a page number and a list of option strings. The price setters ignore empty input, so the
 * range keeps its last non-empty values, starting from "0".
 */
package com.lorvilia.prestashop_app.model;

import java.util.ArrayList;
import java.util.List;

public class ProductFilter {
    private String label;
    private String code;
    private String hint;
    /**
     * Prices stay strings and default to "0"; nothing here parses them.
     */
    private String minPrice="0", maxPrice="0";
    private int count = 0;
    private boolean checked;
    /**
     * Pages start at 1, and setPage stores any int without a bounds check.
     */
    private int page = 1;
    private List<String> options = new ArrayList<>();

    public void setPage(int page) {
        this.page = page;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setOptions(List<String> options) {
        this.options = options;
    }
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
    /**
     * True for any non-zero count, negatives included; the default 0 reads as no count.
     */
    public boolean hasCount() {
        return count != 0;
    }
    public String getCode() {
        return code;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public void setHint(String hint) {
        this.hint = hint;
    }
    public String getHint() {
        return hint;
    }
    public void setMinPrice(String minPrice) {
        // An empty string keeps the earlier price, e.g. setMinPrice("10") then setMinPrice("")
        // leaves "10"; null throws NullPointerException.
        if (!minPrice.equals("")) {
            this.minPrice = minPrice;
        }
    }
    public List<String> getOptions() {
        return options;
    }
    public void setLabel(String label) {
        this.label = label;
    }
    public int getPage() {
        return page;
    }
    public void setMaxPrice(String maxPrice) {
        if (!maxPrice.equals("")) {
            this.maxPrice = maxPrice;
        }
    }
    public String getMinPrice() {
        return minPrice;
    }
    public String getLabel() {
        return label;
    }
    public int getCount() {
        return count;
    }
    public String getMaxPrice() {
        return maxPrice;
    }
    public boolean isChecked() {
        return checked;
    }
}
