/*
 * Binds a review form made of a rating bar, title and comment fields with their error labels, and
 * a submit button. The only variable is a ProductActions handler: setting it marks bit 1 and
 * requests a rebind. The full-rebind bit 2 attaches the submit click listener, and a click then
 * calls submitReview on the current handler.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.BindingIds;
import app.databinding.ViewIds;
import app.presenter.ProductActions;
import app.ui.listener.ClickListener;

public class ReviewFormBindingImpl extends ReviewFormBinding implements ClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final NestedScrollView scrollView;
    private long mDirtyFlags;
    private final View.OnClickListener clickListener;

    static {
        // Views at indices 2 to 6 are found by id; index 1, the submit button, is found by tag.
        sViewsWithIds.put(ViewIds.ratingBar1, 2);
        sViewsWithIds.put(ViewIds.title, 3);
        sViewsWithIds.put(ViewIds.error_title, 4);
        sViewsWithIds.put(ViewIds.comment, 5);
        sViewsWithIds.put(ViewIds.error_comment, 6);
    }

    public ReviewFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ReviewFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base arguments by index: comment 5, error_comment 6, error_title 4, ratingBar1 2, submit
        // button 1, title 3.
        super(bindingComponent, root, 0, (EditText) bindings[5], (TextView) bindings[6], (TextView) bindings[4], (RatingBar) bindings[2], (Button) bindings[1], (EditText) bindings[3]);
        this.mDirtyFlags = -1;
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Bit 1 is not tested, so a new handler needs no view update; onItemClick reads mReview
        // when the click happens.
        if ((j & 2) != 0) {
            this.submitButton.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        ProductActions productActions = this.mReview;
        // A click before any handler is set does nothing.
        if (productActions != null) {
            productActions.submitReview();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.handler == variableId) {
            // The handler variable id maps to setReview; any other id returns false.
            setReview((ProductActions) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setReview(ProductActions productActions) {
        this.mReview = productActions;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.handler);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while any bit, including the handler bit, remains set.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the initial all-ones value with bit 2, so the next executeBindings
            // attaches the listener.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
