/*
 * Shows one seller's profile and product list, loaded from an XML response and extended page by
 * page as the user scrolls. onCreate picks a grid or list layout and calls fetchProducts, which
 * sends the seller id, page number, screen width and any chosen sort to the seller collection
 * endpoint. The first page fills the whole screen through populateSellerPage, which also attaches
 * the scroll listener; later pages only append products to the existing adapter. applySort resets
 * paging to the first page, so the page is rebuilt with the new order. The shown count, total
 * count, page number and loading flag are shared between the scroll listener and the response
 * handler.
 */
package com.lansalor.prestashopmarketplace.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lansalor.prestashopmarketplace.api.SellerEndpoints;
import com.lansalor.prestashopmarketplace.databinding.SellerProfileBinding;
import com.lansalor.prestashopmarketplace.extras.ExtraKeys;
import com.lansalor.prestashopmarketplace.navigation.SellerPresenter;
import com.lansalor.prestashopmarketplace.model.SellerInfo;
import com.tenngah.android.R;
import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.adapter.ProductAdapter;
import app.base.BaseActivity;
import app.key.IntentKeys;
import app.request.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SellerCollectionActivity extends BaseActivity {

    public SellerProfileBinding binding;
    public ProductAdapter productAdapter;
    /**
     * sortUrl stays null until applySort runs; shopName holds the shop name extra from the intent
     * and overrides the seller name in parseSeller.
     */
    String sortUrl, shopName;
    ProgressDialog progressDialog;
    /**
     * Once set to true it is never cleared, so every later request, including load-more pages,
     * carries the sort.
     */
    Boolean sortApplied = false;
    /**
     * Kept and reused so each scroll event updates the text of one toast instead of making a new
     * one.
     */
    private Toast toast;
    /**
     * Product total reported by the first page's response; it sets the upper bound for loading
     * more pages.
     */
    private int totalProducts;
    /**
     * Running count of products received so far: set from the first page, then increased by each
     * later page.
     */
    private int shownProducts;
    /**
     * Page to request next. It starts at 1, is raised by the scroll listener, reset by applySort
     * and lowered again if a later page fails to parse.
     */
    private int pageNumber = 1;
    /**
     * Guard that stops the scroll listener from starting a second page request while one is still
     * pending.
     */
    private boolean loadingMore = false;

    /**
     * Starts shopName as an empty string so the isEmpty check in parseSeller works before any
     * intent extra is read.
     */
    public SellerCollectionActivity(){
        shopName = "";
    }

    /**
     * Returns null when the response has no about_seller element. Tags read straight through
     * item(0) are expected to be present; if one is missing, the resulting exception ends
     * populateSellerPage in its catch block.
     */
    private SellerInfo parseSeller(Document document) {
        SellerInfo sellerInfo = null;
        NodeList aboutSellerNode = document.getElementsByTagName("about_seller");
        if (aboutSellerNode.getLength() > 0) {
            Element aboutSeller = (Element) aboutSellerNode.item(0);
            sellerInfo = new SellerInfo(aboutSeller.getElementsByTagName("id_seller").item(0).getTextContent(), aboutSeller.getElementsByTagName("seller_name").item(0).getTextContent());
            sellerInfo.setBusinessEmail(aboutSeller.getElementsByTagName("business_email").item(0).getTextContent());
            if (aboutSeller.getElementsByTagName("phone").getLength() > 0) {
                sellerInfo.setPhone(aboutSeller.getElementsByTagName("phone").item(0).getTextContent());
            }
            if (aboutSeller.getElementsByTagName("address").getLength() > 0) {
                sellerInfo.setAddress(aboutSeller.getElementsByTagName("address").item(0).getTextContent());
            }
            sellerInfo.setSellerCustomerId(aboutSeller.getElementsByTagName("seller_customer_id").item(0).getTextContent());
            String ratings = aboutSeller.getElementsByTagName("avg_rating").item(0).getTextContent();
            // An empty avg_rating is skipped so that Float.parseFloat never sees an empty string.
            if (!ratings.equals(""))
                sellerInfo.setAverageRating(Float.parseFloat(ratings));
            if (aboutSeller.getElementsByTagName("facebook_id").getLength() > 0) {
                sellerInfo.setFacebookId(aboutSeller.getElementsByTagName("facebook_id").item(0).getTextContent());
            }
            if (aboutSeller.getElementsByTagName("google_id").getLength() > 0) {
                sellerInfo.setGoogleId(aboutSeller.getElementsByTagName("google_id").item(0).getTextContent());
            }
            if (aboutSeller.getElementsByTagName("instagram_id").getLength() > 0) {
                sellerInfo.setInstagramId(aboutSeller.getElementsByTagName("instagram_id").item(0).getTextContent());
            }
            if (aboutSeller.getElementsByTagName("twitter_id").getLength() > 0) {
                sellerInfo.setTwitterId(aboutSeller.getElementsByTagName("twitter_id").item(0).getTextContent());
            }
            String sellerImageUrl = aboutSeller.getElementsByTagName("seller_image").item(0).getTextContent();
            if (!sellerImageUrl.equals(""))
                sellerInfo.setSellerImage(sellerImageUrl);
            // The banner and shop image are set to null when their tags are missing, so the
            // binding gets an explicit null rather than a stale value.
            sellerInfo.setSellerProfileBanner((aboutSeller.getElementsByTagName("profile_banner").getLength() > 0) ? aboutSeller.getElementsByTagName("profile_banner").item(0).getTextContent() : null);
            sellerInfo.setShopBanner((aboutSeller.getElementsByTagName("shop_banner").getLength() > 0) ? aboutSeller.getElementsByTagName("shop_banner").item(0).getTextContent() : null);
            sellerInfo.setShopImage((aboutSeller.getElementsByTagName("shop_image").getLength() > 0) ? aboutSeller.getElementsByTagName("shop_image").item(0).getTextContent() : null);
            String aboutShop = aboutSeller.getElementsByTagName("about_shop").item(0).getTextContent();
            if (!aboutShop.equals(""))
                sellerInfo.setDescription(aboutShop);

            // If shop name is specified, use it.
            if(!shopName.isEmpty()) {
                sellerInfo.setShopName(shopName);
                String logMessage = "getSellerDetails: "+shopName;
            } else {
                sellerInfo.setShopName(aboutSeller.getElementsByTagName("seller_name").item(0).getTextContent());
            }
        }
        return sellerInfo;
    }

    /**
     * Collects each product element found under any allproducts element, in document order, into
     * Product objects for the adapter.
     */
    private List<Product> parseProducts(Document document) {
        List<Product> products = new ArrayList<>();
        // One try block covers the whole loop, so an exception on any product keeps the products
        // parsed before it and drops the rest.
        try {
            NodeList allProductNodeList = document.getElementsByTagName("allproducts");
            for (int i = 0; i < allProductNodeList.getLength(); i++) {
                Element allProductElement = (Element) allProductNodeList.item(i);
                NodeList productNodeList = allProductElement.getElementsByTagName("product");
                for (int j = 0; j < productNodeList.getLength(); j++) {
                    Element productElement = (Element) productNodeList.item(j);
                    // The constructor takes id, name, quantity, image link, price and attribute
                    // id; a missing image_link becomes an empty string, and the null slots are
                    // left unset.
                    Product product = new Product(productElement.getElementsByTagName("id_ps_product").item(0).getTextContent(), productElement.getElementsByTagName("product_name").item(0).getTextContent(), productElement.getElementsByTagName("quantity").item(0).getTextContent(), null, productElement.getElementsByTagName("image_link").getLength() > 0 ? productElement.getElementsByTagName("image_link").item(0).getTextContent() : "", productElement.getElementsByTagName("price").item(0).getTextContent(), productElement.getElementsByTagName("id_product_attribute").item(0).getTextContent(), null, null);
                    // Only the exact text "1" marks the product as selected; any other value
                    // leaves the default.
                    if (productElement.getElementsByTagName("display_addtocart").item(0).getTextContent().equals("1")) {
                        product.setSelected(true);
                    }
                    NodeList reviewNode = productElement.getElementsByTagName("review");
                    if (reviewNode.getLength() > 0)
                        product.setRating(((Element) reviewNode.item(0)).getElementsByTagName("avg_rating").item(0).getTextContent());
                    // Discount data is read only when old_price exists: reduction_amount goes to
                    // setSelectQuant and old_price to setUnitPrice.
                    if (productElement.getElementsByTagName("old_price").getLength() > 0) {
                        if (productElement.getElementsByTagName("reduction_amount").getLength() > 0) {
                            product.setSelectQuant(productElement.getElementsByTagName("reduction_amount").item(0).getTextContent());
                        }
                        product.setUnitPrice(productElement.getElementsByTagName("old_price").item(0).getTextContent());
                    }
                    products.add(product);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return products;
    }

    /**
     * Runs only for the first page of a response, after the sort and after the initial load, and
     * builds a new adapter each time, replacing any products already shown.
     */
    public void populateSellerPage(Document document) {
        try {
            NodeList wishListItem = document.getElementsByTagName("module_blockwishlist");
            Boolean isWishListEnable = false;
            if (wishListItem.getLength() > 0) {
                isWishListEnable = wishListItem.item(0).getTextContent().equals("1");
            }

            // A LinkedHashMap keeps the sort options in document order, keyed by display name with
            // the request value as the entry; a repeated display name keeps its first position but
            // takes the last value.
            LinkedHashMap<String, String> sortOrderMap = new LinkedHashMap<>();

            NodeList sortByNode = document.getElementsByTagName("sort_by");
            for (int i = 0; i < sortByNode.getLength(); i++) {
                Element sortByElement = (Element) sortByNode.item(i);
                NodeList sortDataNode = sortByElement.getElementsByTagName("sort_data");
                for (int j = 0; j < sortDataNode.getLength(); j++) {
                    Element sortDataElement = (Element) sortDataNode.item(j);
                    sortOrderMap.put(sortDataElement.getElementsByTagName("display_name").item(0).getTextContent(), sortDataElement.getElementsByTagName("value").item(0).getTextContent());
                }
            }
            // The binding's refreshing and owner flags come from whether display_seller_details
            // and can_contact_seller equal "1".
            binding.setRefreshing(getDocumentTagValue(document, "display_seller_details").equals("1"));
            binding.setOwner(getDocumentTagValue(document, "can_contact_seller").equals("1"));
            SellerInfo sellerInfo = parseSeller(document);
            binding.setSellerInfo(sellerInfo);
            productAdapter = new ProductAdapter(this, parseProducts(document), isWishListEnable);
            binding.productsRecyclerView.setAdapter(productAdapter);
            binding.productsRecyclerView.setNestedScrollingEnabled(false);

            if (productAdapter.getItemCount() > 0) {
                binding.productLabel.setVisibility(View.VISIBLE);
                binding.floatingActionButton.setVisibility(View.VISIBLE);

            } else {
                binding.productLabel.setVisibility(View.GONE);
                binding.floatingActionButton.setVisibility(View.GONE);
            }
            // Listeners are cleared first because this method runs again after each sort, and
            // otherwise every run would add another listener and fire duplicate page loads.
            binding.productsRecyclerView.clearOnScrollListeners();
            binding.productsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // GridLayoutManager is a subclass of LinearLayoutManager, so the list branch's
                    // cast works for either; in the grid branch, a plain LinearLayoutManager set
                    // by onCreate makes the cast throw, and the catch reads the position as a list
                    // instead.
                    int lastCompletelyItem = -1;
                    if (PreferenceHelper.isGridView(SellerCollectionActivity.this)) {
                        try {
                            lastCompletelyItem = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                        } catch (Exception e) {
                            lastCompletelyItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                        }
                    } else {
                        try {
                            lastCompletelyItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                        } catch (Exception e) {
                            lastCompletelyItem = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                        }
                    }

                    // The toast shows the 1-based position of the last visible item against the
                    // total; for example, index 19 with 57 products reads as 20 of 57.
                    if (toast != null) {
                        toast.setText((lastCompletelyItem + 1) + " " + getResources().getString(R.string.of_toast_for_no_of_item) + " " + totalProducts);
                    } else {
                        toast = Toast.makeText(SellerCollectionActivity.this, (lastCompletelyItem + 1) + " " + getResources().getString(R.string.of_toast_for_no_of_item) + " " + totalProducts, Toast.LENGTH_SHORT);
                    }
                    // Shown only when scrolling down by more than 5 pixels, so small or upward
                    // moves update the text without showing it.
                    if (dy > 5)
                        toast.show();
                    // Loads the next page once the last received product is visible and more
                    // exist. For example, with 20 shown of 57, reaching index 19 requests page 2;
                    // after it brings the count to 40, reaching index 39 requests page 3.
                    if (lastCompletelyItem == shownProducts - 1 && shownProducts < totalProducts && !loadingMore && (totalProducts > productAdapter.getItemCount())) {
                        binding.loadMoreProgressBar.setVisibility(View.VISIBLE);
                        loadingMore = true;
                        pageNumber++;
                        fetchProducts();
                    }
                }
            });

            binding.setPresenter(new SellerPresenter(this, sortOrderMap, sellerInfo));
            binding.mainLayout.setVisibility(View.VISIBLE);
            binding.loadMoreProgressBar.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the sort parameters and restarts from page 1; the progress dialog stays up until a
     * response parses into a document.
     */
    public void applySort(String url) {
        sortUrl = url;
        sortApplied = true;
        progressDialog = ProgressDialog.show(SellerCollectionActivity.this, getString(R.string.please_wait), getResources().getString(R.string.processing_request_response), true);
        progressDialog.setCanceledOnTouchOutside(false);
        pageNumber = 1;
        fetchProducts();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout manager is chosen once here from the grid preference; the product_grids
        // resource sets the column count.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_seller_collection);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);

        LinearLayoutManager layoutManager;
        if (PreferenceHelper.isGridView(this)) {
            int count = getResources().getInteger(R.integer.product_grids);
            layoutManager = new GridLayoutManager(this, count);
        } else {
            layoutManager = new LinearLayoutManager(this);
        }
        binding.productsRecyclerView.setLayoutManager(layoutManager);
        // The first request goes out as soon as the layout is ready.
        fetchProducts();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button acts like the back button; any other item falls through to the
        // base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the options menu on each resume so it reflects any state that changed while the
        // activity was away.
        invalidateOptionsMenu();
    }

    /**
     * Does nothing when the intent has no extras. The seller id and shop name are read again from
     * the intent on every call, so later pages reuse the same seller.
     */
    public void fetchProducts() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int sellerId = bundle.getInt(IntentKeys.sellerId);
            if (bundle.containsKey(ExtraKeys.shopNameKey)) {
                // The title uses the shop name extra when one is given; otherwise, if the seller
                // is the signed-in seller, it uses that user's full name, and in any other case it
                // is left unchanged.
                setActionBarTitle((getSupportActionBar()), bundle.getString(ExtraKeys.shopNameKey));
                shopName = bundle.getString(ExtraKeys.shopNameKey);
                String logMessage = "connect: "+shopName;
            } else if (sellerId == PreferenceHelper.getSellerId(this)) {
                setActionBarTitle((getSupportActionBar()), PreferenceHelper.getFullName(this));
            }
            HashMap<String, String> urlParams = new HashMap<>();
            // The stored sort string plus "&" goes in as a key with an empty value, so how it
            // reaches the request depends on how ApiRequest builds its URL.
            if (sortApplied)
                urlParams.put(sortUrl + "&", "");
            urlParams.put("pagenumber", String.valueOf(pageNumber));
            urlParams.put("id_seller", String.valueOf(sellerId));
            urlParams.put("width", String.valueOf(getScreenWidth()));

            ApiRequest apiRequest = new ApiRequest(this, SellerCollectionActivity.class.getName());
            apiRequest.setUrl(SellerEndpoints.sellerCollectionPath);
            apiRequest.setParams(urlParams);
            // The listener reads pageNumber when the response arrives, so it relies on only one
            // request being in flight, which loadingMore enforces for later pages.
            apiRequest.setListener(response -> {
                Document document = parseDocument(response);
                if (document != null) {
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    // Only the first page sets the shown and total counts; an empty tag leaves the
                    // previous value in place.
                    if (pageNumber == 1) {
                        String showingProducts = getDocumentTagValue(document, "showingproducts");
                        if (!showingProducts.equals(""))
                            shownProducts = Integer.parseInt(showingProducts);
                        String totalProductsVal = getDocumentTagValue(document, "totalproducts");
                        if (!totalProductsVal.equals(""))
                            totalProducts = Integer.parseInt(totalProductsVal);
                        // A first page with no products shows the empty state by setting loading
                        // to true and hiding the main layout and spinner.
                        if (shownProducts == 0) {
                            binding.setLoading(true);
                            binding.mainLayout.setVisibility(View.GONE);
                            binding.progressBar.setVisibility(View.GONE);
                        } else {
                            binding.setLoading(false);
                            populateSellerPage(document);
                        }
                    } else {
                        binding.loadMoreProgressBar.setVisibility(View.GONE);
                        String productsCount = getDocumentTagValue(document, "showingproducts");
                        // An empty count adds nothing. Example: 20 shown plus 20 more gives 40 of
                        // 57.
                        if (!productsCount.equals(""))
                            shownProducts = shownProducts + Integer.parseInt(productsCount);
                        // New products are appended to the adapter built for page 1, and
                        // loadingMore is cleared only after they are added, which lets the next
                        // scroll request the page after.
                        productAdapter.addProducts(parseProducts(document));
                        productAdapter.notifyDataSetChanged();
                        loadingMore = false;
                    }
                } else if (pageNumber > 1) {
                    // When a later page fails to parse, the counter goes back one page so the next
                    // scroll to the end asks for the same page again.
                    binding.loadMoreProgressBar.setVisibility(View.GONE);
                    pageNumber--;
                    loadingMore = false;
                }
            });
            apiRequest.execute();
        }
    }

    /**
     * Returns null until a sort has been applied.
     */
    public String getSortUrl() {
        return sortUrl;
    }
}
