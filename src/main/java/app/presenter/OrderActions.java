/*
 * Handles an order's return and reorder actions. It opens the return-reason fragment with the
 * items still returnable, shows the order summary fragment, submits a return as an XML body built
 * from the selected products, and asks the server to rebuild a cart from a past order. Callers set
 * the selected items and the canSubmit flag through setSelectedItems and setCanSubmit before
 * submitReturn reads them. Fragment methods need an OrderDetailsActivity as context, while
 * response listeners cast it to BaseActivity.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorvilia.prestashop_app.activity.CartActivity;
import com.lorvilia.prestashop_app.activity.MerchandiseReturnActivity;
import com.lorvilia.prestashop_app.activity.OrderDetailsActivity;
import com.lorvilia.prestashop_app.fragment.OrderDetailsFragment;
import com.lorvilia.prestashop_app.fragment.ReasonDialogFragment;
import com.lorvilia.prestashop_app.model.Message;
import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashop_app.model.ProductCard;
import com.lorvilia.prestashop_app.model.StyleConfig;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.databinding.StringIds;
import app.databinding.ViewIds;
import app.endpoint.ApiEndpoints;
import app.base.BaseActivity;
import app.request.ApiRequest;
import app.request.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class OrderActions {

    /**
     * Starts empty. setSelectedItems replaces it with the caller's map itself, and each value
     * becomes one product line in submitReturn.
     */
    private HashMap<String, Product> selectedItems;
    private Context context;
    /**
     * Whether the quantities typed can be returned; setCanSubmit keeps it up to date.
     */
    private boolean canSubmit = true;

    public OrderActions(Context context) {
        this.context = context;
        selectedItems = new HashMap<>();
    }

    private boolean getCanSubmit() {
        return canSubmit;
    }

    public HashMap<String, Product> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Keeps only items whose total stock minus sold is above zero: stock 5, sold 2 gives 3 and is
     * kept; stock 3, sold 3 gives 0 and is dropped. Both values are parsed as integers, so a
     * non-numeric one throws NumberFormatException.
     */
    public void showReturnProducts(ProductCard card) {
        ArrayList<Product> pList = new ArrayList<>();
        for (int i = 0; i <= card.getItems().size() - 1; i++) {
            if (Integer.valueOf(card.getItems().get(i).getTotalStock()) - Integer.valueOf(card.getItems().get(i).getSold()) > 0) {
                pList.add(card.getItems().get(i));
            }
        }

        Fragment reason = new ReasonDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("pList", pList);
        // The card title serves as the order id here and in the other methods.
        arguments.putString("orderid", card.getTitle());
        reason.setArguments(arguments);
        FragmentTransaction transaction = ((OrderDetailsActivity) context).getSupportFragmentManager().beginTransaction();
        // Replacing the container and adding to the back stack lets Back return to the previous
        // fragment.
        transaction.replace(ViewIds.container, reason);
        transaction.addToBackStack("stack");
        transaction.commit();
    }

    public void showReturnSummary(ProductCard card, ArrayList<Message> orderMessages) {
        // Unlike showReturnProducts, this passes all of the card's items unfiltered, along with
        // the order messages.
        Fragment currentFragment = OrderDetailsFragment.newInstance(card.getTitle(),
                card.getItems(),
                orderMessages);
        FragmentTransaction transaction = ((OrderDetailsActivity) context).getSupportFragmentManager().beginTransaction();
        transaction.replace(ViewIds.container, currentFragment);
        transaction.addToBackStack("stack");
        transaction.commit();
    }

    public void submitReturn(String orderId, String reason) {
        // Both checks run, so both toasts can appear together. They hold for this tap only; the
        // quantity check's flag is kept.
        boolean canSubmit = getCanSubmit();
        if (getSelectedItems().size() == 0) {
            Toast.makeText(context, context.getString(StringIds.select_product), Toast.LENGTH_SHORT).show();
            canSubmit = false;
        }

        // Matching "" is true only for an empty string, so a reason of spaces passes.
        if (reason.matches("")) {
            Toast.makeText(context, context.getString(StringIds.select_reason), Toast.LENGTH_SHORT).show();
            canSubmit = false;
        }

        if (canSubmit) {
            try {
                DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
                documentBuilderFactory.setNamespaceAware(true);

                DocumentBuilder docBuilder = documentBuilderFactory.newDocumentBuilder();
                Document doc = docBuilder.getDOMImplementation().createDocument("http://www.w3.org/1999/xlink", "prestashop", null);
                doc.setXmlVersion("1.0");
                doc.setXmlStandalone(true);

                Element root = doc.getDocumentElement();

                // The body nests creatermaslip under prestashop, holding the order id, the stored
                // customer id, the reason and one product element per selected item.
                Element rmaSlipTag = doc.createElement("creatermaslip");
                root.appendChild(rmaSlipTag);

                Element idOrder = doc.createElement("id_order");
                idOrder.appendChild(doc.createTextNode(orderId));
                rmaSlipTag.appendChild(idOrder);

                Element idCustomer = doc.createElement("id_customer");
                idCustomer.appendChild(doc.createTextNode(String.valueOf(PreferenceHelper.getCustomerId(context))));
                rmaSlipTag.appendChild(idCustomer);

                Element returnExplanation = doc.createElement("return_explanation");
                returnExplanation.appendChild(doc.createTextNode(reason));
                rmaSlipTag.appendChild(returnExplanation);

                Element classicProductDetails = doc.createElement("classic_product_details");
                rmaSlipTag.appendChild(classicProductDetails);

                // HashMap iteration order is unspecified, so product lines can come out in any
                // order.
                for (Map.Entry mapElement : getSelectedItems().entrySet()) {
                    Product p = (Product) mapElement.getValue();
                    Element product = doc.createElement("product");

                    Element idOrderDetail = doc.createElement("id_order_detail");
                    // id_order_detail takes the product's thumbnail value and qty its remaining
                    // value, both written as text.
                    idOrderDetail.appendChild(doc.createTextNode(String.valueOf(p.getThumbnail())));
                    product.appendChild(idOrderDetail);

                    Element qty = doc.createElement("qty");
                    qty.appendChild(doc.createTextNode(String.valueOf(p.getRemaining())));
                    product.appendChild(qty);

                    classicProductDetails.appendChild(product);
                }

                TransformerFactory transformerFactory = TransformerFactory.newInstance();
                Transformer transformer = transformerFactory.newTransformer();
                transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");

                java.io.StringWriter sw = new java.io.StringWriter();
                StreamResult result = new StreamResult(sw);
                DOMSource source = new DOMSource(doc);
                transformer.transform(source, result);
                String requestBody = sw.toString();

                ApiRequest request = new ApiRequest(context, getClass().getName());
                request.setMethod(ApiRequest.METHOD_POST);
                request.setUrl(ApiEndpoints.createRmaSlip);
                request.setBody(requestBody);
                // If parsing fails or the response has no id_order_return element, the exception
                // is printed. The return screen still opens, with whatever title a new StyleConfig
                // holds.
                request.setListener(response -> {
                    StyleConfig item = new StyleConfig();
                    try {
                        Document global = ((BaseActivity) context).parseDocument(response);
                        item.setTitle(global.getElementsByTagName("id_order_return").item(0).getTextContent());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(context, MerchandiseReturnActivity.class);
                    intent.putExtra("id_order_return", item.getTitle());
                    intent.putExtra("calling_activity", "1");
                    context.startActivity(intent);
                });
                request.execute();
            } catch (Exception e) {
                // Failures while building or serialising the XML are printed only, and nothing is
                // sent.
                e.printStackTrace();
            }
        }
    }

    public void setSelectedItems(HashMap<String, Product> items) {
        selectedItems = items;
    }

    public void setCanSubmit(boolean status) {
        canSubmit = status;
    }

    public void reorder(String orderId) {
        // Dismissed on every branch of the listener, including an unparseable response.
        LoadingDialog.show(context);
        HashMap<String, String> params = new HashMap<>();
        params.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(context)));
        params.put("id_order", orderId);

        ApiRequest request = new ApiRequest(context, OrderActions.class.getName());
        request.setUrl(ApiEndpoints.createReorder);
        request.setParams(params);
        request.setListener(response -> {
            Document global = ((BaseActivity) context).parseDocument(response);
            if (global != null) {
                String status = ((BaseActivity) context).getDocumentTagValue(global, "status");
                LoadingDialog.dismiss();
                if (status.equals("1")) {
                    String cart_id = ((BaseActivity) context).getDocumentTagValue(global, "id_cart");
                    // Status "1" requires a numeric id_cart, or parseInt throws
                    // NumberFormatException. The cart screen opens with CLEAR_TOP.
                    PreferenceHelper.setCartId(context, Integer.parseInt(cart_id));
                    Intent intent = new Intent(context, CartActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, ((BaseActivity) context).getDocumentTagValue(global, "message"), Toast.LENGTH_LONG).show();
                }
            } else {
                LoadingDialog.dismiss();
            }
        });
        request.execute();
    }

}
