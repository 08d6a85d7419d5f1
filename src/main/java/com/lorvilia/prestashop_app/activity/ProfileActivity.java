/*
 * Shows the signed-in customer's dashboard. onCreate inflates the layout into the inherited
 * content frame and calls fetchProfile, which sends the stored customer id to the dashboard
 * endpoint. When the parsed reply has status "1", fetchProfile passes it to loadProfileTabs, which
 * gathers tab codes and display names into the binding's extras and then reveals the layout.
 * getCustomerAuctionDetails later reads those extras to build its header. Requests carry the class
 * name as tag, so onStop can cancel them, and onRestart fetches again while the binding's progress
 * bar still shows.
 */
package com.lorvilia.prestashop_app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorvilia.prestashopbasemodule.constants.AppCredentials;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;
import com.lorvilia.prestashopbasemodule.helper.ViewHelper;

import app.request.ApiRequest;
import app.request.StringListener;
import app.databinding.DrawableResources;
import app.databinding2.ActivityCustomerProfileBinding;
import app.endpoint.ApiEndpoints;
import app.key.IntentKeys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ProfileActivity extends MainActivity {

  ActivityCustomerProfileBinding binding;

  /**
   * Both tab groups are read the same way. A tab_row without a code or name child makes item(0)
   * return null, and the NullPointerException that follows skips setExtras. The layout is still
   * revealed below.
   */
  public void loadProfileTabs(Document document) {
    List<String> customerTabList = new ArrayList<>();
    // Keyed by tab code, so a code repeated in a later row replaces the earlier name while the
    // list keeps both entries.
    HashMap<String, String> customerTabNames = new HashMap<>();
    try {
      String imageBaseURL = getDocumentTagValue(document, "file_upload_url");
      binding.setTitle(imageBaseURL);

      NodeList tabsNodeList = document.getElementsByTagName("ps_tabs");
      for (int i = 0; i < tabsNodeList.getLength(); i++) {
        Element tabsElement = (Element) tabsNodeList.item(i);

        NodeList tabRowNodeList = tabsElement.getElementsByTagName("tab_row");
        for (int index = 0; index < tabRowNodeList.getLength(); index++) {
          Element tabElement = (Element) tabRowNodeList.item(index);
          String tabName = tabElement.getElementsByTagName("code").item(0).getTextContent();
          customerTabNames.put(tabName,
              tabElement.getElementsByTagName("name").item(0).getTextContent());
          customerTabList.add(tabName);
        }
      }

      // The seller id is stored and emailText shown only when at least one mp_tabs element exists.
      NodeList mpTabsNodeList = document.getElementsByTagName("mp_tabs");
      if (mpTabsNodeList.getLength() > 0) {
        for (int i = 0; i < mpTabsNodeList.getLength(); i++) {
          Element tabsElement = (Element) mpTabsNodeList.item(i);

          NodeList tabRowNodeList = tabsElement.getElementsByTagName("tab_row");
          for (int index = 0; index < tabRowNodeList.getLength(); index++) {
            Element tabElement = (Element) tabRowNodeList.item(index);
            String tabName = tabElement.getElementsByTagName("code").item(0).getTextContent();
            customerTabNames.put(tabName,
                tabElement.getElementsByTagName("name").item(0).getTextContent());
            customerTabList.add(tabName);
          }
        }

        String sellerId = getDocumentTagValue(document, "id_seller");
        // An empty tag skips the stored seller id; a non-numeric value throws
        // NumberFormatException, which the catch below absorbs.
        if (!sellerId.isEmpty()) {
          PreferenceHelper.setSellerId(this, Integer.parseInt(getDocumentTagValue(document, "id_seller")));
        }

        binding.emailText.setVisibility(View.VISIBLE);
      }

      binding.setExtras(customerTabNames);
      binding.executePendingBindings();
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Placed after the try so the spinner is hidden even when parsing fails part way.
    binding.progressBar.setVisibility(View.GONE);
    binding.rootLayout.setVisibility(View.VISIBLE);
  }

  public void getAuctionProducts(View view) {
    drawerLayout.closeDrawers();
    Intent auctionIntent = new Intent(this, AuctionProductsListActivity.class);
    startActivity(auctionIntent);
  }

  public void getCustomerAuctionDetails(View v) {
    drawerLayout.closeDrawers();
    Intent myBiddingsIntent = new Intent(this, CustomerAuctionDetailsActivity.class);
    // Passes the tab map set by loadProfileTabs, so the header depends on a dashboard reply having
    // been loaded first.
    myBiddingsIntent.putExtra(IntentKeys.activityHeader, AppCredentials.getMyBiddings(binding.getExtras()));
    startActivity(myBiddingsIntent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Hides the inherited spinner; the binding's own progressBar stays visible until
    // loadProfileTabs runs.
    progressBar.setVisibility(View.GONE);
    binding = ActivityCustomerProfileBinding.inflate(getLayoutInflater(), contentFrame, true);

    if (getSupportActionBar() != null) {
      getSupportActionBar().hide();
    }

    selectBottomTab(BottomBarOptions.PROFILE);

    fetchProfile();
  }

  @Override
  protected void onResume() {
    super.onResume();

    binding.executePendingBindings();

    refreshHeader();
  }

  @Override
  public void onStop() {
    super.onStop();

    // Uses the same tag as fetchProfile, so an in-flight dashboard request is dropped here.
    ApiRequest.cancelRequests(this, ProfileActivity.class.getName());
  }

  @Override
  protected void onRestart() {
    super.onRestart();

    // The dashboard request may have been cancelled in onStop before it answered.
    if (binding.progressBar.getVisibility() == View.VISIBLE) {
      fetchProfile();
    }
  }

  public void fetchProfile() {
    HashMap<String, String> params = new HashMap<>();
    params.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(this)));

    ApiRequest apiRequest = new ApiRequest(this, ProfileActivity.class.getName());
    apiRequest.setUrl(ApiEndpoints.myDashboard);
    apiRequest.setParams(params);
    apiRequest.setListener(new StringListener() {
      @Override
      public void onResult(String string) {
        Document document = parseDocument(string);
        if (document != null) {
          // Any status other than "1" leaves the binding's progress bar visible, which makes
          // onRestart request the dashboard again.
          if (getDocumentTagValue(document, "status").equals("1")) {
            loadProfileTabs(document);
          }
        } else {
          // unreadable response: clear the stored customer data
          PreferenceHelper.getEditor(ProfileActivity.this, PreferenceHelper.customerDataPrefs).clear().apply();
        }
      }
    });
    apiRequest.execute();
  }

  public void refreshHeader() {

    // The avatar is loaded only when a stored image value exists; the profile vector drawable is
    // passed as the last argument.
    binding.countryText.setText(PreferenceHelper.getFullName(this));
    if (!PreferenceHelper.getUserImage(this).isEmpty()) {
      ViewHelper.loadImage(binding.avatarImage,
          PreferenceHelper.getUserImage(this),
          null,
          ContextCompat.getDrawable(this, DrawableResources.ic_vector_profile_accent_color));
    }
  }
}
