/*
 * Shows the result of a placed order: the XML passed in the IntentKeys.data extra supplies an
 * optional title from "confirm_message" and a body from "order_message". Up takes the user to the
 * home screen and closes this one.
 */
package com.lorvilia.prestashop_app.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.base.BaseActivity;
import app.databinding.LayoutIds;
import app.databinding.StringIds;
import app.databinding2.WebPageBinding;
import app.key.IntentKeys;
import app.navigation.Navigator;

import org.w3c.dom.Document;

public class OrderConfirmationActivity extends BaseActivity {

    WebPageBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_order_confirmation);
        Toolbar toolbar = (Toolbar) binding.toolbar;
        setSupportActionBar(toolbar);

        setActionBarTitle(getSupportActionBar(),StringIds.order_confirmation);
        if (getIntent().getExtras() != null) {
            Document xmlDoc = parseDocument(getIntent().getExtras().getString(IntentKeys.data));
            if (xmlDoc != null) {
                String bodyString = getDocumentTagValue(xmlDoc, "confirm_message");
                // An empty "confirm_message" leaves the title as the layout sets it.
                if (!bodyString.isEmpty()) {
                    binding.setTitle(bodyString);
                }
                binding.setBody(getDocumentTagValue(xmlDoc, "order_message"));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Goes home through Navigator, then finish removes this screen; the result still comes
            // from the superclass.
            Navigator.createHomeIntent(this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
