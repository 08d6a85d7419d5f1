/*
 * Opens the merchandise return screen for one return, passing the item's title as the
 * id_order_return extra.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;

import com.lorvilia.prestashop_app.activity.MerchandiseReturnActivity;
import com.lorvilia.prestashop_app.model.StyleConfig;

public class ReturnNavigator {

    private Context context;

    public ReturnNavigator(Context context) {
        this.context = context;
    }

    public void openReturn(StyleConfig item) {
        Intent intent = new Intent(context, MerchandiseReturnActivity.class);
        intent.putExtra("id_order_return", item.getTitle());
        context.startActivity(intent);
    }

}
