/*
 * Binds the login form layout to a LoginActions handler and turns taps on four views into handler
 * calls. A full rebind, requested from the constructor through invalidateAll, clears both inputs,
 * wires the four click listeners, enables the password toggle and shows or hides an inner layout
 * depending on whether an admin id is stored. setHandler only stores the handler and sets bit 0x1,
 * which executeBindings does not act on; the handler is read at tap time in onItemClick, which
 * routes by the id each ClickListener was created with.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.BindingIds;
import app.ui.listener.ClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;
import com.lorvilia.prestashopbasemodule.helper.ViewHelper;
import app.presenter.LoginActions;

public class LoginBinding extends TextFormBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * With no id table, all nine views of the mapBindings count are found through layout tags.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    private final ScrollView mboundView0;
    private final LinearLayout mboundView1;
    private final Button mboundView2;
    private final TextInputLayout passwordLayout;
    private final TextView passwordView;
    private final View.OnClickListener mcallback2;
    private final View.OnClickListener mcallback5;
    private final View.OnClickListener mcallback3;
    private final View.OnClickListener mcallback4;
    // dirty flag
    private long dirtyFlags = -1L;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 6, 7 and 5 become the inherited username input, label, button and password
        // input; slots 0 to 2, 4 and 8 stay local to this class.
        super(bindingComponent, root, 0, (TextInputEditText) bindings[3], (TextView) bindings[6], (Button) bindings[7], (TextInputEditText) bindings[5]);
        this.usernameInput.setTag(null);
        this.label.setTag(null);
        this.button.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.passwordLayout = (TextInputLayout) bindings[4];
        this.passwordLayout.setTag(null);
        this.passwordView = (TextView) bindings[8];
        this.passwordView.setTag(null);
        this.passwordInput.setTag(null);
        setRootTag(root);
        // Ids 1 to 4 match the cases in onItemClick: 1 logout, 2 register, 3 login, 4 forgot
        // password.
        mcallback2 = new ClickListener(this, 1);
        mcallback5 = new ClickListener(this, 4);
        mcallback3 = new ClickListener(this, 2);
        mcallback4 = new ClickListener(this, 3);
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingIds.handler == variableId) {
            setHandler((LoginActions) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(LoginActions Handler) {
        this.handler = Handler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the full-rebind bit 0x2 does work here, so every view below is written once per
        // invalidateAll and a handler change alone leaves them untouched.
        if ((dirtyFlags & 0x2L) != 0) {
            if ((dirtyFlags & 0x2L) != 0) {
                dirtyFlags |= 0x20L;
            }
            if ((dirtyFlags & 0x2L) != 0) {
                if (PreferenceHelper.getAdminId(this.getRoot().getContext()).isEmpty()) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Both inputs are reset to empty text on each full rebind, discarding anything typed.
            TextViewBindingAdapter.setText(this.usernameInput, "");
            // Label taps open registration (id 2) and the button logs in (id 3); below, the inner
            // button logs out (id 1) and the password text view opens the forgot-password dialog
            // (id 4).
            this.label.setOnClickListener(mcallback3);
            this.button.setOnClickListener(mcallback4);
            // hidden while no admin id is stored
            this.mboundView1.setVisibility(PreferenceHelper.getAdminId(this.getRoot().getContext()).isEmpty() ? View.GONE : View.VISIBLE);
            this.mboundView2.setOnClickListener(mcallback2);
            ViewHelper.setPasswordToggleEnabled(this.passwordLayout, true);
            this.passwordView.setOnClickListener(mcallback5);
            TextViewBindingAdapter.setText(this.passwordInput, "");
        }
    }

    /**
     * Each case reads the handler held at tap time and does nothing if none is set; an id outside
     * 1 to 4 matches no case and has no effect.
     */
    @Override
    public final void onItemClick(int position, View view) {
        LoginActions handler = this.handler;
        boolean handler1 = false;


        switch (position) {
            case 1: {

                handler1 = (handler) != (null);
                if (handler1) {
                    handler.logout();
                }
                break;
            }
            case 2: {

                handler1 = (handler) != (null);
                if (handler1) {
                    handler.openRegister();
                }
                break;
            }
            case 3: {

                handler1 = (handler) != (null);
                if (handler1) {
                    handler.login();
                }
                break;
            }
            case 4: {

                handler1 = (handler) != (null);
                if (handler1) {
                    handler.showForgotPasswordDialog();
                }
                break;
            }
        }
    }
}
