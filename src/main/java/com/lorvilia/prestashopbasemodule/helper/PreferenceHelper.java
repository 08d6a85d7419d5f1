/*
 * Stores and reads saved settings and signed-in customer details through Android SharedPreferences
 * in two files opened by name. Customer identity, cart and login state go to customerDataPrefs;
 * token, language, currency, theme, badge counters and display flags go to appDataPrefs. Each
 * setter opens an editor and calls apply. Each getter returns a fixed default when its key has
 * never been written. A value must be read back from the same file it was written to, since
 * getPreferences and getEditor pick the file only by the name passed in.
 */
package com.lorvilia.prestashopbasemodule.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvilia.prestashopbasemodule.constants.AppCredentials;

public class PreferenceHelper {

    /**
     * These are names of preference files, but isoSelectedPrefs is used below as a key inside
     * appDataPrefs rather than as a file name.
     */
    public static String appDataPrefs = "App_Data", customerDataPrefs = "CustomerData", isoSelectedPrefs = "iso_selected";

    /**
     * These are keys within those files; renaming one makes earlier saved values unreachable, and
     * the matching getter then returns its default.
     */
    private static String firstNameKey = "firstname", customerIdKey = "CustomerId", userImageKey = "userImage", emailKey = "email", cartIdKey = "cart_id",
            itemsCartKey = "itemsCart", guestIdKey = "id_guest", adminIdKey = "idAdmin", sellerIdKey = "sellerID", tokenKey = "token", langIdKey = "id_lang",
            currencyIdKey = "id_currency", guestEnabledKey = "isGuestEnabled", chatBadgeKey = "chat_badge", unreadNotificationKey = "unread_notification", themeKey = "theme",
            gridViewKey = "isGridView", lastNameKey = "lastname", loggedInKey = "isLoggedIn", prestashopVersion17Key = "isPrestashopVersion17";

    /**
     * MODE_PRIVATE limits the file to this app, and the same name gives the same store, so every
     * caller shares it.
     */
    public static SharedPreferences getPreferences(Context context, String prefName){
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a fresh editor, so every setter commits its own single change with apply,
     * which updates memory at once and writes to disk in the background without reporting failure.
     */
    public static SharedPreferences.Editor getEditor(Context context, String prefName){
        return context.getSharedPreferences(prefName,Context.MODE_PRIVATE).edit();
    }

    public static void setLoggedIn(Context context, boolean value){
        getEditor(context, customerDataPrefs).putBoolean(loggedInKey, value).apply();
    }

    public static void setCustomerId(Context context, int value){
        getEditor(context, customerDataPrefs).putInt(customerIdKey, value).apply();
    }

    public static void setGuestId(Context context, String value){
        getEditor(context, customerDataPrefs).putString(guestIdKey, value).apply();
    }

    /**
     * This appends the current time in milliseconds, cast to int, as a timestamp query parameter,
     * so "a.jpg" becomes "a.jpg?timestamp=<that int>" and saving the same image at different times
     * gives different strings. Null or empty input stores "", the same value getUserImage returns
     * before any write.
     */
    public static void setUserImage(Context context, String value){
        int timestamp = (int)System.currentTimeMillis();
        String url;
        if (null != value && !value.isEmpty()) url = value + "?timestamp=" + String.valueOf(timestamp);
        else url = "";
        getEditor(context, customerDataPrefs).putString(userImageKey, url).apply();
    }

    public static void setFirstName(Context context, String value){
        getEditor(context, customerDataPrefs).putString(firstNameKey, value).apply();
    }

    public static void setLastName(Context context, String value){
        getEditor(context, customerDataPrefs).putString(lastNameKey, value).apply();
    }

    public static void setEmail(Context context, String value){
        getEditor(context, customerDataPrefs).putString(emailKey, value).apply();
    }

    public static void setAdminId(Context context, String value){
        getEditor(context, customerDataPrefs).putString(adminIdKey, value).apply();
    }

    public static void setItemsCart(Context context, int value){
        getEditor(context, customerDataPrefs).putInt(itemsCartKey, value).apply();
    }

    public static void setSellerId(Context context, int value){
        getEditor(context, customerDataPrefs).putInt(sellerIdKey, value).apply();
    }

    public static void setToken(Context context, String value){
        // The token is kept in appDataPrefs, unlike the customer fields above; getToken reads the
        // same file and returns "" when it is unset.
        getEditor(context, appDataPrefs).putString(tokenKey, value).apply();
    }

    public static void setLangId(Context context, String value){
        getEditor(context, appDataPrefs).putString(langIdKey, value).apply();
    }

    public static void setPrestashopVersion17(Context context, boolean value){
        getEditor(context, appDataPrefs).putBoolean(prestashopVersion17Key, value).apply();
    }

    public static void setCurrencyId(Context context, String value){
        getEditor(context, appDataPrefs).putString(currencyIdKey, value).apply();
    }

    /**
     * This stores under the isoSelectedPrefs name used as a key in appDataPrefs, and
     * getIsoSelected reads it from the same place.
     */
    public static void setIsoSelected(Context context, String value){
        getEditor(context, appDataPrefs).putString(isoSelectedPrefs, value).apply();
    }

    public static void setGuestEnabled(Context context, boolean value){
        getEditor(context, appDataPrefs).putBoolean(guestEnabledKey, value).apply();
    }

    public static void setUnreadNotification(Context context, int value){
        getEditor(context, appDataPrefs).putInt(unreadNotificationKey, value).apply();
    }

    public static void setCartId(Context context, int value){
        getEditor(context, customerDataPrefs).putInt(cartIdKey, value).apply();
    }

    public static void setGridView(Context context, boolean value){
        getEditor(context, appDataPrefs).putBoolean(gridViewKey, value).apply();
    }

    public static void setTheme(Context context, String value){
        getEditor(context, appDataPrefs).putString(themeKey, value).apply();
    }

    public static void setChatBadge(Context context, int value){
        getEditor(context, appDataPrefs).putInt(chatBadgeKey, value).apply();
    }

    /**
     * Returns false until setLoggedIn(true) has been applied; in most getters below, numbers
     * default to 0 and strings to "".
     */
    public static boolean isLoggedIn(Context context){
        return getPreferences(context, customerDataPrefs).getBoolean(loggedInKey, false);
    }

    public static int getCustomerId(Context context){
        return getPreferences(context, customerDataPrefs).getInt(customerIdKey, 0);
    }

    public static String getUserImage(Context context){
        return getPreferences(context, customerDataPrefs).getString(userImageKey, "");
    }

    public static String getFirstName(Context context){
        return getPreferences(context, customerDataPrefs).getString(firstNameKey, "");
    }

    public static String getLastName(Context context){
        return getPreferences(context, customerDataPrefs).getString(lastNameKey, "");
    }

    /**
     * Reads both names separately and joins them with a space, so with neither name set the result
     * is " " rather than "", and with only a first name X it is "X ".
     */
    public static String getFullName(Context context){
        String firstName = getPreferences(context, customerDataPrefs).getString(firstNameKey, "");
        String lastName = getPreferences(context, customerDataPrefs).getString(lastNameKey, "");
        return firstName + " " + lastName;
    }

    public static String getEmail(Context context){
        return getPreferences(context, customerDataPrefs).getString(emailKey, "");
    }

    public static String getGuestId(Context context){
        return getPreferences(context, customerDataPrefs).getString(guestIdKey, "");
    }

    public static String getAdminId(Context context){
        return getPreferences(context, customerDataPrefs).getString(adminIdKey, "");
    }

    public static int getItemsCart(Context context){
        return getPreferences(context, customerDataPrefs).getInt(itemsCartKey, 0);
    }

    public static int getSellerId(Context context){
        return getPreferences(context, customerDataPrefs).getInt(sellerIdKey, 0);
    }

    public static String getToken(Context context){
        return getPreferences(context, appDataPrefs).getString(tokenKey, "");
    }

    /**
     * Unlike the other string getters, this falls back to AppCredentials.apiVersion instead of "".
     */
    public static String getLangId(Context context){
        return getPreferences(context, appDataPrefs).getString(langIdKey, AppCredentials.apiVersion);
    }

    /**
     * The fallback here is AppCredentials.pluginVersion, not "".
     */
    public static String getCurrencyId(Context context){
        return getPreferences(context, appDataPrefs).getString(currencyIdKey, AppCredentials.pluginVersion);
    }

    public static String getIsoSelected(Context context){
        return getPreferences(context, appDataPrefs).getString(isoSelectedPrefs, "");
    }

    public static boolean isGuestEnabled(Context context){
        return getPreferences(context, appDataPrefs).getBoolean(guestEnabledKey, false);
    }

    public static int getUnreadNotification(Context context){
        return getPreferences(context, appDataPrefs).getInt(unreadNotificationKey, 0);
    }

    public static int getCartId(Context context){
        return getPreferences(context, customerDataPrefs).getInt(cartIdKey, 0);
    }

    public static boolean isGridView(Context context){
        return getPreferences(context, appDataPrefs).getBoolean(gridViewKey, false);
    }

    public static String getTheme(Context context){
        return getPreferences(context, appDataPrefs).getString(themeKey, "");
    }

    public static boolean isPrestashopVersion17(Context context){
        return getPreferences(context, appDataPrefs).getBoolean(prestashopVersion17Key, false);
    }

    public static int getChatBadge(Context context){
        return getPreferences(context, appDataPrefs).getInt(chatBadgeKey, 0);
    }
}
