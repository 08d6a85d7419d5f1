/*
 * Drives a registration form: submit reads and validates the bound inputs, collects the accepted
 * values into a map and hands it to registerCustomer, which serializes it as an XML savecustomer
 * body and posts it. A date picker built in the constructor fills the birth-date field and the
 * years, months and days fields that submit sends. On a status "1" reply the customer id, names
 * and email go into preferences, the id is sent through MyInstanceIDListenerService, and the user
 * moves to checkout or home depending on redirectTarget. The reply handler casts the context to
 * BaseActivity, so the form must run inside one.
 */
package app.presenter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.Toast;

import com.lorvilia.prestashop_app.activity.CheckoutActivity;
import com.lorvilia.prestashop_app.activity.HomeActivity;
import com.lorvilia.prestashop_app.firebase.MyInstanceIDListenerService;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;
import com.lorvilia.prestashopbasemodule.helper.ValidationHelper;

import app.base.BaseActivity;
import app.databinding.StringIds;
import app.databinding2.RegisterFormBinding;
import app.endpoint.ApiEndpoints;
import app.key.IntentKeys;
import app.request.ApiRequest;
import app.request.LoadingDialog;

import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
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

public class RegistrationForm {
    private RegisterFormBinding binding;
    private Context context;
    /**
     * days, months and years are set only by the date picker when a non-future date is chosen,
     * with months 1-based; submit sends them only while the birth-date field has text.
     */
    private int days;
    private int months;
    private int years;

    private DatePickerDialog dobDialog;

    /**
     * When non-null, a successful registration opens checkout with this value as the delivery
     * address id instead of going home.
     */
    private String redirectTarget;

    public RegistrationForm(Context context, RegisterFormBinding binding, String redirectTarget) {
        this.context = context;
        this.binding = binding;
        this.redirectTarget = redirectTarget;

        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();

        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        dobDialog = new DatePickerDialog(context,
                (datePicker, year, month, dayOfMonth) -> {
                    SimpleDateFormat dobFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                    Calendar dob = Calendar.getInstance();

                    // dob keeps the current time of day from getInstance and today is read after
                    // it, so picking today's date is not "after" today and is accepted.
                    dob.set(year, month, dayOfMonth);

                    Calendar today = Calendar.getInstance();

                    // A birth date in the future is rejected
                    if (!dob.getTime().after(today.getTime())) {
                        // Example: choosing 5 January 2000 gives month index 0, so years=2000,
                        // months=1, days=5 and the field shows "2000-01-05".
                        this.years = year;
                        this.months = month + 1;
                        this.days = dayOfMonth;

                        this.binding.mDateOfBirthInput.setText(dobFormat.format(dob.getTime()));
                    } else {
                        // Clearing the field also keeps submit from sending older years, months
                        // and days values, since submit checks the field text.
                        this.binding.mDateOfBirthInput.setText("");

                        Toast.makeText(context, StringIds.please_enter_valid_dob, Toast.LENGTH_LONG).show();
                    }
                }, currentYear, currentMonth, currentDayOfMonth);
    }

    private void registerCustomer(HashMap<String, String> hashMap) {
        try {
            // Read before the body is built because the reply handler stores these values in
            // preferences after a successful registration.
            String email = hashMap.get("email");

            String firstname = hashMap.get("firstname");


            String lastname = hashMap.get("lastname");


            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);

            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.getDOMImplementation().createDocument("http://www.w3.org/1999/xlink", "prestashop", null);
            doc.setXmlVersion("1.0");
            doc.setXmlStandalone(true);

            Element root = doc.getDocumentElement();
            Element elem = doc.createElement("savecustomer");
            root.appendChild(elem);

            // Each map key becomes an element name under savecustomer with its value as text;
            // HashMap order is unspecified, so child order is not the order the values were added.
            for (Map.Entry<String, String> entry : hashMap.entrySet()) {

                Element name = doc.createElement(entry.getKey());
                name.appendChild(doc.createTextNode(entry.getValue()));
                elem.appendChild(name);
            }

            final Transformer transformer = TransformerFactory.newInstance().newTransformer();

            // The serialized body starts at the root element with no XML declaration, and children
            // are indented.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");

            StringWriter stringWriter = new StringWriter();

            StreamResult out = new StreamResult(stringWriter);

            transformer.transform(new DOMSource(doc), out);

            String xml = stringWriter.toString();

            ApiRequest apiRequest = new ApiRequest(context, getClass().getName());
            apiRequest.setMethod(ApiRequest.METHOD_POST);
            apiRequest.setUrl(ApiEndpoints.saveCustomer);
            apiRequest.setBody(xml);
            apiRequest.setListener(response -> {

                // Runs on every reply, before it is parsed or its status checked.
                PreferenceHelper.setAdminId(context, "");
                BaseActivity activity = (BaseActivity) context;

                Document document = activity.parseDocument(response);

                if (document != null) {
                    String status = activity.getDocumentTagValue(document, "status");

                    if (status.equals("1")) {

                        String customerId = activity.getDocumentTagValue(document, "id_customer");

                        // Integer.valueOf needs the id_customer tag to hold a decimal integer
                        // string.
                        PreferenceHelper.setCustomerId(context, Integer.valueOf(customerId));
                        PreferenceHelper.setLoggedIn(context, true);
                        PreferenceHelper.setEmail(context, email);
                        PreferenceHelper.setFirstName(context, firstname);
                        PreferenceHelper.setLastName(context, lastname);
                        MyInstanceIDListenerService myInstanceIDListenerService = new MyInstanceIDListenerService();
                        myInstanceIDListenerService.sendRegistrationToServer(context, customerId, "");

                        // The loading dialog closes only after the preferences are written and the
                        // id has been handed to sendRegistrationToServer.
                        LoadingDialog.dismiss();

                        // The checkout path uses CLEAR_TOP and also finishes this activity; the
                        // home path sets CLEAR_TOP but does not call finish.
                        if (redirectTarget != null) {
                            Intent intent = new Intent(context, CheckoutActivity.class);

                            intent.putExtra(IntentKeys.addressDeliveryId, redirectTarget);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);

                            activity.finish();
                        } else {
                            context.startActivity(new Intent(context, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        }
                    } else {
                        // For any status other than "1" the server's message is shown as it is.
                        String msg = activity.getDocumentTagValue(document, "message");

                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();

                        LoadingDialog.dismiss();
                    }
                } else {
                    // A reply that cannot be parsed gets a generic retry toast.
                    LoadingDialog.dismiss();
                    Toast.makeText(context, context.getString(StringIds.error_please_try_again), Toast.LENGTH_SHORT).show();
                }
            });
            apiRequest.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDobPicker() {
        dobDialog.show();
    }

    public void submit() {
        // The dialog is shown first and is closed either below on failed validation or by the
        // reply handler.
        LoadingDialog.show(context);

        HashMap<String, String> hashMap = new HashMap<>();

        // getCheckedRadioButtonId returns -1 when no button is checked, and then id_gender is left
        // out; otherwise the checked button's tag, trimmed, is the value.
        int id = binding.mGenderGroup.getCheckedRadioButtonId();

        if (!(id == -1)) {
            RadioButton radioButton = binding.getRoot().findViewById(id);

            hashMap.put("id_gender", radioButton.getTag().toString().trim());
        }

        // active is sent as "1" on every submit.
        hashMap.put("active", "1");

        if (!binding.mDateOfBirthInput.getText().toString().trim().isEmpty()) {
            hashMap.put("years", String.valueOf(years));
            hashMap.put("months", String.valueOf(months));
            hashMap.put("days", String.valueOf(days));
        }

        String firstName = binding.mFirstNameInput.getText().toString().trim();

        String lastname = binding.mLastNameInput.getText().toString().trim();

        String password = binding.mPasswordInput.getText().toString().trim();

        String email = binding.mEmailInput.getText().toString().trim();

        // mMaleCheckBox sets newsletter and mFemaleCheckBox sets optin; each key is sent only when
        // its box is checked.
        if (binding.mMaleCheckBox.isChecked()) {
            hashMap.put("newsletter", "1");
        }

        if (binding.mFemaleCheckBox.isChecked()) {
            hashMap.put("optin", "1");
        }

        // Every field is checked even after one fails, so all errors show at once; a failing
        // field's value is not put into the map.
        boolean allgood = true;

        if (!ValidationHelper.isValidName(firstName)) {
            binding.mFirstNameInput.setError(context.getString(StringIds.enter_valid_name));
            allgood = false;
        } else {
            binding.mFirstNameInput.setError(null);

            hashMap.put("firstname", firstName);
        }

        if (!ValidationHelper.isValidName(lastname)) {
            allgood = false;
            binding.mLastNameInput.setError(context.getString(StringIds.enter_valid_name));
        } else {
            binding.mLastNameInput.setError(null);

            hashMap.put("lastname", lastname);
        }

        // An empty email gets the required-field error; a non-empty one must also pass
        // isValidEmail.
        if (email.isEmpty()) {
            allgood = false;
            binding.mEmailInput.setError(context.getString(StringIds.required_field));
        } else if (!ValidationHelper.isValidEmail(email)) {
            allgood = false;
            binding.mEmailInput.setError(context.getString(StringIds.enter_valid_email));
        } else {
            hashMap.put("email", email);
        }

        if (password.isEmpty()) {
            allgood = false;
            binding.mPasswordInput.setError(context.getString(StringIds.required_field));
        } else if (password.length() < 5) {
            allgood = false;
            binding.mPasswordInput.setError(context.getString(StringIds.password) + " " + context.getString(StringIds.alert_password_length));
        } else {
            hashMap.put("passwd", password);
        }

        // With a stored cart id other than 0, the cart id and guest id are sent along; with 0
        // neither is sent.
        if(PreferenceHelper.getCartId(context) != 0) {
            hashMap.put("id_cart",String.valueOf(PreferenceHelper.getCartId(context)));
            hashMap.put("id_guest",PreferenceHelper.getGuestId(context));
        }


        // Only a fully valid form reaches the network.
        if (allgood) {
            registerCustomer(hashMap);
        } else {
            LoadingDialog.dismiss();
        }
    }
}
