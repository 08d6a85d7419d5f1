/*
 * Holds one product option for display: names and values arrays, a title, a URL and a selected
 * flag that starts false.
 */
package com.lorvilia.prestashop_app.model;

public class ProductOption {
    private String[] names;
    private String title;
    private boolean selected = false;
    private String url;
    private String[] values;
    /**
     * Keeps names and values by reference, takes attributeName as the title and urlTemplate as the
     * URL.
     */
    public ProductOption(String[] names, String[] list, String attributeName, String  urlTemplate, String template, String[] values) {
        this.names = names;
        this.title = attributeName;
        this.url = urlTemplate;
        this.values = values;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String[] getValues() {
        return values;
    }

    public String getTitle() {
        return title;
    }

    public String[] getNames() {
        return names;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelected() {
        return selected;
    }
}
