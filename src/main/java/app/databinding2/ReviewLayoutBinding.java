/*
 * Abstract binding for the review layout, holding one Event named review. A subclass implements
 * setReview and decides what the views show.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutIds;
import com.lorvilia.prestashop_app.model.Event;

public abstract class ReviewLayoutBinding extends ViewDataBinding {
    /**
     * Protected so the implementing binding can read it during rebinding.
     */
    protected Event review;

    protected ReviewLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static ReviewLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReviewLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates review_layout and returns its binding, which is cast here; the
        // shorter overload supplies DataBindingUtil's default component.
        return (ReviewLayoutBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.review_layout, root, attachToRoot, bindingComponent);
    }

    public abstract void setReview(Event event);
}
