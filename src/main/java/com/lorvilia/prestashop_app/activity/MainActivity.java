/*
 * Activity that builds the app's shared screen frame: a toolbar with search and cart actions, a
 * left navigation drawer, and a bottom tab bar. onCreate looks up the drawer, bottom bar and tab
 * views, and most other methods rely on those fields, so it has to run first. populateDrawerMenu
 * fills the drawer from XML held in AppCredentials and from the language and currency collections,
 * then calls setupNavigationMenu to reveal CMS items and attach the drawer item listener. Most
 * click handlers close the drawer and start another activity, often UserDetailsActivity with an
 * integer "option" extra. Language and currency changes save the choice through PreferenceHelper
 * and restart the app from SplashScreenActivity in a new task.
 */
package com.lorvilia.prestashop_app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.android.material.navigation.NavigationView;
import com.lorvilia.prestashop_app.model.Category;
import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashop_app.model.Suggestion;
import com.lorvilia.prestashopbasemodule.constants.AppCredentials;
import com.lorvilia.prestashopbasemodule.custom_view.BadgeDrawable;
import com.lorvilia.prestashopbasemodule.custom_view.LetterDrawable;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.databinding.Colors;
import app.databinding.DrawableResources;
import app.databinding.LayoutIds;
import app.databinding.Menus;
import app.databinding.ProductNavigator;
import app.databinding.StringIds;
import app.databinding.ViewIds;
import app.endpoint.ApiEndpoints;
import app.key.IntentKeys;
import app.navigation.Navigator;
import app.base.BaseActivity;
import store.mobile.base.model.Language;
import app.request.ApiRequest;
import app.request.VolleyManager;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Suppresses the lint check that reports an activity class with no manifest entry.
 */
@SuppressLint("Registered")
public class MainActivity extends BaseActivity {

    /**
     * selectBottomTab maps CATALOG, NOTIFICATION and PROFILE to their own tabs, and HOME falls
     * through to the home tab.
     */
    public enum BottomBarOptions {HOME, CATALOG, NOTIFICATION, PROFILE}

    /**
     * Assigned in onCreate and used by every drawer click handler to close the drawer before it
     * starts the next screen.
     */
    DrawerLayout drawerLayout;
    /**
     * Stays null until onCreateOptionsMenu inflates the toolbar menu.
     */
    protected SearchView searchView;
    protected FrameLayout contentFrame;
    /**
     * Reassigned in both onCreateOptionsMenu and onPrepareOptionsMenu, so it always points at the
     * cart item of the current menu instance.
     */
    protected MenuItem cartItem;
    protected ProgressBar progressBar;
    private TextView homeTab;
    private TextView categoriesTab;
    private TextView notificationTab;
    private TextView accountTab;
    /**
     * Created in onCreate and needed by onConfigurationChanged and onOptionsItemSelected.
     */
    private ActionBarDrawerToggle drawerToggle;
    private LinearLayout bottomBar;
    /**
     * Cleared and refilled on each populateDrawerMenu call, so the category submenu mirrors only
     * the latest parse.
     */
    private ArrayList<Category> categoryList = new ArrayList<>();

    /**
     * Reads the XML string in AppCredentials.userId and makes the drawer's CMS items visible for
     * each listed tab. It shows the admin chat entry from the stored admin id, then attaches one
     * listener that routes every drawer item click.
     */
    private void setupNavigationMenu(final NavigationView navigationView) {

        // When userId is null, parsing is skipped and the CMS and admin chat items keep the
        // visibility they have in the menu resource.
        if (AppCredentials.userId != null) {
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = factory.newDocumentBuilder();
                InputSource is = new InputSource(new StringReader(AppCredentials.userId));
                Document doc = builder.parse(is);
                // Only the first cms_tabs element is read, through item(0) below.
                NodeList nList = doc.getElementsByTagName("cms_tabs");

                if (nList.getLength() > 0) {
                    Element tabs = (Element) nList.item(0);
                    NodeList tabList = tabs.getElementsByTagName("tab");
                    for (int i = 0; i < tabList.getLength(); i++) {
                        Element tab = (Element) tabList.item(i);
                        // Tab text must match one of the four labels exactly; "About Us", for
                        // example, reveals about_us. Other text is ignored. This loop only ever
                        // shows items and never hides them.
                        String id = tab.getTextContent();
                        switch (id) {
                            case "About Us":
                                navigationView.getMenu().findItem(ViewIds.about_us).setVisible(true);
                                break;

                            case "Customer Service":
                                navigationView.getMenu().findItem(ViewIds.cust_service).setVisible(true);
                                break;

                            case "Privacy Policy":
                                navigationView.getMenu().findItem(ViewIds.privacy).setVisible(true);
                                break;

                            case "Terms and Conditions":
                                navigationView.getMenu().findItem(ViewIds.terms_cond).setVisible(true);
                                break;
                        }
                    }
                }

                // The admin chat entry is shown only for an admin id that is non-empty and not
                // "0", so a stored "0" hides it.
                if (!PreferenceHelper.getAdminId(this).isEmpty() && !PreferenceHelper.getAdminId(this).equals("0"))
                    navigationView.getMenu().findItem(ViewIds.adminChatList).setVisible(true);
                else
                    navigationView.getMenu().findItem(ViewIds.adminChatList).setVisible(false);

            } catch (Exception e) {
                // A parse failure, or a menu item that cannot be found, ends the remaining steps
                // of this try block, but the listener below is still attached.
                e.printStackTrace();
            }
        }

        final MainActivity activity = this;
        // Each branch compares the clicked item by identity with a fresh findItem lookup for that
        // id.
        navigationView.setNavigationItemSelectedListener(item -> {
            Intent intent;

            if (item == navigationView.getMenu().findItem(ViewIds.about_us)) {
                // The four CMS items open CMSActivity with distinct "parent" numbers 1 to 4.
                intent = new Intent(activity, CMSActivity.class).putExtra("parent", 1);
            } else if (item == navigationView.getMenu().findItem(ViewIds.cust_service)) {
                intent = new Intent(activity, CMSActivity.class).putExtra("parent", 2);
            } else if (item == navigationView.getMenu().findItem(ViewIds.terms_cond)) {
                intent = new Intent(activity, CMSActivity.class).putExtra("parent", 3);
            } else if (item == navigationView.getMenu().findItem(ViewIds.privacy)) {
                intent = new Intent(activity, CMSActivity.class).putExtra("parent", 4);
            } else if (item == navigationView.getMenu().findItem(ViewIds.contact)) {
                intent = new Intent(activity, ContactUsActivity.class);
            } else if (item == navigationView.getMenu().findItem(ViewIds.marketplace)) {
                // The target class comes from the Application object, which must implement
                // ProductNavigator or this cast throws.
                intent = new Intent(activity, (((ProductNavigator) getApplication()).getLoginActivity()));
            } else if (item == navigationView.getMenu().findItem(ViewIds.adminChatList)) {
                intent = new Intent(activity, (((ProductNavigator) getApplication()).getFallbackActivity()));
            } else {
                // Items without a branch, including the dynamically added category, language and
                // currency entries, return here, so their own click listeners do the work.
                return false;
            }

            startActivity(intent);
            // Returning false tells NavigationView not to show the tapped item as selected.
            return false;
        });
    }

    /**
     * The View parameter matches the android:onClick handler form. It sends "option" 1 to
     * UserDetailsActivity, as its sibling handlers do with their own numbers.
     */
    public void ShowAddresses(View v) {
        drawerLayout.closeDrawers();
        Intent intent = new Intent(this, UserDetailsActivity.class);
        intent.putExtra("option", 1);
        startActivity(intent);
    }

    public void ShowChatLayout(View v) {
        drawerLayout.closeDrawers();
        // The settings activity class is supplied by the ProductNavigator application.
        Intent intent = new Intent(this, (((ProductNavigator) getApplication()).getSettingsActivity()));
        startActivity(intent);
    }

    public void ShowCreditSlips(View v) {
        drawerLayout.closeDrawers();
        Intent intent = new Intent(this, UserDetailsActivity.class);
        intent.putExtra("option", 6);
        startActivity(intent);
    }

    public void ShowDashboard(View v) {
        drawerLayout.closeDrawers();
        Intent intent = new Intent(this, UserDetailsActivity.class);
        intent.putExtra("option", 4);
        startActivity(intent);
    }

    public void ShowMerchandiseReturns(View v) {
        drawerLayout.closeDrawers();
        Intent intent = new Intent(this, UserDetailsActivity.class);
        intent.putExtra("option", 5);
        startActivity(intent);
    }

    public void ShowNotifications(View v) {
        drawerLayout.closeDrawers();
        Intent intent = new Intent(this, NotificationActivity.class);
        startActivity(intent);
    }

    public void ShowOrderHistory(View v) {
        drawerLayout.closeDrawers();
        Intent intent = new Intent(this, UserDetailsActivity.class);
        intent.putExtra("option", 2);
        startActivity(intent);
    }

    public void ShowPersonalInfo(View v) {
        drawerLayout.closeDrawers();
        // The manage URL comes from the clicked view's tag, which must be a String (or null) for
        // the cast to succeed, and is forwarded under IntentKeys.uploadUrl.
        String manageUrl = (String) v.getTag();
        Intent intent = new Intent(this, UserDetailsActivity.class);
        intent.putExtra("option", 7);
        intent.putExtra(IntentKeys.uploadUrl, manageUrl);
        startActivity(intent);
    }

    public void ShowVouchers(View v) {
        drawerLayout.closeDrawers();
        Intent intent = new Intent(this, UserDetailsActivity.class);
        intent.putExtra("option", 8);
        startActivity(intent);
    }

    public void ShowWishlist(View v) {
        drawerLayout.closeDrawers();
        Intent intent = new Intent(this, UserDetailsActivity.class);
        intent.putExtra("option", 0);
        startActivity(intent);
    }

    /**
     * Builds the drawer toggle, stores it in the drawerToggle field, registers it on the drawer
     * and returns it. onCreate assigns the return value to the same field.
     */
    public ActionBarDrawerToggle createDrawerToggle(DrawerLayout drawerLayout, Context context) {
        drawerToggle = new ActionBarDrawerToggle((Activity) context, drawerLayout, StringIds.drawer_open, StringIds.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                // Invalidating the menu makes onPrepareOptionsMenu run again, which redraws the
                // cart and notification badges whenever the drawer opens or closes.
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                invalidateOptionsMenu();
            }
        };

        // The built-in hamburger animation is turned off and replaced by the ic_drawer icon. Taps
        // on it reach onOptionsItemSelected as android.R.id.home.
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerToggle.setHomeAsUpIndicator(DrawableResources.ic_drawer);
        drawerLayout.addDrawerListener(drawerToggle);
        return drawerToggle;
    }

    /**
     * Makes the bottom bar visible and marks one tab as selected. It does not clear the other
     * tabs; clearTabSelection does that.
     */
    public void selectBottomTab(BottomBarOptions option) {
        bottomBar.setVisibility(View.VISIBLE);
        TextView tab;

        switch (option) {
            case CATALOG:
                tab = categoriesTab;
                break;
            case NOTIFICATION:
                tab = notificationTab;
                break;
            case PROFILE:
                tab = accountTab;
                break;
            default:
                tab = homeTab;
                break;
        }

        tab.setSelected(true);
    }

    /**
     * Fetches the icon through Volley's shared ImageLoader and sets it on the menu item when the
     * request finishes.
     */
    public void loadMenuIcon(String url, final MenuItem menuItem) {
        ImageLoader imageLoader = VolleyManager.getInstance(this).getImageLoader();
        imageLoader.get(url, new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or decode error the item gets the placeholder icon.
                menuItem.setIcon(ContextCompat.getDrawable(MainActivity.this, DrawableResources.ic_icon_placeholder));
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                Bitmap image = response.getBitmap();
                // Volley can call onResponse right away with a null bitmap when the image is not
                // cached. The placeholder fills that gap until a second call brings the real
                // bitmap.
                if (image != null) {
                    menuItem.setIcon(new BitmapDrawable(getResources(), image));
                } else {
                    menuItem.setIcon(ContextCompat.getDrawable(MainActivity.this, DrawableResources.ic_icon_placeholder));
                }
            }
        });
    }

    public void setBottomBarVisible(boolean visible) {
        if (visible)
            bottomBar.setVisibility(View.VISIBLE);
        else
            bottomBar.setVisibility(View.GONE);
    }

    /**
     * Asks for confirmation first. Only the OK button sends the logout request, with the stored
     * token and admin id as parameters.
     */
    public void logOut(View v) {
        drawerLayout.closeDrawers();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(StringIds.confirm_signout);
        builder.setPositiveButton(getString(StringIds.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                HashMap<String, String> param = new HashMap<>();
                param.put("token", PreferenceHelper.getToken(MainActivity.this));
                param.put("id_admin", PreferenceHelper.getAdminId(MainActivity.this));
                ApiRequest apiRequest = new ApiRequest(MainActivity.this, getClass().getName());
                apiRequest.setUrl(ApiEndpoints.logout);
                apiRequest.setParams(param);
                apiRequest.setListener(s -> {

                    // After the server replies, the customer preferences are wiped, the menu is
                    // rebuilt so its badges are read again, and the home screen is started.
                    PreferenceHelper.getEditor(MainActivity.this, PreferenceHelper.customerDataPrefs).clear().apply();
                    invalidateOptionsMenu();
                    dialog.dismiss();
                    startActivity(Navigator.createHomeIntent(MainActivity.this));
                });

                apiRequest.execute();
            }
        });
        builder.create().show();
    }

    /**
     * Does nothing when the clicked view already belongs to a ProfileActivity. Otherwise it clears
     * the tab highlight and opens the profile when logged in, or the login screen when not.
     */
    public void onClickAccountNavigation(View v) {
        if (!(v.getContext() instanceof ProfileActivity)) {
            clearTabSelection();

            Intent intent;
            if (PreferenceHelper.isLoggedIn(this))
                intent = new Intent(this, ProfileActivity.class);
            else
                intent = Navigator.createLoginIntent(this, null);

            startActivity(intent);
        }
    }

    public void onClickAllCategories(View v) {
        // Skips navigation when the current screen is already a CatalogActivity, so repeated taps
        // do not stack catalog screens.
        if (!(v.getContext() instanceof CatalogActivity)) {
            clearTabSelection();
            Intent categoryIntent = Navigator.createCategoryIntent(this, null);
            startActivity(categoryIntent);
        }
    }

    public void onClickHomeNavigation(View v) {
        if (!(v.getContext() instanceof HomeActivity)) {
            clearTabSelection();
            Intent intent = new Intent(this, HomeActivity.class);
            // CLEAR_TOP finishes any activities above an existing HomeActivity in the task instead
            // of adding a new copy on top of them.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toggle has to hear about configuration changes to keep its indicator state in sync,
        // which is why drawerToggle must exist from onCreate.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_main);

        contentFrame = findViewById(ViewIds.content_frame);
        progressBar = findViewById(ViewIds.progressbar1);

        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // The title is replaced by a white 15sp TextView showing app_name, but only when the
        // action bar already has a non-empty title.
        if (actionBar != null && actionBar.getTitle() != null && !actionBar.getTitle().equals("")) {
            TextView textView = new TextView(getApplicationContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            textView.setText(getString(StringIds.app_name));
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(textView);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // Drawer shadow and a semi-transparent black scrim are set before the toggle is attached.
        drawerLayout = findViewById(ViewIds.drawer);
        drawerLayout.setDrawerShadow(Colors.drawer_scrim, 8388613);
        drawerLayout.setScrimColor(Color.parseColor("#80000000"));
        bottomBar = findViewById(ViewIds.bottomBar);

        drawerToggle = createDrawerToggle(drawerLayout, this);

        // These four tabs are used by selectBottomTab, clearTabSelection and the notification
        // badge in onPrepareOptionsMenu.
        homeTab = (TextView) findViewById(ViewIds.home);
        categoriesTab = (TextView) findViewById(ViewIds.categories);
        notificationTab = (TextView) findViewById(ViewIds.notification);
        accountTab = (TextView) findViewById(ViewIds.account);
    }

    /**
     * Inflates the home menu and wires three things: search suggestions from the suggestion
     * endpoint, the cart badge and click, and hiding the cart while search is expanded.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(Menus.home, menu);
        final MenuItem menuItem = menu.findItem(ViewIds.search);
        searchView = (SearchView) MenuItemCompat.getActionView(menuItem);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        if (searchManager != null) {
            // Search submissions are bound to CatalogActivity's searchable configuration, so
            // submitted queries open the catalog.
            searchView.setSearchableInfo(searchManager.getSearchableInfo(new ComponentName(this, CatalogActivity.class)));
        }

        cartItem = menu.findItem(ViewIds.action_cart);
        LayerDrawable icon = (LayerDrawable) cartItem.getIcon();
        // The cart badge count comes from PreferenceHelper.getItemsCart.
        BadgeDrawable.applyBadge(this, icon, PreferenceHelper.getItemsCart(this));

        cartItem.setOnMenuItemClickListener(menuItem1 -> {
            Intent intent = new Intent(MainActivity.this, CartActivity.class);
            startActivity(intent);
            return true;
        });

        // Maps the cursor's suggest_text_1 column onto the text1 view of each suggestion row.
        final String[] from = {"suggest_text_1"};
        final int[] to = {android.R.id.text1};

        // The adapter starts with no cursor; each suggestion response swaps in a new one.
        final CursorAdapter adapter = new SimpleCursorAdapter(this, LayoutIds.suggestion_list, null, from, to, 0);

        // Shared between the query listener, which refills it, and the suggestion listener, which
        // reads it by position. Row i of the cursor always describes suggestions.get(i).
        final List<Suggestion> suggestions = new ArrayList<>();

        searchView.setSuggestionsAdapter(adapter);

        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                return false;
            }

            @Override
            public boolean onSuggestionClick(int position) {
                // The clicked position indexes the suggestions list directly, so it relies on the
                // list and the cursor rows having the same order.
                String productId = suggestions.get(position).getProductId();
                String productName = suggestions.get(position).getProductName();
                ArrayList<Product> productList = new ArrayList<>();

                // Every current suggestion becomes a Product whose shop name holds the product id
                // and whose title holds the name. The whole list is passed as the "productList"
                // extra.
                for (Suggestion suggestion : suggestions) {
                    Product product = new Product();
                    product.setShopName(suggestion.getProductId());
                    product.setTitle(suggestion.getProductName());
                    productList.add(product);
                }

                Intent intent = new Intent(MainActivity.this, (((ProductNavigator) getApplication()).getProductActivity()));
                intent.putExtra(IntentKeys.productId, productId);
                intent.putExtra(IntentKeys.productName, productName);
                intent.putParcelableArrayListExtra("productList", productList);
                startActivity(intent);
                return true;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            // Each text change sends its own suggestion request carrying the current query.
            @Override
            public boolean onQueryTextChange(String s) {
                try {
                    // The query is URL-encoded as UTF-8, so "red shoes" becomes "red+shoes". If
                    // encoding fails, the raw text is sent.
                    s = URLEncoder.encode(s, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                HashMap<String, String> param = new HashMap<>();
                param.clear();
                param.put("key", s);
                ApiRequest apiRequest = new ApiRequest(MainActivity.this, getClass().getName());
                apiRequest.setUrl(ApiEndpoints.suggestion);
                apiRequest.setParams(param);
                apiRequest.setListener(response -> {

                    Document doc = parseDocument(response);
                    // When the response does not parse or the suggestions tag is empty, the
                    // previous list and cursor stay as they were.
                    if (doc != null && !getDocumentTagValue(doc, "suggestions").equals("")) {
                        // The list is cleared before it is refilled so its indexes line up with
                        // the new cursor rows.
                        suggestions.clear();
                        try {
                            NodeList nList = doc.getElementsByTagName("suggestions");
                            for (int i = 0; i < nList.getLength(); i++) {
                                Element list = (Element) nList.item(i);
                                NodeList productList = list.getElementsByTagName("suggestion");
                                for (int j = 0; j < productList.getLength(); j++) {
                                    Element myProduct = (Element) productList.item(j);
                                    // Each suggestion needs both a name and an id_product child.
                                    // If one is missing, item(0) is null, the loop throws, and the
                                    // catch below leaves the old cursor in place.
                                    String name = myProduct.getElementsByTagName("name").item(0).getTextContent();
                                    String id_product = myProduct.getElementsByTagName("id_product").item(0).getTextContent();
                                    suggestions.add(new Suggestion(id_product, name));
                                }
                            }

                            // CursorAdapter needs an "_id" column, and suggest_text_1 is the
                            // column the adapter displays.
                            String[] columns = new String[]{"_id", "suggest_text_1", "suggest_intent_data"};

                            MatrixCursor cursor = new MatrixCursor(columns);
                            for (int i = 0; i < suggestions.size(); i++) {
                                // For index 0 named "Mug" the row is {"0", "Mug", "Mug"}: the
                                // position as id and the name as both text and intent data.
                                String[] temp = new String[]{Integer.toString(i), suggestions.get(i).getProductName(), suggestions.get(i).getProductName()};
                                cursor.addRow(temp);
                            }
                            // changeCursor closes the previous cursor as it swaps in the new one.
                            adapter.changeCursor(cursor);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                apiRequest.execute();
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }
        });

        // Expanding search lifts the width limit so the field can fill the toolbar, and hides the
        // cart. Collapsing brings the cart back.
        menuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                cartItem.setVisible(true);
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                searchView.setMaxWidth(Integer.MAX_VALUE);
                cartItem.setVisible(false);
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int itemId = item.getItemId();
        boolean consumed = false;

        // The home button opens the drawer directly, before the toggle sees the event, because the
        // toggle's own indicator is disabled.
        if (itemId == android.R.id.home) {
            drawerLayout.openDrawer(8388611);
            return true;
        } else if (drawerToggle.onOptionsItemSelected(item)) {
            consumed = true;
        } else if (super.onOptionsItemSelected(item)) {
            consumed = true;
        }

        return consumed;
    }

    /**
     * Runs after each invalidateOptionsMenu, for example on drawer open or close or after logout,
     * and redraws both badges from stored counts.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        cartItem = menu.findItem(ViewIds.action_cart);
        LayerDrawable icon = (LayerDrawable) cartItem.getIcon();
        BadgeDrawable.applyBadge(this, icon, PreferenceHelper.getItemsCart(this));

        // Index 1 of getCompoundDrawables is the drawable above the text. The badge is applied
        // only when that drawable is present.
        LayerDrawable notificationIcon = (LayerDrawable) notificationTab.getCompoundDrawables()[1];
        if (notificationIcon != null) {
            BadgeDrawable.applyBadge(this, notificationIcon, PreferenceHelper.getUnreadNotification(this));
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Unselects all four bottom tabs. The navigation handlers call it before leaving the screen.
     */
    public void clearTabSelection() {
        homeTab.setSelected(false);
        categoriesTab.setSelected(false);
        notificationTab.setSelected(false);
        accountTab.setSelected(false);
    }

    /**
     * Rebuilds the dynamic part of the drawer: a home entry, a category submenu parsed from the
     * XML in AppCredentials.deviceToken, then optional language and currency submenus. It finishes
     * by calling setupNavigationMenu.
     */
    public void populateDrawerMenu() {
        try {
            String response = AppCredentials.deviceToken;
            NavigationView navigationView = (NavigationView) findViewById(ViewIds.navigation_view_left);
            // A null tint list keeps each icon's own colours instead of tinting them.
            navigationView.setItemIconTintList(null);
            categoryList.clear();
            final Menu mainMenu = navigationView.getMenu();

            // Remove the shop, language, currency and home entries added by an earlier call
            mainMenu.removeItem(1000);
            mainMenu.removeItem(1001);
            mainMenu.removeItem(1002);
            mainMenu.removeItem(999);

            //Populating category menu

            final MainActivity mainActivity = this;

            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = factory.newDocumentBuilder();
                InputSource is = new InputSource(new StringReader(response));
                Document doc = builder.parse(is);
                // Each root_category element yields one Category. The name and id_category
                // children are required, and id_category is stored as the link.
                NodeList nList = doc.getElementsByTagName("root_category");

                for (int i = 0; i < nList.getLength(); i++) {
                    Element root = (Element) nList.item(i);
                    Category category = new Category();

                    final String categoryName = root.getElementsByTagName("name").item(0).getTextContent();
                    String categoryId = root.getElementsByTagName("id_category").item(0).getTextContent();
                    // img_icon is optional and is stored as the description, which loadMenuIcon
                    // later uses as the icon URL.
                    if (root.getElementsByTagName("img_icon").getLength() > 0)
                        category.setDescription(root.getElementsByTagName("img_icon").item(0).getTextContent());
                    category.setLink(categoryId);
                    category.setName(categoryName);

                    // The selected flag is set on categories that have a children element.
                    if (root.getElementsByTagName("children").getLength() > 0)
                        category.setSelected(true);
                    categoryList.add(category);
                }

                // Fixed ids 999 to 1002 are what the removeItem calls at the top match, so calling
                // this method again replaces these entries instead of duplicating them.
                MenuItem homeItem = mainMenu.add(ViewIds.category_menu, 999, 0, getString(StringIds.home));
                homeItem.setIcon(DrawableResources.ic_vector_home_wrapper);

                homeItem.setOnMenuItemClickListener(clickedItem -> {
                    drawerLayout.closeDrawers();
                    Intent intent = new Intent(mainActivity, HomeActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses a running HomeActivity at the top of the
                    // task rather than creating another instance.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    return true;
                });

                SubMenu subMenu = mainMenu.addSubMenu(ViewIds.category_menu, 1000, 0, StringIds.shop_for);

                for (int i = 0; i < categoryList.size(); i++) {
                    final Category category = categoryList.get(i);
                    // Category items get no id of their own. They live inside submenu 1000, so
                    // removing that submenu removes them too.
                    MenuItem item = subMenu.add(category.getName()).setOnMenuItemClickListener(clickedItem -> {
                        Intent productIntent1 = Navigator.createCategoryIntent(this, category);
                        startActivity(productIntent1);
                        drawerLayout.closeDrawers();
                        return true;
                    });
                    loadMenuIcon(category.getDescription(), item);
                }
            } catch (Exception e) {
                // A parse failure here skips the home and category entries, but the language and
                // currency sections below still run.
                e.printStackTrace();
            }


            // populate language menu
            if (AppCredentials.menuItems != null && AppCredentials.menuItems.size() > 0) {
                // The language submenu is added only when AppCredentials.menuItems has at least
                // one entry.
                SubMenu languageMenu = mainMenu.addSubMenu(ViewIds.category_menu, 1001, 0, getString(StringIds.select_language));

                for (int i = 0; i < AppCredentials.menuItems.size(); i++) {
                    final Language language = AppCredentials.menuItems.get(i);
                    MenuItem item = languageMenu.add(language.getName()).setOnMenuItemClickListener(item1 -> {
                        drawerLayout.closeDrawers();
                        // The tapped language's locale is compared with the current primary
                        // locale. From Android N that comes from the LocaleList, and before N from
                        // the single locale field.
                        Locale locale = new Locale(language.getLocaleCode());

                        boolean equals;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                            equals = locale.equals(getBaseContext().getResources().getConfiguration().getLocales().get(0));
                        else
                            equals = locale.equals(getBaseContext().getResources().getConfiguration().locale);

                        // Only a different locale is acted on: the language id and ISO code are
                        // saved, the locale is applied, and the app restarts from
                        // SplashScreenActivity in a new task that replaces the old one. Choosing
                        // the current language only closes the drawer.
                        if (!equals) {
                            String languageToLoad = language.getLocaleCode();
                            PreferenceHelper.setLangId(MainActivity.this, language.getId());
                            PreferenceHelper.setIsoSelected(MainActivity.this, languageToLoad);
                            item1.setChecked(true);

                            setLocale(languageToLoad);
                            Intent intent = new Intent(getBaseContext(), SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                            return true;
                        }

                        return false;
                    });

                    LayerDrawable drawable = (LayerDrawable) ContextCompat.getDrawable(this, DrawableResources.drawer_icon_drawable);
                    // The icon shows the first letter of the language name, so an empty name
                    // throws and the outer catch ends the rest of the drawer setup.
                    LetterDrawable.applyLetter(drawable, language.getName().charAt(0));
                    item.setIcon(drawable);

                    // The entry matching the current locale is shown as checked when the menu is
                    // built.
                    Locale locale = new Locale(language.getLocaleCode());
                    boolean equals;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        equals = locale.equals(getBaseContext().getResources().getConfiguration().getLocales().get(0));
                    else
                        equals = locale.equals(getBaseContext().getResources().getConfiguration().locale);

                    if (equals) {
                        item.setChecked(true);
                    }
                }
            }

            // Each currency entry is titled with the map key, and the map value is the currency id
            // compared with the stored preference.
            if (AppCredentials.menuLabels != null && AppCredentials.menuLabels.size() > 0) {
                SubMenu currencyMenu = mainMenu.addSubMenu(ViewIds.category_menu, 1002, 0, getString(StringIds.select_currency));

                for (Map.Entry<String, String> entry : AppCredentials.menuLabels.entrySet()) {
                    MenuItem currencyItem = currencyMenu.add(entry.getKey()).setOnMenuItemClickListener(item -> {
                        drawerLayout.closeDrawers();
                        // When the stored currency id already equals this entry's value, for
                        // example both "2", nothing is saved and no restart happens.
                        if (!entry.getValue().equals(PreferenceHelper.getCurrencyId(MainActivity.this))) {
                            String currency = entry.getValue();
                            PreferenceHelper.setCurrencyId(MainActivity.this, currency);
                            item.setChecked(true);
                            Intent intent = new Intent(getBaseContext(), SplashScreenActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                            return true;
                        }

                        return false;
                    });

                    LayerDrawable drawable = (LayerDrawable) ContextCompat.getDrawable(this, DrawableResources.drawer_icon_drawable);
                    LetterDrawable.applyLetter(drawable, entry.getKey().charAt(0));
                    currencyItem.setIcon(drawable);
                    if (entry.getValue().equals(PreferenceHelper.getCurrencyId(MainActivity.this)))
                        currencyItem.setChecked(true);
                }
            }

            MenuItem item = mainMenu.getItem(mainMenu.size() - 1);
            item.setTitle(item.getTitle());

            // Runs last so the CMS visibility and the item listener apply to the finished menu. It
            // is skipped if anything outside the category try block throws.
            setupNavigationMenu(navigationView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends "option" 13 to UserDetailsActivity, as the other seller handlers below do with 12, 11
     * and 9.
     */
    public void requestForSeller(View view) {
        drawerLayout.closeDrawers();
        Intent intent = new Intent(this, UserDetailsActivity.class);
        intent.putExtra("option", 13);
        startActivity(intent);
    }

    public void showSellerCollection(View view) {
        drawerLayout.closeDrawers();
        // The checkout activity class comes from ProductNavigator and receives the stored seller
        // id under IntentKeys.sellerId.
        Intent intent = new Intent(this, (((ProductNavigator) getApplication()).getCheckoutActivity()));
        intent.putExtra(IntentKeys.sellerId, PreferenceHelper.getSellerId(MainActivity.this));
        startActivity(intent);
    }

    public void showSellerOrder(View view) {
        drawerLayout.closeDrawers();
        Intent intent = new Intent(this, UserDetailsActivity.class);
        intent.putExtra("option", 12);
        startActivity(intent);
    }

    public void showSellerProducts(View view) {
        drawerLayout.closeDrawers();
        Intent intent = new Intent(this, UserDetailsActivity.class);
        intent.putExtra("option", 11);
        startActivity(intent);
    }

    public void showSellerProfile(View view) {
        drawerLayout.closeDrawers();
        Intent intent = new Intent(this, UserDetailsActivity.class);
        intent.putExtra("option", 9);
        startActivity(intent);
    }
}
