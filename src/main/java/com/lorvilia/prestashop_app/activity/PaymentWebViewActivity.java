/*
 * Shows a payment page in a WebView and returns the outcome to the calling screen through the
 * activity result. The WebView client checks each URL as its page starts loading: URLs that mark
 * success finish with RESULT_OK and the order id, while error, return-message and plain order-page
 * URLs finish with RESULT_CANCELED and the URL. An SSL error also ends the flow as cancelled. The
 * backEnabled flag, cleared when the page that marks a completed payment finishes loading, blocks
 * the back key so the user cannot leave once that page is reached.
 */
package com.lorvilia.prestashop_app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.base.BaseActivity;
import app.databinding.LayoutIds;
import app.databinding.StringIds;
import app.databinding.ViewIds;
import app.databinding2.PaymentWebBinding;
import app.endpoint.ServerUrl;

public class PaymentWebViewActivity extends BaseActivity {

    PaymentWebBinding binding;

    /**
     * While false, back presses and the toolbar home button (which calls onBackPressed) are
     * ignored.
     */
    boolean backEnabled = true;

    Intent openingIntent;

    @Override
    public void onBackPressed()
    {
        if(backEnabled) super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_payment_web_view);

        setSupportActionBar(findViewById(ViewIds.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            // The title is a plain white 15sp TextView set as the action bar's only custom view,
            // replacing the default title and home display options.
            TextView titleTextView = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            titleTextView.setLayoutParams(layoutParams);
            titleTextView.setText(StringIds.app_name);
            titleTextView.setTextColor(Color.WHITE);
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(titleTextView);
            actionBar.setDisplayShowCustomEnabled(true);
        }

        openingIntent = getIntent();
        // The URL to open comes from the "opening_url" extra. JavaScript and DOM storage are
        // turned on for the page before it loads.
        String openingUrl = getIntent().getStringExtra ("opening_url");
        String hostName = Uri.parse (openingUrl).getHost ();
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        binding.webView.setWebViewClient(new PaymentWebViewClient());
        binding.webView.setWebChromeClient(new WebChromeClient());

        binding.webView.loadUrl(openingUrl);
    }

    private class PaymentWebViewClient extends WebViewClient
    {

        // Closes the screen with a result once the payment flow reaches a known end page
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            // The spinner is shown on every page start; onPageFinished hides it again.
            super.onPageStarted(view, url, favicon);
            binding.progressBar.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse(url);
            // Checks run in this order, so a URL containing "id_order" counts as success even if
            // it also contains an error marker. For example, an order-confirmation URL with
            // id_order=15 returns "15"; with no id_order parameter an empty string is returned,
            // and next_id_cart may be null.
            if(url.contains("order-confirmation") || url.contains("payment-completed") || url.contains("id_order"))
            {
                String idOrder = uri.getQueryParameter("id_order");
                if(idOrder == null) idOrder="";
                Intent intent = new Intent();
                intent.putExtra("id_order", idOrder);
                intent.putExtra("next_id_cart", uri.getQueryParameter("next_id_cart"));
                setResult(RESULT_OK, intent);
                finish();
            }
            else if (url.contains("error_message") || url.contains("error_msg"))
            {
                Intent intent = new Intent();
                intent.putExtra("result_url", url);
                setResult(RESULT_CANCELED, intent);
                finish();
            }
            else if (url.contains("return_message"))
            {
                Intent intent = new Intent();
                intent.putExtra("result_url", url);
                setResult(RESULT_CANCELED, intent);
                finish();
            }
            else if (url.equalsIgnoreCase(ServerUrl.of("https://shop.example/index.php?controller=order")))
            {
                Intent intent = new Intent();
                intent.putExtra("result_url", url);
                setResult(RESULT_CANCELED, intent);
                finish();
            }

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
        {
            super.onReceivedError(view, request, error);
            error.toString();
        }
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error)
        {
            // The caller receives RESULT_CANCELED with an empty result_url, which lets it tell an
            // SSL failure apart from the error pages above, which pass their URL.
            super.onReceivedSslError(view, handler, error);
            Intent intent = new Intent();
            intent.putExtra("result_url", "");
            setResult(RESULT_CANCELED, intent);
            finish();
        }

        // page has finished loading
        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            binding.progressBar.setVisibility(View.GONE);
            // Once the page that marks a completed payment has loaded, back is disabled and the
            // spinner is shown again instead of hidden.
            if(url.contains("payment-completed"))
            {
                backEnabled = false;
                binding.progressBar.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if(item.getItemId() == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
