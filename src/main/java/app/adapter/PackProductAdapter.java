/*
 * Lists Product entries as pack rows and opens a product screen when a row is tapped. Each bind
 * gives the row its Product through setPack and sets a new click listener. That listener builds an
 * Intent for the activity class supplied by the application object and starts it from the stored
 * context.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ProductNavigator;
import app.databinding2.PackProductsBinding;
import app.key.IntentKeys;

import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashop_app.model.holders.QuantityItemHolder;

import java.util.List;

public class PackProductAdapter extends RecyclerView.Adapter<QuantityItemHolder> {
    private final List<Product> products;
    /**
     * Used both to reach the application object and to start the activity, so it must be a context
     * that can start activities.
     */
    Context context;

    public PackProductAdapter(Context context, List<Product> products) {
        this.products = products;
        this.context=context;
    }

    /**
     * Always 0, so every row shares one view type and one holder pool.
     */
    @Override
    public int getItemViewType(int position){
        return 0;
    }

    @Override
    public QuantityItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PackProductsBinding binding = PackProductsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new QuantityItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(QuantityItemHolder holder, final int position) {
        holder.binding.setPack(products.get(position));
        // Setting the listener on every bind replaces the one left by the previous product when a
        // holder is reused.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Product pack = (Product) v.getTag();
                // The application context is cast to ProductNavigator; if the application class
                // does not implement it, the cast throws ClassCastException on the first tap.
                Intent intent = new Intent(context, ((ProductNavigator)context.getApplicationContext()).getProductActivity());
                // The extras carry the product's shop name under IntentKeys.productId and its
                // title under IntentKeys.productName, read from the list at the position passed to
                // this bind.
                intent.putExtra(IntentKeys.productId, products.get(position).getShopName());
                intent.putExtra(IntentKeys.productName, products.get(position).getTitle());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
