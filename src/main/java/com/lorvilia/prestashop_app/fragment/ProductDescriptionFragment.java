/*
 * Shows a product description, passed as HTML under the "data" argument, in a WebView from the
 * description layout.
 */
package com.lorvilia.prestashop_app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lorvilia.prestashop_app.activity.ProductActivity;

import app.databinding.LayoutIds;
import app.databinding.ViewIds;

public class ProductDescriptionFragment extends BaseFragment {

  public ProductDescriptionFragment() {}

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    if(getActivity() != null){
      ProductActivity productActivity = (ProductActivity) getActivity();
    }
    View view = inflater.inflate(LayoutIds.description_layout, container, false);
    // The fragment must be created with arguments holding a "data" string.
    Bundle bundle = getArguments();
    String data = bundle.getString("data");
    WebView webView = (WebView)view.findViewById(ViewIds.desc_data);
    // The HTML is loaded as UTF-8 text/html with an empty base URL and no history URL.
    webView.loadDataWithBaseURL("",data ,"text/html", "utf-8", null);
    return view;
  }

}
