/*
 * Builds the seller dashboard: a line chart of daily sales over a date range, plus a list of
 * recent orders. loadOrders posts id_seller, and optionally a from/to range, to the dashboard
 * endpoint. parseOrders reads the orders into ProductCards and reads the graph_data section into
 * startDate, endDate and the salesByDate map, then calls setupChart, which configures the chart
 * and loads buildLineData's series into it. The fragment is also the chart's gesture and selection
 * listener, but those callbacks mostly log. The binding receives a DashboardHandler that holds
 * this fragment.
 */
package com.lansalor.prestashopmarketplace.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.lansalor.prestashopmarketplace.api.SellerEndpoints;
import com.lansalor.prestashopmarketplace.adapter.OrderAdapter;
import com.lansalor.prestashopmarketplace.databinding.DashboardLayoutBinding;
import com.lansalor.prestashopmarketplace.navigation.DashboardHandler;
import com.lorvilia.prestashop_app.fragment.BaseFragment;
import com.lorvilia.prestashop_app.model.ProductCard;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;
import app.request.ApiRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SalesGraphFragment extends BaseFragment implements OnChartGestureListener, OnChartValueSelectedListener {

    public DashboardLayoutBinding binding;
    Context context;
    /**
     * Both are midnight calendars built by parseDate from graph_data. They stay null until such a
     * reply arrives, and only setupChart, through buildLineData, reads them.
     */
    Calendar startDate, endDate;

    /**
     * Maps the Date.toString() text of a midnight calendar to that day's total_paid. Nothing here
     * clears it, so keys from earlier replies remain, and a day that repeats keeps the last value
     * put.
     */
    HashMap<String, Float> salesByDate = new HashMap<>();

    private LineData buildLineData() {
        // xVals holds the short axis labels, and loopIndex holds the full Date.toString() text for
        // the same day, which serves as the lookup key into salesByDate.
        List<String> xVals = new ArrayList<String>();
        List<String> loopIndex = new ArrayList<String>();
        // one x label per day from startDate to endDate; advances startDate itself
        Calendar localStartDate = startDate;
        while (!localStartDate.after(endDate)) {
            loopIndex.add(localStartDate.getTime().toString());
            // Date.toString() separates day-of-week, month, day, time, zone and year with spaces,
            // so tokens 2, 1 and 5 give a label in day, month-abbreviation, year order.
            String[] arr = localStartDate.getTime().toString().split(" ");
            String dateString = arr[2] + " " + arr[1] + " " + arr[5];
            xVals.add(dateString);
            localStartDate.add(Calendar.DATE, 1);
        }

        ArrayList<Entry> yVals1 = new ArrayList<>();
        boolean found;
        // Each day gets exactly one entry at x index i: the matching salesByDate value, or 0 when
        // that day has no key. For example, a three-day range with sales only on the middle day
        // gives values 0, amount, 0 at indices 0, 1, 2. The match is exact string equality, so
        // both sides rely on parseDate producing the same midnight time.
        for (int i = 0; i < loopIndex.size(); i++) {
            found = false;
            for (Map.Entry<String, Float> entry : salesByDate.entrySet()) {
                if (entry.getKey().equals(loopIndex.get(i))) {
                    // BarEntry(value, xIndex) extends Entry, so the LineDataSet plots it like any
                    // other point.
                    yVals1.add(new BarEntry(entry.getValue(), i));
                    found = true;
                    break;
                }
            }
            if (!found) {
                yVals1.add(new BarEntry(0, i));
            }
        }
        LineDataSet set1 = new LineDataSet(yVals1, "DataSet 1");
        set1.setValueTextColor(Color.WHITE);
        set1.setHighLightColor(Color.rgb(255, 255, 255));

        // The labels and the entries share indices, so there is one x label per plotted point.
        LineData data = new LineData(xVals, set1);
        data.setValueTextSize(9f);
        // Per-point value text is turned off, so the value text size and color set above are not
        // drawn.
        data.setDrawValues(false);
        return data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DashboardLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Builds a calendar at 00:00:00 on the given day from numeric strings. The month arrives
     * 1-based and is shifted to Calendar's 0-based month. Non-numeric parts throw
     * NumberFormatException, which the catch in parseOrders absorbs. Because a default calendar is
     * lenient, a day past month end rolls into the next month. Milliseconds are not reset, but
     * Date.toString() does not print them, so the string keys still match.
     */
    public Calendar parseDate(String year, String month, String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(
                Integer.valueOf(year),
                Integer.valueOf(month) - 1,
                Integer.valueOf(date),
                0,
                0,
                0
        );
        return calendar;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        // Passing nulls means the first load sends no from/to parameters.
        loadOrders(null, null);
    }

    public void loadOrders(String from, String to) {
        HashMap<String, String> params = new HashMap<>();
        // The range is sent only when both ends are given; if either end is null, both are left
        // out.
        if (from != null && to != null) {
            params.put("from", from.toString());
            params.put("to", to.toString());
        }
        params.put("id_seller", String.valueOf(PreferenceHelper.getSellerId(context)));

        ApiRequest request = new ApiRequest(context, SalesGraphFragment.class.getName());
        request.setUrl(SellerEndpoints.sellerDashboardPath);
        request.setParams(params);
        request.setListener(this::parseOrders);
        request.execute();
    }

    /**
     * Expects an orders element with order children, and an optional graph_data element whose
     * from, to and data dates are in year-month-day form. If orders is missing, item(0) is null
     * and the next call throws, so nothing below runs and the progress bar stays visible.
     */
    public void parseOrders(String output) {
        List<ProductCard> productCardList = new ArrayList<>();
        try {
            Document doc = parseXml(output);
            NodeList nodeList = doc.getElementsByTagName("orders");
            Element entry = (Element) nodeList.item(0);
            nodeList = entry.getElementsByTagName("order");
            if (nodeList.getLength() > 0) {
                for (int i = 0; i < nodeList.getLength(); i++) {
                    entry = (Element) nodeList.item(i);
                    ProductCard productCard = new ProductCard(entry.getElementsByTagName("id_order").item(0).getTextContent(),
                            entry.getElementsByTagName("reference").item(0).getTextContent(),
                            entry.getElementsByTagName("date_add").item(0).getTextContent(),
                            entry.getElementsByTagName("order_status").item(0).getTextContent(),
                            entry.getElementsByTagName("total_paid").item(0).getTextContent(),
                            entry.getElementsByTagName("payment_mode").item(0).getTextContent(),
                            null
                    );
                    // The badge comes from customer_name and the color from order_status_color;
                    // MarketplaceOrdersFragment reads buyer_name and status_color instead.
                    productCard.setBadge(entry.getElementsByTagName("customer_name").item(0).getTextContent());
                    if (entry.getElementsByTagName("order_status_color").getLength() > 0) {
                        productCard.setColor(entry.getElementsByTagName("order_status_color").item(0).getTextContent());
                    }
                    productCardList.add(productCard);
                }
            }
            nodeList = doc.getElementsByTagName("graph_data");
            if (nodeList.getLength() > 0){
                entry  = (Element)nodeList.item(0);
                // from and to are split on '-' into year, month and day. A value with fewer than
                // two dashes makes the index access throw, which ends the parse.
                String[] from = entry.getElementsByTagName("from").item(0).getTextContent().split("-");
                String[] to = entry.getElementsByTagName("to").item(0).getTextContent().split("-");
                startDate = parseDate(from[0],from[1],from[2]);
                endDate = parseDate(to[0],to[1],to[2]);

                nodeList = entry.getElementsByTagName("data");
                for (int i = 0; i < nodeList.getLength(); i++){
                    entry = (Element)nodeList.item(i);
                    String[] dateString = entry.getElementsByTagName("date_add").item(0).getTextContent().split("-");
                    Calendar date = parseDate(dateString[0],dateString[1],dateString[2]);
                    String amount = entry.getElementsByTagName("total_paid").item(0).getTextContent();
                    // The key uses the same Date.toString() form that buildLineData stores in
                    // loopIndex, which is what lets each plotted day find its amount.
                    salesByDate.put(date.getTime().toString(),Float.parseFloat(amount));
                }

                // This must come after startDate and endDate are assigned, because buildLineData
                // reads them. A reply without graph_data leaves the chart unconfigured.
                setupChart();
            }
            // When there are no orders, the whole order section is hidden instead of showing an
            // empty list.
            if (productCardList.size() > 0) {
                binding.orderList.setLayoutManager(new LinearLayoutManager(context));
                binding.orderList.setNestedScrollingEnabled(false);
                OrderAdapter orderAdapter = new OrderAdapter(context, productCardList);
                binding.orderList.setAdapter(orderAdapter);
            }else{
                binding.orderLayout.setVisibility(View.GONE);
            }
            binding.setHandler(new DashboardHandler(getActivity(), this));
            // The scroll view appears and the spinner is hidden only after a parse completes
            // without throwing.
            binding.scrollView.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Runs each time a reply with graph_data arrives and replaces the chart's data with a fresh
     * series from buildLineData.
     */
    public void setupChart(){
        binding.chart.setOnChartGestureListener(this);
        binding.chart.setOnChartValueSelectedListener(this);
        binding.chart.setDrawGridBackground(false);
        binding.chart.setNoDataTextDescription("You need to provide data for the chart.");

        // enable touch gestures
        binding.chart.setTouchEnabled(true);

        // enable scaling, disable dragging
        binding.chart.setDragEnabled(false);
        binding.chart.setScaleEnabled(true);
        binding.chart.setPinchZoom(true);
        binding.chart.setDescription("");

        XAxis xAxis = binding.chart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setLabelRotationAngle(290f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);

        YAxis leftAxis = binding.chart.getAxisLeft();
        // Asks for 12 y labels without forcing that exact count. The axis starts at 0, so days
        // with no sales sit on the baseline.
        leftAxis.setLabelCount(12, false);
        leftAxis.setTextColor(Color.BLACK);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawGridLines(true);
        leftAxis.setAxisLineColor(Color.LTGRAY);
        leftAxis.setAxisMinValue(0f);

        YAxis rightAxis = binding.chart.getAxisRight();
        rightAxis.setEnabled(false);

        // add data
        binding.chart.setData(buildLineData());

        Legend l = binding.chart.getLegend();
        l.setEnabled(false);

        // refresh the drawing
        binding.chart.invalidate();
    }


    /**
     * Apart from onChartGestureEnd, which also clears highlights, these gesture callbacks only
     * write to the log.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.i("Gesture", "START, x: " + me.getX() + ", y: " + me.getY());
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        Log.i("Gesture", "END, lastGesture: " + lastPerformedGesture);
        // un-highlight values after the gesture is finished and no single-tap
        if(lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP)
            binding.chart.highlightValues(null);
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
        Log.i("LongPress", "Chart longpressed.");
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        Log.i("DoubleTap", "Chart double-tapped.");
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
        Log.i("SingleTap", "Chart single-tapped.");
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        Log.i("Fling", "Chart flinged. VeloX: " + velocityX + ", VeloY: " + velocityY);
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        Log.i("Scale / Zoom", "ScaleX: " + scaleX + ", ScaleY: " + scaleY);
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        Log.i("Translate / Move", "dX: " + dX + ", dY: " + dY);
    }

    /**
     * Logs the picked entry together with the chart's visible x index range and axis extremes;
     * nothing else in the fragment reacts to a selection.
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        Log.i("Entry selected", e.toString());
        Log.i("LOWHIGH", "low: " + binding.chart.getLowestVisibleXIndex() + ", high: " + binding.chart.getHighestVisibleXIndex());
        Log.i("MIN MAX", "xmin: " + binding.chart.getXChartMin() + ", xmax: " + binding.chart.getXChartMax() + ", ymin: " + binding.chart.getYChartMin() + ", ymax: " + binding.chart.getYChartMax());
    }

    @Override
    public void onNothingSelected() {
        Log.i("Nothing selected", "Nothing selected.");
    }

}
