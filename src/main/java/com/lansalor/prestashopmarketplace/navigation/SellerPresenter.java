/*
 * Backs the seller collection screen with a popup menu for sorting and switching between grid and
 * list, a contact-seller form that posts an XML query, and intents for email, phone, profile and
 * social pages built from the held SellerInfo. Sorting, layout switching and the contact form cast
 * the context to SellerCollectionActivity, and the contact reply is parsed through BaseActivity
 * helpers, so those paths need an activity of both kinds. The contact flow runs contactSeller,
 * then validation, then postContactQuery, with one LoadingDialog spanning the network call.
 */
package com.lansalor.prestashopmarketplace.navigation;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lansalor.prestashopmarketplace.activity.SellerCollectionActivity;
import com.lansalor.prestashopmarketplace.api.SellerEndpoints;
import com.lansalor.prestashopmarketplace.extras.ExtraKeys;
import com.lansalor.prestashopmarketplace.model.SellerInfo;
import com.tenngah.android.R;
import com.lorvilia.prestashop_app.activity.UserDetailsActivity;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;
import com.lorvilia.prestashopbasemodule.helper.ValidationHelper;

import app.key.IntentKeys;
import app.base.BaseActivity;
import app.request.ApiRequest;
import app.request.LoadingDialog;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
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

public class SellerPresenter {

    private Context context;
    /**
     * Fixed at construction: true only for a non-null, non-empty map, and it decides whether the
     * popup menu offers Sort.
     */
    private boolean sortEnabled;
    private SellerInfo seller;
    /**
     * Keys are the labels shown as radio buttons, and values are the sort URLs compared with
     * getSortUrl and passed to applySort; the linked map keeps the buttons in insertion order.
     */
    private LinkedHashMap<String, String> sortOptions;

    public SellerPresenter(Context context, LinkedHashMap<String, String> sortOptions, SellerInfo seller) {
        this.context = context;
        this.sortEnabled = sortOptions != null && sortOptions.size() > 0;
        this.sortOptions = sortOptions;
        this.seller = seller;
    }

    /**
     * Flips the layout from the stored grid preference. The recycler's layout manager and the
     * adapter's mode change together, then the preference is rewritten so the next popup offers
     * the opposite choice.
     */
    private void toggleLayout() {
        if (PreferenceHelper.isGridView(context)) {
            SellerCollectionActivity activity = (SellerCollectionActivity) context;
            activity.binding.productsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            ((SellerCollectionActivity) context).productAdapter.setLayoutMode(1); // list view
            PreferenceHelper.setGridView(context, false);
        } else {
            // The column count comes from the product_grids integer resource.
            int gridCount = context.getResources().getInteger(R.integer.product_grids);
            SellerCollectionActivity activity = (SellerCollectionActivity) context;
            activity.binding.productsRecyclerView.setLayoutManager(new GridLayoutManager(context, gridCount));
            ((SellerCollectionActivity) context).productAdapter.setLayoutMode(0); // grid view
            PreferenceHelper.setGridView(context, true);
        }
    }

    /**
     * With an empty map no sheet appears.
     */
    private void showSortDialog() {
        if (sortOptions.size() > 0) {

            View sortOptionsView = LayoutInflater.from(context).inflate(R.layout.sort_layout, null);
            RadioGroup radioGroup = sortOptionsView.findViewById(R.id.radiogroup);

            for (Map.Entry<String, String> option : sortOptions.entrySet()) {
                RadioButton radioButton = new RadioButton(context);
                LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                lparam.setMargins(20, 20, 20, 20);
                radioButton.setLayoutParams(lparam);
                radioButton.setTextColor(Color.GRAY);
                radioButton.setPadding(20, 20, 20, 20);
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                radioButton.setText(option.getKey());
                radioGroup.addView(radioButton);

                // Pre-checks the button whose value matches the activity's current sort URL. This
                // happens before the change listener is attached, so restoring the selection does
                // not trigger applySort.
                if (((SellerCollectionActivity) context).getSortUrl() != null)
                    if (((SellerCollectionActivity) context).getSortUrl().equals(option.getValue()))
                        radioButton.setChecked(true);
            }
            BottomSheetDialog dialog = new BottomSheetDialog(context);
            dialog.setContentView(sortOptionsView);

            // The checked label is mapped back to its URL by scanning the keys; labels are unique
            // map keys, so the first match is the only one. The sheet closes after any choice.
            radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                RadioButton checkedButton = group.findViewById(checkedId);
                String selectedText = checkedButton.getText().toString();

                for (Map.Entry<String, String> option : sortOptions.entrySet()) {
                    if (selectedText.equals(option.getKey())) {
                        ((SellerCollectionActivity) context).applySort(option.getValue());
                        break;
                    }
                }
                dialog.dismiss();
            });

            dialog.show();
        }
    }

    public void contactSeller() {
        final String sellerCustomerId = seller.getSellerCustomerId();
        final View alertLayout = ((SellerCollectionActivity) context).getLayoutInflater().inflate(R.layout.contact_seller, null);
        final EditText emailText = alertLayout.findViewById(R.id.email);
        final EditText subjectText = alertLayout.findViewById(R.id.subject);
        final EditText descriptionText = alertLayout.findViewById(R.id.description);

        // The submit button gets a null listener here and its real one in the show listener,
        // because a listener set on the builder would close the dialog on every click, including
        // clicks that fail validation.
        final AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.write_your_query))
                .setView(alertLayout)
                .setPositiveButton(context.getString(R.string.submit), null)
                .create();

        alertDialog.setOnShowListener(dialog -> {
            Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            button.setOnClickListener(view -> {
                // The loading dialog is shown before validation; any failing check falls through
                // to LoadingDialog.dismiss below, while a valid form returns early.
                LoadingDialog.show(context);
                String email = emailText.getText().toString().trim();
                String subject = subjectText.getText().toString();
                String description = descriptionText.getText().toString();
                String message;

                // Checks run in the order email empty, email format, subject, description, and
                // only the first failure marks its field. Only the email is trimmed, and
                // matches("") is true just for an empty string, so a subject of spaces passes.
                if (email.isEmpty()) {
                    message = context.getString(R.string.required_field);
                    emailText.setError(message);
                } else if (!ValidationHelper.isValidEmail(email)) {
                    message = context.getString(R.string.enter_valid_email);
                    emailText.setError(message);
                } else if (subject.matches("")) {
                    subjectText.setError(context.getString(R.string.required_field));
                } else if (description.matches("")) {
                    descriptionText.setError(context.getString(R.string.required_field));
                } else {
                    alertDialog.dismiss();
                    HashMap<String, String> params = new HashMap<>();

                    // The customer id comes from preferences. The seller's customer id was
                    // captured when the form was opened.
                    params.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(context)));
                    params.put("subject", subject);
                    params.put("seller_customer_id", sellerCustomerId);
                    params.put("description", description);
                    params.put("email", email);

                    postContactQuery(params);
                    // the loading dialog stays until the response arrives
                    return;
                }
                LoadingDialog.dismiss();
            });
        });
        alertDialog.show();
    }

    /**
     * The menu is rebuilt on every call. The layout item names the mode it would switch to: "List"
     * while the grid preference is set and "Grid" otherwise.
     */
    public void showPopupMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(context, view);

        if (sortEnabled) {
            popupMenu.getMenu().add(R.string.sort).setOnMenuItemClickListener(item -> {
                showSortDialog();
                return true;
            });
        }

        String viewStyle = PreferenceHelper.isGridView(context) ? "List" : "Grid";
        popupMenu.getMenu().add(viewStyle).setOnMenuItemClickListener(item -> {
            toggleLayout();
            return true;
        });

        popupMenu.show();
    }

    /**
     * Serializes the parameters into an XML body and posts it to the contact-seller endpoint; the
     * response listener, not the caller, closes the loading dialog.
     */
    public void postContactQuery(HashMap<String, String> params) {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            DocumentBuilder docBuilder = dbf.newDocumentBuilder();
            Document document = docBuilder.getDOMImplementation().createDocument("http://www.w3.org/1999/xlink", "prestashop", null);
            document.setXmlVersion("1.0");
            document.setXmlStandalone(true);
            Element root = document.getDocumentElement();
            // One contactseller element under the prestashop root holds one child per entry, named
            // by its key with its value as text; HashMap order leaves those children in no fixed
            // order. For subject "Hi" the body holds <subject>Hi</subject> inside <contactseller>.
            Element productsElement = document.createElement("contactseller");
            root.appendChild(productsElement);
            Iterator iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry pair = (Map.Entry) iterator.next();
                String key = (String) pair.getKey();
                String value = (String) pair.getValue();
                // createElement throws for a key that is not a legal XML name, which lands in the
                // catch below, and then no request is sent.
                Element nameElement = document.createElement(key);
                nameElement.appendChild(document.createTextNode(value));
                productsElement.appendChild(nameElement);
            }
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            // Without the declaration, the body starts directly at the prestashop element;
            // indentation only adds whitespace.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            StringWriter writer = new StringWriter();
            StreamResult result = new StreamResult(writer);
            DOMSource source = new DOMSource(document);
            transformer.transform(source, result);
            ApiRequest request = new ApiRequest(context, getClass().getName());
            request.setMethod(ApiRequest.METHOD_POST);
            request.setUrl(SellerEndpoints.contactSellerPath);
            request.setBody(writer.toString());
            request.setListener(response -> {
                String logMessage = "postQuery: " + response;
                // The reply is parsed through BaseActivity helpers; when parseDocument returns
                // null, only the loading dialog closes and no toast appears.
                Document doc = ((BaseActivity) context).parseDocument(response);
                if (doc != null) {
                    String message;
                    message = ((BaseActivity) context).getDocumentTagValue(doc, "message");
                    String success = ((BaseActivity) context).getDocumentTagValue(doc, "status");
                    // A status of "1" and any other status are handled alike: the server's message
                    // is toasted and the loading dialog closes, only in opposite order.
                    if (success.equals("1")) {
                        LoadingDialog.dismiss();
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        LoadingDialog.dismiss();
                    }
                } else {
                    LoadingDialog.dismiss();
                }
            });
            request.execute();
        } catch (Exception exception) {
            // A failure while building or serializing the XML is printed, and no request is made.
            exception.printStackTrace();
        }
    }

    public void sendEmail() {
        // The selector limits the chooser to apps that handle mailto links.
        Intent mEmailIntent = new Intent(Intent.ACTION_SEND);
        mEmailIntent.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        mEmailIntent.setType("text/html");
        // EXTRA_EMAIL takes an array of addresses, so the single business email is wrapped in one.
        mEmailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{seller.getBusinessEmail()});
        // Wrapping the intent in a chooser lets the user pick the mail app each time.
        context.startActivity(Intent.createChooser(mEmailIntent, "Email:"));
    }

    /**
     * Uses the Facebook app's facewebmodal link around the web URL when that app is installed and
     * enabled. A disabled app, or NameNotFoundException for a missing one, falls back to opening
     * the plain web URL.
     */
    public void openFacebook() {
        String url = "https://www.facebook.com/" + seller.getFacebookId();
        Intent intent;
        Uri uri = Uri.parse(url);

        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                String uriString = "fb://facewebmodal/f?href=" + url;
                uri = Uri.parse(uriString);
                intent = new Intent(Intent.ACTION_VIEW, uri);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, uri);
            }
        } catch (PackageManager.NameNotFoundException exception) {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }

        context.startActivity(intent);
    }

    /**
     * Targets the Google+ app's URL gateway activity directly. When that component is absent,
     * startActivity throws ActivityNotFoundException and the web posts page for the Google id
     * opens instead.
     */
    public void openGooglePlus() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setClassName("com.google.android.apps.plus", "com.google.android.apps.plus.phone.UrlGatewayActivity");
            intent.putExtra("customAppUri", seller.getGoogleId());
            context.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/" + seller.getGoogleId() + "/posts"));
            context.startActivity(intent);
        }
    }

    /**
     * getPackageInfo throws when the Instagram app is not installed, which selects the https
     * profile URL; when the app is installed, the /_u/ profile link is used.
     */
    public void openInstagram() {
        Intent intent;

        try {
            context.getPackageManager().getPackageInfo("com.instagram.android", 0);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/" + seller.getInstagramId()));
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/" + seller.getInstagramId()));
        }

        context.startActivity(intent);
    }

    public void dialPhone() {
        // Uri.fromParts encodes the phone as the tel URI's scheme-specific part; ACTION_DIAL opens
        // the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", seller.getPhone(), null));
        context.startActivity(intent);
    }

    /**
     * Starts the same profile screen with the same extras as SellerNavigator.openSellerProfile; a
     * non-numeric seller id makes Integer.parseInt throw before anything starts.
     */
    public void showProfile() {
        Intent intent = new Intent(context, UserDetailsActivity.class);
        intent.putExtra(IntentKeys.sellerId, Integer.parseInt(seller.getSellerId()));
        String message = "onClickShowProfile: " + seller.getShopName();
        intent.putExtra(ExtraKeys.shopNameKey, seller.getShopName());
        intent.putExtra("option", 9);
        context.startActivity(intent);
    }

    public void openTwitter() {
        Intent intent;
        try {
            context.getPackageManager().getPackageInfo("com.twitter.android", 0);
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + seller.getTwitterId()));
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + seller.getTwitterId()));
        }
        context.startActivity(intent);
    }
}
