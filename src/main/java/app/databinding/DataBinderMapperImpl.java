/*
 * Connects three things: Android layout resource ids, the string tags that bound root views carry,
 * and the binding classes that wrap those views. It also turns data binding property ids back into
 * their names. A layout resource id is first mapped through INTERNAL_LAYOUT_ID_LOOKUP to an
 * internal id from 1 to 67. getDataBinder then reads the root view's tag, splits the internal ids
 * into runs of 50, and hands off to one of two switch methods that check the tag and construct the
 * binding. getLayoutId goes the other way, from a tag string to a layout resource id, through the
 * separate table in LayoutTagLookup, while convertBrIdToString reads a third table of property
 * names and collectDependencies supplies two further mappers. Each table is filled once in a
 * static initializer, and the shown methods only read it afterwards.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each public method below overrides a method of androidx.databinding.DataBinderMapper. The three
 * lookup tables are static, so all instances of this class share them.
 */
public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
 
   /**
    * Internal ids start at 1 so that the 0 which SparseIntArray.get returns for an unmapped
    * resource id can mean "unknown layout". They run without gaps in the alphabetical order of the
    * layout names. A new layout needs an unused id above 0, an entry in INTERNAL_LAYOUT_ID_LOOKUP,
    * a tag entry in LayoutTagLookup and a case in the switch method that owns its run of 50.
    */
   private static final int LAYOUT_ACTIVITYAUCTIONPRODUCTSLIST = 1;
 
   private static final int LAYOUT_ACTIVITYCATALOG = 2;
 
   private static final int LAYOUT_ACTIVITYCONTACTUS = 3;
 
   private static final int LAYOUT_ACTIVITYCUSTOMERAUCTIONDETAILS = 4;
 
   private static final int LAYOUT_ACTIVITYCUSTOMERPROFILE = 5;
 
   private static final int LAYOUT_ACTIVITYHOME = 6;
 
   private static final int LAYOUT_ACTIVITYLOGIN = 7;
 
   private static final int LAYOUT_ACTIVITYORDERCONFIRMATION = 8;
 
   private static final int LAYOUT_ACTIVITYORDERDETAILS = 9;
 
   private static final int LAYOUT_ACTIVITYPAYMENTWEBVIEW = 10;
 
   private static final int LAYOUT_ACTIVITYPRODUCT = 11;
 
   private static final int LAYOUT_ACTIVITYREGISTER = 12;
 
   private static final int LAYOUT_ACTIVITYSUBCATEGORY = 13;
 
   private static final int LAYOUT_ADDADDRESSLAYOUT = 14;
 
   private static final int LAYOUT_ADDNEWWISHLIST = 15;
 
   private static final int LAYOUT_ADDRESSITEM = 16;
 
   private static final int LAYOUT_ADDRESSSUBITEM = 17;
 
   private static final int LAYOUT_BILLINGLAYOUT = 18;
 
   private static final int LAYOUT_CARTPRODUCT = 19;
 
   private static final int LAYOUT_CATEGORYITEMBLOCK = 20;
 
   private static final int LAYOUT_CREDITSLIPITEM = 21;
 
   private static final int LAYOUT_EMPTYLAYOUT = 22;
 
   private static final int LAYOUT_FILTERLAYOUT = 23;
 
   private static final int LAYOUT_FRAGMENTCATALOG = 24;
 
   private static final int LAYOUT_FRAGMENTCHECKOUTDELIVERYMETHOD = 25;
 
   private static final int LAYOUT_FRAGMENTHOMEPAGEPRODUCTCOLLECTION = 26;
 
   private static final int LAYOUT_FRAGMENTORDERLIST = 27;
 
   private static final int LAYOUT_FRAGMENTORDERMESSAGE = 28;
 
   private static final int LAYOUT_FRAGMENTORDERSUMMARY = 29;
 
   private static final int LAYOUT_FRAGMENTVOUCHERS = 30;
 
   private static final int LAYOUT_GUESTACCOUNTACTIVITY = 31;
 
   private static final int LAYOUT_GUESTDAILOG = 32;
 
   private static final int LAYOUT_HOMEPAGEEXTRABANNER = 33;
 
   private static final int LAYOUT_HOMEPAGERBANNER = 34;
 
   private static final int LAYOUT_HOMEPRODUCTITEM = 35;
 
   private static final int LAYOUT_ITEMAUCTIONPRODUCTGRID = 36;
 
   private static final int LAYOUT_ITEMAUCTIONPRODUCTLIST = 37;
 
   private static final int LAYOUT_ITEMCATALOGGRID = 38;
 
   private static final int LAYOUT_ITEMCATALOGLIST = 39;
 
   private static final int LAYOUT_ITEMCATALOGPAGECATEGORY = 40;
 
   private static final int LAYOUT_ITEMCHECKOUTCARRIERS = 41;
 
   private static final int LAYOUT_ITEMCUSTOMERAUCTIONDETAILS = 42;
 
   private static final int LAYOUT_ITEMDOWNLOADS = 43;
 
   private static final int LAYOUT_ITEMEXTRAHOMESLIDER = 44;
 
   private static final int LAYOUT_ITEMHOMEDEFAULTPRODUCTCAROUSALS = 45;
 
   private static final int LAYOUT_ITEMHOMEFEATUREDCATEGORY = 46;
 
   private static final int LAYOUT_ITEMHOMEPAGEVIEWALL = 47;
 
   private static final int LAYOUT_ITEMORDERMESSAGE = 48;
 
   private static final int LAYOUT_ITEMORDERSLIST = 49;
 
   /**
    * Id 50 is the last one handled by internalGetViewDataBinding0, because (50 - 1) / 50 is 0 in
    * integer division.
    */
   private static final int LAYOUT_MERCHANDISEITEM = 50;
 
   /**
    * Id 51 is the first one handled by internalGetViewDataBinding1, because (51 - 1) / 50 is 1.
    */
   private static final int LAYOUT_MERCHANDISEITEMDETAILS = 51;
 
   private static final int LAYOUT_NOTIFY = 52;
 
   private static final int LAYOUT_ORDERPRODUCT = 53;
 
   private static final int LAYOUT_ORDERSUMMARY = 54;
 
   private static final int LAYOUT_ORDERVOUCHER = 55;
 
   private static final int LAYOUT_PACKPRODUCTS = 56;
 
   private static final int LAYOUT_PERSONALINFOEDIT = 57;
 
   private static final int LAYOUT_PRODUCTSLIDER = 58;
 
   private static final int LAYOUT_REASONDIALOGBOX = 59;
 
   private static final int LAYOUT_REVIEWFORM = 60;
 
   private static final int LAYOUT_REVIEWLAYOUT = 61;
 
   private static final int LAYOUT_RMAPRODUCTITEM = 62;
 
   private static final int LAYOUT_VIEWWISHLIST = 63;
 
   private static final int LAYOUT_VOUCHERITEM = 64;
 
   private static final int LAYOUT_WISHLISTFRAGMENT = 65;
 
   private static final int LAYOUT_WISHLISTITEM = 66;
 
   /**
    * This is the highest internal id, and the initial capacity of 67 given to
    * INTERNAL_LAYOUT_ID_LOOKUP and tagToLayoutId equals this count of layouts. Ids up to 100 would
    * still route to internalGetViewDataBinding1, while anything from 101 upward yields bucket 2,
    * for which getDataBinder has no case.
    */
   private static final int LAYOUT_WISHLISTPRODUCTITEM = 67;
 
   /**
    * Keys are R.layout resource ids and values are the internal ids above. SparseIntArray stores
    * ints without boxing and answers 0 for a key that was never put, and getDataBinder relies on
    * that 0 to recognise a layout outside this table.
    */
   private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(67);
 
   static {
     // Each put pairs one layout resource id with its internal id, and the order of the puts has
     // no effect on lookups. A layout left out here makes getDataBinder return null for it even if
     // a switch case exists, because the switch is never reached.
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auction_products_list, LAYOUT_ACTIVITYAUCTIONPRODUCTSLIST);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_catalog, LAYOUT_ACTIVITYCATALOG);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_us, LAYOUT_ACTIVITYCONTACTUS);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_auction_details, LAYOUT_ACTIVITYCUSTOMERAUCTIONDETAILS);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_profile, LAYOUT_ACTIVITYCUSTOMERPROFILE);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_confirmation, LAYOUT_ACTIVITYORDERCONFIRMATION);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_details, LAYOUT_ACTIVITYORDERDETAILS);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_web_view, LAYOUT_ACTIVITYPAYMENTWEBVIEW);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product, LAYOUT_ACTIVITYPRODUCT);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subcategory, LAYOUT_ACTIVITYSUBCATEGORY);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_address_layout, LAYOUT_ADDADDRESSLAYOUT);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_new_wishlist, LAYOUT_ADDNEWWISHLIST);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_item, LAYOUT_ADDRESSITEM);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_sub_item, LAYOUT_ADDRESSSUBITEM);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.billing_layout, LAYOUT_BILLINGLAYOUT);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_product, LAYOUT_CARTPRODUCT);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_item_block, LAYOUT_CATEGORYITEMBLOCK);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.creditslip_item, LAYOUT_CREDITSLIPITEM);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_layout, LAYOUT_EMPTYLAYOUT);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_layout, LAYOUT_FILTERLAYOUT);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_catalog, LAYOUT_FRAGMENTCATALOG);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_checkout_delivery_method, LAYOUT_FRAGMENTCHECKOUTDELIVERYMETHOD);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_page_product_collection, LAYOUT_FRAGMENTHOMEPAGEPRODUCTCOLLECTION);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_list, LAYOUT_FRAGMENTORDERLIST);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_message, LAYOUT_FRAGMENTORDERMESSAGE);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_summary, LAYOUT_FRAGMENTORDERSUMMARY);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vouchers, LAYOUT_FRAGMENTVOUCHERS);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guest_account_activity, LAYOUT_GUESTACCOUNTACTIVITY);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guest_dailog, LAYOUT_GUESTDAILOG);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_extra_banner, LAYOUT_HOMEPAGEEXTRABANNER);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_pager_banner, LAYOUT_HOMEPAGERBANNER);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_product_item, LAYOUT_HOMEPRODUCTITEM);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_auction_product_grid, LAYOUT_ITEMAUCTIONPRODUCTGRID);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_auction_product_list, LAYOUT_ITEMAUCTIONPRODUCTLIST);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_catalog_grid, LAYOUT_ITEMCATALOGGRID);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_catalog_list, LAYOUT_ITEMCATALOGLIST);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_catalog_page_category, LAYOUT_ITEMCATALOGPAGECATEGORY);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_checkout_carriers, LAYOUT_ITEMCHECKOUTCARRIERS);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_customer_auction_details, LAYOUT_ITEMCUSTOMERAUCTIONDETAILS);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_downloads, LAYOUT_ITEMDOWNLOADS);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_extra_home_slider, LAYOUT_ITEMEXTRAHOMESLIDER);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_default_product_carousals, LAYOUT_ITEMHOMEDEFAULTPRODUCTCAROUSALS);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_featured_category, LAYOUT_ITEMHOMEFEATUREDCATEGORY);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_page_view_all, LAYOUT_ITEMHOMEPAGEVIEWALL);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_message, LAYOUT_ITEMORDERMESSAGE);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_orders_list, LAYOUT_ITEMORDERSLIST);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merchandise_item, LAYOUT_MERCHANDISEITEM);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merchandise_item_details, LAYOUT_MERCHANDISEITEMDETAILS);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notify, LAYOUT_NOTIFY);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_product, LAYOUT_ORDERPRODUCT);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_summary, LAYOUT_ORDERSUMMARY);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_voucher, LAYOUT_ORDERVOUCHER);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pack_products, LAYOUT_PACKPRODUCTS);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personal_info_edit, LAYOUT_PERSONALINFOEDIT);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_slider, LAYOUT_PRODUCTSLIDER);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reason_dialogbox, LAYOUT_REASONDIALOGBOX);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_form, LAYOUT_REVIEWFORM);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_layout, LAYOUT_REVIEWLAYOUT);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rma_product_item, LAYOUT_RMAPRODUCTITEM);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_wishlist, LAYOUT_VIEWWISHLIST);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.voucher_item, LAYOUT_VOUCHERITEM);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wishlist_fragment, LAYOUT_WISHLISTFRAGMENT);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wishlist_item, LAYOUT_WISHLISTITEM);
     INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wishlist_product_item, LAYOUT_WISHLISTPRODUCTITEM);
   }
 
   /**
    * Builds the binding for internal ids 1 to 50. The internal id picks the case, and the view's
    * tag must then equal the exact string "layout/<layout name>_0" written in that case. A match
    * constructs the named binding class from the component and the root view, and any other tag
    * throws IllegalArgumentException naming the layout and the tag received.
    */
   private final ViewDataBinding internalGetViewDataBinding0(androidx.databinding.DataBindingComponent component,
        View view, int internalId, Object tag) {
     // The cases are keyed on internal ids, not resource ids, so the id passed in must already
     // have gone through INTERNAL_LAYOUT_ID_LOOKUP.
     switch(internalId) {
       // Trace: a root view inflated from activity_auction_products_list has a resource id that
       // the lookup maps to 1. getDataBinder computes (1 - 1) / 50 = 0 and calls this method, the
       // tag "layout/activity_auction_products_list_0" matches, and a CatalogBinding is returned.
       case  LAYOUT_ACTIVITYAUCTIONPRODUCTSLIST: {
         // equals is called on the literal rather than on tag, so a tag that is not a String, or
         // is null, just fails the test and reaches the throw instead of raising
         // NullPointerException.
         if ("layout/activity_auction_products_list_0".equals(tag)) {
           return new app.databinding2.CatalogBinding(component, view);
         }
         // String concatenation puts the received tag's toString() into the message, so a view
         // from a different layout shows its own tag in the error.
         throw new IllegalArgumentException("The tag for activity_auction_products_list is invalid. Received: " + tag);
       }
       // Every remaining case follows the same three steps as the first: compare the tag with one
       // literal, construct one binding class on a match, and otherwise throw.
       case  LAYOUT_ACTIVITYCATALOG: {
         if ("layout/activity_catalog_0".equals(tag)) {
           return new app.databinding2.CategoryTabsBinding(component, view);
         }
         throw new IllegalArgumentException("The tag for activity_catalog is invalid. Received: " + tag);
       }
       case  LAYOUT_ACTIVITYCONTACTUS: {
         if ("layout/activity_contact_us_0".equals(tag)) {
           return new app.databinding2.SupportFormBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
       }
       case  LAYOUT_ACTIVITYCUSTOMERAUCTIONDETAILS: {
         if ("layout/activity_customer_auction_details_0".equals(tag)) {
           return new app.databinding2.RecyclerListBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for activity_customer_auction_details is invalid. Received: " + tag);
       }
       case  LAYOUT_ACTIVITYCUSTOMERPROFILE: {
         if ("layout/activity_customer_profile_0".equals(tag)) {
           return new app.databinding2.AccountBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for activity_customer_profile is invalid. Received: " + tag);
       }
       case  LAYOUT_ACTIVITYHOME: {
         if ("layout/activity_home_0".equals(tag)) {
           return new app.databinding2.HomeBinding(component, view);
         }
         throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
       }
       case  LAYOUT_ACTIVITYLOGIN: {
         if ("layout/activity_login_0".equals(tag)) {
           return new app.databinding2.LoginBinding(component, view);
         }
         throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
       }
       case  LAYOUT_ACTIVITYORDERCONFIRMATION: {
         if ("layout/activity_order_confirmation_0".equals(tag)) {
           return new app.databinding2.WebPageBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for activity_order_confirmation is invalid. Received: " + tag);
       }
       case  LAYOUT_ACTIVITYORDERDETAILS: {
         if ("layout/activity_order_details_0".equals(tag)) {
           return new app.databinding2.OrderDetailsBinding(component, view);
         }
         throw new IllegalArgumentException("The tag for activity_order_details is invalid. Received: " + tag);
       }
       case  LAYOUT_ACTIVITYPAYMENTWEBVIEW: {
         if ("layout/activity_payment_web_view_0".equals(tag)) {
           return new app.databinding2.PaymentWebBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for activity_payment_web_view is invalid. Received: " + tag);
       }
       case  LAYOUT_ACTIVITYPRODUCT: {
         if ("layout/activity_product_0".equals(tag)) {
           return new app.databinding2.ProductDetailBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for activity_product is invalid. Received: " + tag);
       }
       case  LAYOUT_ACTIVITYREGISTER: {
         if ("layout/activity_register_0".equals(tag)) {
           return new app.databinding2.RegisterFormBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
       }
       case  LAYOUT_ACTIVITYSUBCATEGORY: {
         if ("layout/activity_subcategory_0".equals(tag)) {
           return new app.databinding2.RecyclerFragmentBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for activity_subcategory is invalid. Received: " + tag);
       }
       case  LAYOUT_ADDADDRESSLAYOUT: {
         if ("layout/add_address_layout_0".equals(tag)) {
           return new app.databinding2.AddressFormBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for add_address_layout is invalid. Received: " + tag);
       }
       case  LAYOUT_ADDNEWWISHLIST: {
         if ("layout/add_new_wishlist_0".equals(tag)) {
           return new app.databinding2.AddWishlistBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for add_new_wishlist is invalid. Received: " + tag);
       }
       case  LAYOUT_ADDRESSITEM: {
         if ("layout/address_item_0".equals(tag)) {
           return new app.databinding2.AddressItemBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for address_item is invalid. Received: " + tag);
       }
       case  LAYOUT_ADDRESSSUBITEM: {
         if ("layout/address_sub_item_0".equals(tag)) {
           return new app.databinding2.AddressSubItemBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for address_sub_item is invalid. Received: " + tag);
       }
       case  LAYOUT_BILLINGLAYOUT: {
         if ("layout/billing_layout_0".equals(tag)) {
           return new app.databinding2.BillingLayoutBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for billing_layout is invalid. Received: " + tag);
       }
       // Trace: a root view from cart_product maps to internal id 19, and (19 - 1) / 50 = 0 routes
       // it here. With the tag "layout/cart_product_0" this case returns a CartItemBinding.
       case  LAYOUT_CARTPRODUCT: {
         if ("layout/cart_product_0".equals(tag)) {
           return new app.databinding2.CartItemBinding(component, view);
         }
         throw new IllegalArgumentException("The tag for cart_product is invalid. Received: " + tag);
       }
       case  LAYOUT_CATEGORYITEMBLOCK: {
         if ("layout/category_item_block_0".equals(tag)) {
           return new app.databinding2.CategoryItemBlockBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for category_item_block is invalid. Received: " + tag);
       }
       case  LAYOUT_CREDITSLIPITEM: {
         if ("layout/creditslip_item_0".equals(tag)) {
           return new app.databinding2.CreditSlipItemBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for creditslip_item is invalid. Received: " + tag);
       }
       case  LAYOUT_EMPTYLAYOUT: {
         if ("layout/empty_layout_0".equals(tag)) {
           return new app.databinding2.EmptyStateBinding(component, view);
         }
         throw new IllegalArgumentException("The tag for empty_layout is invalid. Received: " + tag);
       }
       case  LAYOUT_FILTERLAYOUT: {
         if ("layout/filter_layout_0".equals(tag)) {
           return new app.databinding2.FilterLayoutBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for filter_layout is invalid. Received: " + tag);
       }
       case  LAYOUT_FRAGMENTCATALOG: {
         if ("layout/fragment_catalog_0".equals(tag)) {
           return new app.databinding2.CategoryBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for fragment_catalog is invalid. Received: " + tag);
       }
       case  LAYOUT_FRAGMENTCHECKOUTDELIVERYMETHOD: {
         if ("layout/fragment_checkout_delivery_method_0".equals(tag)) {
           return new app.databinding2.ShippingBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for fragment_checkout_delivery_method is invalid. Received: " + tag);
       }
       case  LAYOUT_FRAGMENTHOMEPAGEPRODUCTCOLLECTION: {
         if ("layout/fragment_home_page_product_collection_0".equals(tag)) {
           return new app.databinding2.FragmentHomePageProductCollectionBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for fragment_home_page_product_collection is invalid. Received: " + tag);
       }
       case  LAYOUT_FRAGMENTORDERLIST: {
         if ("layout/fragment_order_list_0".equals(tag)) {
           return new app.databinding2.OrderListBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for fragment_order_list is invalid. Received: " + tag);
       }
       case  LAYOUT_FRAGMENTORDERMESSAGE: {
         if ("layout/fragment_order_message_0".equals(tag)) {
           return new app.databinding2.MessageBinding(component, view);
         }
         throw new IllegalArgumentException("The tag for fragment_order_message is invalid. Received: " + tag);
       }
       case  LAYOUT_FRAGMENTORDERSUMMARY: {
         if ("layout/fragment_order_summary_0".equals(tag)) {
           return new app.databinding2.CartSummaryBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for fragment_order_summary is invalid. Received: " + tag);
       }
       case  LAYOUT_FRAGMENTVOUCHERS: {
         if ("layout/fragment_vouchers_0".equals(tag)) {
           return new app.databinding2.VoucherBinding(component, view);
         }
         throw new IllegalArgumentException("The tag for fragment_vouchers is invalid. Received: " + tag);
       }
       case  LAYOUT_GUESTACCOUNTACTIVITY: {
         if ("layout/guest_account_activity_0".equals(tag)) {
           return new app.databinding2.CheckoutFormBinding(component, view);
         }
         throw new IllegalArgumentException("The tag for guest_account_activity is invalid. Received: " + tag);
       }
       case  LAYOUT_GUESTDAILOG: {
         if ("layout/guest_dailog_0".equals(tag)) {
           return new app.databinding2.ActionButtonBinding(component, view);
         }
         throw new IllegalArgumentException("The tag for guest_dailog is invalid. Received: " + tag);
       }
       case  LAYOUT_HOMEPAGEEXTRABANNER: {
         if ("layout/home_page_extra_banner_0".equals(tag)) {
           return new app.databinding2.BannerImageItemBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for home_page_extra_banner is invalid. Received: " + tag);
       }
       case  LAYOUT_HOMEPAGERBANNER: {
         if ("layout/home_pager_banner_0".equals(tag)) {
           return new app.databinding2.ProductImageBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for home_pager_banner is invalid. Received: " + tag);
       }
       case  LAYOUT_HOMEPRODUCTITEM: {
         if ("layout/home_product_item_0".equals(tag)) {
           return new app.databinding2.AuctionProductGridBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for home_product_item is invalid. Received: " + tag);
       }
       case  LAYOUT_ITEMAUCTIONPRODUCTGRID: {
         if ("layout/item_auction_product_grid_0".equals(tag)) {
           return new app.databinding2.AuctionProductListItemBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for item_auction_product_grid is invalid. Received: " + tag);
       }
       case  LAYOUT_ITEMAUCTIONPRODUCTLIST: {
         if ("layout/item_auction_product_list_0".equals(tag)) {
           return new app.databinding2.ProductItemBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for item_auction_product_list is invalid. Received: " + tag);
       }
       case  LAYOUT_ITEMCATALOGGRID: {
         if ("layout/item_catalog_grid_0".equals(tag)) {
           return new app.databinding2.CatalogGridItemBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for item_catalog_grid is invalid. Received: " + tag);
       }
       case  LAYOUT_ITEMCATALOGLIST: {
         if ("layout/item_catalog_list_0".equals(tag)) {
           return new app.databinding2.ProductItemLayoutBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for item_catalog_list is invalid. Received: " + tag);
       }
       case  LAYOUT_ITEMCATALOGPAGECATEGORY: {
         if ("layout/item_catalog_page_category_0".equals(tag)) {
           return new app.databinding2.CategoryItemBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for item_catalog_page_category is invalid. Received: " + tag);
       }
       case  LAYOUT_ITEMCHECKOUTCARRIERS: {
         if ("layout/item_checkout_carriers_0".equals(tag)) {
           return new app.databinding2.ShippingDetailsBinding(component, view);
         }
         throw new IllegalArgumentException("The tag for item_checkout_carriers is invalid. Received: " + tag);
       }
       case  LAYOUT_ITEMCUSTOMERAUCTIONDETAILS: {
         if ("layout/item_customer_auction_details_0".equals(tag)) {
           return new app.databinding2.AuctionDetailsBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for item_customer_auction_details is invalid. Received: " + tag);
       }
       case  LAYOUT_ITEMDOWNLOADS: {
         if ("layout/item_downloads_0".equals(tag)) {
           return new app.databinding2.SummaryItemBinding(component, view);
         }
         throw new IllegalArgumentException("The tag for item_downloads is invalid. Received: " + tag);
       }
       case  LAYOUT_ITEMEXTRAHOMESLIDER: {
         if ("layout/item_extra_home_slider_0".equals(tag)) {
           return new app.databinding2.CarouselItemBinding(component, view);
         }
         throw new IllegalArgumentException("The tag for item_extra_home_slider is invalid. Received: " + tag);
       }
       case  LAYOUT_ITEMHOMEDEFAULTPRODUCTCAROUSALS: {
         if ("layout/item_home_default_product_carousals_0".equals(tag)) {
           return new app.databinding2.FeaturedItemBinding(component, view);
         }
         throw new IllegalArgumentException("The tag for item_home_default_product_carousals is invalid. Received: " + tag);
       }
       case  LAYOUT_ITEMHOMEFEATUREDCATEGORY: {
         if ("layout/item_home_featured_category_0".equals(tag)) {
           return new app.databinding2.CategoryCircleBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for item_home_featured_category is invalid. Received: " + tag);
       }
       case  LAYOUT_ITEMHOMEPAGEVIEWALL: {
         if ("layout/item_home_page_view_all_0".equals(tag)) {
           return new app.databinding2.ProductImageItemBinding(component, view);
         }
         throw new IllegalArgumentException("The tag for item_home_page_view_all is invalid. Received: " + tag);
       }
       case  LAYOUT_ITEMORDERMESSAGE: {
         if ("layout/item_order_message_0".equals(tag)) {
           return new app.databinding2.PriceInfoBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for item_order_message is invalid. Received: " + tag);
       }
       case  LAYOUT_ITEMORDERSLIST: {
         if ("layout/item_orders_list_0".equals(tag)) {
           return new app.databinding2.OrderItemBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for item_orders_list is invalid. Received: " + tag);
       }
       // Case 50 closes this method. merchandise_item_details, with internal id 51, is handled by
       // internalGetViewDataBinding1, and because the test is an exact equals, its tag
       // "layout/merchandise_item_details_0" never satisfies this case despite the shared prefix.
       case  LAYOUT_MERCHANDISEITEM: {
         if ("layout/merchandise_item_0".equals(tag)) {
           return new app.databinding2.MerchandiseItemBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for merchandise_item is invalid. Received: " + tag);
       }
     }
     // This line is reached only when internalId matches no case here, that is, when it lies
     // outside 1 to 50. getDataBinder passes the null straight back to its caller.
     return null;
   }
 
   /**
    * Applies the same pattern as internalGetViewDataBinding0 to internal ids 51 to 67: the id
    * picks a case, an exact tag match constructs the binding, and a mismatch throws
    * IllegalArgumentException.
    */
   private final ViewDataBinding internalGetViewDataBinding1(androidx.databinding.DataBindingComponent component,
        View view, int internalId, Object tag) {
     // Ids 1 to 50 never reach this switch through getDataBinder, because (id - 1) / 50 is 0 for
     // them.
     switch(internalId) {
       case  LAYOUT_MERCHANDISEITEMDETAILS: {
         if ("layout/merchandise_item_details_0".equals(tag)) {
           return new app.databinding2.SubCategoryBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for merchandise_item_details is invalid. Received: " + tag);
       }
       case  LAYOUT_NOTIFY: {
         if ("layout/notify_0".equals(tag)) {
           return new app.databinding2.BannerItemBinding(component, view);
         }
         throw new IllegalArgumentException("The tag for notify is invalid. Received: " + tag);
       }
       case  LAYOUT_ORDERPRODUCT: {
         if ("layout/order_product_0".equals(tag)) {
           return new app.databinding2.ReturnedProductItemBinding(component, view);
         }
         throw new IllegalArgumentException("The tag for order_product is invalid. Received: " + tag);
       }
       case  LAYOUT_ORDERSUMMARY: {
         if ("layout/order_summary_0".equals(tag)) {
           return new app.databinding2.OrderSummaryBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for order_summary is invalid. Received: " + tag);
       }
       case  LAYOUT_ORDERVOUCHER: {
         if ("layout/order_voucher_0".equals(tag)) {
           return new app.databinding2.ItemSummaryBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for order_voucher is invalid. Received: " + tag);
       }
       case  LAYOUT_PACKPRODUCTS: {
         if ("layout/pack_products_0".equals(tag)) {
           return new app.databinding2.PackProductsBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for pack_products is invalid. Received: " + tag);
       }
       case  LAYOUT_PERSONALINFOEDIT: {
         if ("layout/personal_info_edit_0".equals(tag)) {
           return new app.databinding2.RegistrationFormBinding(component, view);
         }
         throw new IllegalArgumentException("The tag for personal_info_edit is invalid. Received: " + tag);
       }
       case  LAYOUT_PRODUCTSLIDER: {
         if ("layout/product_slider_0".equals(tag)) {
           return new app.databinding2.SectionBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for product_slider is invalid. Received: " + tag);
       }
       case  LAYOUT_REASONDIALOGBOX: {
         if ("layout/reason_dialogbox_0".equals(tag)) {
           return new app.databinding2.ProductListBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for reason_dialogbox is invalid. Received: " + tag);
       }
       // review_form and review_layout share the prefix "layout/review_", and the exact equals in
       // each case keeps their tags apart.
       case  LAYOUT_REVIEWFORM: {
         if ("layout/review_form_0".equals(tag)) {
           return new app.databinding2.ReviewFormBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for review_form is invalid. Received: " + tag);
       }
       case  LAYOUT_REVIEWLAYOUT: {
         if ("layout/review_layout_0".equals(tag)) {
           return new app.databinding2.ReviewItemBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for review_layout is invalid. Received: " + tag);
       }
       // Trace: a root view from rma_product_item maps to internal id 62, and (62 - 1) / 50 = 1
       // routes it to this method. The tag "layout/rma_product_item_0" then yields a
       // CartItemBindingImpl.
       case  LAYOUT_RMAPRODUCTITEM: {
         if ("layout/rma_product_item_0".equals(tag)) {
           return new app.databinding2.CartItemBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for rma_product_item is invalid. Received: " + tag);
       }
       case  LAYOUT_VIEWWISHLIST: {
         if ("layout/view_wishlist_0".equals(tag)) {
           return new app.databinding2.RecyclerItemBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for view_wishlist is invalid. Received: " + tag);
       }
       case  LAYOUT_VOUCHERITEM: {
         if ("layout/voucher_item_0".equals(tag)) {
           return new app.databinding2.CouponBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for voucher_item is invalid. Received: " + tag);
       }
       case  LAYOUT_WISHLISTFRAGMENT: {
         if ("layout/wishlist_fragment_0".equals(tag)) {
           return new app.databinding2.WishlistBinding(component, view);
         }
         throw new IllegalArgumentException("The tag for wishlist_fragment is invalid. Received: " + tag);
       }
       case  LAYOUT_WISHLISTITEM: {
         if ("layout/wishlist_item_0".equals(tag)) {
           return new app.databinding2.WishlistItemBindingImpl(component, view);
         }
         throw new IllegalArgumentException("The tag for wishlist_item is invalid. Received: " + tag);
       }
       // Case 67 is the highest internal id and the last case of this method.
       case  LAYOUT_WISHLISTPRODUCTITEM: {
         if ("layout/wishlist_product_item_0".equals(tag)) {
           return new app.databinding2.ProductItemBinding(component, view);
         }
         throw new IllegalArgumentException("The tag for wishlist_product_item is invalid. Received: " + tag);
       }
     }
     // This line is reached for any internal id without a case here, including ids 68 to 100,
     // which the bucket arithmetic in getDataBinder would also send to this method.
     return null;
   }
 
     /**
      * Resolves a root view tag to its layout resource id through LayoutTagLookup. The result is 0
      * both for a null tag and for any tag not in the table. For example, "layout/cart_product_0"
      * gives R.layout.cart_product, while "layout/cart_product_1" or a bare "cart_product" gives
      * 0.
      */
     @Override
     public int getLayoutId(String tag) {
         // Returning here before touching LayoutTagLookup means a null tag never triggers the
         // filling of its table. HashMap.get(null) would also have yielded null, and therefore 0.
         if (tag == null) {
             return 0;
         }
         // The lookup result is kept boxed because unboxing a missing entry would throw
         // NullPointerException, so the next line tests it for null first.
         Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
         return tmpVal == null ? 0 : tmpVal;
     }
 
     /**
      * Keeping the table in a nested class defers filling it until getLayoutId first reads
      * tagToLayoutId, because the JVM initializes a class on the first use of its static field.
      * The JVM also runs that initializer only once, even when several threads arrive at the same
      * moment.
      */
     private static class LayoutTagLookup {
 
         /**
          * Keys are complete tag strings and values are R.layout resource ids. These are the same
          * ids that key INTERNAL_LAYOUT_ID_LOOKUP, so the two tables should cover the same 67
          * layouts.
          */
         static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(67);
 
         static {
             // Each tag string here should match, character for character, the literal that the
             // matching switch case compares against. Otherwise getLayoutId would report a layout
             // whose binding getDataBinder then rejects with IllegalArgumentException.
             tagToLayoutId.put("layout/activity_auction_products_list_0", R.layout.activity_auction_products_list);
             tagToLayoutId.put("layout/activity_catalog_0", R.layout.activity_catalog);
             tagToLayoutId.put("layout/activity_contact_us_0", R.layout.activity_contact_us);
             tagToLayoutId.put("layout/activity_customer_auction_details_0", R.layout.activity_customer_auction_details);
             tagToLayoutId.put("layout/activity_customer_profile_0", R.layout.activity_customer_profile);
             tagToLayoutId.put("layout/activity_home_0", R.layout.activity_home);
             tagToLayoutId.put("layout/activity_login_0", R.layout.activity_login);
             tagToLayoutId.put("layout/activity_order_confirmation_0", R.layout.activity_order_confirmation);
             tagToLayoutId.put("layout/activity_order_details_0", R.layout.activity_order_details);
             tagToLayoutId.put("layout/activity_payment_web_view_0", R.layout.activity_payment_web_view);
             tagToLayoutId.put("layout/activity_product_0", R.layout.activity_product);
             tagToLayoutId.put("layout/activity_register_0", R.layout.activity_register);
             tagToLayoutId.put("layout/activity_subcategory_0", R.layout.activity_subcategory);
             tagToLayoutId.put("layout/add_address_layout_0", R.layout.add_address_layout);
             tagToLayoutId.put("layout/add_new_wishlist_0", R.layout.add_new_wishlist);
             tagToLayoutId.put("layout/address_item_0", R.layout.address_item);
             tagToLayoutId.put("layout/address_sub_item_0", R.layout.address_sub_item);
             tagToLayoutId.put("layout/billing_layout_0", R.layout.billing_layout);
             tagToLayoutId.put("layout/cart_product_0", R.layout.cart_product);
             tagToLayoutId.put("layout/category_item_block_0", R.layout.category_item_block);
             tagToLayoutId.put("layout/creditslip_item_0", R.layout.creditslip_item);
             tagToLayoutId.put("layout/empty_layout_0", R.layout.empty_layout);
             tagToLayoutId.put("layout/filter_layout_0", R.layout.filter_layout);
             tagToLayoutId.put("layout/fragment_catalog_0", R.layout.fragment_catalog);
             tagToLayoutId.put("layout/fragment_checkout_delivery_method_0", R.layout.fragment_checkout_delivery_method);
             tagToLayoutId.put("layout/fragment_home_page_product_collection_0", R.layout.fragment_home_page_product_collection);
             tagToLayoutId.put("layout/fragment_order_list_0", R.layout.fragment_order_list);
             tagToLayoutId.put("layout/fragment_order_message_0", R.layout.fragment_order_message);
             tagToLayoutId.put("layout/fragment_order_summary_0", R.layout.fragment_order_summary);
             tagToLayoutId.put("layout/fragment_vouchers_0", R.layout.fragment_vouchers);
             tagToLayoutId.put("layout/guest_account_activity_0", R.layout.guest_account_activity);
             tagToLayoutId.put("layout/guest_dailog_0", R.layout.guest_dailog);
             tagToLayoutId.put("layout/home_page_extra_banner_0", R.layout.home_page_extra_banner);
             tagToLayoutId.put("layout/home_pager_banner_0", R.layout.home_pager_banner);
             tagToLayoutId.put("layout/home_product_item_0", R.layout.home_product_item);
             tagToLayoutId.put("layout/item_auction_product_grid_0", R.layout.item_auction_product_grid);
             tagToLayoutId.put("layout/item_auction_product_list_0", R.layout.item_auction_product_list);
             tagToLayoutId.put("layout/item_catalog_grid_0", R.layout.item_catalog_grid);
             tagToLayoutId.put("layout/item_catalog_list_0", R.layout.item_catalog_list);
             tagToLayoutId.put("layout/item_catalog_page_category_0", R.layout.item_catalog_page_category);
             tagToLayoutId.put("layout/item_checkout_carriers_0", R.layout.item_checkout_carriers);
             tagToLayoutId.put("layout/item_customer_auction_details_0", R.layout.item_customer_auction_details);
             tagToLayoutId.put("layout/item_downloads_0", R.layout.item_downloads);
             tagToLayoutId.put("layout/item_extra_home_slider_0", R.layout.item_extra_home_slider);
             tagToLayoutId.put("layout/item_home_default_product_carousals_0", R.layout.item_home_default_product_carousals);
             tagToLayoutId.put("layout/item_home_featured_category_0", R.layout.item_home_featured_category);
             tagToLayoutId.put("layout/item_home_page_view_all_0", R.layout.item_home_page_view_all);
             tagToLayoutId.put("layout/item_order_message_0", R.layout.item_order_message);
             tagToLayoutId.put("layout/item_orders_list_0", R.layout.item_orders_list);
             tagToLayoutId.put("layout/merchandise_item_0", R.layout.merchandise_item);
             // Both "layout/merchandise_item_0" and "layout/merchandise_item_details_0" are
             // separate keys, because HashMap compares whole strings and never matches on a
             // prefix.
             tagToLayoutId.put("layout/merchandise_item_details_0", R.layout.merchandise_item_details);
             tagToLayoutId.put("layout/notify_0", R.layout.notify);
             tagToLayoutId.put("layout/order_product_0", R.layout.order_product);
             tagToLayoutId.put("layout/order_summary_0", R.layout.order_summary);
             tagToLayoutId.put("layout/order_voucher_0", R.layout.order_voucher);
             tagToLayoutId.put("layout/pack_products_0", R.layout.pack_products);
             tagToLayoutId.put("layout/personal_info_edit_0", R.layout.personal_info_edit);
             tagToLayoutId.put("layout/product_slider_0", R.layout.product_slider);
             tagToLayoutId.put("layout/reason_dialogbox_0", R.layout.reason_dialogbox);
             tagToLayoutId.put("layout/review_form_0", R.layout.review_form);
             tagToLayoutId.put("layout/review_layout_0", R.layout.review_layout);
             tagToLayoutId.put("layout/rma_product_item_0", R.layout.rma_product_item);
             tagToLayoutId.put("layout/view_wishlist_0", R.layout.view_wishlist);
             tagToLayoutId.put("layout/voucher_item_0", R.layout.voucher_item);
             tagToLayoutId.put("layout/wishlist_fragment_0", R.layout.wishlist_fragment);
             tagToLayoutId.put("layout/wishlist_item_0", R.layout.wishlist_item);
             // This is the last of 67 entries, in the same alphabetical order as the internal ids.
             tagToLayoutId.put("layout/wishlist_product_item_0", R.layout.wishlist_product_item);
         }
     }
 
     /**
      * Serves as the entry point for a single root view, running resource id to internal id, then
      * the tag check, then the bucket method. It returns null when the layout is not in
      * INTERNAL_LAYOUT_ID_LOOKUP and throws RuntimeException when the root view has no tag. It
      * also passes through the IllegalArgumentException that a bucket method throws when the tag
      * belongs to another layout.
      */
     @Override
     public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
         Object tag;
         // The starting 0 is replaced on the next line. After the lookup the value is either 1 to
         // 67 for a known layout or 0 for any other.
         int internalId = 0;
         // For a resource id that was never put, SparseIntArray.get returns 0, and the following
         // test turns that into a null result.
         internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
         if (internalId <= 0) {
             // Assume internal ids >= 1. 
             return null;
         }
         // The layout lookup happens before the tag is read, so a view without a tag from a layout
         // outside this table gets null back rather than an exception.
         tag = view.getTag();
         if (tag == null) {
             throw new RuntimeException("view must have a tag");
         }
         // Integer division picks the bucket: id 1 gives 0 / 50 = 0, id 50 gives 49 / 50 = 0, id
         // 51 gives 50 / 50 = 1, and id 67 gives 66 / 50 = 1. Subtracting 1 first keeps id 50 in
         // the first bucket, because 50 / 50 alone would send it to the second, which has no case
         // for it.
         switch((internalId - 1) / 50) {
             case 0 :
                 return internalGetViewDataBinding0(component, view, internalId, tag);
             case 1 :
                 return internalGetViewDataBinding1(component, view, internalId, tag);
         }
         // This line is reached only when the bucket number is neither 0 nor 1, which needs an
         // internal id of 101 or more.
         return null;
     }
 
   /**
    * Handles a layout whose binding is requested for several root views at once, and a null or
    * empty array yields null straight away.
    */
   @Override
   public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component,
      View[] views, int layoutId) {
     // The length test also keeps views[0] below from throwing ArrayIndexOutOfBoundsException.
     if (views == null || views.length == 0) {
       return null;
     }
     // This is the same lookup as in the single-view overload, and a result of 0 means the tag is
     // not examined at all.
     int minId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
     if (minId > 0) {
       // Only the first view's tag is checked. A missing tag throws the same RuntimeException as
       // the single-view overload, and otherwise the method falls through to the null below.
       Object tag = views[0].getTag();
       if (tag == null) {
         throw new RuntimeException("view must have a tag");
       }
     }
     return null;
   }
 
   /**
    * Reverse lookup from a data binding property id (BR) to its name, for the ids that this
    * module's bindings use. A name has the same value in BindingIds, app.BR and app.shop.core.BR,
    * so each is listed once. An unknown id returns null.
    */
   @Override
   public String convertBrIdToString(int localId) {
     // SparseArray.get returns null for an id that was never put, which gives the null result
     // described above. The first call also fills the InnerBrLookup table.
     String tmpVal = InnerBrLookup.sKeys.get(localId);
     return tmpVal;
   }

   /**
    * Like LayoutTagLookup, this holder class leaves its table unfilled until convertBrIdToString
    * first reads sKeys.
    */
   private static class InnerBrLookup {
     /**
      * The capacity of 79 equals the number of put calls below. Keys are property ids taken from
      * BindingIds, app.BR and app.shop.core.BR, and values are their names.
      */
     static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(79);

     static {
       // If two of the ids below held the same number, the later put would replace the earlier
       // name, so each id always maps back to a single name.
       sKeys.put(BindingIds._all, "_all");
       sKeys.put(BindingIds.address, "address");
       sKeys.put(BindingIds.attributes, "attributes");
       sKeys.put(BindingIds.auction, "auction");
       sKeys.put(BindingIds.auctionDetails, "auctionDetails");
       // Entries from app.BR and app.shop.core.BR are mixed into the alphabetical run of
       // BindingIds names. Only the numeric value of the id matters for the lookup, not the class
       // it comes from.
       sKeys.put(app.BR.autoBidAllowed, "autoBidAllowed");
       sKeys.put(app.BR.automaticBid, "automaticBid");
       sKeys.put(app.BR.bidCount, "bidCount");
       sKeys.put(app.BR.biddingAllowed, "biddingAllowed");
       sKeys.put(BindingIds.billingAddress, "billingAddress");
       sKeys.put(BindingIds.body, "body");
       sKeys.put(BindingIds.busy, "busy");
       sKeys.put(BindingIds.carrier, "carrier");
       sKeys.put(BindingIds.category, "category");
       sKeys.put(BindingIds.checked, "checked");
       sKeys.put(BindingIds.city, "city");
       sKeys.put(BindingIds.company, "company");
       sKeys.put(BindingIds.country, "country");
       sKeys.put(app.BR.currentBid, "currentBid");
       sKeys.put(BindingIds.currentPage, "currentPage");
       sKeys.put(BindingIds.customer, "customer");
       sKeys.put(BindingIds.desc, "desc");
       sKeys.put(BindingIds.description, "description");
       sKeys.put(BindingIds.details, "details");
       sKeys.put(BindingIds.download, "download");
       sKeys.put(BindingIds.email, "email");
       sKeys.put(BindingIds.extras, "extras");
       sKeys.put(BindingIds.favorite, "favorite");
       sKeys.put(BindingIds.fax, "fax");
       sKeys.put(app.shop.core.BR.formattedPrice, "formattedPrice");
       sKeys.put(BindingIds.guestMode, "guestMode");
       sKeys.put(BindingIds.handler, "handler");
       sKeys.put(BindingIds.hasTabs, "hasTabs");
       sKeys.put(BindingIds.highestBid, "highestBid");
       sKeys.put(BindingIds.hint, "hint");
       sKeys.put(BindingIds.image, "image");
       sKeys.put(BindingIds.imageType, "imageType");
       sKeys.put(app.shop.core.BR.inWishlist, "inWishlist");
       sKeys.put(BindingIds.isLoading, "isLoading");
       sKeys.put(BindingIds.isSelected, "isSelected");
       sKeys.put(BindingIds.item, "item");
       sKeys.put(BindingIds.items, "items");
       sKeys.put(BindingIds.label, "label");
       sKeys.put(BindingIds.layoutType, "layoutType");
       sKeys.put(BindingIds.listener, "listener");
       sKeys.put(BindingIds.loading, "loading");
       sKeys.put(BindingIds.merchandise, "merchandise");
       sKeys.put(BindingIds.message, "message");
       sKeys.put(BindingIds.mobile, "mobile");
       sKeys.put(BindingIds.name, "name");
       sKeys.put(app.shop.core.BR.notification, "notification");
       sKeys.put(BindingIds.order, "order");
       sKeys.put(BindingIds.pack, "pack");
       sKeys.put(BindingIds.phone, "phone");
       sKeys.put(BindingIds.position, "position");
       sKeys.put(BindingIds.price, "price");
       sKeys.put(BindingIds.product, "product");
       sKeys.put(BindingIds.quantity, "quantity");
       sKeys.put(BindingIds.query, "query");
       sKeys.put(BindingIds.review, "review");
       sKeys.put(BindingIds.section, "section");
       sKeys.put(BindingIds.selected, "selected");
       sKeys.put(BindingIds.shippingAddress, "shippingAddress");
       sKeys.put(BindingIds.showEmpty, "showEmpty");
       sKeys.put(app.BR.specialPrice, "specialPrice");
       sKeys.put(app.BR.startPrice, "startPrice");
       sKeys.put(BindingIds.state, "state");
       sKeys.put(BindingIds.street, "street");
       sKeys.put(app.shop.core.BR.subtitle, "subtitle");
       sKeys.put(BindingIds.title, "title");
       sKeys.put(BindingIds.unitPrice, "unitPrice");
       sKeys.put(BindingIds.viewModel, "viewModel");
       sKeys.put(BindingIds.voucher, "voucher");
       sKeys.put(BindingIds.website, "website");
       sKeys.put(BindingIds.wishlist, "wishlist");
       sKeys.put(BindingIds.wishlistEnabled, "wishlistEnabled");
       sKeys.put(BindingIds.wishlistName, "wishlistName");
       sKeys.put(BindingIds.zip, "zip");
       // secondaryAddress is put last, after zip, outside the alphabetical order of the other
       // names. The order of puts has no effect on what get returns.
       sKeys.put(BindingIds.secondaryAddress, "secondaryAddress");
     }
   }

   /**
    * Returns the two further mappers that the data binding library can consult alongside this one,
    * for layouts and property ids these tables do not hold. Each call builds a new list with new
    * mapper instances, in the order: base adapters mapper first, then
    * app.core.AppDataBindingMapper.
    */
   @Override
   public List<androidx.databinding.DataBinderMapper> collectDependencies() {
     // The initial capacity of 2 matches the two adds that follow, so the list never grows.
     ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(2);
     result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
     result.add(new app.core.AppDataBindingMapper());
     return result;
   }
 }
