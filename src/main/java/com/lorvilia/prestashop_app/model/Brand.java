/*
 * Mutable bean for a brand's name, description and code, where the code setter keeps only the
 * first word.
 */
package com.lorvilia.prestashop_app.model;

public class Brand {
    private String name;
    private String description;
    private String code;
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        // Stores the text before the first space, e.g. "ABC 12" becomes "ABC"; null throws
        // NullPointerException.
        this.code = code.split(" ")[0];
    }

    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
}
