/*
 * Plain holder for a person's contact details. Name, phone, email and website come in through the
 * constructor and can only be read afterwards, while company, fax and mobile are filled in later
 * through setters.
 */
package com.lorvilia.prestashop_app.model;

public class Contact {
    private String firstName, lastName, company, email, phone, website, fax, mobile;

    /**
     * The first parameter is stored as firstName. Company, fax and mobile stay null until their
     * setters run, so their getters can return null.
     */
    public Contact(String firstname, String lastName, String phone, String email, String website) {
        this.firstName = firstname;
        this.lastName = lastName;
        this.phone = phone;
        this.email = email;
        this.website = website;
    }

    public String getWebsite() {
        return website;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLastName() {
        return lastName;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getMobile() {
        return mobile;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getCompany() {
        return company;
    }

    public String getFax() {
        return fax;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }
}
