/*
 * Holds a promotional banner or notification: title, subtitle, link, a main image URL, image and
 * tag lists, and a type. The five-argument constructor first runs the no-argument one so both
 * lists start empty rather than null, then fills the scalar fields. The lists are returned and
 * replaced by reference.
 */
package com.lorvilia.prestashop_app.model;

import java.util.ArrayList;
import java.util.List;

public class Banner {
    private String title;
    private String subtitle;
    private String url;
    private String imageUrl;
    private List<String> images;
    private List<String> tags;
    public Banner() {
        images = new ArrayList<>();
        tags = new ArrayList<>();
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    public String getUrl() {
        return url;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    public String getSubtitle() {
        return subtitle;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * Set only by the five-argument constructor and has no setter, so a banner built with the
     * no-argument constructor keeps it null.
     */
    private String type;

    /**
     * A sent notification: the link is the id of the page that the type names (a product or a
     * category).
     */
    public Banner(String title, String subtitle, String type, String url, String imageUrl) {
        // Must stay first: it creates the empty image and tag lists, which the assignments below
        // leave untouched.
        this();
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    public String getType() {
        return type;
    }
}
