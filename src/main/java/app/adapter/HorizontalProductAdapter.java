/*
 * Supplies the horizontal product list used inside home sections. Most rows bind a Product through
 * the secondary binding, with a flag, a shared ProductListActions handler and an image type chosen
 * by pairedOnly. Holders are created from the single view type stored in itemViewType. When
 * pairedOnly is set and there are at least two products, getItemCount trims the count to an even
 * number.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvilia.prestashop_app.model.CartGroup;
import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashop_app.model.holders.SplitItemHolder;
import com.lorvilia.prestashopbasemodule.helper.ImageHelper;

import app.databinding2.HomePageViewAllBinding;
import app.databinding2.HomeProductItemBinding;
import app.presenter.HomeSectionListener;
import app.presenter.ProductListActions;

import java.util.ArrayList;
import java.util.List;

public class HorizontalProductAdapter extends RecyclerView.Adapter<SplitItemHolder> {
    Context context;
    private List<Product> products = new ArrayList<>();
    private boolean showPrice;
    private String emptyName;
    /**
     * When true, the row count is trimmed to an even number and products use the small image type;
     * otherwise all products show with the generic type.
     */
    private boolean pairedOnly;
    /**
     * This value is returned as the view type for every position, and onCreateViewHolder compares
     * the requested type against it.
     */
    private int itemViewType = 0;

    public HorizontalProductAdapter(Context context, List<Product> arrayList, boolean value, String label, boolean combined) {
        this.context = context;
        products = arrayList;
        showPrice = value;
        emptyName = label;
        pairedOnly = combined;
    }

    @Override
    public void onBindViewHolder(SplitItemHolder holder, int position) {
        // Positions inside the product list bind a product. Any other position binds the primary
        // binding with a section whose only value is emptyName.
        if (position < products.size()) {
            holder.secondaryBinding.setItem(products.get(position));
            holder.secondaryBinding.setFavorite(showPrice);
            // Each bind creates a new handler and gives it the adapter's whole product list, not
            // just the bound product.
            holder.secondaryBinding.setHandler(new ProductListActions(context, products));
            holder.secondaryBinding.setImageType(pairedOnly ? ImageHelper.ImageType.PRODUCT_SMALL : ImageHelper.ImageType.PRODUCT_GENERIC);
        } else {
            holder.primaryBinding.setSection(new CartGroup(null, emptyName, null));
            holder.primaryBinding.setListener(new HomeSectionListener(context));
        }
    }

    @Override
    public int getItemCount() {
        // Example: with pairedOnly true, 5 products give a count of 4, so the last product is
        // never shown, while 6 give 6. A single product gives 1, because the trimming needs more
        // than one product.
        if (pairedOnly && products.size() > 1) {
            return products.size() % 2 == 0 ? products.size() : products.size() - 1;
        }
        return products.size();
    }


    @Override
    public int getItemViewType(int position) {
        return itemViewType;
    }

    @Override
    public SplitItemHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // A request for the stored view type inflates the product item layout; any other type
        // inflates the other layout.
        if (viewType == itemViewType) {
            HomeProductItemBinding binding1 = HomeProductItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent,false);
            return new SplitItemHolder(binding1);
        }

        HomePageViewAllBinding binding = HomePageViewAllBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new SplitItemHolder(binding);
    }
}
