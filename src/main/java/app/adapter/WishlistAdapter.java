/*
 * Shows the user's wishlists. Each row is bound with its Wishlist, a map from wishlist name to
 * product id built in the constructor, and a new WishlistManager.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvilia.prestashop_app.model.Wishlist;
import com.lorvilia.prestashop_app.model.holders.UnitItemHolder;

import app.databinding2.WishlistItemBinding;
import app.presenter.WishlistManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WishlistAdapter extends RecyclerView.Adapter<UnitItemHolder> {
    private Context context;
    private List<Wishlist> wishlists = new ArrayList<>();
    private HashMap<String, String> wishlistNames = new HashMap<>();

    public WishlistAdapter(Context context, List<Wishlist> wishlists) {
        this.context = context;
        this.wishlists = wishlists;
        // Names are map keys, so two wishlists with the same name keep only the later one's id.
        // The map is built once and does not follow later changes to the list.
        for (Wishlist item : wishlists) {
            wishlistNames.put(item.getName(), item.getProductId());
        }
    }

    @Override
    public UnitItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WishlistItemBinding binding = WishlistItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new UnitItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(final UnitItemHolder holder, int position) {
        holder.binding.setWishlist(wishlists.get(position));
        // Every row receives the same map instance.
        holder.binding.setAttributes(wishlistNames);
        holder.binding.setHandler(new WishlistManager(context));
    }

    @Override
    public int getItemCount() {
        return wishlists.size();
    }
}
