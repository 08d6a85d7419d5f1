/*
 * Shows ordered products as cards whose details can be opened and closed. Each bind does four
 * things. It sets the shared OrderActions listener and the product. It picks the border from the
 * product's expanded flag. It makes the name toggle a detail container. It rebuilds that container
 * with one read-only customization view per option, each showing a quantity, text tags and images
 * fetched through Volley's ImageLoader.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.lorvilia.prestashop_app.model.Banner;
import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashop_app.model.holders.PriceItemHolder;

import app.databinding.DrawableResources;
import app.databinding.LayoutIds;
import app.databinding.ViewIds;
import app.databinding2.OrderProductBinding;
import app.presenter.OrderActions;
import app.request.VolleyManager;

import java.util.ArrayList;
import java.util.List;

public class OrderItemAdapter extends RecyclerView.Adapter<PriceItemHolder> {
    private List<Product> items = new ArrayList<>();
    /**
     * The same OrderActions instance is handed to every row's binding.
     */
    private OrderActions listener;

    Context context;

    public OrderItemAdapter(Context context, List<Product> arrayList, OrderActions orderActions) {
        this.context = context;
        items = arrayList;
        listener = orderActions;
    }

    @Override
    public PriceItemHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        OrderProductBinding binding = OrderProductBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PriceItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(final PriceItemHolder holder, final int position) {
        holder.binding.setListener(listener);
        final Product product = items.get(position);

        holder.binding.setProduct(items.get(position));
        // The border follows the model's expanded flag. The name tap below changes only the
        // container's visibility and never updates that flag.
        holder.itemView.setBackgroundResource(product.isExpanded() ? DrawableResources.rect_stroke_accent : DrawableResources.rect_stroke_grey);

        // The toggle reads the container's current visibility. If it is gone, the container is
        // shown with an up arrow; otherwise it is hidden with a down arrow. Bind does not reset
        // this visibility, so a reused holder keeps the state from its previous item.
        holder.binding.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.binding.container.getVisibility() == View.GONE) {
                    holder.binding.container.setVisibility(View.VISIBLE);
                    holder.binding.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_up_float, 0);
                } else {
                    holder.binding.container.setVisibility(View.GONE);
                    holder.binding.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
                }
            }
        });

        // show custom view of each item
        holder.binding.container.removeAllViews();
        // The container was just emptied, so each bind adds exactly one view per option of this
        // product; without that clearing, views from a holder's earlier product would stay.
        if (items.get(position).getOptions().size() > 0) {
            for (int i = 0; i < items.get(position).getOptions().size(); i++) {
                Banner customization = items.get(position).getOptions().get(i);
                View view = LayoutInflater.from(context).inflate(LayoutIds.cart_customization, holder.binding.container, false);
                // The delete button is hidden and the quantity field disabled, so this view only
                // displays the customization; its subtitle is shown as the quantity.
                view.findViewById(ViewIds.deleteCustomizationBtn).setVisibility(View.GONE);
                view.findViewById(ViewIds.customize_quantity_edittext).setEnabled(false);
                ((EditText) view.findViewById(ViewIds.customize_quantity_edittext)).setText(customization.getSubtitle());

                // Both layouts come from the freshly inflated customization view. Text tags go
                // into one and images into the other.
                LinearLayout picturesLayout = view.findViewById(ViewIds.pictures_attached);
                LinearLayout textLayout = view.findViewById(ViewIds.textAttached);

                // customize text fields
                for (int j = 0; j < customization.getTags().size(); j++) {
                    // One plain TextView is added per tag, in list order.
                    TextView textView = new TextView(context);
                    textView.setText(customization.getTags().get(j));
                    textLayout.addView(textView);
                }

                // customize image fields
                for (int j = 0; j < customization.getImages().size(); j++) {
                    ImageView imageView = new ImageView(context);
                    // LayoutParams values are in pixels, so each picture is a 200 by 200 pixel box
                    // with 5 pixels of padding on every side.
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(200, 200));
                    imageView.setPadding(5, 5, 5, 5);
                    ImageLoader imageLoader = VolleyManager.getInstance(context).getImageLoader();
                    // Passing 0 for both resources gives no default or error image. The ImageView
                    // stays empty until the response arrives, and stays empty if the request
                    // fails.
                    imageLoader.get(customization.getImages().get(j), ImageLoader.getImageListener(imageView, 0, 0));
                    picturesLayout.addView(imageView);
                }
                // Each view is added only after its text and image children are in place.
                holder.binding.container.addView(view);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
