/*
 * Shows Message objects in order message rows and lets callers append messages one at a time. The
 * list passed to the constructor is held and modified in place.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvilia.prestashop_app.model.Message;
import com.lorvilia.prestashop_app.model.holders.OptionItemHolder;

import app.databinding2.OrderMessageItemBinding;

import java.util.ArrayList;

public class ItemListAdapter extends RecyclerView.Adapter<OptionItemHolder> {
    private ArrayList<Message> items;
    private Context context;

    public ItemListAdapter(Context context, ArrayList<Message> messages) {
        this.context = context;
        items = messages;
    }

    @Override
    public OptionItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the adapter's context rather than the parent's, so the row takes that
        // context's theme.
        OrderMessageItemBinding listItemBinding = OrderMessageItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new OptionItemHolder(listItemBinding);
    }

    @Override
    public void onBindViewHolder(final OptionItemHolder holder, final int position) {
        holder.binding.setMessage(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * This appends to the held list only; nothing here notifies the RecyclerView, so the caller
     * must signal the insert before the new row appears.
     */
    public void addItem(Message item) {
        items.add(item);
    }
}
