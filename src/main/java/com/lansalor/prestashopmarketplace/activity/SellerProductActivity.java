package com.lansalor.prestashopmarketplace.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lansalor.prestashopmarketplace.model.SellerInfo;
import com.lansalor.prestashopmarketplace.navigation.SellerNavigator;
import com.lansalor.prestashopmarketplace.navigation.SellerPresenter;
import com.lorvilia.prestashop_app.activity.ProductActivity;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;
import com.lorvilia.prestashopbasemodule.helper.ValidationHelper;
import com.tenngah.android.R;

import app.request.LoadingDialog;

import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The marketplace's product page: the shop's page plus the seller of the product, read from the
 * product response's seller_details (id_seller! seller_name shop_name seller_customer_id
 * can_contact_seller). The seller's name leads to the seller's profile, the shop name to the
 * seller's collection, and the contact button to a query form sent to the seller.
 */
public class SellerProductActivity extends ProductActivity {
    private SellerInfo seller;

    @Override
    protected void showProduct(Document document) {
        super.showProduct(document);
        View sellerDetails = findViewById(R.id.seller_details);
        Element details = document.getElementsByTagName("seller_details").getLength() > 0
                ? (Element) document.getElementsByTagName("seller_details").item(0) : null;
        if (details == null || text(details, "id_seller").isEmpty()) {
            seller = null;
            sellerDetails.setVisibility(View.GONE);
            return;
        }
        seller = new SellerInfo(text(details, "id_seller"), text(details, "seller_name"));
        seller.setShopName(text(details, "shop_name"));
        seller.setSellerCustomerId(text(details, "seller_customer_id"));
        sellerDetails.setVisibility(View.VISIBLE);

        TextView sellerName = findViewById(R.id.sellerName);
        sellerName.setText(seller.getName());
        sellerName.setOnClickListener(v -> new SellerNavigator(this, seller).openSellerProfile());
        TextView shopName = findViewById(R.id.shopName);
        shopName.setText(seller.getShopName());
        shopName.setOnClickListener(v -> new SellerNavigator(this, seller).openSellerCollection());
        View contact = findViewById(R.id.contact_seller);
        contact.setVisibility(text(details, "can_contact_seller").equals("1") ? View.VISIBLE : View.GONE);
        contact.setOnClickListener(v -> contactSeller());
    }

    /**
     * A form for an email address, a subject and a message, posted to the seller once all three
     * are filled in and the address is valid.
     */
    private void contactSeller() {
        View form = getLayoutInflater().inflate(R.layout.contact_seller, null);
        final EditText email = form.findViewById(R.id.email);
        final EditText subject = form.findViewById(R.id.subject);
        final EditText description = form.findViewById(R.id.description);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.write_your_query))
                .setView(form)
                .setPositiveButton(getString(R.string.submit), null)
                .create();
        // the button is given its listener once shown, so that invalid input keeps the form open
        dialog.setOnShowListener(shown -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String address = email.getText().toString().trim();
            if (address.isEmpty()) {
                email.setError(getString(R.string.required_field));
            } else if (!ValidationHelper.isValidEmail(address)) {
                email.setError(getString(R.string.enter_valid_email));
            } else if (subject.getText().toString().trim().isEmpty()) {
                subject.setError(getString(R.string.required_field));
            } else if (description.getText().toString().trim().isEmpty()) {
                description.setError(getString(R.string.required_field));
            } else {
                dialog.dismiss();
                HashMap<String, String> params = new HashMap<>();
                params.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(this)));
                params.put("subject", subject.getText().toString());
                params.put("seller_customer_id", seller.getSellerCustomerId());
                params.put("description", description.getText().toString());
                params.put("email", address);
                LoadingDialog.show(this);
                new SellerPresenter(this, null, seller).postContactQuery(params);
            }
        }));
        dialog.show();
    }
}
