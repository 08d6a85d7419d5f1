/*
 * Posts a customer's message about one order as XML and, on success, appends it to the order
 * details fragment's list and clears the input. sendMessage reads the text and an optional product
 * tag from the binding and builds prestashop/addordermessage with one child per field. It sends
 * that through ApiRequest, and the listener parses the reply through the context, which must be a
 * BaseActivity.
 */
package app.presenter;

import android.content.Context;
import android.widget.Toast;

import com.lorvilia.prestashop_app.fragment.OrderDetailsFragment;
import com.lorvilia.prestashop_app.model.Message;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.base.BaseActivity;
import app.databinding.StringIds;
import app.databinding2.OrderMessageBinding;
import app.endpoint.ApiEndpoints;
import app.request.ApiRequest;
import app.request.LoadingDialog;

import java.io.StringWriter;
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

public class MessageHandler {

    /**
     * Cast to BaseActivity in the response listener to parse the reply.
     */
    private Context context;
    private OrderMessageBinding binding;
    /**
     * Sent as id_order with every message.
     */
    private String orderId;
    /**
     * Receives the new message on success.
     */
    private OrderDetailsFragment fragment;

    public MessageHandler(Context context, OrderMessageBinding binding, String orderId, OrderDetailsFragment fragment) {
        this.binding = binding;
        this.context = context;
        this.orderId = orderId;
        this.fragment = fragment;
    }

    /**
     * Does nothing, not even showing the loading dialog, when the input is empty or only
     * whitespace, although the text itself is sent untrimmed. An exception while building the XML
     * is only printed, and no request is sent.
     */
    public void sendMessage() {
        if (!binding.messageInput.getText().toString().trim().isEmpty()) {
            LoadingDialog.show(context);
            //create a hash map to hold input data & add them to it
            HashMap<String, String> inputData = new HashMap<>();
            inputData.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(context)));
            inputData.put("id_order", orderId);
            inputData.put("message", binding.messageInput.getText().toString());
            // id_product is added only when the spinner carries a tag, which must be a String for
            // the cast.
            if (binding.typeSpinner.getTag() != null) {
                inputData.put("id_product", (String) binding.typeSpinner.getTag());
            }
            try {
                DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
                documentBuilderFactory.setNamespaceAware(true);
                DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
                Document doc = documentBuilder.getDOMImplementation().createDocument("http://www.w3.org/1999/xlink", "prestashop", null);
                doc.setXmlVersion("1.0");
                doc.setXmlStandalone(true);
                Element root = doc.getDocumentElement();
                Element childElement = doc.createElement("addordermessage");
                root.appendChild(childElement);
                // HashMap iteration order is unspecified, so the order of the child elements
                // varies.
                for (Map.Entry<String, String> entry : inputData.entrySet()) {
                    Element orderField = doc.createElement(entry.getKey());
                    orderField.appendChild((doc.createTextNode(entry.getValue())));
                    childElement.appendChild(orderField);
                }
                Transformer transformer = TransformerFactory.newInstance().newTransformer();
                // The body starts at the indented root element with no XML declaration.
                transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");
                StringWriter stringWriter = new StringWriter();
                StreamResult streamResult = new StreamResult(stringWriter);
                DOMSource source = new DOMSource(doc);
                transformer.transform(source, streamResult);
                // make the request & execute
                ApiRequest request = new ApiRequest(context, getClass().getName());
                request.setMethod(ApiRequest.METHOD_POST);
                request.setUrl(ApiEndpoints.addOrderMessage);
                request.setBody(stringWriter.toString());
                request.setListener(response -> {
                    Document document = ((BaseActivity) context).parseDocument(response);
                    if (document != null) {
                        String status = ((BaseActivity) context).getDocumentTagValue(document, "status");
                        // Only status "1" counts as success. Any other status, or an unparsable
                        // response, leaves the list and the input unchanged. Every parsed response
                        // shows the server's message; the loading dialog is dismissed either way.
                        if (status.equals("1")) {
                            // The text is read again when the response arrives, before the input
                            // is cleared, and is shown under the user's full name with the
                            // just-now label.
                            Message message = new Message(PreferenceHelper.getFullName(context), context.getString(StringIds.just_now), binding.messageInput.getText().toString());
                            fragment.addMessage(message);
                            binding.messageInput.setText("");
                        }
                        LoadingDialog.dismiss();
                        Toast.makeText(context, ((BaseActivity) context).getDocumentTagValue(document, "message"), Toast.LENGTH_LONG).show();
                    } else {
                        LoadingDialog.dismiss();
                    }
                });
                request.execute();
            } catch (Exception soapFault) {
                soapFault.printStackTrace();
            }
        }
    }
}
