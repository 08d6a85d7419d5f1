/*
 * Shows the admin's chat customers in a vertical RecyclerView. loadChatList sends a Volley GET
 * through the VolleyManager queue, parses the JSON body with Gson into CustomerListResponse, sorts
 * the customers and installs a fresh ChatListAdapter. It uses the progress bar and list found in
 * onCreate, so it must not run before them. onResume shows the progress bar and reloads each time
 * the activity comes back to the foreground.
 */
package com.lansalor.prestashopmarketplace.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.lansalor.prestashopmarketplace.adapter.ChatListAdapter;
import com.lansalor.prestashopmarketplace.model.chat.CustomerListResponse;
import com.lansalor.prestashopmarketplace.model.customer.CustomerItem;
import com.tenngah.android.R;

import app.base.BaseActivity;
import app.endpoint.ServerUrl;
import app.request.VolleyManager;

import java.util.Collections;
import java.util.List;

public class AdminChatActivity extends BaseActivity {


    private ProgressBar progressBar;
    private RecyclerView customerRecyclerView;

    private void loadChatList() {
            StringRequest request = new StringRequest(
                    Request.Method.GET,
                    ServerUrl.of("https://chat-functions.example/getChatList?id_admin=1"),
                    response -> {
                        // Any failure while parsing or sorting, such as a null customer list or a
                        // customer without customer data, is caught here. The progress bar is then
                        // hidden and whatever adapter was set before stays in place.
                        try {
                            Gson gson = new Gson();
                            CustomerListResponse data = gson.fromJson(response, CustomerListResponse.class);
                            // The comparator passes the second item's timestamp first, giving
                            // descending order. For timestamps 100 and 250 it computes
                            // Long.compare(250, 100) > 0, so the 250 chat sorts ahead.
                            // Long.compare avoids the overflow that subtracting two longs could
                            // hit.
                            List<CustomerItem> customers = data.getCustomers();
                            // newest chats first
                            Collections.sort(customers, (CustomerItem chatCustomer1, CustomerItem chatCustomer2) -> Long.compare(chatCustomer2.getCustomerData().getTimestamp(), chatCustomer1.getCustomerData().getTimestamp()));
                            ChatListAdapter karigarRecyclerViewAdapter = new ChatListAdapter(this, customers);
                            customerRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                            customerRecyclerView.setAdapter(karigarRecyclerViewAdapter);
                            progressBar.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                        }
                    }, error -> {
                // Network and HTTP failures arrive here, and the progress bar is hidden before
                // showVolleyError is called.
                error.printStackTrace();
                progressBar.setVisibility(View.GONE);
                showVolleyError(error, this);
            });
            VolleyManager.getInstance(this).addToRequestQueue(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_chat);

        progressBar = findViewById(R.id.progress_bar);

        customerRecyclerView = findViewById(R.id.customer_rv);
        customerRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        loadChatList();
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
    public void onResume() {
        super.onResume();
        // Shown again because both callbacks hide it, and each resume sends a new request.
        progressBar.setVisibility(View.VISIBLE);
        loadChatList();
    }
}
