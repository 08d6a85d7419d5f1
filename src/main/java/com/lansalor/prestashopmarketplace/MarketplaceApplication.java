/*
 * Supplies the marketplace screens to the ProductNavigator base class by overriding its hooks:
 * five hooks return Activity classes and four return Fragments. The class getters only hand back
 * class literals, leaving the caller to start the activity, while the fragment getters construct
 * an instance.
 */
package com.lansalor.prestashopmarketplace;

import androidx.fragment.app.Fragment;

import com.lansalor.prestashopmarketplace.activity.AdminChatActivity;
import com.lansalor.prestashopmarketplace.activity.MarketplaceLandingActivity;
import com.lansalor.prestashopmarketplace.activity.SellerChatBoardActivity;
import com.lansalor.prestashopmarketplace.activity.SellerCollectionActivity;
import com.lansalor.prestashopmarketplace.activity.SellerProductActivity;
import com.lansalor.prestashopmarketplace.fragment.SellerDashboardFragment;
import com.lansalor.prestashopmarketplace.fragment.SalesGraphFragment;
import com.lansalor.prestashopmarketplace.fragment.MarketplaceOrdersFragment;
import com.lansalor.prestashopmarketplace.fragment.SellerProfileFragment;

import app.databinding.ProductNavigator;

public class MarketplaceApplication extends ProductNavigator {
    @Override
    public Class getProductActivity() {
        return SellerProductActivity.class;
    }

    @Override
    public Class getFallbackActivity() {
        return AdminChatActivity.class;
    }

    @Override
    public Fragment getFragment() {
        // A new SellerDashboardFragment is created on every call, so two calls give separate
        // instances with no shared state.
        return new SellerDashboardFragment();
    }

    @Override
    public Class getSettingsActivity() {
        return SellerChatBoardActivity.class;
    }

    @Override
    public Class getLoginActivity() {
        return MarketplaceLandingActivity.class;
    }

    @Override
    public Class getCheckoutActivity() {
        return SellerCollectionActivity.class;
    }

    @Override
    public Fragment getLeftFragment() {
        // As with getFragment, each call builds a fresh fragment, and getRightFragment and
        // getDetailFragment do the same.
        return new SalesGraphFragment();
    }

    @Override
    public Fragment getRightFragment() {
        return new MarketplaceOrdersFragment();
    }

    @Override
    public Fragment getDetailFragment() {
        return new SellerProfileFragment();
    }
}
