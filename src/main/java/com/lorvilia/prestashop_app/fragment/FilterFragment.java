/*
 * Parses the layered-navigation XML passed in the "data" argument into filter groups and their
 * values, then shows them in a list beside a detail pane. loadFilters fills three index-aligned
 * lists, one entry per group in each, and hands them to a child FilterListFragment. Selecting a
 * group at a position builds a FilterDetailFragment from the values and count at that same
 * position. Check-count changes reported by the detail fragment are passed back to the list
 * fragment. A CatalogHandler given through setPendingListener reaches the layout binding only if
 * it is set before the view is created.
 */
package com.lorvilia.prestashop_app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.lorvilia.prestashop_app.model.ProductTile;

import app.databinding.ViewIds;
import app.databinding2.FilterLayoutBinding;
import app.presenter.CatalogHandler;

import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class FilterFragment extends BaseFragment implements FilterListFragment.OnFilterItemSelectedListener, FilterDetailFragment.OnFilterCountListener, Serializable {

    /**
     * These two lists are static, so all instances share them, and each call to loadFilters
     * empties them before refilling.
     */
    public static List<ProductTile> filterGroups = new ArrayList<>();
    public static ArrayList<ArrayList<ProductTile>> filterValues = new ArrayList<>();
    /**
     * Holds the number of values in each group, at the same index as filterGroups and
     * filterValues.
     */
    private ArrayList<Integer> categoryCounts = new ArrayList<>();
    String xmlData;
    CatalogHandler pendingListener = null;
    FilterLayoutBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FilterLayoutBinding.inflate(inflater, container , false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            xmlData = getArguments().getString("data");
            // The listener is applied only here. A listener set after the view is created is
            // stored but never passed to the binding.
            if(pendingListener != null)
                binding.setPresenter(pendingListener);
            loadFilters();
        }
    }

    public void setPendingListener(CatalogHandler listener){
        pendingListener = listener;
    }

    @Override
    public void onCheckedCountChanged(int count) {
        FilterListFragment fragment = (FilterListFragment)
                getChildFragmentManager().findFragmentById(ViewIds.filter_category);
        // Assumes the list fragment added by loadFilters is already attached to filter_category.
        fragment.updateItemCount(count);

    }

    @Override
    public void onItemSelected(int position)
    {
        FilterDetailFragment filterDetailFragment = new FilterDetailFragment();

        // The position indexes both parallel lists directly, which relies on loadFilters adding to
        // them together.
        filterDetailFragment.setFilters(filterValues.get(position), categoryCounts.get(position));

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(ViewIds.item_detail_container, filterDetailFragment);
        transaction.commit();
    }

    public void loadFilters()
    {
        // Clearing first stops a second load from appending duplicates to the shared static lists.
        filterGroups.clear();
        filterValues.clear();
        categoryCounts.clear();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(new InputSource(new StringReader(xmlData)));
            // getElementsByTagName searches all descendants, so every filters element under each
            // navigation_details is visited.
            NodeList nListFilters = document.getElementsByTagName("navigation_details");
            for (int i = 0; i < nListFilters.getLength(); i++) {
                Element elementFilter = (Element) nListFilters.item(i);
                NodeList filters = elementFilter.getElementsByTagName("filters");
                for (int j = 0; j < filters.getLength(); j++) {
                    Element elementFilters = (Element) filters.item(j);
                    ProductTile filterGroup = new ProductTile();
                    filterGroup.setTitle(elementFilters.getElementsByTagName("attribute_group_name").item(0).getTextContent());
                    filterGroup.setCode(elementFilters.getElementsByTagName("attribute_group_rewrite").item(0).getTextContent());
                    NodeList sliderList = elementFilters.getElementsByTagName("slider");
                    ArrayList<ProductTile> filterValueList = new ArrayList<>();
                    // a slider filter carries a min/max range instead of a list of values
                    if(sliderList != null && sliderList.getLength() > 0)
                    {
                        ProductTile filterGroupValue = new ProductTile();
                        String min = elementFilters.getElementsByTagName("min").item(0).getTextContent();
                        String max = elementFilters.getElementsByTagName("max").item(0).getTextContent();
                        String unit = elementFilters.getElementsByTagName("unit").item(0).getTextContent();
                        // A slider becomes one value only when its range is non-empty. For
                        // example, min "5" and max "20" give one value from 5 to 20, while min
                        // "10" and max "10" add nothing, so the group is dropped below.
                        if(Float.parseFloat(max) > Float.parseFloat(min)) {
                            filterGroupValue.setDimensions(Float.parseFloat(min), Float.parseFloat(max), unit);
                            filterValueList.add(filterGroupValue);
                        }
                    }
                    else{
                    // Non-slider groups get one entry per value: name becomes the title, nbr the
                    // subtitle, and name_rewrite the code.
                    NodeList values = elementFilters.getElementsByTagName("values");
                    for (int k = 0; k < values.getLength(); k++) {
                        Element elementValues = (Element) values.item(k);
                        NodeList value = elementValues.getElementsByTagName("value");
                        for (int x = 0; x < value.getLength(); x++) {
                            Element elementValue = (Element) value.item(x);
                            ProductTile filterGroupValue = new ProductTile();
                            String name = elementValue.getElementsByTagName("name").item(0).getTextContent();
                            String url = elementValue.getElementsByTagName("nbr").item(0).getTextContent();
                            String imageUrl = elementValue.getElementsByTagName("name_rewrite").item(0).getTextContent();
                            filterGroupValue.setTitle(name);
                            filterGroupValue.setSubtitle(url);
                            filterGroupValue.setCode(imageUrl);
                            filterValueList.add(filterGroupValue);
                        }
                    }}
                    // Groups without values are skipped, and the three lists are appended together
                    // so their indexes stay in step.
                    if (filterValueList.size() > 0) {
                        filterGroups.add(filterGroup);
                        filterValues.add(filterValueList);
                        categoryCounts.add(filterValueList.size());
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        FilterListFragment filterListFragment = new FilterListFragment();
        filterListFragment.setFilterItems(filterGroups, filterValues, categoryCounts);
        FragmentTransaction trnx = getChildFragmentManager().beginTransaction();
        // Uses add rather than replace, so each call to loadFilters places another list fragment
        // in the same container.
        trnx.add(ViewIds.filter_category,filterListFragment);
        trnx.commit();
    }
}
