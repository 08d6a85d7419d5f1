/*
 * Application subclass whose getLaunchIntent returns null for every context.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

public class ShopApplication extends Application {

  public Intent getLaunchIntent(Context context) {
    return null;
  }
}
