/*
 * Shows the popup menu for one order and carries out its three actions: opening order details,
 * asking the server to rebuild the order as a cart, and downloading the invoice PDF through the
 * system DownloadManager. The card's title is the order id throughout, and its description decides
 * whether the invoice entry is offered. Reorder replies are parsed through BaseActivity, and the
 * invoice path may first ask for storage permission through UserDetailsActivity, so the context
 * must suit the action chosen. openOrderDetails opens the same details screen for callers without
 * a menu.
 */
package app.presenter;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import com.lorvilia.prestashop_app.activity.CartActivity;
import com.lorvilia.prestashop_app.activity.OrderDetailsActivity;
import com.lorvilia.prestashop_app.activity.UserDetailsActivity;
import com.lorvilia.prestashop_app.model.ProductCard;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.databinding.Menus;
import app.databinding.StringIds;
import app.databinding.ViewIds;
import app.endpoint.ApiEndpoints;
import app.key.IntentKeys;
import app.base.BaseActivity;
import app.request.ApiRequest;

import java.util.HashMap;

import org.w3c.dom.Document;

public class OrderMenuHandler {

    private Context context;

    public OrderMenuHandler(Context context) {
        this.context = context;
    }

    public void showOrderMenu(View view, ProductCard product) {
        PopupMenu menu = new PopupMenu(context, view);
        menu.inflate(Menus.order_menu);
        (menu.getMenu().findItem(ViewIds.invoice)).setVisible(!product.getDescription().equals("0"));

        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                String orderId = product.getTitle();
                switch (menuItem.getItemId()) {
                    case ViewIds.details:
                        Intent intent = new Intent(context, OrderDetailsActivity.class);
                        intent.putExtra(IntentKeys.orderId, orderId);
                        context.startActivity(intent);
                        break;
                    case ViewIds.reorder:
                        // Indeterminate and not closed by outside touches. Each branch of the
                        // listener dismisses it.
                        final ProgressDialog dialog = ProgressDialog.show(context, context.getString(StringIds.please_wait),
                                context.getString(StringIds.processing_request_response), true);
                        dialog.setCanceledOnTouchOutside(false);

                        HashMap<String, String> params = new HashMap<>();
                        params.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(context)));
                        params.put("id_order", orderId);

                        ApiRequest request = new ApiRequest(context, getClass().getName());
                        request.setUrl(ApiEndpoints.createReorder);
                        request.setParams(params);
                        request.setListener(response -> {
                            BaseActivity activity = (BaseActivity) context;

                            Document global = activity.parseDocument(response);
                            // The dialog is dismissed whether or not the response parses to a document.
                            if (global != null) {
                                String status = activity.getDocumentTagValue(global, "status");
                                if (status.equals("1")) {
                                    String cart_id = activity.getDocumentTagValue(global, "id_cart");
                                    // Status "1" requires a numeric id_cart, or Integer.valueOf
                                    // throws NumberFormatException.
                                    PreferenceHelper.setCartId(context, Integer.valueOf(cart_id));
                                    dialog.dismiss();
                                    context.startActivity(new Intent(context, CartActivity.class));
                                } else {
                                    dialog.dismiss();
                                    Toast.makeText(context, activity.getDocumentTagValue(global, "message"), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                dialog.dismiss();
                            }
                        });
                        request.execute();
                        break;
                    case ViewIds.invoice:
                        HashMap<String, String> invoiceParams = new HashMap<>();
                        // Without write permission, the order id parsed as an integer becomes the
                        // permission request code. The break then ends this tap without
                        // downloading, and a non-numeric order id throws NumberFormatException.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Marshmallow+
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ((UserDetailsActivity) context).requestPermissions(
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        Integer.valueOf(orderId));
                                break;
                            }
                        }

                        // The parameters are built into the URL itself, since the download manager
                        // fetches the URL alone.
                        invoiceParams.put("object", "invoice");
                        invoiceParams.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(context)));
                        invoiceParams.put("id_order", orderId);

                        ApiRequest invoiceRequest = new ApiRequest(context, getClass().getName());
                        invoiceRequest.setParams(invoiceParams);

                        String url = invoiceRequest.buildUrl(ApiEndpoints.pdf);
                        // Order 42 gives the title "invoice42" and the file invoice42.pdf in the
                        // public Downloads folder.
                        String fileName = "invoice" + orderId;

                        Toast.makeText(context, context.getString(StringIds.downloading), Toast.LENGTH_LONG).show();

                        DownloadManager.Request downloadRequest = new DownloadManager.Request(Uri.parse(url));
                        downloadRequest.setDescription(context.getString(StringIds.download_started));
                        downloadRequest.setTitle(fileName);

                        downloadRequest.allowScanningByMediaScanner();
                        downloadRequest.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                        downloadRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName + ".pdf");

                        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                        downloadRequest.setMimeType("application/pdf");
                        // If the service is unavailable, nothing is queued, though the downloading
                        // toast has already shown.
                        if (downloadManager != null) {
                            downloadManager.enqueue(downloadRequest);
                        }
                        break;
                    default:
                        // Returning false leaves clicks on unknown items unhandled.
                        return false;
                }
                return true;
            }
        });

        menu.show();
    }

    public void openOrderDetails(String orderId) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra(IntentKeys.orderId, orderId);
        context.startActivity(intent);
    }

}
