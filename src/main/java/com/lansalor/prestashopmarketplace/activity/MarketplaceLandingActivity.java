/*
 * Lists the store's sellers, fetched as XML. loadSellers sends an ApiRequest tagged with this
 * class name. On a result it parses the body with parseDocument, then either reveals the noContent
 * view or fills the RecyclerView with SellerInfo items from parseSellers. onStop cancels requests
 * under that tag, and onRestart repeats the load only if the last one never delivered a result.
 */
package com.lansalor.prestashopmarketplace.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lansalor.prestashopmarketplace.api.SellerEndpoints;
import com.lansalor.prestashopmarketplace.adapter.SellerListAdapter;
import com.lansalor.prestashopmarketplace.model.SellerInfo;
import com.tenngah.android.R;

import app.base.BaseActivity;
import app.request.ApiRequest;
import app.request.StringListener;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MarketplaceLandingActivity extends BaseActivity {

    /**
     * True from the moment a request is sent until its onResult runs; it stays true when onStop
     * cancels the request first.
     */
    private boolean sellersPending;

    /**
     * Reads the first sellers element and every seller element beneath it, and
     * getElementsByTagName matches descendants at any depth. Each seller needs id_seller,
     * seller_name, shop_name, shop_img and id_customer. If one is missing, item(0) returns null
     * and the resulting exception ends the loop, so the list keeps only the sellers parsed before
     * it. With no sellers element the list is empty.
     */
    public List<SellerInfo> parseSellers(Document document) {
        List<SellerInfo> sellerList = new ArrayList<>();
        try {
            NodeList nodeList = document.getElementsByTagName("sellers");
            if (nodeList.getLength() > 0) {
                Element sellers = (Element) nodeList.item(0);
                NodeList sellerNodeList = sellers.getElementsByTagName("seller");
                for (int i = 0; i < sellerNodeList.getLength(); i++) {
                    Element seller = (Element) sellerNodeList.item(i);
                    SellerInfo sellerInfo = new SellerInfo(
                            seller.getElementsByTagName("id_seller").item(0).getTextContent(),
                            seller.getElementsByTagName("seller_name").item(0).getTextContent());
                    sellerInfo.setShopName(seller.getElementsByTagName("shop_name").item(0).getTextContent());
                    sellerInfo.setShopImage(seller.getElementsByTagName("shop_img").item(0).getTextContent());
                    sellerInfo.setSellerCustomerId(seller.getElementsByTagName("id_customer").item(0).getTextContent());
                    sellerList.add(sellerInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sellerList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_marketplace_landing_page);
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        loadSellers();

    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so getIntent returns the new intent; the list is then fetched
        // again.
        setIntent(intent);
        loadSellers();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels requests registered under this class name, the tag loadSellers passes in; a load
        // cancelled this way leaves sellersPending true for onRestart.
        ApiRequest.cancelRequests(this, MarketplaceLandingActivity.class.getName());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (sellersPending) {
            loadSellers();
        }
    }

    public void loadSellers() {
        // Set before sending so that a request cancelled in onStop is retried in onRestart.
        sellersPending = true;
        ApiRequest apiRequest = new ApiRequest(this, MarketplaceLandingActivity.class.getName());
        apiRequest.setUrl(SellerEndpoints.storeSellerPath);
        apiRequest.setListener(new StringListener() {
            @Override
            public void onResult(String data) {
                sellersPending = false;
                Document document = parseDocument(data);
                // If parseDocument gives null, nothing changes on screen and the progress bar
                // stays visible.
                if (document != null) {
                    // An empty sellers value shows the noContent view and leaves the list hidden;
                    // otherwise a new adapter replaces any earlier one.
                    if (getDocumentTagValue(document, "sellers").equals("")) {
                        findViewById(R.id.noContent).setVisibility(View.VISIBLE);
                    } else {
                        RecyclerView recyclerView = findViewById(R.id.recycler_view);
                        recyclerView.setLayoutManager(new LinearLayoutManager(MarketplaceLandingActivity.this));
                        recyclerView.setAdapter(new SellerListAdapter(MarketplaceLandingActivity.this, parseSellers(document)));
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    findViewById(R.id.progressBar).setVisibility(View.GONE);
                }
            }
        });
        apiRequest.execute();
    }
}
