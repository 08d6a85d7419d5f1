package app.navigation;

import android.widget.CheckBox;

import com.lorvilia.prestashop_app.model.Product;

import app.presenter.OrderActions;

import java.util.HashMap;

/**
 * Ties a product's checkbox to the order's selected items.
 */
public class CheckBoxBinder {

    public static void bindSelection(CheckBox checkBox,
                                     Product product,
                                     OrderActions orderActions) {

        HashMap<String, Product> selectedItems = orderActions.getSelectedItems();

        // Items are keyed by shop name. Two products with the same shop name replace each other,
        // and unchecking either one removes both.
        checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // If checkbox is checked then add to selected items
            // otherwise remove from list
            if (isChecked) selectedItems.put(product.getShopName(), product);
            else selectedItems.remove(product.getShopName());
        });

        // Add selected items as current value
        orderActions.setSelectedItems(selectedItems);
    }

}
