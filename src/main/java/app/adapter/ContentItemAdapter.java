/*
 * Binds each ProductCard into an order list row and attaches a new OrderMenuHandler, built from
 * the adapter's context, as that row's order handler. The row count is the size of the list handed
 * to the constructor.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvilia.prestashop_app.model.ProductCard;
import com.lorvilia.prestashop_app.model.holders.NoticeItemHolder;

import app.databinding2.OrderListItemBinding;
import app.presenter.OrderMenuHandler;

import java.util.ArrayList;
import java.util.List;

public class ContentItemAdapter extends RecyclerView.Adapter<NoticeItemHolder> {
    Context context;
    /**
     * This empty list lasts only until the constructor replaces it with the caller's list.
     */
    private List<ProductCard> items = new ArrayList<>();

    public ContentItemAdapter(Context context, List<ProductCard> productCards) {
        this.context = context;
        items = productCards;
    }

    @Override
    public NoticeItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OrderListItemBinding binding = OrderListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent,false);
        return new NoticeItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(final NoticeItemHolder holder, final int position) {
        holder.binding.setOrder(items.get(position));
        // A separate handler is created on every bind, including when a recycled holder is
        // rebound. Every handler gets the same context.
        holder.binding.setOrderHandler(new OrderMenuHandler(context));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
