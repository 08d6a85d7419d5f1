/*
 * Runs a checkout flow in which the depth of the fragment back stack tells which step is showing,
 * while four step icons and three connecting lines show progress. onCreate pushes the first step:
 * an address fragment for a logged-in user, or an account fragment for a guest, so every later
 * step sits one entry deeper for guests. Back presses, the up arrow and taps on step icons pop
 * entries and reset the icons and lines of the steps left behind to their deactivated drawables.
 * Requests carry the class name as their tag and are cancelled in onStop.
 */
package com.lorvilia.prestashop_app.activity;

import android.app.ActionBar;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.base.BaseActivity;
import app.request.ApiRequest;
import app.request.LoadingDialog;
import app.request.StringListener;
import app.databinding.DrawableResources;
import app.databinding.LayoutIds;
import app.databinding.StringIds;
import app.databinding.ViewIds;
import app.endpoint.ApiEndpoints;

import com.lorvilia.prestashop_app.fragment.CheckoutAddressFragment;
import com.lorvilia.prestashop_app.fragment.GuestAccountFragment;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import org.w3c.dom.Document;

public class CheckoutActivity extends BaseActivity {

    /**
     * Step indicators looked up in onCreate; the back and click handlers make them unclickable and
     * swap in deactivated drawables.
     */
    ImageView addressIcon, shippingIcon, orderIcon, paymentIcon;
    /**
     * Lines between consecutive steps; resetting one sets the plain line drawable.
     */
    ImageView addressShippingLine, shippingReviewLine, reviewPaymentLine;

    /**
     * Both start as "0". Only deliveryAddressId is replaced, in onCreate, and both are passed to
     * the first step fragment.
     */
    String deliveryAddressId = "0", invoiceAddressId = "0";

    /**
     * Shows a loading dialog while the terms are fetched. A content element whose text is "0"
     * means there is nothing to show, and any exception (an unparsable response or a missing
     * element) also ends in the no_content toast. Every path through onResult dismisses the
     * dialog.
     */
    public void ViewTermsAndConditions(View view) {
        LoadingDialog.show(this);
        ApiRequest accountEdit = new ApiRequest(CheckoutActivity.this, CheckoutActivity.class.getName());
        accountEdit.setUrl(ApiEndpoints.termsAndConditions);
        accountEdit.setListener(new StringListener() {
            @Override
            public void onResult(String response) {
                try {
                    Document doc = parseDocument(response);
                    if (!(doc.getElementsByTagName("content").item(0).getTextContent().equals("0"))) {
                        showTermsHtml(doc.getElementsByTagName("content").item(0).getTextContent());
                        LoadingDialog.dismiss();
                    } else {
                        Toast.makeText(getApplicationContext(), getString(StringIds.no_content), Toast.LENGTH_LONG).show();
                    }
                    LoadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadingDialog.dismiss();
                    Toast.makeText(getApplicationContext(), getString(StringIds.no_content), Toast.LENGTH_LONG).show();
                }
            }
        });
        accountEdit.execute();
    }

    /**
     * Wraps a WebView holding the HTML in a vertical LinearLayout and shows it as the body of an
     * AlertDialog; the HTML is loaded with an empty base URL.
     */
    public void showTermsHtml(String htmlString) {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        WebView view = new WebView(this);
        view.loadDataWithBaseURL("", htmlString, "text/html", "utf-8", "");
        linearLayout.addView(view);
        androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(this);
        alert.setView(linearLayout);
        alert.show();
    }

    @Override
    public void onBackPressed() {
        // Depth 1 means only the entry added in onCreate remains, so back there closes checkout.
        // Deeper entries are popped one at a time while the indicators of the step being left are
        // reset. A guest's depths sit one higher because of the account step, and any other depth,
        // such as 0, goes to the default handler.
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        if (PreferenceHelper.isLoggedIn(this)) {
            if (backStackEntryCount == 1) {
                finish();
            } else if (backStackEntryCount == 2) {
                addressIcon.setClickable(false);
                shippingIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResources.ic_vector_shipping_deactivated));
                addressShippingLine.setImageDrawable(ResourcesCompat.getDrawable(getResources(), DrawableResources.line, null));
                getSupportFragmentManager().popBackStack();
            } else if (backStackEntryCount == 3) {
                shippingIcon.setClickable(false);
                orderIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResources.ic_vector_order_review_deactivated));
                shippingReviewLine.setImageDrawable(ResourcesCompat.getDrawable(getResources(), DrawableResources.line, null));
                getSupportFragmentManager().popBackStack();
            } else if (backStackEntryCount == 4) {
                orderIcon.setClickable(false);
                paymentIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResources.ic_vector_payment_deactivated));
                reviewPaymentLine.setImageDrawable(ResourcesCompat.getDrawable(getResources(), DrawableResources.line, null));
                getSupportFragmentManager().popBackStack();
            } else {
                super.onBackPressed();
            }
        } else {
            if (backStackEntryCount == 1) {
                finish();
            } else if (backStackEntryCount == 2) {
                // At depth 2 a guest is one step past the account entry; the fragment tagged
                // "account" in onCreate is removed in its own transaction before the pop.
                Fragment fragment = getSupportFragmentManager().findFragmentByTag("account");
                FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
                trans.remove(fragment);
                trans.commit();
                getSupportFragmentManager().popBackStack();
            } else if (backStackEntryCount == 3) {
                addressIcon.setClickable(false);
                shippingIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResources.ic_vector_shipping_deactivated));
                addressShippingLine.setImageDrawable(ResourcesCompat.getDrawable(getResources(), DrawableResources.line, null));
                getSupportFragmentManager().popBackStack();
            } else if (backStackEntryCount == 4) {
                shippingIcon.setClickable(false);
                orderIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResources.ic_vector_order_review_deactivated));
                shippingReviewLine.setImageDrawable(ResourcesCompat.getDrawable(getResources(), DrawableResources.line, null));
                getSupportFragmentManager().popBackStack();
            } else if (backStackEntryCount == 5) {
                orderIcon.setClickable(false);
                paymentIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResources.ic_vector_payment_deactivated));
                reviewPaymentLine.setImageDrawable(ResourcesCompat.getDrawable(getResources(), DrawableResources.line, null));
                getSupportFragmentManager().popBackStack();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * The depth is read once before popping because popBackStack only queues each pop, so the
     * count does not fall inside the loop. Example: logged in at depth 4, three pops leave 1; a
     * guest at depth 5 counts 4 and also pops 3, leaving the account and address entries. Every
     * later indicator is then reset, and depth 0 does nothing.
     */
    public void onClickAddress(View view) {

        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();

        if (backStackEntryCount != 0) {
            if (!PreferenceHelper.isLoggedIn(this)) {
                // remove account fragment.
                backStackEntryCount--;
            }
            for (int i = 0; i < backStackEntryCount - 1; i++) {
                getSupportFragmentManager().popBackStack();
            }
            addressIcon.setClickable(false);
            shippingIcon.setClickable(false);
            shippingIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResources.ic_vector_shipping_deactivated));
            addressShippingLine.setImageDrawable(ResourcesCompat.getDrawable(getResources(), DrawableResources.line, null));
            orderIcon.setClickable(false);
            orderIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResources.ic_vector_order_review_deactivated));
            shippingReviewLine.setImageDrawable(ResourcesCompat.getDrawable(getResources(), DrawableResources.line, null));
            paymentIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResources.ic_vector_payment_deactivated));
            reviewPaymentLine.setImageDrawable(ResourcesCompat.getDrawable(getResources(), DrawableResources.line, null));


        }
    }

    /**
     * Pops exactly one entry and resets only the payment icon and the review-to-payment line.
     */
    public void onClickReview(View view) {
        getSupportFragmentManager().popBackStack();
        orderIcon.setClickable(false);
        paymentIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResources.ic_vector_payment_deactivated));
        reviewPaymentLine.setImageDrawable(ResourcesCompat.getDrawable(getResources(), DrawableResources.line, null));
    }

    /**
     * Pops until two entries remain, three for a guest (whose account step is the first). At 4
     * entries a logged-in user pops 2 and a guest 1.
     */
    public void onClickShipping(View view) {
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackEntryCount != 0) {
            if (!PreferenceHelper.isLoggedIn(this)) {
                // the account step's entry stays
                backStackEntryCount--;
            }
            // Pops are queued here too, as in onClickAddress. A depth of 1 (2 for a guest) or less
            // runs no pops.
            for (int i = 0; i < backStackEntryCount - 2; i++) {
                getSupportFragmentManager().popBackStack();
            }
            // Shipping becomes the current step, so the order and payment indicators and their
            // lines are reset.
            shippingIcon.setClickable(false);
            orderIcon.setClickable(false);
            orderIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResources.ic_vector_order_review_deactivated));
            shippingReviewLine.setImageDrawable(ResourcesCompat.getDrawable(getResources(), DrawableResources.line, null));
            paymentIcon.setImageDrawable(ContextCompat.getDrawable(this, DrawableResources.ic_vector_payment_deactivated));
            reviewPaymentLine.setImageDrawable(ResourcesCompat.getDrawable(getResources(), DrawableResources.line, null));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_checkout);
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title is a custom white 15sp TextView. setDisplayOptions replaces the whole
            // option set with DISPLAY_SHOW_CUSTOM, so the up arrow has to be enabled again
            // afterwards.
            TextView textView = new TextView(this.getApplicationContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            textView.setText(StringIds.checkout);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(textView);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getString returns null for a missing key, so an intent with extras but
            // without id_address_delivery replaces the "0" default with null.
            deliveryAddressId = bundle.getString("id_address_delivery");
        }
        addressIcon = (ImageView) findViewById(ViewIds.checkout_address);
        shippingIcon = (ImageView) findViewById(ViewIds.checkout_shipping);
        orderIcon = (ImageView) findViewById(ViewIds.checkout_order);
        paymentIcon = (ImageView) findViewById(ViewIds.checkout_payment);
        addressShippingLine = (ImageView) findViewById(ViewIds.address_shipping);
        shippingReviewLine = (ImageView) findViewById(ViewIds.shipping_review);
        reviewPaymentLine = (ImageView) findViewById(ViewIds.review_payment);
        Fragment accountFragment;
        FragmentTransaction fragmentTransaction;
        // Both branches build the same arguments; only the fragment class, its container and its
        // tag differ, and "account" is the tag onBackPressed looks up for guests.
        if (PreferenceHelper.isLoggedIn(this)) {
            accountFragment = new CheckoutAddressFragment();
            Bundle arg = new Bundle();
            arg.putString("delivery_address", deliveryAddressId);
            arg.putString("invoice_address", invoiceAddressId);
            accountFragment.setArguments(arg);
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(ViewIds.container, accountFragment, "address");
        } else {
            accountFragment = new GuestAccountFragment();
            Bundle arg = new Bundle();
            arg.putString("delivery_address", deliveryAddressId);
            arg.putString("invoice_address", invoiceAddressId);
            accountFragment.setArguments(arg);
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(ViewIds.full_container, accountFragment, "account");
        }
        // Adding this first step to the back stack makes depth 1 mean the first step, which the
        // back and icon handlers rely on.
        fragmentTransaction.addToBackStack("stack");
        fragmentTransaction.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The toolbar up arrow runs the same step-by-step back logic as the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels pending requests tagged with this class name, such as the terms request.
        ApiRequest.cancelRequests(this, CheckoutActivity.class.getName());
    }
}
