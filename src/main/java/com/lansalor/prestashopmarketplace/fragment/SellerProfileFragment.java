/*
 * Shows a seller's profile: details, social ids, banners, recent products and customer reviews,
 * plus a contact button whose visibility depends on who is viewing. onViewCreated reads the seller
 * id and shop name from the arguments, sets the button's initial visibility and calls
 * loadSellerProfile. That method posts id_seller and a screen width and hands the XML reply to
 * parseSellerProfile, which fills a SellerInfo for the binding, fills the two lists and hides
 * sections that come back empty. onResume reloads the same seller, so on first display both
 * callbacks send a request.
 */
package com.lansalor.prestashopmarketplace.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lansalor.prestashopmarketplace.api.SellerEndpoints;
import com.lansalor.prestashopmarketplace.adapter.ReviewAdapter;
import com.lansalor.prestashopmarketplace.databinding.FragmentSellerProfileBinding;
import com.lansalor.prestashopmarketplace.extras.ExtraKeys;
import com.lansalor.prestashopmarketplace.navigation.SellerEventHandler;
import com.lansalor.prestashopmarketplace.model.SellerInfo;
import com.lorvilia.prestashop_app.fragment.BaseFragment;
import com.lorvilia.prestashop_app.model.Event;
import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;
import app.request.ApiRequest;
import app.adapter.HorizontalProductAdapter;
import app.key.IntentKeys;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class SellerProfileFragment extends BaseFragment {
    /**
     * Stays 0 until arguments are read; with no arguments bundle, onResume still loads seller 0.
     */
    int sellerId;
    Context context;
    FragmentSellerProfileBinding binding;
    /**
     * Taken from the arguments rather than from the response, and copied into SellerInfo during
     * parsing.
     */
    String shopName = "";

    @Override
    public void onResume() {
        super.onResume();
        loadSellerProfile(sellerId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSellerProfileBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        Bundle bundle = getArguments();
        if (bundle != null) {
            sellerId = bundle.getInt(IntentKeys.sellerId);
            shopName = bundle.getString(ExtraKeys.shopNameKey);
            // Taken together, the two checks show the button only when a customer is signed in
            // (customer id not 0) and the viewed seller differs from the viewer's own seller id.
            // Example: customer id 0 hides it even when the seller ids differ, while a non-zero
            // customer whose seller id is 3 viewing seller 5 sees it.
            if (PreferenceHelper.getSellerId(context) != sellerId) {
                binding.contactButton.setVisibility(View.VISIBLE);
            } else {
                binding.contactButton.setVisibility(View.GONE);
            }
            if (PreferenceHelper.getCustomerId(context) == 0) {
                binding.contactButton.setVisibility(View.GONE);
            } else if (PreferenceHelper.getSellerId(context) != sellerId) {
                binding.contactButton.setVisibility(View.VISIBLE);
            }
            loadSellerProfile(sellerId);
        }
    }

    public void parseSellerProfile(String output) {
        List<Product> productList = new ArrayList<>();
        List<Event> reviewList = new ArrayList<>();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(new InputSource(new StringReader(output)));

            // The binding's loading flag is set true only when can_contact_seller reads exactly
            // "1".
            binding.setLoading(getTagValue(doc, "can_contact_seller").equals("1"));


            // Every UI update below sits inside this block, so a reply without about_seller leaves
            // the spinner showing and the scroll view hidden.
            NodeList nodeList = doc.getElementsByTagName("about_seller");
            Element entry;
            if (nodeList.getLength() > 0) {
                entry = (Element) nodeList.item(0);
                // id_seller, seller_name, business_email, seller_customer_id, avg_rating,
                // seller_image and about_shop are required. If one is missing, item(0) is null and
                // the catch abandons the rest of the parse.
                SellerInfo sellerInfo = new SellerInfo(entry.getElementsByTagName("id_seller").item(0).getTextContent(), entry.getElementsByTagName("seller_name").item(0).getTextContent());
                sellerInfo.setBusinessEmail(entry.getElementsByTagName("business_email").item(0).getTextContent());
                if (entry.getElementsByTagName("phone").getLength() > 0) {
                    sellerInfo.setPhone(entry.getElementsByTagName("phone").item(0).getTextContent());
                }
                if (entry.getElementsByTagName("address").getLength() > 0) {
                    sellerInfo.setAddress(entry.getElementsByTagName("address").item(0).getTextContent());
                }

                sellerInfo.setSellerCustomerId(entry.getElementsByTagName("seller_customer_id").item(0).getTextContent());
                String avgRating = entry.getElementsByTagName("avg_rating").item(0).getTextContent();
                // A blank avg_rating leaves the rating unset, because Float.parseFloat throws on
                // an empty string.
                if (!avgRating.equals("")) {
                    sellerInfo.setAverageRating(Float.parseFloat(avgRating));
                }
                nodeList = entry.getElementsByTagName("facebook_id");
                if (nodeList.getLength() > 0) {
                    sellerInfo.setFacebookId(nodeList.item(0).getTextContent());
                }
                nodeList = entry.getElementsByTagName("google_id");
                if (nodeList.getLength() > 0) {
                    sellerInfo.setGoogleId(nodeList.item(0).getTextContent());
                }
                nodeList = entry.getElementsByTagName("instagram_id");
                if (nodeList.getLength() > 0) {
                    sellerInfo.setInstagramId(nodeList.item(0).getTextContent());
                }
                nodeList = entry.getElementsByTagName("twitter_id");
                if (nodeList.getLength() > 0) {
                    sellerInfo.setTwitterId(nodeList.item(0).getTextContent());
                }
                String sellerImage = entry.getElementsByTagName("seller_image").item(0).getTextContent();
                if (!sellerImage.equals("")) {
                    sellerInfo.setSellerImage(sellerImage);
                }

                // When a banner tag is absent, null is passed explicitly, so both banner setters
                // are called on every parse.
                String sellerBanner;
                if (entry.getElementsByTagName("profile_banner").getLength() > 0) {
                    sellerBanner = entry.getElementsByTagName("profile_banner").item(0).getTextContent();
                } else {
                    sellerBanner = null;
                }
                sellerInfo.setSellerProfileBanner(sellerBanner);
                String shopBanner;
                if (entry.getElementsByTagName("shop_banner").getLength() > 0) {
                    shopBanner = entry.getElementsByTagName("shop_banner").item(0).getTextContent();
                } else {
                    shopBanner = null;
                }
                sellerInfo.setShopBanner(shopBanner);
                String sellerDescription = entry.getElementsByTagName("about_shop").item(0).getTextContent();
                if (!sellerDescription.equals("")) {
                    sellerInfo.setDescription(sellerDescription);
                }
                sellerInfo.setShopName(shopName);
                String output1 = "loadMainUI: " + shopName;
                binding.setProfile(sellerInfo);
                // The handler receives the same SellerInfo instance that the layout shows.
                binding.setHandler(new SellerEventHandler(getActivity(), sellerInfo));

                // load recent products
                nodeList = doc.getElementsByTagName("recent_products");
                // Product fields are filled from these tags as they stand: id_ps_product into
                // shopName, name into title, price into description, and image_link into reference
                // (or an empty string when that tag is absent).
                if (nodeList.getLength() > 0) {
                    entry = (Element) nodeList.item(0);
                    nodeList = entry.getElementsByTagName("product");
                    if (nodeList.getLength() > 0) {
                        for (int i = 0; i < nodeList.getLength(); i++) {
                            entry = (Element) nodeList.item(i);
                            Product product = new Product();
                            product.setShopName(entry.getElementsByTagName("id_ps_product").item(0).getTextContent());
                            product.setTitle(entry.getElementsByTagName("name").item(0).getTextContent());
                            product.setDescription(entry.getElementsByTagName("price").item(0).getTextContent());
                            String imagePath = "";
                            if (entry.getElementsByTagName("image_link").getLength() > 0) {
                                imagePath = entry.getElementsByTagName("image_link").item(0).getTextContent();
                            }
                            product.setReference(imagePath);
                            productList.add(product);
                        }
                        // Recent products go into the horizontal list bound as reviewList, and the
                        // adapter also receives the seller's name.
                        binding.reviewList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                        HorizontalProductAdapter horizontalProductAdapter = new HorizontalProductAdapter(context, productList, false, sellerInfo.getName(), false);
                        binding.reviewList.setAdapter(horizontalProductAdapter);
                    } else {
                        // contentLayout is hidden only when recent_products exists but holds no
                        // product; a reply without recent_products leaves it unchanged.
                        binding.contentLayout.setVisibility(View.GONE);
                    }
                }
                nodeList = doc.getElementsByTagName("reviews");
                if (nodeList.getLength() > 0) {
                    entry = (Element) nodeList.item(0);
                    nodeList = entry.getElementsByTagName("review");
                    if (nodeList.getLength() > 0) {
                        for (int i = 0; i < nodeList.getLength(); i++) {
                            entry = (Element) nodeList.item(i);
                            Event event = new Event();
                            // Review fields are stored on Event as follows: customer_name as code,
                            // review_content as status, date_upd as timestamp, rating as score and
                            // id_customer as title. The title is what the check below compares
                            // with the signed-in customer id. A non-numeric rating throws and ends
                            // the parse before the spinner is hidden.
                            event.setCode(entry.getElementsByTagName("customer_name").item(0).getTextContent());
                            event.setStatus(entry.getElementsByTagName("review_content").item(0).getTextContent());
                            event.setTimestamp(entry.getElementsByTagName("date_upd").item(0).getTextContent());
                            event.setScore(Float.parseFloat(entry.getElementsByTagName("rating").item(0).getTextContent()));
                            event.setTitle(entry.getElementsByTagName("id_customer").item(0).getTextContent());
                            reviewList.add(event);
                        }
                    }
                }
                if (reviewList.size() > 0) {
                    // Reviews fill the vertical list bound as productList, with that list's own
                    // nested scrolling turned off.
                    binding.productList.setLayoutManager(new LinearLayoutManager(context));
                    binding.productList.setNestedScrollingEnabled(false);
                    ReviewAdapter reviewAdapter = new ReviewAdapter(reviewList);
                    binding.productList.setAdapter(reviewAdapter);

                    // hide the contact button once the current customer has already reviewed
                    for (Event event : reviewList) {
                        if (event.getTitle().equals(String.valueOf(PreferenceHelper.getCustomerId(context)))) {
                            binding.contactButton.setVisibility(View.GONE);
                            break;
                        }
                    }
                } else {
                    binding.reviewLayout.setVisibility(View.GONE);
                }
                // Reached only when the whole reply parses without throwing.
                binding.progressBar.setVisibility(View.GONE);
                binding.scrollView.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void loadSellerProfile(int sellerId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id_seller", String.valueOf(sellerId));
        // Sends the screen width along with the seller id, and routes the reply to
        // parseSellerProfile.
        params.put("width", String.valueOf(getScreenWidth(getActivity())));
        ApiRequest request = new ApiRequest(context, SellerProfileFragment.class.getName());
        request.setUrl(SellerEndpoints.sellerProfilePath);
        request.setParams(params);
        request.setListener(this::parseSellerProfile);
        request.execute();
    }
}
