/*
 * Adapts a compound button's checked-change event to CheckedCallback, adding the item position
 * given at construction so one callback can serve many rows.
 */
package app.ui.listener;

import android.widget.CompoundButton;

public final class CheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {


    final CheckedCallback callback;
    /**
     * Set once per listener; reporting a different position needs a new listener.
     */
    final int position;


    public CheckedListener(CheckedCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        callback.onItemChecked(position,compoundButton,checked);
    }


    public interface CheckedCallback{
        void onItemChecked(int position, CompoundButton compoundButton, boolean checked);
    }
}
