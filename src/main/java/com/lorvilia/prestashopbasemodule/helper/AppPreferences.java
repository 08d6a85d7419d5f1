package com.lorvilia.prestashopbasemodule.helper;

/**
 * Names of the cart and checkout preference files that PaymentFragment clears for a registered
 * customer once an order is placed. They are read and written through PreferenceHelper.
 */
public class AppPreferences {

    public static final String CART_PREFS = "CartData", CHECKOUT_PREFS = "CheckoutData";
}
