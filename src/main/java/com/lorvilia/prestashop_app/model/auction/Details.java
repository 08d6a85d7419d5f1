/*
 * Holds a contact and postal address record, shown through data binding and passed between Android
 * components as a Parcelable. Every setter stores its value and then calls notifyPropertyChanged
 * with the BindingIds entry of the same name, so bound views refresh. The getters for city, state,
 * street and mobile turn a null or empty value into "-", getAddress turns it into "", and the rest
 * return the raw field. Parcelling writes and reads the raw fields in one fixed order.
 */
package com.lorvilia.prestashop_app.model.auction;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import app.databinding.BindingIds;

public class Details extends BaseObservable implements Parcelable {
    /**
     * All thirteen fields start null and are stored raw; placeholders exist only in the getters.
     */
    private String name, phone, email, city, street, state, address, country, mobile, zip, fax, company, website;

    /**
     * Leaves every field null; values arrive through the setters, each of which also fires a
     * binding notification.
     */
    public Details() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; adding or moving a field on one side only
     * would shift every later value into the wrong field.
     */
    protected Details(Parcel in) {
        name = in.readString();
        phone = in.readString();
        email = in.readString();
        city = in.readString();
        street = in.readString();
        state = in.readString();
        address = in.readString();
        country = in.readString();
        mobile = in.readString();
        zip = in.readString();
        fax = in.readString();
        company = in.readString();
        website = in.readString();
    }

    /**
     * Android finds this static CREATOR by name to rebuild Details objects from a Parcel and to
     * allocate typed arrays of them.
     */
    public static final Creator<Details> CREATOR = new Creator<Details>() {
        @Override
        public Details createFromParcel(Parcel in) {
            return new Details(in);
        }

        @Override
        public Details[] newArray(int size) {
            return new Details[size];
        }
    };

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
        notifyPropertyChanged(BindingIds.zip);
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
        notifyPropertyChanged(BindingIds.fax);
    }

    /**
     * Unlike the "-" placeholder used for city, state, street and mobile, a null or empty address
     * reads as "", so it shows as nothing.
     */
    public String getAddress() {
        if (address != null && !address.isEmpty()) return this.address;
        else return "";
    }

    public void setAddress(String address) {
        this.address = address;
        notifyPropertyChanged(BindingIds.address);
    }

    public String getState() {
        if (state != null && !state.isEmpty()) return this.state;
        else return "-";
    }

    public void setState(String state) {
        this.state = state;
        notifyPropertyChanged(BindingIds.state);
    }

    public String getCity() {
        if (city != null && !city.isEmpty()) return this.city;
        else return "-";
    }

    public void setCity(String city) {
        this.city = city;
        notifyPropertyChanged(BindingIds.city);
    }

    public String getMobile() {
        if (mobile != null && !mobile.isEmpty()) return this.mobile;
        else return "-";
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        notifyPropertyChanged(BindingIds.mobile);
    }

    /**
     * Company, country, email, phone, name, website, zip and fax have no placeholder and return
     * null when unset.
     */
    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
        notifyPropertyChanged(BindingIds.company);
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
        notifyPropertyChanged(BindingIds.country);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(BindingIds.email);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        notifyPropertyChanged(BindingIds.phone);
    }

    public String getStreet() {
        if (street != null && !street.isEmpty()) return this.street;
        else return "-";
    }

    public void setStreet(String street) {
        this.street = street;
        notifyPropertyChanged(BindingIds.street);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BindingIds.name);
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
        notifyPropertyChanged(BindingIds.website);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the raw fields rather than the getter results, so a city that reads "-" goes into the
     * parcel as null and still reads "-" after unparcelling.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(phone);
        parcel.writeString(email);
        parcel.writeString(city);
        parcel.writeString(street);
        parcel.writeString(state);
        parcel.writeString(address);
        parcel.writeString(country);
        parcel.writeString(mobile);
        parcel.writeString(zip);
        parcel.writeString(fax);
        parcel.writeString(company);
        parcel.writeString(website);
    }
}
