/*
 * Keeps process-wide static values that any part of the app can read and overwrite: a device
 * token, a user id, menu data, two version strings and a list of payment module names. It also
 * offers lookup helpers that pull a single label out of a label map. The helpers do not read the
 * static menuLabels field. Callers pass the map in, usually menuLabels or another map of the same
 * shape. No field is guarded for concurrent access, so writes from one thread are simply
 * overwritten by later writes.
 */
package com.lorvilia.prestashopbasemodule.constants;

import store.mobile.base.model.Language;

import java.util.HashMap;
import java.util.List;

public class AppCredentials {

    /**
     * Null until some caller assigns it; every reader shares the one static copy.
     */
    public static String deviceToken;

    public static String userId;

    /**
     * Set from outside, null until then; the getters below never touch it.
     */
    public static List<Language> menuItems;

    /**
     * Label map whose keys match the string keys used by the getters below; those getters take it
     * as an argument.
     */
    public static HashMap<String, String> menuLabels;

    /**
     * Kept as strings rather than numbers, with defaults that stay in place until a caller
     * reassigns them.
     */
    public static String apiVersion = "6";

    public static String pluginVersion = "1";

    /**
     * Every getter follows this pattern: a null map or a missing key yields null instead of an
     * exception. A key that is present but mapped to null also yields null, so callers cannot tell
     * that case apart from a missing key. For example, a map holding chat mapped to Help returns
     * Help, while an empty map returns null.
     */
    public static String getChat(HashMap<String, String> labels) {
        if (labels != null && labels.containsKey("chat")) {
            return labels.get("chat");
        } else {
            return null;
        }
    }

    public static String getMyPersonalInfo(HashMap<String, String> labels) {
        if (labels != null && labels.containsKey("myPersonalInfo")) {
            return labels.get("myPersonalInfo");
        } else {
            return null;
        }
    }

    public static String getMyAddress(HashMap<String, String> labels) {
        if (labels != null && labels.containsKey("myAddress")) {
            return labels.get("myAddress");
        } else {
            return null;
        }
    }

    /**
     * Same null-on-missing contract as the other getters; only the key differs.
     */
    public static String getMyBiddings(HashMap<String, String> labels) {
        if (labels != null && labels.containsKey("myBiddings")) {
            return labels.get("myBiddings");
        } else {
            return null;
        }
    }

    public static String getMyCreditSlips(HashMap<String, String> labels) {
        if (labels != null && labels.containsKey("myCreditSlips")) {
            return labels.get("myCreditSlips");
        } else {
            return null;
        }
    }

    public static String getOrderHistory(HashMap<String, String> labels) {
        if (labels != null && labels.containsKey("orderHistory")) {
            return labels.get("orderHistory");
        } else {
            return null;
        }
    }

    public static String getMyReturns(HashMap<String, String> labels) {
        if (labels != null && labels.containsKey("myReturns")) {
            return labels.get("myReturns");
        } else {
            return null;
        }
    }

    public static String getMyVouchers(HashMap<String, String> labels) {
        if (labels != null && labels.containsKey("myVouchers")) {
            return labels.get("myVouchers");
        } else {
            return null;
        }
    }

    public static String getMyWishlists(HashMap<String, String> labels) {
        if (labels != null && labels.containsKey("myWishlists")) {
            return labels.get("myWishlists");
        } else {
            return null;
        }
    }

    public static String getRequestSeller(HashMap<String, String> labels) {
        if (labels != null && labels.containsKey("requestSeller")) {
            return labels.get("requestSeller");
        } else {
            return null;
        }
    }

    /**
     * Seller-related labels share the same lookup; each seller screen label has its own key.
     */
    public static String getSellerCollection(HashMap<String, String> labels) {
        if (labels != null && labels.containsKey("sellerCollection")) {
            return labels.get("sellerCollection");
        } else {
            return null;
        }
    }

    public static String getSellerDashboard(HashMap<String, String> labels) {
        if (labels != null && labels.containsKey("sellerDashboard")) {
            return labels.get("sellerDashboard");
        } else {
            return null;
        }
    }

    public static String getSellerOrder(HashMap<String, String> labels) {
        if (labels != null && labels.containsKey("sellerOrder")) {
            return labels.get("sellerOrder");
        } else {
            return null;
        }
    }

    public static String getSellerProduct(HashMap<String, String> labels) {
        if (labels != null && labels.containsKey("sellerProduct")) {
            return labels.get("sellerProduct");
        } else {
            return null;
        }
    }

    public static String getSellerProfile(HashMap<String, String> labels) {
        if (labels != null && labels.containsKey("sellerProfile")) {
            return labels.get("sellerProfile");
        } else {
            return null;
        }
    }

    /**
     * The lookup key here is the literal string getSellerRequestInfo, the get prefix included, so
     * the map must use that exact key.
     */
    public static String getSellerRequestInfo(HashMap<String, String> labels) {
        if (labels != null && labels.containsKey("getSellerRequestInfo")) {
            return labels.get("getSellerRequestInfo");
        } else {
            return null;
        }
    }

    /**
     * Public and mutable array of module identifiers; any caller can replace its elements, and the
     * change is seen everywhere.
     */
    public static String[] paymentModuleNames = {"mpstripepayment",
                                                  "bankwire",
                                                  "mpbankwire",
                                                  "cashondelivery",
                                                  "ps_checkpayment",
                                                  "ps_wirepayment",
                                                  "ps_cashondelivery",
                                                  "skrill", "paypalstandard"};

    /**
     * Nine constants that name which kind of empty-state screen to show; the class attaches no
     * data or behaviour to them.
     */
    public enum EmptyLayoutType {
        CATALOG, CATEGORY, ORDER, CART, WISHLIST, NOTIFICATION, VOUCHERS, AUCTION_DETAILS, AUCTION_PRODUCTS
    }
}
