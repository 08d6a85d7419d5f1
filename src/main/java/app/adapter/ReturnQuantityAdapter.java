/*
 * Lists products for a return request, each with a quantity field whose text is checked on every
 * edit against the units still returnable. Each bind attaches one TextWatcher to the row's field
 * and records it per holder, so a reused holder drops its old watcher before getting a new one.
 * The result of each check is shown as an error on the field and passed to the OrderActions
 * listener through setCanSubmit.
 */
package app.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.StringIds;
import app.databinding2.RmaProductItemBinding;
import app.presenter.OrderActions;

import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashop_app.model.holders.RatingItemHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnQuantityAdapter extends RecyclerView.Adapter<RatingItemHolder> {
    private List<Product> items = new ArrayList<>();
    private Context context;
    private OrderActions listener;
    /**
     * Keyed by holder identity; each holder has at most one entry, and it is overwritten on each
     * bind.
     */
    private final Map<RatingItemHolder, TextWatcher> watchers = new HashMap<>();

    public ReturnQuantityAdapter(Context context, List<Product> items, OrderActions listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RatingItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RmaProductItemBinding binding = RmaProductItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RatingItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(final RatingItemHolder holder, int position) {
        holder.binding.setProduct(items.get(position));
        holder.binding.setPresenter(this.listener);
        // Without removing the previous watcher, a recycled holder would keep watchers from
        // earlier binds, and every edit would run all of them.
        TextWatcher previous = watchers.get(holder);
        if (previous != null) {
            holder.binding.quantityInput.removeTextChangedListener(previous);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Worked example: a total stock of "5" and sold of "2" give a limit of 3, so
                    // an input of "3" passes while "", "0" or "4" set the error. The position is
                    // read when the text changes, not when the row is bound, so the check uses the
                    // row's current item. A non-numeric stock or sold value also ends in the catch
                    // below.
                    int maxLength = Integer.valueOf(items.get(holder.getAdapterPosition()).getTotalStock()) - Integer.valueOf(items.get(holder.getAdapterPosition()).getSold());
                    // the empty check runs first so an empty field is reported instead of failing to parse
                    if (holder.binding.quantityInput.getText().toString().matches("") || Integer.valueOf(holder.binding.quantityInput.getText().toString()) == 0
                            || Integer.valueOf(holder.binding.quantityInput.getText().toString()) > maxLength) {
                        holder.binding.quantityInput.setError(context.getString(StringIds.limit_for_return_quantity));
                        listener.setCanSubmit(false);
                    } else {
                        holder.binding.quantityInput.setError(null);
                        listener.setCanSubmit(true);
                    }
                } catch (NumberFormatException e) {
                    // When parsing fails, the value is refused and submission is switched off.
                    e.printStackTrace();
                    holder.binding.quantityInput.setError(context.getString(StringIds.limit_for_return_quantity));
                    listener.setCanSubmit(false);
                }
            }
        };
        // Stored before the watcher is added so the next bind of this holder can find and remove
        // it.
        watchers.put(holder, watcher);
        holder.binding.quantityInput.addTextChangedListener(watcher);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
