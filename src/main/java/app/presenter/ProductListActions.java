/*
 * Acts on products shown in a list: toggleWishlist posts an XML body built from the logged-in
 * customer and the product, then flips the product's checked flag and the tapped button's icon
 * when the reply's status is "1", and openProduct starts the product screen with the whole list
 * attached. The wishlist reply handler casts the context to BaseActivity to parse the response,
 * and openProduct needs the application object to implement ProductNavigator, so instances must be
 * built with an activity context from such an app.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.base.BaseActivity;
import app.databinding.DrawableResources;
import app.databinding.ProductNavigator;
import app.databinding.StringIds;
import app.endpoint.ApiEndpoints;
import app.key.IntentKeys;
import app.request.ApiRequest;
import app.request.LoadingDialog;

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

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ProductListActions {
    private Context context;
    /**
     * Only read by openProduct, which copies it; the constructor replaces this initial empty list
     * with the caller's own list, so later changes the caller makes to that list show up here.
     */
    private List<Product> products = new ArrayList<>();

    public ProductListActions(Context context, List<Product> products) {
        this.context = context;
        this.products = products;
    }

    public void toggleWishlist(View v, Product product) {

        // Logged-out users get only a toast; no loading dialog is shown and no request is sent.
        if (PreferenceHelper.isLoggedIn(context)) {
            LoadingDialog.show(context);
            // Keys become element names and values their text; HashMap iteration order is
            // unspecified, so the child elements come out in no fixed order.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(context)));
            hashMap.put("id_product", product.getShopName());
            hashMap.put("id_product_attribute", product.getSku());

            try {

                // The body is one root element holding an addremovewishlistproduct element with
                // one child per map entry: id_customer, id_product and id_product_attribute.
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);

                DocumentBuilder builder = factory.newDocumentBuilder();
                Document doc = builder.getDOMImplementation().createDocument("http://www.w3.org/1999/xlink", "prestashop", null);
                doc.setXmlVersion("1.0");
                doc.setXmlStandalone(true);

                Element root = doc.getDocumentElement();
                Element elem = doc.createElement("addremovewishlistproduct");
                root.appendChild(elem);

                for (Map.Entry<String, String> entry : hashMap.entrySet()) {

                    Element name = doc.createElement(entry.getKey());
                    name.appendChild(doc.createTextNode(entry.getValue()));
                    elem.appendChild(name);
                }
                final Transformer transformer = TransformerFactory.newInstance().newTransformer();

                // With the declaration omitted the serialized body starts at the root element, so
                // the version and standalone settings above do not appear in it; INDENT puts each
                // child on its own line.
                transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");

                StringWriter stringWriter = new StringWriter();

                StreamResult out = new StreamResult(stringWriter);

                transformer.transform(new DOMSource(doc), out);

                String xml = stringWriter.toString();

                // Runs on every toggle, before the reply is known.
                BaseActivity.logAddToWishlist(context,product.getShopName(),"1",product.getSku());

                ApiRequest apiRequest = new ApiRequest(context, getClass().getName());
                apiRequest.setMethod(ApiRequest.METHOD_POST);
                apiRequest.setUrl(ApiEndpoints.addRemoveWishlistProduct);
                apiRequest.setBody(xml);

                apiRequest.setListener(response -> {

                    // The listener assumes the context is a BaseActivity; the loading dialog shown
                    // before the request is closed first, whether or not the reply parses.
                    BaseActivity activity = (BaseActivity) context;

                    LoadingDialog.dismiss();

                    Document document = activity.parseDocument(response);

                    if (document != null) {
                        String status = activity.getDocumentTagValue(document, "status");

                        // Only status "1" flips the local wishlist state and its icon, and shows
                        // a toast. Other statuses leave both as they were, without any message.
                        if (status.equals("1")) {
                            // The direction follows the product's checked flag at reply time: a
                            // checked product becomes unchecked with the plain icon, an unchecked
                            // one becomes checked with the added icon. The tapped view must be an
                            // ImageButton for the casts below.
                            if (product.isChecked()) {
                                product.setChecked(false);
                                ((ImageButton) v).setImageResource(DrawableResources.ic_vector_wishlist);
                            } else {
                                product.setChecked(true);
                                ((ImageButton) v).setImageResource(DrawableResources.ic_vector_wishlist_added);
                            }

                            String msg = activity.getDocumentTagValue(document, "message");

                            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                        }
                    }
                });
                apiRequest.execute();

            } catch (Exception e) {

                e.printStackTrace();
            }
        } else {

            Toast.makeText(context, context.getString(StringIds.please_login_first), Toast.LENGTH_LONG).show();
        }
    }

    public void openProduct(Product product) {

        // putParcelableArrayListExtra needs an ArrayList, so the list is copied into a new one
        // before it is attached as productList.
        ArrayList<Product> news = new ArrayList<>();

        news.addAll(products);

        // The target activity class comes from the application object, which must implement
        // ProductNavigator.
        Intent intent = new Intent(context, ((ProductNavigator)  context.getApplicationContext()).getProductActivity());

        // getShopName() is passed as the product id, the same value sent as id_product in
        // toggleWishlist.
        intent.putExtra(IntentKeys.productId, product.getShopName());
        intent.putExtra(IntentKeys.productName, product.getTitle());
        intent.putParcelableArrayListExtra("productList", news);

        context.startActivity(intent);
    }
}
