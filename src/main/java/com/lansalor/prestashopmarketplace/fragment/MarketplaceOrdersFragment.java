/*
 * Fetches the signed-in seller's orders from the seller order endpoint and shows them as a list,
 * or shows an empty-state text when there are none. onViewCreated stores the context and calls
 * loadOrders, which posts id_seller and routes the XML reply to parseOrders. parseOrders turns
 * each order element into a ProductCard for OrderAdapter and switches the list, empty text and
 * progress bar. Requests are tagged with the class name so that onDestroy can cancel any that are
 * still pending.
 */
package com.lansalor.prestashopmarketplace.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lansalor.prestashopmarketplace.api.SellerEndpoints;
import com.lansalor.prestashopmarketplace.adapter.OrderAdapter;
import com.lansalor.prestashopmarketplace.databinding.SellerOrderListBinding;
import com.lorvilia.prestashop_app.fragment.BaseFragment;
import com.lorvilia.prestashop_app.model.ProductCard;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;
import app.request.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MarketplaceOrdersFragment extends BaseFragment {

  private Context context;
  private SellerOrderListBinding binding;

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Uses the same class-name tag that loadOrders gives its request, which is what ties this
    // cancellation to this fragment's requests.
    ApiRequest.cancelRequests(context, MarketplaceOrdersFragment.class.getName());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = SellerOrderListBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // context must be set before loadOrders runs, since that method reads it both for the stored
    // seller id and to build the request.
    context = getContext();
    loadOrders();
  }

  public void parseOrders(String output) {
    List<ProductCard> productCardList = new ArrayList<>();
    try {
      Document doc = parseXml(output);
      // Expects an mp_orders wrapper holding order elements. A reply with no wrapper and a wrapper
      // with no orders both end in the empty-state branch.
      NodeList nodeList = doc.getElementsByTagName("mp_orders");
      Element entry;
      if (nodeList.getLength() > 0) {
        entry = (Element) nodeList.item(0);
        nodeList = entry.getElementsByTagName("order");
        if (nodeList.getLength() > 0) {
          for (int i = 0; i < nodeList.getLength(); i++) {
            entry = (Element) nodeList.item(i);
            // id_order, reference, date_add, order_status, total_paid, payment_mode and buyer_name
            // are all required. If one is absent, item(0) is null and getTextContent throws, so
            // the catch drops the whole list and the progress bar stays visible.
            ProductCard productCard = new ProductCard(entry.getElementsByTagName("id_order").item(0).getTextContent(),
                    entry.getElementsByTagName("reference").item(0).getTextContent(),
                    entry.getElementsByTagName("date_add").item(0).getTextContent(),
                    entry.getElementsByTagName("order_status").item(0).getTextContent(),
                    entry.getElementsByTagName("total_paid").item(0).getTextContent(),
                    entry.getElementsByTagName("payment_mode").item(0).getTextContent(),
                    null
            );
            productCard.setBadge(entry.getElementsByTagName("buyer_name").item(0).getTextContent());
            // status_color is optional; when it is missing, setColor is simply not called for that
            // card.
            if (entry.getElementsByTagName("status_color").getLength() > 0) {
              productCard.setColor(entry.getElementsByTagName("status_color").item(0).getTextContent());
            }
            productCardList.add(productCard);
          }
          // A new adapter is built for every reply, replacing the previous list rather than adding
          // to it.
          binding.orderList.setAdapter(new OrderAdapter(context, productCardList));
          binding.orderList.setVisibility(View.VISIBLE);
          binding.emptyText.setVisibility(View.GONE);
        } else {
          binding.orderList.setVisibility(View.GONE);
          binding.emptyText.setVisibility(View.VISIBLE);
        }
      } else {
        binding.orderList.setVisibility(View.GONE);
        binding.emptyText.setVisibility(View.VISIBLE);
      }
      // Runs on both the filled path and the empty path, but is skipped when parsing throws.
      binding.progressBar.setVisibility(View.GONE);

    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void loadOrders() {
    HashMap<String, String> params = new HashMap<>();
    // The seller id comes from stored preferences, not from fragment arguments, so the list is for
    // the seller saved on this device.
    params.put("id_seller", String.valueOf(PreferenceHelper.getSellerId(context)));
    ApiRequest request = new ApiRequest(context, MarketplaceOrdersFragment.class.getName());
    request.setUrl(SellerEndpoints.sellerOrderPath);
    request.setParams(params);
    request.setListener(this::parseOrders);
    request.execute();
  }
}
