/*
 * Renders a title and a body as HTML in two WebViews under a toolbar, hiding the title view when
 * the title is null. setTitle ORs dirty bit 0x1 and setBody 0x2 under the lock before requesting a
 * rebind; invalidateAll sets 0x4. executeBindings takes and clears the bits together, then reloads
 * only the views whose bit, or the invalidation bit, is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.BindingIds;
import app.databinding.ViewIds;

import com.lorvilia.prestashopbasemodule.helper.ViewHelper;

public class WebPageBindingImpl extends WebPageBinding  {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The toolbar is located by its id and placed in slot 3; slots 0 to 2 are the LinearLayout
        // root and the title and body WebViews.
        sViewsWithIds.put(ViewIds.toolbar, 3);
    }

    private final WebView titleWeb;
    private final WebView bodyWeb;
    private final LinearLayout container;

    
    /**
     * Begins all ones; the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;
    public WebPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WebPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[3]
                );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleWeb = (WebView) bindings[1];
        this.titleWeb.setTag(null);
        this.bodyWeb = (WebView) bindings[2];
        this.bodyWeb.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.title;
        String body = this.body;
        // Defaults to VISIBLE, so a non-null title shows the view again after an earlier null hid
        // it.
        int titleWebVisibility = View.VISIBLE;

        // Mask 0x5 is the title bit plus the invalidation bit. Example: setTitle(null) leaves 0x1;
        // 0x1 & 0x5 is nonzero, so the title view turns GONE, while 0x1 & 0x6 is 0 and the body is
        // left alone.
        if ((dirtyFlags & 0x5L) != 0) {
                // read title == null
                boolean titleIsNull = title == null;
                if ((dirtyFlags & 0x5L) != 0) {
                    if (titleIsNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // the title view is hidden when there is no title
                if (titleIsNull) {
                    titleWebVisibility = View.GONE;
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            this.titleWeb.setVisibility(titleWebVisibility);
            // loadHtml is still called when the title is null; only the visibility hides it.
            ViewHelper.loadHtml(this.titleWeb, title);
        }
        // Mask 0x6 is the body bit plus the invalidation bit, so a title-only change never reloads
        // the body page.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewHelper.loadHtml(this.bodyWeb, body);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only title and body ids are accepted; anything else returns false.
        if (BindingIds.title == variableId) {
            setTitle((String) variable);
        }
        else if (BindingIds.body == variableId) {
            setBody((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }
    @Override
    public void setBody(String Body) {
        this.body = Body;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.body);
        super.requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x4, which passes both the 0x5 and 0x6 masks, so
                // both pages reload.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;

    }

}
