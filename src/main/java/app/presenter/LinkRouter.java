/*
 * Turns a menu Option into navigation. The option's value string picks one of four page types, and
 * its rank and label carry the target's id or address and its display name. Products open the
 * activity class supplied by the application object. Categories go through Navigator with a
 * Category built from the option. Both link kinds are handed to the system as an ACTION_VIEW
 * intent.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.databinding.ProductNavigator;
import app.key.IntentKeys;
import app.navigation.Navigator;

import com.lorvilia.prestashop_app.model.Category;
import com.lorvilia.prestashop_app.model.Option;

import java.net.MalformedURLException;
import java.net.URL;

public class LinkRouter {

    /**
     * Used to start every activity, and on the product path to reach the application object.
     */
    private Context context;

    public LinkRouter(Context context) {
        this.context = context;
    }

    /**
     * Parses the received option for the CATEGORY/PRODUCT/URL. Accordingly it starts the
     * category/product activity or opens the link with an ACTION_VIEW intent.
     *
     * @param option option describing the link to open.
     */
    public void openLink(Option option) {
        Intent intent;

        // An unrecognised value leaves -1, which matches no case below, so nothing opens. A null
        // value makes the string switch throw NullPointerException.
        int pageType = -1;

        switch (option.getValue()) {
            case "product":
                pageType = 0;
                break;
            case "category":
                pageType = 1;
                break;
            case "custom_link":
                pageType = 2;
                break;
            case "custom_url":
                pageType = 3;
                break;
        }

        switch (pageType) {
            case 0:
                // The application object must implement ProductNavigator, or this cast throws
                // ClassCastException.
                ProductNavigator productNavigator = (ProductNavigator) context.getApplicationContext();
                intent = new Intent(context, productNavigator.getProductActivity());
                intent.putExtra(IntentKeys.productId, option.getRank());
                intent.putExtra(IntentKeys.productName, option.getLabel());
                context.startActivity(intent);
                break;
            case 1:
                // The rank becomes the category's link and the label its name, so the category
                // screen gets both without a lookup here.
                Category category = new Category();
                category.setLink(option.getRank());
                category.setName(option.getLabel());
                context.startActivity(Navigator.createCategoryIntent(context, category));
                break;
            // Both link types share one path: the rank string is the address to view.
            case 2:
            case 3:
                try {
                    // only open links that form a valid URL
                    new URL(option.getRank());
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(option.getRank()));
                    context.startActivity(i);
                } catch (MalformedURLException e) {
                    // A malformed address is only printed, and the tap has no visible effect.
                    e.printStackTrace();
                }
                break;
        }

    }
}
