/*
 * Data-binding model for a customer form with name, email, phone and consent flags. The name and
 * email setters validate the new text first, build an error message from the Context's localized
 * strings, pass it to the matching error setter, and store the value whether or not it passed. The
 * Context given to the constructor must stay usable for as long as these setters run.
 */
package com.lorvilia.prestashop_app.model;

import android.content.Context;

import androidx.databinding.BaseObservable;

import app.databinding.StringIds;

import java.util.regex.Pattern;

public class CustomerViewModel extends BaseObservable {
    private Context context;
    private String firstname;
    private String lastname;
    private String email;
    private String phone;
    private boolean optin;
    private boolean newsletter;
    public CustomerViewModel(Context context) {
        this.context = context;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setNewsletter(boolean newsletter) {
        this.newsletter = newsletter;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        Pattern word =
                Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@" +
                        "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        String error;
        // matches("") is true only for the empty string, which gets the "is required" message;
        // null throws NullPointerException before anything is stored.
        if (email.matches("")) {
            error = context.getResources().getString(StringIds.is_require_text, context.getString(StringIds.email));
            setEmailError(error);
        } else {
            if (word.matcher(email).matches()) {
                setEmailError("");
            } else {
                error = context.getString(StringIds.enter_valid_email);
                setEmailError(error);
            }
        }
        // Stored even when the check failed, so getEmail can return invalid text; the error setter
        // carries the only signal.
        this.email = email;
    }

    public void setOptin(boolean optin) {
        this.optin = optin;
    }

    public void setPhoneError(String phone) {
    }

    public String getFirstname() {
        return firstname;
    }


    public String getLastname() {
        return lastname;
    }

    public void setEmailError(String email) {
    }

    public void setLastnameError(String lastname) {

    }

    public void setFirstnameError(String firstname) {
    }

    /**
     * An empty first name gives "First name is required" as the error, otherwise the error is
     * ""; null throws NullPointerException.
     */
    public void setFirstname(String firstname) {
        setFirstnameError(firstname.matches("") ? context.getResources().getString(StringIds.is_require_text,
                context.getString(StringIds.firstname)) : "");
        this.firstname = firstname;
    }


    /**
     * Same rule as setFirstname: empty text gives the required message for the last name, other
     * text clears the error with "", and the value is stored either way.
     */
    public void setLastname(String lastname) {
        setLastnameError(lastname.matches("") ? context.getResources().getString(StringIds.is_require_text,
                context.getString(StringIds.lastname)) : "");
        this.lastname = lastname;
    }

    public boolean isNewsletter() {
        return newsletter;
    }

    public boolean isOptin() {
        return optin;
    }
}
