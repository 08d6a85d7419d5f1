/*
 * Binds a layout to the one Article held in mCategory: a title, a formatted placed-on line, a
 * layout filled from the tag list, and a view whose visibility depends on the summary. setCategory
 * sets bit 0x1 and invalidateAll sets bit 0x2; either one makes executeBindings reread the Article
 * and rewrite all four bound views. The toolbar, data container, recycler and progress bar are
 * found by id and handed to SubCategoryBinding without any binding logic here.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BindingIds;
import app.databinding.StringIds;
import app.databinding.ViewIds;

import com.lorvilia.prestashop_app.model.Article;
import com.lorvilia.prestashopbasemodule.helper.ViewHelper;

import java.util.List;

public class SubCategoryBindingImpl extends SubCategoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bits: 0x1 for a category set, 0x2 for a full invalidation. Starts as all ones until the
     * constructor's invalidateAll sets 0x2.
     */
    private long dirtyFlags = -1L;

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final TextView mboundView4;

    static {
        // Slots 5 to 8 are found by id and slots 0 to 4 by binding tag, 9 slots in all.
        sViewsWithIds.put(ViewIds.toolbar, 5);
        sViewsWithIds.put(ViewIds.data, 6);
        sViewsWithIds.put(ViewIds.product_recycler, 7);
        sViewsWithIds.put(ViewIds.progressBar1, 8);
    }

    public SubCategoryBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                 @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));

    }

    private SubCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 is the LinearLayout, 7 the RecyclerView, 8 the ProgressBar and 5 the toolbar,
        // passed as a plain View.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[6]
                , (RecyclerView) bindings[7]
                , (ProgressBar) bindings[8]
                , (View) bindings[5]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags;
        // Copy and clear under the lock, so a setCategory arriving during this pass gets its own
        // pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        @Nullable
        final Article categoryOrderArticle = mCategory;
        // With neither bit set, nothing below is written.
        final long dirtyFlags3 = dirtyFlags & 3L;
        // Default VISIBLE: a null Article, or any summary other than "5", leaves mboundView4
        // shown.
        int statusVisibility = View.VISIBLE;
        String title = null;
        List<String> list;
        String placedOn;
        if (dirtyFlags3 != 0L) {
            String summary;
            String keyword;
            if (categoryOrderArticle != null) {
                summary = categoryOrderArticle.getSummary();
                title = categoryOrderArticle.getTitle();
                list = categoryOrderArticle.getTags();
                keyword = categoryOrderArticle.getKeyword();
            } else {
                summary = null;
                keyword = null;
                list = null;
            }
            boolean summaryEquals5;
            if (summary != null) {
                // Exact string compare: "5" hides mboundView4, while "05", " 5" or null keep it
                // visible.
                summaryEquals5 = summary.equals("5");
            } else {
                summaryEquals5 = false;
            }
            if (dirtyFlags3 != 0L) {
                dirtyFlags |= summaryEquals5 ? 8L : 4L;
            }
            // The placed-on line is formatted with the keyword even when the keyword is null.
            placedOn = mboundView2.getResources().getString(StringIds.placed_on, keyword);
            if (summaryEquals5) {
                statusVisibility = View.GONE;
            }
        } else {
            placedOn = null;
            list = null;
        }
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(mboundView1, title);
            TextViewBindingAdapter.setText(mboundView2, placedOn);
            // The tag list, which is null when there is no Article, is handed to
            // ViewHelper.populateLayout to fill mboundView3.
            ViewHelper.populateLayout(mboundView3, list);
            mboundView4.setVisibility(statusVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.category == variableId) {
            setCategory((Article) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCategory(@Nullable Article category) {
        this.mCategory = category;
        synchronized (this) {
            // Set after the Article is stored, so the pass it triggers reads the new value.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.category);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object obj, int listenerId) {

        return false;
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
            // Assigns rather than ORs: 0x2 alone reruns every write, because they all test mask 3.
            dirtyFlags = 0x2L;
        }

        requestRebind();
    }
}
