/*
 * ShopApplication subclass that starts at the home intent built by Navigator and gives
 * ProductActivity as the product activity. Every other getter here returns null, so a caller has
 * to check for null before using any of them.
 */
package app.databinding;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.core.ShopApplication;
import app.navigation.Navigator;

import com.lorvilia.prestashop_app.activity.ProductActivity;

public class ProductNavigator extends ShopApplication {

    @Override
    public Intent getLaunchIntent(Context context) {
        // The launch intent comes entirely from Navigator.createHomeIntent with the given context.
        return Navigator.createHomeIntent(context);
    }

    public Class getProductActivity() {
        return ProductActivity.class;
    }

    public Class getFallbackActivity() {
        return null;
    }

    public Fragment getFragment() {
        return null;
    }

    public Class getSettingsActivity() {
        return null;
    }

    public Class getLoginActivity() {
        return null;
    }

    public Class getCheckoutActivity() {
        return null;
    }

    public Fragment getLeftFragment() {
        return null;
    }

    public Fragment getRightFragment() {
        return null;
    }

    public Fragment getDetailFragment() {
        return null;
    }

}
