/*
 * Mutable style entry with title, subtitle, colour, URL and code; colour starts as "#FFFFFF" and
 * the code setter keeps only the first word.
 */
package com.lorvilia.prestashop_app.model;

public class StyleConfig {
    private String title;
    private String subtitle;
    /**
     * White default, returned until setColor replaces it.
     */
    private String color = "#FFFFFF";
    private String url;
    private String code;
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        // Keeps the text before the first space, e.g. "RED 01" stores "RED"; null throws
        // NullPointerException.
        this.code = code.split(" ")[0];
    }

    public String getSubtitle() {
        return subtitle;
    }
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    public String getColor() {
        return color;
    }

    public void setBadge(String badge) {

    }

    public String getUrl() {
        return url;
    }
    public void setColor(String color) {
        this.color = color;
    }
    public void setFooter(String footer) {
    }
    public void setUrl(String url) {
        this.url = url;
    }
}
