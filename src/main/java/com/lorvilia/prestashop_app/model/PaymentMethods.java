/*
 * Serializable description of one payment method: title, subtitle and logo given to the
 * constructor, plus an icon URL, a note and a bank id set afterwards.
 */
package com.lorvilia.prestashop_app.model;

import java.io.Serializable;

public class PaymentMethods implements Serializable {
    private String title;
    private String subtitle;
    private String logo;
    private String iconUrl;
    private String note;

    public PaymentMethods(String title, String subtitle, String logo) {
        this.title = title;
        this.subtitle = subtitle;
        this.logo = logo;
    }
    public String getSubtitle() {
        return subtitle;
    }
    public void setSubtitle(String subtitle) {
    }

    public String getTitle() {
        return title;
    }
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
    public String getLogo() {
        return logo;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getNote() {
        // Never returns null: a missing note reads as "", so callers can display or concatenate it
        // without a check.
        return note==null ? "" : note;
    }

    private String bankId;

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }
}
