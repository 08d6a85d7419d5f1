/*
 * Renders cart products, each with a quantity field and, when the product has customizations, a
 * collapsible block of per-customization rows. Parsed quantity edits show a LoadingDialog and go
 * to CartActivity.updateQuantity. Product-level edits pass the product and a null customization,
 * and customization edits pass a null product and the Banner. Customization rows list their
 * attached text lines and images fetched through the shared Volley ImageLoader. On every bind the
 * details block is cleared and the product watcher replaced, so a recycled holder does not keep
 * the previous row's children or fire its listener.
 */
package app.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.lorvilia.prestashop_app.activity.CartActivity;
import com.lorvilia.prestashop_app.model.Banner;
import com.lorvilia.prestashop_app.model.Product;

import app.databinding.LayoutIds;
import app.databinding.ViewIds;
import app.databinding2.CartProductBinding;
import app.request.LoadingDialog;
import app.request.VolleyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Cart product rows. Quantity edits go to CartActivity.updateQuantity, so the context must be a
 * CartActivity.
 */
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartViewHolder> {
    private Context context;
    /**
     * The empty list is replaced by the constructor argument, which is stored directly, so the
     * caller's later changes show after a notify call.
     */
    private List<Product> items = new ArrayList<>();

    public CartAdapter(Context context, List<Product> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CartProductBinding binding = CartProductBinding.inflate(LayoutInflater.from(context), parent, false);
        return new CartViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final CartViewHolder holder, int position) {
        holder.binding.setProduct(items.get(position));
        // Removing the previous bind's watcher keeps one watcher per field. Without this, a
        // recycled holder would call updateQuantity once for every past bind.
        if (holder.quantityWatcher != null) {
            holder.binding.quantityInput.removeTextChangedListener(holder.quantityWatcher);
        }
        holder.quantityWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty or blank field is ignored. Non-digits, or values over 2147483647, make
                // Integer.valueOf throw NumberFormatException, and the edit is ignored.
                if (s.length() != 0) {
                    // The text is trimmed, so " 3 " parses as 3.
                    String charSequence = holder.binding.quantityInput.getText().toString().trim();
                    if (!charSequence.equals("")) {

                        int quantity;
                        try {
                            quantity = Integer.valueOf(charSequence);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // Nothing in this class dismisses the dialog. The product is looked up by
                        // getAdapterPosition at edit time, not by the bound position, so it
                        // matches the row's current place after inserts or removals.
                        LoadingDialog.show(context);
                        ((CartActivity) context).updateQuantity(quantity, items.get(holder.getAdapterPosition()), null);
                    }
                }
            }
        };
        holder.binding.quantityInput.addTextChangedListener(holder.quantityWatcher);
        // Cleared before rebuilding so a recycled holder does not show the previous product's
        // customization rows.
        holder.binding.detailsLayout.removeAllViews();
        // With no options, no rows are added and no toggle listener is set in this bind.
        if (items.get(position).getOptions().size() > 0) {
            // toggles the customization details
            holder.binding.nameText.setOnClickListener(v -> {
                // Visibility drives both the block and the arrow icon. GONE opens the block with
                // an up arrow, and any other state closes it with a down arrow.
                if (holder.binding.detailsLayout.getVisibility() == View.GONE) {
                    holder.binding.detailsLayout.setVisibility(View.VISIBLE);
                    holder.binding.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_up_float, 0);
                } else {
                    holder.binding.detailsLayout.setVisibility(View.GONE);
                    holder.binding.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
                }
            });
            for (int i = 0; i < items.get(position).getOptions().size(); i++) {
                Banner customization = items.get(position).getOptions().get(i);
                // Inflated with attachToRoot false and added to detailsLayout only at the end of
                // the iteration, after its fields are filled.
                View child = LayoutInflater.from(context).inflate(LayoutIds.cart_customization, holder.binding.detailsLayout, false);
                View delete = child.findViewById(ViewIds.deleteCustomizationBtn);
                delete.setTag(customization);
                EditText quantity = child.findViewById(ViewIds.customize_quantity_edittext);
                quantity.setTag(customization);
                // The stored quantity (the Banner's subtitle) is set before the watcher is
                // attached, so showing it does not trigger an update call.
                quantity.setText(customization.getSubtitle());
                quantity.addTextChangedListener(new TextWatcher() {

                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s.length() != 0) {
                            String charSequence = quantity.getText().toString().trim();
                            if (!charSequence.equals("")) {
                                int qty;
                                try {
                                    qty = Integer.valueOf(charSequence);
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                LoadingDialog.show(context);
                                // The Banner is read back from the field's tag; for this field it
                                // is the same object as the loop's customization.
                                Banner customization = (Banner) quantity.getTag();
                                ((CartActivity) context).updateQuantity(qty, null, customization);
                            }
                        }
                    }
                });

                LinearLayout picturesAttached = child.findViewById(ViewIds.pictures_attached);
                LinearLayout textAttached = child.findViewById(ViewIds.textAttached);
                // Each tag string becomes its own TextView line inside textAttached.
                for (int k = 0; k < customization.getTags().size(); k++) {
                    TextView textView = new TextView(context);
                    textView.setText(customization.getTags().get(k));
                    textAttached.addView(textView);
                }
                for (int j = 0; j < customization.getImages().size(); j++) {
                    ImageView imageView = new ImageView(context);
                    // Fixed 200 by 200 pixel thumbnails with 5 pixels of padding on every side.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(200, 200);
                    imageView.setLayoutParams(params);
                    imageView.setPadding(5, 5, 5, 5);
                    ImageLoader imageLoader = VolleyManager.getInstance(context).getImageLoader();
                    // Default and error image ids of 0 mean no placeholder is shown while loading
                    // or when the load fails.
                    ImageLoader.ImageListener imageLoaderListener = ImageLoader.getImageListener(imageView, 0, 0);
                    imageLoader.get(customization.getImages().get(j), imageLoaderListener);
                    picturesAttached.addView(imageView);
                }
                holder.binding.detailsLayout.addView(child);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return items.size();
    }

    class CartViewHolder extends RecyclerView.ViewHolder {
        CartProductBinding binding;
        /**
         * The product quantity field's current listener, kept so the next bind can remove it.
         */
        TextWatcher quantityWatcher;

        CartViewHolder(CartProductBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
