/*
 * Holds the settings for a seller registration form: the country and language choices on offer,
 * whether phone, language, country and acceptance of the terms are required, and the terms text
 * itself. It is a plain mutable holder. Nothing here ties a required flag to its list, so a caller
 * may mark country required while leaving the country list null. Until a setter runs, lists and
 * text are null and every flag is false.
 */
package com.lansalor.prestashopmarketplace.model;

import com.lorvilia.prestashop_app.model.AttributeRule;

import store.mobile.base.model.Language;

import java.util.List;

public class RegisterSellerConfig {
    /**
     * Country options are held as AttributeRule entries, not as Language-style objects; the field
     * is null until setCountryList runs.
     */
    private List<AttributeRule> countryList;
    private List<Language> languageList;
    private boolean termsConditionsRequired;
    /**
     * Stored separately from termsConditionsRequired, so text can be present while the flag is
     * false, or the reverse.
     */
    private String termsConditionsText;
    private boolean phoneRequired;
    private boolean languageRequired;
    private boolean countryRequired;

    public List<AttributeRule> getCountryList() {
        return countryList;
    }

    public List<Language> getLanguageList() {
        return languageList;
    }

    public String getTermsConditionsText() {
        return termsConditionsText;
    }

    public boolean isCountryRequired() {
        return countryRequired;
    }

    public boolean isLanguageRequired() {
        return languageRequired;
    }

    public boolean isPhoneRequired() {
        return phoneRequired;
    }

    public boolean isTermsConditionsRequired() {
        return termsConditionsRequired;
    }

    public void setCountryList(List<AttributeRule> countryList) {
        this.countryList = countryList;
    }

    public void setCountryRequired(boolean countryRequired) {
        this.countryRequired = countryRequired;
    }

    public void setLanguageList(List<Language> languageList) {
        this.languageList = languageList;
    }

    public void setLanguageRequired(boolean languageRequired) {
        this.languageRequired = languageRequired;
    }

    public void setPhoneRequired(boolean phoneRequired) {
        this.phoneRequired = phoneRequired;
    }

    public void setTermsConditionsRequired(boolean termsConditionsRequired) {
        this.termsConditionsRequired = termsConditionsRequired;
    }

    public void setTermsConditionsText(String termsConditionsText) {
        this.termsConditionsText = termsConditionsText;
    }
}
