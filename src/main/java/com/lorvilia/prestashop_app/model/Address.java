/*
 * Holds one address as plain strings that are set once in the constructor and only read afterwards
 * through getters, since the class has no setters.
 */
package com.lorvilia.prestashop_app.model;

import java.io.Serializable;

/**
 * One customer address as the address list, checkout and order screens read it. Serializable so
 * it can be handed to the address form as a fragment argument.
 */
public class Address implements Serializable {
    /**
     * Every field is a String, including id and postcode, so values are kept as given: nothing is
     * parsed, trimmed or validated, and null is stored as null.
     */
    private String id, alias, firstName, lastName, company, address1, address2, city, state,
            postcode, country, phone, phoneMobile, other;

    /**
     * All parameters are Strings matched by position, so passing two in the wrong order, such as
     * phone and phoneMobile, still compiles and silently fills the wrong fields.
     */
    public Address(String id, String alias, String firstName, String lastName, String company, String address1, String address2, String city, String state, String postcode, String country, String phone, String phoneMobile, String other, String manufacturer) {
        this.id = id;
        this.alias = alias;
        this.firstName = firstName;
        this.lastName = lastName;
        this.company = company;
        this.address1 = address1;
        this.address2 = address2;
        this.city = city;
        this.state = state;
        this.postcode = postcode;
        this.country = country;
        this.phone = phone;
        this.phoneMobile = phoneMobile;
        this.other = other;
    }

    /**
     * Each getter returns its stored value unchanged, which may be null or empty if the caller
     * passed that.
     */
    public String getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getCompany() {
        return company;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getCountry() {
        return country;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneMobile() {
        return phoneMobile;
    }

    public String getOther() {
        return other;
    }
}
