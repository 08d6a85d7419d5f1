/*
 * Keeps a name and a URL given to the constructor; there are no setters, so neither value changes
 * afterwards.
 */
package com.lorvilia.prestashop_app.model;

public class Link {
    private String name, url;

    public Link(String title, String content) {
        name = title;
        url = content;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
