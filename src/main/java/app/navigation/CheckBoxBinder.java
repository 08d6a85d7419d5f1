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

        // Items are keyed by their order row (id_order_detail), so two rows of one product are
        // selected apart.
        checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // If checkbox is checked then add to selected items
            // otherwise remove from list
            if (isChecked) selectedItems.put(product.getThumbnail(), product);
            else selectedItems.remove(product.getThumbnail());
        });

        // Add selected items as current value
        orderActions.setSelectedItems(selectedItems);
    }

}
