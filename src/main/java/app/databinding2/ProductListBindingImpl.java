/*
 * Binds a search screen: the hint string is two-way bound to the search input's text, and tapping
 * the search button hands the query and hint to an OrderActions handler. Setters store their
 * value, OR a dirty bit (0x1 handler, 0x2 hint, 0x4 query) under the lock and request a rebind;
 * invalidateAll sets 0x8. executeBindings snapshots and clears the bits, writes the hint into the
 * input when it changed, and installs the text watcher and click listener only on a full
 * invalidation. Typing flows back through textInverseListener into setHint.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BindingIds;
import app.databinding.ViewIds;
import app.presenter.OrderActions;
import app.ui.listener.ClickListener;

public class ProductListBindingImpl extends SearchBinding implements ClickListener.ClickCallback {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These five views carry ids rather than binding tags, so they fill slots 3 to 7; slots 1
        // and 2 are the tagged input and button and slot 0 the RelativeLayout root.
        sViewsWithIds.put(ViewIds.dataView, 3);
        sViewsWithIds.put(ViewIds.data, 4);
        sViewsWithIds.put(ViewIds.product_recycler, 5);
        sViewsWithIds.put(ViewIds.message, 6);
        sViewsWithIds.put(ViewIds.progressBar1, 7);
    }

    private final RelativeLayout container;
    private final View.OnClickListener callback;

    
    /**
     * Begins as all ones; the constructor's invalidateAll sets it to 0x8.
     */
    private long mDirtyFlags = -1L;
    public ProductListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots cover the root, the two tagged views and the five views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ProductListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[4],
                (NestedScrollView) bindings[3],
                (CardView) bindings[6],
                (RecyclerView) bindings[5],
                (ProgressBar) bindings[7],
                (EditText) bindings[1],
                (Button) bindings[2]
                );
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.searchInput.setTag(null);
        this.searchButton.setTag(null);
        setRootTag(root);
        // The listener with id 1 sends button clicks to onItemClick, which ignores the id.
        callback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String hint = this.hint;

        // Mask 0xa is the hint bit 0x2 plus the invalidation bit 0x8, so the input text is
        // rewritten on a hint change or a full rebind; a query or handler change alone skips it.
        if ((dirtyFlags & 0xaL) != 0) {
            // When the hint was set from the input's own text, the text already matches, and
            // TextViewBindingAdapter.setText leaves an unchanged text alone, so the watcher is not
            // re-triggered in a loop.
            TextViewBindingAdapter.setText(this.searchInput, hint);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Installs a watcher whose only non-null part is textInverseListener; it is added only
            // after invalidateAll, so the constructor's invalidation installs it on the first
            // bind.
            TextViewBindingAdapter.setTextWatcher(searchInput, null, null, null, textInverseListener);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.searchButton.setOnClickListener(callback);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int i, View instance) {
        // localize variables for thread safety
        // handler
        OrderActions handler = this.handler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // query
        String query = this.query;
        // hint
        String hint = this.hint;

        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            // Example: typing "shoe" calls setHint("shoe") through the watcher, so a later tap
            // calls submitReturn(query, "shoe"), where query is whatever setQuery last stored.
            handler.submitReturn(query, hint);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.handler == variableId) {
            // BindingIds.handler is routed to setViewModel, so the OrderActions handler is bound
            // under that id.
            setViewModel((OrderActions) variable);
        }
        else if (BindingIds.query == variableId) {
            setQuery((String) variable);
        }
        else if (BindingIds.hint == variableId) {
            setHint((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(OrderActions ViewModel) {
        this.handler = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.handler);
        super.requestRebind();
    }
    @Override
    public void setQuery(String Query) {
        this.query = Query;
        synchronized(this) {
            // No mask in executeBindings tests 0x4, so a query change only notifies observers and
            // schedules a rebind that redraws nothing.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.query);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x8, which passes both the 0xa and 0x8 tests, so the
                // text, watcher and click listener are all set.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;

    }

    /**
     * Fires when the input's text changes and pushes the current text into the hint, which keeps
     * the value passed to submitReturn in step with what the user typed.
     */
    private InverseBindingListener textInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of hint: the typed text is written back through setHint
            String callbackArg_0 = TextViewBindingAdapter.getTextString(searchInput);
            // hint
            String hint = ProductListBindingImpl.this.hint;
            ProductListBindingImpl target = ProductListBindingImpl.this;

            if (target != null) {
                target.setHint(callbackArg_0);
            }
        }
    };

    @Override
    public void setHint(String Hint) {
        this.hint = Hint;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings write the hint into the input, passing the
            // 0xa mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.hint);
        super.requestRebind();
    }

}
