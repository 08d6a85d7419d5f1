/*
 * Supplies click actions for the seller dashboard: a bottom-sheet date-range filter that feeds
 * SalesGraphFragment.loadOrders, opening one order's details, and stacking the orders list over
 * the current screen. Both date fields share one listener that opens a date picker and writes the
 * choice back as yyyy-MM-dd text. The context passed in must be a UserDetailsActivity, since
 * fragment transactions go through its support fragment manager.
 */
package com.lansalor.prestashopmarketplace.navigation;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lansalor.prestashopmarketplace.activity.SellerOrderDetailsActivity;
import com.lansalor.prestashopmarketplace.fragment.MarketplaceOrdersFragment;
import com.lansalor.prestashopmarketplace.fragment.SalesGraphFragment;
import com.tenngah.android.R;
import com.lorvilia.prestashop_app.activity.UserDetailsActivity;

import app.key.IntentKeys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DashboardHandler {

    private UserDetailsActivity activity;
    private SalesGraphFragment filterCallback;
    private Context context;

    /**
     * Shared by the from and to fields; the clicked view is the field that receives the picked
     * date.
     */
    private View.OnClickListener dateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ((EditText) view).setInputType(InputType.TYPE_NULL);
            // The input type was just set to TYPE_NULL, so the field takes no typed text and the
            // picker is the way to fill it; Locale.US keeps the formatted digits ASCII.
            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            final Calendar myCalendar = Calendar.getInstance();
            DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker picker, int year, int monthOfYear, int dayOfMonth) {
                    Calendar newDate = Calendar.getInstance();
                    // DatePicker months are zero-based like Calendar's, so monthOfYear passes
                    // through unchanged; monthOfYear 0 formats as "01".
                    newDate.set(year, monthOfYear, dayOfMonth);
                    ((EditText) view).setText(dateFormat.format(newDate.getTime()));
                }
            };
            // The picker opens on today's date each time, not on the date already in the field.
            new DatePickerDialog(context, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH)).show();
        }
    };

    public DashboardHandler(Context context, SalesGraphFragment filterCallback) {
        this.context = context;
        // Throws ClassCastException for any other kind of context.
        this.activity = (UserDetailsActivity) context;
        this.filterCallback = filterCallback;
    }

    public void showDateFilter(View view) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.date_selector);
        dialog.setCancelable(true);

        // Listeners are attached only if the to, from and submit views all exist; the sheet is
        // shown either way.
        final EditText toField = dialog.findViewById(R.id.to);
        if (toField != null) {
            toField.setOnClickListener(dateClickListener);

            final EditText fromField = dialog.findViewById(R.id.from);
            if (fromField != null) {
                fromField.setOnClickListener(dateClickListener);

                Button dismissButton = dialog.findViewById(R.id.button2);
                if (dismissButton != null) {
                    dismissButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String start = fromField.getText().toString().trim();
                            String end = toField.getText().toString().trim();
                            // Both dates must be non-blank after trimming, and a callback must be
                            // present; otherwise the click does nothing and the sheet stays open.
                            // The from text is the start and the to text the end, and their order
                            // is not compared.
                            if (!start.equals("") && !end.equals("")) {
                                if (filterCallback != null) {
                                    dialog.dismiss();
                                    filterCallback.binding.progressBar.setVisibility(View.VISIBLE);
                                    filterCallback.loadOrders(start, end);
                                }
                            }
                        }
                    });
                }
            }
        }

        dialog.show();
    }

    public void openOrderDetails(String orderId) {
        Intent intent = new Intent(context, SellerOrderDetailsActivity.class).putExtra(IntentKeys.orderId, orderId);
        context.startActivity(intent);
    }

    public void showOrdersFragment(View view) {
        MarketplaceOrdersFragment orderFragment = new MarketplaceOrdersFragment();
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        // Adding rather than replacing keeps the current fragment under the orders list, and the
        // back-stack entry lets Back remove it again.
        fragmentTransaction.add(R.id.content_frame, orderFragment, "orders");
        fragmentTransaction.addToBackStack("stack");
        fragmentTransaction.commit();
    }
}
