/*
 * Shows products in the order product row layout with the price hidden, binding only the product
 * to each row. The row count follows the list passed to the constructor.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashop_app.model.holders.ActionItemHolder;

import app.databinding2.OrderProductBinding;

import java.util.ArrayList;
import java.util.List;

public class SimpleProductAdapter extends RecyclerView.Adapter<ActionItemHolder> {
    private List<Product> products = new ArrayList<>();

    public SimpleProductAdapter(Context context, List<Product> arrayList) {
        // Only the list reference is stored; the context argument is not kept.
        products = arrayList;
    }

    @Override
    public ActionItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OrderProductBinding binding = OrderProductBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The price is hidden once, when the row is created. No bind makes it visible again, so
        // every row of this adapter stays without a price.
        binding.priceText.setVisibility(View.GONE);
        return new ActionItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(ActionItemHolder holder, int position) {
        holder.binding.setProduct(products.get(position));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
