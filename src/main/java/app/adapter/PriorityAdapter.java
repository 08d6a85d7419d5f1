/*
 * Shows wishlist products, each with a priority spinner filled from a string-array resource
 * through the platform's simple spinner layouts. Every row gets a new PriorityHandler built with
 * the same selectedKey and values map given to the constructor, so all rows share one key and one
 * map.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashop_app.model.holders.TitleItemHolder;

import app.databinding.Attrs;
import app.databinding2.WishlistProductItemBinding;
import app.presenter.PriorityHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PriorityAdapter extends RecyclerView.Adapter<TitleItemHolder> {
    private Context context;
    private List<Product> items = new ArrayList<>();
    /**
     * The initial empty map is replaced by the constructor argument, which is then passed by
     * reference to every PriorityHandler.
     */
    private HashMap<String, String> values = new HashMap<>();
    private String selectedKey;

    public PriorityAdapter(Context context, List<Product> items, String defaultKey,
                           HashMap<String, String> values) {
        this.items = items;
        this.context = context;
        this.selectedKey = defaultKey;
        this.values = values;
    }

    @Override
    public TitleItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WishlistProductItemBinding binding = WishlistProductItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TitleItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(final TitleItemHolder holder, int position) {
        holder.binding.setProduct(items.get(position));
        // A new ArrayAdapter is built on each bind, so a recycled spinner always gets a fresh
        // adapter.
        ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter.createFromResource(context, Attrs.priority, android.R.layout.simple_spinner_item);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holder.binding.spinner.setAdapter(arrayAdapter);
        holder.binding.setHandler(new PriorityHandler(context, selectedKey, values));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
