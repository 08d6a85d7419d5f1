/*
 * Loads the user's wishlists from the server and shows them in a list, or shows a separate
 * container view when there are none. onViewCreated stores the context, gives the binding a
 * WishlistManager and calls loadWishlists. Its response listener parses the XML document with
 * parseWishlists and installs a WishlistAdapter. onDestroy cancels in-flight requests on the
 * shared Volley queue by the class-name tag used in loadWishlists.
 */
package com.lorvilia.prestashop_app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.lorvilia.prestashop_app.model.Wishlist;

import app.adapter.WishlistAdapter;
import app.databinding2.WishlistFragmentBinding;
import app.endpoint.ApiEndpoints;
import app.presenter.WishlistManager;
import app.request.ApiRequest;
import app.request.VolleyManager;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WishlistListFragment extends BaseFragment {


    Context context;
    WishlistFragmentBinding binding;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancel pending requests tagged with this fragment
        VolleyManager.getInstance(context).getRequestQueue().cancelAll(
                WishlistListFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WishlistFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    /**
     * Returns whatever was parsed before the first failure rather than nothing: with three
     * wishlists where the second lacks "token", item(0) is null, getTextContent throws, and the
     * list holds only the first. An empty list results if no "wishlists" element exists.
     */
    public List<Wishlist> parseWishlists(Document doc) {
        List<Wishlist> wishlistContainer = new ArrayList<>();
        try {
            NodeList mainNodes = doc.getElementsByTagName("wishlists");

            for (int i = 0; i < mainNodes.getLength(); i++) {

                Element element = (Element) mainNodes.item(i);

                NodeList childNodes = element.getElementsByTagName("wishlist");

                for (int j = 0; j < childNodes.getLength(); j++) {
                    Element item = (Element) childNodes.item(j);

                    // Constructor order is id_wishlist, name, nbProducts, counter, date_add,
                    // default, token; each value comes from the first matching descendant.
                    Wishlist wishlist = new Wishlist(item.getElementsByTagName(
                            "id_wishlist").item(0).getTextContent(),
                            item.getElementsByTagName("name").item(0).getTextContent(),
                            item.getElementsByTagName("nbProducts").item(0).getTextContent(),
                            item.getElementsByTagName("counter").item(0).getTextContent(),
                            item.getElementsByTagName("date_add").item(0).getTextContent(),
                            item.getElementsByTagName("default").item(0).getTextContent(),
                            item.getElementsByTagName("token").item(0).getTextContent());

                    wishlistContainer.add(wishlist);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return wishlistContainer;

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();

        // The cast requires the fragment to be hosted by a FragmentActivity.
        binding.setWishlistHandler(new WishlistManager(
                (FragmentActivity) context));
        loadWishlists();
    }

    public void loadWishlists() {
        // The tag must equal the one cancelled in onDestroy() so an in-flight response is dropped with the
        // fragment.
        ApiRequest volleyRequest = new ApiRequest(context,
                WishlistListFragment.class.getName());
        volleyRequest.setUrl(ApiEndpoints.wishlist);
        volleyRequest.setListener(response -> {

            // Hidden before any parsing so the spinner goes away on both branches, including when
            // parseXml returns null.
            binding.progressBar.setVisibility(View.GONE);
            Document document = parseXml(response);

            // The list is shown only when a "wishlists" tag has a non-empty value; a missing
            // document or an empty value shows the container instead.
            if (document != null && !getTagValue(document, "wishlists").isEmpty()) {
                binding.container.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);

                WishlistAdapter adapter = new WishlistAdapter(context,
                        parseWishlists(document));
                binding.recyclerView.setAdapter(adapter);

            } else {
                binding.recyclerView.setVisibility(View.GONE);
                binding.container.setVisibility(View.VISIBLE);
            }

        });

        volleyRequest.execute();
    }


}
