/*
 * Collects the cart's money figures as strings (cart total, order total, product total, voucher
 * total and shipping cost) together with a list of vouchers, each set through its own setter.
 */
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

    /**
     * Amounts are stored exactly as passed, with no parsing or formatting, so their number and
     * currency format comes from the caller.
     */
    private String cartTotal, cartTotalOrder, productTotal, voucherTotal, shippingCost;
    /**
     * Vouchers are held as Contact entries, and the list is stored by reference.
     */
    private List<Contact> vouchers;

    public void setCartTotal(String cartTotal) {
        this.cartTotal = cartTotal;
    }
    public void setCartTotalOrder(String cartTotalOrder) {
        this.cartTotalOrder = cartTotalOrder;
    }
    public void setProductTotal(String productTotal) {
        this.productTotal = productTotal;
    }
    public void setVoucherTotal(String voucherTotal) {
        this.voucherTotal = voucherTotal;
    }
    public void setShippingCost(String shippingCost) {
        this.shippingCost = shippingCost;
    }
    public void setVouchers(List<Contact> vouchers) {
        this.vouchers = vouchers;
    }
}
