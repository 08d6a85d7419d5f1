/*
 * Runs a seller registration form. When the view is created it fetches a configuration response,
 * parses it as XML, and uses its flags to decide which sections are required. When country or
 * language sections are required, it fills spinners whose listeners store the user's choices in
 * the selectedCountry, selectedStateId and selectedLanguageId fields. The register button runs
 * validateInput, which checks each field and collects values in a map keyed by XML tag names. If
 * every check passes, it shows a progress dialog, builds an XML document from the map and posts
 * it. Requests are tagged with the class name so onDestroy can cancel any still pending.
 */
package com.lansalor.prestashopmarketplace.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.lansalor.prestashopmarketplace.databinding.RegisterSellerBinding;
import com.lansalor.prestashopmarketplace.model.RegisterSellerConfig;
import com.lansalor.prestashopmarketplace.navigation.RegisterSellerHandler;
import com.lansalor.prestashopmarketplace.api.SellerEndpoints;
import com.tenngah.android.R;
import com.lorvilia.prestashop_app.fragment.BaseFragment;
import com.lorvilia.prestashop_app.model.AttributeRule;
import com.lorvilia.prestashop_app.model.Link;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;
import com.lorvilia.prestashopbasemodule.helper.ValidationHelper;

import store.mobile.base.model.Language;
import app.navigation.Navigator;
import app.request.ApiRequest;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class SellerDashboardFragment extends BaseFragment {
    /**
     * Set in onViewCreated before fetchConfiguration runs, so every adapter, dialog and request
     * built later uses it; onDestroy also uses it to cancel requests.
     */
    private Context context;
    /**
     * Stays null until a configuration response parses; validateInput returns false while it is
     * null, so pressing register before then does nothing.
     */
    private RegisterSellerConfig sellerConfig;
    /**
     * Set by the country spinner listener; its items hold the state list that the state listener
     * and validateInput read.
     */
    private AttributeRule selectedCountry;
    private String selectedLanguageId;
    /**
     * Holds the url of the chosen state Link, where "0" is the placeholder entry at index 0.
     */
    private String selectedStateId;
    /**
     * Shown by validateInput just before sending, and dismissed in every branch of the post
     * response listener.
     */
    private ProgressDialog progressDialog;
    private RegisterSellerBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept because every later view access, spinner setup and data binding goes
        // through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_become_a_seller, container, false);
        return binding.getRoot();
    }

    /**
     * Builds one AttributeRule per country element under the first countries element and wires the
     * country and state spinners to that list. contains_states "1" sets mandatory and the state
     * items; iso_code sets the mask; need_zip_code sets hasPattern; zip_code_format becomes the
     * value; is_default "1" sets visible. If there is no countries element, it returns an empty
     * list and leaves the spinners untouched.
     */
    public List<AttributeRule> parseCountries(Document document){


        final List<AttributeRule> countries = new ArrayList<>();

        NodeList countriesListElements = document.getElementsByTagName("countries");
        if(countriesListElements.getLength()>0) {
            // getElementsByTagName matches descendants at any depth below the first countries
            // element, not only direct children.
            NodeList countryListElement = ((Element) countriesListElements.item(0)).getElementsByTagName("country");
            for (int i = 0; i < countryListElement.getLength(); i++) {
                Element countryElement = (Element) countryListElement.item(i);

                // Each country element is expected to contain country_name, id_country,
                // contains_states, iso_code, need_zip_code and zip_code_format; is_default is the
                // only tag whose presence is checked before reading.
                String countryName = countryElement.getElementsByTagName("country_name").item(0).getTextContent();
                String idCountry = countryElement.getElementsByTagName("id_country").item(0).getTextContent();
                AttributeRule country = new AttributeRule(countryName, idCountry);
                if(countryElement.getElementsByTagName("contains_states").item(0).getTextContent().equals("1")) {
                    country.setMandatory(true);
                    ArrayList<Link> states = new ArrayList<>();
                    // The placeholder takes index 0 with id "0", which validateInput treats as no
                    // state chosen. For example, states A (id 5) and B (id 7) give the list
                    // [select, A, B], so spinner position 2 yields "7".
                    states.add(0, new Link(getString(R.string.select_item), "0"));
                    final NodeList statesListElements = countryElement.getElementsByTagName("states");
                    if(statesListElements.getLength()>0) {
                        NodeList stateListElement = ((Element) statesListElements.item(0)).getElementsByTagName("state");
                        for (int j = 0; j < stateListElement.getLength(); j++) {
                            Element stateElement = (Element) stateListElement.item(j);
                            String stateName = stateElement.getElementsByTagName("name").item(0).getTextContent();
                            String idState = stateElement.getElementsByTagName("id_state").item(0).getTextContent();
                            states.add(new Link(stateName, idState));
                        }
                    }
                    country.setItems(states);
                }
                String iso_code = countryElement.getElementsByTagName("iso_code").item(0).getTextContent();
                // An empty iso_code leaves the mask unset.
                if(!iso_code.equals("")) {
                    country.setMask(iso_code);
                }
                // hasPattern controls both the zip field's visibility and whether validateInput
                // requires a postcode; an empty zip_code_format later accepts any non-blank zip.
                country.setHasPattern(countryElement.getElementsByTagName("need_zip_code").item(0).getTextContent().equals("1"));
                country.setValue(countryElement.getElementsByTagName("zip_code_format").item(0).getTextContent());
                if(countryElement.getElementsByTagName("is_default").getLength() > 0 &&
                        countryElement.getElementsByTagName("is_default").item(0).getTextContent().equals("1")) {
                        country.setVisible(true);
                }

                countries.add(country);
            }

            // The names follow the same order as countries, so spinner position i maps directly to
            // countries.get(i).
            String[] countryNames = new String[countries.size()];
            for(int i=0;i<countryNames.length;i++) {
                countryNames[i] = countries.get(i).getKey();
            }
            final ArrayAdapter countrySpinnerArrayAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, countryNames);
            countrySpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            binding.countrySpinner.setAdapter(countrySpinnerArrayAdapter);
            binding.countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(final AdapterView<?> adapterView, View view, int i, long l) {
                    selectedCountry = countries.get(binding.countrySpinner.getSelectedItemPosition());
                    if(selectedCountry.isMandatory()) {
                        binding.stateLayout.setVisibility(View.VISIBLE);
                        // The state adapter is rebuilt on every country change, so the state
                        // spinner always shows the current country's list with the placeholder
                        // first.
                        ArrayList<Link> states = selectedCountry.getItems();
                        String[] stateNames = new String[states.size()];
                        for(int j=0;j<stateNames.length;j++) {
                            stateNames[j] = states.get(j).getName();
                        }
                        final ArrayAdapter stateSpinnerArrayAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, stateNames);
                        // The state spinner's listener below reads from the same list by index.
                        binding.stateSpinner.setAdapter(stateSpinnerArrayAdapter);
                        stateSpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    } else {
                        // selectedStateId keeps its last value here, but validateInput reads it
                        // only for mandatory countries.
                        binding.stateLayout.setVisibility(View.GONE);
                    }
                    // zipLayout follows the country's need_zip_code flag.
                    if(selectedCountry.hasPattern()) {
                        binding.zipLayout.setVisibility(View.VISIBLE);
                    } else {
                        binding.zipLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });


            binding.stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The position indexes the current country's items, the same list the state
                    // adapter was built from.
                    ArrayList<Link> states = selectedCountry.getItems();
                    selectedStateId = states.get(binding.stateSpinner.getSelectedItemPosition()).getUrl();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }

        return countries;
    }

    /**
     * Unlike parseCountries, this collects <language> children from every <languages> element, not
     * just the first.
     */
    private List<Language> parseLanguages(Document document){
        final List<Language> languages = new ArrayList<>();
        NodeList languagesListElements = document.getElementsByTagName("languages");
        if(languagesListElements.getLength()>0) {
            for (int k = 0; k <languagesListElements.getLength();k++) {
                NodeList languageListElement = ((Element) languagesListElements.item(k)).getElementsByTagName("language");
                for (int i = 0; i < languageListElement.getLength(); i++) {
                    Element languageElement = (Element) languageListElement.item(i);
                    String languageName = languageElement.getElementsByTagName("name").item(0).getTextContent();
                    String idLanguage = languageElement.getElementsByTagName("id_lang").item(0).getTextContent();
                    Language language = new Language(languageName, idLanguage, null);
                    languages.add(language);
                }
            }
            // The names follow the order of languages, so spinner position i maps to
            // languages.get(i).
            String[] languageNames = new String[languages.size()];
            for(int i=0;i<languageNames.length;i++) {
                languageNames[i] = languages.get(i).getName();
            }
            final ArrayAdapter languageSpinnerArrayAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, languageNames);
            languageSpinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            binding.languageSpinner.setAdapter(languageSpinnerArrayAdapter);
            binding.languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedLanguageId = languages.get(binding.languageSpinner.getSelectedItemPosition()).getId();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Starts the spinner on the first language in the response.
            binding.languageSpinner.setSelection(0);
        }

        return languages;
    }
    /**
     * Posts the XML body and reads status and message tags from the reply. Status "1" shows the
     * message and opens the home screen; any other status only shows the message; an unparseable
     * reply only closes the dialog. The dialog is dismissed on every path, so it must already be
     * showing, which validateInput ensures.
     */
    public void postSellerRequest(String xml) {
        // The request is tagged with the class name, the same tag onDestroy uses to cancel it.
        ApiRequest apiRequest = new ApiRequest(context, SellerDashboardFragment.class.getName());
        apiRequest.setMethod(ApiRequest.METHOD_POST);
        apiRequest.setUrl(SellerEndpoints.createSellerRequestPath);
        apiRequest.setBody(xml);
        apiRequest.setListener(response -> {
            Document document = parseXml(response);
            if(document!=null){
                String status=getTagValue(document,"status");
                String message=getTagValue(document,"message");
                if(status.equals("1")){
                    progressDialog.dismiss();
                    Toast.makeText(context,message,Toast.LENGTH_LONG).show();
                    // Only a status of exactly "1" leads to navigation; any other text, including
                    // an empty one, goes to the else branch.
                    startActivity(Navigator.createHomeIntent(context));
                }else{
                    progressDialog.dismiss();
                    Toast.makeText(context,message,Toast.LENGTH_LONG).show();
                }
            }else{
                progressDialog.dismiss();
            }
        });
        apiRequest.execute();
    }

    /**
     * Requests the form configuration. Each flag is true only when its tag reads "1". For example,
     * countryrequired "1" with allowmultilang "0" parses countries and fills their spinners, while
     * the language spinner gets no adapter. If the response does not parse, sellerConfig stays
     * null and the form never submits.
     */
    private void fetchConfiguration() {
        ApiRequest apiRequest = new ApiRequest(context, SellerDashboardFragment.class.getName());
        apiRequest.setUrl(SellerEndpoints.sellerRequestInfoPath);
        apiRequest.setListener(response -> {
            Document document = parseXml(response);
            if (document != null) {
                sellerConfig = new RegisterSellerConfig();
                sellerConfig.setCountryRequired(getTagValue(document, "countryrequired").equals("1"));
                sellerConfig.setLanguageRequired(getTagValue(document, "allowmultilang").equals("1"));
                sellerConfig.setTermsConditionsRequired(getTagValue(document, "termandconditionrequired").equals("1"));
                sellerConfig.setPhoneRequired(getTagValue(document, "display_phone_field").equals("1"));
                if (sellerConfig.isCountryRequired()) {
                    sellerConfig.setCountryList(parseCountries(document));
                }
                if (sellerConfig.isLanguageRequired()) {
                    sellerConfig.setLanguageList(parseLanguages(document));
                }
                // The handler and config are bound after the lists are filled, so the layout sees
                // a complete config.
                binding.setHandler(new RegisterSellerHandler(getActivity(), SellerDashboardFragment.this));
                binding.setConfig(sellerConfig);
            }
        });
        apiRequest.execute();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The context is captured before the click listener or the fetch can use it.
        context = getContext();
        binding.registerButton.setOnClickListener((v) -> {
            validateInput();
        });
        // Runs after the button is wired, so clicks that come before the response reach
        // validateInput, which returns false while sellerConfig is null.
        fetchConfiguration();

    }
    /**
     * Turns the map into the document prestashop > createsellerrequest > one element per entry,
     * then serializes and posts it. Element order follows HashMap iteration, not the order
     * validateInput inserted the entries. Any exception is printed and nothing is posted.
     */
    private void sendSellerRequest(HashMap<String, String> xmlData) {
        try {
            // xml document

            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();

            docBuilderFactory.setNamespaceAware(true);

            DocumentBuilder builder = docBuilderFactory.newDocumentBuilder();

            // The root element prestashop is created in the xlink namespace URI; children made
            // with createElement carry no namespace.
            Document doc = builder.getDOMImplementation().createDocument("http://www.w3.org/1999/xlink", "prestashop", null);

            doc.setXmlVersion("1.0");

            doc.setXmlStandalone(true);

            Element root = doc.getDocumentElement();

            Element prestaShop =doc.createElement("createsellerrequest");

            root.appendChild(prestaShop);

            // create xml nodes
            for (HashMap.Entry<String, String> dataItem : xmlData.entrySet()) {

                // Each key becomes an element name and must be a valid XML name, or createElement
                // throws into the catch below. Values go into text nodes, so the serializer
                // escapes characters such as & and <.
                Element element=doc.createElement(dataItem.getKey());

                Text textNode1 =doc.createTextNode(dataItem.getValue());

                element.appendChild(textNode1);

                prestaShop.appendChild(element);
            }

            // serialize DOM XML to a string
            StringWriter sw = new StringWriter();

            Transformer transformer = TransformerFactory.newInstance().newTransformer();

            // With the declaration omitted and indentation on, the body starts directly with the
            // prestashop root element.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

            transformer.setOutputProperty(OutputKeys.INDENT, "yes");

            transformer.transform(new DOMSource(doc), new StreamResult(sw));

            String xml=sw.toString();

            //Send Request Here

            postSellerRequest(xml);


        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Runs every check instead of stopping at the first failure, so all field errors appear
     * together; valid stays true only if none fails. Accepted values go into xmlData under the tag
     * names the server reads. The return value says whether a request was started.
     */
    private boolean validateInput() {
        if (sellerConfig == null) {
            return false;
        }
        boolean valid = true;
        final HashMap<String, String> xmlData = new HashMap<>();
        if(sellerConfig.isCountryRequired()) {
            // A label of "0" is treated as no country chosen.
            if(selectedCountry.getLabel().equals("0")) {
                valid = false;
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.error);
                builder.setMessage(R.string.required_country);
                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                xmlData.put("id_country", selectedCountry.getLabel());
            }
            // After trim, matches("") is true only for an empty string, so whitespace-only input
            // counts as missing.
            if (binding.cityEdit.getText().toString().trim().matches("")) {
                binding.cityEdit.requestFocus();
                binding.cityEdit.setError(getString(R.string.required_field));
                valid = false;
            } else {
                binding.cityEdit.setError(null);
                xmlData.put("city", binding.cityEdit.getText().toString().trim());
            }
            if (selectedCountry.isMandatory()) {
                // "0" is the placeholder state added by parseCountries.
                if(selectedStateId.equals("0")) {
                    valid = false;
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(R.string.error);
                    builder.setMessage(R.string.required_state);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else {
                    xmlData.put("id_state", selectedStateId);
                }
            }
            if(selectedCountry.hasPattern()) {
                String zip = binding.zipEdit.getText().toString().trim();

                if (zip.matches("")) {
                    valid = false;
                    binding.zipEdit.setError(getString(R.string.required_field));
                } else if (selectedCountry.getValue().equals("") || selectedCountry.compilePattern().matcher(zip).matches()) {
                    binding.zipEdit.setError(null);
                    xmlData.put("postcode", zip);
                } else {
                    valid = false;
                    binding.zipEdit.setError(getString(R.string.incorrect_zip));
                }
            }
        }

        if(sellerConfig.isPhoneRequired()){
            if (binding.phoneEdit.getText().toString().trim().isEmpty()) {
                valid = false;
                binding.phoneEdit.requestFocus();
                binding.phoneEdit.setError(getString(R.string.required_field));
            } else {
                if (!ValidationHelper.isValidPhone(binding.phoneEdit.getText().toString().trim())) {
                    valid = false;
                    binding.phoneEdit.requestFocus();
                    binding.phoneEdit.setError(getString(R.string.enter_valid_phone_number));
                } else {
                    binding.phoneEdit.setError(null);
                    xmlData.put("phone_number", binding.phoneEdit.getText().toString().trim());
                }
            }
        }

        // An unchecked box only shows a toast and blocks submission; no value is sent for the
        // terms.
        if(sellerConfig.isTermsConditionsRequired()) {
            if (!binding.termsCheckBox.isChecked()) {
                Toast.makeText(context, getString(R.string.accept_terms), Toast.LENGTH_LONG).show();
                valid = false;
            }
        }

        // Email, names and both shop names are checked regardless of the config. requestFocus runs
        // for each failing field, so focus ends on the last one that fails in this order.
        if(binding.emailEdit.getText().toString().trim().isEmpty()) {
            valid = false;
            binding.emailEdit.requestFocus();
            binding.emailEdit.setError(getString(R.string.required_field));
        } else if(!ValidationHelper.isValidEmail(binding.emailEdit.getText().toString().trim())) {
            valid = false;
            binding.emailEdit.requestFocus();
            binding.emailEdit.setError(getResources().getString(R.string.enter_valid_email));
        } else {
            binding.emailEdit.setError(null);
            xmlData.put("business_email", binding.emailEdit.getText().toString().trim());
        }

        if(binding.firstNameEdit.getText().toString().trim().isEmpty()) {
            valid = false;
            binding.firstNameEdit.requestFocus();
            binding.firstNameEdit.setError(getString(R.string.required_field));
        } else {
            binding.firstNameEdit.setError(null);
            xmlData.put("seller_firstname", binding.firstNameEdit.getText().toString().trim());
        }

        if(binding.lastNameEdit.getText().toString().trim().isEmpty()) {
            valid = false;
            binding.lastNameEdit.requestFocus();
            binding.lastNameEdit.setError(getString(R.string.required_field));
        } else {
            binding.lastNameEdit.setError(null);
            xmlData.put("seller_lastname", binding.lastNameEdit.getText().toString().trim());
        }

        if(binding.shopNameEdit.getText().toString().trim().isEmpty()) {
            valid = false;
            binding.shopNameEdit.requestFocus();
            binding.shopNameEdit.setError(getString(R.string.required_field));
        } else {
            binding.shopNameEdit.setError(null);
            xmlData.put("shop_name", binding.shopNameEdit.getText().toString().trim());
        }

        if(binding.uniqueShopNameEdit.getText().toString().trim().isEmpty()) {
            valid = false;
            binding.uniqueShopNameEdit.requestFocus();
            binding.uniqueShopNameEdit.setError(getString(R.string.required_field));
        } else {
            binding.uniqueShopNameEdit.setError(null);
            xmlData.put("shop_name_unique", binding.uniqueShopNameEdit.getText().toString().trim());
        }


        if(valid) {
            // The third argument makes the dialog indeterminate, and touching outside it will not
            // close it until the response listener dismisses it.
            progressDialog = progressDialog.show(context, getResources().getString(R.string.please_wait),
                    getResources().getString(R.string.processing_request_response), true);
            progressDialog.setCanceledOnTouchOutside(false);
            // The customer id from preferences is added only after every check passes, so it is
            // never validated as input.
            xmlData.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(context)));
            // The language id is sent only when multiple languages are allowed, the same flag that
            // decided whether the language spinner was filled.
            if(sellerConfig.isLanguageRequired())
                xmlData.put("lang_selected", selectedLanguageId);

            sendSellerRequest(xmlData);
        }
        return valid;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel pending requests tagged with this fragment
        ApiRequest.cancelRequests(context, SellerDashboardFragment.class.getName());
    }
}
