/*
 * Binds the order message screen: a type spinner filled from an extras map, a message field, a
 * message list, and an add button that sends through a MessageHandler. Setters record bits in
 * mDirtyFlags (0x1 handler, 0x2 extras, 0x4 full invalidation) and request a rebind, and
 * executeBindings consumes them. Add-button clicks come back through ClickListener to onItemClick,
 * which reads the handler current at that moment, so a new handler needs no view rebinding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BindingIds;
import app.databinding.ViewIds;
import app.presenter.MessageHandler;
import app.ui.listener.ClickListener;
import com.lorvilia.prestashopbasemodule.helper.ViewHelper;

import java.util.LinkedHashMap;

public class MessageBinding extends OrderMessageBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, slot 1 the spinner and slot 2 the add button; these three ids fill
        // slots 3 to 5 of the six.
        sViewsWithIds.put(ViewIds.add_message_layout, 3);
        sViewsWithIds.put(ViewIds.message_field, 4);
        sViewsWithIds.put(ViewIds.message_recycler_view, 5);
    }
    private final RelativeLayout mRootLayout;
    private final ImageButton mAddButton;
    private final View.OnClickListener mAddClickListener;
    private long mDirtyFlags = -1L;

    public MessageBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private MessageBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Zero local fields are observed, so onFieldChange always returns false.
        super(bindingComponent, view, 0, (LinearLayout) objects[3], (EditText) objects[4], (RecyclerView) objects[5], (Spinner) objects[1]);
        mRootLayout = (RelativeLayout) objects[0];
        mRootLayout.setTag(null);
        mAddButton = (ImageButton) objects[2];
        mAddButton.setTag(null);
        typeSpinner.setTag(null);
        setRootTag(view);
        // One listener is built once and reused. The id 1 it passes back is ignored by
        // onItemClick, since this is the only clickable source.
        mAddClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.handler == variableId) {
            setViewModel((MessageHandler) variable);
        }
        else if (BindingIds.extras == variableId) {
            // The cast checks only that the value is a LinkedHashMap; its key and value types are
            // not verified here.
            setExtras((LinkedHashMap<String, String>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(MessageHandler viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // executeBindings tests only 0x4 and 0x6, so bit 0x1 alone updates no view; the
            // handler is read at click time instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.handler);
        super.requestRebind();
    }

    @Override
    public void setExtras(LinkedHashMap<String, String> extras) {
        this.mExtras = extras;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.extras);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LinkedHashMap<String, String> extras = this.mExtras;
        // The click listener is attached only on a full invalidation, which the constructor
        // triggers.
        if ((4 & dirtyFlags) != 0) {
            this.mAddButton.setOnClickListener(mAddClickListener);
        }
        // Mask 6 means new extras (0x2) or a full invalidation (0x4). The spinner is set up from
        // the current map, which may be null.
        if ((6L & dirtyFlags) != 0) {
            ViewHelper.setupSpinner(this.typeSpinner, extras, null);
        }
    }
    @Override
    public final void onItemClick(int sourceId , View callbackView) {

        MessageHandler viewModel = this.mViewModel;

        boolean viewModelJavaLangObjectNull = false;

        // A null handler turns the click into a no-op.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.sendMessage();
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 alone satisfies both checks in executeBindings, so the listener and the
            // spinner are both applied.
            mDirtyFlags = 4;
        }
        requestRebind();
    }
}
