/*
 * Collects the relative paths of backend requests as string fields, one per request, so request
 * code names a field instead of spelling out the path. Nearly all values sit under the lansalor/
 * segment. Reads use get-prefixed paths, and writes use verb paths such as add, delete, update,
 * create and manage. The fields are not final, so they are not compile-time constants: the Java
 * compiler does not inline them into callers, and each use reads the current value.
 */
package app.endpoint;

/**
 * Relative request paths, none with a leading slash. The field name drops the get prefix found in
 * fetch paths, e.g. homePage maps to lansalor/gethomepage. The fields are public static and not
 * final, so code anywhere can reassign a path, and every later request that reads it uses the new
 * value.
 */
public class ApiEndpoints {
    /**
     * Each path from here to countriesWithStates is a get-prefixed read. termsAndConditions ends
     * in the singular termsandcondition, so the field name and the path do not match letter for
     * letter.
     */
    public static String termsAndConditions = "lansalor/gettermsandcondition";
    public static String aboutUsPage = "lansalor/getaboutuspage";
    public static String customerServicePage = "lansalor/getcustomerservicepage";
    public static String privacyPolicyPage = "lansalor/getprivacypolicypage";
    public static String contactUsPage = "lansalor/getcontactuspage";
    public static String ordersReturn = "lansalor/getordersreturn";
    public static String ordersSlip = "lansalor/getordersslip";
    public static String countriesWithStates = "lansalor/getcountrieswithstates";
    /**
     * From login to downloadProductAttachment no path contains get; these are the action requests.
     */
    public static String login = "lansalor/login";
    public static String saveCustomer = "lansalor/savecustomer";
    public static String registerGcmUser = "lansalor/registergcmuser";
    public static String postReview = "lansalor/postreview";
    public static String manageWishlist = "lansalor/managewishlist";
    public static String addWishlist = "lansalor/addwishlist";
    public static String addProductToCart = "lansalor/addproducttocart";
    public static String deleteCartProduct = "lansalor/deletecartproduct";
    public static String updateCartCarrier = "lansalor/updatecartcarrier";
    public static String createOrder = "lansalor/createorder";
    public static String manageVoucher = "lansalor/managevoucher";
    public static String addOrderMessage = "lansalor/addordermessage";
    /**
     * The path runs create and rma together as creatermaslip, while the field name keeps them
     * apart.
     */
    public static String createRmaSlip = "lansalor/creatermaslip";
    public static String submitContactUs = "lansalor/submitcontactus";
    public static String updateCartAddress = "lansalor/updatecartaddress";
    /**
     * The annotation only makes uses of this field raise a compiler warning; the path itself can
     * still be read and used.
     */
    @Deprecated
    public static String deleteProductCustomization = "lansalor/deleteproductcustomization";
    public static String downloadProductAttachment = "lansalor/downloadproductattachment";

    /**
     * These four are get-prefixed reads again, kept apart from the first block.
     */
    public static String virtualItem = "lansalor/getvirtualitem";
    public static String homePage = "lansalor/gethomepage";
    public static String pdf = "lansalor/getpdf";
    public static String searchDetails = "lansalor/getsearchdetails";


    /**
     * This is the only entry without the lansalor/ prefix, so it does not belong to the same route
     * group as the others.
     */
    public static String addressesPath="addresses";

    /**
     * The rest mixes reads and actions. The auction and bidding paths (productAuctionDetails,
     * allAuctionedProductDetails, manageCustomerBidding, customerBiddingDashboard) are spread
     * among the others rather than grouped, so search by the path text to find one.
     */
    public static String categoryPage = "lansalor/getcategorypage";
    public static String setWishlistDefault = "lansalor/setwishlistdefault";
    public static String productPage = "lansalor/getproductpage";
    public static String allAuctionedProductDetails = "lansalor/getallauctionedproductdetails";
    public static String categories = "lansalor/getcategories";
    public static String manageCustomerBidding = "lansalor/managecustomerbidding";
    public static String suggestion = "lansalor/getsuggestion";
    public static String productAuctionDetails = "lansalor/getproductauctiondetails";
    public static String forgotPassword = "lansalor/forgotpassword";
    public static String customerBiddingDashboard = "lansalor/getcustomerbiddingdashboard";
    public static String customerOrder = "lansalor/getcustomerorder";
    public static String createReorder = "lansalor/createreorder";
    public static String order = "lansalor/getorder";
    public static String customerCart = "lansalor/getcustomercart";
    public static String cartDetails = "lansalor/getcartdetails";
    public static String logout = "lansalor/logout";
    public static String wishlist = "lansalor/getwishlist";
    public static String addRemoveWishlistProduct = "lansalor/addremovewishlistproduct";
    public static String wishlistProducts = "lansalor/getwishlistproducts";
    public static String myDashboard = "lansalor/mydashboard";
    public static String paymentMethods = "lansalor/getpaymentmethods";
    public static String moreProduct = "lansalor/getmoreproduct";
    /**
     * customerAddress resolves to lansalor/getcustomeraddress, which is a different path from
     * addressesPath.
     */
    public static String customerAddress="lansalor/getcustomeraddress";
    public static String carriers = "lansalor/getcarriers";
    public static String deleteAddress = "lansalor/deleteaddress";
    public static String allVouchers = "lansalor/getallvouchers";
    public static String customerForm = "lansalor/getcustomerform";
    public static String orderReturnDetails = "lansalor/getorderreturndetails";
    public static String sentNotification = "lansalor/getsentnotification";
}
