/*
 * Shows one order of the seller's shop and lets the seller move it to another status. onCreate
 * sets up the three lists and the submit button, reads the order id from the intent and calls
 * loadOrder, whose parsed reply goes to showOrder, which fills the binding and finally hides the
 * progress bar. updateStatus posts the state chosen in the spinner and, when the answer's status
 * is "1", calls loadOrder again to redraw the page. Every request carries this class's name as its
 * tag, so onStop can cancel them all, and onRestart reloads when the progress bar is still
 * showing. RowAdapter draws both the product rows and the history rows from one layout and a
 * binder lambda.
 */
package com.lansalor.prestashopmarketplace.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lansalor.prestashopmarketplace.api.SellerEndpoints;
import com.lansalor.prestashopmarketplace.databinding.ColorItemBindingBase;
import com.lansalor.prestashopmarketplace.databinding.ItemSellerOrderProductBinding;
import com.lansalor.prestashopmarketplace.databinding.OrderAddressBinding;
import com.lansalor.prestashopmarketplace.model.ColorItem;
import com.lansalor.prestashopmarketplace.navigation.OrderProductHandler;
import com.tenngah.android.R;
import com.lorvilia.prestashop_app.model.Address;
import com.lorvilia.prestashop_app.model.Contact;
import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.adapter.VisibilityAdapter;
import app.base.BaseActivity;
import app.key.IntentKeys;
import app.request.ApiRequest;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * One order of the seller's shop, opened from the dashboard with the order id: the delivery and
 * invoice addresses, the products, vouchers and totals, the status history, and a spinner with
 * the submit button that moves the order to another status.
 */
public class SellerOrderDetailsActivity extends BaseActivity {
    private OrderAddressBinding binding;
    /**
     * Read once in onCreate and sent as id_order by both loadOrder and updateStatus.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_seller_order_details);
        Toolbar toolbar = findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.productRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.voucherRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.statusHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The button is live before the order arrives; updateStatus simply returns while the
        // spinner has no tag.
        findViewById(R.id.submit).setOnClickListener(view -> updateStatus());
        orderId = getIntent().getStringExtra(IntentKeys.orderId);
        loadOrder();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Uses the same tag that loadOrder and updateStatus give their requests, so all of them
        // are cancelled together.
        ApiRequest.cancelRequests(this, SellerOrderDetailsActivity.class.getName());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A visible bar means showOrder has not finished or a status update is still waiting. Only
        // the order is fetched again; a cancelled status update is not resent.
        if (binding.progressBar.getVisibility() == View.VISIBLE)
            loadOrder();
    }

    public void loadOrder() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id_order", orderId);
        params.put("id_seller", String.valueOf(PreferenceHelper.getSellerId(this)));
        ApiRequest request = new ApiRequest(this, SellerOrderDetailsActivity.class.getName());
        request.setUrl(SellerEndpoints.sellerOrderDetailsPath);
        request.setParams(params);
        // A reply that does not parse is ignored, which leaves the progress bar up and the page
        // empty.
        request.setListener(response -> {
            Document document = parseDocument(response);
            if (document != null)
                showOrder(document);
        });
        request.execute();
    }

    /**
     * Reads <order>{reference, current_state, total_products_wt, total_discounts?, total_paid},
     * <delivery_address> and <invoice_address> as the shop's order details do,
     * <order_rows><order_row>*, <discounts><discount>*, <history><state>*{name, date_add, color}
     * and the states the order can take, <order_states><order_state>*{id_order_state, name}.
     */
    public void showOrder(Document document) {
        NodeList orders = document.getElementsByTagName("order");
        // Without an order element, nothing is filled in and the progress bar stays visible.
        if (orders.getLength() == 0)
            return;
        Element order = (Element) orders.item(0);
        setActionBarTitle(getSupportActionBar(), text(order, "reference"));
        binding.setPrimaryAddress(parseAddress(document, "delivery_address"));
        binding.setSecondaryAddress(parseAddress(document, "invoice_address"));

        List<Product> products = new ArrayList<>();
        NodeList rows = document.getElementsByTagName("order_row");
        for (int i = 0; i < rows.getLength(); i++) {
            Element row = (Element) rows.item(i);
            Product product = new Product(text(row, "product_id"), text(row, "product_name"), text(row, "product_quantity"),
                    null, text(row, "image_link"), text(row, "unit_price_tax_incl"), null, null, null);
            // The row's total price is kept in the Product's sourceUrl field.
            product.setSourceUrl(text(row, "total_price_tax_incl"));
            products.add(product);
        }
        OrderProductHandler productHandler = new OrderProductHandler(this);
        // The binder casts each row to ItemSellerOrderProductBinding, so the layout given here
        // must produce that binding type, or binding a row throws.
        binding.productRecyclerView.setAdapter(new RowAdapter<>(R.layout.item_seller_order_product, products, (row, product) -> {
            ((ItemSellerOrderProductBinding) row).setProduct(product);
            ((ItemSellerOrderProductBinding) row).setHandler(productHandler);
        }));

        List<Contact> vouchers = new ArrayList<>();
        NodeList discounts = document.getElementsByTagName("discount");
        for (int i = 0; i < discounts.getLength(); i++) {
            Element discount = (Element) discounts.item(i);
            // Contact is reused for a voucher: its name, its quantity and its total price.
            vouchers.add(new Contact(text(discount, "name"), null, text(discount, "quantity"), text(discount, "total_price"), null));
        }
        binding.voucherRecyclerView.setAdapter(new VisibilityAdapter(this, vouchers, 0));
        // With no discount elements, the whole voucher row is hidden instead of showing an empty
        // list.
        binding.voucherRow.setVisibility(vouchers.isEmpty() ? View.GONE : View.VISIBLE);

        List<ColorItem> history = new ArrayList<>();
        NodeList histories = document.getElementsByTagName("history");
        // The search is limited to the first history element because the address elements also
        // have a "state" child, which a search of the whole document would pick up. Without a
        // history element, the empty histories list serves as an empty list of states.
        NodeList states = histories.getLength() > 0 ? ((Element) histories.item(0)).getElementsByTagName("state") : histories;
        for (int i = 0; i < states.getLength(); i++) {
            Element state = (Element) states.item(i);
            history.add(new ColorItem(text(state, "name"), text(state, "date_add"), text(state, "color")));
        }
        binding.statusHistoryRecyclerView.setAdapter(new RowAdapter<>(R.layout.seller_order_status, history,
                (row, item) -> ((ColorItemBindingBase) row).setColorInfo(item)));

        // LinkedHashMap keeps the spinner in the server's order. Its key is the name, so two
        // states that share a name keep only the later id, at the first one's position.
        LinkedHashMap<String, String> statusOptions = new LinkedHashMap<>();
        NodeList options = document.getElementsByTagName("order_state");
        for (int i = 0; i < options.getLength(); i++) {
            Element option = (Element) options.item(i);
            statusOptions.put(text(option, "name"), text(option, "id_order_state"));
        }
        binding.setSpinnerOptions(statusOptions);
        // current_state is an id, so it matches the map's values, not its names.
        binding.setSelectedValue(text(order, "current_state"));

        binding.productTotalText.setText(text(order, "total_products_wt"));
        // When total_discounts is missing, text returns "" and the field is left blank.
        binding.voucherTotalText.setText(text(order, "total_discounts"));
        binding.orderTotalText.setText(text(order, "total_paid"));
        // Hiding the bar marks the load as complete, which is what onRestart checks.
        binding.progressBar.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.VISIBLE);
    }

    /** null when the document has no such address. */
    private Address parseAddress(Document document, String tag) {
        NodeList nodes = document.getElementsByTagName(tag);
        if (nodes.getLength() == 0)
            return null;
        Element element = (Element) nodes.item(0);
        return new Address("0", text(element, "alias"), text(element, "firstname"), text(element, "lastname"),
                text(element, "company"), text(element, "address1"), text(element, "address2"), text(element, "city"),
                text(element, "state"), text(element, "postcode"), text(element, "country"), text(element, "phone"),
                text(element, "phone_mobile"), null, "0");
    }

    /** The text of the element's first descendant with that tag, or "" when there is none. */
    private static String text(Element element, String tag) {
        NodeList nodes = element.getElementsByTagName(tag);
        // getElementsByTagName searches every descendant, so the match may be nested deeper than a
        // direct child. The first one in document order wins, and its text is trimmed.
        return nodes.getLength() > 0 ? nodes.item(0).getTextContent().trim() : "";
    }

    /**
     * Posts <updatesellerorderstatus>{id_order, id_seller, id_order_state} with the state chosen
     * in the spinner, shows the answer's message and, on status 1, reloads the order.
     */
    public void updateStatus() {
        // The id comes from the spinner's tag. While that is null, no request is made and nothing
        // is shown.
        Object stateId = binding.spinner.getTag();
        if (stateId == null)
            return;
        // LinkedHashMap fixes the order of the children in the body: id_order, id_seller,
        // id_order_state.
        Map<String, String> values = new LinkedHashMap<>();
        values.put("id_order", orderId);
        values.put("id_seller", String.valueOf(PreferenceHelper.getSellerId(this)));
        values.put("id_order_state", stateId.toString());
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().getDOMImplementation()
                    .createDocument("http://www.w3.org/1999/xlink", "prestashop", null);
            Element update = doc.createElement("updatesellerorderstatus");
            doc.getDocumentElement().appendChild(update);
            for (Map.Entry<String, String> entry : values.entrySet()) {
                Element element = doc.createElement(entry.getKey());
                element.appendChild(doc.createTextNode(entry.getValue()));
                update.appendChild(element);
            }
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // The body is sent without an XML declaration and without indentation.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter body = new StringWriter();
            transformer.transform(new DOMSource(doc), new StreamResult(body));

            // The bar is shown only after the body is built, so a failure while building leaves it
            // hidden. It stays up until the reply arrives or the request is cancelled.
            binding.progressBar.setVisibility(View.VISIBLE);
            ApiRequest request = new ApiRequest(this, SellerOrderDetailsActivity.class.getName());
            request.setMethod(ApiRequest.METHOD_POST);
            request.setUrl(SellerEndpoints.updateSellerOrderStatusPath);
            request.setBody(body.toString());
            request.setListener(response -> {
                binding.progressBar.setVisibility(View.GONE);
                Document document = parseDocument(response);
                if (document != null) {
                    // The server's message is shown for any status. Only status "1" goes on to
                    // reload the order.
                    Toast.makeText(this, getDocumentTagValue(document, "message"), Toast.LENGTH_LONG).show();
                    if (getDocumentTagValue(document, "status").equals("1"))
                        loadOrder();
                }
            });
            request.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Rows of one binding layout, each bound to its item by the binder. */
    private static class RowAdapter<T> extends RecyclerView.Adapter<RowAdapter.RowHolder> {
        interface Binder<T> {
            void bind(ViewDataBinding row, T item);
        }

        private final int layout;
        private final List<T> items;
        private final Binder<T> binder;

        RowAdapter(int layout, List<T> items, Binder<T> binder) {
            this.layout = layout;
            this.items = items;
            this.binder = binder;
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToParent is false because the RecyclerView adds each row view itself.
            return new RowHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            binder.bind(holder.binding, items.get(position));
            // The new values are applied at once, so a recycled row does not briefly show its
            // previous item.
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class RowHolder extends RecyclerView.ViewHolder {
            final ViewDataBinding binding;

            RowHolder(ViewDataBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
