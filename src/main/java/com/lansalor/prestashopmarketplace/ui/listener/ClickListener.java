package com.lansalor.prestashopmarketplace.ui.listener;

import android.view.View;

/**
 * Passes click events on a {@link android.view.View View} to a {@link ClickHandler}
 * together with a fixed position.
 */
public final class ClickListener implements View.OnClickListener {

    /**
     * Receives the click events.
     */
    final ClickHandler callback;

    /**
     * Indicates position of {@link View}
     */
    final int position;

    /**
     * Takes the {@link ClickHandler} and the position it is called with.
     */
    public ClickListener(ClickHandler callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    /**
     * Handle click events
     *
     * @param v indicates view clicked
     */
    @Override
    public void onClick(View v) {
        // The position is fixed when the listener is built, so a view reused for another item
        // keeps reporting the old position unless a new listener is set.
        callback.onItemClick(position, v);
    }

    /**
     * Handlers implementing click event handler.
     */
    public interface ClickHandler {
        /**
         * @param position indicates the position of item
         * @param view     Indicates view on which event triggered.
         */
        void onItemClick(int position, View view);
    }
}
