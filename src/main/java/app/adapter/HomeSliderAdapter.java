/*
 * Renders each CartGroup as a slider row holding its own horizontal product list. It works like
 * the carousel section adapter with three differences. It inflates the item_extra_home_slider
 * layout by id. It passes each group's own title as the inner label. It sets combined to false, so
 * every product is shown with the generic image type.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvilia.prestashop_app.model.CartGroup;
import com.lorvilia.prestashop_app.model.holders.LabelItemHolder;

import app.databinding.LayoutIds;
import app.databinding2.ProductListBinding;
import app.presenter.HomeSectionListener;

import java.util.List;

public class HomeSliderAdapter extends RecyclerView.Adapter<LabelItemHolder> {
    private List<CartGroup> sections;
    private Context context;
    private boolean showDetails;
    private String title;

    public HomeSliderAdapter(Context context, List<CartGroup> arrayList, boolean detailed, String titleText) {
        this.context = context;
        sections = arrayList;
        showDetails = detailed;
        title = titleText;
    }

    @Override
    public LabelItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // DataBindingUtil.inflate returns the binding generated for the given layout id. That
        // layout must generate ProductListBinding, or the assignment fails at runtime.
        ProductListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                LayoutIds.item_extra_home_slider, parent, false);
        return new LabelItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(final LabelItemHolder holder, final int position) {
        holder.binding.setProduct(sections.get(position));
        holder.binding.setTitle(title);
        holder.binding.setViewModel(new HomeSectionListener(context));
        // Unlike the carousel rows, the inner adapter gets the group's own title and combined set
        // to false, so an odd product count is not trimmed.
        holder.binding.recyclerView.setAdapter(new HorizontalProductAdapter(context, sections.get(position).getItems(), showDetails, sections.get(position).getTitle(), false));
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }
}
