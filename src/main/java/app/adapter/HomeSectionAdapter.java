/*
 * Renders each CartGroup as a carousel row with a nested horizontal list. That inner list gets its
 * own HorizontalProductAdapter over the group's products. Every row shares the single title and
 * detail flag given to the constructor; only the products differ per row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvilia.prestashop_app.model.CartGroup;
import com.lorvilia.prestashop_app.model.holders.InfoItemHolder;

import app.databinding2.ProductCarouselBinding;
import app.presenter.HomeSectionListener;

import java.util.List;

public class HomeSectionAdapter extends RecyclerView.Adapter<InfoItemHolder> {
    private List<CartGroup> sections;
    private Context context;
    private boolean showDetails;
    private String title;

    public HomeSectionAdapter(Context context, List<CartGroup> arrayList, boolean detailed, String titleText) {
        this.context = context;
        sections = arrayList;
        showDetails = detailed;
        title = titleText;
    }

    @Override
    public InfoItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProductCarouselBinding binding = ProductCarouselBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new InfoItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(final InfoItemHolder holder, final int position) {
        holder.binding.setActions(new HomeSectionListener(context));
        holder.binding.setProduct(sections.get(position));
        // The same title is used for every section, not a title taken from the CartGroup.
        holder.binding.setLabel(title);
        // The inner adapter gets an empty label and combined set to true. It therefore shows an
        // even number of products, using the small product image type.
        holder.binding.productList.setAdapter(new HorizontalProductAdapter(context, sections.get(position).getItems(), showDetails, "", true));
        // Turning nested scrolling off keeps the inner horizontal list out of the outer
        // container's nested scroll handling.
        holder.binding.productList.setNestedScrollingEnabled(false);
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }
}
