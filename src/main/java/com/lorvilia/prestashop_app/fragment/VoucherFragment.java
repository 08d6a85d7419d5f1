/*
 * Shows a list of vouchers fetched from the server and, when a code is typed in, hands that code
 * back to the hosting activity as its result. onViewCreated reads the select flag from the
 * arguments, wires the button and starts loadVouchers. The response listener checks the status tag
 * and, on success, passes the XML document to parseVouchers, which builds the adapter. Requests
 * carry the class name as their tag so onDestroy can cancel any still pending.
 */
package com.lorvilia.prestashop_app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvilia.prestashop_app.activity.UserDetailsActivity;
import com.lorvilia.prestashop_app.model.Contact;

import app.adapter.UserPickerAdapter;
import app.databinding2.VouchersBinding;
import app.endpoint.ApiEndpoints;
import app.key.IntentKeys;
import app.request.ApiRequest;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class VoucherFragment extends BaseFragment {
    private VouchersBinding binding;
    /**
     * False unless the arguments carry true under IntentKeys.tag; drives both the binding's busy
     * flag and the adapter's mode.
     */
    boolean selectMode;
    /**
     * Set in onViewCreated from getActivity(), so it is null in onDestroy if the view was never
     * created.
     */
    Context context;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancel pending requests tagged with this fragment
        ApiRequest.cancelRequests(context, VoucherFragment.class.getName());
    }



    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        binding = VouchersBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        Bundle bundle = getArguments();

        if (bundle != null) {
            selectMode = bundle.getBoolean(IntentKeys.tag);
        }

        binding.setBusy(selectMode);
        binding.setRefreshing(false);

        // Input that is empty after trimming is ignored. Otherwise the code goes back under the
        // "code" extra with RESULT_OK and the host closes, so the host must be a
        // UserDetailsActivity or the cast throws.
        binding.retryButton.setOnClickListener(v -> {
            String code = binding.searchInput.getText().toString().trim();

            if (!code.isEmpty()) {
                Intent intent = new Intent();
                intent.putExtra("code", code);
                ((UserDetailsActivity) context).setResult(Activity.RESULT_OK, intent);
                ((UserDetailsActivity) context).finish();
            }

        });

        loadVouchers();
    }

    /**
     * Walks every "voucher" under every "myVouchers" element, and getElementsByTagName matches
     * descendants at any depth, so nested tags of the same name are picked up too.
     */
    public void parseVouchers(Document doc) {
        List<Contact> contactList = new ArrayList<>();

        try {

            NodeList orders = doc.getElementsByTagName("myVouchers");
            for (int i = 0; i < orders.getLength(); i++) {
                Element element = (Element) orders.item(i);

                NodeList coupons = element.getElementsByTagName("voucher");

                for (int j = 0; j < coupons.getLength(); j++) {
                    Element orderElement = (Element) coupons.item(j);

                    // item(0) is null when a voucher lacks one of these tags, so getTextContent
                    // throws and control jumps to the catch below.
                    Contact contact = new Contact(orderElement.getElementsByTagName("name").item(0).getTextContent(), orderElement.getElementsByTagName("code").item(0).getTextContent(), orderElement.getElementsByTagName("quantity_for_user").item(0).getTextContent(), orderElement.getElementsByTagName("value").item(0).getTextContent(), null);
                    contact.setMobile(orderElement.getElementsByTagName("cumulable").item(0).getTextContent());
                    contact.setCompany(orderElement.getElementsByTagName("date_to").item(0).getTextContent());
                    contact.setFax(orderElement.getElementsByTagName("minimal").item(0).getTextContent());

                    contactList.add(contact);

                }

            }
            // Built only if the whole loop succeeds; after an exception no adapter is set and any
            // contacts already parsed are dropped.
            UserPickerAdapter adapter = new UserPickerAdapter(context, contactList, selectMode);
            binding.recyclerView.setAdapter(adapter);


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on both the success and the exception path, so the spinner always stops once
        // parsing is attempted.
        binding.progressBar.setVisibility(View.GONE);
    }

    public void loadVouchers() {

        // This tag must match the one onDestroy() passes to cancelRequests, or pending requests outlive
        // the fragment.
        ApiRequest apiRequest = new ApiRequest(context, VoucherFragment.class.getName());
        apiRequest.setUrl(ApiEndpoints.allVouchers);
        // When parseXml yields null nothing is updated. Only a status of exactly "1" counts as
        // success, so "0", "true" or " 1" all take the else branch.
        apiRequest.setListener(response -> {
            Document document = parseXml(response);
            if (document != null) {
                String status = getTagValue(document, "status");
                String message = getTagValue(document, "message");
                if (status.equals("1")) {
                    binding.setRefreshing(false);
                    parseVouchers(document);
                } else {
                    binding.setRefreshing(true);
                    binding.progressBar.setVisibility(View.GONE);
                }
            }

        });

        apiRequest.execute();
    }
}
