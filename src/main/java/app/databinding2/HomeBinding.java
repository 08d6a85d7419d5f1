/*
 * Binds the home screen layout, rooted in a SwipeRefreshLayout, to a single int variable that sets
 * the ViewPager's height. setCurrentPage, reached directly or through setVariable, stores the
 * value in the inherited layoutId field and sets bit 1; invalidateAll sets bit 2. executeBindings
 * takes and clears the bits and, if either is set, passes the stored value to
 * ViewHelper.setViewHeight for the pager. The other mapped views are only handed to the
 * MainFragmentBinding constructor.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.databinding.BindingIds;
import app.databinding.ViewIds;
import com.lorvilia.prestashopbasemodule.helper.ViewHelper;

public class HomeBinding extends MainFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(ViewIds.main_layout, 2);
        VIEWS_WITH_IDS.put(ViewIds.pagerLayout, 3);
        VIEWS_WITH_IDS.put(ViewIds.viewPagerIndicator, 4);
        VIEWS_WITH_IDS.put(ViewIds.viewPagerCountDots, 5);
        VIEWS_WITH_IDS.put(ViewIds.featuredCategoryRecy, 6);
        VIEWS_WITH_IDS.put(ViewIds.default_product_list, 7);
        VIEWS_WITH_IDS.put(ViewIds.extra_banners, 8);
        VIEWS_WITH_IDS.put(ViewIds.extra_products_slider, 9);
    }

    private long dirtyFlags = -1L;

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root refresh layout and the pager come from layout tags as 0 and 1, the
        // rest from VIEWS_WITH_IDS as 2 to 9.
        this (bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
    }
    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ViewPager) bindings[1]
            , (RecyclerView) bindings[7]
            , (RecyclerView) bindings[8]
            , (RecyclerView) bindings[9]
            , (RecyclerView) bindings[6]
            , (NestedScrollView) bindings[2]
            , (RelativeLayout) bindings[3]
            , (SwipeRefreshLayout) bindings[0]
            , (LinearLayout) bindings[5]
            , (RelativeLayout) bindings[4]
            );
        this.viewPager.setTag(null);
        this.refreshLayout.setTag(null);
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
                dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.currentPage == variableId) {
            // The cast unboxes an Integer, so passing null or another type throws rather than
            // returning false.
            setCurrentPage((int) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCurrentPage(int CurrentPage) {
        // Stored in layoutId, which is the field executeBindings passes on as the pager height.
        this.layoutId = CurrentPage;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.currentPage);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int mainCurrentPage = this.layoutId;
        // Mask 0x3 covers both bits; e.g. setCurrentPage(480) leaves bit 1, so the pager receives
        // 480 on the next pass, and a full rebind resends the last stored value.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewHelper.setViewHeight(this.viewPager, mainCurrentPage);
        }

    }
}
