/*
 * Drives the customer login screen. It validates the email and password fields of the bound form,
 * sends them as an XML body to the login endpoint, and on success writes the returned customer,
 * admin, cart and profile values into PreferenceHelper before moving on to checkout or home. It
 * also runs the forgot-password dialog and its reset request, clears the stored session on logout,
 * and opens registration. Response listeners cast the context to BaseActivity to parse the XML
 * replies, so the context must be one. LoadingDialog is shown before each network step and
 * dismissed once its reply is handled or validation fails.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.databinding.LayoutIds;
import app.databinding.StringIds;
import app.databinding.ViewIds;
import app.databinding2.TextFormBinding;
import app.endpoint.ApiEndpoints;
import app.navigation.Navigator;
import app.base.BaseActivity;
import app.request.ApiRequest;
import app.request.LoadingDialog;

import com.lorvilia.prestashop_app.activity.CheckoutActivity;
import com.lorvilia.prestashop_app.activity.HomeActivity;
import com.lorvilia.prestashop_app.firebase.MyInstanceIDListenerService;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;
import com.lorvilia.prestashopbasemodule.helper.ValidationHelper;

import app.key.IntentKeys;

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

public class LoginActions {

    private Context context;
    private TextFormBinding binding;
    /**
     * When not null, a successful login opens CheckoutActivity with this value as the address
     * delivery id, and registration receives it too. Null sends the user home instead.
     */
    private String nextUrl;

    public LoginActions(Context context, TextFormBinding binding, String nextUrl) {
        this.context = context;
        this.binding = binding;
        this.nextUrl = nextUrl;
    }

    /**
     * Sends the trimmed email as a request parameter to the forgot-password endpoint. The loading
     * dialog was shown by showForgotPasswordDialog before this call and is dismissed at the end of
     * the listener.
     */
    private void requestPasswordReset(EditText editText) {
        String email = editText.getText().toString().trim();
        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);

        ApiRequest request = new ApiRequest(context, LoginActions.class.getName());
        request.setUrl(ApiEndpoints.forgotPassword);
        request.setParams(params);
        request.setListener(response -> {
            BaseActivity activity = (BaseActivity) context;

            Document global = activity.parseDocument(response);
            String status = activity.getDocumentTagValue(global, "status");
            String message = activity.getDocumentTagValue(global, "message");
            // Only status "1" shows the server message in a dialog. Any other status shows it as a
            // toast.
            if (!status.equals("1")) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getString(StringIds.Password_sent));
                builder.setPositiveButton(context.getString(android.R.string.ok), (dialog, which) -> {
                    dialog.dismiss();
                });
                builder.setMessage(message);
                builder.show();
            }
            // Runs after either branch, so the loading dialog closes whatever status came back.
            LoadingDialog.dismiss();
        });
        request.execute();
    }

    public void logout() {
        // An empty admin id means no admin session. The customer session is cleared as well.
        PreferenceHelper.setAdminId(context, "");
        PreferenceHelper.setCustomerId(context, 0);
        PreferenceHelper.setLoggedIn(context, false);
        // Nothing is sent to the server. Only the stored preferences are cleared before going
        // home.
        context.startActivity(
                Navigator.createHomeIntent(context)
        );
    }

    /**
     * The positive button is given a null listener at build time and a real one once the dialog is
     * shown. AlertDialog's own button handling would otherwise close the dialog on any tap, so an
     * invalid email could not keep it open with an error.
     */
    public void showForgotPasswordDialog() {
        // The form root is passed only so the inflated layout gets its layout params. It is not
        // attached to it.
        View layout = ((BaseActivity) context).getLayoutInflater().inflate(LayoutIds.forgot_password_dialog_layout, (ViewGroup) binding.getRoot(), false);
        EditText editText = layout.findViewById(ViewIds.editText1);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        builder.setPositiveButton(context.getString(StringIds.submit), null);
        builder.setNegativeButton(android.R.string.cancel, null);

        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(dialogInterface -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Validation checks the raw text, while requestPasswordReset sends the trimmed text.
            if (!ValidationHelper.isValidEmail(editText.getText().toString())) {
                editText.setError(context.getString(StringIds.enter_valid_email));
            } else {
                dialogInterface.dismiss();
                // Shown here and dismissed by the reset request's listener.
                LoadingDialog.show(context);
                requestPasswordReset(editText);
            }
        }));

        dialog.show();
    }

    /**
     * The loading dialog is shown before validation, so the invalid-input branch at the end must
     * dismiss it too.
     */
    public void login() {
        LoadingDialog.show(context);

        String username = binding.usernameInput.getText().toString().trim();
        String password = binding.passwordInput.getText().toString().trim();

        // Both fields are checked independently, so an empty email and a short password show both
        // errors at once.
        Boolean valid = true;
        if (username.isEmpty()) {
            binding.usernameInput.setError(context.getString(StringIds.is_require_text, context.getString(StringIds.email)));
            valid = false;
        } else if (!ValidationHelper.isValidEmail(username)) {
            binding.usernameInput.setError(context.getString(StringIds.enter_valid_email));
            valid = false;
        }

        if (password.isEmpty()) {
            binding.passwordInput.setError(context.getString(StringIds.is_require_text, context.getString(StringIds.password)));
            valid = false;
        } else if (password.length() < 5) {
            binding.passwordInput.setError(context.getString(StringIds.password) + " " + context.getString(StringIds.alert_password_length));
            valid = false;
        }

        if (valid) {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("email", username);
            paramsMap.put("password", password);
            // A stored cart id of 0 means no cart, so id_cart is sent only for a non-zero id.
            if (PreferenceHelper.getCartId(context) != 0) {
                paramsMap.put("id_cart", String.valueOf(PreferenceHelper.getCartId(context)));
            }
            try {
                DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
                documentBuilderFactory.setNamespaceAware(true);

                DocumentBuilder docBuilder = documentBuilderFactory.newDocumentBuilder();
                // Builds a document with root element prestashop and one login child. Each
                // parameter becomes an element of that name holding its value as text. HashMap
                // iteration order is unspecified, so the child order can vary.
                Document doc = docBuilder.getDOMImplementation().createDocument("http://www.w3.org/1999/xlink", "prestashop", null);
                doc.setXmlVersion("1.0");
                doc.setXmlStandalone(true);

                Element root = doc.getDocumentElement();

                Element loginTag = doc.createElement("login");
                root.appendChild(loginTag);

                for (Map.Entry mapElement : paramsMap.entrySet()) {
                    String key = (String) mapElement.getKey();
                    String value = (String) mapElement.getValue();

                    Element elem = doc.createElement(key);
                    elem.appendChild(doc.createTextNode(value));
                    loginTag.appendChild(elem);
                }

                TransformerFactory transformerFactory = TransformerFactory.newInstance();
                Transformer transformer = transformerFactory.newTransformer();
                // Without the XML declaration, the body string starts directly at the prestashop
                // element and is indented.
                transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
                transformer.setOutputProperty(OutputKeys.INDENT, "yes");

                java.io.StringWriter sw = new java.io.StringWriter();
                StreamResult result = new StreamResult(sw);
                DOMSource source = new DOMSource(doc);
                transformer.transform(source, result);
                String requestBody = sw.toString();

                ApiRequest request = new ApiRequest(context, getClass().getName());
                request.setMethod(ApiRequest.METHOD_POST);
                request.setUrl(ApiEndpoints.login);
                request.setBody(requestBody);
                request.setListener(response -> {
                    // Runs on every reply, failed logins included, so an earlier admin id never
                    // survives a login attempt.
                    if (!PreferenceHelper.getAdminId(context).isEmpty()) {
                        PreferenceHelper.setAdminId(context, "");
                    }
                    BaseActivity activity = (BaseActivity) context;

                    Document global = activity.parseDocument(response);
                    String status = activity.getDocumentTagValue(global, "status");
                    String message = activity.getDocumentTagValue(global, "message");
                    if (status.equals("1")) {
                        BaseActivity.logLoginEvent(context);
                        String customer_id = activity.getDocumentTagValue(global, "id_customer");
                        String cart_id = activity.getDocumentTagValue(global, "id_cart");
                        String admin_id = activity.getDocumentTagValue(global, "id_admin");

                        // A customer id of "0" with a non-empty, non-zero admin id stores the admin
                        // id. Otherwise the customer id must be numeric, or Integer.valueOf throws
                        // NumberFormatException.
                        if (customer_id.equals("0") && (!admin_id.equals("0") && !admin_id.equals(""))) {
                            PreferenceHelper.setAdminId(context, admin_id);
                        } else {
                            // Only this branch marks the user as logged in. The admin branch
                            // stores the admin id but leaves the logged-in flag as it was.
                            PreferenceHelper.setCustomerId(context, Integer.valueOf(customer_id));
                            PreferenceHelper.setLoggedIn(context, true);
                        }

                        PreferenceHelper.setEmail(context, username);
                        PreferenceHelper.setFirstName(context, activity.getDocumentTagValue(global, "firstname"));
                        PreferenceHelper.setLastName(context, activity.getDocumentTagValue(global, "lastname"));
                        PreferenceHelper.setUserImage(context, activity.getDocumentTagValue(global, "customer_profile_image"));
                        // An empty id_cart resets both cart id and item count to 0. Otherwise both
                        // id_cart and nb_products must be numeric, or parseInt throws
                        // NumberFormatException.
                        if (cart_id.isEmpty()) {
                            PreferenceHelper.setCartId(context, 0);
                            PreferenceHelper.setItemsCart(context, 0);
                        } else {
                            PreferenceHelper.setCartId(context, Integer.parseInt(cart_id));
                            PreferenceHelper.setItemsCart(context, Integer.parseInt(activity.getDocumentTagValue(global, "nb_products")));
                        }
                        // Both ids are passed as received, including "0" or an empty admin id.
                        new MyInstanceIDListenerService().sendRegistrationToServer(context, customer_id, admin_id);
                        LoadingDialog.dismiss();
                        // With a next destination, checkout opens with CLEAR_TOP and this activity
                        // is finished. The home path relies on CLEAR_TOP alone.
                        if (nextUrl != null) {
                            Intent intent = new Intent(context, CheckoutActivity.class);
                            intent.putExtra(IntentKeys.addressDeliveryId, nextUrl);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                            activity.finish();
                        } else {
                            Intent intent = new Intent(context, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        }
                    } else {
                        // A non-"1" status shows the server message in an error dialog and leaves
                        // the form filled.
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(context.getString(StringIds.error));
                        builder.setPositiveButton(context.getString(android.R.string.ok), (dialog, which) -> {
                            dialog.dismiss();
                        });
                        builder.setMessage(message);
                        builder.show();
                        LoadingDialog.dismiss();
                    }
                });
                request.execute();
            } catch (Exception e) {
                e.printStackTrace();
                LoadingDialog.dismiss();
            }
        } else {
            LoadingDialog.dismiss();
        }
    }

    public void openRegister() {
        // nextUrl is passed along, so registration can carry the same destination forward.
        context.startActivity(Navigator.createRegisterIntent(
                context,
                nextUrl
        ));
    }

}
