/*
 * Builds the registration screen. onCreate inflates the form, reads an optional string extra, and
 * gives both to a RegistrationForm presenter. loadRegisterForm then requests the customer form
 * definition. Gender entries from the reply become radio buttons, and three display flags go into
 * a ScreenState bound as the customer.
 */
package com.lorvilia.prestashop_app.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.DataBindingUtil;

import app.request.ApiRequest;
import app.request.StringListener;
import app.databinding.LayoutIds;
import app.databinding2.RegisterFormBinding;
import app.endpoint.ApiEndpoints;
import app.key.IntentKeys;
import app.presenter.RegistrationForm;

import com.lorvilia.prestashop_app.model.ScreenState;

import java.util.LinkedHashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RegisterActivity extends MainActivity {

  private RegisterFormBinding binding;

  /**
   * Adds one radio button per gender element to mGenderGroup and builds an insertion-ordered
   * id-to-name map. A gender element without id or name throws NullPointerException.
   */
  private LinkedHashMap<String, String> parseGenders(Document document) {
    LinkedHashMap<String, String> list = new LinkedHashMap<>();

    NodeList genderList =
        document.getElementsByTagName("gender");
    if (genderList.getLength() > 0) {
      for (int index = 0; index < genderList.getLength(); index++) {
        Element genderElement = (Element) genderList.item(index);

        // A repeated id overwrites its name in the map, yet a second radio button is still added.
        list.put(genderElement.getElementsByTagName("id").item(0).getTextContent(),
            genderElement.getElementsByTagName("name").item(0).getTextContent());

        RadioButton genderRadioButton = new RadioButton(this);
        genderRadioButton.setText(genderElement.getElementsByTagName("name").item(0).getTextContent());
        // The button shows the name and carries the id as its tag.
        genderRadioButton.setTag(genderElement.getElementsByTagName("id").item(0).getTextContent());

        binding.mGenderGroup.addView(genderRadioButton);
      }
    }

    return list;
  }

  private void loadRegisterForm() {
    ApiRequest apiRequest = new ApiRequest(this, RegisterActivity.class.getName());
    apiRequest.setUrl(ApiEndpoints.customerForm);
    apiRequest.setListener(new StringListener() {
      @Override
      public void onResult(String string) {
        Document document = parseDocument(string);
        if (document != null) {
          // Each flag is true only for the value "1": date of birth maps to enabled, opt-in to
          // saved, and newsletter to visible.
          ScreenState customer = new ScreenState();
          customer.setViewModel(null);
          customer.setParams(parseGenders(document));
          customer.setEnabled(getDocumentTagValue(document, "display_dob_field").equals("1"));
          customer.setSaved(getDocumentTagValue(document, "display_optin_field").equals("1"));
          customer.setVisible(
              getDocumentTagValue(document, "display_newsletter_field").equals("1"));

          binding.setCustomer(customer);
        }

        // Runs whether or not the reply parsed, so an unreadable reply hides the spinner and
        // leaves the form without genders or flags.
        progressBar.setVisibility(View.GONE);
      }
    });
    apiRequest.execute();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = DataBindingUtil.inflate(getLayoutInflater(), LayoutIds.activity_register, contentFrame, true);

    Bundle bundle = getIntent().getExtras();
    String customerEmail;
    if (bundle != null) {
      // The value under addressDeliveryId becomes customerEmail; it stays null when the intent has
      // no extras.
      customerEmail = bundle.getString(IntentKeys.addressDeliveryId);
    } else {
      customerEmail = null;
    }

    // With TYPE_NULL, no soft keyboard opens for the date of birth field; the date picker fills it.
    binding.mDateOfBirthInput.setInputType(InputType.TYPE_NULL);

    binding.setPresenter(new RegistrationForm(this, binding, customerEmail));

    loadRegisterForm();
  }

  @Override
  protected void onResume() {
    super.onResume();

    selectBottomTab(BottomBarOptions.PROFILE);
  }
}
