/*
 * Lists the orders of the customer whose id PreferenceHelper holds, and downloads an order's
 * invoice as a PDF. onViewCreated stores the context and calls loadOrders, which sends a request
 * tagged with this class name. Its listener parses the XML reply, hides the list when the "orders"
 * value is empty, and otherwise feeds the cards from parseOrders to a ContentItemAdapter. A
 * granted permission result turns its request code into an order id, builds the invoice URL and
 * hands it to the system DownloadManager. onDestroy cancels the queued requests that carry the
 * same tag.
 */
package com.lorvilia.prestashop_app.fragment;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvilia.prestashop_app.model.ProductCard;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.request.ApiRequest;
import app.request.VolleyManager;
import app.databinding.StringIds;
import app.adapter.ContentItemAdapter;
import app.databinding2.OrderListBinding;
import app.endpoint.ApiEndpoints;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class OrdersFragment extends BaseFragment {

    /**
     * Set in onViewCreated; loadOrders, the permission handler and onDestroy all read it, so they
     * rely on onViewCreated having run first.
     */
    Context context;
    OrderListBinding binding;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The tag matches the one given to each ApiRequest here, so only requests from this
        // fragment are dropped once it is destroyed.
        VolleyManager.getInstance(context).getRequestQueue().cancelAll(OrdersFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = OrderListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Walks every "orders" element and each "order" element under it, building one card per order
     * from its child tags. getElementsByTagName searches all descendants, so each field takes the
     * first matching tag at any depth. Missing optional tags become "". An exception, such as one
     * from an absent total_paid tag whose item(0) is null, is caught, and the cards built before
     * it are returned.
     */
    public List<ProductCard> parseOrders(Document document) {
        List<ProductCard> cardList = new ArrayList<>();
        try {
            NodeList orderNodes = document.getElementsByTagName("orders");
            for (int count = 0; count < orderNodes.getLength(); count++) {
                NodeList innerNode = ((Element) orderNodes.item(count)).getElementsByTagName("order");
                for (int pos = 0; pos < innerNode.getLength(); pos++) {
                    Element element = (Element) innerNode.item(pos);
                    String price = element.getElementsByTagName("total_paid").item(0)
                            .getTextContent();
                    ProductCard card = new ProductCard(element.getElementsByTagName("id")
                            .getLength() > 0 ? element.getElementsByTagName("id").item(0)
                            .getTextContent() : "", element.getElementsByTagName("reference")
                            .getLength() > 0 ? element.getElementsByTagName("reference").item(0)
                            .getTextContent() : "", element.getElementsByTagName("date_add")
                            .getLength() > 0 ? element.getElementsByTagName("date_add").item(0)
                            .getTextContent() : "", element.getElementsByTagName("current_state_name")
                            .getLength() > 0 ? element.getElementsByTagName("current_state_name").item(0)
                            .getTextContent() : "", price,
                            element.getElementsByTagName("payment").getLength() > 0 ? element.getElementsByTagName("payment").item(0)
                                    .getTextContent() : "",
                            element.getElementsByTagName("invoice_number").getLength() > 0 ? element.getElementsByTagName("invoice_number").item(0)
                                    .getTextContent() : "");
                    // Only the exact text "1" marks the card; "0", an empty value or a missing tag
                    // leave it unmarked.
                    if (element.getElementsByTagName("is_downloadable_item").getLength() > 0 && element.getElementsByTagName("is_downloadable_item").item(0).getTextContent().equals("1")) {
                        card.setSortable(true);
                    }
                    // Without a current_state_color tag the card keeps whatever colour ProductCard
                    // starts with.
                    if (element.getElementsByTagName("current_state_color").getLength() > 0) {
                        card.setColor(element.getElementsByTagName("current_state_color")
                                .item(0).getTextContent());
                    }
                    cardList.add(card);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cardList;
    }

    // The request code carries the id of the order whose invoice is downloaded.
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the permission request was interrupted; in that case, or
        // when the first permission was denied, nothing is downloaded.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("object", "invoice");
        params.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(context)));
        params.put("id_order", String.valueOf(requestCode));
        // Only this request's built URL is used; it is never executed, and the download itself
        // goes through DownloadManager rather than Volley.
        ApiRequest req = new ApiRequest(context,OrdersFragment.class.getName());
        req.setParams(params);
        String url = req.buildUrl(ApiEndpoints.pdf);
        // For request code 42 the title is "invoice42" and the file is saved as invoice42.pdf in
        // the public Downloads directory.
        String fileName = "invoice" + requestCode;
        Toast.makeText(context, context.getString(StringIds.downloading), Toast.LENGTH_LONG).show();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDescription(context.getString(StringIds.download_started));
        request.setTitle(fileName);
        request.allowScanningByMediaScanner();
        // The notification shows while the download runs and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName + ".pdf");
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        request.setMimeType("application/pdf");

        // getSystemService can return null; then a failure toast is shown instead, after the
        // "downloading" toast has already appeared.
        if (manager != null) {
            manager.enqueue(request);
        } else {
            Toast.makeText(context, context.getString(StringIds.download_failed), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading flag starts false; the reply sets it to true only when there are no orders.
        binding.setLoading(false);
        context = getContext();
        loadOrders();
    }

    /**
     * Needs context to be set, since the customer id lookup, the request and the adapter built in
     * the listener all use it.
     */
    public void loadOrders() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(context)));
        ApiRequest request = new ApiRequest(context,OrdersFragment.class.getName());
        request.setUrl(ApiEndpoints.customerOrder);
        request.setParams(params);
        request.setListener(xml -> {
                Document document = parseXml(xml);
                // A null document leaves the view as it is, but hides the progress bar.
                binding.progressBar.setVisibility(View.GONE);
                if (document != null) {
                    // matches("") is true only for an empty value, which is treated as "no
                    // orders": the list is hidden.
                    if (getTagValue(document, "orders").matches("")) {
                        binding.listLayout.setVisibility(View.GONE);
                        binding.setLoading(true);
                    } else {
                        binding.listLayout.setVisibility(View.VISIBLE);
                        binding.setLoading(false);
                        // A new adapter is built for each reply, replacing any list shown before.
                        ContentItemAdapter adapter = new ContentItemAdapter(context, parseOrders(document));
                        binding.recyclerView.setAdapter(adapter);
                    }
                }
        });
        request.execute();
    }
}
