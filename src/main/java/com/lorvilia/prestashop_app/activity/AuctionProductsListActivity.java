/*
 * Shows a list of auctioned products. onCreate sets up the data-bound layout, picks a grid or a
 * single list from a stored preference, then calls loadAuctions. loadAuctions sends a GET request,
 * and its listener parses the XML reply and passes the document to showAuctions. showAuctions
 * reads a wishlist flag, builds products through parseAuctions and attaches them to the recycler
 * view. binding2 must be set in onCreate before loadAuctions runs, because the listener writes
 * through it.
 */
package com.lorvilia.prestashop_app.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.databinding.IntegerIds;
import app.databinding.LayoutIds;
import app.databinding.StringIds;
import app.databinding.ViewIds;
import app.adapter.ProductTimerAdapter;
import app.endpoint.ApiEndpoints;
import app.databinding2.RecyclerBinding;
import app.base.BaseActivity;
import app.request.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class AuctionProductsListActivity extends BaseActivity {
    /**
     * Set once in onCreate and used by the request listener, so it is null before then.
     */
    RecyclerBinding binding2;

    /**
     * Reads every auction element inside each auctions element. An auction without id_product is
     * skipped, and image_link falls back to an empty string. product_name, highest_bid and
     * time_left are read without a check, so if one is missing the loop stops and the products
     * collected so far are returned. For example, with three auctions where the second lacks
     * highest_bid, the list holds only the first.
     */
    List<Product> parseAuctions(Document document) {
        ArrayList<Product> arrayList = new ArrayList<>();
        try {
            NodeList elementsByTagName = document.getElementsByTagName("auctions");
            for (int i = 0; i < elementsByTagName.getLength(); i++) {
                NodeList elementsByTagName2 = ((Element) elementsByTagName.item(i)).getElementsByTagName("auction");
                for (int j = 0; j < elementsByTagName2.getLength(); j++) {
                    Element element = (Element) elementsByTagName2.item(j);
                    if (element.getElementsByTagName("id_product").getLength() > 0) {
                        arrayList.add(new Product(element.getElementsByTagName("id_product").item(0).getTextContent(), element.getElementsByTagName("product_name").item(0).getTextContent(), element.getElementsByTagName("image_link").getLength() > 0 ? element.getElementsByTagName("image_link").item(0).getTextContent() : "", element.getElementsByTagName("highest_bid").item(0).getTextContent(), element.getElementsByTagName("time_left").item(0).getTextContent(), null));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    public void showAuctions(Document document) {
        try {
            // The wishlist flag is true only when the text of the first module_blockwishlist
            // element is exactly "1". It stays false when the tag is absent.
            NodeList elementsByTagName = document.getElementsByTagName("module_blockwishlist");
            boolean wishlistEnabled = false;
            if (elementsByTagName.getLength() > 0) {
                wishlistEnabled = elementsByTagName.item(0).getTextContent().equals("1");
            }
            ProductTimerAdapter productTimerAdapter = new ProductTimerAdapter(this, parseAuctions(document), wishlistEnabled);
            // The content is shown and the spinner hidden only after the adapter is attached. If
            // an exception is thrown earlier, the catch leaves the progress bar visible.
            this.binding2.recyclerView.setAdapter(productTimerAdapter);
            this.binding2.contentLayout.setVisibility(View.VISIBLE);
            this.binding2.progressBar.setVisibility(View.GONE);
            String adapterInfo = "" + productTimerAdapter.getDebugInfo();
            if (parseAuctions(document) == null || parseAuctions(document).isEmpty()) {
                this.binding2.setLoading(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LinearLayoutManager linearLayoutManager;
        this.binding2 = (RecyclerBinding) DataBindingUtil.setContentView(this, LayoutIds.activity_auction_products_list);
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        setActionBarTitle(getSupportActionBar(), getResources().getString(StringIds.auction_products));
        // In grid mode the product_grids integer resource gives the column count. Otherwise there
        // is one vertical column.
        if (PreferenceHelper.isGridView(this)) {
            linearLayoutManager = new GridLayoutManager(this, getResources().getInteger(IntegerIds.product_grids));
        } else {
            linearLayoutManager = new LinearLayoutManager(this);
        }
        this.binding2.recyclerView.setLayoutManager(linearLayoutManager);
        loadAuctions();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow behaves like the back button.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void loadAuctions() {
        String url = ApiEndpoints.allAuctionedProductDetails;
        HashMap<String, String> hashMap = new HashMap<>();
        // width carries the screen width. id_customer is added only for a logged-in user.
        hashMap.put("width", String.valueOf(getScreenWidth()));
        if (PreferenceHelper.isLoggedIn(this)) {
            hashMap.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(this)));
        }
        ApiRequest apiRequest = new ApiRequest(this, AuctionProductsListActivity.class.getName());
        apiRequest.setMethod(ApiRequest.METHOD_GET);
        apiRequest.setUrl(url);
        apiRequest.setParams(hashMap);
        apiRequest.setListener(response -> {
            Document parseDocument = parseDocument(response);
            // A reply that does not parse into a document is ignored, and the loading state is
            // left as it was.
            if (parseDocument != null) {
                this.binding2.setLoading(false);
                showAuctions(parseDocument);
            }
        });
        apiRequest.execute();
    }
}
