/*
 * Fills a review card from an Event: the status becomes the title, the score goes on the rating
 * bar, the code becomes the author, and the location and date joined by a space form the summary.
 * setReview stores the event and sets bit 0x1, invalidateAll sets bit 0x2, and executeBindings
 * reads the fields and sets all four views when either bit is present. The event is not registered
 * for change tracking, so setReview must be called again before later edits show.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.databinding.BindingIds;

import com.lorvilia.prestashop_app.model.Event;

public class ReviewItemBindingImpl extends ReviewLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No view is looked up by id; mapBindings fills all five slots.
     */
    private static final SparseIntArray viewsWithIds = null;

    private final CardView cardRoot;
    private final TextView titleView;
    private final RatingBar ratingBar;
    private final TextView authorView;
    private final TextView summaryView;
    private long dirtyFlags;

    public ReviewItemBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, includes, viewsWithIds));
    }

    private ReviewItemBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        // All bits are set until invalidateAll narrows them to 0x2.
        dirtyFlags = -1L;
        cardRoot = (CardView) bindings[0];
        cardRoot.setTag(null);
        titleView = (TextView) bindings[1];
        titleView.setTag(null);
        ratingBar = (RatingBar) bindings[2];
        ratingBar.setTag(null);
        authorView = (TextView) bindings[3];
        authorView.setTag(null);
        summaryView = (TextView) bindings[4];
        summaryView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never schedule a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taken and cleared under the lock so a setReview arriving mid-pass is kept for the
            // next one.
            this.dirtyFlags = 0L;
        }
        Event review = this.review;

        java.lang.String reviewDate = null;
        java.lang.String reviewMessage = null;
        java.lang.String reviewCustomerName = null;
        java.lang.String reviewDatePrefix = null;
        // Stays 0 for a null review, so the rating bar is reset to zero stars.
        float reviewRating = 0;
        java.lang.String summaryText = null;

        if ((dirtyFlags & 0x3L) != 0) {

            if (review != null) {
                // review.date
                reviewDate = review.getDate();
                // review.status
                reviewMessage = review.getStatus();
                // review.code
                reviewCustomerName = review.getCode();
                // review.location (the review title), shown before the date
                reviewDatePrefix = review.getLocation();
                // review.score
                reviewRating = review.getScore();
            }
            // Example: location "Good" and date "yesterday" give "Good yesterday". For a null
            // review both parts are null, and Java string concatenation makes the summary "null
            // null".
            summaryText = reviewDatePrefix + " ";

            summaryText = summaryText + reviewDate;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, reviewMessage);
            // The float score is passed unchanged, so values outside the bar's range follow
            // RatingBar's own handling.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, reviewRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorView, reviewCustomerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryView, summaryText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.review == variableId) {
            // The cast throws ClassCastException if a non-Event object is passed under the review
            // id.
            setReview((Event) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setReview(Event review) {
        this.review = review;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Lets listeners on this binding see the review property change before the deferred view
        // update runs.
        notifyPropertyChanged(BindingIds.review);
        super.requestRebind();
    }
}
