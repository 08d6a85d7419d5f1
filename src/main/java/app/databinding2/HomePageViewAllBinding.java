/*
 * Declares the state of a home section's "view all" row — a CartGroup, a title string and a
 * HomeSectionListener — as protected fields that a subclass fills through three abstract setters.
 * Both inflate methods load LayoutIds.item_home_page_view_all; the shorter one passes
 * DataBindingUtil's default component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutIds;
import app.presenter.HomeSectionListener;

import com.lorvilia.prestashop_app.model.CartGroup;

/**
 * "View all" row for a home section. The section, title and listener are supplied through the
 * abstract setters.
 */
public abstract class HomePageViewAllBinding extends ViewDataBinding {

    protected CartGroup mSection;
    protected String mTitle;
    protected HomeSectionListener mListener;
    protected HomePageViewAllBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,RelativeLayout rootView
    ) {
        super(_bindingComponent, _root, _localFieldCount);

    }

    public abstract void setSection(CartGroup Section);

    public abstract void setListener(HomeSectionListener Listener);

    public abstract void setTitle(String Title);

    public static HomePageViewAllBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomePageViewAllBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates under root, attaching only when attachToRoot is true, and
        // returns the binding cast to this type.
        return ViewDataBinding.<HomePageViewAllBinding>inflateInternal(inflater, LayoutIds.item_home_page_view_all, root, attachToRoot, bindingComponent);
    }

}
