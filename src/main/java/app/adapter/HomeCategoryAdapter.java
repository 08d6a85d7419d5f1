/*
 * Binds each Category into a home category row and attaches a new CategoryClickListener, built
 * from the adapter's context, as that row's category handler. The row count follows the list
 * passed to the constructor.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvilia.prestashop_app.model.Category;
import com.lorvilia.prestashop_app.model.holders.HeaderItemHolder;

import app.databinding2.HomeCategoryItemBinding;
import app.presenter.CategoryClickListener;

import java.util.ArrayList;
import java.util.List;

public class HomeCategoryAdapter extends RecyclerView.Adapter<HeaderItemHolder> {
    Context context;
    /**
     * The constructor overwrites this empty list with the caller's list, so edits the caller makes
     * to that list change what the adapter reports.
     */
    private List<Category> categories = new ArrayList<>();

    public HomeCategoryAdapter(Context context, List<Category> arrayList) {
        this.context = context;
        this.categories = arrayList;
    }

    @Override
    public HeaderItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HomeCategoryItemBinding binding = HomeCategoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent,false);
        return new HeaderItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(final HeaderItemHolder holder, int position) {
        holder.binding.setCategory(categories.get(position));
        // A new listener is made on every bind. The only state it gets from here is the context.
        holder.binding.setCategoryHandler(new CategoryClickListener(context));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
