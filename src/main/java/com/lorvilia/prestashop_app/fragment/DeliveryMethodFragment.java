/*
 * Runs the shipping step of checkout: it fetches the carriers available for the cart, lists them,
 * and sends the chosen carrier with the delivery and invoice address ids before moving to
 * CheckoutReviewFragment. onViewCreated reads the ids passed by the address step, resets the
 * static selectedCarrierId and calls loadCarriers. That reply flows through showCarriers into
 * parseCarriers and an OptionAdapter, and parseCarriers records any carrier the server marks as
 * selected. The confirm button requires that id and the checkbox before calling submitCarrier,
 * which posts an XML body and moves on when the status is "1". A reply without address rows skips
 * the list and goes straight to the review step.
 */
package com.lorvilia.prestashop_app.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorvilia.prestashop_app.activity.CartActivity;
import com.lorvilia.prestashop_app.activity.CheckoutActivity;
import com.lorvilia.prestashop_app.model.ProductOption;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import store.mobile.app.R;
import app.adapter.OptionAdapter;
import app.endpoint.ApiEndpoints;
import app.databinding2.ProductSearchBinding;
import app.request.ApiRequest;
import app.request.LoadingDialog;
import app.request.StringListener;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DeliveryMethodFragment extends BaseFragment {
    ProductSearchBinding binding;
    CheckoutActivity checkoutActivity;
    /**
     * Time of the last accepted confirm click, in elapsedRealtime milliseconds, used to drop
     * clicks less than 2000 ms apart.
     */
    long lastClickTime = 0;

    /**
     * The "0" defaults are overwritten from the arguments in onViewCreated and become null if a
     * key is missing there. Both values go into the submitted body unchanged.
     */
    private String deliveryId = "0", invoiceId = "0";

    /**
     * Reads carriers only from the first <address_row>, and each <carrier_row> under its
     * <carriers> elements becomes one ProductOption. When the row has <carrier_list> entries,
     * their name, logo and delay fill parallel arrays with one slot per entry. Otherwise the row's
     * own name, logo and delay fill one-slot arrays. Tag lookups search all descendants in
     * document order and take the first match. Example: a row with two <carrier_list> entries and
     * <selected>1</selected> gives one selected option whose name array has two items.
     */
    private List<ProductOption> parseCarriers(Document document) {
        List<ProductOption> list = new ArrayList<>();

        NodeList nList = document.getElementsByTagName("address_row");

        if (nList.getLength() > 0) {
            Node nNode = nList.item(0);
            Element eElement = (Element) nNode;
            NodeList carrierList = eElement.getElementsByTagName("carriers");

            for (int i = 0; i < carrierList.getLength(); i++) {
                eElement = (Element) carrierList.item(i);
                NodeList carrierRowNodes = eElement.getElementsByTagName("carrier_row");

                for (int j = 0; j < carrierRowNodes.getLength(); j++) {
                    Element carrierRowElement = (Element) carrierRowNodes.item(j);

                    NodeList carrierListNodes = carrierRowElement.getElementsByTagName("carrier_list");

                    if (carrierListNodes.getLength() > 0) {
                        String[] carrierNames = new String[carrierListNodes.getLength()];

                        String[] carrierLogos = new String[carrierListNodes.getLength()];

                        String[] carrierDelays = new String[carrierListNodes.getLength()];

                        for (int k = 0; k < carrierListNodes.getLength(); k++) {
                            Node carrierListNode = carrierListNodes.item(k);

                            Element carrierListElement = (Element) carrierListNode;

                            // If name, logo or delay is missing, item(0) is null and this throws.
                            // The exception reaches the catch in showCarriers, so no list is
                            // shown. The same holds for the row tags read below.
                            carrierNames[k] = carrierListElement.getElementsByTagName("name").item(0).getTextContent();
                            carrierLogos[k] = carrierListElement.getElementsByTagName("logo").item(0).getTextContent();
                            carrierDelays[k] = carrierListElement.getElementsByTagName("delay").item(0).getTextContent();
                        }

                        String carrierId = carrierRowElement.getElementsByTagName("id_carrier").item(0).getTextContent();

                        String carrierPrice = carrierRowElement.getElementsByTagName("shipping_price").item(0).getTextContent();

                        String carrierMessage = carrierRowElement.getElementsByTagName("display_message").item(0).getTextContent();

                        String carrierSelected = carrierRowElement.getElementsByTagName("selected").item(0).getTextContent();

                        ProductOption option = new ProductOption(carrierNames, carrierLogos, carrierId, carrierPrice, carrierMessage, carrierDelays);

                        option.setSelected(carrierSelected.equals("1"));

                        list.add(option);
                    } else {
                        String[] carrierNames = {carrierRowElement.getElementsByTagName("name").item(0).getTextContent()};

                        String[] carrierLogos = {carrierRowElement.getElementsByTagName("logo").item(0).getTextContent()};

                        String[] carrierDelays = {carrierRowElement.getElementsByTagName("delay").item(0).getTextContent()};

                        String carrierId = carrierRowElement.getElementsByTagName("id_carrier").item(0).getTextContent();

                        String carrierPrice;

                        // Only this branch accepts a missing shipping_price, reading
                        // price_with_tax instead.
                        if (carrierRowElement.getElementsByTagName("shipping_price").getLength() > 0) {
                            carrierPrice = carrierRowElement.getElementsByTagName("shipping_price").item(0).getTextContent();
                        } else {
                            carrierPrice = carrierRowElement.getElementsByTagName("price_with_tax").item(0).getTextContent();
                        }

                        String carrierMessage = carrierRowElement.getElementsByTagName("display_message").item(0).getTextContent();

                        String carrierSelected = carrierRowElement.getElementsByTagName("selected").item(0).getTextContent();

                        ProductOption option = new ProductOption(carrierNames, carrierLogos, carrierId, carrierPrice, carrierMessage, carrierDelays);

                        option.setSelected(carrierSelected.equals("1"));

                        list.add(option);
                    }

                    // When several rows are marked selected, the last one wins. onViewCreated
                    // clears the field before loading, so it stays null when no row is selected.
                    if (carrierRowElement.getElementsByTagName("selected").item(0).getTextContent().equals("1")) {
                        selectedCarrierId = carrierRowElement.getElementsByTagName("id_carrier").item(0).getTextContent();
                    }
                }
            }
        }

        return list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels requests tagged with this class name. loadCarriers uses that tag, and
        // submitCarrier's getClass().getName() gives the same one for an instance of this class.
        ApiRequest.cancelRequests(checkoutActivity, DeliveryMethodFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_checkout_delivery_method and casts its binding to
        // ProductSearchBinding, whose views (the button, input, checkbox, list and layout) are
        // used below.
        binding = (ProductSearchBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_checkout_delivery_method, container, false);

        return binding.getRoot();
    }

    /**
     * Being static, the field is shared by every instance and reachable from other classes.
     * parseCarriers sets it from the reply, and submitCarrier sends it as id_carrier.
     */
    public static String selectedCarrierId;

    /**
     * Order note typed by the user. Only the confirm handler assigns it, and it goes to
     * CheckoutReviewFragment as "message"; it is null if that handler has not run.
     */
    String comment;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        checkoutActivity = (CheckoutActivity) getActivity();

        // These keys match the ones CheckoutAddressFragment.submitAddresses puts in the bundle.
        Bundle bundle = getArguments();

        if (bundle != null) {
            deliveryId = bundle.getString("delivery_id");
            invoiceId = bundle.getString("invoice_id");
        }

        binding.mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore repeated clicks within 2000 ms
                if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                // Both conditions must hold to submit. When both fail, the missing carrier is
                // reported before the checkbox. The loading dialog shown here is dismissed in
                // submitCarrier's listener.
                if (binding.mFilterCheckBox.isChecked() && selectedCarrierId != null) {
                    comment = binding.mSearchInput.getText().toString().trim();
                    LoadingDialog.show(checkoutActivity);
                    submitCarrier();
                } else {
                    if (selectedCarrierId == null) {
                        Toast.makeText(checkoutActivity, getString(R.string.select_shipping_method), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(checkoutActivity, getString(R.string.accept_terms), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // Reset here because the static field would otherwise keep the id left by an earlier
        // instance and pass the button's check.
        selectedCarrierId = null;
        loadCarriers();
    }

    /**
     * Reads <message> and <status> first, and a missing tag throws. Every exception in this method
     * is printed and swallowed, leaving the screen as it was. Status "1" with address rows fills
     * the list and hides the activity's progress bar. Status "1" without address rows completes
     * the shipping step without a carrier request. Any other status shows the server's message in
     * a dialog that cannot be cancelled, whose OK button opens CartActivity and finishes the
     * checkout activity.
     */
    public void showCarriers(Document document) {

        try {
            String message = document.getElementsByTagName("message").item(0).getTextContent();

            if (document.getElementsByTagName("status").item(0).getTextContent().equals("1")) {
                if (document.getElementsByTagName("address_row").getLength() > 0) {
                    List<ProductOption> productModelList = parseCarriers(document);

                    binding.mResultsList.setAdapter(new OptionAdapter(checkoutActivity, productModelList));

                    binding.mSearchLayout.setVisibility(View.VISIBLE);
                    checkoutActivity.findViewById(R.id.main_progress_bar).setVisibility(View.GONE);
                } else {
                    // Mirrors submitCarrier's success path: it marks the shipping step done and
                    // opens the review with the current comment.
                    LoadingDialog.dismiss();

                    checkoutActivity.findViewById(R.id.checkout_shipping).setClickable(true);
                    ((ImageView) checkoutActivity.findViewById(R.id.checkout_order)).setImageDrawable(ContextCompat.getDrawable(checkoutActivity, R.drawable.ic_vector_order_review_activated));
                    ((ImageView) checkoutActivity.findViewById(R.id.shipping_review)).setImageDrawable(ContextCompat.getDrawable(checkoutActivity, R.drawable.line_enabled));

                    Fragment fragment = new CheckoutReviewFragment();

                    Bundle bundle = new Bundle();
                    bundle.putString("message", comment);

                    fragment.setArguments(bundle);

                    FragmentTransaction fragmentTransaction = checkoutActivity.getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.container, fragment, "order");
                    fragmentTransaction.addToBackStack("stack");
                    fragmentTransaction.commit();
                }
            } else {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(checkoutActivity);
                alertBuilder.setTitle(R.string.error);
                alertBuilder.setMessage(message);
                alertBuilder.setCancelable(false);
                alertBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(checkoutActivity, CartActivity.class));
                        checkoutActivity.finish();
                    }
                });

                AlertDialog alert = alertBuilder.create();

                alert.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches carriers for the cart id from PreferenceHelper, tagged with this class name for
     * onDestroy. A reply that parseXml turns into null is ignored, so the activity's progress bar
     * stays visible.
     */
    public void loadCarriers() {
        HashMap<String, String> params = new HashMap<>();

        params.put("id_cart", String.valueOf(PreferenceHelper.getCartId(checkoutActivity)));

        ApiRequest apiRequest = new ApiRequest(checkoutActivity, DeliveryMethodFragment.class.getName());

        apiRequest.setUrl(ApiEndpoints.carriers);
        apiRequest.setParams(params);
        apiRequest.setListener(new StringListener() {
            @Override
            public void onResult(String string) {
                Document responseDocument = DeliveryMethodFragment.this.parseXml(string);

                if (responseDocument != null) {
                    showCarriers(responseDocument);
                }
            }
        });

        apiRequest.execute();
    }

    /**
     * Sends the cart id, both address ids and selectedCarrierId as an XML body rather than as
     * request parameters; the map only supplies the element names and values. The body is a
     * <prestashop> root holding one <updatecartcarrier> element with a child per entry. HashMap
     * iteration order is unspecified, so the children's order can vary. Example: cart 12,
     * addresses 5 and 6 and carrier 3 give <id_cart>12</id_cart>,
     * <id_address_delivery>5</id_address_delivery>, <id_address_invoice>6</id_address_invoice> and
     * <id_carrier>3</id_carrier> in some order.
     */
    public void submitCarrier() {
        HashMap<String, String> params = new HashMap<>();

        params.put("id_cart", String.valueOf(PreferenceHelper.getCartId(checkoutActivity)));
        params.put("id_address_delivery", deliveryId);
        params.put("id_address_invoice", invoiceId);
        params.put("id_carrier", selectedCarrierId);

        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = dbf.newDocumentBuilder();

            DOMImplementation domImplementation = docBuilder.getDOMImplementation();
            // The root element is created in a namespace. The version and standalone settings
            // never reach the output, because the transformer below omits the XML declaration.
            Document doc = domImplementation.createDocument("http://www.w3.org/1999/xlink", "prestashop", null);
            doc.setXmlVersion("1.0");
            doc.setXmlStandalone(true);

            final Element rootElement = doc.getDocumentElement();

            Element order = doc.createElement("updatecartcarrier");
            rootElement.appendChild(order);

            for (Map.Entry<String, String> entry : params.entrySet()) {
                Element node = doc.createElement(entry.getKey());
                node.appendChild(doc.createTextNode(entry.getValue()));

                order.appendChild(node);
            }

            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            // Output has no XML declaration and is indented, and the result becomes the request
            // body.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");

            StringWriter stringWriter = new StringWriter();
            StreamResult streamResult = new StreamResult(stringWriter);

            DOMSource src = new DOMSource(doc);
            transformer.transform(src, streamResult);

            String body = stringWriter.toString();

            ApiRequest apiRequest = new ApiRequest(checkoutActivity, getClass().getName());

            apiRequest.setMethod(ApiRequest.METHOD_POST);

            apiRequest.setUrl(ApiEndpoints.updateCartCarrier);
            apiRequest.setBody(body);
            apiRequest.setListener(new StringListener() {
                @Override
                public void onResult(String string) {

                    LoadingDialog.dismiss();

                    // The status is read with the hosting activity's getXmlTagValue. "1" marks the
                    // shipping step done and opens CheckoutReviewFragment with the comment;
                    // anything else shows the error toast and stays on this step.
                    String status = ((CheckoutActivity) getActivity()).getXmlTagValue(string, "status");

                    if (status.equals("1")) {
                        getActivity().findViewById(R.id.checkout_shipping).setClickable(true);
                        ((ImageView) getActivity().findViewById(R.id.checkout_order)).setImageDrawable(ContextCompat.getDrawable(checkoutActivity, R.drawable.ic_vector_order_review_activated));
                        ((ImageView) getActivity().findViewById(R.id.shipping_review)).setImageDrawable(ContextCompat.getDrawable(checkoutActivity, R.drawable.line_enabled));

                        Fragment fragment = new CheckoutReviewFragment();

                        Bundle bundle = new Bundle();
                        bundle.putString("message", comment);

                        fragment.setArguments(bundle);

                        FragmentTransaction fragmentTransaction = checkoutActivity.getSupportFragmentManager().beginTransaction();
                        fragmentTransaction.replace(R.id.container, fragment, "order");
                        fragmentTransaction.addToBackStack("stack");
                        fragmentTransaction.commit();
                    } else {
                        Toast.makeText(checkoutActivity, getString(R.string.error), Toast.LENGTH_LONG).show();
                    }
                }
            });

            apiRequest.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
