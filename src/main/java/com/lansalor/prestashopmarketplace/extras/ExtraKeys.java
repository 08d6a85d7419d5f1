/*
 * Holds two static, non-final string keys: shop name and seller to chat.
 */
package com.lansalor.prestashopmarketplace.extras;

public class ExtraKeys {

    public static String shopNameKey = "shop_name";
    public static String sellerToChatKey = "seller_to_chat";

}
