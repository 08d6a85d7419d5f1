/*
 * Shows one merchandise return: its id arrives as the "id_order_return" extra, fetchReturnDetails
 * asks the server for that return's XML, and loadReturnDetails binds the header fields and then
 * hands the same document to renderReturnProducts for the product list. Requests are tagged with
 * this class name so onStop can cancel them, and onRestart refetches when the root view was never
 * made visible, meaning no answer arrived. Back and Up lead to HomeActivity when a calling
 * activity was named in the extras.
 */
package com.lorvilia.prestashop_app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvilia.prestashop_app.model.Article;
import com.lorvilia.prestashop_app.model.Product;

import app.databinding.LayoutIds;
import app.databinding.StringIds;
import app.databinding.ViewIds;
import app.adapter.SimpleProductAdapter;
import app.endpoint.ApiEndpoints;
import app.databinding2.SubCategoryBinding;
import app.base.BaseActivity;
import app.request.ApiRequest;
import app.request.StringListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MerchandiseReturnActivity extends BaseActivity {

    SubCategoryBinding binding;
    String returnId;

    /**
     * Builds one Product per "product" element under each "products" element and shows them in a
     * vertical list. The "reference" and "id_order_detail" tags are optional, but "product_name",
     * "qty" and "image_link" are read unguarded, so a missing one throws a NullPointerException
     * that reaches the catch in loadReturnDetails.
     */
    void renderReturnProducts(Document xmlDoc) {
        List<Product> products = new ArrayList<>();
        NodeList nodeList = xmlDoc.getElementsByTagName("products");
        for (int i = 0; i < nodeList.getLength(); i++) {
            Element element = (Element) nodeList.item(i);
            NodeList childNodeList = element.getElementsByTagName("product");
            for (int j = 0; j < childNodeList.getLength(); j++) {
                element = (Element) childNodeList.item(j);
                Product product = new Product();
                if (0 < element.getElementsByTagName("reference").getLength()) {
                    product.setBarcode(element.getElementsByTagName("reference")
                            .item(0).getTextContent());
                }
                if (0 < element.getElementsByTagName("id_order_detail").getLength()) {
                    product.setThumbnail(element.getElementsByTagName("id_order_detail")
                            .item(0).getTextContent());
                }
                product.setTitle(element.getElementsByTagName("product_name")
                        .item(0).getTextContent());
                product.setTotalStock(element.getElementsByTagName("qty")
                        .item(0).getTextContent());
                product.setReference(element.getElementsByTagName("image_link")
                        .item(0).getTextContent());
                products.add(product);
            }
        }
        // A new adapter is created on every call, so a refetch replaces the list rather than
        // appending to it.
        SimpleProductAdapter adapter = new SimpleProductAdapter(this, products);
        binding.mSubCategoriesRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.mSubCategoriesRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Nested scrolling is turned off so the list scrolls with its parent.
        binding.mSubCategoriesRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * Expects a "return_details" element holding "return_reference", "order_date", "state" and a
     * "notes" element. Any exception is caught and only printed, so on bad or empty XML the screen
     * may show the header without products, or nothing.
     */
    public void loadReturnDetails(String returnDetails) {
        try {
            Document xmlDoc = parseDocument(returnDetails);
            NodeList nodeList = xmlDoc.getElementsByTagName("return_details");
            Element parentElement = (Element) nodeList.item(0);

            Article details = new Article();
            details.setTitle(parentElement.getElementsByTagName("return_reference")
                    .item(0).getTextContent());
            details.setKeyword(parentElement.getElementsByTagName("order_date")
                    .item(0).getTextContent());
            details.setSummary(parentElement.getElementsByTagName("state")
                    .item(0).getTextContent());

            // getElementsByTagName searches all descendants, so notes are taken from the first
            // "notes" element at any depth.
            parentElement = (Element) parentElement.getElementsByTagName("notes").item(0);
            List<String> notes = new ArrayList<>();
            nodeList = parentElement.getElementsByTagName("note");
            for (int i = 0; i < nodeList.getLength(); i++) {
                notes.add(nodeList.item(i).getTextContent());
            }
            details.setTags(notes);

            binding.setCategory(details);
            renderReturnProducts(xmlDoc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Any non-null "calling_activity" value counts; its content is not checked.
        if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("calling_activity") &&
                getIntent().getExtras().getString("calling_activity") != null) {
            // CLEAR_TOP returns to an existing HomeActivity and drops the screens above it.
            startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.merchandise_item_details);

        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            TextView title = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            title.setLayoutParams(layoutParams);
            title.setText(StringIds.merchandise_returns);
            title.setTextColor(Color.WHITE);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // setDisplayOptions replaces every display flag, so home-as-up has to be enabled after
            // it or it would be cleared.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // fetchReturnDetails needs returnId to be non-null, since it calls replace on it.
        if (getIntent().getExtras() != null) {
            returnId = getIntent().getExtras().getString("id_order_return");
            fetchReturnDetails();
        }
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
    public void onStop() {
        super.onStop();
        ApiRequest.cancelRequests(this, MerchandiseReturnActivity.class.getName());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The request may have been cancelled in onStop before it answered.
        if (returnId != null && binding.mRoot.getVisibility() != View.VISIBLE) {
            fetchReturnDetails();
        }
    }

    public void fetchReturnDetails() {
        HashMap<String, String> params = new HashMap<>();
        // Removes a '#' prefix before sending, so "#12" becomes " 12" and then "12".
        params.put("id_order_return", returnId.replace('#', ' ').trim());
        params.put("width", String.valueOf(getScreenWidth()));
        // The class name tag must match the one used in onStop for cancellation to reach this
        // request.
        ApiRequest api = new ApiRequest(this, MerchandiseReturnActivity.class.getName());
        api.setUrl(ApiEndpoints.orderReturnDetails);
        api.setParams(params);
        api.setListener(new StringListener() {
            @Override
            public void onResult(String result) {
                // The progress bar is hidden and the root shown even when loadReturnDetails
                // swallowed a parse error.
                loadReturnDetails(result);
                binding.mLoadMoreProgressBar.setVisibility(View.GONE);
                binding.mRoot.setVisibility(View.VISIBLE);
            }
        });
        api.execute();
    }

}
