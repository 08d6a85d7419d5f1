/*
 * Abstract data-binding base for a home screen layout. It exposes the layout's ViewPager,
 * SwipeRefreshLayout, NestedScrollView, two layouts and four RecyclerViews as public final fields.
 * It also declares a protected layoutId and an abstract setCurrentPage for subclasses. The
 * constructor passes the component, root and local field count to ViewDataBinding and assigns the
 * view arguments to the matching fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

public abstract class MainFragmentBinding extends ViewDataBinding {

    protected int layoutId;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView featuredList;
    public final NestedScrollView scrollContainer;
    public final ViewPager viewPager;
    public final LinearLayout contentLayout;
    public final RecyclerView productList;
    public final RecyclerView bannerList;
    public final RecyclerView categoryList;
    public final RelativeLayout containerLayout;

    /**
     * Views arrive already located, so each field is set once here and never reassigned.
     */
    protected MainFragmentBinding(Object bindingComponent, View root, int localFieldCount, ViewPager viewPager, RecyclerView productList, RecyclerView bannerList, RecyclerView categoryList, RecyclerView featuredList, NestedScrollView scrollContainer, RelativeLayout containerLayout, SwipeRefreshLayout refreshLayout, LinearLayout contentLayout, RelativeLayout parentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
        this.productList = productList;
        this.bannerList = bannerList;
        this.categoryList = categoryList;
        this.featuredList = featuredList;
        this.scrollContainer = scrollContainer;
        this.containerLayout = containerLayout;
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
    }

    public abstract void setCurrentPage(int page);
}
