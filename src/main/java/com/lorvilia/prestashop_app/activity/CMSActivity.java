/*
 * Shows one of four fixed content pages in a WebView. loadPage inflates the layout and maps the
 * int extra "parent" to an endpoint and a title: 1 about us, 2 customer service, 3 terms, 4
 * privacy policy. It puts the title in a custom action-bar TextView and then calls loadContent.
 * loadContent fetches the page, takes the text of its content tag, adds a style for images and
 * renders the result. Requests are cancelled in onStop and sent again in onRestart if the page
 * never finished loading.
 */
package com.lorvilia.prestashop_app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.databinding.LayoutIds;
import app.databinding.StringIds;
import app.databinding.ViewIds;
import app.endpoint.ApiEndpoints;
import app.base.BaseActivity;
import app.request.ApiRequest;

import java.io.StringWriter;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class CMSActivity extends BaseActivity {
    /**
     * Chosen in loadPage. It stays null when there are no extras or parent is not 1 to 4.
     */
    String contentUrl;
    ProgressBar progressBar;
    String title;
    WebView webView;

    /**
     * The listener parses the reply, extracts the content, renders it and then hides the progress
     * bar. If any of these steps throws, the bar is hidden and an error toast is shown instead.
     */
    public void loadContent(String url) {
        ApiRequest apiRequest = new ApiRequest(this, CMSActivity.class.getName());
        apiRequest.setUrl(url);
        apiRequest.setListener(response -> {
            try {
                Document parseDocument = parseDocument(response);
                StringWriter stringWriter = new StringWriter();
                TransformerFactory.newInstance().newTransformer().transform(new DOMSource(parseDocument.getElementsByTagName("content").item(0)), new StreamResult(stringWriter));
                stringWriter.toString();
                String documentTagValue = getDocumentTagValue(parseDocument, "content");
                // The style lets images sit in line, caps their width at the view width and keeps
                // their aspect ratio with auto height.
                String html = "<style>img{display: inline;height: auto;max-width: 100%;}</style>" + documentTagValue;
                this.webView.loadDataWithBaseURL("", html, "text/html", "charset=UTF-8", "");
                // Any failure hides the progress bar and shows a short message.
                this.progressBar.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                this.progressBar.setVisibility(View.GONE);
                Toast.makeText(this, getString(StringIds.error_please_try_again), Toast.LENGTH_SHORT).show();
            }
        });
        apiRequest.execute();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        loadPage();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent has to run before loadPage, because loadPage reads the extras from
        // getIntent(). Without it, the previous page would be loaded again.
        setIntent(intent);
        loadPage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels requests created with this class name, which is the same string that loadContent
        // gives each ApiRequest.
        ApiRequest.cancelRequests(this, CMSActivity.class.getName());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The progress bar is hidden on both success and failure, so if it is still visible the
        // earlier load never finished and the page is requested again. The contentUrl check covers
        // a parent value that matched no page.
        if (this.progressBar != null && this.progressBar.getVisibility() == View.VISIBLE && this.contentUrl != null) {
            loadContent(this.contentUrl);
        }
    }

    public void loadPage() {
        setContentView(LayoutIds.activity_cms);
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        ActionBar actionBar = getSupportActionBar();
        this.webView = (WebView) findViewById(ViewIds.webview1);
        this.progressBar = (ProgressBar) findViewById(ViewIds.progress);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 when the key is missing. 0 matches no page, so contentUrl
            // and title stay unset.
            int parent = extras.getInt("parent");
            if (parent != 1) {
                if (parent != 2) {
                    if (parent != 3) {
                        if (parent == 4) {
                            this.contentUrl = ApiEndpoints.privacyPolicyPage;
                            this.title = getString(StringIds.privacy_policy);
                        }
                    } else {
                        this.contentUrl = ApiEndpoints.termsAndConditions;
                        this.title = getString(StringIds.terms_cond);
                    }
                } else {
                    this.contentUrl = ApiEndpoints.customerServicePage;
                    this.title = getString(StringIds.cust_service);
                }
            } else {
                this.contentUrl = ApiEndpoints.aboutUsPage;
                this.title = getString(StringIds.about_us);
            }
            if (actionBar != null) {
                TextView textView = new TextView(getApplicationContext());
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
                textView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
                textView.setText(this.title);
                // -1 is opaque white, and text size unit 2 is sp.
                textView.setTextColor(-1);
                textView.setTextSize(2, 15.0f);
                // 16 is DISPLAY_SHOW_CUSTOM, which makes the action bar show the custom TextView.
                actionBar.setDisplayOptions(16);
                actionBar.setCustomView(textView);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            loadContent(this.contentUrl);
        }
    }
}
