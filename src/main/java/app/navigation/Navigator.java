/*
 * Builds Intents for the shop's screens without starting them and puts their data in extras under
 * IntentKeys names; createCategoryIntent picks its target activity from Flags.isEnabledSubcategory
 * and the category passed in.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import app.databinding.Flags;
import app.key.IntentKeys;

import com.lorvilia.prestashop_app.activity.CatalogActivity;
import com.lorvilia.prestashop_app.activity.HomeActivity;
import com.lorvilia.prestashop_app.activity.LoginSignUpActivity;
import com.lorvilia.prestashop_app.activity.RegisterActivity;
import com.lorvilia.prestashop_app.activity.SubCategoryActivity;
import com.lorvilia.prestashop_app.model.Category;

public class Navigator {

  /**
   * setFlags replaces any flags, then addFlags joins CLEAR_TOP. NEW_TASK allows starting from a
   * non-activity context, and CLEAR_TOP finishes the activities above an existing HomeActivity.
   */
  public static Intent createHomeIntent(Context context) {
    Intent mintent = new Intent(context, HomeActivity.class);
    mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    mintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    return mintent;
  }

  public static Intent createCategoryIntent(Context context, Category category) {
    // With the flag on, every call opens CatalogActivity, a null category included; the categoryId
    // extra carries getLink(), not a numeric id.
    if (Flags.isEnabledSubcategory) {
      Intent loginIntent = new Intent(context, CatalogActivity.class);
      if (category != null) {
        loginIntent.putExtra(IntentKeys.categoryId, category.getLink());
        loginIntent.putExtra(IntentKeys.categoryName, category.getName());
      }
      return loginIntent;
    } else {
      // With the flag off, only a non-null, unselected category opens CatalogActivity; a selected
      // or null one opens SubCategoryActivity, and it gets extras only when non-null.
      if (category != null && !category.getSelected()) {
        Intent loginIntent = new Intent(context, CatalogActivity.class);
        loginIntent.putExtra(IntentKeys.categoryId, category.getLink());
        loginIntent.putExtra(IntentKeys.categoryName, category.getName());
        return loginIntent;
      } else {
        Intent loginIntent = new Intent(context, SubCategoryActivity.class);
        if (category != null) {
          loginIntent.putExtra(IntentKeys.categoryId, category.getLink());
          loginIntent.putExtra(IntentKeys.categoryName, category.getName());
        }
        return loginIntent;
      }
    }
  }

  public static Intent createLoginIntent(Context context, String addressDeliveryId) {
    Intent loginIntent = new Intent(context, LoginSignUpActivity.class);
    // addressDeliveryId is stored as given, null included; createRegisterIntent does the same for
    // RegisterActivity.
    loginIntent.putExtra(IntentKeys.addressDeliveryId, addressDeliveryId);
    return loginIntent;
  }

  public static Intent createRegisterIntent(Context context, String addressDeliveryId) {
    Intent loginIntent = new Intent(context, RegisterActivity.class);
    loginIntent.putExtra(IntentKeys.addressDeliveryId, addressDeliveryId);
    return loginIntent;
  }
}
