/*
 * Loads the customer's credit slips from the shop API as XML, shows them in a list, and lets the
 * user open the related order or download a slip as a PDF. When the view is created,
 * loadCreditSlips sends the request, and its listener either passes the document to
 * showCreditSlips or shows the returned message in the error view. Each row's download button
 * stores its slip id in the shared selectedSlipId field before calling downloadPdf. If storage
 * permission is missing, downloadPdf only asks for it, and the permission callback calls
 * downloadPdf again, which reads that same stored id.
 */
package com.lorvilia.prestashop_app.fragment;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvilia.prestashop_app.activity.OrderDetailsActivity;
import com.lorvilia.prestashop_app.model.Brand;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.databinding.LayoutIds;
import app.databinding.StringIds;
import app.databinding.ViewIds;
import app.databinding2.CreditSlipItemBinding;
import app.endpoint.ApiEndpoints;
import app.key.IntentKeys;
import app.request.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Every API request here uses the class name as its tag, so onDestroy can cancel all of them
 * together.
 */
public class CreditSlipFragment extends BaseFragment {
    ProgressBar progressBar;
    RecyclerView recyclerView;
    TextView errorView;
    Context context;
    /**
     * Written by a row's download button and read by downloadPdf, possibly later from the
     * permission callback, so it holds the slip most recently tapped.
     */
    String selectedSlipId;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels by the same tag the requests were created with, so a response arriving after
        // destruction does not reach the listener that touches this fragment's views.
        ApiRequest.cancelRequests(context, CreditSlipFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.recycleview_activity, container, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // request code 1 is the storage permission asked for before a download
        if (requestCode == 1 && grantResults.length > 0) {
            // Only the first result is checked, because the request asks for a single permission.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                downloadPdf();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cached here because the adapter and downloadPdf use this field rather than calling
        // getContext each time.
        context = getContext();
        progressBar = view.findViewById(ViewIds.progressBar);
        recyclerView = view.findViewById(ViewIds.voucher_add_layout);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        errorView = view.findViewById(ViewIds.errorTv);
        // The request is sent only after the view fields above are assigned, because its listener
        // writes to them.
        loadCreditSlips();   // fetch credit slips xml list from api
    }

    // display credit slip list received from the api
    public void showCreditSlips(Document mainDoc) {
        // Each credit_slip element becomes a Brand whose name holds id_order_slip, description
        // holds id_order and code holds date_add.
        List<Brand> creditSlipsList = new ArrayList<>();
        try {
            NodeList nListCategorys = mainDoc.getElementsByTagName("credit_slips");
            for (int i = 0; i < nListCategorys.getLength(); i++) {
                Element elementCategory = (Element) nListCategorys.item(i);
                NodeList nListCategory = elementCategory.getElementsByTagName("credit_slip");
                for (int j = 0; j < nListCategory.getLength(); j++) {
                    Element eElement = (Element) nListCategory.item(j);
                    Brand category = new Brand();
                    // If a slip lacks any of the three tags, item(0) returns null and the call
                    // throws. The catch below then skips the adapter and visibility changes, so
                    // the progress bar stays shown.
                    category.setName(eElement.getElementsByTagName("id_order_slip").item(0).getTextContent());
                    category.setDescription(eElement.getElementsByTagName("id_order").item(0).getTextContent());
                    category.setCode(eElement.getElementsByTagName("date_add").item(0).getTextContent());
                    creditSlipsList.add(category);
                }
            }
            CreditSlipAdapter creditSlipAdapter = new CreditSlipAdapter(creditSlipsList);
            recyclerView.setAdapter(creditSlipAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // get credit slip xml data from api
    public void loadCreditSlips() {
        ApiRequest request = new ApiRequest(context, CreditSlipFragment.class.getName());
        request.setUrl(ApiEndpoints.ordersSlip);
        request.setListener(response -> {
            Document document = parseXml(response);
            if (document != null) {
                String status = getTagValue(document, "status");
                String message = getTagValue(document, "message");
                // Any status other than "1", including a missing one, takes the error branch and
                // shows the server's message.
                if (status.equals("1")) {
                    errorView.setVisibility(View.GONE);
                    showCreditSlips(document); // display credit slip list
                }
                else {
                    progressBar.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setText(message);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
        request.execute();
    }

    public void downloadPdf() {
        if (ContextCompat.checkSelfPermission(context,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 matches the check in onRequestPermissionsResult, which restarts this
            // download when the permission is granted.
            requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("object", "credit_slips");
            params.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(context)));
            params.put("id_order_slip", selectedSlipId);
            ApiRequest apiRequest = new ApiRequest(context, CreditSlipFragment.class.getName());
            apiRequest.setParams(params);
            // The URL carries the object type, the stored customer id and the selected slip id as
            // query values built by ApiRequest. No request is executed here, because
            // DownloadManager fetches the URL itself.
            String url = apiRequest.buildUrl(ApiEndpoints.pdf);
            // The file is named after the slip id. For example, id 12 is saved as creditSlip12.pdf
            // in the public Downloads directory.
            String fileName = "creditSlip" + selectedSlipId;
            Toast.makeText(context, getString(StringIds.downloading), Toast.LENGTH_LONG).show();
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setDescription(getResources().getString(StringIds.download_started));
            request.setTitle(fileName);
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName + ".pdf");
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            request.setMimeType("application/pdf");
            // getSystemService may return null, and in that case nothing is enqueued even though
            // the downloading toast was already shown.
            if (manager != null) {
                manager.enqueue(request);
            }
        }
    }

    class CreditSlipAdapter extends RecyclerView.Adapter<CreditSlipAdapter.SlipViewHolder> {
        List<Brand> slips = new ArrayList<>();

        CreditSlipAdapter(List<Brand> slips) {
            this.slips = slips;
        }

        @Override
        public void onBindViewHolder(@NonNull SlipViewHolder holder, int position) {
            holder.binding.setOrder(slips.get(position));
            holder.binding.cardView.setOnClickListener(view -> {
                // The order id comes from the card's tag with every "#" removed, so a tag of "#42"
                // opens the order details for "42".
                String id = view.getTag().toString().replace("#", "");
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                intent.putExtra(IntentKeys.orderId, id);
                startActivity(intent);
            });
            holder.binding.actionButton.setOnClickListener(view -> {
                // Stored in the fragment field rather than passed as an argument, so the
                // permission callback can still find which slip to download.
                selectedSlipId = view.getTag().toString();
                selectedSlipId = selectedSlipId.replace("#", "");
                downloadPdf();
            });
        }

        @Override
        public int getItemCount() {
            return slips.size();
        }

        @NonNull
        @Override
        public SlipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            CreditSlipItemBinding binding = CreditSlipItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SlipViewHolder(binding);
        }

        class SlipViewHolder extends RecyclerView.ViewHolder {
            CreditSlipItemBinding binding;

            SlipViewHolder(CreditSlipItemBinding itemView) {
                super(itemView.getRoot());
                this.binding = itemView;
            }
        }
    }
}
