/*
 * Lists the customer's merchandise returns, fetched as XML, and offers actions for each row.
 * loadReturns requests the returns and checks the status tag, then either fills the RecyclerView
 * through showReturns or shows the message text. A row's menu either opens the order details
 * screen or downloads the return PDF through DownloadManager, asking for storage permission first
 * when it is not granted. The chosen return is kept in returnId so the permission callback can
 * resume the download. Requests carry the class name as a tag, which onDestroy cancels by.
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

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvilia.prestashop_app.activity.OrderDetailsActivity;
import com.lorvilia.prestashop_app.model.StyleConfig;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.databinding.LayoutIds;
import app.databinding.Menus;
import app.databinding.StringIds;
import app.databinding.ViewIds;
import app.databinding2.MerchandiseItemBinding;
import app.endpoint.ApiEndpoints;
import app.key.IntentKeys;
import app.presenter.ReturnNavigator;
import app.request.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ReturnsFragment extends BaseFragment {
    Context context;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    TextView errorView;
    /**
     * Replaced on every bind, so it holds the handler of the most recently bound row.
     */
    ReturnNavigator rowModel;
    /**
     * Written when the invoice item is chosen and read by downloadReturnPdf, possibly only after
     * the permission dialog answers.
     */
    String returnId;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same tag as the requests built in loadReturns and downloadReturnPdf.
        ApiRequest.cancelRequests(context, ReturnsFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.recycleview_activity, container, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 asks for storage access to save the return PDF
        if (requestCode == 1) {
            // An empty grantResults array counts as a denial, and nothing is downloaded on denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadReturnPdf();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        progressBar = view.findViewById(ViewIds.progressBar);
        recyclerView = view.findViewById(ViewIds.voucher_add_layout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        errorView = view.findViewById(ViewIds.errorTv);
        loadReturns();
    }

    /**
     * Maps each rma_return inside rma_returns to a StyleConfig through its generic fields: title
     * is id_order_return, badge is reference, url is state_name, code is date_add, subtitle is
     * id_order and footer is state. All of these tags are required: a missing one makes item(0)
     * null, the exception is printed and no adapter is set. The list and spinner are switched
     * after the try, so loading ends either way.
     */
    public void showReturns(Document  document) {
        List<StyleConfig> returns = new ArrayList<>();
        try {
            NodeList orders = document.getElementsByTagName("rma_returns");
            for (int i = 0; i < orders.getLength(); i++) {
                Element ordersElement = (Element) orders.item(i);
                NodeList order = ordersElement.getElementsByTagName("rma_return");
                for (int j = 0; j < order.getLength(); j++) {
                    Element returnElement = (Element) order.item(j);
                    StyleConfig returnModel = new StyleConfig();
                    returnModel.setTitle(returnElement.getElementsByTagName("id_order_return").item(0).getTextContent());
                    returnModel.setBadge(returnElement.getElementsByTagName("reference").item(0).getTextContent());
                    returnModel.setUrl(returnElement.getElementsByTagName("state_name").item(0).getTextContent());
                    returnModel.setCode(returnElement.getElementsByTagName("date_add").item(0).getTextContent());
                    returnModel.setSubtitle(returnElement.getElementsByTagName("id_order").item(0).getTextContent());
                    returnModel.setFooter(returnElement.getElementsByTagName("state").item(0).getTextContent());
                    // state_color is optional; without it the model keeps its default color.
                    if (returnElement.getElementsByTagName("state_color").getLength() > 0) {
                        returnModel.setColor(returnElement.getElementsByTagName("state_color").item(0).getTextContent());
                    }
                    returns.add(returnModel);
                }
            }
            ReturnsAdapter adapter = new ReturnsAdapter(returns);
            recyclerView.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    private void downloadReturnPdf() {
        // Query parameters for the pdf endpoint: object "rma", the stored customer id and the
        // chosen return id.
        HashMap<String, String> params = new HashMap<>();
        params.put("object", "rma");
        params.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(context)));
        params.put("id_order_return", returnId);

        ApiRequest request = new ApiRequest(context, ReturnsFragment.class.getName());
        request.setParams(params);
        // The request object only builds the address and is never executed; DownloadManager
        // fetches the URL.
        String URL = request.buildUrl(ApiEndpoints.pdf);
        // For return id 12 this gives the title "MerchandiseReturn12" and the file
        // "MerchandiseReturn12.pdf" in the public Downloads folder.
        String title = "MerchandiseReturn" + returnId;
        Toast.makeText(context, getString(StringIds.downloading), Toast.LENGTH_LONG).show();
        DownloadManager.Request downloadRequest = new DownloadManager.Request(Uri.parse(URL));
        downloadRequest.setDescription(getResources().getString(StringIds.download_started));
        downloadRequest.setTitle(title);
        downloadRequest.allowScanningByMediaScanner();
        downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        downloadRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title+".pdf");

        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadRequest.setMimeType("application/pdf");
        // When the download service is unavailable, nothing is enqueued, although the toast has
        // already been shown.
        if(manager != null){
            manager.enqueue(downloadRequest);
        }
    }

    public void loadReturns() {
        ApiRequest apiRequest = new ApiRequest(context, ReturnsFragment.class.getName());
        apiRequest.setUrl(ApiEndpoints.ordersReturn);
        apiRequest.setListener(response -> {
            Document document = parseXml(response);
            // A null document leaves the progress bar showing and no error text.
            if(document != null) {
                String success = getTagValue(document, "status");
                String status = getTagValue(document, "message");
                // A status of "1" means success; any other value shows the response's message in
                // errorView and hides the list.
                if (success.equals("1")) {
                    errorView.setVisibility(View.GONE);
                    showReturns(document);
                } else {
                    progressBar.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setText(status);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
        apiRequest.execute();
    }

    class ReturnsAdapter extends RecyclerView.Adapter<ReturnsAdapter.ReturnViewHolder> {
        List<StyleConfig> returns = new ArrayList<>();

        ReturnsAdapter(List<StyleConfig> returns) {
            this.returns = returns;
        }

        @Override
        public void onBindViewHolder(final ReturnViewHolder holder, int position) {
            // Each bind creates a new ReturnNavigator for the row's binding.
            rowModel = new ReturnNavigator(context);
            holder.binding.setHandler(rowModel);
            holder.binding.setMerchandise(returns.get(position));
            // Positions are read at click time through getAdapterPosition, so the menu acts on the
            // row as it stands then, not as it was when bound.
            holder.binding.reorderButton.setOnClickListener(view -> {
                PopupMenu popup = new PopupMenu(context, view);
                popup.inflate(Menus.returns_menu);
                popup.setOnMenuItemClickListener(item -> {
                    int i = item.getItemId();
                    if (i == ViewIds.order_details) {
                        String orderId = returns.get(holder.getAdapterPosition()).getSubtitle();
                        Intent intent = new Intent(context, OrderDetailsActivity.class);
                        intent.putExtra(IntentKeys.orderId, orderId);
                        ReturnsFragment.this.startActivity(intent);
                        return true;
                    } else if (i == ViewIds.invoice) {
                        // Strips any "#" from the title, so "#15" becomes "15" before it is used
                        // as id_order_return.
                        returnId = returns.get(holder.getAdapterPosition()).getTitle().replace("#", "");
                        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // Request code 1 matches the check in onRequestPermissionsResult,
                            // which resumes the download once permission is granted.
                            ReturnsFragment.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        } else {
                            downloadReturnPdf();
                        }
                        return true;
                    } else {
                        // Returning false leaves other menu items unhandled here.
                        return false;
                    }
                });
                popup.show();
            });
        }

        @Override
        public int getItemCount() {
            return returns.size();
        }

        @Override
        public ReturnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            MerchandiseItemBinding binding = MerchandiseItemBinding.inflate(layoutInflater, parent, false);
            return new ReturnViewHolder(binding);
        }

        class ReturnViewHolder extends RecyclerView.ViewHolder {
            MerchandiseItemBinding binding;

            ReturnViewHolder(MerchandiseItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
