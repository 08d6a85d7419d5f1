/*
 * Shows auction detail rows, each bound to an Attributes entry, and can recolour two texts per
 * row. Each holder records the default colours of its bid and price texts when it is created. Bind
 * restores those defaults and then applies a colour string from getHeight to the bid text and one
 * from getLength to the price text, but only where each string parses.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvilia.prestashop_app.model.auction.Attributes;

import app.databinding2.AuctionDetailsBinding;

import java.util.List;

public class TextColorAdapter extends RecyclerView.Adapter<TextColorAdapter.ViewHolder> {
    private List<Attributes> attributesList;
    public TextColorAdapter(Context context, List<Attributes> attributesList) {
        this.attributesList = attributesList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AuctionDetailsBinding binding = AuctionDetailsBinding.inflate(LayoutInflater.from(parent.getContext()), parent,false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.binding.setAuctionDetails(attributesList.get(position));
        // Resetting to the holder's recorded defaults first means a colour applied for an earlier
        // item does not remain on a reused row.
        holder.binding.mBidText.setTextColor(holder.defaultBidColors);
        holder.binding.mPriceText.setTextColor(holder.defaultPriceColors);
        // Apply the text colors when they are given
        if(attributesList.get(position).getHeight() != null && !attributesList.get(position).getHeight().isEmpty()) {
            try {
                holder.binding.mBidText.setTextColor(Color.parseColor(attributesList.get(position).getHeight()));
            } catch (Exception e) {

            }
        }
        // The price text follows the same rule, using getLength as its colour string.
        if(attributesList.get(position).getLength() != null && !attributesList.get(position).getLength().isEmpty()) {
            try {
                holder.binding.mPriceText.setTextColor(Color.parseColor(attributesList.get(position).getLength()));
            } catch (Exception e) {

            }
        }
    }

    @Override
    public int getItemCount() {
        return attributesList.size();
    }

    /**
     * An inner holder that keeps the binding along with the colours its two texts had when the
     * layout was inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public AuctionDetailsBinding binding;
        private final ColorStateList defaultBidColors;
        private final ColorStateList defaultPriceColors;
        public ViewHolder(AuctionDetailsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // These colours are read in the constructor, before any bind has changed them, so they
            // are the layout's own values.
            this.defaultBidColors = binding.mBidText.getTextColors();
            this.defaultPriceColors = binding.mPriceText.getTextColors();
        }
    }
}
