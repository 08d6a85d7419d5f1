/*
 * Shows a seller's reviews in a list. Once the view exists, it reads the seller id from the
 * fragment arguments, sets up a vertical RecyclerView and requests the reviews for that id. The
 * reply is XML: parseReviews turns each review element into an Event, which ReviewAdapter renders,
 * and the response listener then hides the progress bar and shows the list. Without arguments no
 * views are set up and no request is sent.
 */
package com.lansalor.prestashopmarketplace.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lansalor.prestashopmarketplace.adapter.ReviewAdapter;
import com.lansalor.prestashopmarketplace.api.SellerEndpoints;
import com.tenngah.android.R;
import com.lorvilia.prestashop_app.fragment.BaseFragment;
import com.lorvilia.prestashop_app.model.Event;

import app.key.IntentKeys;

import app.request.ApiRequest;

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

public class SellerReviewsFragment extends BaseFragment {

    Context context;
    String sellerId;
    RecyclerView reviewRecycler;
    private ProgressBar loadingBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the marketplace landing page layout; onViewCreated hides its toolbar and uses
        // only its recycler_view and progressBar.
        return inflater.inflate(R.layout.activity_marketplace_landing_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        Toolbar toolbar = view.findViewById(R.id.toolBar);
        toolbar.setVisibility(View.GONE);

        Bundle args = getArguments();

        // The recycler and progress bar are looked up before loadReviews runs because its response
        // listener writes to both fields; with null arguments they stay null and nothing is
        // requested.
        if (args != null) {
            sellerId = args.getString(IntentKeys.sellerId);
            reviewRecycler = view.findViewById(R.id.recycler_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            reviewRecycler.setLayoutManager(layoutManager);

            loadingBar = view.findViewById(R.id.progressBar);
            loadReviews();
        }
    }

    /**
     * Only the first reviews element is read, and within it every review descendant in document
     * order. For each review, the first customer_name, review_content, date_upd, customer_email
     * and rating children fill code, status, timestamp, deliveryNote and score; a rating text of
     * "4.5" becomes 4.5f.
     */
    public List<Event> parseReviews(String response) {
        List<Event> reviewList = new ArrayList<>();

        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource is = new InputSource(new StringReader(response));
            Document doc = db.parse(is);
            NodeList reviewsList = doc.getElementsByTagName("reviews");

            if (reviewsList.getLength() > 0) {
                Element reviewsElement = (Element) reviewsList.item(0);
                NodeList reviews = reviewsElement.getElementsByTagName("review");

                if (reviews.getLength() > 0) {
                    for (int i = 0; i < reviews.getLength(); i++) {
                        Element reviewElement = (Element) reviews.item(i);
                        Event event = new Event();
                        event.setCode(reviewElement.getElementsByTagName("customer_name").item(0).getTextContent());
                        event.setStatus(reviewElement.getElementsByTagName("review_content").item(0).getTextContent());
                        event.setTimestamp(reviewElement.getElementsByTagName("date_upd").item(0).getTextContent());
                        event.setDeliveryNote(reviewElement.getElementsByTagName("customer_email").item(0).getTextContent());
                        event.setScore(Float.parseFloat(reviewElement.getElementsByTagName("rating").item(0).getTextContent()));
                        reviewList.add(event);
                    }
                }
            }

        } catch (Exception exception) {
            // Parsing stops here on malformed XML, on a review lacking one of the five tags
            // (item(0) then returns null) or on a non-numeric rating. Reviews added before the
            // failure are still returned, so the result may be partial or empty.
            exception.printStackTrace();
        }

        return reviewList;
    }

    public void loadReviews() {
        HashMap<String, String> params = new HashMap<>();
        // The seller id is sent as id_seller; it is null if the arguments carried no sellerId
        // entry.
        params.put("id_seller", sellerId);

        ApiRequest request = new ApiRequest(context, SellerReviewsFragment.class.getName());
        request.setUrl(SellerEndpoints.sellerReviewPath);
        request.setParams(params);
        // Runs with the raw response text; a failed parse still installs an adapter, only with
        // fewer or no rows.
        request.setListener(response -> {
            ReviewAdapter reviewAdapter = new ReviewAdapter(parseReviews(response));
            reviewRecycler.setAdapter(reviewAdapter);
            loadingBar.setVisibility(View.GONE);
            reviewRecycler.setVisibility(View.VISIBLE);
        });

        request.execute();
    }
}
