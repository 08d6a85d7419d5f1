/*
 * Carries one seller's profile: shop and seller identity, images, contact details, social handles
 * and an average rating. The constructor sets only the id and the name. Every other string stays
 * null until its setter runs, and the rating starts at 0. Address is the only setter that changes
 * its input: it turns escaped newline sequences into HTML line breaks and ignores empty input.
 * SellerEventHandler reads these values to dial the phone, send email, build social profile links,
 * open the seller's collection and post reviews and contact queries.
 */
package com.lansalor.prestashopmarketplace.model;

public class SellerInfo {
    private String name;
    /**
     * Defaults to 0.0 so getAverageRating returns a number even when no rating was ever set.
     */
    private float averageRating = 0.0f;

    private String notificationKey;
    /**
     * Kept as a string, but SellerEventHandler.openSellerCollection runs Integer.parseInt on it,
     * so a non-numeric id such as "abc" throws NumberFormatException there.
     */
    private String sellerId;
    private String shopName;
    private String shopImage;
    private String shopBanner;
    private String sellerProfileBanner;
    private String sellerImage;
    private String description;
    private String phone;
    private String address;
    private String businessEmail;
    /**
     * Sent as seller_customer_id in contact queries; a separate value from sellerId, which the
     * review request sends as id_seller.
     */
    private String sellerCustomerId;
    /**
     * The social ids are appended unencoded to profile URLs by SellerEventHandler, so a handle
     * that holds a slash or a space changes the resulting path.
     */
    private String facebookId;
    private String googleId;
    private String twitterId;
    private String instagramId;

    public SellerInfo(String id, String name) {
        this.sellerId = id;
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public float getAverageRating() {
        return averageRating;
    }

    public String getBusinessEmail() {
        return businessEmail;
    }

    public String getDescription() {
        return description;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getGoogleId() {
        return googleId;
    }

    public String getInstagramId() {
        return instagramId;
    }

    public String getName() {
        return name;
    }

    public String getNotificationKey() {
        return notificationKey;
    }

    public String getPhone() {
        return phone;
    }

    public String getSellerCustomerId() {
        return sellerCustomerId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSellerImage() {
        return sellerImage;
    }

    public String getSellerProfileBanner() {
        return sellerProfileBanner;
    }

    public String getShopBanner() {
        return shopBanner;
    }

    public String getShopImage() {
        return shopImage;
    }

    public String getShopName() {
        return shopName;
    }

    public String getTwitterId() {
        return twitterId;
    }

    public void setAddress(String address) {
        if (!address.equals("")) this.address = address.replace("\\n", "<br>");
    }

    public void setAverageRating(float averageRating) {
        this.averageRating = averageRating;
    }

    public void setBusinessEmail(String businessEmail) {
        this.businessEmail = businessEmail;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public void setInstagramId(String instagramId) {
        this.instagramId = instagramId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotificationKey(String notificationKey) {
        this.notificationKey = notificationKey;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSellerCustomerId(String sellerCustomerId) {
        this.sellerCustomerId = sellerCustomerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public void setSellerImage(String sellerImage) {
        this.sellerImage = sellerImage;
    }

    public void setSellerProfileBanner(String sellerProfileBanner) {
        this.sellerProfileBanner = sellerProfileBanner;
    }

    public void setShopBanner(String shopBanner) {
        this.shopBanner = shopBanner;
    }

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setTwitterId(String twitterId) {
        this.twitterId = twitterId;
    }

}
