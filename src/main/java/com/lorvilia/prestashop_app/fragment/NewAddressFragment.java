/*
 * Fragment that shows a customer address form, configures it from a server country list, validates
 * the input and sends it as an XML create or update request. onViewCreated reads the arguments,
 * wires the submit button and calls fetchRequiredFields, whose response goes to loadFormConfig;
 * that method parses the field flags and countries, and then setupForm builds the country and
 * state spinners, chooses the request method and endpoint, and fills the form when editing. On
 * submit, each field is checked into a parameter map; a valid map is turned into XML by
 * submitAddress and sent by saveAddress. The response either pops the back stack or finishes the
 * activity with the new address id. Per-field required flags are stored as Boolean view tags, and
 * selectedCountry and selectedStateId are set by the spinner listeners and read at submit time.
 */
package com.lorvilia.prestashop_app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.databinding.DrawableResources;
import app.databinding.LayoutIds;
import app.databinding.StringIds;
import app.databinding2.AddressFormBinding;
import app.endpoint.ApiEndpoints;
import app.key.IntentKeys;
import app.request.ApiRequest;
import app.request.LoadingDialog;

import com.lorvilia.prestashop_app.activity.UserDetailsActivity;
import com.lorvilia.prestashop_app.model.Address;
import com.lorvilia.prestashop_app.model.AttributeRule;
import com.lorvilia.prestashop_app.model.Link;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;
import com.lorvilia.prestashopbasemodule.helper.ValidationHelper;

import java.io.StringReader;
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
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class NewAddressFragment extends BaseFragment {

    Context context;
    UserDetailsActivity activity;
    /**
     * Filled by loadFormConfig in response order, so an index into this list equals a country
     * spinner position.
     */
    List<AttributeRule> countries = new ArrayList<>();
    /**
     * Set by the country spinner listener, or directly by the default-country loop in setupForm;
     * the submit handler dereferences it without a null check.
     */
    AttributeRule selectedCountry;
    /**
     * Id of the chosen state, stored as the Link url; "0" means the placeholder entry is selected.
     */
    String selectedStateId;
    /**
     * True when the config's phone_config is "1"; the submit handler then requires at least one
     * phone number, as detailed at the phone checks.
     */
    boolean phoneConfig;
    /**
     * Existing address passed in the "address" argument when editing; null when creating a new
     * one.
     */
    Address address;
    /**
     * Set by setupForm: the update method when an address was passed in, otherwise the create
     * method.
     */
    int requestType;
    /**
     * Set by setupForm: the addresses path, with "/" and the address id appended when updating.
     */
    String endpoint;
    /**
     * Read from the IntentKeys.tag argument; when true, the saved address id is returned to the
     * calling activity instead of popping the back stack.
     */
    boolean returnResult;

    AddressFormBinding binding;

    public NewAddressFragment() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this class name, which both ApiRequest instances here use
        // as their tag.
        ApiRequest.cancelRequests(context, NewAddressFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.add_address_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        // The host activity must be a UserDetailsActivity, or this cast throws ClassCastException.
        activity = (UserDetailsActivity) getContext();
        // read fragment arguments
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("address"))
                address = (Address) bundle.getSerializable("address");
            if (bundle.containsKey(IntentKeys.tag)) {
                returnResult = bundle.getBoolean(IntentKeys.tag);
            }
        }
        // The loading dialog shown here is dismissed either in the invalid branch below or in the
        // save response listener.
        binding.submitButton.setOnClickListener(clickedView -> {
            LoadingDialog.show(context);

            // request parameter values
            HashMap<String, String> params = new HashMap<>();
            // The id is included only when editing, so an update body names the address it
            // replaces.
            if (address != null)
                params.put("id", address.getId());
            params.put("active", "1");
            params.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(context)));
            // Each check only clears this flag and none of them returns early, so every invalid
            // field shows its error in a single pass.
            boolean isValid = true;

            // first name validation
            String firstName = binding.firstNameInput.getText().toString().trim();
            // matches("") is true only for an empty string, so this is an emptiness test on the
            // trimmed text.
            if (firstName.matches("")) {
                isValid = false;
                binding.firstNameInput.setError(getString(StringIds.required_field));
            } else {
                if (ValidationHelper.isValidName(firstName)) {
                    binding.firstNameInput.setError(null);
                    params.put("firstname", firstName);
                } else {
                    isValid = false;
                    binding.firstNameInput.setError(getString(StringIds.enter_valid_name));
                }
            }

            // last name validation
            String lastName = binding.lastNameInput.getText().toString().trim();
            if (lastName.matches("")) {
                isValid = false;
                binding.lastNameInput.setError(getString(StringIds.required_field));
            } else {
                if (ValidationHelper.isValidName(lastName)) {
                    binding.lastNameInput.setError(null);
                    params.put("lastname", lastName);
                } else {
                    isValid = false;
                    binding.lastNameInput.setError(getString(StringIds.enter_valid_name));
                }
            }

            // company name
            String companyName = binding.companyInput.getText().toString().trim();
            // The tag is the Boolean that loadFormConfig set from the company flag; with no tag
            // the field is optional. An empty optional company is simply left out of params.
            if (binding.companyInput.getTag() != null && ((boolean) binding.companyInput.getTag()) && companyName.matches("")) {
                binding.companyInput.setError(getString(StringIds.required_field));
                isValid = false;
            } else if (!companyName.matches("")) {
                binding.companyInput.setError(null);
                params.put("company", companyName);
            }

            // address line 1
            String address_1 = binding.addressLine1.getText().toString().trim();
            if (address_1.matches("")) {
                binding.addressLine1.setError(getString(StringIds.required_field));
                isValid = false;
            } else {
                binding.addressLine1.setError(null);
                params.put("address1", address_1);
            }

            // address line 2
            String address_2 = binding.addressLine2.getText().toString().trim();
            // Same rule as company: it is required only when the address2 flag was "1", and it is
            // omitted when empty and optional.
            if (binding.addressLine2.getTag() != null && ((boolean) binding.addressLine2.getTag()) && address_2.matches("")) {
                binding.addressLine2.setError(getString(StringIds.required_field));
                isValid = false;
            } else if (!address_2.matches("")) {
                binding.addressLine2.setError(null);
                params.put("address2", address_2);
            }

            // city name
            String city = binding.cityInput.getText().toString().trim();
            // City is always required.
            if (city.matches("")) {
                binding.cityInput.setError(getString(StringIds.required_field));
                isValid = false;
            } else {
                binding.cityInput.setError(null);
                params.put("city", city);
            }

            // country state validation
            if (selectedCountry.isMandatory()) {
                if (selectedStateId.equals("0")) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                    alertBuilder.setTitle(StringIds.error);
                    alertBuilder.setMessage(StringIds.required_state);
                    alertBuilder.create().show();
                    isValid = false;
                } else {
                    params.put("id_state", selectedStateId);
                }
            }

            // zip/postal code field validation
            if (selectedCountry.hasPattern()) {
                String zipCode = binding.zipInput.getText().toString().trim();
                if (zipCode.matches("")) {
                    binding.zipInput.setError(getString(StringIds.required_field));
                    isValid = false;
                } else {
                    if (selectedCountry.getValue().equals("") ||
                            selectedCountry.compilePattern().matcher(zipCode).matches()) {
                        binding.zipInput.setError(null);
                        params.put("postcode", zipCode);
                    } else {
                        isValid = false;
                        binding.zipInput.setError(getString(StringIds.incorrect_zip));
                    }
                }
            }

            // country id
            params.put("id_country", selectedCountry.getLabel());

            // phone no. validation
            String phoneNumber = binding.homePhoneInput.getText().toString().trim();
            String mobileNumber = binding.mobilePhoneInput.getText().toString().trim();
            // When phoneConfig is on and neither number is flagged required, at least one must be
            // filled and every filled one must pass isValidPhone. For example, with the phone
            // empty and the mobile filled, only the mobile is checked and sent. When either is
            // flagged required, only the flagged numbers are checked, and the other number is
            // neither validated nor sent in that branch.
            if (phoneConfig) { // both phone and mobile number fields can not be empty
                boolean reqPhone = (binding.homePhoneInput.getTag() != null) && ((boolean) binding.homePhoneInput.getTag());
                boolean reqMobile = (binding.mobilePhoneInput.getTag() != null) && ((boolean) binding.mobilePhoneInput.getTag());

                // Both tags are false or absent here, so the "at least one number" rule comes from
                // phoneConfig alone.
                if (!reqPhone && !reqMobile) { // none of phone number or mobile number is required
                    if (phoneNumber.matches("") && mobileNumber.matches("")) {
                        isValid = false;
                        binding.homePhoneInput.setError(getResources().getString(StringIds.number_required));
                        binding.mobilePhoneInput.setError(getResources().getString(StringIds.number_required));
                    } else {
                        if (phoneNumber.matches("") && !mobileNumber.matches("")) {
                            binding.homePhoneInput.setError(null);
                            if (ValidationHelper.isValidPhone(mobileNumber)) {
                                binding.mobilePhoneInput.setError(null);
                                params.put("phone_mobile", mobileNumber);
                            } else {
                                isValid = false;
                                binding.mobilePhoneInput.setError(getString(StringIds.enter_valid_phone_number));
                            }
                        } else if (!phoneNumber.matches("") && mobileNumber.matches("")) {
                            binding.mobilePhoneInput.setError(null);
                            if (ValidationHelper.isValidPhone(phoneNumber)) {
                                binding.homePhoneInput.setError(null);
                                params.put("phone", phoneNumber);
                            } else {
                                isValid = false;
                                binding.homePhoneInput.setError(getString(StringIds.enter_valid_phone_number));
                            }
                        } else {
                            // Both numbers are filled here, so each is validated on its own and
                            // each valid one is sent.
                            if (!ValidationHelper.isValidPhone(phoneNumber)) {
                                isValid = false;
                                binding.homePhoneInput.setError(getString(StringIds.enter_valid_phone_number));
                            } else {
                                binding.homePhoneInput.setError(null);
                                params.put("phone", phoneNumber);
                            }

                            if (ValidationHelper.isValidPhone(mobileNumber)) {
                                binding.mobilePhoneInput.setError(null);
                                params.put("phone_mobile", mobileNumber);
                            } else {
                                isValid = false;
                                binding.mobilePhoneInput.setError(getString(StringIds.enter_valid_phone_number));
                            }
                        }
                    }
                } else { // phone number and/or mobile number field is marked required
                    if (reqPhone) { // phone number required
                        if (phoneNumber.matches("")) {
                            isValid = false;
                            binding.homePhoneInput.setError(getString(StringIds.required_field));
                        } else if (ValidationHelper.isValidPhone(phoneNumber)) {
                            binding.homePhoneInput.setError(null);
                            params.put("phone", phoneNumber);
                        } else {
                            isValid = false;
                            binding.homePhoneInput.setError(getString(StringIds.enter_valid_phone_number));
                        }
                    }

                    if (reqMobile) { // mobile number required
                        if (mobileNumber.matches("")) {
                            isValid = false;
                            binding.mobilePhoneInput.setError(getString(StringIds.required_field));
                        } else if (ValidationHelper.isValidPhone(mobileNumber)) {
                            binding.mobilePhoneInput.setError(null);
                            params.put("phone_mobile", mobileNumber);
                        } else {
                            isValid = false;
                            binding.mobilePhoneInput.setError(getString(StringIds.enter_valid_phone_number));
                        }
                    }
                }
            } else { // both phone and mobile number fields are optional
                if (!phoneNumber.matches("")) {
                    if (!ValidationHelper.isValidPhone(phoneNumber)) {
                        isValid = false;
                        binding.homePhoneInput.setError(getString(StringIds.enter_valid_phone_number));
                    } else {
                        binding.homePhoneInput.setError(null);
                        params.put("phone", phoneNumber);
                    }
                }

                if (!mobileNumber.matches("")) {
                    if (ValidationHelper.isValidPhone(mobileNumber)) {
                        binding.mobilePhoneInput.setError(null);
                        params.put("phone_mobile", mobileNumber);
                    } else {
                        isValid = false;
                        binding.mobilePhoneInput.setError(getString(StringIds.enter_valid_phone_number));
                    }
                }
            }

            // other info. about address
            String other = binding.additionalInfo.getText().toString().trim();
            // Same optional or required handling as company, driven by the "other" flag.
            if ((binding.additionalInfo.getTag() != null && ((boolean) binding.additionalInfo.getTag())) && other.matches("")) {
                binding.additionalInfo.setError(getString(StringIds.required_field));
                isValid = false;
            } else if (!other.matches("")) {
                binding.additionalInfo.setError(null);
                params.put("other", other);
            }

            // unique name for address : alias
            String alias = binding.aliasInput.getText().toString().trim();
            // Alias is always required.
            if (alias.matches("")) {
                binding.aliasInput.setError(getString(StringIds.required_field));
                isValid = false;
            } else {
                binding.aliasInput.setError(null);
                params.put("alias", alias);
            }

            // Only a fully valid form is submitted; otherwise no request is made, so the dialog is
            // dismissed here.
            if (isValid) {
                submitAddress(params);
            } else {
                LoadingDialog.dismiss();
            }

            // The keyboard is hidden whether or not validation passed.
            InputMethodManager inputManager =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(clickedView.getWindowToken(), 0);
            }
        });

        // Runs after the submit listener is wired; the form stays hidden behind the progress bar
        // until setupForm runs on the response.
        fetchRequiredFields();
    }

    /**
     * insert/update customer address
     */
    public void submitAddress(HashMap<String, String> params) {
        try {
            // The factory is namespace-aware so that createDocument can place the root element
            // "prestashop" in the namespace given below.
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            DocumentBuilder builder = dbf.newDocumentBuilder();
            DOMImplementation dom = builder.getDOMImplementation();
            Document doc = dom.createDocument("http://www.w3.org/1999/xlink", "prestashop", null);
            doc.setXmlVersion("1.0");
            doc.setXmlStandalone(true);

            Element prestashopNode = doc.getDocumentElement();
            Element customerNode = doc.createElement("address");
            prestashopNode.appendChild(customerNode);
            // Builds one child element per parameter, named by the key and holding its value as
            // text. For example, {city=Paris, alias=Home} becomes an address element with children
            // city and alias. HashMap gives no fixed order, so the child order may vary.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                Element node = doc.createElement(entry.getKey());
                node.appendChild(doc.createTextNode(entry.getValue()));
                customerNode.appendChild(node);
            }

            // The XML declaration is left out and the output is indented before it is sent as the
            // request body.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");

            StringWriter outWriter = new StringWriter();
            StreamResult result = new StreamResult(outWriter);
            DOMSource source = new DOMSource(doc);
            transformer.transform(source, result);
            saveAddress(outWriter.toString());
        } catch (Exception e) {
            // If building or serializing the document throws, saveAddress is not called and no
            // request is sent.
            e.printStackTrace();
        }
    }

    /**
     * insert/update request of customer address
     */
    public void saveAddress(String body) {
        ApiRequest addressRequest = new ApiRequest(context, NewAddressFragment.class.getName());
        // requestType and endpoint come from setupForm, so this depends on the form config having
        // loaded first.
        addressRequest.setMethod(requestType);
        addressRequest.setUrl(endpoint);
        addressRequest.setBody(body);
        addressRequest.setListener(response -> {
            // parseXml returns null for a response that is not well-formed XML; only the loading
            // dialog is dismissed in that case.
            Document document = this.parseXml(response);

            if (document != null) {
                // The first id element anywhere in the response is taken as the saved address's
                // id.
                String addressId = getTagValue(document, "id");
                if (addressId != null) {
                    LoadingDialog.dismiss();
                    // Without returnResult, the previous fragment is shown again; with it, the
                    // activity finishes with RESULT_OK and the id in the "id" extra.
                    if (!returnResult) {
                        activity.getSupportFragmentManager().popBackStack();
                    } else {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("id", addressId);
                        activity.setResult(Activity.RESULT_OK, returnIntent);
                        activity.finish();
                    }
                }
            } else {
                LoadingDialog.dismiss();
            }
        });

        addressRequest.execute();
    }

    /**
     * required address fields configuration
     *
     * @param response String
     */
    public void loadFormConfig(String response) {
        // A null response is ignored completely, and setupForm is not run.
        if (response != null) {
            try {
                DocumentBuilder dBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                Document document = dBuilder.parse(new InputSource(new StringReader(response)));
                // In required_fields, each child whose text is "1" marks that field required. The
                // flag is kept as a Boolean view tag that the submit handler reads, and required
                // fields get the required background. A missing child leaves its field untagged,
                // which counts as optional.
                NodeList fieldListNodes = document.getElementsByTagName("required_fields");

                if (fieldListNodes.getLength() > 0) {
                    Element fieldListNode = (Element) fieldListNodes.item(0);
                    if (fieldListNode.getElementsByTagName("phone_config").getLength() > 0) {
                        phoneConfig = fieldListNode.getElementsByTagName("phone_config")
                                .item(0).getTextContent().equals("1");
                    }

                    if (fieldListNode.getElementsByTagName("company").getLength() > 0) {
                        boolean req = fieldListNode.getElementsByTagName("company")
                                .item(0).getTextContent().equals("1");
                        if (req) {
                            binding.companyInput.setBackgroundResource(DrawableResources.edittext_required);
                        }
                        binding.companyInput.setTag(req);
                    }

                    if (fieldListNode.getElementsByTagName("address2").getLength() > 0) {
                        boolean req = fieldListNode.getElementsByTagName("address2")
                                .item(0).getTextContent().equals("1");
                        if (req) {
                            binding.addressLine2.setBackgroundResource(DrawableResources.edittext_required);
                        }
                        binding.addressLine2.setTag(req);
                    }

                    if (fieldListNode.getElementsByTagName("other").getLength() > 0) {
                        boolean req = fieldListNode.getElementsByTagName("other")
                                .item(0).getTextContent().equals("1");
                        if (req) {
                            binding.additionalInfo.setBackgroundResource(DrawableResources.edittext_required);
                        }
                        binding.additionalInfo.setTag(req);
                    }

                    // The phone fields also get the grey stroke background when not required, so
                    // the background always reflects the flag received.
                    if (fieldListNode.getElementsByTagName("phone").getLength() > 0) {
                        boolean req = fieldListNode.getElementsByTagName("phone")
                                .item(0).getTextContent().equals("1");
                        if (req) {
                            binding.homePhoneInput.setBackgroundResource(DrawableResources.edittext_required);
                        } else {
                            binding.homePhoneInput.setBackgroundResource(DrawableResources.rect_stroke_grey);
                        }

                        binding.homePhoneInput.setTag(req);
                    }

                    if (fieldListNode.getElementsByTagName("phone_mobile").getLength() > 0) {
                        boolean req = fieldListNode.getElementsByTagName("phone_mobile")
                                .item(0).getTextContent().equals("1");
                        if (req) {
                            binding.mobilePhoneInput.setBackgroundResource(DrawableResources.edittext_required);
                        } else {
                            binding.mobilePhoneInput.setBackgroundResource(DrawableResources.rect_stroke_grey);
                        }

                        binding.mobilePhoneInput.setTag(req);
                    }
                }

                // Each country becomes an AttributeRule built from its name and id. A country
                // missing country_name, id_country, contains_states, need_zip_code,
                // zip_code_format or iso_code makes item(0) return null, and the resulting
                // exception stops the loop. Countries added before that point are kept, and
                // setupForm still runs.
                NodeList countryListNodes = document.getElementsByTagName("countries");
                if (countryListNodes.getLength() > 0) {
                    Element countryListNode = (Element) countryListNodes.item(0);
                    NodeList countryNodes = countryListNode.getElementsByTagName("country");

                    for (int i = 0; i < countryNodes.getLength(); i++) {
                        Element countryNode = (Element) countryNodes.item(i);

                        // country name
                        String code = countryNode.getElementsByTagName("country_name").item(0).getTextContent();
                        // country id
                        String id = countryNode.getElementsByTagName("id_country").item(0).getTextContent();
                        AttributeRule country = new AttributeRule(code, id);

                        // contains states
                        String containsStates = countryNode.getElementsByTagName("contains_states")
                                .item(0).getTextContent();
                        if (containsStates.equals("1")) {
                            country.setMandatory(true);

                            // states
                            ArrayList<Link> states = new ArrayList<>();
                            // The placeholder takes index 0 with id "0", so state spinner
                            // positions match this list and submit can detect "nothing chosen".
                            states.add(0, new Link(getString(StringIds.select_item), "0"));

                            // A country with contains_states set but no states block gets only the
                            // placeholder, which can never pass the state check at submit.
                            NodeList stateListNodes = countryNode.getElementsByTagName("states");
                            if (stateListNodes.getLength() > 0) {
                                Element stateListNode = (Element) stateListNodes.item(0);
                                NodeList stateNodes = stateListNode.getElementsByTagName("state");

                                for (int j = 0; j < stateNodes.getLength(); j++) {
                                    Element stateNode = (Element) stateNodes.item(j);

                                    String stateName = stateNode.getElementsByTagName("name").item(0).getTextContent();
                                    String stateId = stateNode.getElementsByTagName("id_state").item(0).getTextContent();
                                    Link state = new Link(stateName, stateId);
                                    states.add(state);
                                }
                            }
                            country.setItems(states);
                        }

                        // need zip/postal code
                        String needZipCode = countryNode.getElementsByTagName("need_zip_code")
                                .item(0).getTextContent();
                        // A country flagged this way shows the zip field, and its postcode is
                        // validated at submit.
                        if (needZipCode.equals("1")) {
                            country.setHasPattern(true);
                        }

                        // zip/postal-code format
                        String format = countryNode.getElementsByTagName("zip_code_format")
                                .item(0).getTextContent();
                        if (!format.equals("")) {
                            country.setValue(format);
                        }

                        // Iso code
                        String iso = countryNode.getElementsByTagName("iso_code").item(0).getTextContent();
                        if (!iso.equals("")) {
                            country.setMask(iso);
                        }

                        // is default country
                        if (countryNode.getElementsByTagName("is_default").getLength() > 0 &&
                                countryNode.getElementsByTagName("is_default").item(0).getTextContent().equals("1")) {
                            // The visible flag marks the default country chosen for new addresses
                            // or when an edited address has no country.
                            country.setVisible(true);
                        }

                        // is company
                        if (countryNode.getElementsByTagName("is_company").getLength() > 0 &&
                                countryNode.getElementsByTagName("is_company").item(0).getTextContent().equals("1")) {
                            // The searchable flag marks countries for which the company section is
                            // shown when creating an address.
                            country.setSearchable(true);
                        }

                        countries.add(country);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // setup user address form
            setupForm();
        }
    }

    /**
     * configure address form fields on UI
     */
    public void setupForm() {
        // set countries
        String[] countryNames = new String[this.countries.size()];
        for (int i = 0; i < countryNames.length; i++) {
            countryNames[i] = this.countries.get(i).getKey();
        }

        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, countryNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.countrySpinner.setAdapter(adapter);

        binding.countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {
                // The position is read from the spinner itself, not from the callback argument.
                selectedCountry = countries.get(binding.countrySpinner.getSelectedItemPosition());

                // check does country contains states.
                if (selectedCountry.isMandatory()) {
                    // The state adapter is rebuilt on each country change. When editing, the state
                    // whose name equals the address's state is selected and its id stored; without
                    // a match, selectedStateId keeps its earlier value until the state listener
                    // fires.
                    binding.stateLayout.setVisibility(View.VISIBLE);
                    ArrayList<Link> states = selectedCountry.getItems();

                    String[] stateNames = new String[states.size()];
                    for (int i = 0; i < stateNames.length; i++) {
                        stateNames[i] = states.get(i).getName();
                    }

                    ArrayAdapter<String> stateSpinnerAdapter =
                            new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, stateNames);
                    binding.stateSpinner.setAdapter(stateSpinnerAdapter);
                    stateSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    // setting state if update address case
                    if (address != null) {
                        for (int i = 0; i < states.size(); i++) {
                            if (states.get(i).getName().equals(address.getState())) {
                                binding.stateSpinner.setSelection(i);
                                selectedStateId = states.get(i).getUrl();
                                break;
                            }
                        }
                    }
                } else {
                    // selectedStateId is not cleared, but submit only reads it when the selected
                    // country has states.
                    binding.stateLayout.setVisibility(View.GONE);
                }

                // check need Zip Code
                if (selectedCountry.hasPattern()) {
                    binding.zipLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.zipLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedItemView, int position, long id) {
                ArrayList<Link> states = selectedCountry.getItems();
                // Maps the state position back to its id, giving "0" for the placeholder at index
                // 0.
                selectedStateId = states.get(binding.stateSpinner.getSelectedItemPosition()).getUrl();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // update case: fill the form with the existing address
        if (address != null) {
            // In the update case the endpoint is addressesPath followed by "/" and the address id,
            // for example ".../addresses/12" when the id is "12".
            requestType = ApiRequest.METHOD_UPDATE;
            endpoint = ApiEndpoints.addressesPath + "/" +
                    address.getId();

            // country
            if (!address.getCountry().equals("")) {
                // The country is matched by its display name; if no name matches, the spinner
                // keeps its current selection.
                for (int i = 0; i < countries.size(); i++) {
                    if (countries.get(i).getKey().equals(address.getCountry())) {
                        binding.countrySpinner.setSelection(i);
                        break;
                    }
                }
            } else {
                // else select default country
                for (int i = 0; i < countries.size(); i++) {
                    if (countries.get(i).isVisible()) {
                        binding.countrySpinner.setSelection(i);
                        break;
                    }
                }
            }

            // first name
            binding.firstNameInput.setText(address.getFirstName());

            // last name
            binding.lastNameInput.setText(address.getLastName());

            // company name
            binding.companyInput.setText(address.getCompany());

            // address line 1
            binding.addressLine1.setText(address.getAddress1());

            // address line 2
            binding.addressLine2.setText(address.getAddress2());

            // city
            binding.cityInput.setText(address.getCity());

            // postal/Zip code
            binding.zipInput.setText(address.getPostcode());

            // phone number
            binding.homePhoneInput.setText(address.getPhone());

            // mobile number
            binding.mobilePhoneInput.setText(address.getPhoneMobile());

            // other information
            binding.additionalInfo.setText(address.getOther());

            // unique alias identifier
            binding.aliasInput.setText(address.getAlias());
        } else {
            // In the create case the request goes to the bare addresses path.
            requestType = ApiRequest.METHOD_CREATE;
            endpoint = ApiEndpoints.addressesPath;

            // select default country
            for (int i = 0; i < this.countries.size(); i++) {
                if (this.countries.get(i).isVisible()) {
                    selectedCountry = this.countries.get(i);
                    binding.countrySpinner.setSelection(i);

                    // company section visibility
                    if (selectedCountry.isSearchable()) {
                        // The company section's visibility is set only in this create branch, from
                        // the default country's is_company flag.
                        binding.companyLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding.companyLayout.setVisibility(View.GONE);
                    }
                }
            }
        }

        // Reveals the form once the spinners and fields are configured.
        binding.progressBar.setVisibility(View.GONE);
        binding.mainLayout.setVisibility(View.VISIBLE);
    }

    /**
     * get available countries with required fields configurations request
     */
    public void fetchRequiredFields() {
        // The response is handled by loadFormConfig, and the class-name tag lets onDestroy cancel
        // this request.
        ApiRequest request = new ApiRequest(context, NewAddressFragment.class.getName());
        request.setUrl(ApiEndpoints.countriesWithStates);
        request.setListener(this::loadFormConfig);
        request.execute();
    }
}
