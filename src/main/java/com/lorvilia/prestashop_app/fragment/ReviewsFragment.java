/*
 * Shows product reviews passed in as an XML string under the "data" argument. onViewCreated parses
 * the string with parseReviews and hands the resulting events to a ListEntryAdapter in a
 * RecyclerView with nested scrolling turned off. Without arguments the list gets no adapter.
 */
package com.lorvilia.prestashop_app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvilia.prestashop_app.model.Event;

import app.databinding.LayoutIds;
import app.databinding.ViewIds;
import app.adapter.ListEntryAdapter;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ReviewsFragment extends BaseFragment{

    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.review_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        if (getArguments() != null){
            String data = getArguments().getString("data");
            RecyclerView recyclerView = (RecyclerView) view.findViewById(ViewIds.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(new ListEntryAdapter(parseReviews(data)));
            recyclerView.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Builds one Event per "review" element under each "reviews" element, using customer_name,
     * content, grade, title and date_add. Returns an empty list when there are no reviews, and
     * null on any failure: unparsable or null data, a missing child tag, or a grade that is not a
     * number. A null result is passed to the adapter as is.
     */
    public List<Event> parseReviews(String data) {
        try {
            List<Event> list = new ArrayList<>();
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = dbFactory.newDocumentBuilder();
            // StringReader wraps the string as the parser input; null data throws here and ends in
            // the catch.
            Document doc = builder.parse(new InputSource(new StringReader(data)));
            NodeList nodeList = doc.getElementsByTagName("reviews");
            if (nodeList.getLength() > 0){
                for (int j=0; j<nodeList.getLength(); j++) {
                    // getElementsByTagName searches all descendants, so a review nested deeper
                    // under "reviews" is still counted.
                    NodeList nodeList1 = ((Element) nodeList.item(j)).getElementsByTagName("review");
                    for (int i = 0; i < nodeList1.getLength(); i++) {
                        Event event = new Event();
                        Element element = (Element) nodeList1.item(i);
                        event.setCode(element.getElementsByTagName("customer_name").item(0).getTextContent());
                        event.setStatus(element.getElementsByTagName("content").item(0).getTextContent());
                        // Grade text "4" becomes 4.0f, and a fraction such as "3.5" also parses.
                        event.setScore(Float.parseFloat(element.getElementsByTagName("grade").item(0).getTextContent()));
                        event.setLocation(element.getElementsByTagName("title").item(0).getTextContent());
                        event.setTimestamp(element.getElementsByTagName("date_add").item(0).getTextContent());
                        list.add(event);
                    }
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
