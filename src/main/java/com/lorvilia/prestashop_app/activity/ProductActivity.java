/*
 * Shows one shop product. onCreate reads the product id from the intent, and loadProduct requests
 * the product page. showProduct turns the XML response into a Product, the binding's data and
 * handler, and the page's image pager, attribute spinners, auction countdown, pack list and
 * previous/next arrows. Attribute spinners write into chosenAttributes, and each change rebuilds
 * the static productCombo code and checks it against the combinations read from the same response.
 * Bid responses come back through updateAuction, which either refreshes only the auction part or
 * reloads the whole page. The section strings are kept for the sections to fetch through the
 * getters.
 */
package com.lorvilia.prestashop_app.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashop_app.model.ProductFilter;
import com.lorvilia.prestashop_app.model.auction.Details;
import com.lorvilia.prestashopbasemodule.custom_view.BadgeDrawable;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;
import com.lorvilia.prestashopbasemodule.helper.ViewHelper;

import app.R;
import app.adapter.PackProductAdapter;
import app.base.BaseActivity;
import app.databinding.DrawableResources;
import app.databinding.StringIds;
import app.databinding.ViewIds;
import app.databinding2.ProductDetailBinding;
import app.endpoint.ApiEndpoints;
import app.key.IntentKeys;
import app.presenter.ProductActions;
import app.request.ApiRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The product page. Started with the extras id_product and product_name, and optionally
 * productList (the products it was picked from, for next and previous) and calling_activity.
 * It loads lansalor/getproductpage and fills the page; ProductActions handles its buttons and
 * opens the description, specification, reviews, attachments and customization sections, which
 * read their data from this screen.
 * <p>
 * The response it reads (tags without ! are optional):
 * <pre>
 * module_blockwishlist 1|0
 * product (first): id_product! name! price show_price ("0" hides the price) old_price
 *     reduction_amount (read with old_price) quantity minimal_quantity availability condition
 *     display_addtocart ("0" hides the cart buttons) added_in_wishlist avg_rating
 *     short_description (HTML) description (HTML) product_url (shared) controller_url
 *     (customization upload)
 *   images: image_link*
 *   attribute_groups: attribute_group* id_attribute_group! name! (attribute* id_attribute! name!)
 *   combinations: combination* id_product_attribute! code! (its attribute ids in ascending order
 *       joined by "_", e.g. "2_14")
 *   bidding_details: as in the product lists
 *   pack_products: product* id_product! name! price image_link quantity
 * features, reviews, attachments, customizable_field: handed as they are to the sections
 * </pre>
 */
public class ProductActivity extends BaseActivity {
    /**
     * The chosen combination's code, matched against each combination's code by ProductActions.
     */
    public static String productCombo = "";

    /**
     * Set once in onCreate and passed to ProductActions along with the product, so both work on
     * the same binding.
     */
    protected ProductDetailBinding binding;
    /**
     * Rebuilt from every response in showProduct. showAuction, showNavigation and updateAuction
     * read it, so they can only run after a product has loaded.
     */
    protected Product product;
    /**
     * Recreated on each showProduct with that load's product, combinations and controller_url,
     * then set as the binding's handler.
     */
    private ProductActions handler;
    private String productId;
    /**
     * Null when the screen was opened without a list; showNavigation then hides both arrows.
     */
    private ArrayList<Product> productList;
    /**
     * Final, so the same list object survives reloads; readCombinations clears and refills it.
     * updateCombination treats an empty list as every choice being available.
     */
    private final List<ProductFilter> combinations = new ArrayList<>();
    /**
     * Chosen attribute id per attribute group id.
     */
    private final Map<String, String> chosenAttributes = new TreeMap<>();
    /**
     * Filled by showProduct from each response and returned by the getters; they stay empty
     * strings until the first product loads.
     */
    private String reviewsHtml = "", featuresHtml = "", customizableHtml = "", attachmentsHtml = "";
    /**
     * Only one countdown runs at a time: showAuction cancels the previous timer before starting
     * another, and onDestroy cancels it so no tick writes to a destroyed screen.
     */
    private CountDownTimer auctionTimer;

    /**
     * Reads the extras before loadProduct, since the request sends productId; without extras
     * neither the title nor productList is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product);
        setSupportActionBar((Toolbar) findViewById(ViewIds.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            productId = extras.getString(IntentKeys.productId);
            String name = extras.getString(IntentKeys.productName);
            setActionBarTitle(getSupportActionBar(), name != null ? name : "");
            // The list key is a plain string rather than an IntentKeys constant, so callers must
            // put the list under exactly "productList".
            productList = extras.getParcelableArrayList("productList");
        }
        loadProduct();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (auctionTimer != null) {
            auctionTimer.cancel();
        }
        // Cancels pending requests tagged with this class's name, the tag loadProduct gives its
        // ApiRequest, so a late response does not reach a destroyed screen.
        ApiRequest.cancelRequests(this, ProductActivity.class.getName());
    }

    /**
     * The cart item is added in code; its icon is mutated before the badge is applied, so drawing
     * the count does not alter the drawable state shared with other users of that icon.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem cartItem = menu.add(Menu.NONE, ViewIds.action_cart, Menu.NONE, StringIds.action_cart);
        cartItem.setIcon(DrawableResources.ic_menu_cart);
        cartItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // the badge shows the stored item count, which ProductActions updates after an add
        BadgeDrawable.applyBadge(this, (LayerDrawable) cartItem.getIcon().mutate(), PreferenceHelper.getItemsCart(this));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so the customization and notification
        // rules below apply to it too.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == ViewIds.action_cart) {
            startActivity(new Intent(this, CartActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Back first closes the customization form, which has no back stack entry. Opened from a
     * notification at launch, back goes to the home screen.
     */
    @Override
    public void onBackPressed() {
        Fragment customization = getSupportFragmentManager().findFragmentByTag("CustomizationFragment");
        Bundle extras = getIntent().getExtras();
        // The customization form is hidden, not removed, so the fragment stays in the manager
        // under its tag.
        if (customization != null && customization.isVisible()) {
            getSupportFragmentManager().beginTransaction().hide(customization).commit();
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 0 && extras != null
                && "SplashScreenActivity".equals(extras.getString(IntentKeys.callingActivity))) {
            startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Also called by updateAuction after a bid. Each successful response rebuilds the whole page
     * through showProduct; a response without a product element only hides the progress bar and
     * leaves the previous content.
     */
    public void loadProduct() {
        binding.progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("id_product", productId);
        params.put("width", String.valueOf(getScreenWidth()));
        ApiRequest apiRequest = new ApiRequest(this, ProductActivity.class.getName());
        apiRequest.setUrl(ApiEndpoints.productPage);
        apiRequest.setParams(params);
        apiRequest.setListener(response -> {
            binding.progressBar.setVisibility(View.GONE);
            Document document = parseDocument(response);
            // Both a null result from parseDocument and a document with no product element are
            // ignored.
            if (document != null && document.getElementsByTagName("product").getLength() > 0) {
                showProduct(document);
            }
        });
        apiRequest.execute();
    }

    /**
     * Fills the page from a getproductpage response.
     */
    protected void showProduct(Document document) {
        // Only the first product element is used; every field below is read from its direct
        // children.
        Element element = (Element) document.getElementsByTagName("product").item(0);
        product = new Product(text(element, "id_product"), text(element, "name"), text(element, "quantity"),
                text(element, "minimal_quantity"), null, text(element, "price"), null, null, text(element, "description"));
        // When show_price is missing the setter is not called, so whatever the Product constructor
        // left stays in place.
        if (!text(element, "show_price").isEmpty()) {
            product.setImageUrl(text(element, "show_price"));
        }
        product.setManufacturer(text(element, "short_description"));
        if (!text(element, "product_url").isEmpty()) {
            product.setVendor(text(element, "product_url"));
        }
        // as in the product lists: the old price goes into the unit price and the reduction into
        // the quantity
        if (!text(element, "old_price").isEmpty()) {
            product.setSelectQuant(text(element, "reduction_amount"));
            product.setUnitPrice(text(element, "old_price"));
        }
        product.setNotes(text(element, "condition"));
        // Anything other than exactly "1", including a missing tag, counts as not in the wishlist.
        product.setChecked(text(element, "added_in_wishlist").equals("1"));
        if (!text(element, "avg_rating").isEmpty()) {
            product.setRating(text(element, "avg_rating"));
        }
        // The quantity to add starts at the minimum order quantity; for example it starts at 3
        // when minimal_quantity is 3.
        product.setCount(product.getMinQuantity());
        // Only a direct bidding_details child makes this an auction; without it no details are set
        // and showAuction hides the auction layout.
        Element bidding = child(element, "bidding_details");
        if (bidding != null) {
            product.setDetails(readAuction(bidding));
        }
        setActionBarTitle(getSupportActionBar(), product.getTitle());

        // Reviews and attachments fall back to an empty element through section, while features
        // and customizable fields stay empty strings when absent.
        reviewsHtml = section(document, "reviews");
        featuresHtml = parseSection(document, "features");
        attachmentsHtml = section(document, "attachments");
        customizableHtml = parseSection(document, "customizable_field");

        // Combinations are read before ProductActions is built, since the handler receives the
        // list. They are also read before showAttributes, whose updateCombination checks the
        // chosen code against them.
        readCombinations(element);
        handler = new ProductActions(this, product, binding, combinations, productList, text(element, "controller_url"));
        binding.setProduct(product);
        binding.setHandler(handler);
        binding.setIsSelected(getDocumentTagValue(document, "module_blockwishlist").equals("1"));

        TextView stock = findViewById(ViewIds.stock);
        stock.setText(text(element, "availability"));
        // An empty availability text hides the stock line.
        stock.setVisibility(stock.getText().length() > 0 ? View.VISIBLE : View.GONE);
        // Only an explicit "0" hides the cart buttons; a missing tag keeps them shown.
        findViewById(ViewIds.cart_buttons).setVisibility(text(element, "display_addtocart").equals("0") ? View.GONE : View.VISIBLE);
        // These lookups search the whole document, so an attachment or fields element at any depth
        // shows its button.
        findViewById(ViewIds.downloads).setVisibility(document.getElementsByTagName("attachment").getLength() > 0 ? View.VISIBLE : View.GONE);
        findViewById(ViewIds.customization).setVisibility(document.getElementsByTagName("fields").getLength() > 0 ? View.VISIBLE : View.GONE);
        // These run after the product is fully filled, since showAuction reads its details and
        // showNavigation compares it against productList.
        showImages(element);
        showAttributes(element);
        showAuction();
        showPackProducts(element);
        showNavigation();
    }

    /**
     * The text of parent's first child element with that name, trimmed, or "". Only direct
     * children count, so a pack product's name is not taken for the product's.
     */
    protected static String text(Element parent, String tag) {
        Element child = child(parent, tag);
        return child != null ? child.getTextContent().trim() : "";
    }

    /**
     * Walks the direct children in document order and returns the first element with exactly that
     * tag name, or null. The readers in this class use it to stay within one element instead of
     * searching its descendants.
     */
    protected static Element child(Element parent, String tag) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && node.getNodeName().equals(tag)) {
                return (Element) node;
            }
        }
        return null;
    }

    /**
     * The section as XML; an empty element when the response has none, so that the section shows
     * an empty list.
     */
    private String section(Document document, String tag) {
        // For example, with no reviews in the response the result is "<reviews/>".
        String xml = parseSection(document, tag);
        return xml.isEmpty() ? "<" + tag + "/>" : xml;
    }

    /**
     * Reads bidding details into the auction fields of Details, the same way as the product lists.
     */
    private Details readAuction(Element bidding) {
        // Each bidding tag goes into one field of Details, and showAuction reads those same
        // fields: time_left through getEmail and next_minimum_bid_formatted through getCountry.
        // Missing tags become empty strings.
        Details details = new Details();
        details.setName(text(bidding, "heading"));
        details.setPhone(text(bidding, "id_auction"));
        details.setEmail(text(bidding, "time_left"));
        details.setCity(text(bidding, "highest_bid"));
        details.setStreet(text(bidding, "current_biddername"));
        details.setZip(text(bidding, "starting_bid_price"));
        details.setCountry(text(bidding, "next_minimum_bid_formatted"));
        details.setState(text(bidding, "next_minimum_bid"));
        details.setWebsite(text(bidding, "automatic_bidding_enabled"));
        details.setFax(text(bidding, "bidding_allowed"));
        details.setAddress(text(bidding, "automatic_bid_price"));
        details.setCompany(text(bidding, "display_addtocart"));
        details.setMobile(text(bidding, "show_price"));
        return details;
    }

    private void showImages(Element element) {
        // Collects every image_link under the images child in order; with no images the pager is
        // empty and no dots show.
        final ArrayList<String> images = new ArrayList<>();
        Element imagesElement = child(element, "images");
        if (imagesElement != null) {
            NodeList links = imagesElement.getElementsByTagName("image_link");
            for (int i = 0; i < links.getLength(); i++) {
                images.add(links.item(i).getTextContent().trim());
            }
        }
        final LinearLayout dots = findViewById(ViewIds.viewPagerCountDots);
        // Cleared first because showImages runs again on every reload and would otherwise append a
        // second set of dots.
        dots.removeAllViews();
        // one dot per image, when there is more than one
        for (int i = 0; images.size() > 1 && i < images.size(); i++) {
            ImageView dot = new ImageView(this);
            // The dot at index 0 starts focused, matching the pager's first page; three images
            // give three dots, one image gives none.
            dot.setBackgroundResource(i == 0 ? DrawableResources.dot_icon_focused : DrawableResources.dot_icon_unfocused);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, not density-independent units.
            params.setMargins(4, 0, 4, 0);
            dots.addView(dot, params);
        }
        ViewPager pager = findViewById(ViewIds.product_images);
        // A new adapter replaces any from a previous load. Each page is a plain ImageView added to
        // the container and removed in destroyItem; isViewFromObject matches by identity because
        // instantiateItem returns the view itself.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ViewHelper.loadImage(imageView, images.get(position), null, null);
                // a tap shows the images full screen, starting with this one
                imageView.setOnClickListener(v -> startActivity(new Intent(ProductActivity.this, ViewImageFullScreenActivity.class)
                        .putStringArrayListExtra(IntentKeys.productImages, images)
                        .putExtra(IntentKeys.position, position)));
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // Drops the listener from a previous load, so only one listener updates the dots.
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Loops over the dots actually present, so with a single image, which has no dots,
                // nothing changes.
                for (int i = 0; i < dots.getChildCount(); i++) {
                    dots.getChildAt(i).setBackgroundResource(i == position ? DrawableResources.dot_icon_focused : DrawableResources.dot_icon_unfocused);
                }
            }
        });
    }

    private void readCombinations(Element element) {
        // Cleared first so a reload does not keep the previous product's combinations; with no
        // combinations child the list stays empty.
        combinations.clear();
        Element combinationsElement = child(element, "combinations");
        if (combinationsElement == null) {
            return;
        }
        NodeList nodes = combinationsElement.getElementsByTagName("combination");
        for (int i = 0; i < nodes.getLength(); i++) {
            ProductFilter combination = new ProductFilter();
            // The code is what updateCombination compares with productCombo; id_product_attribute
            // is kept as the hint.
            combination.setCode(text((Element) nodes.item(i), "code"));
            combination.setHint(text((Element) nodes.item(i), "id_product_attribute"));
            combinations.add(combination);
        }
    }

    /**
     * One spinner per attribute group; the first attribute of each starts chosen.
     */
    private void showAttributes(Element element) {
        // The group views are rebuilt on each load, and chosenAttributes is cleared so group ids
        // from a previous product do not enter the code.
        LinearLayout attributesLayout = findViewById(ViewIds.attributes_layout);
        attributesLayout.removeAllViews();
        chosenAttributes.clear();
        Element groups = child(element, "attribute_groups");
        NodeList groupNodes = groups != null ? groups.getElementsByTagName("attribute_group") : null;
        for (int i = 0; groupNodes != null && i < groupNodes.getLength(); i++) {
            Element group = (Element) groupNodes.item(i);
            final String groupId = text(group, "id_attribute_group");
            final List<String> ids = new ArrayList<>();
            List<String> names = new ArrayList<>();
            NodeList attributes = group.getElementsByTagName("attribute");
            for (int j = 0; j < attributes.getLength(); j++) {
                ids.add(text((Element) attributes.item(j), "id_attribute"));
                names.add(text((Element) attributes.item(j), "name"));
            }
            // A group with no attributes gets no label, spinner or chosenAttributes entry, so it
            // plays no part in the combination code.
            if (ids.isEmpty()) {
                continue;
            }
            // Sets the default choice before the spinner exists, so updateCombination at the end
            // can build a code without waiting for spinner callbacks.
            chosenAttributes.put(groupId, ids.get(0));
            TextView label = new TextView(this);
            label.setText(text(group, "name"));
            attributesLayout.addView(label);
            Spinner spinner = new Spinner(this);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // ids and names are filled in the same order, so the spinner position picks
                    // the matching attribute id.
                    chosenAttributes.put(groupId, ids.get(position));
                    updateCombination();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            attributesLayout.addView(spinner);
        }
        // The whole attributes area is hidden when no group had attributes.
        attributesLayout.setVisibility(chosenAttributes.isEmpty() ? View.GONE : View.VISIBLE);
        // Runs once after all groups are added; with no groups productCombo becomes an empty
        // string.
        updateCombination();
    }

    /**
     * Builds productCombo from the chosen attributes and tells when no combination has them.
     */
    private void updateCombination() {
        // Parses the chosen ids of all groups as integers and sorts them numerically, matching the
        // ascending combination code. For example, if group 1 chose 14 and group 3 chose 2, this
        // gives [2, 14] and productCombo "2_14"; a string sort would give "14_2".
        List<Integer> ids = new ArrayList<>();
        for (String id : chosenAttributes.values()) {
            ids.add(Integer.valueOf(id));
        }
        Collections.sort(ids);
        StringBuilder code = new StringBuilder();
        for (Integer id : ids) {
            code.append(code.length() > 0 ? "_" : "").append(id);
        }
        productCombo = code.toString();
        // A product with no combinations counts as available for any choice; otherwise a single
        // exact code match is enough to hide the unavailable notice.
        boolean available = combinations.isEmpty();
        for (ProductFilter combination : combinations) {
            available |= combination.getCode().equals(productCombo);
        }
        findViewById(ViewIds.combination_unavialable).setVisibility(available ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the auction part when the product is auctioned, with a countdown to its end.
     */
    private void showAuction() {
        Details details = product.getDetails();
        // The auction area follows the presence of details, which readAuction sets only for
        // auctioned products.
        findViewById(ViewIds.auction_layout).setVisibility(details != null ? View.VISIBLE : View.GONE);
        if (auctionTimer != null) {
            auctionTimer.cancel();
            auctionTimer = null;
        }
        // Without details the old timer is already cancelled and no new one starts.
        if (details == null) {
            return;
        }
        ((EditText) findViewById(ViewIds.bidding_price_edittext)).setText("");
        ((EditText) findViewById(ViewIds.bidding_price_edittext)).setHint(details.getCountry());
        // By here the bid field has been cleared and hinted with next_minimum_bid_formatted for
        // the new round.
        final TextView countdown = findViewById(ViewIds.countdown_view);
        try {
            // time_left is taken as whole seconds and the timer ticks every second. A value that
            // is not a number, such as an empty tag, blanks the countdown instead of starting a
            // timer.
            auctionTimer = new CountDownTimer(Long.parseLong(details.getEmail()) * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining seconds into days, hours, minutes and seconds. For
                    // example, 90061 seconds shows "Timer: 1 : 01 : 01 : 01"; the days are not
                    // zero-padded.
                    long seconds = millisUntilFinished / 1000;
                    countdown.setText("Timer: " + seconds / 86400 + " : " + String.format("%02d", seconds / 3600 % 24)
                            + " : " + String.format("%02d", seconds / 60 % 60) + " : " + String.format("%02d", seconds % 60));
                }

                @Override
                public void onFinish() {
                    // Sets zero explicitly, since the last tick can arrive before zero is reached.
                    countdown.setText("Timer: 0 : 00 : 00 : 00");
                }
            }.start();
        } catch (NumberFormatException e) {
            countdown.setText("");
        }
    }

    private void showPackProducts(Element element) {
        List<Product> packProducts = new ArrayList<>();
        Element pack = child(element, "pack_products");
        // Only product elements inside the direct pack_products child are read, so the page's own
        // product is never listed as a pack item.
        NodeList nodes = pack != null ? pack.getElementsByTagName("product") : null;
        for (int i = 0; nodes != null && i < nodes.getLength(); i++) {
            Element item = (Element) nodes.item(i);
            Product packProduct = new Product(text(item, "id_product"), text(item, "name"), null, null,
                    text(item, "image_link"), text(item, "price"), null, null, null);
            // The pack quantity is kept in selectQuant, since the constructor call above gives
            // this Product no quantity.
            packProduct.setSelectQuant(text(item, "quantity"));
            packProducts.add(packProduct);
        }
        RecyclerView recyclerView = findViewById(ViewIds.pack_product_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PackProductAdapter(this, packProducts));
        // The adapter is set even for an empty list, so a reload replaces the previous pack; the
        // section is hidden when the list is empty.
        findViewById(ViewIds.pack_product_layout).setVisibility(packProducts.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Previous and next (ProductActions.showPreviousProduct, showNextProduct) show while the
     * product list has a product on that side.
     */
    private void showNavigation() {
        // Finds this product's place in productList by comparing getShopName with each entry. It
        // stays -1 when there is no list or no match, which hides both arrows. For example,
        // position 0 in a list of 3 shows only next, and position 2 shows only previous.
        int position = -1;
        for (int i = 0; productList != null && i < productList.size(); i++) {
            if (product.getShopName().equals(productList.get(i).getShopName())) {
                position = i;
                break;
            }
        }
        View previous = findViewById(ViewIds.priviousArrow);
        View next = findViewById(ViewIds.nextArrow);
        previous.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
        // position >= 0 is checked first, so a null productList is never read here.
        next.setVisibility(position >= 0 && position + 1 < productList.size() ? View.VISIBLE : View.GONE);
    }

    /**
     * Called with the response to a bid. When it carries the auction's new details they are shown,
     * otherwise the page is loaded again.
     */
    public void updateAuction(String response) {
        // Reads the first bidding_details element anywhere in the bid response.
        Document document = parseDocument(response);
        if (document != null && document.getElementsByTagName("bidding_details").getLength() > 0) {
            product.setDetails(readAuction((Element) document.getElementsByTagName("bidding_details").item(0)));
            showAuction();
        } else {
            // A response without bidding details triggers a full reload, which rebuilds the
            // auction part through showProduct.
            loadProduct();
        }
    }

    /**
     * Holds the reviews element, or the "<reviews/>" fallback when the response had none.
     */
    public String getReviewsHtml() {
        return reviewsHtml;
    }

    public String getFeaturesHtml() {
        return featuresHtml;
    }

    /**
     * Empty when the response had no customizable_field section.
     */
    public String getCustomizableHtml() {
        return customizableHtml;
    }

    public String getAttachmentsHtml() {
        return attachmentsHtml;
    }

    /**
     * Downloads the attachment through lansalor/downloadproductattachment with the system's
     * download manager, into the app's download folder.
     */
    public void downloadAttachment(String attachmentId) {
        // The ApiRequest only builds the download URL with id_attachment; it is never executed,
        // and the system download manager fetches that URL.
        HashMap<String, String> params = new HashMap<>();
        params.put("id_attachment", attachmentId);
        ApiRequest apiRequest = new ApiRequest(this, ProductActivity.class.getName());
        apiRequest.setParams(params);
        // The file name and the notification title are the same, for example "attachment7" for
        // attachment id 7.
        String name = "attachment" + attachmentId;
        Toast.makeText(this, getString(StringIds.downloading), Toast.LENGTH_LONG).show();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apiRequest.buildUrl(ApiEndpoints.downloadProductAttachment)));
        request.setDescription(getString(StringIds.download_started));
        request.setTitle(name);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file goes to the Downloads folder inside the app's external files directory.
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, name);
        // The downloading toast has already been shown, so when no download manager is available
        // both the downloading and the failure messages appear.
        DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager != null) manager.enqueue(request);
        else Toast.makeText(this, getString(StringIds.download_failed), Toast.LENGTH_LONG).show();
    }
}
