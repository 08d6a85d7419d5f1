/*
 * Shows a list of banner images and turns a tap on a banner into navigation. Each Option supplies
 * four things: the image key, a target kind from getValue, a target from getRank and a label from
 * getLabel. The click handler reads these when the tap happens. It then builds one of three
 * intents: a product screen intent, a category intent from Navigator, or an ACTION_VIEW intent for
 * a URI. The adapter starts that intent from the stored context.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvilia.prestashop_app.model.Category;
import com.lorvilia.prestashop_app.model.Option;
import com.lorvilia.prestashop_app.model.holders.ImageItemHolder;
import com.lorvilia.prestashopbasemodule.helper.ImageHelper;
import com.lorvilia.prestashopbasemodule.helper.ViewHelper;

import app.databinding.DrawableResources;
import app.databinding.LayoutIds;
import app.databinding.ProductNavigator;
import app.key.IntentKeys;
import app.navigation.Navigator;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<ImageItemHolder> {
    /**
     * The constructor replaces this empty list with the caller's list reference, so the row count
     * follows whatever list was passed in.
     */
    private List<Option> banners = new ArrayList<>();
    private Context context;

    public BannerAdapter(Context context, List<Option> slideshowProducts) {
        banners = slideshowProducts;
        this.context = context;
    }

    @Override
    public ImageItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.home_page_extra_banner, parent,false);
        return new ImageItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImageItemHolder holder, final int position) {
        // The handler finds its banner through getAdapterPosition when the tap happens, not
        // through the bound position, so it follows the item if rows shift after binding.
        holder.imageView.setOnClickListener(view -> {
            Intent intent;
            switch (banners.get(holder.getAdapterPosition()).getValue()) {
                case "product":
                    // The application object must implement ProductNavigator, or this cast throws.
                    // The banner's rank is passed as the product id and its label as the product
                    // name.
                    intent = new Intent(context, ((ProductNavigator)context.getApplicationContext()).getProductActivity());
                    intent.putExtra(IntentKeys.productId, banners.get(holder.getAdapterPosition()).getRank());
                    intent.putExtra(IntentKeys.productName, banners.get(holder.getAdapterPosition()).getLabel());
                    break;
                case "category":
                    // A fresh Category carries only two fields to Navigator: the rank as its link
                    // and the label as its name.
                    Category category = new Category();
                    category.setLink(banners.get(holder.getAdapterPosition()).getRank());
                    category.setName(banners.get(holder.getAdapterPosition()).getLabel());
                    intent = Navigator.createCategoryIntent(context, category);
                    break;
                case "custom_link":
                // Both link kinds parse the rank as a URI and let whatever app handles ACTION_VIEW
                // open it.
                case "custom_url":
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(banners.get(holder.getAdapterPosition()).getRank()));
                    break;
                default:
                    // Any other kind ignores the tap and starts nothing.
                    return;
            }
            context.startActivity(intent);
        });

        // The key is the image source, loaded at the generic banner size, with the placeholder
        // drawable shown until it arrives.
        ViewHelper.loadImage(holder.imageView, banners.get(holder.getAdapterPosition()).getKey(), ImageHelper.ImageType.BANNER_SIZE_GENERIC, ContextCompat.getDrawable(context, DrawableResources.placeholder));
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }
}
