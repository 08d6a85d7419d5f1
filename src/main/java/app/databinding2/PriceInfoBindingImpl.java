/*
 * Shows a Message in three text views: the value in dateView, the text in commentView and the
 * title in senderView. setMessage stores the message, sets bit 0x1 and requests a rebind;
 * invalidateAll sets bit 0x2; executeBindings does its work when either bit is present. The
 * message is not registered as an observed field, so edits inside a Message that is already set
 * reach the views only after setMessage is called again.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.databinding.BindingIds;

import com.lorvilia.prestashop_app.model.Message;

public class PriceInfoBindingImpl extends OrderMessageItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No view is looked up by id; mapBindings fills all four slots from the layout.
     */
    private static final SparseIntArray viewsWithIds = null;

    private final LinearLayout layoutRoot;
    private final TextView dateView;
    private final TextView commentView;
    private final TextView senderView;
    private long dirtyFlags;

    public PriceInfoBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, includes, viewsWithIds));
    }

    private PriceInfoBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        // All bits are set until invalidateAll narrows them to 0x2.
        dirtyFlags = -1L;
        layoutRoot = (LinearLayout) bindings[0];
        layoutRoot.setTag(null);
        dateView = (TextView) bindings[1];
        dateView.setTag(null);
        commentView = (TextView) bindings[2];
        commentView.setTag(null);
        senderView = (TextView) bindings[3];
        senderView.setTag(null);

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
        // With field count 0 nothing is observed, so no field change can schedule a pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock so a concurrent setMessage is kept for the next
            // pass.
            this.dirtyFlags = 0L;
        }
        Message message = this.message;

        java.lang.String messageText = null;
        java.lang.String messageTitle = null;
        java.lang.String messageValue = null;

        // 0x3 covers both a new message (0x1) and a full rebind (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

            // A null message leaves all three strings null, so the views are given null text and
            // old content is not kept.
            if (message != null) {

                messageText = message.getText();

                messageTitle = message.getTitle();

                messageValue = message.getValue();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // All three views are written together, even when only one of the message's values has
            // changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, messageValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentView, messageText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.senderView, messageTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so a caller can tell this layout lacks that variable.
        if (BindingIds.message == variableId) {
            setMessage((Message) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMessage(Message message) {
        this.message = message;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.message);
        // Requesting a rebind defers the view updates, so consecutive calls end in one pass.
        super.requestRebind();
    }

}
