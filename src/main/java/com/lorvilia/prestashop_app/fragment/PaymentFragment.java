/*
 * Lets a customer choose a payment method during checkout, then either pays on a web page or
 * creates the order directly with an XML POST. When the view is created it requests the methods
 * for the stored cart and customer, parses the XML reply into PaymentMethods, and builds one
 * RadioButton per method, with the first one preselected. The continue button routes the
 * selection: four module names open PaymentWebViewActivity at the method's redirect link and end
 * in onActivityResult, and every other name goes through sendCreateOrder and placeOrder. Both
 * endings reset the stored cart id and item count, then leave checkout for another screen.
 */
package com.lorvilia.prestashop_app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.lorvilia.prestashop_app.activity.CartActivity;
import com.lorvilia.prestashop_app.activity.CheckoutActivity;
import com.lorvilia.prestashop_app.activity.HomeActivity;
import com.lorvilia.prestashop_app.activity.OrderConfirmationActivity;
import com.lorvilia.prestashop_app.activity.OrderDetailsActivity;
import com.lorvilia.prestashop_app.activity.PaymentWebViewActivity;
import com.lorvilia.prestashop_app.activity.UserDetailsActivity;
import com.lorvilia.prestashop_app.model.PaymentMethods;
import com.lorvilia.prestashopbasemodule.constants.AppCredentials;
import com.lorvilia.prestashopbasemodule.helper.AppPreferences;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.shop.main.R;
import app.endpoint.ApiEndpoints;
import app.key.IntentKeys;
import app.request.ApiRequest;
import app.request.LoadingDialog;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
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
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Must be hosted by a CheckoutActivity. It borrows the host's main_progress_bar as its loading
 * spinner. Every request it makes is tagged with this class name so that onDestroy can cancel them
 * together.
 */
public class PaymentFragment extends BaseFragment {
        private LinearLayout methodsContainer;
        /**
         * The one checked button. The buttons sit in a plain LinearLayout, not a RadioGroup, so
         * the click listener unchecks this one by hand to keep a single choice.
         */
        private RadioButton selectedButton;
        /**
         * Method behind selectedButton. It stays null while the list is empty, which sends a
         * continue click to sendCreateOrder's no-selection toast.
         */
        PaymentMethods selectedMethod;
        /**
         * Filled by parsePaymentMethods in server order after filtering. Each button's tag is an
         * index into this list, so the list must not change while those buttons exist.
         */
        List<PaymentMethods> paymentMethods = new ArrayList<>();
        ProgressBar progressBar;
        ConstraintLayout mainLayout;
        /**
         * Elapsed-realtime milliseconds of the last accepted continue click, used to drop repeat
         * taps.
         */
        long lastClickTime = 0;
        /**
         * Replaced by the "message" argument when arguments exist, and becomes null if that key is
         * absent. sendCreateOrder then leaves the field out.
         */
        String orderMessage = "";
        CheckoutActivity checkoutActivity;
        /**
         * Unformatted cart total from the arguments, sent as total_paid. It stays null when there
         * are no arguments.
         */
        String orderTotal;
        /**
         * Redirect link of the web-view method most recently launched.
         */
        public String openingUrl;
        /**
         * Created on first icon request only, and stopped in onDestroy.
         */
        private RequestQueue iconQueue;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.payment_layout, container, false);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // Whatever getActivity() returns must be a CheckoutActivity, or this cast throws
            // ClassCastException.
            checkoutActivity = (CheckoutActivity) getActivity();
            methodsContainer = view.findViewById(R.id.item_list);
            mainLayout = view.findViewById(R.id.payment_main);
            // The spinner is part of the activity layout, not this fragment's view, so it is
            // looked up on the host.
            progressBar = checkoutActivity.findViewById(R.id.main_progress_bar);
            progressBar.setVisibility(View.VISIBLE);

            // Arguments are optional. Without them orderMessage stays empty and orderTotal stays
            // null.
            Bundle args = getArguments();
            if (args != null) {
                orderMessage = args.getString("message");
                orderTotal = args.getString("cartOrderTotalNonFormatted");
            }

            Button paymentContinue = view.findViewById(R.id.payment_continue);
            paymentContinue.setOnClickListener(v -> {
                // Debounce: a tap less than 1000 ms after the last accepted one is ignored, so a
                // double tap cannot start two payments or two orders. For example, with taps at
                // 5000 and 5600 ms the second is dropped, and a tap at 6100 ms passes.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
                    return;
                }

                lastClickTime = SystemClock.elapsedRealtime();

                // Without a selected method fall through to order creation, which reports it
                switch (selectedMethod != null ? selectedMethod.getTitle() : "") {
                    // The four redirect modules pay on a web page. Their note holds the
                    // payment_redirect_link that parsePaymentMethods reads only for these names.
                    // onActivityResult never reads the request code, so code 1 here and code 2
                    // elsewhere are handled alike.
                    case "paypalstandard":
                        openingUrl = selectedMethod.getNote();
                        Intent intent;
                        intent = new Intent(v.getContext(), PaymentWebViewActivity.class);
                        intent.putExtra("opening_url", openingUrl);
                        startActivityForResult(intent,2);
                        break;

                    case "skrill":
                        openingUrl = selectedMethod.getNote();
                        Intent intent2;
                        intent2 = new Intent(v.getContext(), PaymentWebViewActivity.class);
                        intent2.putExtra("opening_url", openingUrl);
                        startActivityForResult(intent2,1);
                        break;
                    case "mpstripepayment":
                        openingUrl = selectedMethod.getNote();
                        Intent intent3;
                        intent3 = new Intent(v.getContext(), PaymentWebViewActivity.class);
                        intent3.putExtra("opening_url", openingUrl);
                        startActivityForResult(intent3,2);
                        break;
                    case "mpbankwire":
                        openingUrl = selectedMethod.getNote();
                        Intent intent4;

                        intent4 = new Intent(v.getContext(), PaymentWebViewActivity.class);
                        intent4.putExtra("opening_url", openingUrl);
                        startActivityForResult(intent4,2);
                        break;
                    // Every other module lands here, and so does the empty string when nothing is
                    // selected. The loading dialog shows first and is dismissed later by
                    // sendCreateOrder or by placeOrder's listener.
                    default:
                        LoadingDialog.show(checkoutActivity);
                        sendCreateOrder();
                }
            });

            // Called last, after the views and the click listener exist, because
            // parsePaymentMethods fills methodsContainer and hides progressBar.
            loadPaymentMethods();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Cancels pending requests carrying this class name as their tag, the same tag that
            // loadPaymentMethods and placeOrder set.
            ApiRequest.cancelRequests(checkoutActivity, PaymentFragment.class.getName());
            if (iconQueue != null)
                iconQueue.stop();
        }

        @Override
        public void onResume() {
            super.onResume();
        }

        /**
         * Handles the web-view payment result the same way for every request code. RESULT_OK means
         * the order went through: the stored cart is reset, and a dialog leads on to the order
         * details or to home. Any other result code shows a message; when data came back, it also
         * returns to the cart.
         */
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);

            boolean isGuestUser = !PreferenceHelper.isLoggedIn(checkoutActivity);
            // Dismissed up front so no loading dialog stays over the result dialog or toast.
            LoadingDialog.dismiss();

            AlertDialog.Builder builder;
            if (resultCode == Activity.RESULT_OK) {
                SharedPreferences cartPrefs;
                SharedPreferences.Editor editor;
                cartPrefs = PreferenceHelper.getPreferences(checkoutActivity, AppPreferences.CART_PREFS);
                editor = cartPrefs.edit();


                // Empty when the web view returned no order id. This value decides which screen
                // the dialog opens next.
                String id_order = data.hasExtra("id_order") ? data.getStringExtra("id_order") : "";
                // A guest's cart id and count are reset to 0 first, then replaced by next_id_cart
                // when the web view supplies one. Registered users get CART_PREFS cleared and their
                // cart id and count reset to 0 (placeOrder clears CHECKOUT_PREFS and does the same).
                if (isGuestUser){

                    PreferenceHelper.setCartId(checkoutActivity, 0);
                    PreferenceHelper.setItemsCart(checkoutActivity, 0);
                    if (data.hasExtra("next_id_cart")) {
                        // Integer.parseInt throws NumberFormatException unless next_id_cart is a
                        // decimal integer string.
                        PreferenceHelper.setCartId(checkoutActivity, Integer.parseInt(data.getStringExtra("next_id_cart")));
                    }
                }
                else {

                    PreferenceHelper.setCartId(checkoutActivity, 0);
                    PreferenceHelper.setItemsCart(checkoutActivity, 0);
                    // Clears CART_PREFS through the editor obtained above. apply writes the change
                    // asynchronously.
                    editor.clear();
                    editor.apply();
                }
                // Cancelling, by back press or an outside tap, and dismissing both navigate away.
                // Android runs the cancel listener before dismissing, and the cancel listener
                // finishes the activity, so the dismiss listener then sees isFinishing and does
                // not start a second screen.
                builder = new AlertDialog.Builder(checkoutActivity);
                builder.setTitle(R.string.order_paced)
                        .setMessage(getString(R.string.order_placed_message_without_refrence))
                        .setCancelable(true)
                        .setOnCancelListener(dialog -> {
                            Intent intent;
                            if (id_order != null && !id_order.isEmpty()) {
                                // With an order id the user goes to that order's details.
                                // CLEAR_TOP removes any activities above an existing
                                // OrderDetailsActivity in the task.
                                intent = new Intent(getActivity(), OrderDetailsActivity.class)
                                        .putExtra("id_order", id_order)
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            } else {
                                // Without an order id the user goes home, with CLEAR_TOP and
                                // NEW_TASK set.
                                intent = new Intent(checkoutActivity, HomeActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            startActivity(intent);
                            getActivity().finish();
                        })
                        .setOnDismissListener(dialog -> {
                            // Covers a dismiss that was not a cancel. After a cancel the activity
                            // is already finishing, so nothing more happens.
                            if (checkoutActivity.isFinishing()) return;
                            Intent intent;
                            if (id_order != null && !id_order.isEmpty()) {
                                intent = new Intent(getActivity(), OrderDetailsActivity.class)
                                        .putExtra("id_order", id_order)
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            } else {
                                intent = new Intent(checkoutActivity, HomeActivity.class)
                                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            startActivity(intent);
                            getActivity().finish();
                        });

                builder.create().show();
            } else {
                // A non-OK result with data carries the final page URL in result_url. The first
                // key found, checked in the order error_message, error_msg, return_message,
                // supplies the toast text. For example, a URL ending in ?error_msg=Declined shows
                // "Declined". If no key matches, the generic payment_failed text is shown.
                if (data != null) {
                    String message = "onActivityResultmessage: "+ data.getStringExtra("result_url");
                    String result = data.getStringExtra("result_url");
                    if (result.contains("error_message")) {
                        Uri uri = Uri.parse(result);
                        String param = uri.getQueryParameter("error_message");
                        Toast.makeText(checkoutActivity, param, Toast.LENGTH_LONG).show();
                    } else if (result.contains("error_msg")) {
                        Uri uri = Uri.parse(result);
                        String param = uri.getQueryParameter("error_msg");
                        Toast.makeText(checkoutActivity, param, Toast.LENGTH_LONG).show();
                    } else if (result.contains("return_message")) {
                        Uri uri = Uri.parse(result);
                        String param = uri.getQueryParameter("return_message");
                        Toast.makeText(checkoutActivity, param, Toast.LENGTH_LONG).show();
                    } else Toast.makeText(checkoutActivity, getString(R.string.payment_failed), Toast.LENGTH_LONG).show();

                    // Whatever the toast says, the user is sent back to the cart and checkout
                    // closes.
                    startActivity(new Intent(checkoutActivity, CartActivity.class));
                    getActivity().finish();
                } else {
                    // With no data, only a failure dialog appears and checkout stays open, so
                    // another method can be tried.
                    builder = new AlertDialog.Builder(checkoutActivity);
                    builder.setTitle(getResources().getString(R.string.payment_failed))
                            .setMessage(getResources().getString(R.string.payment_failed))
                            .setCancelable(true);

                    builder.create().show();
                }
            }
        }

        /**
         * POSTs the XML body from sendCreateOrder to endUrl. A reply that parses as XML is passed
         * whole to OrderConfirmationActivity. A reply that does not parse still shows the
         * order-placed dialog, which leads to UserDetailsActivity with option 2. In both cases the
         * cart id and item count go to 0, and registered users also lose CHECKOUT_PREFS.
         */
        public void placeOrder(String endUrl, String body){
            ApiRequest request = new ApiRequest(checkoutActivity, PaymentFragment.class.getName());
            request.setMethod(ApiRequest.METHOD_POST);
            request.setUrl(endUrl);
            request.setBody(body);

            request.setListener(response -> {
                // Dismisses the dialog that the continue button's default branch showed.
                LoadingDialog.dismiss();

                SharedPreferences.Editor editor;
                // A null document selects the else branch below.
                Document xmlDoc = parseXml(response);
                if(xmlDoc != null){
                    boolean isGuestUser = !PreferenceHelper.isLoggedIn(checkoutActivity);

                    if(isGuestUser){
                        // A guest's cart id becomes the server's next_id_cart when one is given,
                        // for example "57" gives cart id 57. An empty value sets it to 0 instead.
                        if(getTagValue(xmlDoc, "next_id_cart").isEmpty()){
                            PreferenceHelper.setCartId(checkoutActivity, 0);
                        } else {
                            PreferenceHelper.setCartId(checkoutActivity, Integer.parseInt(getTagValue(xmlDoc, "next_id_cart")));
                        }
                        PreferenceHelper.setItemsCart(checkoutActivity, 0);
                    } else {
                        PreferenceHelper.setCartId(checkoutActivity, 0);
                        PreferenceHelper.setItemsCart(checkoutActivity, 0);
                        editor = PreferenceHelper.getEditor(checkoutActivity, AppPreferences.CHECKOUT_PREFS);
                        editor.clear().apply();
                    }
                    Intent intent = new Intent(checkoutActivity, OrderConfirmationActivity.class);
                    // The raw reply string is handed on under IntentKeys.data for the confirmation
                    // screen.
                    intent.putExtra(IntentKeys.data, response);
                    checkoutActivity.startActivity(intent);
                    checkoutActivity.finish();
                } else {
                    boolean isGuestUser = !PreferenceHelper.isLoggedIn(checkoutActivity);
                    if(isGuestUser){
                        PreferenceHelper.setCartId(checkoutActivity, 0);
                        PreferenceHelper.setItemsCart(checkoutActivity, 0);
                    } else {
                        PreferenceHelper.setCartId(checkoutActivity, 0);
                        PreferenceHelper.setItemsCart(checkoutActivity, 0);
                        editor = PreferenceHelper.getEditor(checkoutActivity, AppPreferences.CHECKOUT_PREFS);
                        editor.clear().apply();
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(checkoutActivity);
                    // Same cancel-then-dismiss pattern as in onActivityResult. The isFinishing
                    // check keeps a cancel from opening UserDetailsActivity twice.
                    builder.setTitle(R.string.order_paced)
                            .setMessage(getString(R.string.order_placed_message_without_refrence))
                            .setCancelable(true)
                            .setOnCancelListener(dialog -> {
                                Intent intent = new Intent(checkoutActivity, UserDetailsActivity.class);
                                intent.putExtra("option", 2);
                                startActivity(intent);
                                checkoutActivity.finish();
                            })
                            .setOnDismissListener(dialog -> {
                                if (checkoutActivity.isFinishing()) return;
                                Intent intent = new Intent(checkoutActivity, UserDetailsActivity.class);
                                intent.putExtra("option", 2);
                                startActivity(intent);
                                checkoutActivity.finish();
                            });
                    builder.create().show();
                }
            });
            request.execute();
        }

        /**
         * Rebuilds the list and the buttons from the server XML. A status of "0" shows the server
         * message in a dialog that cannot be cancelled, and its OK returns to the cart. Otherwise
         * each payment element under each payment_methods element becomes a PaymentMethods built
         * from name, order state and display text. It is kept only when its name appears in
         * AppCredentials.paymentModuleNames.
         */
        public void parsePaymentMethods(String response){
            // Cleared first so that a repeated call does not duplicate entries or buttons.
            paymentMethods.clear();
            methodsContainer.removeAllViews();
            try {
                DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                StringReader sr = new StringReader(response);
                InputSource is = new InputSource(sr);
                Document xmlDoc = builder.parse(is);

                // Checking for error
                if(xmlDoc.getElementsByTagName("status").item(0).getTextContent().equals("0")){
                    String message = xmlDoc.getElementsByTagName("message").item(0).getTextContent();

                    AlertDialog.Builder builder2 = new AlertDialog.Builder(checkoutActivity);
                    builder2.setTitle(R.string.error).setMessage(message)
                            .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                                startActivity(new Intent(checkoutActivity, CartActivity.class));
                                checkoutActivity.finish();
                            }).setCancelable(false)
                            .create().show();
                } else {
                    NodeList payment_methods = xmlDoc.getElementsByTagName("payment_methods");

                    for (int i = 0; i<payment_methods.getLength(); i++){
                        Element methods = (Element) payment_methods.item(i);
                        NodeList  allPayments = methods.getElementsByTagName("payment");

                        for (int j = 0; j < allPayments.getLength(); j++) {
                            Element paymentMethod = (Element) allPayments.item(j);
                            // Default order state, used only when the payment has no
                            // id_order_state. It travels on to sendCreateOrder as current_state.
                            String orderStatus = "12";
                            if(paymentMethod.getElementsByTagName("id_order_state").getLength() > 0){
                                orderStatus = paymentMethod.getElementsByTagName("id_order_state").item(0).getTextContent();
                            }
                            // Branch for names outside the four redirect modules. display_text is
                            // preferred, with display_name as the fallback, and no redirect link
                            // is read for these methods.
                            if(!paymentMethod.getElementsByTagName("name").item(0).getTextContent().equals("skrill")
                                    && !paymentMethod.getElementsByTagName("name").item(0).getTextContent().equals("paypalstandard")
                                    && !paymentMethod.getElementsByTagName("name").item(0).getTextContent().equals("mpstripepayment")
                                    && !paymentMethod.getElementsByTagName("name").item(0).getTextContent().equals("mpbankwire")) {
                                String name = paymentMethod.getElementsByTagName("name").item(0).getTextContent();
                                String notation = paymentMethod.getElementsByTagName("display_text").getLength() > 0 ?
                                        paymentMethod.getElementsByTagName("display_text").item(0).getTextContent() :
                                        paymentMethod.getElementsByTagName("display_name").item(0).getTextContent();

                                PaymentMethods  paymentMethodItem = new PaymentMethods(name, orderStatus,notation) ;
                                if(paymentMethod.getElementsByTagName("id_bank").getLength() > 0 ){
                                    paymentMethodItem.setBankId(paymentMethod.getElementsByTagName("id_bank").item(0).getTextContent());
                                }

                                if(paymentMethod.getElementsByTagName("payment_icon").getLength() > 0 ){
                                    paymentMethodItem.setIconUrl(paymentMethod.getElementsByTagName("payment_icon").item(0).getTextContent());
                                }
                                // Only modules listed in paymentModuleNames are offered,
                                // whatever the server returns.
                                if (Arrays.asList(AppCredentials.paymentModuleNames).contains(paymentMethodItem.getTitle())) {
                                    paymentMethods.add(paymentMethodItem);
                                }
                            } else {
                                // Branch for the four redirect modules. The display text falls
                                // back to an empty string when both text tags are missing, and
                                // payment_redirect_link becomes the note that the continue button
                                // opens.
                                String name = paymentMethod.getElementsByTagName("name").item(0).getTextContent();
                                String notation = paymentMethod.getElementsByTagName("display_text").getLength() > 0 ?
                                        paymentMethod.getElementsByTagName("display_text").item(0).getTextContent() : (
                                        paymentMethod.getElementsByTagName("display_name").getLength() > 0 ?
                                                paymentMethod.getElementsByTagName("display_name").item(0).getTextContent() : ""
                                );
                                PaymentMethods paymentMethodItem = new PaymentMethods(name, orderStatus,notation);

                                if(paymentMethod.getElementsByTagName("id_bank").getLength() > 0){
                                    paymentMethodItem.setBankId(paymentMethod.getElementsByTagName("id_bank").item(0).getTextContent());
                                }

                                if(paymentMethod.getElementsByTagName("payment_redirect_link").getLength() > 0){
                                    paymentMethodItem.setNote(paymentMethod.getElementsByTagName("payment_redirect_link").item(0).getTextContent());
                                }

                                if(paymentMethod.getElementsByTagName("payment_icon").getLength() > 0){
                                    paymentMethodItem.setIconUrl(paymentMethod.getElementsByTagName("payment_icon").item(0).getTextContent());
                                }

                                if (Arrays.asList(AppCredentials.paymentModuleNames).contains(paymentMethodItem.getTitle())) {
                                    paymentMethods.add(paymentMethodItem);
                                }
                            }
                        }

                        NodeList saveCard = methods.getElementsByTagName("save_card");
                        if(saveCard.getLength() > 0 && saveCard.item(0).getTextContent().equals("1")){
                            NodeList saveCardAsk = methods.getElementsByTagName("save_card_ask");
                            if( saveCardAsk.getLength() > 0 && saveCardAsk.item(0).getTextContent().equals("1")){

                            }
                        }

                        NodeList cards = methods.getElementsByTagName("cards");
                        if( cards.getLength() > 0 ){
                            StringWriter writer = new StringWriter();
                            try {
                                Transformer transformer = TransformerFactory.newInstance().newTransformer();
                                Node skills = cards.item(0);
                                transformer.transform(new DOMSource(skills), new StreamResult(writer));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            writer.toString();
                        }

                    }

                    // One RadioButton per kept method, labelled with getLogo, the same value
                    // sendCreateOrder sends as payment. The tag holds the list index.
                    for (int i = 0 ; i < paymentMethods.size(); i++) {
                        RadioButton button = new RadioButton(checkoutActivity);
                        button.setText(paymentMethods.get(i).getLogo());
                        button.setPadding(0, 0, 0, 5);
                        button.setTag(i);
                        // Keeps a single choice by hand: it unchecks the previous button, checks
                        // this one, and maps the tag back into paymentMethods. For example,
                        // tapping the third button sets selectedMethod to paymentMethods.get(2).
                        button.setOnClickListener(v -> {
                            if(selectedButton != null) {
                                selectedButton.setChecked(false);
                            }
                            selectedButton = (RadioButton) v;
                            selectedButton.setChecked(true);
                            int index = (int) selectedButton.getTag();
                            selectedMethod = paymentMethods.get(index);
                        });

                        // The first method is preselected, so whenever at least one method exists,
                        // the continue button never sees a null selection.
                        if (i == 0){
                            button.setChecked(true);
                            selectedButton = button;
                            selectedMethod = paymentMethods.get(0);
                        }

                        methodsContainer.addView(button);

                        // Icons load asynchronously, scaled to fit within 200x200 with FIT_CENTER
                        // and decoded as RGB_565, and appear as the button's left drawable. The
                        // error listener is null, so a failed download just leaves the button
                        // without an icon.
                        if( paymentMethods.get(i).getIconUrl() != null && !paymentMethods.get(i).getIconUrl().isEmpty() ){
                            String url = paymentMethods.get(i).getIconUrl();
                            ImageRequest imageRequest = new ImageRequest(
                                    url,
                                    bitmap -> {
                                        button.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(button.getResources(), bitmap), null, null, null);
                                    },
                                    200,
                                    200,
                                    ImageView.ScaleType.FIT_CENTER,
                                    Bitmap.Config.RGB_565,
                                    null);
                            // The queue is created only while the fragment has a context. Without
                            // one, the icon is skipped.
                            if( getContext() != null) {
                                if (iconQueue == null)
                                    iconQueue = Volley.newRequestQueue(getContext());
                                iconQueue.add(imageRequest);
                            }
                        }
                    }
                }

                // These lines run only when parsing succeeds, in either branch. An exception skips
                // them; the catch then hides the spinner and reports the error.
                mainLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            } catch (Exception e) {
                // Any DOM or parse failure ends here, including a missing status, name or display
                // element. mainLayout was set GONE in loadPaymentMethods and stays hidden, so only
                // the toast is visible.
                e.printStackTrace();
                progressBar.setVisibility(View.GONE);
                Toast.makeText(checkoutActivity, R.string.error, Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Shows the spinner and hides the content, then requests the methods for the stored cart
         * and customer ids. The reply goes to parsePaymentMethods, which shows the content again.
         */
        public void loadPaymentMethods() {
            progressBar.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);

            HashMap<String, String> params = new HashMap<>();
            params.put("id_cart", String.valueOf(PreferenceHelper.getCartId(checkoutActivity)));
            params.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(checkoutActivity)));

            ApiRequest request = new ApiRequest(checkoutActivity, PaymentFragment.class.getName());
            request.setUrl(ApiEndpoints.paymentMethods);
            request.setParams(params);

            request.setListener(this::parsePaymentMethods);
            request.execute();
        }

        /**
         * Builds the createorder XML from the selected method, the arguments and the stored ids,
         * then hands it to placeOrder. The values sit in a HashMap, so the order of the child
         * elements in the body is not fixed. With no selection it shows a toast and dismisses the
         * loading dialog instead.
         */
        public void sendCreateOrder() {
            if (selectedMethod != null) {
                Map<String, String> params = new HashMap<>();
                params.put("module", selectedMethod.getTitle());
                params.put("payment", selectedMethod.getLogo());
                params.put("total_paid", orderTotal);
                params.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(checkoutActivity)));
                params.put("id_cart", String.valueOf(PreferenceHelper.getCartId(checkoutActivity)));
                // A null message is left out rather than sent as an element.
                if (orderMessage != null)
                    params.put("message", orderMessage);
                params.put("current_state", selectedMethod.getSubtitle());

                try {
                    DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
                    DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

                    // root elements
                    Document doc = docBuilder.getDOMImplementation().createDocument("http://www.w3.org/1999/xlink", "prestashop", null);
                    doc.setXmlVersion("1.0");
                    doc.setXmlStandalone(true);

                    Element rootElement = doc.getDocumentElement();
                    Element createOrder = doc.createElement("createorder");
                    rootElement.appendChild(createOrder);

                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        Element item = doc.createElement(entry.getKey());
                        item.appendChild(doc.createTextNode(entry.getValue()));
                        createOrder.appendChild(item);
                    }

                    TransformerFactory transformerFactory = TransformerFactory.newInstance();
                    Transformer transformer = transformerFactory.newTransformer();

                    // No XML declaration is written, so the version and standalone flags set above
                    // never reach the body. The elements are indented.
                    transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
                    transformer.setOutputProperty(OutputKeys.INDENT, "yes");

                    StringWriter writer = new StringWriter();
                    StreamResult result = new StreamResult(writer);
                    DOMSource source = new DOMSource(doc);
                    transformer.transform(source, result);

                    String xmlString = writer.toString();
                    placeOrder(ApiEndpoints.createOrder, xmlString);

                } catch (Exception e) {
                    // A failure while building or serializing is only logged, and placeOrder is
                    // not called.
                    e.printStackTrace();
                }
            } else {
                // Reached when the continue button's default branch fired with nothing selected,
                // so the loading dialog it showed is dismissed here.
                Toast.makeText(checkoutActivity, checkoutActivity.getString(R.string.no_payment_method_selected), Toast.LENGTH_LONG).show();
                LoadingDialog.dismiss();
            }
        }
    }
