/*
 * Gives the app's screens shared helpers on top of AppCompatActivity: XML lookups over shop
 * responses, a dialog or toast for a failed Volley request, screen width, locale switching, action
 * bar titles, a one-time read of the unread chat count, and event logging. parseDocument feeds
 * getDocumentTagValue and parseSection, and getXmlTagValue chains the first two for a raw response
 * string. No helper throws: XML failures turn into null or "", and a failed chat read is only
 * logged. The only state the class writes is the customer preferences, the process default locale
 * and this screen's resource configuration.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.databinding.StringIds;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Base of the app's screens: XML helpers for the shop's responses, the screen width, the locale,
 * action bar titles, the error shown for a failed request, and the analytics events, which are
 * written to the local log.
 */
public class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BaseActivity";

    /**
     * Parses a response. Returns null when it is not well-formed XML.
     */
    public Document parseDocument(String response) {
        // Any failure gives null, including a null response, which makes the StringReader
        // constructor throw inside the try; callers must handle null, as getDocumentTagValue does.
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(response)));
        } catch (Exception e) {
            Log.w(TAG, "parseDocument: " + e.getMessage());
            return null;
        }
    }

    /**
     * The trimmed text of the first element with that name anywhere in the document, or "".
     */
    public String getDocumentTagValue(Document document, String tag) {
        if (document == null)
            return "";
        NodeList nodes = document.getElementsByTagName(tag);
        // getTextContent joins the text of every descendant, so for "<a><b> 5 </b></a>" and tag
        // "a" the result is "5".
        return nodes.getLength() > 0 ? nodes.item(0).getTextContent().trim() : "";
    }

    /**
     * A malformed response makes parseDocument return null, which getDocumentTagValue turns into
     * "", so a broken reply and a missing tag look the same to the caller.
     */
    public String getXmlTagValue(String response, String tag) {
        return getDocumentTagValue(parseDocument(response), tag);
    }

    /**
     * The first element with that name, written back as XML, or "" when there is none.
     */
    public String parseSection(Document document, String tag) {
        try {
            // A null document throws here; the catch turns that, like any transform error, into
            // "".
            NodeList nodes = document.getElementsByTagName(tag);
            if (nodes.getLength() == 0)
                return "";
            StringWriter writer = new StringWriter();
            javax.xml.transform.Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // Without this the output would start with an XML declaration, whereas here it starts
            // with the element itself, as in "<price>5</price>".
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.transform(new DOMSource(nodes.item(0)), new StreamResult(writer));
            return writer.toString();
        } catch (Exception e) {
            Log.w(TAG, "parseSection: " + e.getMessage());
            return "";
        }
    }

    public void showVolleyError(VolleyError error, Context context) {
        int message;
        // TimeoutError and NoConnectionError get their own messages; every other VolleyError,
        // including a server reply with an error status, falls through to server_error.
        if (error instanceof TimeoutError)
            message = StringIds.timeout;
        else if (error instanceof NoConnectionError)
            message = StringIds.no_internet_connection;
        else
            message = StringIds.server_error;
        // A dialog is shown only on an Activity that is not finishing; an application context or a
        // finishing screen gets a long Toast with the same message instead.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context)
                    .setTitle(StringIds.error)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        } else {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    public int getScreenWidth() {
        Point point = new Point();
        // The width is in pixels and comes from the default display, not from this window's
        // content area.
        getWindowManager().getDefaultDisplay().getSize(point);
        return point.x;
    }

    /**
     * Applies the language with that ISO code to this screen's resources.
     */
    public void setLocale(String iso) {
        Locale locale = new Locale(iso);
        // setDefault changes the locale for the whole process, not just this screen, so later
        // formatting anywhere in the app uses it.
        Locale.setDefault(locale);
        Configuration configuration = getResources().getConfiguration();
        configuration.setLocale(locale);
        // Also flips the layout direction, so a right-to-left language such as "ar" mirrors the
        // layout.
        configuration.setLayoutDirection(locale);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }

    public void setActionBarTitle(ActionBar actionBar, int title) {
        // Resolves the string resource first, then uses the String overload, so both share the
        // null check.
        setActionBarTitle(actionBar, getString(title));
    }

    public void setActionBarTitle(ActionBar actionBar, String title) {
        // A screen without an action bar has a null ActionBar; the title is then silently skipped.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(title);
        }
    }

    /**
     * Reads the logged-in customer's unread chat messages into the chat badge.
     */
    public void fetchChatCount() {
        // Reads the node data1/<customerId>/customerData/buyer_unread once; it does not keep
        // listening, so later changes need another call.
        FirebaseDatabase.getInstance().getReference().child("data1")
                .child(String.valueOf(PreferenceHelper.getCustomerId(this))).child("customerData")
                .child("buyer_unread").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                Object count = snapshot.getValue();
                // A missing node or a value that is not a Number, such as a string, stores a badge
                // of 0.
                PreferenceHelper.setChatBadge(BaseActivity.this, count instanceof Number ? ((Number) count).intValue() : 0);
                // Rebuilds the options menu so it can read the new badge count.
                invalidateOptionsMenu();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // On a cancelled read the stored badge keeps its old value.
                Log.w(TAG, "fetchChatCount: " + error.getMessage());
            }
        });
    }

    public void logAppOpenEvent(Context context) {
        // The logged value is the screen's simple class name, for example "HomeActivity".
        logEvent("app_open", context.getClass().getSimpleName());
    }

    public void logRemoveFromCart(Context context, String productId) {
        logEvent("remove_from_cart", productId);
    }

    public void logBeginCheckout(Context context, String total) {
        logEvent("begin_checkout", total);
    }

    public static void logLoginEvent(Context context) {
        logEvent("login", String.valueOf(PreferenceHelper.getCustomerId(context)));
    }

    public static void logAddToCart(Context context, String productId, String quantity, String attributeId) {
        // For productId "12", quantity "2" and attributeId "0" the logged value is "12 x2
        // attribute 0".
        logEvent("add_to_cart", productId + " x" + quantity + " attribute " + attributeId);
    }

    public static void logAddToWishlist(Context context, String productId, String quantity, String attributeId) {
        logEvent("add_to_wishlist", productId + " x" + quantity + " attribute " + attributeId);
    }

    private static void logEvent(String event, String value) {
        // Every event ends up as one info line under the BaseActivity tag, for example "event
        // login: 42".
        Log.i(TAG, "event " + event + ": " + value);
    }
}
