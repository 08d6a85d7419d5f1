/*
 * Shows a list of Event entries in a RecyclerView, inflating one ReviewLayoutBinding per row
 * holder and giving each row its Event through setReview. The list is kept by reference rather
 * than copied here, so changes the caller makes to it appear once the adapter is notified.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ReviewLayoutBinding;

import com.lorvilia.prestashop_app.model.Event;
import com.lorvilia.prestashop_app.model.holders.SummaryItemHolder;

import java.util.List;

public class ListEntryAdapter extends RecyclerView.Adapter<SummaryItemHolder> {
    private List<Event> entries;

    public ListEntryAdapter(List<Event> entries) {
        this.entries = entries;
    }

    @Override
    public SummaryItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        ReviewLayoutBinding binding = ReviewLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SummaryItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(final SummaryItemHolder holder, final int position) {
        holder.binding.setReview(entries.get(position));
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }
}
