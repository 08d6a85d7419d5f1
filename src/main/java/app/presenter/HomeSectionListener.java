/*
 * Opens the CatalogActivity for a block on the home screen. openCatalog puts the group's id and
 * title, and the type given by the caller, into the intent under the IntentKeys block keys, then
 * starts it from the held context.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;

import com.lorvilia.prestashop_app.activity.CatalogActivity;
import com.lorvilia.prestashop_app.model.CartGroup;

import app.key.IntentKeys;

public class HomeSectionListener {
    private Context context;

    public HomeSectionListener(Context context) {
        this.context = context;
    }

    public void openCatalog(CartGroup group, String type) {
        Intent intent = new Intent(context, CatalogActivity.class);
        intent.putExtra(IntentKeys.blockId, group.getId());
        intent.putExtra(IntentKeys.blockName, group.getTitle());
        intent.putExtra(IntentKeys.blockType, type);
        context.startActivity(intent);
    }
}
