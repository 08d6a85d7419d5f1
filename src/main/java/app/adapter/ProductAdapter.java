/*
 * Shows catalogue products as a grid or a list. The constructor picks the mode from
 * PreferenceHelper.isGridView, and setLayoutMode can change it later. In either mode, bind fills
 * the product fields. When the product's details hold a value in getEmail, bind parses it as a
 * number of seconds. It then runs a CountDownTimer that writes a days, hours, minutes, seconds
 * countdown into a label of the row. Timers are kept in a map keyed by holder, so rebinding a
 * holder first cancels the countdown it was showing.
 */
package app.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashop_app.model.holders.DualBindingItemHolder;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;

import app.IntegerResources;
import app.base.BaseActivity;
import app.databinding2.CatalogGridItemBase;
import app.databinding2.ProductItemLayoutBinding;
import app.presenter.ProductListActions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductAdapter extends RecyclerView.Adapter<DualBindingItemHolder>{
    private List<Product> products;
    private Context context;
    private boolean showAddButton;
    /**
     * Besides choosing the branch, this value is returned as every row's view type, and it picks
     * the layout in onCreateViewHolder.
     */
    private int layoutMode;
    /**
     * Bind removes a holder's entry before it can add a new one, so each holder has at most one
     * timer in this map.
     */
    private final Map<DualBindingItemHolder, CountDownTimer> timers = new HashMap<>();

    public ProductAdapter(Context context, List<Product> products, boolean showAddButton) {
        this.products = products;
        this.context = context;
        this.showAddButton = showAddButton;
      /* ProductLayout mode sets in layoutMode variable  0 = gridview and 1= ListView */
        layoutMode = PreferenceHelper.isGridView(context) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(final DualBindingItemHolder holder, int position) {
        // Cancelling first stops a timer from a previous item writing into the reused row. This
        // happens even when the new product has no countdown.
        CountDownTimer countDownTimer = timers.remove(holder);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (layoutMode == 0) {
            // Example: with 2 grid columns from the integer resource and a screen width of 1080
            // from the BaseActivity, 540 is passed as the position. The context must be a
            // BaseActivity.
            int grids = context.getResources().getInteger(IntegerResources.product_grids);
            holder.primaryBinding.setPosition(((BaseActivity)context).getScreenWidth() / grids);
            holder.primaryBinding.setProduct(products.get(position));
            holder.primaryBinding.setSelected(showAddButton);
            holder.primaryBinding.setHandler(new ProductListActions(context, products));
            //---Bid view integration start
            if (products.get(position).getDetails() != null && products.get(position).getDetails().getEmail() !=null) {
                try {
                    // The value is a count of seconds, ticking once a second. Example: "90061"
                    // gives 90,061,000 ms, and the first tick shows "Timer: 1 : 01 : 01 : 01",
                    // since 90061 s is one day, one hour, one minute and one second.
                    countDownTimer = new CountDownTimer(Long.parseLong(products.get(position).getDetails().getEmail()) * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Each unit is taken from the remainder left by the larger unit.
                            // Hours, minutes and seconds are padded to two digits; days are not.
                            long days = millisUntilFinished / (24 * 60 * 60 * 1000);

                            long daysms = (millisUntilFinished % (24 * 60 * 60 * 1000));
                            long hours = daysms / (60 * 60 * 1000);

                            long hoursms = (daysms % (60 * 60 * 1000));
                            long minutes = hoursms / (60 * 1000);

                            long minutesms = (hoursms % (60 * 1000));
                            long seconds = minutesms / (1000);
                            holder.primaryBinding.mBidLabel.setText("Timer: " + days + " : " + String.format("%02d", hours) + " : " + String.format("%02d", minutes) + " : " + String.format("%02d", seconds));
                        }

                        @Override
                        public void onFinish() {

                        }
                    };
                } catch (Exception e) {
                    // Long.parseLong throws on a value that is not a whole number, and the bind
                    // then ends with no timer.
                    return;
                }
            } else {
                return;
            }
        } else {
            // List mode binds the secondary binding and writes its countdown into that row's title
            // view, not a separate label.
            holder.secondaryBinding.setProduct(products.get(position));
            holder.secondaryBinding.setInWishlist(showAddButton);
            holder.secondaryBinding.setClickHandler(new ProductListActions(context, products));
            //---Bid view integration start
            if(products.get(position).getDetails() != null && products.get(position).getDetails().getEmail() != null) {
                try {
                    // The conversion and breakdown are the same as in the grid branch.
                    countDownTimer = new CountDownTimer(Long.parseLong(products.get(position).getDetails().getEmail())*1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            long days = millisUntilFinished / (24 * 60 * 60 * 1000);

                            long daysms = (millisUntilFinished % (24 * 60 * 60 * 1000));
                            long hours = daysms / (60 * 60 * 1000);

                            long hoursms = (daysms % (60 * 60 * 1000));
                            long minutes = hoursms / (60 * 1000);

                            long minutesms = (hoursms % (60 * 1000));
                            long seconds = minutesms / (1000);
                            holder.secondaryBinding.title.setText("Timer: "+days+" : "+String.format("%02d", hours)+" : "+String.format("%02d", minutes)+" : "+String.format("%02d", seconds));
                        }
                        @Override
                        public void onFinish() {


                        }
                    };
                }catch(Exception e){
                    // As in the grid branch, an unparseable value ends the bind without a timer.
                    return;
                }
            } else {
                return;
            }

        }
        // Only a bind that built a timer reaches this point. The timer is stored before it starts,
        // so the next bind of this holder can find it and cancel it.
        try {
            timers.put(holder, countDownTimer);
            countDownTimer.start();
        } catch (Exception e) {
        }
    }

    /**
     * This appends to the adapter's list in place; the caller must notify the RecyclerView of the
     * inserted range.
     */
    public void addProducts(List<Product> products) {
        this.products.addAll(products);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public int getItemViewType(int position) {
        return layoutMode;
    }

    @Override
    public DualBindingItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The branch reads the field, not the viewType argument. Holders created after
        // setLayoutMode therefore use the new layout, while existing rows change only when
        // rebuilt.
        if (layoutMode == 0) {
            CatalogGridItemBase binding1 = CatalogGridItemBase.inflate(LayoutInflater.from(parent.getContext()), parent,false);
            return new DualBindingItemHolder(binding1);
        }

        ProductItemLayoutBinding binding = ProductItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DualBindingItemHolder(binding);
    }

    /**
     * 0 selects the grid branch, and any other value selects the list branch, in both bind and
     * create.
     */
    public void setLayoutMode(int position) {
        layoutMode = position;
    }
}
