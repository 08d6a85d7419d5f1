/*
 * Adapts a view click to ClickCallback, passing the list position set when the listener was built
 * along with the clicked view.
 */
package app.ui.listener;

import android.view.View;

public final class  ClickListener implements android.view.View.OnClickListener {
    final ClickCallback callback;
    final int position;

    public ClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position,v);
    }

    public interface ClickCallback{
        void onItemClick(int position, View v);
    }
}
