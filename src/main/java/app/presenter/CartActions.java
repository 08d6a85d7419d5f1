/*
 * Drives a customer form for guest checkout. It validates the bound fields and gathers them, with
 * guest, cart, gender, birth date and consent values, into a map that is posted as XML to the
 * save-customer endpoint. showBirthDatePicker stores the chosen date in the birth fields, and
 * submitForm prefers those fields over parsing the date text. submitForm shows the loading dialog,
 * then either dismisses it on invalid input or hands off to sendRegistration, whose response
 * listener dismisses it. On a status of "1", the customer details are saved to preferences and the
 * parent GuestAccountFragment is told to show its address step.
 */
package app.presenter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.Toast;

import com.lorvilia.prestashop_app.fragment.GuestAccountFragment;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;
import com.lorvilia.prestashopbasemodule.helper.ValidationHelper;

import app.databinding.StringIds;
import app.databinding2.CustomerFormBinding;
import app.base.BaseActivity;
import app.request.LoadingDialog;
import app.request.StringListener;
import app.request.ApiRequest;
import app.endpoint.ApiEndpoints;

import java.io.StringWriter;
import java.text.ParseException;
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

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class CartActions {
    private Context context;
    private CustomerFormBinding binding;
    /**
     * Birth date chosen in the picker, with a 1-based month. All three stay 0 until a date is
     * picked, which lets submitForm tell a picked date from prefilled text.
     */
    private int birthYear, birthMonth, birthDay;
    private GuestAccountFragment parentFragment;

    public CartActions(Context context, CustomerFormBinding binding, GuestAccountFragment parentFragment) {
        this.binding = binding;
        this.context = context;
        this.parentFragment = parentFragment;
    }


    private void sendRegistration(final HashMap<String, String> userDetails) {
        try {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            documentBuilderFactory.setNamespaceAware(true);
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            DOMImplementation domImplementation = documentBuilder.getDOMImplementation();
            Document doc = domImplementation.createDocument("http://www.w3.org/1999/xlink", "prestashop", null);
            doc.setXmlVersion("1.0");
            doc.setXmlStandalone(true);
            Element rootElement = doc.getDocumentElement();
            Element itemElement = doc.createElement("savecustomer");
            rootElement.appendChild(itemElement);
            for (Map.Entry<String, String> entry : userDetails.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                Element element = doc.createElement(key);
                element.appendChild(doc.createTextNode(value));
                itemElement.appendChild(element);
            }
            // serialize the DOM object to a string
            Transformer trans;
            trans = TransformerFactory.newInstance().newTransformer();
            trans.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            trans.setOutputProperty(OutputKeys.INDENT, "yes");
            StringWriter sw = new StringWriter();
            StreamResult streamResult = new StreamResult(sw);
            DOMSource source = new DOMSource(doc);
            trans.transform(source, streamResult);
            String xmlString = sw.toString();

            ApiRequest userManager = new ApiRequest(context, getClass().getName());
            userManager.setMethod(ApiRequest.METHOD_POST);
            userManager.setUrl(ApiEndpoints.saveCustomer);
            userManager.setBody(xmlString);
            userManager.setListener(new StringListener() {
                @Override
                public void onResult(String result) {
                    // Any stored admin id is cleared as soon as a response arrives, whatever its
                    // status.
                    if (!PreferenceHelper.getAdminId(context).isEmpty()) {
                        PreferenceHelper.setAdminId(context, "");
                    }
                    BaseActivity baseActivity = (BaseActivity) context;
                    Document document = baseActivity.parseDocument(result);
                    if (document != null) {
                        String status = baseActivity.getDocumentTagValue(document, "status");
                        if (status.equals("1")) {
                            PreferenceHelper.setEmail(context, userDetails.get("email"));
                            PreferenceHelper.setFirstName(context, userDetails.get("firstname"));
                            PreferenceHelper.setLastName(context, userDetails.get("lastname"));
                            // The customer id is read from the id_customer tag and stored as an
                            // integer.
                            PreferenceHelper.setCustomerId(context, Integer.valueOf(baseActivity.getDocumentTagValue(document, "id_customer")));
                            // The logged-in flag is set only when a password was part of the
                            // submission; a guest submission without one leaves the flag
                            // untouched.
                            if (userDetails.containsKey("passwd")) {
                                PreferenceHelper.setLoggedIn(context, true);
                            }
                            LoadingDialog.dismiss();
                            parentFragment.showAddressFragment();
                        } else {
                            String message = baseActivity.getDocumentTagValue(document, "message");
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            LoadingDialog.dismiss();
                        }
                    } else {
                        // A response that does not parse only closes the dialog, with no message
                        // shown.
                        LoadingDialog.dismiss();
                    }
                }
            });
            userManager.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showBirthDatePicker() {
        // Setting the input type of etEmail to TYPE_NULL stops the soft keyboard, so that field is
        // filled only from the picker.
        binding.etEmail.setInputType(InputType.TYPE_NULL);
        final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar birthDateCalendar = Calendar.getInstance();

        // The dialog opens on today's date, taken from a fresh Calendar.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar inputCalendar = Calendar.getInstance();
                inputCalendar.set(year, month, dayOfMonth);
                Calendar todayCalendar = Calendar.getInstance();
                // a birth date in the future is rejected
                if (inputCalendar.getTime().after(todayCalendar.getTime())) {
                    // A rejected date clears the text but leaves the stored birth fields as they
                    // were.
                    binding.etEmail.setText("");
                    Toast.makeText(context, StringIds.please_enter_valid_dob, Toast.LENGTH_LONG).show();
                } else {
                    birthYear = year;
                    // DatePicker months are 0-based. Picking 5 March 2000 gives month 2, which is
                    // stored as 3, and the text reads 2000-03-05.
                    birthMonth = month + 1;
                    birthDay = dayOfMonth;
                    binding.etEmail.setText(dateFormatter.format(inputCalendar.getTime()));
                }
            }
        }, birthDateCalendar.get(Calendar.YEAR), birthDateCalendar.get(Calendar.MONTH), birthDateCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    public void submitForm(final View view) {
        // The loading dialog opens before validation. It is closed further down on invalid input,
        // or by the response listener in sendRegistration.
        LoadingDialog.show(context);
        HashMap<String, String> userDetails = new HashMap<>();
        boolean isValid = true;

        // A stored guest id marks the submission as a guest one. A cart id of 0 is treated as no
        // cart and left out.
        if(!PreferenceHelper.getGuestId(context).isEmpty()){
            userDetails.put("id_guest",PreferenceHelper.getGuestId(context));
            userDetails.put("is_guest","1");
        }

        if(PreferenceHelper.getCartId(context)!=0){
            userDetails.put("id_cart",String.valueOf(PreferenceHelper.getCartId(context)));
        }

        int selectedGenderId = binding.genders.getCheckedRadioButtonId();
        // A value of -1 means no radio button is checked, which is sent as gender "0"; otherwise
        // the tag of the checked button supplies the id.
        if (selectedGenderId != -1) {
            RadioButton selectedGender = binding.genders.findViewById(selectedGenderId);
            String gId = selectedGender.getTag().toString().trim();
            userDetails.put("id_gender", gId);
        } else {
            userDetails.put("id_gender", "0");
        }

        // Each field check sets or clears its own error and can only lower isValid, so every
        // invalid field shows its error in one pass. The value read from etLastName is sent as
        // firstname.
        String firstName = this.binding.etLastName.getText().toString().trim();
        if (firstName.matches("")) {
            this.binding.etLastName.setError(this.context.getString(StringIds.required_field));
            isValid = false;
        } else if (ValidationHelper.isValidName(firstName)) {
            this.binding.etLastName.setError(null);
            userDetails.put("firstname", firstName);
        } else {
            this.binding.etLastName.setError(this.context.getString(StringIds.enter_valid_name));
            isValid = false;
        }

        // The value read from etPassword goes through the same name check and is sent as lastname.
        String lastName = this.binding.etPassword.getText().toString().trim();
        if (lastName.matches("")) {
            this.binding.etPassword.setError(this.context.getString(StringIds.required_field));
            isValid = false;
        } else if (ValidationHelper.isValidName(lastName)) {
            this.binding.etPassword.setError(null);
            userDetails.put("lastname", lastName);
        } else {
            this.binding.etPassword.setError(this.context.getString(StringIds.enter_valid_name));
            isValid = false;
        }

        // The value read from etFirstName must pass the email check and is sent as email.
        String email = this.binding.etFirstName.getText().toString().trim();
        if (email.matches("")) {
            this.binding.etFirstName.setError(this.context.getString(StringIds.required_field));
            isValid = false;
        } else if (ValidationHelper.isValidEmail(email)) {
            this.binding.etFirstName.setError(null);
            userDetails.put("email", email);
        } else {
            this.binding.etFirstName.setError(this.context.getString(StringIds.enter_valid_email));
            isValid = false;
        }

        // A password is read only on PrestaShop 1.7, from etTelephone. An empty field is allowed
        // and sends no passwd. Otherwise it needs at least 5 characters, so "abcd" fails and
        // "abcde" is sent.
        if (PreferenceHelper.isPrestashopVersion17(context)) {
            String password = this.binding.etTelephone.getText().toString().trim();
            if (password.isEmpty() || password.length() >= 5) {
                this.binding.etTelephone.setError(null);
                if (!password.isEmpty()) {
                    userDetails.put("passwd", password);
                }
            } else {
                this.binding.etTelephone.setError(this.context.getString(StringIds.password) + " " + this.context.getString(StringIds.alert_password_length));
                isValid = false;
            }
        }

        // The birth date is optional; an empty etEmail text sends no years, months or days.
        String dob = this.binding.etEmail.getText().toString().trim();
        if(!dob.isEmpty()) {
            // no date picked in this session: parse the prefilled text instead
            if (birthYear == 0) {
                // Calendar.MONTH is 0-based, hence the +1: "1990-07-04" yields years 1990, months
                // 7 and days 4. Text that fails to parse is logged, and the date keys are left
                // out.
                SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                Calendar calendar = Calendar.getInstance();
                try {
                    calendar.setTime(dateFormatter.parse(dob));
                    userDetails.put("years", String.valueOf(calendar.get(Calendar.YEAR)));
                    userDetails.put("months", String.valueOf(calendar.get(Calendar.MONTH) + 1));
                    userDetails.put("days", String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                userDetails.put("years", String.valueOf(birthYear));
                userDetails.put("months", String.valueOf(birthMonth));
                userDetails.put("days", String.valueOf(birthDay));
            }
        }

        // Newsletter and optin are always sent, as "1" or "0" from their checkboxes.
        if (this.binding.chkNewsLetter.isChecked()) {
            userDetails.put("newsletter", "1");
        } else {
            userDetails.put("newsletter", "0");
        }

        if (this.binding.chkTerms.isChecked()) {
            userDetails.put("optin", "1");
        } else {
            userDetails.put("optin", "0");
        }

        if (isValid) {
            sendRegistration(userDetails);
        } else {
            LoadingDialog.dismiss();
        }

        // The keyboard is hidden after every submit, valid or not.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
