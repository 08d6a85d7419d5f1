/*
 * Holds one article's title, summary, keyword and tags as a mutable bean. The tag list starts
 * empty and is returned and replaced by reference, so callers share it with the article.
 */
package com.lorvilia.prestashop_app.model;

import java.util.ArrayList;
import java.util.List;

public class Article {
    private String title;
    private String summary;
    private String keyword;
    private List<String> tags;
    /**
     * Delegates with both arguments null, so title and keyword start null while the empty tag list
     * is still created.
     */
    public Article() {
        this(null, null);
    }
    public Article(String title, String keyword) {
        tags = new ArrayList<>();
        this.title = title;
        this.keyword = keyword;
        this.summary = summary;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setKeyword(String keyword) {
        // Keeps only the text before the first space, e.g. "summer sale" stores "summer"; an empty
        // string stores "" and null throws NullPointerException.
        this.keyword = keyword.split(" ")[0];
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
    public String getKeyword() {
        return keyword;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
    public String getSummary() {
        return summary;
    }
}
