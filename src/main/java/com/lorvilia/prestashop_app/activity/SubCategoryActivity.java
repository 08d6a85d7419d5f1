/*
 * Lists the child categories of a category. With a category id extra, onCreate builds a Category,
 * sets the action bar title and calls loadSubCategories, which sends the id and screen width to
 * the categories endpoint. parseCategories turns each root_category that has a name into a
 * Category and sets the banner header on the binding. The passed category, renamed through the
 * view_all_x string, is then placed first in the adapter list. Without the extra,
 * AppCredentials.deviceToken is parsed directly as the response and no request is made.
 */
package com.lorvilia.prestashop_app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.lorvilia.prestashop_app.model.Category;
import com.lorvilia.prestashopbasemodule.constants.AppCredentials;

import app.request.ApiRequest;
import app.request.StringListener;
import app.databinding.LayoutIds;
import app.databinding.StringIds;
import app.adapter.CategoryAdapter;
import app.databinding2.RecyclerFragmentBinding;
import app.endpoint.ApiEndpoints;
import app.key.IntentKeys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SubCategoryActivity extends MainActivity {

  RecyclerFragmentBinding binding;

  /**
   * The captured category is changed inside the callback, so its name is replaced once the reply
   * arrives.
   */
  private void loadSubCategories(final Category category) {
    HashMap<String, String> params = new HashMap<>();
    params.put("id_category", category.getLink());
    params.put("width", String.valueOf(getScreenWidth()));

    ApiRequest apiRequest = new ApiRequest(this, SubCategoryActivity.class.getName());
    apiRequest.setUrl(ApiEndpoints.categories);
    apiRequest.setParams(params);
    apiRequest.setListener(new StringListener() {

      @Override
      public void onResult(String result) {
        List<Category> list = parseCategories(result);

        // The original name is formatted into the view_all_x string resource; the entry keeps the
        // parent's id as its link.
        category.setName(
            getString(StringIds.view_all_x, category.getName()));

        // Inserted at index 0 so it comes before the fetched children; an empty parse still leaves
        // this single entry.
        list.add(0, category);

        CategoryAdapter categoryAdapter = new CategoryAdapter(SubCategoryActivity.this, list);
        binding.recyclerView.setAdapter(categoryAdapter);

        progressBar.setVisibility(View.GONE);
      }
    });
    apiRequest.execute();
  }

  /**
   * A null document gives an empty list. Title, subtitle and message are set only when a
   * banner_image element exists.
   */
  private List<Category> parseCategories(String response) {
    List<Category> categoryList = new ArrayList<>();

    Document document = parseDocument(response);
    if (document != null) {
      NodeList bannerImageNode = document.getElementsByTagName("banner_image");
      if (bannerImageNode.getLength() > 0) {
        String bannerImage = bannerImageNode.item(0).getTextContent();

        binding.setTitle(bannerImage);
        binding.setSubtitle(getDocumentTagValue(document, "category_name"));
        binding.setMessage(getDocumentTagValue(document, "category_description"));
      }

      NodeList subCategoryNodeList = document.getElementsByTagName("root_category");
      if (subCategoryNodeList.getLength() > 0) {
        for (int i = 0; i < subCategoryNodeList.getLength(); i++) {
          Element subCategoryElement = (Element) subCategoryNodeList.item(i);

          Category category = new Category();

          // Elements without a name are skipped; one with a name but no id_category throws
          // NullPointerException.
          if (subCategoryElement.getElementsByTagName("name").getLength() > 0) {
            String categoryName = subCategoryElement.getElementsByTagName("name").item(0).getTextContent();
            String categoryId =
                subCategoryElement.getElementsByTagName("id_category").item(0).getTextContent();
            if (subCategoryElement.getElementsByTagName("img_icon").getLength() > 0) {
              String imagePath =
                  subCategoryElement.getElementsByTagName("img_icon").item(0).getTextContent();
              // The icon path is kept in the description field.
              category.setDescription(imagePath);

            }

            category.setLink(categoryId);
            category.setName(categoryName);

            if (subCategoryElement.getElementsByTagName("children").getLength() > 0) {
              // Marks entries whose element contains a children tag.
              category.setSelected(true);
            }

            categoryList.add(category);
          }
        }
      }
    }

    return categoryList;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = DataBindingUtil.inflate(getLayoutInflater(), LayoutIds.activity_subcategory, contentFrame, true);
    selectBottomTab(BottomBarOptions.CATALOG);

    binding.recyclerView.setNestedScrollingEnabled(false);

    Bundle bundle = getIntent().getExtras();
    if (bundle != null && bundle.containsKey(IntentKeys.categoryId)) {
      final Category category = new Category();
      category.setLink(bundle.getString(IntentKeys.categoryId));
      category.setName(bundle.getString(IntentKeys.categoryName));

      setActionBarTitle(getSupportActionBar(), category.getName());
      loadSubCategories(category);
    } else {
      // If deviceToken does not parse, parseCategories returns an empty list and the adapter shows
      // nothing.
      CategoryAdapter categoryAdapter = new CategoryAdapter(this, parseCategories(AppCredentials.deviceToken));
      binding.recyclerView.setAdapter(categoryAdapter);

      progressBar.setVisibility(View.GONE);
    }
  }
}
