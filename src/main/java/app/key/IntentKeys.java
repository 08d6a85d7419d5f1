/*
 * Names the extras passed between screens in Intents. A value must be put and read under the same
 * field, since each key is matched as an exact string; PackProductAdapter, for example, writes
 * productId and productName.
 */
package app.key;

public class IntentKeys {
    /**
     * The values mix styles (option, Tag, id_product, upload_URL), so a key typed by hand must
     * match case and underscores exactly.
     */
    public static String optionExtra = "option";
    public static String tag = "Tag";
    public static String addressDeliveryId = "id_address_delivery";
    public static String orderId = "id_order";
    public static String productId = "id_product";
    public static String productName = "product_name";
    public static String productImages = "product_images";
    public static String position = "position";
    public static String categoryId = "category_id";
    public static String categoryName = "category_name";
    public static String callingActivity = "calling_activity";

    public static String homePage = "homePage";
    public static String blockId = "id_block";
    public static String blockName = "block_name";
    public static String blockType = "block_type";
    public static String uploadUrl = "upload_URL";
    public static String data = "data";

    public static String sellerId = "id_seller";
    public static String shopName = "shop_name";
    public static String activityHeader = "activity_header";
}
