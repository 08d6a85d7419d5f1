/*
 * Renders product features from an XML string under the "data" argument as a two-column table.
 * onViewCreated finds the TableLayout and calls renderSpecifications. That method first collects
 * every feature's name and value into an ordered map, then adds one row per entry. Any failure
 * appends a single text view with the noSpec string instead.
 */
package com.lorvilia.prestashop_app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding.Colors;
import app.databinding.DrawableResources;
import app.databinding.LayoutIds;
import app.databinding.StringIds;
import app.databinding.ViewIds;

import java.io.StringReader;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class SpecificationFragment extends BaseFragment {

    /**
     * Assigned only when arguments exist; renderSpecifications adds views to it, so it must be set
     * first.
     */
    TableLayout table;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.specification_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        if (getArguments() != null){
            String data = getArguments().getString("data");
            table = (TableLayout) view.findViewById(ViewIds.table_layout);
            renderSpecifications(data);
        }
    }

    public void renderSpecifications(String data) {
        try {
            // The LinkedHashMap keeps features in document order; a repeated name keeps its first
            // position but takes the last value.
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(new InputSource(new StringReader(data)));
            NodeList nodeList = doc.getElementsByTagName("features");
            // Without a "features" element the table stays empty and no message is added.
            if (nodeList.getLength() > 0){
                for (int k=0; k<nodeList.getLength(); k++){
                    NodeList nodeList1 = ((Element) nodeList.item(k)).getElementsByTagName("feature");
                    for (int i = 0; i < nodeList1.getLength(); i++) {
                        Element element = (Element) nodeList1.item(i);
                        // Names and values are trimmed, so "Color " and "Color" become one key.
                        map.put(element.getElementsByTagName("name").item(0).getTextContent().trim(),
                                element.getElementsByTagName("value").item(0).getTextContent().trim());
                    }
                }
                Set set = map.entrySet();
                Iterator iterator = set.iterator();
                while (iterator.hasNext()) {
                    Map.Entry mentry = (Map.Entry) iterator.next();
                    TableRow row = new TableRow(context);
                    row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                    row.setPadding(1, 1, 3, 1);
                    row.setBackgroundResource(DrawableResources.rect_stroke_grey);
                    TextView textView = new TextView(context);
                    // Width 0 with weights 5 and 2 splits the row, giving the name cell 5/7 of its
                    // width and the value cell 2/7.
                    textView.setLayoutParams(new TableRow.LayoutParams(0,
                            TableRow.LayoutParams.MATCH_PARENT, 5.0f));
                    textView.setPadding(8, 12, 8, 12);
                    textView.setTextSize(16);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    // Only the name cell gets the white_smoke background.
                    textView.setBackgroundResource(Colors.white_smoke);
                    textView.setText((CharSequence) mentry.getKey());
                    row.addView(textView);
                    textView = new TextView(context);
                    textView.setLayoutParams(new TableRow.LayoutParams(0,
                            TableRow.LayoutParams.WRAP_CONTENT, 2.0f));
                    textView.setPadding(8, 12, 8, 12);
                    textView.setTextSize(16);
                    textView.setText((CharSequence) mentry.getValue());
                    row.addView(textView);
                    table.addView(row);
                }
            }
        } catch (Exception e){
            // Rows are added only after parsing completes, so a parse failure, null data or a
            // missing name or value tag leaves this message alone in the table.
            e.printStackTrace();
            TextView view = new TextView(context);
            view.setText(getString(StringIds.noSpec));
            table.addView(view);
        }
    }
}
