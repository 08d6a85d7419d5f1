/*
 * Reacts to FCM instance-id token refreshes. onTokenRefresh subscribes to two fixed topics, stores
 * the new token and, for a logged-in customer, calls sendRegistrationToServer. That method builds
 * an XML body holding the stored token, customer id, Android id and an optional admin id. It POSTs
 * the body to the GCM-registration endpoint and ignores the response. Failures while building or
 * sending are printed and not retried.
 */
package com.lorvilia.prestashop_app.firebase;

import android.content.Context;
import android.provider.Settings;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.request.ApiRequest;
import app.endpoint.ApiEndpoints;

import java.util.HashMap;
import java.util.Map;

public class MyInstanceIDListenerService extends FirebaseInstanceIdService {

    /**
     * Every token refresh subscribes the device to both of these topics.
     */
    private static final String[] TOPICS = {"global", "local"};

    /**
     * Called when the instance id token is generated or updated.
     */
    @Override
    public void onTokenRefresh() {
        String token = FirebaseInstanceId.getInstance().getToken();
        subscribeTopics();
        PreferenceHelper.setToken(this, token);
        if(PreferenceHelper.isLoggedIn(this)) {
            // Registration is only sent for a logged-in customer; for others the token is only
            // stored.
            sendRegistrationToServer(this, String.valueOf(PreferenceHelper.getCustomerId(this)), PreferenceHelper.getAdminId(this));
        }
    }

    private void subscribeTopics() {
        FirebaseMessaging pubSub = FirebaseMessaging.getInstance();
        for (String topic : TOPICS) {
            pubSub.subscribeToTopic(topic);
        }
    }

    /**
     * Reads the token from preferences rather than taking it as a parameter, so it must run after
     * setToken; with an empty stored token nothing is sent.
     */
    public void sendRegistrationToServer(Context context, String customerId, String id_admin) {
        // Add the variables
        if (!PreferenceHelper.getToken(context).isEmpty()) {
            String android_id = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            Map<String, String> variables = new HashMap<>();
            variables.put("id_registration", PreferenceHelper.getToken(context));
            variables.put("id_customer", String.valueOf(customerId));
            variables.put("id_android", android_id);
            // The admin id is sent only when it is not null, empty or "0"; the other three fields
            // are always included.
            if(id_admin != null && (!id_admin.equals("") && !id_admin.equals("0"))) {
                variables.put("id_admin",id_admin);
            }
            try {
                // Do the conversion to XML
                // Create a document
                javax.xml.parsers.DocumentBuilderFactory documentBuilderFactory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
                documentBuilderFactory.setNamespaceAware(true);
                javax.xml.parsers.DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
                // The root element "prestashop" is created with a namespace URI, while the child
                // elements below use createElement and carry no namespace.
                org.w3c.dom.Document document = documentBuilder.getDOMImplementation().createDocument("http://www.w3.org/1999/xlink", "prestashop", null);

                document.setXmlVersion("1.0");
                document.setXmlStandalone(true);
                org.w3c.dom.Element root = document.getDocumentElement();
                org.w3c.dom.Element additional = document.createElement("registergcmuser");
                root.appendChild(additional);

                // Add variables manually using iteration
                for (java.util.Map.Entry<String, String> entry : variables.entrySet()) {
                    org.w3c.dom.Element variable = document.createElement(entry.getKey());
                    variable.appendChild(document.createTextNode(entry.getValue()));
                    additional.appendChild(variable);
                }

                // Write the content to string
                javax.xml.transform.Transformer transformer = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
                // The XML declaration is omitted, so the version and standalone settings above do
                // not appear in the sent text.
                transformer.setOutputProperty(javax.xml.transform.OutputKeys.OMIT_XML_DECLARATION, "yes");
                transformer.setOutputProperty(javax.xml.transform.OutputKeys.INDENT, "yes");
                java.io.StringWriter stringWriter = new java.io.StringWriter();
                javax.xml.transform.stream.StreamResult streamResult = new javax.xml.transform.stream.StreamResult(stringWriter);
                javax.xml.transform.dom.DOMSource domSource = new javax.xml.transform.dom.DOMSource(document);
                transformer.transform(domSource, streamResult);
                String data = stringWriter.toString();

                ApiRequest request = new ApiRequest(context, this.getClass().getName());
                request.setMethod(ApiRequest.METHOD_POST);
                request.setUrl(ApiEndpoints.registerGcmUser);
                request.setBody(data);
                // The empty listener discards the server response; success is not recorded.
                request.setListener(response -> {

                });
                request.execute();
            }catch (Exception e) {
                // Any failure in building or sending the request ends here, with nothing sent and
                // no retry.
                e.printStackTrace();
            }
        }
    }
}
