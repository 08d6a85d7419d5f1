/*
 * Shows the customer's saved addresses, fetched from the shop API as XML, in a scrolling list.
 * onViewCreated finds the views, reads from the arguments whether the screen serves checkout, and
 * then calls loadAddresses. The response listener hides the spinner and sets the add button's
 * visibility from that flag. It then either shows the empty message or passes parseAddresses'
 * result to a new AddressAdapter. The add button swaps in NewAddressFragment on the back stack.
 * Requests carry this class name as a tag so that onDestroy can cancel them by that tag.
 */
package com.lorvilia.prestashop_app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorvilia.prestashop_app.model.Address;

import app.databinding.LayoutIds;
import app.databinding.ViewIds;
import app.adapter.AddressAdapter;
import app.endpoint.ApiEndpoints;
import app.key.IntentKeys;
import app.request.ApiRequest;
import app.request.StringListener;
import app.base.BaseActivity;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class AddressesFragment extends BaseFragment {

    /**
     * context and session both refer to the hosting activity; session is used only for its XML tag
     * helper in the response listener.
     */
    Context context;
    AddressAdapter addressAdapter;
    BaseActivity session;
    ProgressBar progressBar;
    TextView emptyView;
    RecyclerView addressList;
    FloatingActionButton addButton;
    /**
     * Set from the arguments' IntentKeys.tag boolean, and false when there are no arguments; when
     * true, the add button is hidden and the adapter is told the list serves checkout.
     */
    boolean fromCheckout;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same tag that loadAddresses gives its ApiRequest, so the cancellation targets
        // the address request made by this fragment.
        ApiRequest.cancelRequests(context, AddressesFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(LayoutIds.my_addresses, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getContext();
        // The cast requires the host activity to extend BaseActivity; any other host throws
        // ClassCastException here.
        session = (BaseActivity) getContext();
        Bundle bundle = getArguments();
        if (bundle!= null) {
            // A missing key yields false, so without the flag the screen behaves as the normal
            // address book.
            fromCheckout = bundle.getBoolean(IntentKeys.tag);
        }
        progressBar = (ProgressBar)view.findViewById(ViewIds.myprogressbar);
        addButton = (FloatingActionButton) view.findViewById(ViewIds.fab);

        addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NewAddressFragment callnew = new NewAddressFragment();
                // Replaces whatever is in the host's content_frame and records the change on the
                // back stack, so Back returns to this list.
                FragmentTransaction replace = getFragmentManager().beginTransaction();
                replace.replace(ViewIds.content_frame, callnew, "string");
                replace.addToBackStack("stack");
                replace.commit();
            }
        });
        emptyView = (TextView) view.findViewById(ViewIds.textview1);
        addressList = (RecyclerView) view.findViewById(ViewIds.myaddressLayout);
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        addressList.setLayoutManager(layoutManager);
        // Runs only after every view is found, because the response listener writes to
        // progressBar, addButton, emptyView and addressList.
        loadAddresses();
    }

    /**
     * Parses the response text with the standard DOM parser; every "address" element nested in any
     * "addresses" element becomes one Address, in document order. Each field takes the text of the
     * first descendant with that tag and stays an empty string when the tag is absent. XML with no
     * "addresses" element yields an empty list, while any parse or cast exception is printed and
     * null is returned instead of a list.
     */
    List<Address> parseAddresses(String str) {
        List<Address> list = new ArrayList<>();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            InputSource inputSource = new InputSource(new StringReader(str));
            Document document = builder.parse(inputSource);
            NodeList categories = document.getElementsByTagName("addresses");
            for (int i = 0; i < categories.getLength(); i++) {
                Element categoryElement = (Element) categories.item(i);
                NodeList category = categoryElement.getElementsByTagName("address");
                for (int j = 0; j < category.getLength(); j++) {
                    Element element = (Element) category.item(j);
                    element = (Element) category.item(j);
                    String id = "";
                    String alias = "";
                    String firstName = "";
                    String lastName = "";
                    String company = "";
                    String address1 = "";
                    String address2 = "";
                    String city = "";
                    String state = "";
                    String postCode = "";
                    String country = "";
                    String phone = "";
                    String mobile = "";
                    String other = "";
                    String manufacturer = "";
                    // getElementsByTagName searches all descendants, not only direct children, so
                    // the first match anywhere inside the address wins; for example
                    // "<address><id>7</id>…" gives id "7".
                    if (element.getElementsByTagName("id").getLength() > 0) {
                        id = element.getElementsByTagName("id").item(0).getTextContent();
                    }
                    if (element.getElementsByTagName("firstname").getLength() > 0) {
                        firstName = element.getElementsByTagName("firstname").item(0).getTextContent();
                    }

                    if (element.getElementsByTagName("lastname").getLength() > 0) {
                        lastName = element.getElementsByTagName("lastname").item(0).getTextContent();
                    }
                    if (element.getElementsByTagName("state").getLength() > 0) {
                        state = element.getElementsByTagName("state").item(0).getTextContent();
                    }
                    if (element.getElementsByTagName("postcode").getLength() > 0) {
                        postCode = element.getElementsByTagName("postcode").item(0).getTextContent();
                    }
                    if (element.getElementsByTagName("phone").getLength() > 0) {
                        phone = element.getElementsByTagName("phone").item(0).getTextContent();
                    }
                    if (element.getElementsByTagName("other").getLength() > 0) {
                        other = element.getElementsByTagName("other").item(0).getTextContent();
                    }
                    state = element.getElementsByTagName("state").getLength() > 0 ? element.getElementsByTagName("state").item(0).getTextContent() : state;
                    mobile = element.getElementsByTagName("phone_mobile").getLength() > 0 ? element.getElementsByTagName("phone_mobile").item(0).getTextContent() : "";
                    company = element.getElementsByTagName("company").getLength() > 0 ? element.getElementsByTagName("company").item(0).getTextContent() : "";
                    address1 = element.getElementsByTagName("address1").getLength() > 0 ? element.getElementsByTagName("address1").item(0).getTextContent() : "";
                    address2 = element.getElementsByTagName("address2").getLength() > 0 ? element.getElementsByTagName("address2").item(0).getTextContent() : "";
                    city = element.getElementsByTagName("city").getLength() > 0 ? element.getElementsByTagName("city").item(0).getTextContent() : "";
                    country = element.getElementsByTagName("country").getLength() > 0 ? element.getElementsByTagName("country").item(0).getTextContent() : "";
                    alias = element.getElementsByTagName("alias").getLength() > 0 ? element.getElementsByTagName("alias").item(0).getTextContent() : "";
                    // Arguments must follow the Address constructor's order; manufacturer is never
                    // read from the XML and is always passed as an empty string.
                    Address addressModel = new Address(id, alias, firstName, lastName, company, address1, address2, city, state, postCode, country, phone, mobile, other, manufacturer);
                    list.add(addressModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return list;

    }

    public void loadAddresses() {

        // The class-name tag is what onDestroy cancels by.
        ApiRequest apiRequest = new ApiRequest(context, AddressesFragment.class.getName());
        apiRequest.setUrl(ApiEndpoints.customerAddress);
        apiRequest.setListener(new StringListener() {
            @Override
            public void onResult(String result) {
                // The spinner is hidden on every response, whether or not any addresses came back.
                progressBar.setVisibility(View.GONE);
                if(fromCheckout) {
                    addButton.setVisibility(View.GONE);
                } else {
                    addButton.setVisibility(View.VISIBLE);
                }
                // When the activity's getXmlTagValue returns an empty string for "addresses", the
                // response counts as having no addresses and the empty message replaces the list.
                if(session.getXmlTagValue(result, "addresses").equals("")) {
                    emptyView.setVisibility(View.VISIBLE);
                    addressList.setVisibility(View.GONE);
                }
                else
                {
                    emptyView.setVisibility(View.GONE);
                    addressList.setVisibility(View.VISIBLE);
                    try {
                        // A fresh adapter is built for each response instead of updating an
                        // existing one; exceptions thrown while building or attaching it are only
                        // printed, with the list already made visible.
                        addressAdapter = new AddressAdapter(context, parseAddresses(result), fromCheckout);
                        addressList.setAdapter(addressAdapter);
                        addressAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


        });
        // Until the listener runs, the views keep their layout defaults, including the visible
        // progress bar.
        apiRequest.execute();
    }
}
