/*
 * Holds one product's catalogue, stock, price and order-line data, mostly as strings, for display
 * through Android data binding and for passing between components as a Parcelable. Numbers kept as
 * strings are parsed only on demand, in setRating, setSold, getRealStock and the nine-argument
 * constructor. The setters for quantity, unit price, description and details call
 * notifyPropertyChanged with a BindingIds entry so bound views refresh; the other setters only
 * store the value. writeToParcel and the Parcel constructor must keep the same field order, and
 * the nested details and the options list are not written to the parcel.
 */
package com.lorvilia.prestashop_app.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import app.databinding.BindingIds;
import com.lorvilia.prestashop_app.model.auction.Details;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class Product extends BaseObservable implements Parcelable {

    /**
     * Quantity, unitPrice, totalStock, tax, thumbnail and remaining start as "0", so they read as
     * a number before any setter runs; setSold depends on totalStock being parseable.
     */
    private String quantity = "0", unitPrice = "0", title, reference, description, imageUrl, shopName, summary;
    private String totalStock = "0";
    private String sku, barcode, weight, manufacturer;
        private float rating;
    private String tax = "0";
    private String sourceUrl, vendor;
    private String comment, currency, locale, notes;
    private String thumbnail = "0";
    /**
     * Unlike its neighbours, sold starts null, so getRealStock throws NumberFormatException until
     * setSold has stored an integer string.
     */
    private String remaining = "0", sold;
    private boolean checked, selected = false, enabled = false, expanded = false;
    /**
     * Starts as an empty list, and setOptions replaces the reference outright. The list is not
     * parcelled, so an unparcelled copy holds an empty one.
     */
    private List<Banner> options = new ArrayList<>();
         private LinkedHashMap<String, String> attrDetails = new LinkedHashMap<>();
    private Details details;
    /**
     * count and minQuantity both start at 1 and stay there until set.
     */
    private int views, count = 1, minQuantity = 1;

    /**
     * Assigns only identity and text fields; stock, minQuantity, count and the price strings keep
     * their field defaults.
     */
    public Product(String shopName, String Title, String Reference, String Currency, String Locale, String Notes) {
        reference = Reference;
        title = Title;
        this.shopName = shopName;
        currency = Currency;
        locale = Locale;
        notes = Notes;
    }

    /**
     * Delegates to the nine-argument constructor with nulls, whose null checks keep totalStock at
     * "0" and minQuantity at 1.
     */
    public Product() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * Stock and MinQuantity take effect only when they are non-null and non-empty. MinQuantity is
     * parsed with Integer.valueOf, so "3" sets minQuantity to 3, while "3.5" or "abc" throws
     * NumberFormatException.
     */
    public Product(String shopName, String Title, String stock, String MinQuantity, String reference, String description, String SKU, String barcode, String weight) {
        this.reference = reference;
        this.title = Title;
        if (stock != null && !stock.equals("")) this.totalStock = stock;
        this.description = description;
        this.shopName = shopName;
        if (MinQuantity != null && !MinQuantity.equals("")) this.minQuantity = Integer.valueOf(MinQuantity);
        this.sku = SKU;
        this.barcode = barcode;
        this.weight = weight;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them; each boolean comes back
     * from one byte, where any non-zero value means true. Details, options and attrDetails are not
     * read, so they keep their initial values.
     */
    protected Product(Parcel in) {
        quantity = in.readString();
        unitPrice = in.readString();
        title = in.readString();
        reference = in.readString();
        description = in.readString();
        imageUrl = in.readString();
        shopName = in.readString();
        summary = in.readString();
        totalStock = in.readString();
        minQuantity = in.readInt();
        sku = in.readString();
        barcode = in.readString();
        weight = in.readString();
        manufacturer = in.readString();
        rating = in.readFloat();
        tax = in.readString();
        selected = in.readByte() != 0;
        sourceUrl = in.readString();
        vendor = in.readString();
        enabled = in.readByte() != 0;
        comment = in.readString();
        expanded = in.readByte() != 0;
        thumbnail = in.readString();
        remaining = in.readString();
        sold = in.readString();
        views = in.readInt();
        count = in.readInt();
        checked = in.readByte() != 0;
        currency = in.readString();
        locale = in.readString();
        notes = in.readString();
    }

    /**
     * Android finds this static CREATOR by name to rebuild products from a Parcel and to allocate
     * typed arrays of them.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public float getRating() {
        return rating;
    }

    /**
     * Parses with Float.valueOf, so "4.5" stores 4.5f. A non-numeric string throws
     * NumberFormatException, and null throws NullPointerException.
     */
    public void setRating(String rating) {
        this.rating = Float.valueOf(rating);
    }

    public Details getDetails() {
        return details;
    }

    /**
     * Fires BindingIds.auction so views bound to the nested record refresh when it is replaced;
     * changes made inside Details notify through Details itself.
     */
    public void setDetails(Details details) {
        this.details = details;
        notifyPropertyChanged(BindingIds.auction);
    }

    /**
     * A null note reads as "", so callers can display or join it without a null check.
     */
    public String getNotes() {
        return notes != null ? notes : "";
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getLocale() {
        return locale;
    }

    public List<Banner> getOptions() {
        return options;
    }

    public void setOptions(List<Banner> options) {
        this.options = options;
    }

    public String getWeight() {
        return weight;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCurrency() {
        return this.currency;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getSku() {
        return sku;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    /**
     * Clamps on read: a stored count of 0 or -2 reads as 1, while the stored and parcelled value
     * stays as it was set.
     */
    public int getCount() {
        return (count < 1) ? 1 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(BindingIds.desc);
    }

    public String getTax() {
        return tax;
    }

    /**
     * An empty string keeps the previous tax, "0" by default; a null argument throws
     * NullPointerException from equals.
     */
    public void setTax(String tax) {
        if (!tax.equals("")) this.tax = tax;
    }

    public int getMinQuantity() {
        return minQuantity;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getTotalStock() {
        return totalStock;
    }

    /**
     * Null or empty input keeps the current stock. remaining is not recomputed here, so set the
     * stock before calling setSold.
     */
    public void setTotalStock(String totalStock) {
        if (totalStock != null && !totalStock.equals("")) this.totalStock = totalStock;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getRemaining() {
        return remaining;
    }

    public void setRemaining(String remaining) {
        this.remaining = remaining;
    }

    public String getSold() {
        return sold;
    }

    /**
     * Also derives remaining as totalStock minus sold: totalStock "10" and sold "3" give remaining
     * "7". If either string is not an integer, NumberFormatException is thrown after sold has
     * already been stored.
     */
    public void setSold(String sold) {
        this.sold = sold;
        this.remaining = Integer.toString(Integer.valueOf(totalStock) - Integer.valueOf(sold));
    }

    /**
     * Recomputed from the current strings on every call rather than read from remaining; while
     * sold is still null it throws NumberFormatException.
     */
    public int getRealStock() {
        return Integer.valueOf(totalStock) - Integer.valueOf(sold);
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    public void setMinQuantity(int MinQuantity) {
        this.minQuantity = MinQuantity;
    }

    /**
     * Empty input is ignored and fires no notification; otherwise quantity is replaced and
     * BindingIds.quantity is announced. A null argument throws NullPointerException.
     */
    public void setSelectQuant(String selectQuant) {
        if (!selectQuant.equals("")) {
            this.quantity = selectQuant;
            notifyPropertyChanged(BindingIds.quantity);
        }
    }

    /**
     * Uses the same empty-string guard as setSelectQuant and announces BindingIds.unitPrice; a
     * null argument throws NullPointerException.
     */
    public void setUnitPrice(String price) {
        if (!price.equals("")) {
            this.unitPrice = price;
            notifyPropertyChanged(BindingIds.unitPrice);
        }
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order and types written here define the layout that the Parcel constructor reads back;
     * each boolean goes out as one byte, 1 or 0. Details, options and attrDetails are not written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(quantity);
        parcel.writeString(unitPrice);
        parcel.writeString(title);
        parcel.writeString(reference);
        parcel.writeString(description);
        parcel.writeString(imageUrl);
        parcel.writeString(shopName);
        parcel.writeString(summary);
        parcel.writeString(totalStock);
        parcel.writeInt(minQuantity);
        parcel.writeString(sku);
        parcel.writeString(barcode);
        parcel.writeString(weight);
        parcel.writeString(manufacturer);
        parcel.writeFloat(rating);
        parcel.writeString(tax);
        parcel.writeByte((byte) (selected ? 1 : 0));
        parcel.writeString(sourceUrl);
        parcel.writeString(vendor);
        parcel.writeByte((byte) (enabled ? 1 : 0));
        parcel.writeString(comment);
        parcel.writeByte((byte) (expanded ? 1 : 0));
        parcel.writeString(thumbnail);
        parcel.writeString(remaining);
        parcel.writeString(sold);
        parcel.writeInt(views);
        parcel.writeInt(count);
        parcel.writeByte((byte) (checked ? 1 : 0));
        parcel.writeString(currency);
        parcel.writeString(locale);
        parcel.writeString(notes);
    }
}
