/*
 * Binds each Category into a block layout held by MainItemHolder, and gives every row a new
 * CategoryClickListener built from the adapter's context. The list is used as given and must be
 * non-null, since getItemCount reads its size directly.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvilia.prestashop_app.model.Category;
import com.lorvilia.prestashop_app.model.holders.MainItemHolder;

import app.databinding2.CategoryItemBlockBinding;
import app.presenter.CategoryClickListener;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<MainItemHolder> {
    private Context context;
    private List<Category> categories;

    public CategoryAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public MainItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CategoryItemBlockBinding binding = CategoryItemBlockBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MainItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(final MainItemHolder holder, int position) {
        holder.binding.setCategory(categories.get(position));
        // A new listener is created on every bind, built only from the context.
        holder.binding.setCategoryHandler(new CategoryClickListener(context));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
