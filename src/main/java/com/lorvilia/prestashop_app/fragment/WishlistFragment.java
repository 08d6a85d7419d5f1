/*
 * Shows the products of one wishlist. onViewCreated reads the wishlist id and an optional
 * id-to-name map from the arguments. loadWishlist then requests the products with the screen width
 * and that id, tagged with this class name. The reply goes through parseXml into showWishlist,
 * which shows either the empty message or a PriorityAdapter built from parseProducts. onDestroy
 * cancels pending requests that carry the tag.
 */
package com.lorvilia.prestashop_app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorvilia.prestashop_app.model.Product;

import app.base.BaseActivity;
import app.request.ApiRequest;
import app.request.VolleyManager;
import app.databinding.LayoutIds;
import app.adapter.PriorityAdapter;
import app.databinding2.RecyclerItemBinding;
import app.endpoint.ApiEndpoints;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WishlistFragment extends BaseFragment {

    String wishlistId;
    Context context;
    RecyclerItemBinding binding;
    /**
     * Null unless the arguments hold a HashMap under "wishListNames"; it is passed to the adapter
     * either way.
     */
    HashMap<String, String> wishlistNames;

    @Override
    public void onDestroy() {
        super.onDestroy();
        VolleyManager.getInstance(context).getRequestQueue().cancelAll(WishlistFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.view_wishlist, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        Bundle bundle = getArguments();
        if (bundle != null) {
            wishlistId = bundle.getString("wishlistId");
            // The instanceof check keeps a Serializable of another type from causing a
            // ClassCastException on the cast below.
            if (bundle.containsKey("wishListNames") && bundle.getSerializable("wishListNames") instanceof HashMap) {
                wishlistNames = (HashMap<String, String>) bundle.getSerializable("wishListNames");
            }
        }
        loadWishlist();
    }

    /**
     * Each branch, including the outer catch, hides the progress bar.
     */
    public void showWishlist(Document document) {
        try {
            // Status "0" means an empty wishlist. A null document or a missing status tag throws
            // into the outer catch, which hides the progress bar and shows the empty message.
            if (document.getElementsByTagName("status").item(0).getTextContent().equals("0")) {
                binding.emptyTextView.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.emptyTextView.setVisibility(View.GONE);
                LinearLayoutManager llm = new LinearLayoutManager(context);
                binding.recyclerView.setLayoutManager(llm);
                // A parse error is caught here, not by the outer catch, so the list still becomes
                // visible with any adapter it had before, and the empty message stays hidden.
                try {
                    PriorityAdapter adapter = new PriorityAdapter(context, parseProducts(document), wishlistId, wishlistNames);
                    binding.recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                binding.progressBar.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            binding.progressBar.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one Product per "product" element under each "wishlistproduct" element. Every listed
     * tag must be present, since an absent one yields a null item and throws, and showWishlist
     * catches it. The sixth and ninth constructor arguments are passed as null.
     */
    public List<Product> parseProducts(Document document) {
        List<Product> products = new ArrayList<>();
        NodeList productNodes = document.getElementsByTagName("wishlistproduct");
        for (int count = 0; count < productNodes.getLength(); count++) {
            NodeList newNodes = ((Element) productNodes.item(count)).getElementsByTagName("product");
            for (int pos = 0; pos < newNodes.getLength(); pos++) {
                Element element = (Element) newNodes.item(pos);
                Product product = new Product(element.getElementsByTagName("id_product").item(0).getTextContent(),
                        element.getElementsByTagName("name").item(0).getTextContent(),
                        element.getElementsByTagName("quantity").item(0).getTextContent(),
                        element.getElementsByTagName("priority").item(0).getTextContent(),
                        element.getElementsByTagName("image_link").item(0).getTextContent(),
                        null,
                        element.getElementsByTagName("id_product_attribute").item(0).getTextContent(),
                        element.getElementsByTagName("attributes_small").item(0).getTextContent(),
                        null);
                products.add(product);
            }
        }
        return products;
    }

    public void loadWishlist() {
        HashMap<String, String> params = new HashMap<>();
        // The cast requires the hosting activity to be a BaseActivity; the width it returns is
        // sent as a request parameter.
        params.put("width", String.valueOf(getScreenWidth((BaseActivity)
                context)));
        // wishlistId is still null when no arguments were given, and it goes into the map as null.
        params.put("id_wishlist", wishlistId);
        ApiRequest request = new ApiRequest(context,WishlistFragment.class.getName());
        request.setUrl(ApiEndpoints.wishlistProducts);
        request.setParams(params);
        request.setListener(xml -> showWishlist(parseXml(xml)));
        request.execute();
    }
}
