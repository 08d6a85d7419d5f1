/*
 * Builds the shop's home screen from an XML document, either passed in the launching intent or
 * fetched by loadHome, and then drives its image slider. applyHomeConfig is the single entry point
 * for a parsed document: it stores global settings and calls the show methods, each of which reads
 * one set of tags, fills one list view through an adapter, and hides that view when its tags are
 * absent or empty. The slider shares state between showSlider, the Timer-driven AutoScrollTask and
 * DotPageListener: slides, dotViews, pageListener and resetSlidePending. Lifecycle methods cancel
 * the tagged home request and the timer in onStop and restart them in onRestart.
 */
package com.lorvilia.prestashop_app.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorvilia.prestashop_app.model.Category;
import com.lorvilia.prestashop_app.model.CartGroup;
import com.lorvilia.prestashop_app.model.Option;
import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashopbasemodule.constants.AppCredentials;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.databinding.DrawableResources;
import app.databinding.Flags;
import app.databinding.LayoutIds;
import app.databinding.StringIds;
import app.adapter.BannerAdapter;
import app.adapter.HomeCategoryAdapter;
import app.adapter.HomeSectionAdapter;
import app.adapter.HomeSliderAdapter;
import app.endpoint.ApiEndpoints;
import app.key.IntentKeys;
import app.key.SliderKeys;
import app.databinding2.MainFragmentBinding;
import app.databinding2.ProductImageBinding;
import app.presenter.LinkRouter;
import app.request.ApiRequest;
import app.request.VolleyManager;
import store.mobile.base.model.Language;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HomeActivity extends MainActivity {

    /**
     * Timer that advances the slider; replaced by each startAutoScroll call and cancelled in
     * onStop.
     */
    private Timer    slideTimer;
    /**
     * One indicator per slide, rebuilt by createDots and shared with the current DotPageListener.
     */
    ImageView[] dotViews;
    MainFragmentBinding binding;
    /**
     * Read from module_blockwishlist in applyHomeConfig and handed to both product adapters; keeps
     * its previous value (false at first) when that tag is missing.
     */
    private boolean  wishlistEnabled;

    /**
     * Slide data for the pager; cleared and refilled by showSlider, and its size decides whether
     * onRestart restarts auto-scroll.
     */
    List<Option>  slides = new ArrayList<>();
    int slideCount;
    AutoScrollTask autoScrollTask;
    DotPageListener pageListener;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * show it.
     */
    private long lastBackPressMillis = 0;
    /**
     * Set by each new AutoScrollTask so its first tick keeps the current page instead of
     * advancing.
     */
    private boolean resetSlidePending;

    /**
     * Adds one dot per slide to the given container, focusing the first one to match page 0; sizes
     * are in pixels, 15 by 15 with 10 on each side. It also sets slideCount from slides, so slides
     * must be filled first.
     */
    private void createDots(LinearLayout dots) {

        slideCount = slides.size();
        dotViews = new ImageView[slideCount];

        for (int i = 0; i < slideCount; i++) {

            dotViews[i] = new ImageView(this);
            dotViews[i].setBackgroundResource(i == 0 ? DrawableResources.dot_icon_focused : DrawableResources.dot_icon_unfocused);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
            params.setMargins(10,0,10,0);
            dots.addView(dotViews[i], params);
        }
    }

    /**
     * time is in seconds, so 5 gives a 5000 ms period. The first tick runs at once (delay 0),
     * which is why the new task starts with resetSlidePending set. An earlier timer is cancelled
     * first so it does not keep moving the pager alongside the new one.
     */
    public void startAutoScroll(int time, int sliderCount) {
        autoScrollTask = new AutoScrollTask(sliderCount);

        if(slideTimer!=null) {
            slideTimer.cancel();
            slideTimer.purge();
        }
        slideTimer = new Timer();
        slideTimer.scheduleAtFixedRate(autoScrollTask, 0, time*1000);

    }

    /**
     * Builds one CartGroup per mod_product_slider that has at least one mod_product, keyed by its
     * link_rewrite and titled by its title, and shows them in categoryList. Only the first
     * mod_product_sliders element is read. A group without products is skipped but the list is
     * still shown; the list is hidden only when the wrapper or all its mod_product_slider children
     * are missing. Title, link_rewrite, id_product, name, price and id_product_attribute are read
     * with item(0) unchecked, so an element missing one throws.
     */
    public void showProductSliders(Document xmlDocument) {

        List<CartGroup>  productSliders   = new ArrayList<>();
        NodeList         productSliderGroup = xmlDocument.getElementsByTagName("mod_product_sliders");

        // Check for mod_product_sliders
        if(productSliderGroup.getLength() > 0){

            Element  productSliderGroupChild = (Element) productSliderGroup.item(0);
            NodeList productSliderGroupChildChild = productSliderGroupChild.getElementsByTagName("mod_product_slider");

            if(productSliderGroupChildChild.getLength() > 0){

                for(int i=0 ; i<productSliderGroupChildChild.getLength() ; i++){

                    Element sliderChild = (Element) productSliderGroupChildChild.item(i);
                    String  title       = sliderChild.getElementsByTagName("title").item(0).getTextContent();
                    String  groupId     = sliderChild.getElementsByTagName("link_rewrite").item(0).getTextContent();
                    NodeList products   = sliderChild.getElementsByTagName("mod_product");

                    if(products.getLength() > 0){

                        List<Product> productList = new ArrayList<>();

                        for(int j=0 ; j<products.getLength() ; j++){

                            Element  product    = (Element) products.item(j);
                            // A missing image_link becomes an empty string rather than an error.
                            Product  productItem = new Product(
                                    product.getElementsByTagName("id_product").item(0).getTextContent().trim(),
                                    product.getElementsByTagName("name").item(0).getTextContent().trim(),
                                    null,
                                    null,
                                    product.getElementsByTagName("image_link").getLength() > 0
                                            ? product.getElementsByTagName("image_link").item(0).getTextContent().trim() : "",
                                    product.getElementsByTagName("price").item(0).getTextContent().trim(),
                                    product.getElementsByTagName("id_product_attribute").item(0).getTextContent().trim(),
                                    null,
                                    null);

                            // The show_price text, when present, is stored on the product through
                            // setImageUrl.
                            if(product.getElementsByTagName("show_price").getLength() > 0){
                                productItem.setImageUrl(product.getElementsByTagName("show_price").item(0).getTextContent());
                            }
                            // Only the exact text "1" marks the product as already in the
                            // wishlist; any other value, including one with surrounding spaces,
                            // leaves it unchecked.
                            if(product.getElementsByTagName("added_in_wishlist").getLength() > 0){
                                productItem.setChecked((product.getElementsByTagName("added_in_wishlist").item(0).getTextContent().equals("1")));
                            }
                            productList.add(productItem);
                        }

                        productSliders.add(new CartGroup(
                                groupId,
                                title,
                                productList
                        ));
                    }
                }

                // wishlistEnabled must already hold the value read in applyHomeConfig, since the
                // adapter receives it here.
                HomeSliderAdapter homeSliderAdapter = new HomeSliderAdapter(
                        this,
                        productSliders,
                        wishlistEnabled,
                        SliderKeys.defaultSliders);

                binding.categoryList.setAdapter(homeSliderAdapter);
                binding.categoryList.setNestedScrollingEnabled(false);
                binding.categoryList.setVisibility(View.VISIBLE);

                return;
            }
        }

        binding.categoryList.setVisibility(View.GONE);
    }

    /**
     * Reads the banner elements under the first banners tag into Options and shows them in
     * bannerList. matches("") is true only for empty text, so a banners tag with no text hides the
     * list. image_link and page are required; the per-page extras are read inside a try, so a
     * banner missing id_page, product_name, category_name or url is still added with just its
     * image and page.
     */
    public void showBanners(Document xmlDocument) {

        List<Option>  bannerList  = new ArrayList<>();
        NodeList      banners     = xmlDocument.getElementsByTagName("banners");

        if(banners.getLength() > 0){

            Element bannerGroup = (Element) banners.item(0);

            if(!bannerGroup.getTextContent().matches("")){

                NodeList bannerGroupChild = bannerGroup.getElementsByTagName("banner");

                for(int i=0 ; i<bannerGroupChild.getLength() ; i++){

                    Element bannerItem = (Element) bannerGroupChild.item(i);
                    Option bannerOption = new Option(
                            bannerItem.getElementsByTagName("image_link").item(0).getTextContent().trim(),
                            bannerItem.getElementsByTagName("page").item(0).getTextContent());

                    // For product and category pages the rank holds id_page and the label holds
                    // the name; for custom_url and custom_link the rank holds the url. Any other
                    // page value keeps only image and page.
                    try{
                        switch (bannerOption.getValue()){
                            case "product":
                                bannerOption.setRank(bannerItem.getElementsByTagName("id_page").item(0).getTextContent());
                                bannerOption.setLabel(bannerItem.getElementsByTagName("product_name").item(0).getTextContent());
                                break;
                            case "category":
                                bannerOption.setRank(bannerItem.getElementsByTagName("id_page").item(0).getTextContent());
                                bannerOption.setLabel(bannerItem.getElementsByTagName("category_name").item(0).getTextContent());
                                break;
                            case "custom_url":
                            case "custom_link":
                                bannerOption.setRank(bannerItem.getElementsByTagName("url").item(0).getTextContent());
                                break;
                            default:
                                break;
                        }
                    }catch (Exception e){
                    }

                    bannerList.add(bannerOption);
                }

                BannerAdapter bannerAdapter = new BannerAdapter(this, bannerList);
                binding.bannerList.setAdapter(bannerAdapter);
                binding.bannerList.setNestedScrollingEnabled(false);
                binding.bannerList.setVisibility(View.VISIBLE);
                return;
            }
        }

        binding.bannerList.setVisibility(View.GONE);
    }

    /**
     * Same parsing as showProductSliders, but for the block elements of the first product_block,
     * keyed by id_product_block and shown in productList through HomeSectionAdapter.
     */
    public void showProductBlocks(Document xmlDocument) {

        List<CartGroup>  selectedProductSliders   = new ArrayList<>();
        NodeList         selectedProductSlider    = xmlDocument.getElementsByTagName("product_block");

        // Check for products
        if(selectedProductSlider.getLength() > 0){

            Element  selectedProductSliderParent = (Element) selectedProductSlider.item(0);
            NodeList selectedProductSliderChild = selectedProductSliderParent.getElementsByTagName("block");

            if(selectedProductSliderChild.getLength() > 0) {

                for (int i = 0; i < selectedProductSliderChild.getLength(); i++) {

                    Element sliderChild = (Element) selectedProductSliderChild.item(i);
                    String title = sliderChild.getElementsByTagName("title").item(0).getTextContent();
                    String groupId = sliderChild.getElementsByTagName("id_product_block").item(0).getTextContent();
                    NodeList products = sliderChild.getElementsByTagName("product");

                    if (products.getLength() > 0) {

                        List<Product> productList = new ArrayList<>();

                        for (int j = 0; j < products.getLength(); j++) {

                            Element product = (Element) products.item(j);
                            Product productItem = new Product(
                                    product.getElementsByTagName("id_product").item(0).getTextContent().trim(),
                                    product.getElementsByTagName("name").item(0).getTextContent().trim(),
                                    null,
                                    null,
                                    product.getElementsByTagName("image_link").getLength() > 0
                                            ? product.getElementsByTagName("image_link").item(0).getTextContent().trim() : "",
                                    product.getElementsByTagName("price").item(0).getTextContent().trim(),
                                    product.getElementsByTagName("id_product_attribute").item(0).getTextContent().trim(),
                                    null,
                                    null);

                            // A product on sale carries old_price, which becomes the unit price;
                            // reduction_amount is kept through setSelectQuant only alongside it,
                            // so a reduction without old_price is ignored.
                            if (product.getElementsByTagName("old_price").getLength() > 0) {
                                if(product.getElementsByTagName("reduction_amount").getLength() > 0){
                                    productItem.setSelectQuant(product.getElementsByTagName("reduction_amount").item(0).getTextContent());
                                }
                                productItem.setUnitPrice(product.getElementsByTagName("old_price").item(0).getTextContent());
                            }
                            if (product.getElementsByTagName("show_price").getLength() > 0) {
                                productItem.setImageUrl(product.getElementsByTagName("show_price").item(0).getTextContent());
                            }
                            if(product.getElementsByTagName("added_in_wishlist").getLength() > 0){
                                productItem.setChecked((product.getElementsByTagName("added_in_wishlist").item(0).getTextContent().equals("1")));
                            }
                            productList.add(productItem);
                        }

                        selectedProductSliders.add(new CartGroup(
                                groupId,
                                title,
                                productList
                        ));
                    }
                }

                HomeSectionAdapter  homeSectionAdapter;
                homeSectionAdapter  = new HomeSectionAdapter(
                        this,
                        selectedProductSliders,
                        wishlistEnabled,
                        SliderKeys.extraSliders
                );
                binding.productList.setAdapter(homeSectionAdapter);
                binding.productList.setNestedScrollingEnabled(false);
                binding.productList.setVisibility(View.VISIBLE);
                return;
            }
        }

        binding.productList.setVisibility(View.GONE);
    }

    /**
     * Turns every root_category under each menu_category into a Category: id_category goes to the
     * link, name to the name, img_icon (if any) to the description, and a children tag marks it
     * selected. Any exception is printed and swallowed, so a malformed entry stops parsing before
     * the adapter is set; when no menu_category exists the list is left as it was, not hidden.
     */
    public void showCategories(Document xmlDocument){

        ArrayList<Category>  categories   = new ArrayList<>();
        try{
            NodeList menuCategories = xmlDocument.getElementsByTagName("menu_category");
            if(menuCategories.getLength() > 0){
                for(int i=0 ; i<menuCategories.getLength() ; i++){
                    Element rootMenuCategory = (Element)menuCategories.item(i);
                    NodeList rootCategories = rootMenuCategory.getElementsByTagName("root_category");
                    for(int j=0 ; j<rootCategories.getLength() ; j++) {
                        Element rootCategoryItem = (Element) rootCategories.item(j);
                        Category category = new Category();

                        // name and id_category are read unchecked; a missing one makes
                        // getTextContent throw, which the catch below absorbs.
                        Node categorName = rootCategoryItem.getElementsByTagName("name").item(0);
                        Node categoryId  = rootCategoryItem.getElementsByTagName("id_category").item(0);

                        if(rootCategoryItem.getElementsByTagName("img_icon").getLength() > 0) {
                            Node   categoryImageLink = rootCategoryItem.getElementsByTagName("img_icon").item(0);
                            category.setDescription(categoryImageLink.getTextContent());
                        }

                        category.setLink(categoryId.getTextContent());
                        category.setName(categorName.getTextContent());

                        if(rootCategoryItem.getElementsByTagName("children").getLength() > 0) {
                            category.setSelected(true);
                        }
                        categories.add(category);
                    }
                }

                HomeCategoryAdapter categoryAdapter = new HomeCategoryAdapter(this, categories);
                binding.featuredList.setAdapter(categoryAdapter);

                // Nudges the list 96 pixels toward the end of the reading direction: -96 for
                // right-to-left layouts, +96 otherwise.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if(getBaseContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                        binding.featuredList.smoothScrollBy(-96, 0);
                    }else{
                        binding.featuredList.smoothScrollBy(96, 0);
                    }
                }else{
                    int screenLayout;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                        screenLayout = getBaseContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_LAYOUTDIR_MASK;
                    else
                        screenLayout = getBaseContext().getResources().getConfiguration().screenLayout;

                    if (screenLayout == Configuration.SCREENLAYOUT_LAYOUTDIR_RTL) {
                        binding.featuredList.smoothScrollBy(-96, 0);
                    }else{
                        binding.featuredList.smoothScrollBy(96, 0);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the slider: clears the old dots and slides, then reads every slide under each
     * slider tag. Only the first slider's text is tested for emptiness, so an empty first slider
     * leaves slides empty and hides the slider even if later slider tags hold slides.
     */
    public void showSlider(Document xmlDocument) {
        binding.contentLayout.removeAllViews();
        // The bound value is the screen width divided by 1.8 and truncated, e.g. 1080 px gives
        // 600.
        binding.setCurrentPage((int) (getScreenWidth()/1.8));
        slides.clear();

        NodeList sliders = xmlDocument.getElementsByTagName("slider");
        if(sliders.getLength() > 0){
            if(!sliders.item(0).getTextContent().matches("")){
                for(int i=0 ; i<sliders.getLength() ; i++){
                    Element slider = (Element)sliders.item(i);
                    // This local NodeList shadows the slides field, which is why each Option is
                    // added through this.slides below.
                    NodeList slides = slider.getElementsByTagName("slide");
                    for(int j=0 ; j<slides.getLength() ; j++) {
                        Element slide = (Element) slides.item(j);
                        Option slideOption = new Option(
                                slide.getElementsByTagName("image_link").item(0).getTextContent().trim(),
                                slide.getElementsByTagName("page").item(0).getTextContent());
                        // Same page mapping as in showBanners but outside a try, so a slide
                        // missing id_page, product_name, category_name or url throws out of
                        // showSlider.
                        switch (slideOption.getValue()){
                            case "product":
                                slideOption.setRank(slide.getElementsByTagName("id_page").item(0).getTextContent());
                                slideOption.setLabel(slide.getElementsByTagName("product_name").item(0).getTextContent());
                                break;
                            case "category":
                                slideOption.setRank(slide.getElementsByTagName("id_page").item(0).getTextContent());
                                slideOption.setLabel(slide.getElementsByTagName("category_name").item(0).getTextContent());
                                break;
                            case "custom_url":
                            case "custom_link":
                                slideOption.setRank(slide.getElementsByTagName("url").item(0).getTextContent());
                                break;
                            default:
                                break;
                        }
                        this.slides.add(slideOption);
                    }
                }
            }
        }

        // Here slides is the field again. Order matters: createDots sets dotViews before
        // DotPageListener receives it, and the old listener is removed so refreshes do not stack
        // listeners over stale dots.
        if(slides.size() > 0){
            BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(slides);
            createDots(binding.contentLayout);
            binding.viewPager.setAdapter(pagerAdapter);
            binding.viewPager.setCurrentItem(0);
            startAutoScroll(5, slides.size());
            if (pageListener != null) {
                binding.viewPager.removeOnPageChangeListener(pageListener);
            }
            pageListener = new DotPageListener(dotViews);
            binding.viewPager.addOnPageChangeListener(pageListener);
            binding.viewPager.setOffscreenPageLimit(3);
            // A negative margin, e.g. -135 px on a 1080 px screen, lets neighbouring pages overlap
            // the current one; the offscreen limit keeps three pages on each side built.
            binding.viewPager.setPageMargin(getScreenWidth()/-8);
            binding.containerLayout.setVisibility(View.VISIBLE);
        }else{
            binding.containerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters. wishlistEnabled must be set before the product adapters take it, and
     * populateDrawerMenu runs before the sections fill their views.
     */
    public void applyHomeConfig(Document xmlDocument) {

        // Stores the parseSection results for the menu_category and cms_tabs sections in static
        // AppCredentials fields before any view is filled.
        AppCredentials.deviceToken = parseSection(xmlDocument, "menu_category");
        AppCredentials.userId = parseSection(xmlDocument, "cms_tabs");

        NodeList wishlistModule  = xmlDocument.getElementsByTagName("module_blockwishlist");
        if(wishlistModule.getLength() > 0){
            wishlistEnabled = wishlistModule.item(0).getTextContent().equals("1");
        }

        // Only the exact text "1" counts as a 1.7 store.
        PreferenceHelper.setPrestashopVersion17(this, getDocumentTagValue(xmlDocument, "is_ps17").equals("1"));

        if(!Flags.DEFAULT_VALUE) {
            readLanguagesAndCurrencies(xmlDocument);
        }

        populateDrawerMenu();
        showSlider(xmlDocument);
        showCategories(xmlDocument);
        showBanners(xmlDocument);
        showProductBlocks(xmlDocument);
        showProductSliders(xmlDocument);

        // enables the view
        binding.refreshLayout.setRefreshing(false);
        binding.scrollContainer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Replaces AppCredentials.menuItems (languages) and menuLabels (currencies) on each call.
     */
    public void readLanguagesAndCurrencies(Document xmlDocument) {
        List<Language>         languageList  = new ArrayList<>();
        HashMap<String,String> currencyList  = new HashMap<>();

        // Every language under every languages tag is collected; without a languages tag a single
        // English entry with id 1 and code en is used.
        NodeList languageNodes = xmlDocument.getElementsByTagName("languages");
        if(languageNodes.getLength() > 0){
            for(int i=0 ; i<languageNodes.getLength() ; i++){
                Element language = (Element)languageNodes.item(i);
                NodeList languages = language.getElementsByTagName("language");
                for(int j=0 ; j<languages.getLength() ; j++) {
                    Element languageItem = (Element) languages.item(j);
                    String languageName = languageItem.getElementsByTagName("name").item(0).getTextContent();
                    String languageId = languageItem.getElementsByTagName("id_lang").item(0).getTextContent();
                    String languageCode = languageItem.getElementsByTagName("iso_code").item(0).getTextContent();
                    Language languageItemObj = new Language(languageName, languageId, languageCode);
                    languageList.add(languageItemObj);
                }
            }
        }
        else{
            Language languageItemObj = new Language("English", "1", "en");
            languageList.add(languageItemObj);
        }

        NodeList currencyNodes = xmlDocument.getElementsByTagName("currencies");
        // Currencies are keyed by name, so a repeated name keeps the id of the last one; without a
        // currencies tag a single Dollar entry with id 1 is used.
        if(currencyNodes.getLength() > 0){
            for(int i=0 ; i<currencyNodes.getLength() ; i++){
                Element currency = (Element)currencyNodes.item(i);
                NodeList currencies = currency.getElementsByTagName("currency");
                for(int j=0 ; j<currencies.getLength() ; j++) {
                    Element currencyItem = (Element) currencies.item(j);
                    String currencyName = currencyItem.getElementsByTagName("name").item(0).getTextContent();
                    String currencyId = currencyItem.getElementsByTagName("id_currency").item(0).getTextContent();
                    currencyList.put(currencyName, currencyId);
                }
            }
        }
        else{
            currencyList.put("Dollar", "1");
        }

        AppCredentials.menuItems = languageList;
        AppCredentials.menuLabels = currencyList;
    }

    /**
     * Exits only on a second press within 2000 ms: a press at 10000 shows the toast, a second at
     * 11500 finishes, while one at 12500 would show the toast again and restart the window. Each
     * press also cancels queued requests tagged with this class name, the tag loadHome uses.
     */
    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        VolleyManager.getInstance(this).getRequestQueue().cancelAll(HomeActivity.class.getName());

        if ((currentTime - lastBackPressMillis) > 2000) {
            lastBackPressMillis = currentTime;
            Toast.makeText(this, getResources().getString(StringIds.press_back_to_exit), Toast.LENGTH_SHORT).show();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectBottomTab(BottomBarOptions.HOME);
        initHome();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        invalidateOptionsMenu();
        // onStop cancelled the timer; it restarts only when a slider was built, which a set
        // pageListener shows.
        if (slides.size() > 0 && pageListener != null) {
            startAutoScroll(5, slides.size());
        }
        // The home request may have been cancelled in onStop before it answered.
        if (progressBar.getVisibility() == View.VISIBLE) {
            loadHome();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        selectBottomTab(BottomBarOptions.HOME);
        invalidateOptionsMenu();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels requests carrying the tag loadHome gives its request and stops the slider timer;
        // onRestart undoes both.
        ApiRequest.cancelRequests(this, HomeActivity.class.getName());
        if (slideTimer != null) {
            slideTimer.cancel();
        }
    }

    /**
     * Inflates the home layout into contentFrame, clears all shown notifications, wires
     * pull-to-refresh to loadHome, then builds the screen from a homePage extra when present or
     * otherwise fetches it.
     */
    public void initHome() {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }

        // Inflated with attach set to true, so the home layout becomes a child of contentFrame.
        binding = DataBindingUtil.inflate(getLayoutInflater(), LayoutIds.activity_home, contentFrame, true);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            try {
                notificationManager.cancelAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Pull-to-refresh re-runs the whole fetch; applyHomeConfig ends the refresh indicator.
        binding.refreshLayout.setOnRefreshListener(this::loadHome);
        Bundle extras = getIntent().getExtras();

        // Reduces the notification count.
        if (extras != null) {
            // Opening from a notification marks one as read; the count is not lowered below zero.
            if (extras.containsKey("from_notification")) {
                int count = PreferenceHelper.getUnreadNotification(this);
                if(count>0){
                    PreferenceHelper.setUnreadNotification(this, count - 1);
                    invalidateOptionsMenu();
                }
            }

            // Builds the home screen from a response passed in the extras.
            String homePage = extras.getString(IntentKeys.homePage);
            // A Reload key forces a fresh fetch even when homePage is present, and a homePage that
            // fails to parse also falls through to loadHome. guest_checkout is read only on the
            // loadHome path.
            if( (homePage!=null) && !extras.containsKey("Reload")){
                Document xmlDocument = parseDocument(homePage);
                if(xmlDocument!=null){
                    applyHomeConfig(xmlDocument);
                    return;
                }
            }
        }

        // Loads the home screen from the server.
        loadHome();
    }

    /**
     * Posts the screen width with the home request, tagged with this class name so onStop and
     * onBackPressed can cancel it. On success the guest_checkout flag is saved before
     * applyHomeConfig builds the screen; a response that does not parse changes nothing, so if the
     * progress bar is still showing, onRestart retries.
     */
    public void loadHome(){

        HashMap<String, String> params = new HashMap<>();
        params.put("width", String.valueOf(getScreenWidth()));

        ApiRequest apiRequest = new ApiRequest(this, HomeActivity.class.getName());
        apiRequest.setUrl(ApiEndpoints.homePage);
        apiRequest.setParams(params);
        apiRequest.setListener(response -> {
            Document xmlDocument = parseDocument(response);
            if(xmlDocument!=null){
                PreferenceHelper.setGuestEnabled(this,getDocumentTagValue(xmlDocument, "guest_checkout").equals("1"));
                applyHomeConfig(xmlDocument);
            }
        });
        apiRequest.execute();
    }

    /**
     * Timer task that moves the pager one page per tick on the UI thread, wrapping from the last
     * slide to the first. Traced with 3 slides: the first tick at pos 0 stays on 0 because
     * resetSlidePending is set, then ticks go 0 to 1, 1 to 2, and at pos 2 (slideCount-1) back to
     * 0. It reads the position from pageListener, so that listener must exist when ticks run, and
     * a position beyond slideCount cancels the timer.
     */
    private class AutoScrollTask extends TimerTask {
        int currentIndex = 0;
        int slideCount;

        AutoScrollTask(int slideCount) {
            this.slideCount = slideCount;
            resetSlidePending = true;
        }

        public void run() {

            runOnUiThread(new Runnable() {

                int pos;

                public void run() {

                    pos = pageListener.getCurrentPosition();
                    currentIndex = pos+1;
                    // Consumes the flag set in the constructor, so only the first tick after
                    // startAutoScroll stays put.
                    if(outerActivity().resetSlidePending) {
                        currentIndex = pos;
                        outerActivity().resetSlidePending = false;
                    }

                    // Stops the timer once the position runs past the last slide; wraps to the first slide at the end.
                    if(pos > slideCount){
                        outerActivity().slideTimer.cancel();
                    }else{
                        // The last slide wraps to 0 even on that first tick.
                        if(pos==(slideCount-1))
                            outerActivity().binding.viewPager.setCurrentItem(0);
                        else
                            outerActivity().binding.viewPager.setCurrentItem(currentIndex);
                    }
                }
            });
        }

        /**
         * Gives the anonymous Runnable access to the enclosing activity's fields.
         */
        final HomeActivity outerActivity(){
            return HomeActivity.this;
        }
    }

    /**
     * Pager adapter that inflates one home_pager_banner view per slide Option, with a LinkRouter
     * as its click handler. Pages hold no saved state: saveState returns null and restoreState
     * does nothing.
     */
    private class BannerPagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;
        private List<Option> banners;

        BannerPagerAdapter(List<Option> banners) {
            this.banners = banners;
            this.inflater = getLayoutInflater();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // This local binding shadows the activity's binding field.
            ProductImageBinding binding = DataBindingUtil.inflate(inflater, LayoutIds.home_pager_banner, container, false);
            binding.setImage(banners.get(position));
            binding.setListener(new LinkRouter(HomeActivity.this));
            // The view is inserted at index 0 of the container and returned as the page key, which
            // isViewFromObject compares by equals.
            container.addView(binding.getRoot(),0);
            return binding.getRoot();
        }

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        // Removes the page view from the container.
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

    }

    /**
     * Keeps the selected page index for AutoScrollTask and repaints the dots so only the selected
     * one is focused. currentPosition starts at 0, matching the first dot that createDots focuses.
     * The dotViews array is the one current when the listener was made, so showSlider creates a
     * new listener with each new set of dots.
     */
    private class DotPageListener implements ViewPager.OnPageChangeListener {

        private int currentPosition;
        ImageView[] dotViews;

        DotPageListener(ImageView[] singleSliderDotViews){
            dotViews = singleSliderDotViews;
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        // Stores the selected position and highlights its dot.
        @Override
        public void onPageSelected(int i) {
            currentPosition = i;

            for (int j = 0; j < dotViews.length; j++) {
                dotViews[j].setBackgroundResource(j == i ? DrawableResources.dot_icon_focused : DrawableResources.dot_icon_unfocused);
            }

        }

        int getCurrentPosition(){
            return this.currentPosition;
        }

    }

}
