/*
 * Handles user actions on a seller's profile screen: writing a review, contacting the seller, and
 * opening the seller's email, phone dialer, social profiles, product collection or review list.
 * The constructor casts its context to UserDetailsActivity, and that activity is then used to
 * inflate layouts, parse server replies and swap fragments. Reviews and contact queries follow the
 * same path. Their values are gathered into a map, written as child elements under a prestashop
 * root in an XML string, and POSTed through ApiRequest. A response listener then reads status and
 * message from the reply. A loading dialog is shown before each request and is dismissed by its
 * listener. The review bottom sheet is kept in a field so that the review listener can close it.
 */
package com.lansalor.prestashopmarketplace.navigation;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lansalor.prestashopmarketplace.activity.SellerCollectionActivity;
import com.lansalor.prestashopmarketplace.api.SellerEndpoints;
import com.lansalor.prestashopmarketplace.databinding.AddSellerReviewBinding;
import com.lansalor.prestashopmarketplace.extras.ExtraKeys;
import com.lansalor.prestashopmarketplace.fragment.SellerProfileFragment;
import com.lansalor.prestashopmarketplace.fragment.SellerReviewsFragment;
import com.lansalor.prestashopmarketplace.model.SellerInfo;
import com.tenngah.android.R;
import com.lorvilia.prestashop_app.activity.UserDetailsActivity;
import com.lorvilia.prestashop_app.model.Event;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;
import com.lorvilia.prestashopbasemodule.helper.ValidationHelper;

import app.base.BaseActivity;
import app.key.IntentKeys;
import app.request.ApiRequest;
import app.request.LoadingDialog;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SellerEventHandler {
    private Context context;
    /**
     * Set only by showReviewDialog. The review listener calls dismiss on it when status is 1, so
     * submitReview expects showReviewDialog to have run first.
     */
    private BottomSheetDialog dialog;
    /**
     * The same object as context, typed for access to the layout inflater, parseDocument,
     * getDocumentTagValue and the fragment manager.
     */
    private UserDetailsActivity activity;
    private SellerInfo sellerInfo;

    /**
     * Throws ClassCastException when context is not a UserDetailsActivity.
     */
    public SellerEventHandler(Context context, SellerInfo sellerInfo) {
        this.context = context;
        this.activity = (UserDetailsActivity) context;
        this.sellerInfo = sellerInfo;
    }

    /**
     * Does nothing when no customer is logged in. Otherwise it shows a cancelable bottom sheet,
     * then binds it to a new Event prefilled with the customer id and a score of 4, and to this
     * handler.
     */
    public void showReviewDialog() {
        if (PreferenceHelper.isLoggedIn(context)) {
            AddSellerReviewBinding reviewBinding = AddSellerReviewBinding.inflate(activity.getLayoutInflater(), null);
            dialog = new BottomSheetDialog(context);
            dialog.setContentView(reviewBinding.getRoot());
            dialog.setCancelable(true);
            dialog.show();
            Event currentReview = new Event();
            // Event serves as the review holder: title carries the customer id, score the rating,
            // and status the comment text that submitReview sends.
            currentReview.setTitle(String.valueOf(PreferenceHelper.getCustomerId(context)));
            currentReview.setScore(4.0f);
            reviewBinding.setReview(currentReview);
            reviewBinding.setHandler(this);
        }
    }

    /**
     * Shows the loading dialog, then checks the input in order. A score of exactly 0 is rejected
     * first. Next, the comment held in status must be non-null and not blank after trimming. Only
     * then is the request built.
     */
    public void submitReview(Event sellerReview) {
        LoadingDialog.show(context);
        if (sellerReview.getScore() == (float) 0) {
            Toast.makeText(context, R.string.please_add_a_review, Toast.LENGTH_LONG).show();
            LoadingDialog.dismiss();
        } else if (sellerReview.getStatus() != null && (sellerReview.getStatus() == null || !sellerReview.getStatus().trim().equals(""))) {
            // HashMap iteration order is unspecified, so the four child elements may appear in any
            // order inside addsellerreview.
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("id_customer", sellerReview.getTitle());
            // String.valueOf on a float always keeps a decimal part, so a score of 4 is sent as
            // <rate>4.0</rate>.
            stringMap.put("rate", String.valueOf(sellerReview.getScore()));
            stringMap.put("id_seller", sellerInfo.getSellerId());
            stringMap.put("comment", sellerReview.getStatus());

            try {
                DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
                docFactory.setNamespaceAware(true);
                DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

                DOMImplementation domImpl = docBuilder.getDOMImplementation();
                // The root element prestashop is created with the xlink namespace URI. The payload
                // nests as prestashop, then addsellerreview, then one element per map key.
                Document doc = domImpl.createDocument("http://www.w3.org/1999/xlink", "prestashop", null);
                doc.setXmlVersion("1.0");
                doc.setXmlStandalone(true);

                Element rootElement = doc.getDocumentElement();

                Element firstElement = doc.createElement("addsellerreview");
                rootElement.appendChild(firstElement);
                // Each key becomes an element name and each value a text node. The serializer
                // escapes characters such as < or & in a comment instead of letting them break the
                // XML.
                for (Map.Entry<String, String> stringStringEntry : stringMap.entrySet()) {
                    Element element = doc.createElement(stringStringEntry.getKey());
                    element.appendChild(doc.createTextNode(stringStringEntry.getValue()));
                    firstElement.appendChild(element);
                }

                Transformer transformer = TransformerFactory.newInstance().newTransformer();
                // The body is sent without an XML declaration and with indentation.
                transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");

                StringWriter sw = new StringWriter();
                Source src = new DOMSource(doc);
                StreamResult result = new StreamResult(sw);
                transformer.transform(src, result);

                // send review api request to the server
                ApiRequest postReview = new ApiRequest(context, getClass().getName());
                postReview.setMethod(ApiRequest.METHOD_POST);
                postReview.setUrl(SellerEndpoints.addSellerReviewPath);
                postReview.setBody(sw.toString());
                postReview.setListener(response -> {
                    // If the response does not parse into a document, only the loading dialog is
                    // dismissed.
                    Document document = activity.parseDocument(response);
                    // A parsed reply always toasts its message. Only status "1" closes the review
                    // sheet.
                    if (document != null) {
                        String status = activity.getDocumentTagValue(document, "status");
                        String msg = activity.getDocumentTagValue(document, "message");
                        LoadingDialog.dismiss();
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                        if (status.equals("1")) {
                            dialog.dismiss();
                        }
                        // reload the fragment shown in the content frame
                        SellerProfileFragment fragment = (SellerProfileFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
                        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                        ft.detach(fragment);
                        ft.attach(fragment);
                        ft.commit();
                    } else {
                        LoadingDialog.dismiss();
                    }
                });
                postReview.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LoadingDialog.dismiss();
            Toast.makeText(context, R.string.please_add_a_comment, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Wraps every entry of data as a child of prestashop, then contactseller, and POSTs it. The
     * method shows no loading dialog itself: showContactDialog shows it before calling, and the
     * listener here dismisses it on each reply path.
     */
    public void sendContactRequest(HashMap<String, String> data) {
        try {
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            docFactory.setNamespaceAware(true);
            DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

            DOMImplementation domImpl = docBuilder.getDOMImplementation();
            Document doc = domImpl.createDocument("http://www.w3.org/1999/xlink", "prestashop", null);
            doc.setXmlVersion("1.0");
            doc.setXmlStandalone(true);

            Element rootElement = doc.getDocumentElement();

            Element firstElement = doc.createElement("contactseller");
            rootElement.appendChild(firstElement);

            for (Map.Entry<String, String> stringEntry : data.entrySet()) {
                Element element = doc.createElement(stringEntry.getKey());
                element.appendChild(doc.createTextNode(stringEntry.getValue()));
                firstElement.appendChild(element);
            }

            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");

            StringWriter sw = new StringWriter();
            Source src = new DOMSource(doc);
            StreamResult result = new StreamResult(sw);
            transformer.transform(src, result);

            //send contact api request to the server
            ApiRequest contactRequest = new ApiRequest(context, getClass().getName());
            contactRequest.setMethod(ApiRequest.METHOD_POST);
            contactRequest.setUrl(SellerEndpoints.contactSellerPath);
            contactRequest.setBody(sw.toString());
            contactRequest.setListener(response -> {
                String respStr = "postQuery: " + response;
                Document document = ((BaseActivity) context).parseDocument(response);
                if (document != null) {
                    String msg = ((BaseActivity) context).getDocumentTagValue(document, "message");
                    String status = ((BaseActivity) context).getDocumentTagValue(document, "status");
                    // Both status branches toast the server message and dismiss the loading
                    // dialog; they differ only in the order of those two steps.
                    if (status.equals("1")) {
                        LoadingDialog.dismiss();
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                        LoadingDialog.dismiss();
                    }
                } else {
                    LoadingDialog.dismiss();
                }
            });
            contactRequest.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The positive button gets a null listener, and the real click handler is attached in the show
     * listener. Because of this, a click that fails validation leaves the dialog open instead of
     * closing it the way a builder-supplied listener would.
     */
    public void showContactDialog() {
        // show contact seller query
        final String sellerCustomerId = sellerInfo.getSellerCustomerId();
        final View contactView = activity.getLayoutInflater().inflate(R.layout.contact_seller, null);
        final EditText email = (EditText) contactView.findViewById(R.id.email);
        final EditText subject = (EditText) contactView.findViewById(R.id.subject);
        final EditText description = (EditText) contactView.findViewById(R.id.description);

        // create the dialog
        final AlertDialog contactDialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.write_your_query))
                .setView(contactView)
                .setPositiveButton(context.getString(R.string.submit), null)
                .create();

        contactDialog.setOnShowListener(dialog1 -> contactDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // The loading dialog appears before validation. Each failed check falls through to the
            // dismiss below. Success returns early, leaving the dialog for the contact request's
            // listener to close.
            LoadingDialog.show(context);
            String strEmail = email.getText().toString().trim();
            String strSubject = subject.getText().toString();
            String strDescription = description.getText().toString();
            String error = null;

            // validate email
            if (strEmail.isEmpty()) {
                error = context.getString(R.string.required_field);
                email.setError(error);

            } else if (!ValidationHelper.isValidEmail(strEmail)) {
                error = context.getString(R.string.enter_valid_email);
                email.setError(error);

                //validate subject and description fields
            } else if (strSubject.matches("")) {
                error = context.getString(R.string.required_field);
                subject.setError(error);
            } else if (strDescription.matches("")) {
                error = context.getString(R.string.required_field);
                description.setError(error);

                //if all inputs are valid
            } else {
                // The query dialog closes before sending, so a failed request gives no chance to
                // edit and resend.
                contactDialog.dismiss();
                //map for posting data
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(context)));
                map.put("subject", strSubject);
                map.put("seller_customer_id", sellerCustomerId);
                map.put("description", strDescription);
                map.put("email", strEmail);

                // send contact seller request
                sendContactRequest(map);
                return;
            }

            LoadingDialog.dismiss();
        }));
        contactDialog.show();
    }

    public void sendEmail() {
        // The selector limits the chooser to apps that handle mailto links.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        emailIntent.setType("text/html");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{sellerInfo.getBusinessEmail()});
        // Only the recipient is set; no subject or body is added.
        context.startActivity(Intent.createChooser(emailIntent, "Email:"));
    }

    public void openFacebook() {
        String FACEBOOK_URL = "https://www.facebook.com/" + sellerInfo.getFacebookId();
        String facebookUrl = FACEBOOK_URL;
        Intent facebookIntent;
        try {
            // check if application installed or not
            boolean activated;
            // Throws NameNotFoundException when the package is absent; the catch below sends that
            // case to the web URL.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                activated = true;
            } else {
                activated = false;
            }
            if (activated) {
                // open the page in the facebook app
                facebookUrl = "fb://facewebmodal/f?href=" + FACEBOOK_URL;
                facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl));
            } else {
                facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl));
            }
        } catch (PackageManager.NameNotFoundException e) {
            facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl));
        }
        context.startActivity(facebookIntent);
    }

    /**
     * Targets one activity of the Google+ app by class name and passes the Google id as an extra.
     * When no such activity exists, startActivity throws ActivityNotFoundException, and the
     * seller's posts page opens in a browser instead.
     */
    public void openGooglePlus() {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setClassName("com.google.android.apps.plus", "com.google.android.apps.plus.phone.UrlGatewayActivity");
            intent.putExtra("customAppUri", sellerInfo.getGoogleId());
            context.startActivity(intent);
            // if application is not installed
        } catch (ActivityNotFoundException e) {
            String GOOGLE_PLUS_URL = "https://plus.google.com/" + sellerInfo.getGoogleId() + "/posts";
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(GOOGLE_PLUS_URL)));
        }
    }

    public void openInstagram() {
        Intent instagramIntent;
        try {
            // The returned package info is discarded; the call serves only to test whether the app
            // is present.
            context.getPackageManager().getPackageInfo("com.instagram.android", 0);
            // The _u/ path form is chosen only when the app was found. Any exception, not only a
            // missing package, falls back to the plain https profile URL.
            instagramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/" + sellerInfo.getInstagramId()));
            // you will get this exception if application is not installed
        } catch (Exception e) {
            instagramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/" + sellerInfo.getInstagramId()));
        }
        context.startActivity(instagramIntent);
    }

    public void dialPhone() {
        // ACTION_DIAL opens the dialer with the number filled in but places no call. Uri.fromParts
        // encodes the phone as the scheme-specific part.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", sellerInfo.getPhone(), null));
        context.startActivity(intent);
    }

    public void openSellerCollection() {
        Intent intent = new Intent(context, SellerCollectionActivity.class);
        // The seller id is passed here as an int, but showSellerProducts passes it as a string. A
        // non-numeric id throws NumberFormatException before the activity starts.
        intent.putExtra(IntentKeys.sellerId, Integer.parseInt(sellerInfo.getSellerId()));
        intent.putExtra(ExtraKeys.shopNameKey, sellerInfo.getShopName());
        String logMessage = "onClickShowCollection: " + sellerInfo.getShopName();
        context.startActivity(intent);
    }

    public void openTwitter() {
        Intent twitterIntent;
        try {
            context.getPackageManager().getPackageInfo("com.twitter.android", 0);
            twitterIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("twitter://user?screen_name=" + sellerInfo.getTwitterId()));
        } catch (Exception e) {
            twitterIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://twitter.com/" + sellerInfo.getTwitterId()));
        }
        context.startActivity(twitterIntent);
    }

    /**
     * Replaces whatever is in the content frame with a SellerReviewsFragment that receives the
     * seller id as a string argument.
     */
    public void showSellerProducts() {
        Fragment fragment = new SellerReviewsFragment();
        Bundle sellerBundle = new Bundle();
        sellerBundle.putString(IntentKeys.sellerId, sellerInfo.getSellerId());
        fragment.setArguments(sellerBundle);
        FragmentTransaction fragmentManager = activity.getSupportFragmentManager().beginTransaction();
        fragmentManager.replace(R.id.content_frame, fragment, "start1");
        // Adding the transaction to the back stack lets Back restore the content the frame held
        // before.
        fragmentManager.addToBackStack("stack");
        fragmentManager.commit();
    }
}
