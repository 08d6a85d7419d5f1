/*
 * Declares the view holder for the order message fragment layout. It exposes the message input,
 * product list and type spinner, and keeps a MessageHandler and a map of extras for a subclass to
 * bind. It also inflates the layout with either the default binding component or a given one.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.presenter.MessageHandler;

import java.util.LinkedHashMap;

public abstract class OrderMessageBinding extends ViewDataBinding {

    public final EditText messageInput;
    public final RecyclerView productsRecyclerView;
    public final Spinner typeSpinner;
    /**
     * Holds the map passed to setExtras; as a LinkedHashMap it iterates in the order its entries
     * were added.
     */
    protected LinkedHashMap<String, String> mExtras;
    protected MessageHandler mViewModel;

    /**
     * The LinearLayout argument is accepted but not kept; only the three child views become
     * fields.
     */
    protected OrderMessageBinding(Object component, View root, int localFieldCount,
                                  LinearLayout container, EditText messageInput,
                                  RecyclerView productsRecyclerView, Spinner typeSpinner) {
        super(component, root, localFieldCount);
        this.messageInput = messageInput;
        this.productsRecyclerView = productsRecyclerView;
        this.typeSpinner = typeSpinner;
    }

    public static OrderMessageBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OrderMessageBinding inflate(LayoutInflater inflater,
                                              ViewGroup root, boolean attachToRoot,
                                              Object component) {
        // With attachToRoot false, root supplies only layout parameters and the caller attaches
        // the returned view.
        return (OrderMessageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_order_message, root, attachToRoot, component);
    }

    public abstract void setViewModel(MessageHandler viewModel);

    public abstract void setExtras(LinkedHashMap<String, String> extras);
}
