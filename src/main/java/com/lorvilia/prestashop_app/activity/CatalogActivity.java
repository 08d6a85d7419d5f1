/*
 * Shows a product catalog inside MainActivity's content frame, choosing what to show from the
 * launching intent each time loadFromIntent runs (on create and on every new intent). A search
 * intent, a block intent and a category id each end in a ProductListFragment in the frame layout;
 * a category id first goes through loadCategory, whose XML response parseCategories turns into
 * that category's children. With no usable extras, categories are parsed from a stored value and
 * updateContent chooses between tabs and a single list. The request is tagged with the class name
 * so onStop can cancel it, and onRestart reloads it if the progress bar shows the load never
 * finished.
 */
package com.lorvilia.prestashop_app.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.request.ApiRequest;
import app.request.StringListener;
import app.databinding.StringIds;
import app.databinding.ViewIds;
import app.adapter.CategoryPagerAdapter;
import app.endpoint.ApiEndpoints;
import app.databinding2.CatalogActivityBinding;
import app.key.IntentKeys;

import com.lorvilia.prestashop_app.fragment.ProductListFragment;
import com.lorvilia.prestashop_app.model.Category;
import com.lorvilia.prestashopbasemodule.constants.AppCredentials;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CatalogActivity extends MainActivity {
    /**
     * Last parsed category list; updateContent branches on whether it is null, empty or non-empty.
     */
    List<Category> categories;
    CatalogActivityBinding binding;

    /**
     * Hides the progress bar after every branch. A non-empty list feeds a CategoryPagerAdapter
     * whose tabs are linked to the view pager. An empty list falls back to one product list built
     * from the intent's category id and name extras.
     */
    private void updateContent() {
        if (this.categories == null) {
            binding.setHasTabs(true);
        } else if (this.categories.size() == 0) {
            Category category = new Category();
            category.setLink(getIntent().getExtras().getString(IntentKeys.categoryId));
            category.setName(getIntent().getExtras().getString(IntentKeys.categoryName));
            ProductListFragment productListFragment = ProductListFragment.newInstance(category, null, null);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(ViewIds.frame_layout, productListFragment);
            transaction.commit();
        } else {
            binding.setHasTabs(false);
            binding.viewPager.setAdapter(new CategoryPagerAdapter(getSupportFragmentManager(), categories));
            binding.tabLayout.setupWithViewPager(binding.viewPager);
            binding.viewPager.setVisibility(View.VISIBLE);
        }

        progressBar.setVisibility(View.GONE);
    }

    /**
     * Posts id_category and the current screen width to the categories endpoint. The listener runs
     * later, so the fragment is placed only once the response arrives, and the progress bar stays
     * visible until then.
     */
    public void loadCategory(String categoryId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id_category", categoryId);
        params.put("width", String.valueOf(getScreenWidth()));
        // The tag is this class's name, the same one onStop passes to cancelRequests.
        ApiRequest categoryRequest = new ApiRequest(CatalogActivity.this, CatalogActivity.class.getName());
        categoryRequest.setUrl(ApiEndpoints.categories);
        categoryRequest.setParams(params);

        //Make categories Request
        categoryRequest.setListener(new StringListener() {
            @Override
            public void onResult(String response) {
                progressBar.setVisibility(View.GONE);
                // Parsed subcategories become the children of a category rebuilt from the intent's
                // id and name; an empty list leaves that category without children and without the
                // selected flag.
                categories = parseCategories(response);
                Category category = new Category();
                category.setLink(getIntent().getExtras().getString(IntentKeys.categoryId));
                category.setName(getIntent().getExtras().getString(IntentKeys.categoryName));

                if (categories == null) {
                    binding.setHasTabs(true);
                } else if (categories.size() > 0) {
                    category.setSelected(true);
                    category.setChildren(categories);
                }

                //Add the fragment to the layout
                ProductListFragment productListFragment;
                productListFragment = ProductListFragment.newInstance(category, null, null);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(ViewIds.frame_layout, productListFragment);
                // The response can arrive after the activity has saved its state, where commit
                // would throw IllegalStateException; commitAllowingStateLoss places the fragment
                // anyway.
                transaction.commitAllowingStateLoss();
                progressBar.setVisibility(View.GONE);
            }
        });
        categoryRequest.execute();
    }

    /**
     * Parses the category tree from an XML response.
     *
     * @param response XML response
     * @return list of categories
     */
    public List<Category> parseCategories(String response) {
        // This list is returned even after an exception, holding every root category completed
        // before it, so a malformed entry cuts the result short instead of failing the call; the
        // result is never null.
        List<Category> categories = new ArrayList<>();
        try {
            Document document = parseDocument(response);
            if (document != null) {
                // getElementsByTagName searches all descendants in document order, which the
                // children loop below depends on.
                NodeList rootCategories = document.getElementsByTagName("root_category");
                if (rootCategories.getLength() > 0) {
                    for (int i = 0; i < rootCategories.getLength(); i++) {
                        Element categoryEle = (Element) rootCategories.item(i);
                        //Add category Name and Link
                        Category category = new Category();
                        Element categoryName = (Element) categoryEle.getElementsByTagName("name").item(0);
                        Element categoryLink = (Element) categoryEle.getElementsByTagName("id_category").item(0);
                        // img_icon is optional, and its text is stored as the description. A
                        // missing name or id_category makes item(0) null, and the resulting
                        // exception is caught below.
                        if (categoryEle.getElementsByTagName("img_icon").getLength() > 0) {
                            Element categoryImage = (Element) categoryEle.getElementsByTagName("img_icon").item(0);
                            category.setDescription(categoryImage.getTextContent());
                        }
                        category.setLink(categoryLink.getTextContent());
                        category.setName(categoryName.getTextContent());

                        //Now examining given category has children
                        NodeList children = categoryEle.getElementsByTagName("children");
                        if (children.getLength() > 0) {
                            // selected is set here exactly when the category has children
                            // elements.
                            category.setSelected(true);
                            //This category has children
                            List<Category> categories1 = new ArrayList<>();
                            int j = 0;
                            while (j < children.getLength()) {
                                Element thisChild = (Element) children.item(j);
                                Category child = new Category();
                                Element childName = (Element) thisChild.getElementsByTagName("name").item(0);
                                Element childLink = (Element) thisChild.getElementsByTagName("id_category").item(0);
                                NodeList thisChildren = thisChild.getElementsByTagName("children");
                                if (thisChildren.getLength() > 0) {
                                    child.setSelected(true);
                                }
                                child.setName(childName.getTextContent());
                                child.setLink(childLink.getTextContent());
                                categories1.add(child);
                                // skip the nested children of this child
                                j = j + thisChildren.getLength() + 1;
                            }
                            category.setChildren(categories1);
                        }
                        categories.add(category);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return categories;
    }

    @Override
    public void onBackPressed() {
        // Only a callingActivity extra equal to "SplashScreenActivity" opens HomeActivity with
        // FLAG_ACTIVITY_CLEAR_TOP and finishes this screen; the null checks keep the equals call
        // from running on a missing extra.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(IntentKeys.callingActivity) && getIntent().getExtras().getString(IntentKeys.callingActivity) != null &&
                getIntent().getExtras().getString(IntentKeys.callingActivity).equals("SplashScreenActivity")) {
            startActivity(new Intent(CatalogActivity.this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bottom tab is selected before loadFromIntent inflates the catalog layout.
        selectBottomTab(BottomBarOptions.CATALOG);
        loadFromIntent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent inside loadFromIntent would still return the first intent
        // and reload its content.
        setIntent(intent);
        loadFromIntent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reselects the catalog tab on return, and invalidateOptionsMenu makes onCreateOptionsMenu
        // run again.
        selectBottomTab(BottomBarOptions.CATALOG);
        invalidateOptionsMenu();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops a pending category load along with any other request carrying this tag; onRestart
        // below can start it again.
        ApiRequest.cancelRequests(this, CatalogActivity.class.getName());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The category request may have been cancelled in onStop before it answered.
        if (progressBar.getVisibility() == View.VISIBLE && getIntent().getExtras() != null
                && getIntent().getExtras().containsKey(IntentKeys.categoryId)) {
            loadCategory(getIntent().getExtras().getString(IntentKeys.categoryId));
        }
    }

    /**
     * Hides the tab strip and the bottom bar while the filter panel covers the product list, and
     * shows them again when it closes.
     */
    public void setCatalogViewsVisible(boolean visible) {
        binding.tabLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        setBottomBarVisible(visible);
    }

    public void loadFromIntent() {
        // Clears the previous layout first, because the binding is attached to contentFrame and
        // this runs again on every new intent.
        contentFrame.removeAllViews();
        binding = CatalogActivityBinding.inflate(getLayoutInflater(), contentFrame, true);
        setActionBarTitle(getSupportActionBar(), StringIds.shop_for);
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            // Any extras cancel all of this app's notifications; a failure there is printed and
            // ignored.
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            try {
                notificationManager.cancelAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (extras.containsKey("from_notification")) {
                // decrement unread notification
                int unreadNotification = PreferenceHelper.getUnreadNotification(this);
                if (unreadNotification > 0) {
                    PreferenceHelper.setUnreadNotification(this, unreadNotification - 1);
                    invalidateOptionsMenu();
                }
            }
            progressBar.setVisibility(View.VISIBLE);
            // Search takes precedence over the category and block extras. Each handled case
            // returns, so the fallback at the end runs only when none of them applied.
            if (Intent.ACTION_SEARCH.equals(getIntent().getAction())) {
                String searchTitle = getIntent().getStringExtra("query").trim();
                setActionBarTitle(getSupportActionBar(), searchTitle);
                try {
                    // The trimmed query is URL-encoded as UTF-8 into the category name, and the
                    // category gets the link -1 instead of a category id.
                    String query = URLEncoder.encode(searchTitle, "UTF-8");
                    Category category = new Category();
                    category.setLink("-1");
                    category.setName(query);
                    ProductListFragment productListFragment = ProductListFragment.newInstance(category, null, null);
                    progressBar.setVisibility(View.GONE);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(ViewIds.frame_layout, productListFragment);
                    transaction.commit();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return;
            } else if (extras.containsKey(IntentKeys.categoryId)) {
                String categoryId = extras.getString(IntentKeys.categoryId);
                if (extras.containsKey(IntentKeys.categoryName)) {
                    setActionBarTitle(getSupportActionBar(), (extras.getString(IntentKeys.categoryName)));
                }
                loadCategory(categoryId);
                return;
            } else if (extras.containsKey(IntentKeys.blockType)) {
                ProductListFragment productListFragment;
                // Any blockType other than "DefaultSliders", including null, is treated as
                // "ExtraSliders"; the block id is passed in place of a category.
                if (extras.getString(IntentKeys.blockType) != null && extras.getString(IntentKeys.blockType).equals("DefaultSliders")) {
                    productListFragment = ProductListFragment.newInstance(null, extras.getString(IntentKeys.blockId), "DefaultSliders");
                } else {
                    productListFragment = ProductListFragment.newInstance(null, extras.getString(IntentKeys.blockId), "ExtraSliders");
                }
                progressBar.setVisibility(View.GONE);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(ViewIds.frame_layout, productListFragment);
                transaction.commit();
                return;
            }
        }
        // Reached with no extras or none of the handled keys. This parses the XML held in
        // AppCredentials.deviceToken; anything without root_category elements yields an empty
        // list, which updateContent turns into the single-list branch.
        categories = parseCategories(AppCredentials.deviceToken);
        updateContent();
    }
}
