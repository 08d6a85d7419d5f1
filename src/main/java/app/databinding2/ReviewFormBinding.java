/*
 * Declares the review form's views — title and content inputs, author and date text, a rating bar
 * and a submit button — plus the ProductActions kept in mReview, with setReview left to a
 * subclass. Both inflate methods load LayoutIds.review_form with no parent and without attaching
 * it, so the caller must place the returned root view itself.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutIds;
import app.presenter.ProductActions;

public abstract class ReviewFormBinding extends ViewDataBinding {

    public final EditText titleInput;

    public final TextView authorView;

    public final TextView dateView;

    public final RatingBar ratingBar;

    public final Button submitButton;

    public final EditText contentInput;

    protected ProductActions mReview;
    protected ReviewFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText titleInput, TextView authorView, TextView dateView, RatingBar ratingBar, Button submitButton, EditText contentInput) {
        super(_bindingComponent, _root, _localFieldCount);

        this.titleInput = titleInput;
        this.authorView = authorView;
        this.dateView = dateView;
        this.ratingBar = ratingBar;
        this.submitButton = submitButton;
        this.contentInput = contentInput;
    }
    public abstract void setReview(ProductActions Review);

    public static ReviewFormBinding inflate(LayoutInflater inflater) {
        // Delegates with DataBindingUtil's default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReviewFormBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent, LayoutInflater ignores the root view's layout_ attributes, so layout
        // parameters come from wherever the caller adds the view.
        return ViewDataBinding.<ReviewFormBinding>inflateInternal(inflater, LayoutIds.review_form, null, false, bindingComponent);
    }

}
