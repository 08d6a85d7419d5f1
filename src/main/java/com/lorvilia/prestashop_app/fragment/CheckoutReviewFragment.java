/*
 * Shows the checkout review step. On view creation it requests the cart details as XML for the
 * cart and customer ids held in preferences. It parses the address, products, customizations,
 * vouchers and totals into the data-bound layout and keeps two totals for the next step. Tapping
 * continue updates the activity's step indicators and replaces the container with PaymentFragment,
 * passing the message and the unformatted order total. The activity's shared progress bar is shown
 * before the request and hidden once parsing ends, fails, or the XML is unreadable. Requests carry
 * the class name as a tag, so onDestroy can cancel the ones still pending.
 */
package com.lorvilia.prestashop_app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import app.adapter.OrderItemAdapter;
import app.adapter.VisibilityAdapter;
import app.databinding.DrawableResources;
import app.databinding.StringIds;
import app.databinding.ViewIds;
import app.databinding2.OrderSummaryBaseBinding;
import app.endpoint.ApiEndpoints;
import app.request.ApiRequest;

import com.lorvilia.prestashop_app.model.Address;
import com.lorvilia.prestashop_app.model.Banner;
import com.lorvilia.prestashop_app.model.CheckoutRequest;
import com.lorvilia.prestashop_app.model.Contact;
import com.lorvilia.prestashop_app.model.PaymentMethods;
import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashop_app.model.holders.FooterItemHolder;
import com.lorvilia.prestashop_app.model.holders.PriceItemHolder;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CheckoutReviewFragment extends BaseFragment {

    /**
     * Set in onCreateView. parseCart writes the address, both recyclers and the total labels
     * through it, so parseCart can only run after the view exists.
     */
    OrderSummaryBaseBinding binding;
    /**
     * Holds the hosting activity, captured in onViewCreated. It serves preference lookups, request
     * tagging, drawables and toasts, and cancelling requests in onDestroy.
     */
    Context context;

    /**
     * Belongs to the activity layout, not to this fragment, so every visibility change here
     * affects the indicator the whole screen shares.
     */
    ProgressBar progressBar;

    /**
     * Starts empty. It is overwritten from the "message" argument whenever arguments exist, and is
     * then handed on unchanged to PaymentFragment.
     */
    String message = "";
    /**
     * Text of the cart's total element. It is shown in mTitleText and copied into the checkout
     * request.
     */
    String cartTotal;

    /**
     * Text of cart_total_order, forwarded as "cartOrderTotalNonFormatted". It stays null until
     * parseCart has read a cart element, so a tap on continue before the response arrives forwards
     * null.
     */
    String cartTotalOrder;


    /**
     * Elapsed realtime in milliseconds of the last accepted tap. Starting at 0 lets the first tap
     * through.
     */
    private long lastClickTime = 0;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same tag that loadCart gives its request, so pending cart loads for this screen
        // are dropped with the fragment.
        ApiRequest.cancelRequests(context, CheckoutReviewFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        binding = OrderSummaryBaseBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity is used as the context here, so later calls rely on the fragment still
        // being attached.
        context = getActivity();
        progressBar = getActivity().findViewById(ViewIds.main_progress_bar);
        // Shown before loading starts. It is hidden by parseCart on both success and failure, or
        // by the listener in loadCart when the XML can't be parsed.
        progressBar.setVisibility(View.VISIBLE);

        Bundle bundle = getArguments();
        PaymentMethods paymentMethod = null;
        if (bundle != null) {
            message = bundle.getString("message");
            paymentMethod = (PaymentMethods) bundle.getSerializable("payment");
        }


        Button orderButton = view.findViewById(ViewIds.order_continue);

        orderButton.setOnClickListener(button -> {

            // Prevent double click
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
                return;
            }

            // Only accepted taps move the timestamp, so rejected taps don't extend the window.
            // Taps at 5000, 5600 and 6200 ms: 5600 is rejected (600 < 1000), and 6200 is accepted
            // (1200 since 5000).
            lastClickTime = SystemClock.elapsedRealtime();

            // Marks the order step as reachable and swaps the payment icon and the connecting line
            // to their active drawables before moving on to payment.
            getActivity().findViewById(ViewIds.checkout_order).setClickable(true);
            ((ImageView) getActivity().findViewById(ViewIds.checkout_payment)).setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.ic_vector_payment_activated));
            ((ImageView) getActivity().findViewById(ViewIds.review_payment)).setImageDrawable(ContextCompat.getDrawable(context, DrawableResources.line_enabled));


            Fragment fragment = new PaymentFragment();

            Bundle bundle1 = new Bundle();
            // These keys are the contract with PaymentFragment, which gets the message and the raw
            // order total parsed from the cart.
            bundle1.putString("message", message);

            bundle1.putString("cartOrderTotalNonFormatted",cartTotalOrder);

            fragment.setArguments(bundle1);

            FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                    .beginTransaction();

            // Replaces whatever sits in the activity container and tags it "payment". The
            // back-stack entry makes Back return here, which recreates this view and runs
            // onViewCreated again, so the cart is reloaded.
            transaction.replace(ViewIds.container, fragment, "payment");

            transaction.addToBackStack("stack");
            transaction.commit();
        });

        // Runs after the listener is wired. The button is usable at once, even though totals
        // arrive later.
        loadCart();

    }

    /**
     * Fills the UI and a CheckoutRequest from the cart XML. Optional tags are guarded, but a
     * required tag that is absent makes item(0) return null, and getTextContent then throws. The
     * catch below turns that into a toast and leaves the root layout and action button unrevealed.
     */
    public void parseCart(Document document) {

        try {

            // Built from the preference ids and filled step by step alongside the bindings with
            // address, items, vouchers and totals.
            CheckoutRequest checkoutRequest = new CheckoutRequest(String.valueOf(PreferenceHelper.getCartId(context)), String.valueOf(PreferenceHelper.getCustomerId(context)));

            NodeList addressList = document.getElementsByTagName("address");
            // Only the first address element is used. With none, no address is bound and the
            // request keeps no shipping address.
            if (addressList.getLength() > 0) {

                Element element = (Element) addressList.item(0);

                // getElementsByTagName searches all descendants, not only direct children. Each
                // optional field falls back to an empty string when its tag is absent.
                String state = element.getElementsByTagName("state").getLength() > 0 ?
                        element.getElementsByTagName("state").item(0).getTextContent() : "";

                String postcode = element.getElementsByTagName("postcode").getLength() > 0 ?
                        element.getElementsByTagName("postcode").item(0).getTextContent() : "";

                String phone = element.getElementsByTagName("phone").getLength() > 0 ?
                        element.getElementsByTagName("phone").item(0).getTextContent() : "";

                String other = element.getElementsByTagName("other").getLength() > 0 ?
                        element.getElementsByTagName("other").item(0).getTextContent() : "";

                state = element.getElementsByTagName("state").getLength() > 0 ?
                        element.getElementsByTagName("state").item(0).getTextContent() : state;

                String phone_mobile = element.getElementsByTagName("phone_mobile").getLength() > 0 ?
                        element.getElementsByTagName("phone_mobile").item(0).getTextContent() : "";

                String companyName = element.getElementsByTagName("company").getLength() > 0 ?
                        element.getElementsByTagName("company").item(0).getTextContent() : "";

                String address1 = element.getElementsByTagName("address1").getLength() > 0 ?
                        element.getElementsByTagName("address1").item(0).getTextContent() : "";

                String address2 = element.getElementsByTagName("address2").getLength() > 0 ?
                        element.getElementsByTagName("address2").item(0).getTextContent() : "";

                String cityName = element.getElementsByTagName("city").getLength() > 0 ?
                        element.getElementsByTagName("city").item(0).getTextContent() : "";

                String countryName = element.getElementsByTagName("country").getLength() > 0 ?
                        element.getElementsByTagName("country").item(0).getTextContent() : "";

                String addressType = element.getElementsByTagName("alias").getLength() > 0 ?
                        element.getElementsByTagName("alias").item(0).getTextContent() : "";

                // firstname and lastname have no length guard, so an address without them aborts
                // the whole parse. The first argument is passed as null and the last as an empty
                // string.
                Address address = new Address(null,
                        addressType,
                        element.getElementsByTagName("firstname").item(0).getTextContent(),
                        element.getElementsByTagName("lastname").item(0).getTextContent(),
                        companyName,
                        address1,
                        address2,
                        cityName,
                        state,
                        postcode,
                        countryName,
                        phone,
                        phone_mobile,
                        other, "");


                binding.setAddress(address);
                checkoutRequest.setShippingAddress(address);
            }

            NodeList cartList = document.getElementsByTagName("cart");
            if (cartList.getLength() > 0) {

                Element cartElement = (Element) cartList.item(0);
                // total and cart_total_order are required inside the first cart element. cartTotal
                // feeds the title text further down.
                cartTotal = cartElement.getElementsByTagName("total").item(0).getTextContent();
                cartTotalOrder = cartElement.getElementsByTagName("cart_total_order").item(0).getTextContent();
                checkoutRequest.setCartTotal(cartTotal);
                checkoutRequest.setCartTotalOrder(cartTotalOrder);
                List<Product> products = new ArrayList<>();

                // Searches every descendant of the cart, so each product element at any depth
                // becomes one row, in document order.
                NodeList productList = cartElement.getElementsByTagName("product");
                for (int i = 0; i < productList.getLength(); i++) {

                    Element element = (Element) productList.item(i);

                    // id_product, name, cart_quantity, image_link and price are all required. The
                    // three trailing constructor slots and the fourth stay null here.
                    Product product = new Product(element.getElementsByTagName("id_product").item(0).getTextContent(),
                            element.getElementsByTagName("name").item(0).getTextContent(),
                            element.getElementsByTagName("cart_quantity").item(0).getTextContent(), null,
                            element.getElementsByTagName("image_link").item(0).getTextContent(),
                            element.getElementsByTagName("price").item(0).getTextContent(),
                            null,
                            null,
                            null);

                    if (element.getElementsByTagName("reference").getLength() > 0) {
                        product.setReference(element.getElementsByTagName("reference").item(0).getTextContent());
                    }
                    // A product's own total, when present, is stored through setSourceUrl.
                    if (element.getElementsByTagName("total").getLength() > 0) {
                        product.setSourceUrl(element.getElementsByTagName("total").item(0).getTextContent());
                    }

                    // Only the first customizations element is read. Each customization becomes a
                    // Banner: subtitle from its required quantity, images from every picture, tags
                    // from every text_label. Lists are attached only when non-empty.
                    NodeList customizationsList = element.getElementsByTagName("customizations");

                    if (customizationsList.getLength() > 0) {

                        NodeList customizationList = ((Element) customizationsList.item(0)).getElementsByTagName("customization");
                        if (customizationList.getLength() > 0) {

                            List<Banner> customizations = new ArrayList<>();
                            for (int j = 0; j < customizationList.getLength(); j++) {
                                Element customizationElement = (Element) customizationList.item(j);
                                Banner customization = new Banner();
                                customization.setSubtitle(customizationElement.getElementsByTagName("quantity").item(0).getTextContent());

                                NodeList pictureList = customizationElement.getElementsByTagName("picture");
                                if (pictureList.getLength() > 0) {
                                    List<String> pictures = new ArrayList<>();
                                    for (int p = 0; p < pictureList.getLength(); p++) {
                                        pictures.add(pictureList.item(p).getTextContent());
                                    }
                                    customization.setImages(pictures);
                                }

                                NodeList customizationTitle = customizationElement.getElementsByTagName("text_label");
                                if (customizationTitle.getLength() > 0) {
                                    List<String> titles = new ArrayList<>();
                                    for (int p = 0; p < customizationTitle.getLength(); p++) {
                                        titles.add(customizationTitle.item(p).getTextContent());
                                    }
                                    customization.setTags(titles);
                                }

                                customizations.add(customization);
                            }

                            // Options are set only when at least one customization exists, so
                            // products without them keep whatever Product holds by default.
                            product.setOptions(customizations);
                        }
                    }

                    products.add(product);
                }

                checkoutRequest.setItems(products);
                // The adapter gets the same list stored in the request. Turning nested scrolling
                // off lets the list scroll with the outer layout instead of on its own.
                RecyclerView.Adapter<PriceItemHolder> productAdapter = new OrderItemAdapter(getActivity(), products, null);
                LinearLayoutManager itemLinearLayoutManager = new LinearLayoutManager(getActivity());
                binding.mItemsRecycler.setLayoutManager(itemLinearLayoutManager);
                binding.mItemsRecycler.setAdapter(productAdapter);
                productAdapter.notifyDataSetChanged();
                binding.mItemsRecycler.setNestedScrollingEnabled(false);

                // Each voucher_row becomes a Contact built from its name, quantity and value_real,
                // with null in the other two slots.
                NodeList vouchers = cartElement.getElementsByTagName("vouchers");
                if (vouchers.getLength() > 0) {

                    List<Contact> specialPrices = new ArrayList<>();

                    NodeList voucherRows = ((Element) vouchers.item(0)).getElementsByTagName("voucher_row");
                    // If a vouchers element exists but has no rows, the summary list is hidden. If
                    // there is no vouchers element at all, its visibility is left as the layout
                    // set it.
                    if (voucherRows.getLength() > 0) {

                        for (int i = 0; i < voucherRows.getLength(); i++) {
                            Element element = (Element) voucherRows.item(i);
                            specialPrices.add(new Contact(element.getElementsByTagName("name").item(0).getTextContent(),
                                    null,
                                    element.getElementsByTagName("quantity").item(0).getTextContent(),
                                    element.getElementsByTagName("value_real").item(0).getTextContent(),
                                    null
                            ));
                        }

                        checkoutRequest.setVouchers(specialPrices);
                        LinearLayoutManager specialPriceLayoutManager = new LinearLayoutManager(getActivity());
                        binding.mSummaryRecycler.setLayoutManager(specialPriceLayoutManager);
                        RecyclerView.Adapter<FooterItemHolder> itemHolderAdapter = new VisibilityAdapter(getActivity(), specialPrices, 0);
                        binding.mSummaryRecycler.setAdapter(itemHolderAdapter);
                        itemHolderAdapter.notifyDataSetChanged();
                    } else {
                        binding.mSummaryRecycler.setVisibility(View.GONE);
                    }
                }

                // Only the exact text "1" selects the tax-exclusive labels. Any other value picks
                // the tax-inclusive variants.
                if (getTagValue(document, "price_display_exclusive").equals("1")) {
                    binding.mTotalText.setText(StringIds.total_shipping);
                    binding.mShippingText.setText(StringIds.total_vouchers);
                } else {
                    binding.mTotalText.setText(StringIds.total_shipping_tax_inclusive);
                    binding.mShippingText.setText(StringIds.total_vouchers_tax_inclusive);
                }

                // The tax row is shown only when show_tax is exactly "1".
                if (getTagValue(document, "show_tax").equals("1")) {
                    binding.mTableRow.setVisibility(View.VISIBLE);
                } else {
                    binding.mTableRow.setVisibility(View.GONE);
                }

                // Labels don't match their content: mDiscountText shows total_tax, mSubtitleText
                // the product total, mGrandTotalText the voucher total through the hyphen_space
                // format, mTaxText the shipping cost and mTitleText the cart total.
                binding.mDiscountText.setText(getTagValue(document, "total_tax"));
                binding.mSubtitleText.setText(cartElement.getElementsByTagName("product_total").item(0).getTextContent());
                binding.mGrandTotalText.setText(getString(StringIds.hyphen_space, getTagValue(document, "total_value_real_with_currency")));
                binding.mTaxText.setText(cartElement.getElementsByTagName("shipping_cost").item(0).getTextContent());
                binding.mTitleText.setText(cartTotal);
                // The product total, voucher total and shipping cost copied into the request are
                // the same strings just displayed.
                checkoutRequest.setProductTotal(cartElement.getElementsByTagName("product_total").item(0).getTextContent());
                checkoutRequest.setVoucherTotal(getTagValue(document, "total_value_real_with_currency"));
                checkoutRequest.setShippingCost(cartElement.getElementsByTagName("shipping_cost").item(0).getTextContent());

            }

            // Reached only when nothing above threw. With no cart element, the screen still
            // appears, showing just the address.
            binding.mRootLayout.setVisibility(View.VISIBLE);
            binding.mActionButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

        } catch (Exception e) {
            // On failure the progress bar is hidden and a retry toast is shown, but the root
            // layout and action button are not made visible.
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            Toast.makeText(context, getString(StringIds.error_please_try_again), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the stored cart and customer ids plus the activity's screen width. Results come back
     * asynchronously through the listener.
     */
    public void loadCart() {

        HashMap<String, String> params = new HashMap<>();
        params.put("id_cart", String.valueOf(PreferenceHelper.getCartId(context)));
        params.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(context)));
        params.put("width", String.valueOf(getScreenWidth(getActivity())));
        // The class-name tag is what onDestroy passes to cancelRequests.
        ApiRequest request = new ApiRequest(context, CheckoutReviewFragment.class.getName());
        request.setUrl(ApiEndpoints.cartDetails);
        request.setParams(params);

        // When parseXml returns null, only the progress bar is hidden. Unlike parseCart's failure
        // path, no toast is shown.
        request.setListener(response -> {
            Document document = parseXml(response);
            if (document != null) {
                parseCart(document);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        });

        request.execute();

    }
}
