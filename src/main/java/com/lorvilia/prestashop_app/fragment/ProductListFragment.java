/*
 * Shows a paged list of products for a category, for a search (when the category link is "-1"), or
 * for a product block named in the arguments, fetching each page through ApiRequest and parsing
 * the XML reply. loadProducts builds the request from the current page, sort and filter state. Its
 * listener reads the showing and total counts and, for page 1, hands the document to bindResults,
 * which builds the adapter, sort options, filter XML and scroll listener. Later pages are appended
 * to the existing adapter. filterBy, sortBy and clearFilters reset to page 1 and reload behind a
 * modal progress dialog.
 */
package com.lorvilia.prestashop_app.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvilia.prestashop_app.activity.CatalogActivity;
import com.lorvilia.prestashop_app.model.auction.Details;
import com.lorvilia.prestashop_app.model.Category;
import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.databinding.Flags;
import lib.store.app.IntegerIds;
import app.databinding.StringIds;
import app.adapter.CategoryFilterAdapter;
import app.adapter.ProductAdapter;
import app.databinding2.CatalogFragmentBinding;
import app.endpoint.ApiEndpoints;
import app.key.IntentKeys;
import app.presenter.CatalogHandler;
import app.request.ApiRequest;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ProductListFragment extends BaseFragment {

    /**
     * Key under which newInstance stores the Category and loadProducts reads it back from the
     * arguments.
     */
    private static String CATEGORY_KEY = "category";
    public CatalogFragmentBinding binding;
    public ProductAdapter productAdapter;
    Context context;
    /**
     * Maps display name to sort value and is rebuilt on every bindResults. Insertion order keeps
     * the server's order; a repeated display name overwrites the value but keeps its first
     * position.
     */
    LinkedHashMap<String, String> sortOptions;
    /**
     * Once set, sortApplied stays true for the fragment's life; filtersApplied is cleared only by
     * clearFilters.
     */
    Boolean sortApplied = false, filtersApplied = false;
    /**
     * Serialized navigation_details from the last page-one response that carried filters. A later
     * response without filters leaves the previous string in place.
     */
    private String filtersXml;
    String selectedFilters, sortKey;
    /**
     * page is 1-based. shownProducts is the running count of items loaded so far and totalProducts
     * the server total; the scroll listener compares the two to decide whether another page
     * exists.
     */
    private int page = 1, totalProducts, shownProducts;
    /**
     * Guards the scroll trigger so only one next-page request is in flight at a time.
     */
    private boolean loading = false;
    /**
     * Kept so bindResults can remove the old listener before adding a new one; otherwise every
     * page-one reload would stack another listener and fire duplicate loads.
     */
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * One Toast is reused so fast scrolling updates its text instead of queueing many toasts.
     */
    private Toast toast;
    /**
     * Shown by filterBy, sortBy and clearFilters and dismissed by the response listener; the first
     * load shows none.
     */
    ProgressDialog progressDialog;

    /**
     * category may be null, in which case blockId and blockType choose the more-products request
     * instead; with a null blockType as well, loadProducts sends nothing.
     */
    public static ProductListFragment newInstance(Category category, String blockId, String blockType) {
        Bundle args = new Bundle();
        args.putSerializable(CATEGORY_KEY, category);
        args.putString(IntentKeys.blockId, blockId);
        args.putString(IntentKeys.blockType, blockType);

        ProductListFragment fragment = new ProductListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding is kept because loadProducts and the response and scroll listeners update
        // these views long after creation.
        binding = CatalogFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        RecyclerView.LayoutManager manager;
        // The layout is chosen once per view creation from the stored preference, with the grid
        // column count taken from an integer resource.
        if (PreferenceHelper.isGridView(context))
            manager = new GridLayoutManager(context, getResources().getInteger(IntegerIds.product_grids));
        else
            manager = new LinearLayoutManager(context);
        binding.productList.setLayoutManager(manager);

        // The initial request uses page 1, so the listener takes the bindResults path.
        loadProducts();
    }

    /**
     * Builds the list from a page-one response. It reads the wishlist flag, filter XML and sort
     * options, replaces the adapter, reinstalls the scroll listener and sets the handler. Any
     * exception is printed and the remaining steps are skipped.
     */
    public void bindResults(Document document) {
        try {
            boolean showWishButton = false;
            // The wish button is shown only when the first module_blockwishlist text is exactly
            // "1"; a missing tag leaves it off.
            NodeList moduleWishlistNode = document.getElementsByTagName("module_blockwishlist");
            if (moduleWishlistNode.getLength() > 0) {
                showWishButton = moduleWishlistNode.item(0).getTextContent().equals("1");
            }

            NodeList navDetailsNodes = document.getElementsByTagName("navigation_details");
            if (navDetailsNodes.getLength() > 0) {
                Node filterNode = navDetailsNodes.item(0);
                Element filterElement = (Element) filterNode;
                // The whole navigation_details element is serialized, not just its filters child,
                // and only when at least one filters element exists inside it.
                if (filterElement.getElementsByTagName("filters").getLength() > 0) {
                    StringWriter stringWriter = new StringWriter();
                    try {
                        Transformer transformer = TransformerFactory.newInstance().newTransformer();
                        transformer.transform(new DOMSource(navDetailsNodes.item(0)), new StreamResult(stringWriter));
                        filtersXml = stringWriter.toString();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            sortOptions = new LinkedHashMap<>();
            NodeList sortByNode = document.getElementsByTagName("sort_by");
            // Every sort_data under every sort_by is read. Each one needs both display_name and
            // value; a missing one throws, and the outer catch skips the rest of bindResults,
            // leaving the old adapter in place.
            for (int i = 0; i < sortByNode.getLength(); i++) {
                Node sortNode = sortByNode.item(i);
                Element sortElement = (Element) sortNode;
                NodeList sortDataList = sortElement.getElementsByTagName("sort_data");
                for (int j = 0; j < sortDataList.getLength(); j++) {
                    Element data = (Element) sortDataList.item(j);
                    sortOptions.put(data.getElementsByTagName("display_name").item(0).getTextContent(),
                            data.getElementsByTagName("value").item(0).getTextContent());
                }
            }

            // A new adapter replaces the old list, so a reload after sorting or filtering shows
            // only the new results.
            productAdapter = new ProductAdapter(context, parseProducts(document), showWishButton);
            binding.productList.setAdapter(productAdapter);
            if (scrollListener != null)
                binding.productList.removeOnScrollListener(scrollListener);
            binding.productList.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // lastVisible is the adapter index of the last item on screen, used both for
                    // the toast and for the next-page trigger.
                    int lastVisible;
                    if (PreferenceHelper.isGridView(context)) {
                        try {
                            lastVisible = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                        } catch (Exception e) {
                            lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                        }
                    } else {
                        try {
                            lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                        } catch (Exception e) {
                            lastVisible = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                        }
                    }

                    // The toast shows a 1-based position. For example, lastVisible 9 with
                    // totalProducts 45 reads "10", the of-string, then "45".
                    if (toast != null)
                        toast.setText(lastVisible + 1 + " " + getResources().getString(StringIds.of_toast_for_no_of_item) + " " + totalProducts);
                    else
                        toast = Toast.makeText(context, lastVisible + 1 + " " + getResources().getString(StringIds.of_toast_for_no_of_item) + " " + totalProducts, Toast.LENGTH_SHORT);
                    // The toast appears only while scrolling down by more than 5 pixels, so small
                    // or upward scrolls update its text silently.
                    if (dy > 5)
                        toast.show();

                    // Example: with 20 shown and 45 total, reaching index 19 requests page 2. Once
                    // shownProducts reaches totalProducts, no further requests are made.
                    if (lastVisible == shownProducts - 1 && shownProducts < totalProducts && !loading) {
                        binding.loadingView.setVisibility(View.VISIBLE);
                        // Set before the request so later scroll callbacks cannot start a second
                        // request for the same page. It is cleared when a response parses.
                        loading = true;
                        page++;
                        loadProducts();
                    }
                }
            });
            // The handler is built after sortOptions and filtersXml are set above, so it gets the
            // values from this response.
            binding.setHandler(new CatalogHandler(context, this, sortOptions, filtersXml));
            // The empty layout is made visible and both loading indicators are hidden once results
            // are bound.
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.loadingView.setVisibility(View.GONE);
            binding.progressView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any sort already applied is kept and sent along with the new filters.
     */
    public void filterBy(String filters) {
        selectedFilters = filters;
        filtersApplied = true;
        page = 1;
        progressDialog = ProgressDialog.show(context, context.getString(StringIds.please_wait),
                getResources().getString(StringIds.processing_request_response), true);
        progressDialog.setCanceledOnTouchOutside(false);
        loadProducts();
    }

    /**
     * Filters already applied stay in place and are sent with the new sort.
     */
    public void sortBy(String value) {
        sortKey = value;
        sortApplied = true;
        progressDialog = ProgressDialog.show(context, context.getString(StringIds.please_wait),
                getResources().getString(StringIds.processing_request_response), true);
        progressDialog.setCanceledOnTouchOutside(false);
        page = 1;
        loadProducts();
    }

    /**
     * Sends the request for the current page. Without arguments it does nothing. The category
     * branch and the block branch each install their own response listener, and both execute
     * below.
     */
    public void loadProducts() {
        if (getArguments() != null) {
            Category category = (Category) getArguments().getSerializable(CATEGORY_KEY);
            String endpoint;
            ApiRequest apiRequest;
            HashMap<String, String> netParams = new HashMap<>();
            if (category != null) {
                // The subcategory strip is shown only when Flags.FALSE_VALUE is true and the
                // category is selected; otherwise it is hidden.
                if (Flags.FALSE_VALUE && category.getSelected()) {
                    binding.subcategoryList.setAdapter(new CategoryFilterAdapter(context, category.getChildren()));
                    binding.subcategoryList.setNestedScrollingEnabled(false);
                    binding.horizontalScroll.setVisibility(View.VISIBLE);
                } else
                    binding.horizontalScroll.setVisibility(View.GONE);

                // A link of "-1" marks a search. The category name is sent as the key and the page
                // as pagenumber, whereas category pages send id_category and p.
                if (category.getLink() != null && category.getLink().equals("-1")) {
                    endpoint = ApiEndpoints.searchDetails;
                    netParams.put("key", category.getName());
                    netParams.put("pagenumber", String.valueOf(page));
                } else {
                    endpoint = ApiEndpoints.categoryPage;
                    netParams.put("id_category", category.getLink());
                    netParams.put("p", String.valueOf(page));
                }
                // context is cast to CatalogActivity, so hosting this fragment in any other
                // activity throws a ClassCastException here.
                netParams.put("width", String.valueOf(getScreenWidth((CatalogActivity) context)));

                // The customer id is added only when the user is logged in.
                if (PreferenceHelper.isLoggedIn(context))
                    netParams.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(context)));

                // the sort value is sent as a raw query fragment
                if (sortApplied)
                    netParams.put(sortKey + "&", "");

                // selectedFilters is sent only while filtersApplied is true, so clearFilters stops
                // it from being sent without erasing it.
                if (filtersApplied)
                    netParams.put("selected_filters", selectedFilters);

                apiRequest = new ApiRequest(context, ProductListFragment.class.getName());
                apiRequest.setMethod(ApiRequest.METHOD_GET);
                apiRequest.setUrl(endpoint);
                apiRequest.setParams(netParams);
                apiRequest.setListener(response -> {
                    // A null document means the response could not be parsed.
                    Document document = parseXml(response);
                    // The dialog is dismissed on every response, whether or not it parses.
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    if (document != null) {
                        // Cleared only on a parsed response. After a parse failure on page 1,
                        // loading keeps its value.
                        loading = false;

                        if (page == 1) {
                            String shown = getTagValue(document, "showingproducts");
                            // An empty tag keeps the previous count, which may come from an
                            // earlier load.
                            if (!shown.equals(""))
                                shownProducts = Integer.parseInt(shown);
                            String total = getTagValue(document, "totalproducts");
                            if (!total.equals("")) {
                                totalProducts = Integer.parseInt(total);
                            }

                            // With no results and filters applied, the code falls through to
                            // bindResults, which rebuilds an empty list and the handler. Without
                            // filters, it hides the empty and progress views and returns before
                            // bindResults.
                            if (shownProducts == 0) {
                                if (filtersApplied)
                                    binding.setIsLoading(true);
                                else {
                                    binding.setIsLoading(true);
                                    binding.emptyLayout.setVisibility(View.GONE);
                                    binding.progressView.setVisibility(View.GONE);
                                    return;
                                }
                            } else
                                binding.setIsLoading(false);

                            bindResults(document);
                        } else {
                            // Later pages keep the adapter, scroll listener and handler from page
                            // one and only extend them.
                            binding.loadingView.setVisibility(View.GONE);
                            // Later pages add their count to the running total, so 20 then 20
                            // gives 40, which moves the load trigger to index 39. An empty
                            // showingproducts adds nothing.
                            String shown = getTagValue(document, "showingproducts");
                            if (!shown.equals(""))
                                shownProducts += Integer.parseInt(shown);
                            // The adapter is notified of the whole data set after appending.
                            productAdapter.addProducts(parseProducts(document));
                            productAdapter.notifyDataSetChanged();
                        }
                    } else if (page > 1) {
                        binding.loadingView.setVisibility(View.GONE);
                        page--;
                        loading = false;
                    }
                });
            } else {
                // Block lists have no category. The block type and id from the arguments choose
                // the request.
                String blockType = getArguments().getString(IntentKeys.blockType);
                String blockId = getArguments().getString(IntentKeys.blockId);
                if (blockType == null)
                    return;

                endpoint = ApiEndpoints.moreProduct;
                // DefaultSliders sends the block id as object. Other types send it as
                // id_product_block with object set to block_product.
                if (blockType.equals("DefaultSliders"))
                    netParams.put("object", blockId);
                else {
                    netParams.put("id_product_block", blockId);
                    netParams.put("object", "block_product");
                }
                netParams.put("p", String.valueOf(page));
                netParams.put("width", String.valueOf(getScreenWidth((CatalogActivity) context)));

                if (PreferenceHelper.isLoggedIn(context))
                    netParams.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(context)));

                apiRequest = new ApiRequest(context, ProductListFragment.class.getName());
                apiRequest.setMethod(ApiRequest.METHOD_GET);
                apiRequest.setUrl(endpoint);
                apiRequest.setParams(netParams);
                apiRequest.setListener(response -> {
                    Document document = parseXml(response);
                    if (progressDialog != null)
                        progressDialog.dismiss();
                    if (document != null) {
                        loading = false;

                        if (page == 1) {
                            String shown = getTagValue(document, "showingproducts");
                            if (!shown.equals(""))
                                shownProducts = Integer.parseInt(shown);
                            String total = getTagValue(document, "totalproducts");
                            if (!total.equals(""))
                                totalProducts = Integer.parseInt(total);

                            // Unlike the category branch, zero results here never reach
                            // bindResults, whatever the filter state.
                            if (shownProducts == 0) {
                                binding.setIsLoading(true);
                                binding.emptyLayout.setVisibility(View.GONE);
                                binding.progressView.setVisibility(View.GONE);
                            } else {
                                binding.setIsLoading(false);
                                bindResults(document);
                            }
                        } else {
                            binding.loadingView.setVisibility(View.GONE);
                            String shown = getTagValue(document, "showingproducts");
                            if (!shown.equals(""))
                                shownProducts += Integer.parseInt(shown);
                            productAdapter.addProducts(parseProducts(document));
                            productAdapter.notifyDataSetChanged();
                        }
                    } else if (page > 1) {
                        binding.loadingView.setVisibility(View.GONE);
                        page--;
                        loading = false;
                    }
                });
            }

            // One request is executed for whichever branch built it; the early return for a null
            // blockType skips this.
            apiRequest.execute();
        }
    }

    /**
     * Collects every product under every allproducts element. The tags id_product, name, quantity,
     * price, id_product_attribute and display_addtocart are read without checks, so a missing one
     * throws; the catch then returns only the products parsed before it. The other tags are read
     * only when present.
     */
    List<Product> parseProducts(Document document) {
        List<Product> products = new ArrayList<>();
        try {
            NodeList allProducts = document.getElementsByTagName("allproducts");

            for (int i = 0; i < allProducts.getLength(); i++) {
                NodeList productNode = ((Element) allProducts.item(i)).getElementsByTagName("product");

                for (int j = 0; j < productNode.getLength(); j++) {
                    Element productElement = (Element) productNode.item(j);

                    Product product = new Product(
                            productElement.getElementsByTagName("id_product").item(0).getTextContent(),
                            productElement.getElementsByTagName("name").item(0).getTextContent(),
                            productElement.getElementsByTagName("quantity").item(0).getTextContent(),
                            null,
                            productElement.getElementsByTagName("image_link").getLength() > 0 ?
                                    productElement.getElementsByTagName("image_link").item(0).getTextContent() : "",
                            productElement.getElementsByTagName("price").item(0).getTextContent(),
                            productElement.getElementsByTagName("id_product_attribute").item(0).getTextContent(),
                            null,
                            null
                    );

                    // Selected is set only when display_addtocart is exactly "1"; otherwise the
                    // constructor default stays.
                    if (productElement.getElementsByTagName("display_addtocart").item(0).getTextContent().equals("1"))
                        product.setSelected(true);

                    // The show_price text is passed to setImageUrl as it stands, after the
                    // constructor has already received image_link.
                    if (productElement.getElementsByTagName("show_price").getLength() > 0)
                        product.setImageUrl(productElement.getElementsByTagName("show_price").item(0).getTextContent());

                    if (productElement.getElementsByTagName("added_in_wishlist").getLength() > 0)
                        product.setChecked(productElement.getElementsByTagName("added_in_wishlist").item(0).
                                getTextContent().equals("1"));

                    // Only the first activity_product_review is read, and it must contain
                    // avg_rating.
                    NodeList activityProductReview = productElement.getElementsByTagName("activity_product_review");
                    if (activityProductReview.getLength() > 0) {
                        Element productReviewElement = (Element) activityProductReview.item(0);
                        product.setRating(productReviewElement.getElementsByTagName("avg_rating").item(0).getTextContent());
                    }

                    // reduction_amount is read only when old_price is also present, so a reduction
                    // without an old price is ignored.
                    if (productElement.getElementsByTagName("old_price").getLength() > 0) {
                        if (productElement.getElementsByTagName("reduction_amount").getLength() > 0)
                            product.setSelectQuant(productElement.getElementsByTagName("reduction_amount").item(0).getTextContent()); // discount price
                        product.setUnitPrice(productElement.getElementsByTagName("old_price").item(0).getTextContent()); // fill old price
                    }

                    // Bidding Details
                    NodeList allBiddingDetails = productElement.getElementsByTagName("bidding_details");
                    // Only the first bidding_details element is used. Each child tag that is
                    // present is copied through the matching Details setter; absent tags stay
                    // unset.
                    if (allBiddingDetails.getLength() > 0) {
                        Details details = new Details();
                        Element biddingDetail = (Element) allBiddingDetails.item(0);
                        if (biddingDetail.getElementsByTagName("heading").getLength() > 0)
                            details.setName(biddingDetail.getElementsByTagName("heading").item(0).getTextContent());
                        if (biddingDetail.getElementsByTagName("id_auction").getLength() > 0)
                            details.setPhone(biddingDetail.getElementsByTagName("id_auction").item(0).getTextContent());
                        if (biddingDetail.getElementsByTagName("time_left").getLength() > 0)
                            details.setEmail(biddingDetail.getElementsByTagName("time_left").item(0).getTextContent());
                        if (biddingDetail.getElementsByTagName("highest_bid").getLength() > 0)
                            details.setCity(biddingDetail.getElementsByTagName("highest_bid").item(0).getTextContent());
                        if (biddingDetail.getElementsByTagName("current_biddername").getLength() > 0)
                            details.setStreet(biddingDetail.getElementsByTagName("current_biddername").item(0).getTextContent());
                        if (biddingDetail.getElementsByTagName("starting_bid_price").getLength() > 0)
                            details.setZip(biddingDetail.getElementsByTagName("starting_bid_price").item(0).getTextContent());
                        if (biddingDetail.getElementsByTagName("next_minimum_bid_formatted").getLength() > 0)
                            details.setCountry(biddingDetail.getElementsByTagName("next_minimum_bid_formatted").item(0).getTextContent());
                        if (biddingDetail.getElementsByTagName("next_minimum_bid").getLength() > 0)
                            details.setState(biddingDetail.getElementsByTagName("next_minimum_bid").item(0).getTextContent());
                        if (biddingDetail.getElementsByTagName("automatic_bidding_enabled").getLength() > 0)
                            details.setWebsite(biddingDetail.getElementsByTagName("automatic_bidding_enabled").item(0).getTextContent());
                        if (biddingDetail.getElementsByTagName("bidding_allowed").getLength() > 0)
                            details.setFax(biddingDetail.getElementsByTagName("bidding_allowed").item(0).getTextContent());
                        if (biddingDetail.getElementsByTagName("display_addtocart").getLength() > 0)
                            details.setCompany(biddingDetail.getElementsByTagName("display_addtocart").item(0).getTextContent());
                        if (biddingDetail.getElementsByTagName("show_price").getLength() > 0)
                            details.setMobile(biddingDetail.getElementsByTagName("show_price").item(0).getTextContent());
                        product.setDetails(details);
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
     * Returns the last value passed to sortBy, or null before any sort.
     */
    public String getSortKey() {
        return sortKey;
    }

    /**
     * Filters stop being sent, but any applied sort stays. The list reloads from page 1.
     */
    public void clearFilters() {
        filtersApplied = false;
        page = 1;
        progressDialog = ProgressDialog.show(context, context.getString(StringIds.please_wait),
                getResources().getString(StringIds.processing_request_response), true);
        progressDialog.setCanceledOnTouchOutside(false);
        loadProducts();
    }

}
