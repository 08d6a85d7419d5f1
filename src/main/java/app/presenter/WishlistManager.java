/*
 * Handles wishlist actions for the customer stored in preferences: creating a wishlist from a
 * bottom sheet, deleting one or making one the default after a confirmation dialog, and opening
 * one in a WishlistFragment. Create and delete post XML bodies built from a map, setting the
 * default uses a GET with query parameters, and each path that reloads replaces content_frame with
 * a new WishlistListFragment. Fragment work casts the context to UserDetailsActivity and the
 * create reply casts it to BaseActivity, so the context must be both. showSheet must run before
 * addWishlist, which uses the binding and dialog it creates.
 */
package app.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorvilia.prestashop_app.activity.UserDetailsActivity;
import com.lorvilia.prestashop_app.fragment.WishlistFragment;
import com.lorvilia.prestashop_app.fragment.WishlistListFragment;
import com.lorvilia.prestashop_app.model.Wishlist;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.base.BaseActivity;
import app.databinding.StringIds;
import app.databinding.ViewIds;
import app.databinding2.AddWishlistBinding;
import app.endpoint.ApiEndpoints;
import app.request.ApiRequest;
import app.request.LoadingDialog;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WishlistManager {
    private Context context;
    /**
     * dialog and binding are set by showSheet and used by addWishlist; both are null before the
     * first showSheet call.
     */
    private BottomSheetDialog dialog;

    private AddWishlistBinding binding;

    public WishlistManager(Context context) {
        this.context = context;
    }

    /**
     * Posts a managewishlist body with operation delete_wishlist. The reply is not parsed: any
     * response shows a new WishlistListFragment in content_frame.
     */
    private void deleteWishlist(String wishlistId) {
        LoadingDialog.show(context);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(context)));
        hashMap.put("operation", "delete_wishlist");
        hashMap.put("id_wishlist", wishlistId);

        try {
            // The body is one root element holding a managewishlist element with one child per map
            // entry, in unspecified HashMap order.
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);

            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.getDOMImplementation().createDocument("http://www.w3.org/1999/xlink", "prestashop", null);
            doc.setXmlVersion("1.0");
            doc.setXmlStandalone(true);

            Element root = doc.getDocumentElement();
            Element elem = doc.createElement("managewishlist");
            root.appendChild(elem);

            for (Map.Entry<String, String> entry : hashMap.entrySet()) {

                Element name = doc.createElement(entry.getKey());
                name.appendChild(doc.createTextNode(entry.getValue()));
                elem.appendChild(name);
            }

            final Transformer transformer = TransformerFactory.newInstance().newTransformer();

            // No XML declaration is written and children are indented.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");

            StringWriter stringWriter = new StringWriter();

            StreamResult out = new StreamResult(stringWriter);

            transformer.transform(new DOMSource(doc), out);

            String xml = stringWriter.toString();

            ApiRequest apiRequest = new ApiRequest(context, getClass().getName());
            apiRequest.setMethod(ApiRequest.METHOD_POST);
            apiRequest.setUrl(ApiEndpoints.manageWishlist);
            apiRequest.setBody(xml);

            apiRequest.setListener(response -> {

                LoadingDialog.dismiss();

                // The list is rebuilt whatever the reply says.
                FragmentManager fragmentManager = ((UserDetailsActivity) context).getSupportFragmentManager();

                FragmentTransaction transaction = fragmentManager.beginTransaction();

                transaction.replace(ViewIds.content_frame, new WishlistListFragment());

                transaction.commit();
            });
            apiRequest.execute();
        } catch (Exception e) {
            e.printStackTrace();
            // On an exception while building or starting the request the dialog is closed here;
            // otherwise the reply handler closes it.
            LoadingDialog.dismiss();
        }
    }

    private void setDefaultWishlist(String wishlistId) {
        LoadingDialog.show(context);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(context)));
        hashMap.put("id_wishlist", wishlistId);

        try {
            // Unlike the other calls, the values go as parameters of a GET rather than as an XML
            // body, and the reply is not parsed.
            ApiRequest apiRequest = new ApiRequest(context, getClass().getName());
            apiRequest.setMethod(ApiRequest.METHOD_GET);
            apiRequest.setUrl(ApiEndpoints.setWishlistDefault);
            apiRequest.setParams(hashMap);
            apiRequest.setListener(response -> {

                LoadingDialog.dismiss();

                FragmentManager fragmentManager = ((UserDetailsActivity) context).getSupportFragmentManager();

                FragmentTransaction transaction = fragmentManager.beginTransaction();

                // Any reply rebuilds the list fragment.
                transaction.replace(ViewIds.content_frame, new WishlistListFragment());

                transaction.commit();
            });
            apiRequest.execute();
        } catch (Exception e) {
            e.printStackTrace();
            LoadingDialog.dismiss();
        }
    }

    public void showSheet() {
        // Each call replaces the earlier binding and sheet with fresh ones whose name starts
        // empty.
        binding = AddWishlistBinding.inflate(LayoutInflater.from(context), null);
        binding.setHandler(this);
        binding.setWishlistName("");
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        dialog.show();
    }

    public void confirmDefault(Wishlist wishlist) {
        // When getProductUrl() is "1" nothing happens. Otherwise a dialog with only an OK button
        // is shown, and only that button calls setDefaultWishlist with getName() as the id;
        // cancelling the dialog does nothing.
        if (!wishlist.getProductUrl().equals("1")) {
            DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {

                if (which == DialogInterface.BUTTON_POSITIVE) {
                    setDefaultWishlist(wishlist.getName());
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(context.getString(StringIds.confirm_update_default_wishlist));
            builder.setPositiveButton(context.getString(android.R.string.ok), dialogClickListener);
            builder.show();
        }
    }

    public void addWishlist(String wishlistname) {
        LoadingDialog.show(context);
        // The error text is cleared at the start of each attempt.
        binding.errorText.setText("");
        // The name is not trimmed, so only the exact empty string is rejected; a name of one space
        // is sent.
        if (!wishlistname.equals("")) {
            // The sheet closes before the request, so a failed reply leaves it closed and only
            // shows the message.
            dialog.dismiss();
            HashMap<String, String> hashMap = new HashMap<>();
            // The body is an addwishlist element with id_customer and name children.
            hashMap.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(context)));

            hashMap.put("name", wishlistname);

            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);

                DocumentBuilder builder = factory.newDocumentBuilder();
                Document doc = builder.getDOMImplementation().createDocument("http://www.w3.org/1999/xlink", "prestashop", null);
                doc.setXmlVersion("1.0");
                doc.setXmlStandalone(true);

                Element root = doc.getDocumentElement();
                Element elem = doc.createElement("addwishlist");
                root.appendChild(elem);

                for (Map.Entry<String, String> entry : hashMap.entrySet()) {

                    Element name = doc.createElement(entry.getKey());
                    name.appendChild(doc.createTextNode(entry.getValue()));
                    elem.appendChild(name);
                }

                final Transformer transformer = TransformerFactory.newInstance().newTransformer();

                // Declaration omitted and output indented, as in the other requests.
                transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");

                StringWriter stringWriter = new StringWriter();

                StreamResult out = new StreamResult(stringWriter);

                transformer.transform(new DOMSource(doc), out);

                String xml = stringWriter.toString();

                ApiRequest apiRequest = new ApiRequest(context, getClass().getName());
                apiRequest.setMethod(ApiRequest.METHOD_POST);
                apiRequest.setUrl(ApiEndpoints.addWishlist);
                apiRequest.setBody(xml);

                apiRequest.setListener(response -> {

                    LoadingDialog.dismiss();

                    Document document = ((BaseActivity) context).parseDocument(response);

                    String status = ((BaseActivity) context).getDocumentTagValue(document, "status");

                    String msg = ((BaseActivity) context).getDocumentTagValue(document, "message");

                    // The server message is shown for every reply, and the list is rebuilt only
                    // when the status is "1".
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();

                    if (status.equals("1")) {

                        FragmentManager fragmentManager = ((UserDetailsActivity) context).getSupportFragmentManager();

                        FragmentTransaction transaction = fragmentManager.beginTransaction();

                        transaction.replace(ViewIds.content_frame, new WishlistListFragment());

                        transaction.commit();
                    }
                });
                apiRequest.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LoadingDialog.dismiss();
            binding.errorText.setText(context.getString(StringIds.required_field));
        }
    }

    /**
     * The opened id is removed from the caller's map before it goes into the bundle, so the
     * fragment receives only the other wishlists and the caller's map changes as well: with ids 3
     * and 7, opening 3 leaves only 7. Adding the transaction to the back stack lets back return to
     * the list.
     */
    public void openWishlist(String wishlistId, HashMap<String, String> wishListNames) {

        Fragment fragment = new WishlistFragment();
        Bundle bundle = new Bundle();
        bundle.putString("wishlistId", wishlistId);
        wishListNames.remove(wishlistId);
        bundle.putSerializable("wishListNames", wishListNames);
        fragment.setArguments(bundle);

        FragmentManager fragmentManager = ((UserDetailsActivity) context).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(ViewIds.content_frame, fragment, "viewWishlist");
        transaction.addToBackStack("stack");
        transaction.commit();
    }

    public void confirmDelete(String wishlistId) {
        // Only the positive button deletes; no negative button is set, so dismissing the dialog
        // does nothing.
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {

            if (which == DialogInterface.BUTTON_POSITIVE) {
                deleteWishlist(wishlistId);
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(StringIds.confirm_deletion));
        builder.setPositiveButton(context.getString(android.R.string.ok), dialogClickListener);
        builder.show();
    }

}
