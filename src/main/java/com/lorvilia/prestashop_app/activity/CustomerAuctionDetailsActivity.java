/*
 * Shows a paged list of the signed-in customer's auction bids, fetched as XML from the customer
 * bidding endpoint. onCreate sets the title and asks for page 1. The response callback in loadBids
 * either shows an empty state, builds the list through showBids, or appends a later page. The
 * scroll listener added in showBids requests the next page, sharing the page, loading, showingBids
 * and totalBids fields with that callback so that only one page request runs at a time.
 */
package com.lorvilia.prestashop_app.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutIds;
import app.databinding.StringIds;
import app.databinding.ViewIds;
import app.adapter.TextColorAdapter;
import app.databinding2.RecyclerListBinding;
import app.endpoint.ApiEndpoints;
import app.key.IntentKeys;
import app.base.BaseActivity;
import app.request.ApiRequest;

import com.lorvilia.prestashop_app.model.auction.Attributes;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CustomerAuctionDetailsActivity extends BaseActivity {
    RecyclerListBinding binding;
    /**
     * showingBids counts bids loaded so far, summed over pages, and totalBids is the server's
     * total; page is the 1-based number of the page loadBids requests next.
     */
    private int showingBids, totalBids, page = 1;
    /**
     * Set before a later page is requested and cleared when it arrives, so further scrolling
     * cannot start a second request in the meantime.
     */
    private boolean loading = false;
    TextColorAdapter adapter;
    List<Attributes> bids;
    ProgressDialog progressDialog;
    /**
     * Kept so repeated scroll events update one toast's text instead of creating a new toast each
     * time.
     */
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_customer_auction_details);

        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Without extras the title is not set here; with extras but no header key, the app
            // name is used.
            String title = extras.getString(IntentKeys.activityHeader, getResources().getString(StringIds.app_name));
            setActionBarTitle(getSupportActionBar(), title);
        }
        // Always starts at page 1, which takes the first-load branch of the callback.
        loadBids();
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (android.R.id.home == id) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadBids() {
        String url = ApiEndpoints.customerBiddingDashboard;
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // Guests send only the page number; the customer id is added just when logged in.
        if (PreferenceHelper.isLoggedIn(this))
            params.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(this)));

        ApiRequest mApiRequest = new ApiRequest(this, CustomerAuctionDetailsActivity.class.getName());
        mApiRequest.setMethod(ApiRequest.METHOD_GET);
        mApiRequest.setUrl(url);
        mApiRequest.setParams(params);
        mApiRequest.setListener((response) -> {
            Document doc = parseDocument(response);
            // When parseDocument returns null the callback does nothing, leaving the views and
            // flags as they were.
            if (doc != null) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // page is still 1 only for the first response, because the scroll listener
                // increments it before every later request.
                if (page == 1) {
                    String bids2 = getDocumentTagValue(doc, "showingbids");
                    if (!bids2.equals("")) {
                        showingBids = Integer.parseInt(bids2);
                    }
                    bids2 = getDocumentTagValue(doc, "totalbids");
                    if (!bids2.equals("")) {
                        totalBids = Integer.parseInt(bids2);
                    }
                    // An empty string keeps the previous value, so with no showingbids tag
                    // showingBids stays 0 and this empty-state branch runs, which never creates
                    // the adapter.
                    if (showingBids == 0) {
                        binding.setLoading(true);
                        binding.progressBar.setVisibility(View.GONE);
                    } else {
                        binding.setLoading(false);
                        showBids(doc);
                    }
                } else {
                    binding.pageProgressBar.setVisibility(View.GONE);
                    // Counts add up across pages; for example, 10 then 10 then 5 gives 25, and
                    // once that equals a totalBids of 25 the scroll listener stops requesting.
                    String bids2 = getDocumentTagValue(doc, "showingbids");
                    if (!bids2.equals("")) {
                        showingBids += Integer.parseInt(bids2);
                    }
                    // Later pages are appended to the list the adapter shows.
                    bids.addAll(parseBids(doc));
                    adapter.notifyDataSetChanged();
                    loading = false;
                }
            }
        });
        mApiRequest.execute();
    }


    /**
     * Collects every bid element under every all_bids element into Attributes, mapped as the
     * comment below describes.
     */
    List<Attributes> parseBids(Document doc) {
        List<Attributes> bids = new ArrayList<>();
        // Any exception ends parsing quietly, and the bids built before it are still returned.
        try {
            NodeList node = doc.getElementsByTagName("all_bids");
            for (int k = 0; k < node.getLength(); k++) {
                Element e = (Element) node.item(k);
                NodeList node1 = e.getElementsByTagName("bid");
                for (int i = 0; i < node1.getLength(); i++) {
                    Element e1 = (Element) node1.item(i);
                    // The bid row binding reads these attribute names: color auction id, size
                    // product name, material starting price (read by getWeight), brand current
                    // bid, model my last bid, style automatic bid, weight my bid status (read by
                    // getMaterial), width auction status, depth winning bid, height and length the
                    // two status colours. The product id is not kept.
                    Attributes bid = new Attributes();
                    // Each tag is optional; a missing one leaves that attribute unset.
                    // getElementsByTagName searches all descendants, and item(0) takes the first
                    // match in document order.
                    if (e1.getElementsByTagName("id_auction").getLength() > 0) {
                        bid.setColor(e1.getElementsByTagName("id_auction").item(0).getTextContent());
                    }
                    if (e1.getElementsByTagName("id_product").getLength() > 0) {
                        bid.setFinish(e1.getElementsByTagName("id_product").item(0).getTextContent());
                    }
                    if (e1.getElementsByTagName("product_name").getLength() > 0) {
                        bid.setSize(e1.getElementsByTagName("product_name").item(0).getTextContent());
                    }
                    if (e1.getElementsByTagName("starting_price").getLength() > 0) {
                        bid.setMaterial(e1.getElementsByTagName("starting_price").item(0).getTextContent());
                    }
                    if (e1.getElementsByTagName("current_highest_bid").getLength() > 0) {
                        bid.setBrand(e1.getElementsByTagName("current_highest_bid").item(0).getTextContent());
                    }
                    if (e1.getElementsByTagName("my_last_bid").getLength() > 0) {
                        bid.setModel(e1.getElementsByTagName("my_last_bid").item(0).getTextContent());
                    }
                    if (e1.getElementsByTagName("automatic_bid_price").getLength() > 0) {
                        bid.setStyle(e1.getElementsByTagName("automatic_bid_price").item(0).getTextContent());
                    }
                    if (e1.getElementsByTagName("my_bid_status").getLength() > 0) {
                        bid.setWeight(e1.getElementsByTagName("my_bid_status").item(0).getTextContent());
                    }
                    if (e1.getElementsByTagName("my_bid_status_color").getLength() > 0) {
                        bid.setHeight(e1.getElementsByTagName("my_bid_status_color").item(0).getTextContent());
                    }
                    if (e1.getElementsByTagName("auction_status").getLength() > 0) {
                        bid.setWidth(e1.getElementsByTagName("auction_status").item(0).getTextContent());
                    }
                    if (e1.getElementsByTagName("auction_status_color").getLength() > 0) {
                        bid.setLength(e1.getElementsByTagName("auction_status_color").item(0).getTextContent());
                    }
                    if (e1.getElementsByTagName("winner_bid_price").getLength() > 0) {
                        bid.setDepth(e1.getElementsByTagName("winner_bid_price").item(0).getTextContent());
                    }
                    bids.add(bid);
                }
            }
        } catch (Exception ignored) {
        }
        String bidCount = "" + bids.size();
        return bids;
    }

    /**
     * Runs only from the first-page response, so the list, adapter and scroll listener are set up
     * once. The later-page branch is reached only through this listener, so bids and adapter are
     * already assigned there.
     */
    public void showBids(Document doc) {
        try {
            bids = parseBids(doc);
            adapter = new TextColorAdapter(this, bids);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(adapter);
            // Fires on every scroll step; it updates the position toast and may trigger the next
            // page load.
            binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int currentVisiblePosition;
                    // The manager installed above is a LinearLayoutManager, so the
                    // GridLayoutManager cast throws ClassCastException and the catch uses the
                    // linear cast. Because GridLayoutManager extends LinearLayoutManager, the
                    // linear cast works for either manager.
                    if (PreferenceHelper.isGridView(CustomerAuctionDetailsActivity.this)) {
                        try {
                            currentVisiblePosition = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                        } catch (Exception e) {
                            currentVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                        }
                    } else {
                        try {
                            currentVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                        } catch (Exception e) {
                            currentVisiblePosition = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                        }
                    }
                    // Text is the 1-based position, the of string and the total; for example,
                    // index 9 with 25 bids gives 10, the of string, then 25.
                    if (toast != null)
                        toast.setText((currentVisiblePosition + 1) + " " + getResources().getString(StringIds.of_toast_for_no_of_item) + " " + totalBids);
                    else
                        toast = Toast.makeText(CustomerAuctionDetailsActivity.this, (currentVisiblePosition + 1) + " " + getResources().getString(StringIds.of_toast_for_no_of_item) + " " + totalBids, Toast.LENGTH_SHORT);

                    // Shown only when scrolling down by more than 5 pixels, so small or upward
                    // scrolls only update the text.
                    if (dy > 5)
                        toast.show();
                    // Request the next page once the last loaded bid is reached
                    if (currentVisiblePosition == showingBids - 1 && showingBids < totalBids) {
                        // page is incremented before loadBids because loadBids reads it when
                        // building the params. With showingBids 10, this runs when index 9 becomes
                        // the last visible item.
                        if (!loading) {
                            binding.pageProgressBar.setVisibility(View.VISIBLE);
                            loading = true;
                            page = page + 1;
                            loadBids();
                        }
                    }
                }
            });

            // The list container and both progress bars are set only if setup did not throw,
            // because the catch below swallows any exception.
            binding.container.setVisibility(View.VISIBLE);
            binding.pageProgressBar.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }
}
