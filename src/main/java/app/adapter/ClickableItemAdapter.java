/*
 * Lists StringQuad entries as download rows and sends a tap to the host screen's attachment
 * download, passing the first value of the tapped entry. The context given to the constructor must
 * be a ProductActivity, because the click handler casts it to that type.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvilia.prestashop_app.activity.ProductActivity;
import com.lorvilia.prestashop_app.model.StringQuad;
import com.lorvilia.prestashop_app.model.holders.GroupItemHolder;

import app.databinding2.DownloadsItemBinding;

import java.util.List;

public class ClickableItemAdapter extends RecyclerView.Adapter<GroupItemHolder> {
    private final List<StringQuad> items;
    private final Context context;

    public ClickableItemAdapter(Context context, List<StringQuad> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public GroupItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DownloadsItemBinding listItemBinding = DownloadsItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new GroupItemHolder(listItemBinding);
    }

    @Override
    public void onBindViewHolder(final GroupItemHolder holder, final int position) {
        // The whole entry is handed to the layout binding, which decides which of its values are
        // shown.
        holder.binding.setDownload(items.get(position));

        // Each bind sets a new listener. At click time it looks up the entry by the holder's
        // current adapter position, so a row that moved after binding still downloads its own
        // attachment.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ProductActivity) context).downloadAttachment(items.get(holder.getAdapterPosition()).getFirstValue());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
