/*
 * Shows Contact entries in voucher rows and shows or hides each row's image according to a mode
 * fixed at construction. Every row uses the same mode.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvilia.prestashop_app.model.Contact;
import com.lorvilia.prestashop_app.model.holders.FooterItemHolder;

import app.databinding2.OrderVoucherBinding;

import java.util.List;

public class VisibilityAdapter extends RecyclerView.Adapter<FooterItemHolder> {
    private List<Contact> items;
    /**
     * Only 1 shows the image; any other value hides it for every row.
     */
    private int visibleMode;

    public VisibilityAdapter(Context context, List<Contact> arrayList, int visibleMode) {
        items = arrayList;
        this.visibleMode = visibleMode;
    }

    @Override
    public FooterItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        OrderVoucherBinding listItemBinding = OrderVoucherBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FooterItemHolder(listItemBinding);
    }

    @Override
    public void onBindViewHolder(final FooterItemHolder holder, final int position) {
        holder.binding.setVoucher(items.get(position));
        // The mode is applied on every bind, so a reused holder cannot keep a different
        // visibility.
        holder.binding.mImageView.setVisibility(visibleMode == 1? View.VISIBLE:View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
