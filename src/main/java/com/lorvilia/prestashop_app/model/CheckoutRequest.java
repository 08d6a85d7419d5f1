package com.lorvilia.prestashop_app.model;

import java.util.List;

public class CheckoutRequest {
    public CheckoutRequest(String licenseId, String user) {

    }
    public void setShippingAddress(Address shippingAddress) {
    }
    public void setItems(List<Product> items) {
    }
    public void setCouponCode(String couponCode) {
    }
    public void setCurrency(String currency) {
    }
    public void setLanguage(String language) {
    }
    public void setShippingMethods(List<Contact> shippingMethods) {
    }
    public void setPaymentMethod(String paymentMethod) {
    }
    public void setCustomerNote(String customerNote) {
    }
}
