/*
 * Shows the login form inside contentFrame and hands its events to a LoginActions presenter,
 * passing along an address delivery id from the intent when one is given; the profile tab is
 * reselected on each resume.
 */
package com.lorvilia.prestashop_app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.databinding.LayoutIds;
import app.key.IntentKeys;
import app.databinding2.TextFormBinding;
import app.presenter.LoginActions;

public class LoginSignUpActivity extends MainActivity {

    private TextFormBinding binding;
    LoginActions loginPresenter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), LayoutIds.activity_login, contentFrame, true);
        populateDrawerMenu();
        // Nothing is fetched here, so the shared progress bar is hidden at once.
        progressBar.setVisibility(View.GONE);

        // Stays null unless the intent carries the addressDeliveryId key; LoginActions receives it
        // either way.
        String deliveryId = null;
        Bundle extras     = getIntent().getExtras();

        if(extras!=null) {
            extras.getInt("position");
            if (extras.containsKey(IntentKeys.addressDeliveryId)) {
                deliveryId = extras.getString(IntentKeys.addressDeliveryId);
            }
        }

        loginPresenter = new LoginActions(this, binding, deliveryId);
        binding.setHandler(loginPresenter);
    }

    @Override
    protected void onResume(){
        super.onResume();
        selectBottomTab(BottomBarOptions.PROFILE);
    }

}
