/*
 * Tests the merchandise return form of an order against the test server. delivered() appends a
 * history entry to the order, returnForm() logs in and opens the order and then its return form,
 * and the cases tick products, enter quantities and a reason, and submit. The server's returns are
 * counted before submitting so the new one can be picked out and checked; the first case also
 * follows the app to the return's own page.
 */
package com.lorvilia.prestashop_app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvilia.prestashop_app.activity.MerchandiseReturnActivity;
import com.lorvilia.prestashop_app.activity.OrderDetailsActivity;

import app.databinding.ViewIds;
import app.key.IntentKeys;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.Orders;
import standin.server.ShopData;
import testsupport.App;

@RunWith(RobolectricTestRunner.class)
public class ReturnRequestTest {

    /**
     * Appends a history entry with state 5, dated at the order's own date, before the form is
     * opened.
     */
    static void delivered(Orders.Order order) {
        Orders.History delivered = new Orders.History();
        delivered.state = 5;
        delivered.date = order.dateAdd;
        order.history.add(delivered);
    }

    /** The order's return form, as the logged-in customer opens it from the order's page. */
    static OrderDetailsActivity returnForm(ShopData.Customer customer, Orders.Order order) {
        App.logIn(customer);
        OrderDetailsActivity screen = App.launch(OrderDetailsActivity.class,
                new Intent().putExtra(IntentKeys.orderId, String.valueOf(order.id)));
        // Waits for the order to load before asking for the return form.
        App.waitUntil(() -> screen.findViewById(ViewIds.progressBar1).getVisibility() == View.GONE);
        App.click(screen, "Request a return");
        // The form is ready once its Submit text shows.
        App.waitUntil(() -> App.texts(screen).contains("Submit"));
        return screen;
    }

    @Test
    public void aProductOfADeliveredOrderIsReturnedUpToWhatIsLeftWithAReason() {
        ShopData.Customer customer = App.newCustomer();
        Orders.Order order = App.order(customer, "paypalstandard", "", cart -> {
            cart.add(3, 0, 0, 2);
            cart.add(5, 0, 0, 1);
        });
        delivered(order);
        Orders.Return earlier = new Orders.Return();
        earlier.idOrder = order.id;
        earlier.explanation = "Wrong colour";
        for (int line = 1; line <= 2; line++) {
            Orders.Item item = new Orders.Item();
            item.idOrderDetail = line;
            item.quantity = 1;
            earlier.items.add(item);
        }
        App.server().data.orders.add(earlier);
        OrderDetailsActivity screen = returnForm(customer, order);

        // the scarf is already back; one of the two sweaters is left to return
        RecyclerView products = screen.findViewById(ViewIds.container).findViewById(ViewIds.product_recycler);
        assertEquals(1, products.getAdapter().getItemCount());
        // The row still shows the ordered quantity 2 and its subtotal, not what is left.
        assertTrue(App.texts(products).containsAll(Arrays.asList("Wool Sweater", "Quantity: 2", "Subtotal: $99.00")));
        EditText quantity = App.find(products, EditText.class);
        // The quantity field starts at 1.
        assertEquals("1", quantity.getText().toString());
        App.find(products, CheckBox.class).performClick();

        quantity.setText("2");
        // 2 exceeds the 1 left to return, so the field shows this error; setting 1 clears it.
        assertEquals("Enter a quantity from 1 up to the quantity you can return", quantity.getError().toString());
        quantity.setText("1");
        assertNull(quantity.getError());
        // Returns are counted first so the new one is found at that index.
        int returns = App.server().data.orders.returns.size();
        App.click(screen, "Submit");
        // Submitting without a reason is stopped with a toast.
        assertEquals("Please select a reason", ShadowToast.getTextOfLatestToast());
        App.type(screen, "Please select a reason", "Too small");
        App.click(screen, "Submit");
        App.waitUntil(() -> App.server().data.orders.returns.size() > returns);

        Orders.Return added = App.server().data.orders.returns.get(returns);
        assertEquals(order.id, added.idOrder);
        assertEquals("Too small", added.explanation);
        assertEquals(Arrays.asList(1, 1), Arrays.asList(added.items.get(0).idOrderDetail, added.items.get(0).quantity));
        App.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        MerchandiseReturnActivity details = App.next(screen, MerchandiseReturnActivity.class);
        App.waitUntil(() -> App.texts(details).contains("Too small"));
        // The reference is "RE" and the id padded to six digits, for example id 7 gives RE000007;
        // only the first ten characters of dateAdd are expected after "Placed on".
        assertTrue(App.texts(details).containsAll(Arrays.asList(String.format("RE%06d", added.id),
                "Placed on " + order.dateAdd.substring(0, 10), "Wool Sweater", "Quantity: 1",
                "You must wait for our confirmation before sending the merchandise back.")));
        // The scarf, already fully returned earlier, is not part of this return.
        assertFalse(App.texts(details).contains("Silk Scarf"));
    }

    @Test
    public void twoRowsOfOneProductAreBothReturned() {
        ShopData.Customer customer = App.newCustomer();
        Orders.Order order = App.order(customer, "paypalstandard", "", cart -> {
            // Product 1 twice, with attributes 1 and 2, gives two order lines of one product.
            cart.add(1, 1, 0, 1);
            cart.add(1, 2, 0, 1);
        });
        delivered(order);
        OrderDetailsActivity screen = returnForm(customer, order);

        RecyclerView products = screen.findViewById(ViewIds.container).findViewById(ViewIds.product_recycler);
        assertEquals(2, products.getAdapter().getItemCount());
        App.find(products.getChildAt(0), CheckBox.class).performClick();
        App.find(products.getChildAt(1), CheckBox.class).performClick();
        int returns = App.server().data.orders.returns.size();
        App.type(screen, "Please select a reason", "Too small");
        App.click(screen, "Submit");
        App.waitUntil(() -> App.server().data.orders.returns.size() > returns);

        // Both ticked rows land in a single return as two items.
        assertEquals(2, App.server().data.orders.returns.get(returns).items.size());
    }
}
