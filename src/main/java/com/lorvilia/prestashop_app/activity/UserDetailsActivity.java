/*
 * Shows one account or seller page in a single frame, chosen by an integer option in the launching
 * intent. Both onCreate and onNewIntent call showFragment. It reads the extras, falls back to the
 * stored seller id, builds the matching fragment and sets the toolbar title. It then adds the
 * fragment under the tag "start" and pushes it onto the back stack. Activity results and
 * permission results are forwarded to the fragment found by that tag. Back and the toolbar home
 * arrow close the activity once one back-stack entry or fewer remains.
 */
package com.lorvilia.prestashop_app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorvilia.prestashop_app.fragment.AddressesFragment;
import com.lorvilia.prestashop_app.fragment.CreditSlipFragment;
import com.lorvilia.prestashop_app.fragment.NewAddressFragment;
import com.lorvilia.prestashop_app.fragment.OrdersFragment;
import com.lorvilia.prestashop_app.fragment.PersonalInfoFragment;
import com.lorvilia.prestashop_app.fragment.ReturnsFragment;
import com.lorvilia.prestashop_app.fragment.VoucherFragment;
import com.lorvilia.prestashop_app.fragment.WishlistListFragment;

import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.base.BaseActivity;
import app.databinding.LayoutIds;
import app.databinding.ProductNavigator;
import app.databinding.StringIds;
import app.databinding.ViewIds;
import app.key.IntentKeys;

/**
 * Shows the account or seller page chosen by the option extra.
 *
 */

public class UserDetailsActivity extends BaseActivity {

    /**
     * Set from the option extra. When the intent has no extras it keeps its old value, so a first
     * launch with no extras shows page 0, the wishlists.
     */
    int pageType;
    Fragment currentFragment;
    /**
     * Only overwritten when the tag extra is present, so on a new intent without it the previous
     * value carries over. It is passed on to the address, voucher and new-address pages.
     */
    private boolean flag = false;

    private void showFragment() {
        String s_Url = null;
        int s_id = 0;
        String shopName = "";
        Bundle bundles = getIntent().getExtras();
        if(bundles != null) {
            pageType = bundles.getInt(IntentKeys.optionExtra);
            s_Url = bundles.getString(IntentKeys.uploadUrl);
            if (bundles.containsKey(IntentKeys.tag)) {
                flag = bundles.getBoolean(IntentKeys.tag);
            }
            // The seller id extra wins; otherwise the stored seller id is used. Only pages 9 and
            // 10 read this value.
            if (bundles.containsKey(IntentKeys.sellerId)) {
                s_id = bundles.getInt(IntentKeys.sellerId);
            } else {
                s_id = PreferenceHelper.getSellerId(UserDetailsActivity.this);
            }
            // Left as the empty string when absent, so page 9 always receives a
            // non-null-initialised shop name unless the extra itself holds null.
            if (bundles.containsKey(IntentKeys.shopName)) {
                shopName = bundles.getString(IntentKeys.shopName);
            }
        } else {
            s_id = PreferenceHelper.getSellerId(UserDetailsActivity.this);
        }

        // Only some pages receive the arguments bundle
        Bundle args = new Bundle();
        // The values 3 and 11 have no case, so, like any other unlisted number, they reach the
        // default branch and close the activity.
        switch (pageType) {
            case 0:
                currentFragment = new WishlistListFragment();
                setActionBarTitle(getSupportActionBar(), StringIds.my_wishlists);
                break;
            case 1:
                currentFragment = new AddressesFragment();
                setActionBarTitle(getSupportActionBar(), StringIds.address);
                args.putBoolean(IntentKeys.tag, flag);
                currentFragment.setArguments(args);
                break;
            case 2:
                currentFragment = new OrdersFragment();
                setActionBarTitle(getSupportActionBar(), StringIds.my_orders);
                break;
            case 5:
                currentFragment = new ReturnsFragment();
                setActionBarTitle(getSupportActionBar(), StringIds.merchandise_returns);
                break;
            case 6:
                currentFragment = new CreditSlipFragment();
                setActionBarTitle(getSupportActionBar(), StringIds.my_credit_slips);
                break;
            case 7:
                currentFragment = new PersonalInfoFragment();
                setActionBarTitle(getSupportActionBar(), StringIds.account);
                args.putString(IntentKeys.uploadUrl, s_Url);
                currentFragment.setArguments(args);
                break;
            case 8:
                currentFragment = new VoucherFragment();
                setActionBarTitle(getSupportActionBar(), StringIds.Voucher_title);
                args.putBoolean(IntentKeys.tag, flag);
                currentFragment.setArguments(args);
                break;
            case 4:
                // Pages 4, 9, 12 and 13 get their fragment from the application object, so the
                // application class must implement ProductNavigator or this cast throws.
                currentFragment = ((ProductNavigator) getApplication()).getLeftFragment();
                setActionBarTitle(getSupportActionBar(), StringIds.dashboard);
                break;
            case 9:
                currentFragment = ((ProductNavigator) getApplication()).getDetailFragment();
                setActionBarTitle(getSupportActionBar(), StringIds.seller_profile);
                args.putInt(IntentKeys.sellerId, s_id);
                args.putString(IntentKeys.shopName, shopName);
                currentFragment.setArguments(args);
                break;
            case 10:
                // Page 10 shows no fragment here: it starts the activity class given by the
                // navigator with the seller id, then finishes and returns before any fragment
                // transaction runs.
                Intent sellerIntent = new Intent(this, ((ProductNavigator) getApplication()).getCheckoutActivity());
                setActionBarTitle(getSupportActionBar(), StringIds.seller_collection);
                sellerIntent.putExtra(IntentKeys.sellerId, s_id);
                startActivity(sellerIntent);
                finish();
                return;
            case 12:
                currentFragment = ((ProductNavigator) getApplication()).getRightFragment();
                setActionBarTitle(getSupportActionBar(), StringIds.seller_orders);
                break;
            case 13:
                currentFragment = ((ProductNavigator) getApplication()).getFragment();
                setActionBarTitle(getSupportActionBar(), StringIds.become_a_seller);
                break;
            case -1:
                currentFragment = new NewAddressFragment();
                setActionBarTitle(getSupportActionBar(), StringIds.address);
                args.putBoolean(IntentKeys.tag, flag);
                currentFragment.setArguments(args);
                break;
            default:
                // Return is needed so the transaction below never runs with a null or stale
                // currentFragment.
                finish();
                return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Added rather than replaced, so after a new intent the earlier page stays underneath. The
        // "start" tag is what the result and permission forwarders look up.
        ft.add( ViewIds.content_frame,currentFragment,"start");
        // After the first page this makes the back-stack count 1, which onBackPressed treats as
        // the last page.
        ft.addToBackStack("stack");
        ft.commit();
    }

    /**
     * On activity result
     *
     * @param requestCode int
     * @param resultCode  int
     * @param data        Intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment with the "start" tag receives the result, so pages that launch other
        // activities get their results here.
        Fragment fragmentCurrent = getSupportFragmentManager().findFragmentByTag("start");
        if (fragmentCurrent != null) {
            fragmentCurrent.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * On back pressed
     */
    @Override
    public void onBackPressed() {
        // With only the first page on the stack (count 1), popping would leave an empty frame, so
        // the activity finishes instead; pages added by later intents are popped one at a time.
        if(getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.user_details_activity);
        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        showFragment();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, showFragment would call getIntent and read the old extras again.
        setIntent(intent);
        showFragment();
    }

    /**
     * On options item selected
     *
     * @param item MenuItem
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int n = item.getItemId();
        // The toolbar up arrow behaves exactly like the back key.
        if (n == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * onRequest Permission Result
     *
     * @param requestCode  int
     * @param permissions  array of String
     * @param grantResults array of int grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to the same tagged fragment, so a page that requested a permission
        // receives the answer.
        Fragment fragmentCurrent = getSupportFragmentManager().findFragmentByTag("start");
        if (fragmentCurrent != null)
            fragmentCurrent.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
