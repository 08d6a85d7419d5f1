/*
 * Lists categories as filter entries behind a leading synthetic row, so adapter positions run one
 * ahead of the list. Row 0 is built fresh with link "0", styled with a grey stroke and grey text,
 * and bound unchecked. Every other row binds categories.get(position - 1) as checked; with 3
 * categories there are 4 rows, and row 3 shows categories.get(2). Every row gets its own
 * CategoryClickListener.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvilia.prestashop_app.model.Category;
import com.lorvilia.prestashop_app.model.holders.SubItemHolder;

import app.databinding.DrawableResources;
import app.databinding2.CategoryItemBinding;
import app.presenter.CategoryClickListener;

import java.util.List;

public class CategoryFilterAdapter extends RecyclerView.Adapter<SubItemHolder> {
    private Context context;
    private List<Category> categories;

    public CategoryFilterAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public SubItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new SubItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(final SubItemHolder holder, int position) {
        // position 0 is the extra "All" entry
        if (position == 0) {
            Category category = new Category();
            category.setLink("0");
            category.setName("All");
            holder.binding.setCategory(category);
            holder.binding.setChecked(false);
            holder.binding.titleText.setBackgroundResource(DrawableResources.circular_grey_stroke_white_filled);
            holder.binding.titleText.setTextColor(Color.GRAY);
        } else {
            holder.binding.setChecked(true);
            holder.binding.setCategory(categories.get(position - 1));
        }
        holder.binding.setListener(new CategoryClickListener(context));
    }

    @Override
    public int getItemCount() {
        // One more than the list size for the leading row, so an empty list still shows one row.
        return categories.size() + 1;
    }
}
