/*
 * Binds a review form (rating bar, comment field, submit button) to a review object and a handler,
 * in both directions. Setters record a bit in dirtyFlags and request a rebind: 0x1 for a review
 * change, 0x2 for a handler change, and 0x4 for a full rebind. executeBindings later takes and
 * clears those bits under the lock, pushes score and text into the views, and attaches listeners
 * only on a full rebind. User edits flow back through the two inverse listeners into whichever
 * review is current. A tap on submit reaches onItemClick, which hands that review to the handler.
 */
package com.lansalor.prestashopmarketplace.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AddSellerReviewBindingImpl extends AddSellerReviewBinding implements com.lansalor.prestashopmarketplace.ui.listener.ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout layout;
    @NonNull
    private final RatingBar ratingBar;
    @NonNull
    private final EditText commentEdit;
    @NonNull
    private final Button submitButton;
    @NonNull
    private final View.OnClickListener submitClickListener;
    @NonNull
    private androidx.databinding.InverseBindingListener ratingListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the selected rating back into the review
            float score = ratingBar.getRating();
            com.lorvilia.prestashop_app.model.Event review = AddSellerReviewBindingImpl.this.review;
            boolean javaLangObjectsdataReviewGetJavaLangObjectNull = (review) != (null);

            // With no review set, the chosen rating is not stored anywhere.
            if (javaLangObjectsdataReviewGetJavaLangObjectNull) {
                review.setScore((score));
            }
        }
    };
    @NonNull
    private androidx.databinding.InverseBindingListener commentListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the entered text back into the review
            String status = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(commentEdit);
            com.lorvilia.prestashop_app.model.Event review = AddSellerReviewBindingImpl.this.review;
            boolean javaLangObjectsdataReviewGetJavaLangObjectNull = (review) != (null);

            // Same null rule as the rating listener: text typed while no review is set is not
            // stored.
            if (javaLangObjectsdataReviewGetJavaLangObjectNull) {
                review.setStatus(status);
            }
        }
    };
    /**
     * Bit set of pending work; every reader and writer touches it inside synchronized(this). The
     * -1 start value is replaced by 0x4 when the constructor ends with invalidateAll.
     */
    private long dirtyFlags = -1L;
    public AddSellerReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Four slots, as the private constructor reads them: 0 the root LinearLayout, 1 the rating
        // bar, 2 the comment field, 3 the submit button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AddSellerReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are registered, which matches onFieldChange returning false for every
        // call.
        super(bindingComponent, root, 0
            );
        this.layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.ratingBar = (RatingBar) bindings[1];
        this.ratingBar.setTag(null);
        this.commentEdit = (EditText) bindings[2];
        this.commentEdit.setTag(null);
        this.submitButton = (Button) bindings[3];
        this.submitButton.setTag(null);
        setRootTag(root);
        // Id 1 is the only click id here, so onItemClick never needs to check viewId.
        this.submitClickListener = new com.lansalor.prestashopmarketplace.ui.listener.ClickListener(this, 1);
        // Called last, after every view field and listener is set, since the first bind uses all
        // of them.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear happen in one locked step. A setter that runs during this pass
        // therefore keeps its bit for the next pass instead of having it wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String dataReviewGetString = null;
        float dataReviewGetFloat = 0.0f;
        com.lorvilia.prestashop_app.model.Event review = this.review;

        // 0x5 means the review changed (0x1) or this is a full rebind (0x4). A handler change
        // (0x2) updates no view, because onItemClick reads the handler when tapped.
        if ((dirtyFlags & 0x5L) != 0) {



            // A null review leaves the defaults, so the bar is set to 0.0 and the field to null
            // text.
            if (review != null) {
                dataReviewGetString = review.getStatus();
                dataReviewGetFloat = review.getScore();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, dataReviewGetFloat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentEdit, dataReviewGetString);
        }
        // Listeners are attached only on a full rebind. For example, after setReview alone the
        // flags are 0x1, which passes the 0x5 test above but not this one, so the views refresh
        // without attaching listeners again.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.RatingBarBindingAdapter.setListeners(this.ratingBar, null, ratingListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.commentEdit, null, null,
                    null, commentListener);
            this.submitButton.setOnClickListener(this.submitClickListener);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // These ids match the ones the setters pass to notifyPropertyChanged. Any other id returns
        // false, telling the caller the variable does not belong to this layout.
        if (31 == variableId) {
            setHandler((com.lansalor.prestashopmarketplace.navigation.SellerEventHandler) variable);
        }
        else if (61 == variableId) {
            setReview((com.lorvilia.prestashop_app.model.Event) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.lansalor.prestashopmarketplace.navigation.SellerEventHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            // 0x2 alone binds nothing in executeBindings, but it keeps hasPendingBindings true
            // until the next pass.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setReview(@Nullable com.lorvilia.prestashop_app.model.Event Review) {
        // The field is written before the bit is set, so the pass this bit triggers sees the new
        // review.
        this.review = Review;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x4 alone already passes the 0x5 test in executeBindings,
            // so the next pass binds both the review values and the listeners.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

	@Override
	public final void onItemClick(int viewId, View view) {
        boolean dataJavaLangObjectNull = false;
        // Both fields are read at tap time, not bind time. A null handler makes the tap a no-op,
        // while a null review is passed on as null.
        com.lorvilia.prestashop_app.model.Event review = this.review;
        com.lansalor.prestashopmarketplace.navigation.SellerEventHandler handler = this.handler;
        dataJavaLangObjectNull = (handler) != (null);
        if (dataJavaLangObjectNull) {




            handler.submitReview(review);
        }
	}
}
