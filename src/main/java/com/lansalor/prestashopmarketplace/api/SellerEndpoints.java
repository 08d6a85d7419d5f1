/*
 * Holds relative request paths for seller features, all under the same "mpmobikul/" prefix: read
 * paths for seller collections, store sellers, orders, order details, profile, dashboard, reviews
 * and request info, and write paths for order status, adding a review, contacting a seller and
 * creating a seller request. The fields are static but not final, so any code can reassign them.
 */
package com.lansalor.prestashopmarketplace.api;

public class SellerEndpoints {

    public static String sellerCollectionPath = "mpmobikul/getsellercollection";
    public static String storeSellerPath = "mpmobikul/getstoreseller";
    public static String sellerOrderPath = "mpmobikul/getsellerorder";
    public static String sellerOrderDetailsPath = "mpmobikul/getsellerorderdetails";
    public static String sellerProfilePath = "mpmobikul/getsellerprofile";
    public static String sellerDashboardPath = "mpmobikul/getsellerdashboard";
    public static String sellerReviewPath = "mpmobikul/getsellerreview";
    public static String sellerRequestInfoPath = "mpmobikul/getsellerrequestinfo";
    public static String updateSellerOrderStatusPath = "mpmobikul/updatesellerorderstatus";
    public static String addSellerReviewPath = "mpmobikul/addsellerreview";
    public static String contactSellerPath = "mpmobikul/contactseller";
    public static String createSellerRequestPath = "mpmobikul/createsellerrequest";

}
