/*
 * Runs the address step of checkout: it loads the customer's saved addresses, lets the user pick a
 * delivery address and an invoice address, and stores both on the cart. The two ids arrive in
 * onCreate as the "delivery_address" and "invoice_address" arguments and are held as strings,
 * where "0" means no address is chosen. onViewCreated wires the buttons and calls loadAddresses,
 * whose reply passes through parseAddresses into showAddresses. Coming back from
 * UserDetailsActivity updates one id and reloads the same way. The continue button calls
 * submitAddresses, which on status "1" replaces this fragment with DeliveryMethodFragment and
 * passes it the two ids.
 */
package com.lorvilia.prestashop_app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorvilia.prestashop_app.activity.CheckoutActivity;
import com.lorvilia.prestashop_app.activity.UserDetailsActivity;
import com.lorvilia.prestashop_app.model.Address;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import store.mobile.app.R;
import app.endpoint.ApiEndpoints;
import app.key.IntentKeys;
import app.databinding2.BillingLayoutBinding;
import app.request.ApiRequest;
import app.request.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CheckoutAddressFragment extends BaseFragment {
    BillingLayoutBinding binding;
    ProgressBar progressBar;
    CheckoutActivity checkoutActivity;
    /**
     * Both ids must be set from the arguments before onViewCreated runs, because several lines
     * call equals on them. "0" marks no selection, and showAddresses replaces a "0" delivery id
     * with the first address's id.
     */
    String deliveryAddressId, invoiceAddressId;

    /**
     * Replaced on each showAddresses call with the non-deleted addresses from the latest reply. It
     * starts empty, so the single-address check in the differentAddress click handler sees size 0
     * until the first load finishes.
     */
    List<Address> addresses = new ArrayList<>();
    /**
     * Time of the last accepted continue click, in elapsedRealtime milliseconds, used to drop
     * clicks less than 1000 ms apart.
     */
    long lastClickTime = 0;

    /**
     * Builds one Address for each <address> element under any <addresses> element whose first
     * <deleted> descendant reads exactly "0". An address with no <deleted> tag is dropped as well.
     * Each field takes the text of the first descendant with that tag name, or stays an empty
     * string when the tag is absent. For example, an entry with <deleted>1</deleted> is skipped,
     * while one with <deleted>0</deleted> and no <company> yields an Address whose company is
     * empty.
     */
    private List<Address> parseAddresses(Document document) {
        List<Address> list = new ArrayList<>();

        NodeList nList = document.getElementsByTagName("addresses");

        for (int i = 0; i < nList.getLength(); i++) {
            Node nNode = nList.item(i);

            Element eElement = (Element) nNode;

            NodeList addressList = eElement.getElementsByTagName("address");

            if (addressList.getLength() > 0) {
                for (int j = 0; j < addressList.getLength(); j++) {
                    Node node = addressList.item(j);

                    // Reusing eElement here does not disturb the loop, because addressList was
                    // already taken from the outer element.
                    eElement = (Element) node;

                    if (eElement.getElementsByTagName("deleted").getLength() > 0) {
                        if (eElement.getElementsByTagName("deleted").item(0).getTextContent().equals("0")) {
                            String id = "", alias = "", firstName = "", lastName = "", state = "", postcode = "", phone = "", other = "", phoneMobile = "", company = "", country = "", address1 = "", address2 = "", city = "";

                            if (eElement.getElementsByTagName("id").getLength() > 0) {
                                id = eElement.getElementsByTagName("id").item(0).getTextContent();
                            }

                            if (eElement.getElementsByTagName("alias").getLength() > 0) {
                                alias = eElement.getElementsByTagName("alias").item(0).getTextContent();
                            }

                            if (eElement.getElementsByTagName("firstname").getLength() > 0) {
                                firstName = eElement.getElementsByTagName("firstname").item(0).getTextContent();
                            }

                            if (eElement.getElementsByTagName("lastname").getLength() > 0) {
                                lastName = eElement.getElementsByTagName("lastname").item(0).getTextContent();
                            }

                            if (eElement.getElementsByTagName("state").getLength() > 0) {
                                state = eElement.getElementsByTagName("state").item(0).getTextContent();
                            }

                            if (eElement.getElementsByTagName("postcode").getLength() > 0) {
                                postcode = eElement.getElementsByTagName("postcode").item(0).getTextContent();
                            }

                            if (eElement.getElementsByTagName("phone").getLength() > 0) {
                                phone = eElement.getElementsByTagName("phone").item(0).getTextContent();
                            }

                            if (eElement.getElementsByTagName("other").getLength() > 0) {
                                other = eElement.getElementsByTagName("other").item(0).getTextContent();
                            }

                            if (eElement.getElementsByTagName("phone_mobile").getLength() > 0) {
                                phoneMobile = eElement.getElementsByTagName("phone_mobile").item(0).getTextContent();
                            }

                            if (eElement.getElementsByTagName("company").getLength() > 0) {
                                company = eElement.getElementsByTagName("company").item(0).getTextContent();
                            }

                            if (eElement.getElementsByTagName("address1").getLength() > 0) {
                                address1 = eElement.getElementsByTagName("address1").item(0).getTextContent();
                            }

                            if (eElement.getElementsByTagName("address2").getLength() > 0) {
                                address2 = eElement.getElementsByTagName("address2").item(0).getTextContent();
                            }

                            if (eElement.getElementsByTagName("city").getLength() > 0) {
                                city = eElement.getElementsByTagName("city").item(0).getTextContent();
                            }

                            if (eElement.getElementsByTagName("country").getLength() > 0) {
                                country = eElement.getElementsByTagName("country").item(0).getTextContent();
                            }

                            // Fields go in the constructor's order, which differs from the order
                            // they are read above, and the last argument is always an empty
                            // string.
                            list.add(new Address(id, alias, firstName, lastName, company, address1, address2, city, state, postcode, country, phone, phoneMobile, other, ""));
                        }
                    }
                }
            }
        }

        return list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels requests tagged with this class name, which is the tag both loadAddresses and
        // submitAddresses give their requests.
        ApiRequest.cancelRequests(checkoutActivity, CheckoutAddressFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BillingLayoutBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    /**
     * Request codes match the launchers in onViewCreated. Code 0 (goToAddress) and code 2
     * (addNewAddressButton) set the delivery id, and code 1 (addInvoiceAddress or goToAddressBil)
     * sets the invoice id. The id comes from the "id" string extra, and the list is then reloaded
     * so showAddresses binds the new choice. A result other than RESULT_OK, or one without extras,
     * leaves both ids unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        if (resultCode == Activity.RESULT_OK) {
            if (result.getExtras() != null) {
                String addressId;

                addressId = result.getExtras().getString("id");

                switch (requestCode) {
                    case 0:
                        deliveryAddressId = addressId;
                        break;

                    case 1:
                        invoiceAddressId = addressId;
                        break;

                    case 2:
                        deliveryAddressId = addressId;
                        break;
                }

                loadAddresses();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() != null) {
            checkoutActivity = (CheckoutActivity) getActivity();
        }

        progressBar = checkoutActivity.findViewById(R.id.main_progress_bar);
        progressBar.setVisibility(View.VISIBLE);

        // Both invoice launchers and goToAddress send option 1 to UserDetailsActivity, while
        // addNewAddressButton sends -1. The request code, not the extras, decides which id the
        // result updates.
        binding.addInvoiceAddress.setOnClickListener(view18 -> {
            Intent intent1 = new Intent(checkoutActivity, UserDetailsActivity.class);
            intent1.putExtra(IntentKeys.optionExtra, 1);
            intent1.putExtra(IntentKeys.tag, true);

            startActivityForResult(intent1, 1);
        });

        binding.goToAddress.setOnClickListener(view17 -> {
            Intent intent1 = new Intent(checkoutActivity, UserDetailsActivity.class);
            intent1.putExtra(IntentKeys.optionExtra, 1);
            intent1.putExtra(IntentKeys.tag, true);

            startActivityForResult(intent1, 0);
        });

        binding.goToAddressBil.setOnClickListener(view16 -> {
            Intent intent1 = new Intent(checkoutActivity, UserDetailsActivity.class);
            intent1.putExtra(IntentKeys.optionExtra, 1);
            intent1.putExtra(IntentKeys.tag, true);

            startActivityForResult(intent1, 1);
        });

        binding.addNewAddressButton.setOnClickListener(view15 -> {
            Intent intent1 = new Intent(checkoutActivity, UserDetailsActivity.class);
            intent1.putExtra(IntentKeys.optionExtra, -1);
            intent1.putExtra(IntentKeys.tag, true);

            startActivityForResult(intent1, 2);
        });

        binding.addressContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignore repeated clicks within 1000 ms
                if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                // Continue does nothing while the delivery id is "0". An unset invoice id falls
                // back to the delivery id, so the cart receives two non-"0" ids.
                if (!deliveryAddressId.equals("0")) {
                    if (invoiceAddressId.equals("0")) {
                        invoiceAddressId = deliveryAddressId;
                    }

                    // The dialog stays up until submitAddresses' listener dismisses it.
                    LoadingDialog.show(checkoutActivity);

                    submitAddresses();
                }
            }
        });

        // Checking the box ties the invoice id to the delivery id, hides the invoice block and
        // disables its add button. Unchecking only re-enables that button; whether the invoice
        // block shows again is left to showAddresses.
        binding.differentAddress.setOnCheckedChangeListener((compoundButton, checked) -> {
            if (!checked) {
                binding.addInvoiceAddress.setClickable(true);
                binding.addInvoiceAddress.setEnabled(true);
            } else {
                invoiceAddressId = deliveryAddressId;

                binding.invoiceLayout.setVisibility(View.GONE);

                binding.addInvoiceAddress.setClickable(false);
                binding.addInvoiceAddress.setEnabled(false);
            }
        });

        // This runs after the click has toggled the box, so isChecked being false means the user
        // just unchecked it. With only one saved address a toast is shown and the box is checked
        // again, which also runs the change listener above.
        binding.differentAddress.setOnClickListener(view1 -> {
            if (!binding.differentAddress.isChecked()) {
                if (addresses.size() == 1) {
                    Toast.makeText(checkoutActivity, checkoutActivity.getString(R.string.add_address_first), Toast.LENGTH_SHORT).show();
                    binding.differentAddress.setChecked(true);
                }
            }
        });

        // The change listener is already registered, so setting the initial state here runs it
        // whenever the state actually changes. Equal ids, or an invoice id of "0", start the box
        // checked.
        if (invoiceAddressId.equals(deliveryAddressId) || invoiceAddressId.equals("0")) {
            binding.differentAddress.setChecked(true);
        } else {
            binding.differentAddress.setChecked(false);
        }

        loadAddresses();
    }

    /**
     * Rebuilds the address list and binds the delivery and billing addresses from it. A delivery
     * id of "0" takes the first address, while a set id is looked up by getId. With the box
     * checked, the invoice id copies the delivery id before the billing lookup. Example: ids "7"
     * and "7" bind address 7 to both and hide the invoice block, while ids "7" and "9" show it.
     */
    public void showAddresses(Document doc) {
        addresses = parseAddresses(doc);

        if (addresses.size() > 0) {
            binding.card.setVisibility(View.VISIBLE);

            if (!deliveryAddressId.equals("0")) {
                for (Address address : addresses) {
                    if (deliveryAddressId.equals(address.getId())) {
                        binding.setShippingAddress(address);

                        break;
                    }
                }
            } else {
                deliveryAddressId = addresses.get(0).getId();

                binding.setShippingAddress(addresses.get(0));
            }

            // Falls back to the first address when the binding still holds no shipping address, as
            // on a first load where no address matches the delivery id.
            if (binding.getShippingAddress() == null) {
                deliveryAddressId = addresses.get(0).getId();

                binding.setShippingAddress(addresses.get(0));
            }

            if (binding.differentAddress.isChecked()) {
                invoiceAddressId = deliveryAddressId;
            }

            // If no address matches the invoice id, the binding keeps whatever billing address it
            // held before.
            for (Address address : addresses) {
                if (invoiceAddressId.equals(address.getId())) {
                    binding.setBillingAddress(address);

                    break;
                }
            }

            if (!invoiceAddressId.equals(deliveryAddressId)) {
                binding.invoiceLayout.setVisibility(View.VISIBLE);
            } else {
                binding.invoiceLayout.setVisibility(View.GONE);
            }

            int n = addresses.size();

            binding.differentAddress.setClickable(true);
        } else {
            // With no saved addresses the card is hidden, the ids keep their previous values, and
            // the billing layout is still made visible below.
            binding.card.setVisibility(View.GONE);
        }

        progressBar.setVisibility(View.GONE);

        binding.billingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        // Without arguments, or without one of the keys, the matching id stays null, and the
        // equals calls in onViewCreated need it to be non-null.
        if (bundle != null) {
            deliveryAddressId = bundle.getString("delivery_address");
            invoiceAddressId = bundle.getString("invoice_address");
        }
    }

    /**
     * Requests the current customer's addresses using the id_customer from PreferenceHelper,
     * tagged with this class name so onDestroy can cancel the request. A null reply shows the
     * error toast. If parseXml yields null, the reply is ignored. In both cases the activity's
     * progress bar stays visible, since only showAddresses hides it.
     */
    public void loadAddresses() {
        HashMap<String, String> params = new HashMap<>();

        params.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(checkoutActivity)));

        String random = CheckoutAddressFragment.class.getName();
        ApiRequest apiRequest = new ApiRequest(checkoutActivity, random);

        apiRequest.setUrl(ApiEndpoints.customerAddress);
        apiRequest.setParams(params);
        apiRequest.setListener(s -> {
            if (s != null) {
                Document responseDocument = parseXml(s);

                if (responseDocument != null) {
                    showAddresses(responseDocument);
                }
            } else {
                Toast.makeText(checkoutActivity, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
            }
        });

        apiRequest.execute();
    }

    /**
     * Stores the chosen delivery and invoice ids on the cart whose id comes from PreferenceHelper,
     * and dismisses the loading dialog when the reply arrives. Only status "1" moves on: the
     * address step becomes clickable, the shipping step's icon and line switch to their enabled
     * drawables, and DeliveryMethodFragment replaces this fragment. The ids travel under
     * "delivery_id" and "invoice_id", the keys it reads in onViewCreated. Any other status just
     * closes the dialog and stays on this step.
     */
    public void submitAddresses() {
        HashMap<String, String> params = new HashMap<>();

        params.put("id_cart", String.valueOf(PreferenceHelper.getCartId(checkoutActivity)));

        params.put("id_address", deliveryAddressId);
        params.put("id_address_invoice", invoiceAddressId);

        String random = CheckoutAddressFragment.class.getName();
        ApiRequest apiRequest = new ApiRequest(checkoutActivity, random);

        apiRequest.setUrl(ApiEndpoints.updateCartAddress);
        apiRequest.setParams(params);
        apiRequest.setListener(s -> {
            LoadingDialog.dismiss();

            Document responseDocument;

            responseDocument = parseXml(s);

            String status = getTagValue(responseDocument, "status");

            if (status.equals("1")) {
                boolean answer = true;

                checkoutActivity.findViewById(R.id.checkout_address).setClickable(answer);

                ((ImageView) checkoutActivity.findViewById(R.id.checkout_shipping)).setImageDrawable(ContextCompat.getDrawable(checkoutActivity, R.drawable.ic_vector_shipping_activated));
                ((ImageView) checkoutActivity.findViewById(R.id.address_shipping)).setImageDrawable(ContextCompat.getDrawable(checkoutActivity, R.drawable.line_enabled));

                Fragment deliveryMethodFragment = new DeliveryMethodFragment();

                Bundle addressBundle = new Bundle();

                addressBundle.putString("delivery_id", deliveryAddressId);
                addressBundle.putString("invoice_id", invoiceAddressId);

                deliveryMethodFragment.setArguments(addressBundle);

                FragmentTransaction fragmentTransaction = checkoutActivity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container, deliveryMethodFragment, "delivery");
                // Adding to the back stack lets Back return to this address step.
                fragmentTransaction.addToBackStack("stack");
                fragmentTransaction.commit();
            }
        });

        apiRequest.execute();
    }
}
