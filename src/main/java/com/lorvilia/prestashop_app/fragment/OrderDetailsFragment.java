/*
 * Shows the message thread for one order and lets the user send messages about it. newInstance
 * packs the order id, products and messages into the arguments. onViewCreated builds an ordered
 * map from product title to shop name, led by a "select product" prompt that maps to "0". It binds
 * that map and a MessageHandler to the layout and fills the list with the existing messages.
 * addMessage appends to that list afterwards.
 */
package com.lorvilia.prestashop_app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvilia.prestashop_app.model.Message;
import com.lorvilia.prestashop_app.model.Product;

import app.databinding.StringIds;
import app.adapter.ItemListAdapter;
import app.databinding2.OrderMessageBinding;
import app.presenter.MessageHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class OrderDetailsFragment extends BaseFragment {

    private static String ARG_ORDER_ID = "id_order";
    private static String ARG_PRODUCTS = "products";
    private static String ARG_MESSAGES = "messages";
    /**
     * Created in onCreateView and used again in onViewCreated.
     */
    private OrderMessageBinding binding;
    private ItemListAdapter productAdapter;

    public static OrderDetailsFragment newInstance(String id, ArrayList<Product> products, ArrayList<Message> messages) {
        OrderDetailsFragment fragment = new OrderDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_ID, id);
        args.putParcelableArrayList(ARG_PRODUCTS, products);
        args.putParcelableArrayList(ARG_MESSAGES, messages);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = OrderMessageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        ArrayList<Message> messages = new ArrayList<>();
        if(getArguments() != null) {
            messages = getArguments().getParcelableArrayList(ARG_MESSAGES);
            // LinkedHashMap keeps insertion order, so the prompt stays first and products follow
            // in bundle order; a duplicate title replaces the earlier value instead of adding a
            // row.
            final LinkedHashMap<String, String> items = new LinkedHashMap<>();
            items.put(context.getString(StringIds.select_product), "0");
            ArrayList<Product> products = getArguments().getParcelableArrayList(ARG_PRODUCTS);
            if (products == null)
                products = new ArrayList<>();
            for (Product product : products)
                items.put(product.getTitle(), product.getShopName());
            binding.setExtras(items);
            // The handler receives the binding, the order id from the arguments and this fragment.
            binding.setViewModel(new MessageHandler(context, binding, getArguments().getString(ARG_ORDER_ID), this));
        }
        // Without arguments, the adapter starts with an empty list.
        productAdapter = new ItemListAdapter(context, messages);
        binding.productsRecyclerView.setAdapter(productAdapter);
    }

    /**
     * Requires onViewCreated to have run, because productAdapter is created there.
     */
    public void addMessage(Message message) {
        productAdapter.addItem(message);
        productAdapter.notifyDataSetChanged();
    }
}
