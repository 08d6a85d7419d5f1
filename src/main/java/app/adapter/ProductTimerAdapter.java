/*
 * Shows products in a grid or a list, with a live countdown in each row's title. The layout is
 * chosen once from PreferenceHelper when the adapter is built. Each product's locale string is
 * parsed as a number of seconds, and a CountDownTimer ticking every second rewrites the title as
 * days : hh : mm : ss. Timers are kept per holder and cancelled before a holder is bound again and
 * when it is recycled, so one view never has two timers writing to it. A row whose value does not
 * parse gets no timer.
 */
package app.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashop_app.model.holders.DualItemHolder;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import shop.mobile.app.Integers;
import app.databinding2.AuctionProductGridBinding;
import app.databinding2.AuctionProductListItemBinding;
import app.presenter.ProductListActions;
import app.base.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductTimerAdapter extends RecyclerView.Adapter<DualItemHolder> {
    private Context context;
    private List<Product> items;
    /**
     * 0 for grid, 1 for list. It is fixed for the adapter's lifetime, so a changed preference
     * takes effect only in a new adapter.
     */
    private int viewType;
    private boolean checkable;
    /**
     * At most one running timer per holder; entries leave the map only through cancelTimer.
     */
    private final Map<DualItemHolder, CountDownTimer> timers = new HashMap<>();

    public ProductTimerAdapter(Context context, List<Product> items, boolean checkable) {
        this.items = items;
        this.context = context;
        this.checkable = checkable;
        viewType = PreferenceHelper.isGridView(context) ? 0 : 1;
    }

    @Override
    public DualItemHolder onCreateViewHolder(ViewGroup parent, int viewType ) {

        if(this.viewType == 0){
            AuctionProductGridBinding primaryBinding = AuctionProductGridBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new DualItemHolder(primaryBinding);
        }else{
            AuctionProductListItemBinding secondaryBinding = AuctionProductListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new DualItemHolder(secondaryBinding);
        }
    }

    @Override
    public void onBindViewHolder(final DualItemHolder holder, final int position) {
        // Stops any timer left from this holder's previous product before a new one may start.
        cancelTimer(holder);
        if(viewType == 0){
            // Each grid cell's width is the screen width divided by the per-row count from
            // resources; for example, 1080 pixels over 2 gives 540. The context must be a
            // BaseActivity.
            int n = context.getResources().getInteger(Integers.product_grids);
            holder.primaryBinding.setPosition(((BaseActivity) context).getScreenWidth() / n);
            holder.primaryBinding.setProduct(items.get(position));
            holder.primaryBinding.setWishlistEnabled(checkable);
            holder.primaryBinding.setClickHandler(new ProductListActions(context, items));
            // A locale string that is not a parsable long throws inside this try, and the row then
            // has no timer.
            try {
                // the product value holds the remaining time in seconds
                long sec = Long.parseLong(items.get(position).getLocale());
                // Seconds times 1000 gives the duration in milliseconds; 90061 seconds become
                // 90,061,000 ms.
                timers.put(holder, new CountDownTimer(sec * 1000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        long diff = millisUntilFinished;
                        long secondsInMilli = 1000;
                        long minutesInMilli = secondsInMilli * 60;
                        long hoursInMilli = minutesInMilli * 60;
                        long daysInMilli = hoursInMilli * 24;

                        // The remaining time is split into whole units, largest first: 90,061,000
                        // ms is 1 day, 1 hour, 1 minute and 1 second, shown as "1 : 01 : 01 : 01".
                        long elapsedDays = diff / daysInMilli;
                        diff = diff % daysInMilli;

                        long elapsedHours = diff / hoursInMilli;
                        diff = diff % hoursInMilli;

                        long elapsedMinutes = diff / minutesInMilli;
                        diff = diff % minutesInMilli;

                        long elapsedSeconds = diff / secondsInMilli;
                        String s = elapsedDays + " : " + String.format("%02d", elapsedHours) + " : " + String.format("%02d", elapsedMinutes) + " : " + String.format("%02d", elapsedSeconds);
                        holder.primaryBinding.titleView.setText("Timer: " + s);
                    }

                    // Nothing is done at the end, so the title keeps the last time shown.
                    public void onFinish() {

                    }
                }.start());
            } catch (Exception e) {
            }
        }else {
            holder.secondaryBinding.setProduct(items.get(position));
            holder.secondaryBinding.setIsSelected(checkable);
            holder.secondaryBinding.setHandler(new ProductListActions(context, items));
            // The same countdown as the grid branch, written to the list layout's title.
            try {
                long sec = Long.parseLong(items.get(position).getLocale());
                timers.put(holder, new CountDownTimer(sec * 1000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        long diff = millisUntilFinished;
                        long secondsInMilli = 1000;
                        long minutesInMilli = secondsInMilli * 60;
                        long hoursInMilli = minutesInMilli * 60;
                        long daysInMilli = hoursInMilli * 24;

                        long elapsedDays = diff / daysInMilli;
                        diff = diff % daysInMilli;

                        long elapsedHours = diff / hoursInMilli;
                        diff = diff % hoursInMilli;

                        long elapsedMinutes = diff / minutesInMilli;
                        diff = diff % minutesInMilli;

                        long elapsedSeconds = diff / secondsInMilli;
                        String s = elapsedDays + " : " + String.format("%02d", elapsedHours) + " : " + String.format("%02d", elapsedMinutes) + " : " + String.format("%02d", elapsedSeconds);
                        holder.secondaryBinding.titleView.setText("Timer: " + s);
                    }

                    public void onFinish() {

                    }
                }.start());
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onViewRecycled(DualItemHolder holder) {
        super.onViewRecycled(holder);
        // Stops the timer so it does not keep updating a view that is about to show another
        // product.
        cancelTimer(holder);
    }

    private void cancelTimer(DualItemHolder holder) {
        // remove both detaches and returns the timer, so cancelled timers never stay in the map.
        CountDownTimer previous = timers.remove(holder);
        if (previous != null) {
            previous.cancel();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so all rows use one layout.
        return viewType;
    }

    /**
     * Item count, layout type (0 grid, 1 list) and wishlist flag, for logging.
     */
    public String getDebugInfo() {
        return "items=" + items.size() + " viewType=" + viewType + " checkable=" + checkable;
    }

}
