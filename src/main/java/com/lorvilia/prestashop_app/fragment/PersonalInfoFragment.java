/*
 * Loads the customer's profile form and shows it for editing. onViewCreated stores the context,
 * builds an AccountActions controller with the optional upload URL from the arguments, binds it,
 * and then calls loadCustomer. The reply is parsed into a CustomerViewModel, a gender id-to-name
 * map with one radio button per gender, and three display flags, all wrapped in a ScreenState for
 * the binding. Activity and permission results go straight to the controller, and onDestroy
 * cancels requests tagged with this class name.
 */
package com.lorvilia.prestashop_app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lorvilia.prestashop_app.model.CustomerViewModel;
import com.lorvilia.prestashop_app.model.ScreenState;

import app.request.ApiRequest;
import app.databinding.LayoutIds;
import app.databinding2.ProfileEditBinding;
import app.endpoint.ApiEndpoints;
import app.key.IntentKeys;
import app.presenter.AccountActions;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PersonalInfoFragment extends BaseFragment {

    private ProfileEditBinding binding;
    private Context context;
    /**
     * Written by parseCustomer and read by parseGenders to check the matching radio button, so in
     * loadCustomer the customer must be parsed before the genders.
     */
    private String genderId;
    private AccountActions controller;

    /**
     * Each gender element adds one radio button to the genders group, tagged with its id and
     * labelled with its name, so calling this twice adds the buttons twice. Every gender needs
     * both id and name tags, or the null item throws, and nothing here catches it. A repeated id
     * overwrites the name in the map but keeps its first position.
     */
    private LinkedHashMap<String, String> parseGenders(Document document) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        NodeList genderNodes = document.getElementsByTagName("gender");
        if (genderNodes.getLength() > 0) {
            for (int count = 0; count < genderNodes.getLength(); count++) {
                Element element = (Element) genderNodes.item(count);
                map.put(element.getElementsByTagName("id").item(0).getTextContent(),
                        element.getElementsByTagName("name").item(0).getTextContent());
                RadioButton radioButton = new RadioButton(context);
                radioButton.setText(element.getElementsByTagName("name").item(0).getTextContent());
                radioButton.setTag(element.getElementsByTagName("id").item(0).getTextContent());
                binding.genders.addView(radioButton);
                // Only the gender whose id equals the customer's id_gender starts checked; a null
                // genderId leaves every button unchecked.
                if (genderId != null && genderId.equals(element.getElementsByTagName("id").item(0).getTextContent())) {
                    radioButton.setChecked(true);
                }
            }
        }
        return map;
    }

    /**
     * Only the first customer_details element is read, and each child tag listed below must exist.
     * With no such element, the view model keeps its initial values and genderId is left
     * unchanged.
     */
    private CustomerViewModel parseCustomer(Document document) {
        CustomerViewModel customer = new CustomerViewModel(context);
        NodeList customerNodes = document.getElementsByTagName("customer_details");
        if (customerNodes.getLength() > 0) {
            Element element = (Element) customerNodes.item(0);
            customer.setFirstname(element.getElementsByTagName("firstname").item(0).getTextContent());
            customer.setLastname(element.getElementsByTagName("lastname").item(0).getTextContent());
            customer.setEmail(element.getElementsByTagName("email").item(0).getTextContent());
            // Only the text "1" counts as true for these two flags.
            customer.setNewsletter(element.getElementsByTagName("newsletter").item(0).getTextContent().equals("1"));
            customer.setOptin(element.getElementsByTagName("optin").item(0).getTextContent().equals("1"));
            genderId = element.getElementsByTagName("id_gender").item(0).getTextContent();
            customer.setPhoneError(genderId);
            // A year of "0000" skips the date, so setPhone is not called.
            if (!element.getElementsByTagName("years").item(0).getTextContent().equals("0000")) {
                // Locale.US keeps the formatted digits ASCII whatever the device locale.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                Calendar calendar = Calendar.getInstance();
                // Calendar months start at 0, hence the minus one: years 1990, months 05 and days
                // 14 give set(1990, 4, 14) and the text "1990-05-14". A non-numeric part throws
                // NumberFormatException.
                calendar.set(Integer.valueOf(element.getElementsByTagName("years").item(0).getTextContent()),
                        (Integer.valueOf(element.getElementsByTagName("months").item(0).getTextContent()) - 1),
                        Integer.valueOf(element.getElementsByTagName("days").item(0).getTextContent()));
                customer.setPhone(simpleDateFormat.format(calendar.getTime()));
            }
        }
        return customer;
    }

    private void loadCustomer() {
        ApiRequest request = new ApiRequest(context,PersonalInfoFragment.class.getName());
        request.setUrl(ApiEndpoints.customerForm);
        request.setListener(xml -> {
                Document document = parseXml(xml);
                if (document != null) {
                    ScreenState screenState = new ScreenState();
                    screenState.setViewModel(parseCustomer(document));
                    screenState.setParams(parseGenders(document));
                    // Each flag is true only when its tag's value is exactly "1".
                    screenState.setEnabled(getTagValue(document, "display_dob_field").equals("1"));
                    screenState.setSaved(getTagValue(document, "display_optin_field").equals("1"));
                    screenState.setVisible(getTagValue(document, "display_newsletter_field").equals("1"));
                    binding.setCustomer(screenState);
                }
                // Runs even when the reply fails to parse, so the form is revealed with whatever
                // the binding held before.
                binding.progressBar.setVisibility(View.GONE);
                binding.scrollview.setVisibility(View.VISIBLE);
        });
        request.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same tag as the ApiRequest in loadCustomer, so only requests carrying that tag are
        // cancelled.
        ApiRequest.cancelRequests(context,PersonalInfoFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.personal_info_edit, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // controller is created in onViewCreated, so a result delivered before that call would
        // find it null.
        controller.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        controller.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        // Stays null when the arguments lack the uploadUrl key; AccountActions receives it in
        // either case.
        String url = null;
        if (getArguments() != null && getArguments().containsKey(IntentKeys.uploadUrl)) {
            url = getArguments().getString(IntentKeys.uploadUrl);
        }
        controller = new AccountActions(context, binding, url);
        binding.setViewModel(controller);
        loadCustomer();
    }
}
