/*
 * Shows checkout carrier options, each with a radio button and name/value pairs stacked
 * vertically, separated by thin dividers. Radio buttons in separate rows form no group, so the
 * adapter enforces single choice itself: it remembers the checked button and its index. A click
 * unchecks the old button, clears its option's selected flag, marks the new option selected and
 * writes its title to DeliveryMethodFragment.selectedCarrierId. Binding an option already flagged
 * selected records it, so a later click replaces it.
 */
package app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvilia.prestashop_app.fragment.DeliveryMethodFragment;
import com.lorvilia.prestashop_app.model.ProductOption;
import com.lorvilia.prestashop_app.model.holders.ChildItemHolder;

import app.databinding.Colors;
import app.databinding2.CheckoutCarriersBinding;

import java.util.List;

public class OptionAdapter extends RecyclerView.Adapter<ChildItemHolder> {
    private Context context;
    private List<ProductOption> options;
    /**
     * The last checked radio button view. Because holders are recycled, it may now display a
     * different option, which the tag check in the click handler accounts for.
     */
    private AppCompatRadioButton selectedButton;
    /**
     * Index into options of the selected entry; 0 until a selection is recorded.
     */
    private int selectedIndex;

    public OptionAdapter(Context context, List<ProductOption> options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public ChildItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckoutCarriersBinding binding = CheckoutCarriersBinding.inflate(LayoutInflater.from(context), parent, false);
        return new ChildItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ChildItemHolder holder, final int position) {
        holder.binding.setCarrier(options.get(position));
        // The tag stores the row's position so the click handler can find its option from the
        // clicked view alone.
        holder.binding.radioButton.setTag(holder.getAdapterPosition());
        holder.binding.container.removeAllViews();
        // Names and values are parallel arrays: entry i shows names[i] over values[i], so values
        // must be at least as long as names.
        for (int i = 0; i < options.get(position).getNames().length; i++) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(context);
            title.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            title.setText(options.get(position).getNames()[i]);
            TextView subtitle = new TextView(context);
            subtitle.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            subtitle.setText(options.get(position).getValues()[i]);
            linearLayout.addView(title);
            linearLayout.addView(subtitle);
            holder.binding.container.addView(linearLayout);
            // divider between entries
            if (i < options.get(position).getNames().length - 1) {
                View view = new View(context);
                // Height of 1 pixel. For three entries, i = 0 and i = 1 get a divider and i = 2
                // does not.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                view.setLayoutParams(params);
                view.setBackgroundResource(Colors.shadow);
                holder.binding.container.addView(view);
            }
        }
        if (options.get(holder.getAdapterPosition()).isSelected()) {
            selectedButton = holder.binding.radioButton;
            selectedIndex = holder.getAdapterPosition();
        }

        // single choice: unchecks the previously selected option
        holder.binding.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppCompatRadioButton button = (AppCompatRadioButton) v;
                int position = (int) button.getTag();
                if (button.isChecked()) {
                    if (selectedButton != null) {
                        // The stored button is unchecked only if its tag still equals the selected
                        // index. A recycled view now showing another option is left alone, but the
                        // old option's flag is cleared either way.
                        if ((int) selectedButton.getTag() == selectedIndex) {
                            selectedButton.setChecked(false);
                        }
                        options.get(selectedIndex).setSelected(false);
                    }
                    selectedButton = button;
                    selectedIndex = position;
                    // The option's title is what gets published as the chosen carrier id.
                    DeliveryMethodFragment.selectedCarrierId = options.get(selectedIndex).getTitle();
                    options.get(selectedIndex).setSelected(true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }
}
