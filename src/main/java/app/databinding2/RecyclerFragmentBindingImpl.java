/*
 * Fills a scrolling header above a RecyclerView from three strings. The title is used as an image
 * URL for two image views, the message is rendered as HTML into titleView, and the subtitle goes
 * to descriptionView. Each setter marks its bit and requests a rebind. executeBindings reads
 * isPrestashopVersion17 from the root view's context to choose whether a non-null title shows the
 * container or the right image.
 */
package app.databinding2;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.shop.core.BR;
import app.databinding.ViewIds;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;
import com.lorvilia.prestashopbasemodule.helper.ViewHelper;

public class RecyclerFragmentBindingImpl extends RecyclerFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the RecyclerView is found by id, into slot 6; the other six views are found through
     * their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.recycler_view, 6);
    }

    private long mDirtyFlags = -1L;
    private final NestedScrollView scrollView;
    private final LinearLayout container;
    private final TextView descriptionView;
    private final TextView titleView;
    private final ImageView leftImage;
    private final ImageView rightImage;

    public RecyclerFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    // Dirty bits: 0x1 title, 0x2 message, 0x4 subtitle, 0x8 full rebind.
    @Override
    protected void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        String title = this.title;

        String message = this.message;

        String subtitle = this.subtitle;

        // The version check runs only on title or full-rebind changes (0x9). Either answer sets
        // one of 0x200 or 0x2000, so the showLeftView test then reduces to title != null.
        long titleDirty = dirtyFlags & 0x9L;
        if (titleDirty != 0L) {
            if (titleDirty != 0L) {
                dirtyFlags |= PreferenceHelper.isPrestashopVersion17(getRoot().getContext()) ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x9L) != 0L) {
                dirtyFlags |= !PreferenceHelper.isPrestashopVersion17(getRoot().getContext()) ? 0x2000L : 0x1000L;
            }
        }

        boolean msgIsEmpty = false;

        int msgVisibility = View.VISIBLE;

        long messageDirty = dirtyFlags & 0xaL;
        if (messageDirty != 0L) {
            // Only null counts as no message; any other string is parsed and shown.
            msgIsEmpty = message == null;
            if (messageDirty != 0L) {
                if (msgIsEmpty) {
                    dirtyFlags = dirtyFlags | 0x80L | 0x800L;
                } else {
                    dirtyFlags = dirtyFlags | 0x40L | 0x400L;
                }
            }

            msgVisibility = msgIsEmpty ? View.GONE : View.VISIBLE;
        }

        boolean showLeftView = (dirtyFlags & 0x2200L) != 0L && title != null;

        // Bit 0x400 is set only for a non-null message, so fromHtml is never handed null here.
        CharSequence msgImpl = (dirtyFlags & 0x400L) != 0L ? Html.fromHtml(message) : null;

        int containerVisibility = View.VISIBLE;
        int rightImageVisibility = View.VISIBLE;

        long versionDirty = dirtyFlags & 0x9L;
        if (versionDirty != 0L) {
            // With a non-null title, a true version check gives container VISIBLE and right image
            // GONE. A false check gives container GONE and right image VISIBLE. A null title hides
            // both views.
            boolean showContainer = PreferenceHelper.isPrestashopVersion17(getRoot().getContext()) ? showLeftView : false;
            if (PreferenceHelper.isPrestashopVersion17(getRoot().getContext())) {
                showLeftView = false;
            }
            if (versionDirty != 0L) {
                dirtyFlags |= showContainer ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x9L) != 0L) {
                dirtyFlags |= showLeftView ? 0x20L : 0x10L;
            }

            containerVisibility = showContainer ? View.VISIBLE : View.GONE;
            rightImageVisibility = showLeftView ? View.VISIBLE : View.GONE;
        }

        long messageBindDirty = dirtyFlags & 0xaL;
        // A null message is shown as an empty string with titleView GONE. When the message is not
        // dirty, msgImpl is cleared but never applied.
        if (messageBindDirty != 0L) {
            if (msgIsEmpty) {
                msgImpl = "";
            }
        } else {
            msgImpl = null;
        }

        if ((dirtyFlags & 0x9L) != 0L) {
            this.container.setVisibility(containerVisibility);
            // Both images get a load request for the title URL whatever their visibility.
            ViewHelper.loadImage(this.leftImage, title, null, null);
            this.rightImage.setVisibility(rightImageVisibility);
            ViewHelper.loadImage(this.rightImage, title, null, null);
        }
        // The subtitle is refreshed on its own bit 0x4 or on a full rebind.
        if ((dirtyFlags & 0xcL) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionView, subtitle);
        }
        if (messageBindDirty != 0L) {
            TextViewBindingAdapter.setText(this.titleView, msgImpl);
            this.titleView.setVisibility(msgVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.message == variableId) {
            setMessage((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    private RecyclerFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[6]);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.descriptionView = (TextView) bindings[2];
        this.descriptionView.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.leftImage = (ImageView) bindings[4];
        this.leftImage.setTag(null);
        this.rightImage = (ImageView) bindings[5];
        this.rightImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the full-rebind bit, and every view-update mask in executeBindings includes it.
            mDirtyFlags = 8;
        }
        requestRebind();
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
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    /**
     * Only plain String variables are bound, so no observable fields exist.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
