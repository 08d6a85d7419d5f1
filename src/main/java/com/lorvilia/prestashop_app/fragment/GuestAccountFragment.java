package com.lorvilia.prestashop_app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.lorvilia.prestashop_app.activity.CheckoutActivity;
import com.lorvilia.prestashop_app.model.CustomerViewModel;
import com.lorvilia.prestashop_app.model.ScreenState;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.databinding.LayoutIds;
import app.databinding.ViewIds;
import app.databinding2.CustomerFormBinding;
import app.endpoint.ApiEndpoints;
import app.presenter.CartActions;
import app.request.ApiRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * <h1>GuestAccountFragment</h1>
 *
 * To get guest Information from user
 *
 * @see #parseCustomer(Document document)
 * @see #parseGenders(Document document).
 * @see #loadGuestForm()
 */
public class GuestAccountFragment extends BaseFragment {
    /**
     * Written by parseCustomer and read by parseGenders, so the customer must be parsed first for
     * the matching gender to be pre-checked.
     */
    private String selectedGenderId;

    CustomerFormBinding binding;
    Context context;

    public GuestAccountFragment() {
    }

    /**
     * Creates list of gender and adds a radio button for each one, this function is called from loadGuestForm()
     *
     * @param document parsed customer form response holding the gender list
     * @see #loadGuestForm()
     */
    private LinkedHashMap<String, String> parseGenders(Document document) {
        // Keyed by gender id, keeping the server's order. Each call also adds one radio button per
        // gender to genders, tagged with that id, so calling it twice duplicates the buttons.
        LinkedHashMap<String, String> genders = new LinkedHashMap<>();
        NodeList nodes = document.getElementsByTagName("gender");
        if (nodes.getLength() > 0) {
            for (int i = 0; i < nodes.getLength(); i++) {
                Element element = (Element) nodes.item(i);
                genders.put(
                        element.getElementsByTagName("id").item(0).getTextContent(),
                        element.getElementsByTagName("name").item(0).getTextContent()
                );

                RadioButton radioButton = new RadioButton(context);
                radioButton.setText(element.getElementsByTagName("name").item(0).getTextContent());
                radioButton.setTag(element.getElementsByTagName("id").item(0).getTextContent());
                binding.genders.addView(radioButton);

                // Pre-checks the customer's stored gender, if any.
                if (selectedGenderId != null &&
                        selectedGenderId.equals(element.getElementsByTagName("id").item(0).getTextContent())) {
                    radioButton.setChecked(true);
                }
            }
        }
        return genders;
    }

    /**
     * Parse document and get information of customer like name, email, gender and date of birth.
     *
     * @param document    it contains different type of information by parsing this function get exact information.
     * @see #parseGenders(Document document)
     */
    private CustomerViewModel parseCustomer(Document document) {
        // Only the first customer_details element is read. Without one, an empty model is
        // returned.
        CustomerViewModel customer = new CustomerViewModel(context);
        NodeList nodes = document.getElementsByTagName("customer_details");
        if (nodes.getLength() > 0) {
            Element element = (Element) nodes.item(0);
            customer.setFirstname(
                    element.getElementsByTagName("firstname").item(0).getTextContent()
            );
            customer.setLastname(
                    element.getElementsByTagName("lastname").item(0).getTextContent()
            );
            customer.setEmail(
                    element.getElementsByTagName("email").item(0).getTextContent()
            );
            // The gender id goes into setPhoneError and the birth date into setPhone.
            customer.setNewsletter(
                    element.getElementsByTagName("newsletter").item(0).getTextContent().equals("1")
            );
            customer.setOptin(
                    element.getElementsByTagName("optin").item(0).getTextContent().equals("1")
            );
            selectedGenderId = element.getElementsByTagName("id_gender").item(0).getTextContent();
            customer.setPhoneError(selectedGenderId);

            // A year of "0000" means no birth date. Otherwise the parts are joined as yyyy-MM-dd,
            // so 1990, 5 and 7 give "1990-05-07". The month is lowered by one because Calendar
            // months start at 0.
            if (!element.getElementsByTagName("years").item(0).getTextContent().equals("0000")) {
                // Locale.US keeps the digits ASCII whatever the device locale.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                Calendar calendar = Calendar.getInstance();
                calendar.set(
                        Integer.valueOf(element.getElementsByTagName("years").item(0).getTextContent()),
                        Integer.valueOf(element.getElementsByTagName("months").item(0).getTextContent()) - 1,
                        Integer.valueOf(element.getElementsByTagName("days").item(0).getTextContent())
                );
                String newDate = sdf.format(calendar.getTime());
                customer.setPhone(newDate);
            }
        }
        return customer;
    }

    /**
     * Requests the customer form and fills the screen state with the customer details, the genders
     * and which optional fields are shown.
     */
    private void loadGuestForm() {
        // The customer id is sent only when it is non-zero, so a guest gets an empty form. The
        // progress bar is hidden even when parsing fails, and the context must be a
        // CheckoutActivity.
        ApiRequest apiRequest = new ApiRequest(context, GuestAccountFragment.class.getName());
        apiRequest.setUrl(ApiEndpoints.customerForm);

        if (PreferenceHelper.getCustomerId(context) != 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(context)));
            apiRequest.setParams(params);
        }

        apiRequest.setListener(response -> {
            Document document = parseXml(response);
            if (document != null) {
                ScreenState screenState = new ScreenState();
                // parseCustomer must run before parseGenders because it sets selectedGenderId.
                screenState.setViewModel(parseCustomer(document));
                screenState.setParams(parseGenders(document));

                // whether the date of birth field is shown
                screenState.setEnabled(
                        getTagValue(document, "display_dob_field").equals("1")
                );

                // whether the customer policies (optin) field is shown
                screenState.setSaved(
                        getTagValue(document, "display_optin_field").equals("1")
                );

                // whether the newsletter field is shown
                screenState.setVisible(
                        getTagValue(document, "display_newsletter_field").equals("1")
                );

                binding.setCustomer(screenState);
            }
            (((CheckoutActivity) context).findViewById(ViewIds.main_progress_bar)).setVisibility(View.GONE);
        });
        apiRequest.execute();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.guest_account_activity, container, false);
        return binding.getRoot();
    }

    /**
     * Binds the form actions to the layout and loads the guest form.
     */
    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.context = getActivity();
        CartActions cartActions = new CartActions((FragmentActivity) context, binding, this);
        binding.setViewModel(cartActions);
        loadGuestForm();
    }

    /**
     * Upon completion  customer will be redirected to address fragment.
     */

    public void showAddressFragment() {
        // The "account" fragment is removed in its own transaction. The container is then replaced
        // by the address fragment, which gets the same arguments. That step goes on the back
        // stack, so Back returns from the address screen.
        if (getFragmentManager() != null) {
            Fragment guestAccountFragment = getFragmentManager().findFragmentByTag("account");
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.remove(guestAccountFragment);
            transaction.commit();
            Fragment checkoutAddressFragment = new CheckoutAddressFragment();
            checkoutAddressFragment.setArguments(getArguments());
            FragmentTransaction transaction2 = getFragmentManager().beginTransaction();
            transaction2.replace(ViewIds.container, checkoutAddressFragment, "address");
            transaction2.addToBackStack("stack");
            transaction2.commit();
        }
    }
}
