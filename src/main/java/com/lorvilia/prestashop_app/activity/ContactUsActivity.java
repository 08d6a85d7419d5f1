/*
 * Runs the contact form screen. onCreate wires the buttons and the order spinner, then loadPage
 * fetches the page's XML and fills the heading, order and product spinners. contactIds, orderIds
 * and orderProducts are kept in step with spinner positions, so submit can map a selected position
 * back to an id. chooseFile and onActivityResult store the picked file's Uri and name. submit
 * validates the input, gathers the fields, embeds the file as Base64, wraps everything in XML with
 * requestBody and posts it.
 */
package com.lorvilia.prestashop_app.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;
import com.lorvilia.prestashopbasemodule.helper.ValidationHelper;

import app.base.BaseActivity;
import app.databinding.LayoutIds;
import app.databinding.StringIds;
import app.databinding.ViewIds;
import app.databinding2.SupportFormBinding;
import app.endpoint.ApiEndpoints;
import app.request.ApiRequest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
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
 * The contact form: a subject heading (the shop's contacts), the sender's email, the order the
 * message is about (typed in by a guest, picked with its product by a logged-in customer), an
 * optional attached file and the message.
 */
public class ContactUsActivity extends BaseActivity {
    /**
     * Request code for the file chooser; onActivityResult only acts on this code.
     */
    private static final int PICK_FILE = 1;

    SupportFormBinding binding;
    /**
     * Contact ids in the same order as the names given to the heading spinner, so a selected
     * position is also an index here.
     */
    private final List<String> contactIds = new ArrayList<>();
    /**
     * Orders and, for each, its products as {id_product, product_name}. Position 0 of both
     * spinners is "none".
     */
    private final List<String> orderIds = new ArrayList<>();
    /**
     * Same index as orderIds. Index 0 holds an empty list, which hides the product controls.
     */
    private final List<List<String[]>> orderProducts = new ArrayList<>();
    private Uri attachment;
    /**
     * Starts as "" and is set together with attachment in onActivityResult.
     */
    private String attachmentName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_contact_us);
        setSupportActionBar(binding.toolbar);
        setActionBarTitle(getSupportActionBar(), StringIds.contact_us);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (PreferenceHelper.isLoggedIn(this)) {
            binding.emailAddress.setText(PreferenceHelper.getEmail(this));
        }
        // The choose button is looked up on the root view instead of through a binding field.
        binding.getRoot().findViewById(ViewIds.choose).setOnClickListener(v -> chooseFile());
        binding.saveButton.setOnClickListener(v -> submit());
        binding.orderReferenceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every pick in the order spinner refills the product spinner with that order's
                // products.
                showProducts(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                showProducts(0);
            }
        });
        loadPage();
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
        // Cancels only requests tagged with this class name, which here is the page request made
        // in loadPage.
        ApiRequest.cancelRequests(this, ContactUsActivity.class.getName());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The page request may have been cancelled in onStop before it answered.
        if (binding.mainLayout.getVisibility() != View.VISIBLE) {
            loadPage();
        }
    }

    /**
     * Reads contacts/contact (id_contact, name) into the heading spinner, and for a logged-in
     * customer orders/order (id_order, reference, products/product with id_product and
     * product_name) into the order and product spinners; a guest types the order reference.
     */
    public void loadPage() {
        // The form stays hidden behind the progress view until the response has filled the
        // spinners.
        binding.mainLayout.setVisibility(View.GONE);
        binding.progress.setVisibility(View.VISIBLE);
        ApiRequest apiRequest = new ApiRequest(this, ContactUsActivity.class.getName());
        apiRequest.setUrl(ApiEndpoints.contactUsPage);
        apiRequest.setListener(response -> {
            Document document = parseDocument(response);
            // When the response doesn't parse, the listener stops here and the form stays hidden.
            if (document == null) {
                return;
            }
            List<String> contactNames = new ArrayList<>();
            NodeList contacts = document.getElementsByTagName("contact");
            // Any contact element in the document counts; childText takes its first id_contact and
            // name.
            for (int i = 0; i < contacts.getLength(); i++) {
                Element contact = (Element) contacts.item(i);
                contactIds.add(childText(contact, "id_contact"));
                contactNames.add(childText(contact, "name"));
            }
            binding.heading.setAdapter(spinnerAdapter(contactNames));

            // A logged-in customer picks from their orders; a guest gets the free-text order
            // reference field instead.
            boolean customer = PreferenceHelper.isLoggedIn(this);
            binding.orderReference.setVisibility(customer ? View.GONE : View.VISIBLE);
            binding.spinnerLayout.setVisibility(customer ? View.VISIBLE : View.GONE);
            if (customer) {
                List<String> references = new ArrayList<>();
                references.add(getString(StringIds.select_item));
                // Placeholder entry, so that list position i matches spinner position i for the
                // "select" row.
                orderIds.add("");
                orderProducts.add(new ArrayList<>());
                NodeList orders = document.getElementsByTagName("order");
                for (int i = 0; i < orders.getLength(); i++) {
                    Element order = (Element) orders.item(i);
                    orderIds.add(childText(order, "id_order"));
                    references.add(childText(order, "reference"));
                    List<String[]> products = new ArrayList<>();
                    // Searches only inside this order, so each order keeps its own products.
                    NodeList productNodes = order.getElementsByTagName("product");
                    for (int j = 0; j < productNodes.getLength(); j++) {
                        Element product = (Element) productNodes.item(j);
                        products.add(new String[]{childText(product, "id_product"), childText(product, "product_name")});
                    }
                    orderProducts.add(products);
                }
                binding.orderReferenceSpinner.setAdapter(spinnerAdapter(references));
                // Starts with the placeholder order, which hides the product controls.
                showProducts(0);
            }
            binding.progress.setVisibility(View.GONE);
            binding.mainLayout.setVisibility(View.VISIBLE);
        });
        apiRequest.execute();
    }

    /**
     * Fills the product spinner with the products of the order at that position; the product
     * choice shows only once an order is picked.
     */
    void showProducts(int orderPosition) {
        List<String> names = new ArrayList<>();
        names.add(getString(StringIds.select_product));
        // A position past the end of the list, as with a guest who has no orders loaded, is
        // treated as an order with no products.
        List<String[]> products = orderPosition < orderProducts.size() ? orderProducts.get(orderPosition) : new ArrayList<>();
        for (String[] product : products) {
            // Names only, after the "select product" row. Spinner position p therefore matches
            // products.get(p - 1), as used in submit.
            names.add(product[1]);
        }
        binding.productSpinner.setAdapter(spinnerAdapter(names));
        // Example: a placeholder order (empty list) hides the product label and spinner; an order
        // with 3 products shows 4 rows.
        int visibility = products.isEmpty() ? View.GONE : View.VISIBLE;
        binding.productTv.setVisibility(visibility);
        binding.productSpinner.setVisibility(visibility);
    }

    void chooseFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Any MIME type, but only openable content, so the result can be read through a stream in
        // readAttachment.
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, getString(StringIds.choose_file)), PICK_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_FILE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            attachment = data.getData();
            // The last path segment is a fallback name, used when the provider gives no display
            // name.
            attachmentName = attachment.getLastPathSegment();
            // A failing query is logged, and the fallback name is kept.
            try (Cursor cursor = getContentResolver().query(attachment, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0) {
                    attachmentName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.attach.setText(attachmentName);
        }
    }

    /**
     * Refuses an empty message or an invalid email; otherwise posts submitcontactus with
     * id_contact, email, message, the order (id_order and id_product, or a guest's typed
     * order_reference) and, when a file is attached, file_name and its Base64 file_content.
     * status "1" closes the form; message is shown either way.
     */
    void submit() {
        String email = binding.emailAddress.getText().toString().trim();
        String message = binding.message.getText().toString().trim();
        boolean valid = true;
        // Both checks run before returning, so an invalid email and an empty message are flagged
        // together.
        if (!ValidationHelper.isValidEmail(email)) {
            binding.emailAddress.setError(getString(StringIds.enter_valid_email));
            valid = false;
        }
        if (message.isEmpty()) {
            binding.message.setError(getString(StringIds.required_field));
            valid = false;
        }
        int contact = binding.heading.getSelectedItemPosition();
        // An empty heading spinner gives position -1, and the method returns without any message.
        if (!valid || contact < 0 || contact >= contactIds.size()) {
            return;
        }
        Map<String, String> fields = new HashMap<>();
        fields.put("id_contact", contactIds.get(contact));
        fields.put("email", email);
        fields.put("message", message);
        if (PreferenceHelper.isLoggedIn(this)) {
            // selected returns 0 when the spinner is hidden, which skips the order like the
            // placeholder row.
            int order = selected(binding.orderReferenceSpinner);
            if (order > 0) {
                fields.put("id_order", orderIds.get(order));
                int product = selected(binding.productSpinner);
                if (product > 0) {
                    // product - 1 steps over the "select product" row. Example: order position 2
                    // and product position 1 send orderProducts.get(2).get(0)[0].
                    fields.put("id_product", orderProducts.get(order).get(product - 1)[0]);
                }
            }
        } else if (!binding.orderReference.getText().toString().trim().isEmpty()) {
            fields.put("order_reference", binding.orderReference.getText().toString().trim());
        }
        try {
            if (attachment != null) {
                fields.put("file_name", attachmentName);
                // The whole file is read into memory and encoded on one line. If the read throws,
                // the catch below skips sending and the button is never disabled.
                fields.put("file_content", Base64.encodeToString(readAttachment(), Base64.NO_WRAP));
            }
            // Disabled while the post is in flight so the message can't be sent twice; it is
            // re-enabled when the response arrives.
            binding.saveButton.setEnabled(false);
            binding.progress.setVisibility(View.VISIBLE);
            // Tagged apart from the page's request, so that leaving the screen does not cancel a
            // message being sent.
            ApiRequest apiRequest = new ApiRequest(this, ApiEndpoints.submitContactUs);
            apiRequest.setMethod(ApiRequest.METHOD_POST);
            apiRequest.setUrl(ApiEndpoints.submitContactUs);
            apiRequest.setBody(requestBody(fields));
            apiRequest.setListener(response -> {
                binding.progress.setVisibility(View.GONE);
                binding.saveButton.setEnabled(true);
                Document document = parseDocument(response);
                if (document == null) {
                    return;
                }
                Toast.makeText(this, getDocumentTagValue(document, "message"), Toast.LENGTH_LONG).show();
                // The response's message is shown as a toast first; only status "1" closes the
                // form.
                if (getDocumentTagValue(document, "status").equals("1")) {
                    finish();
                }
            });
            apiRequest.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int selected(Spinner spinner) {
        // A hidden spinner counts as nothing chosen, whatever position it last held.
        return spinner.getVisibility() == View.VISIBLE ? spinner.getSelectedItemPosition() : 0;
    }

    private byte[] readAttachment() throws Exception {
        try (InputStream in = getContentResolver().openInputStream(attachment)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // A null stream skips the loop and gives an empty array; otherwise the file is copied
            // in 8192-byte chunks.
            for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private String requestBody(Map<String, String> fields) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        // The root element prestashop is created in the namespace passed here; the fields are
        // added below it without a namespace.
        Document document = factory.newDocumentBuilder().getDOMImplementation().createDocument("http://www.w3.org/1999/xlink", "prestashop", null);
        Element action = document.createElement("submitcontactus");
        document.getDocumentElement().appendChild(action);
        // Each field becomes a child element named by its key. Example: email a@b gives
        // <email>a@b</email> inside submitcontactus. Their order follows the HashMap, which is
        // unordered.
        for (Map.Entry<String, String> field : fields.entrySet()) {
            Element element = document.createElement(field.getKey());
            // Text nodes are escaped when serialized, so a message containing < or & still yields
            // well-formed XML.
            element.appendChild(document.createTextNode(field.getValue()));
            action.appendChild(element);
        }
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        // The body is sent without an XML declaration.
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        StringWriter writer = new StringWriter();
        transformer.transform(new DOMSource(document), new StreamResult(writer));
        return writer.toString();
    }

    private ArrayAdapter<String> spinnerAdapter(List<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    private static String childText(Element element, String tag) {
        NodeList nodes = element.getElementsByTagName(tag);
        // Searches all descendants and takes the first match, trimmed. It returns "" when the tag
        // is missing, so missing ids become empty strings instead of null.
        return nodes.getLength() > 0 ? nodes.item(0).getTextContent().trim() : "";
    }
}
