/*
 * Declares the view holder for the catalog activity layout, exposing the view pager, tab strip,
 * container and the included empty-state binding. It inflates that layout with either the default
 * binding component or a given one.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.R;

public abstract class CatalogActivityBinding extends ViewDataBinding {

    public final ViewPager viewPager;
    public final EmptyLayoutBinding emptyLayout;
    public final TabLayout tabLayout;
    public final LinearLayout container;
    /**
     * Holds the value given to setHasTabs, for the subclass that implements it.
     */
    protected boolean mHasTabs;

    /**
     * The FrameLayout argument is not stored; the container field receives the LinearLayout
     * argument instead.
     */
    protected CatalogActivityBinding(Object bindingComponent, View root, int localFieldCount,
                                     ViewPager viewPager, EmptyLayoutBinding emptyLayout,
                                     FrameLayout container, TabLayout tabLayout, LinearLayout linearLayout) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
        this.emptyLayout = emptyLayout;
        // Registers the included empty-layout binding as a child, so its rebind requests are
        // handled through this binding.
        setContainedBinding(this.emptyLayout);
        this.tabLayout = tabLayout;
        this.container = linearLayout;
    }

    /**
     * Delegates to the deprecated overload with DataBindingUtil's default component; with
     * attachToRoot true the inflated view is added to root.
     */
    public static CatalogActivityBinding inflate(LayoutInflater inflater,
                                                 ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CatalogActivityBinding inflate(LayoutInflater inflater,
                                                 ViewGroup root, boolean attachToRoot,
                                                 Object component) {
        return (CatalogActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_catalog, root, attachToRoot, component);
    }

    public abstract void setHasTabs(boolean hasTabs);
}
