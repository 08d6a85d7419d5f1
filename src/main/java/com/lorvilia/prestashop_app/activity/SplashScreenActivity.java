/*
 * Decides where the app starts. onCreate applies the stored locale and, when the launching
 * intent's "type" is product, category or order, opens that screen and finishes. Otherwise
 * fetchAppConfig requests the home page, keeps the raw reply and stores settings read from it. If
 * a play store url is present, VersionCheckTask calls back onResult, which either opens
 * HomeActivity with the reply or shows an update dialog. Returning from the store also goes to
 * HomeActivity, while cancelling the dialog runs fetchAppConfig again.
 */
package com.lorvilia.prestashop_app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.lorvilia.prestashop_app.model.Category;
import com.lorvilia.prestashopbasemodule.constants.AppCredentials;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;
import com.lorvilia.prestashopbasemodule.helper.VersionCheckTask;

import app.request.ApiRequest;
import app.request.StringListener;
import app.base.BaseActivity;
import app.databinding.Flags;
import app.databinding.LayoutIds;
import app.databinding.ProductNavigator;
import app.databinding.StringIds;
import app.endpoint.ApiEndpoints;
import app.key.IntentKeys;
import app.navigation.Navigator;

import java.util.HashMap;

import org.w3c.dom.Document;

public class SplashScreenActivity extends BaseActivity implements VersionCheckTask.VersionCheckListener {

  /**
   * Set from the config reply and read when the dialog's positive button opens the store.
   */
  private String playStoreUrl;
  /**
   * Raw home page reply, forwarded unparsed to HomeActivity under the homePage key.
   */
  private String responseBody;

  @Override
  public void onResult(boolean result) {

    // A false result from VersionCheckTask shows the update dialog; true goes straight to
    // HomeActivity.
    if (!result) {
      AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
      alertDialog.setTitle(getString(StringIds.title_update_app));
      alertDialog.setMessage(getResources().getString(StringIds.new_version_available));

      alertDialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {

          Intent browserIntent = new Intent(Intent.ACTION_VIEW);
          browserIntent.setData(Uri.parse(playStoreUrl));
          // onActivityResult ignores the request code and result, so coming back from the store
          // always opens HomeActivity with responseBody.
          startActivityForResult(browserIntent, 1);
        }
      });

      alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
          // Dismissing with back or an outside tap fetches the config again, which reruns the
          // version check, so the dialog can appear again.
          fetchAppConfig();
        }
      });

      AlertDialog dialog = alertDialog.create();
      dialog.show();
    } else {
      Intent i_override = new Intent(SplashScreenActivity.this, HomeActivity.class);
      i_override.putExtra(IntentKeys.homePage, responseBody);
      startActivity(i_override);

      finish();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    Intent intent = new Intent(this, HomeActivity.class);
    intent.putExtra(IntentKeys.homePage, responseBody);

    startActivity(intent);

    finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.activity_splashscreen);

    logAppOpenEvent(this);

    // When this flag is true, a fixed ISO and fixed versions are set here, and fetchAppConfig
    // skips the values from the reply.
    if (Flags.DEFAULT_VALUE) {
      PreferenceHelper.setIsoSelected(this, "ar");
      AppCredentials.apiVersion = "3";
      AppCredentials.pluginVersion = "2";
    }

    // Applied before any screen is started so the next activity opens in the stored language.
    if (!PreferenceHelper.getIsoSelected(this).isEmpty()) {
      setLocale(PreferenceHelper.getIsoSelected(this));
    }

    if (PreferenceHelper.isLoggedIn(this)) {
      fetchChatCount();
    }

    if (getIntent().getExtras() != null) {
      Bundle bundle = getIntent().getExtras();
      // This branch does not return, so the type handling and fetchAppConfig below still run after
      // starting the settings or fallback activity.
      if (bundle.containsKey("chat_badge")) {
        Intent i_override;
        if (PreferenceHelper.isLoggedIn(this)) {
          i_override = new Intent(SplashScreenActivity.this, ((ProductNavigator)getApplicationContext()).getSettingsActivity());
        } else {
          i_override = new Intent(SplashScreenActivity.this, ((ProductNavigator)getApplicationContext()).getFallbackActivity());
        }
        i_override.putExtra(IntentKeys.callingActivity, SplashScreenActivity.class.getSimpleName());
        startActivity(i_override);
      }

      if (bundle.containsKey("type")) {
        String type = bundle.getString("type");
        Intent intent;

        // idPage serves as product id, category link or order id depending on type; an unknown
        // type falls through to fetchAppConfig.
        if (type != null) {
          String idPage = bundle.getString("id_page");
          String title = bundle.getString("title");

          switch (type) {
            case "product":
              intent = new Intent(this, ((ProductNavigator)getApplication()).getProductActivity());
              intent.putExtra(IntentKeys.callingActivity, SplashScreenActivity.class.getSimpleName());
              intent.putExtra(IntentKeys.productId, idPage);
              intent.putExtra(IntentKeys.productName, title);

              startActivity(intent);
              finish();
              // Each matched type returns, so no config request is made for that launch.
              return;

            case "category":
              Category category = new Category();
              category.setLink(idPage);
              category.setName(title);

              intent = Navigator.createCategoryIntent(this, category);
              intent.putExtra(IntentKeys.callingActivity, SplashScreenActivity.class.getSimpleName());

              startActivity(intent);
              finish();
              return;

            case "order":
              intent = new Intent(this, OrderDetailsActivity.class);
              intent.putExtra(IntentKeys.callingActivity, SplashScreenActivity.class.getSimpleName());
              intent.putExtra(IntentKeys.orderId, idPage);

              startActivity(intent);
              finish();
              return;
              
            default:
              break;
          }
        }
      }
    }

    fetchAppConfig();
  }

  @Override
  protected void onStop() {
    super.onStop();

    // Drops a config request still pending under this class's tag.
    ApiRequest.cancelRequests(this, SplashScreenActivity.class.getName());
  }

  //Get homepage of app and related configuration to proceed further with app
  public void fetchAppConfig() {
    HashMap<String, String> params = new HashMap<>();
    params.put("width", String.valueOf(getScreenWidth()));
    if (PreferenceHelper.isLoggedIn(this)) {
      // The customer id is sent only for a logged-in user.
      params.put("id_customer", String.valueOf(PreferenceHelper.getCustomerId(this)));
    }

    ApiRequest apiRequest = new ApiRequest(this, SplashScreenActivity.class.getName());
    apiRequest.setUrl(ApiEndpoints.homePage);
    apiRequest.setParams(params);
    apiRequest.setListener(new StringListener() {
      @Override
      public void onResult(final String string) {
        responseBody = string;
        Document document = parseDocument(string);

        if (!Flags.DEFAULT_VALUE) {
          AppCredentials.apiVersion = getDocumentTagValue(document, "id_lang_default");
          AppCredentials.pluginVersion =
              getDocumentTagValue(document, "id_currency_default");

          String iso = getDocumentTagValue(document, "iso_lang_default");

          // The server default language is applied only when no ISO key has been saved yet, so an
          // earlier choice is kept.
          if (!PreferenceHelper.getPreferences(SplashScreenActivity.this, PreferenceHelper.appDataPrefs)
              .contains(PreferenceHelper.isoSelectedPrefs)) {
            PreferenceHelper.setIsoSelected(SplashScreenActivity.this, iso);
            setLocale(iso);
          }
        }

        playStoreUrl = getDocumentTagValue(document, "play_store_url");
        String isGuestCheckoutEnabled =
            getDocumentTagValue(document, "guest_checkout");
        // Guest checkout is enabled only when the value is exactly "1".
        PreferenceHelper.setGuestEnabled(SplashScreenActivity.this, isGuestCheckoutEnabled.equals("1"));

        PreferenceHelper.setTheme(SplashScreenActivity.this, getDocumentTagValue(document, "theme_color"));

        // With an empty store url the version check is skipped and HomeActivity opens at once.
        if (!playStoreUrl.equals("")) {
          try {
            PackageInfo packageInfo =
                getPackageManager().getPackageInfo(getPackageName(), 0);
            String currentVersion = packageInfo.versionName;

            VersionCheckTask versionCheckTask =
                new VersionCheckTask(SplashScreenActivity.this, playStoreUrl, currentVersion);
            versionCheckTask.execute();
          } catch (Exception e) {
            e.printStackTrace();
            Intent i_override = new Intent(SplashScreenActivity.this, HomeActivity.class);
            i_override.putExtra(IntentKeys.homePage, responseBody);
            startActivity(i_override);

            finish();
          }
        } else {
          Intent i_override = new Intent(SplashScreenActivity.this, HomeActivity.class);
          i_override.putExtra(IntentKeys.homePage, responseBody);
          startActivity(i_override);

          finish();
        }
      }
    });
    apiRequest.execute();
  }
}
