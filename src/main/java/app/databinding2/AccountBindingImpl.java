/*
 * Binds the account screen from two variables, a map of string extras and a title, onto view text,
 * visibility and a button tag. Each setter stores its value, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits under the lock and touches
 * only the views whose bits are set. Text and visibility come from AppCredentials lookups on the
 * extras, and a view is hidden when its lookup returns null. The user's full name and avatar are
 * read from PreferenceHelper only on a full bind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.BindingIds;
import app.databinding.ViewIds;

import com.lorvilia.prestashopbasemodule.constants.AppCredentials;
import com.lorvilia.prestashopbasemodule.helper.PreferenceHelper;
import com.lorvilia.prestashopbasemodule.helper.ViewHelper;

import java.util.HashMap;

/**
 * Holds just the two views the parent type has no field for (rootContainer, headerText) plus the
 * dirty bits; the extras and title fields it writes are inherited from
 * ActivityCustomerProfileBinding.
 */
public class AccountBindingImpl extends ActivityCustomerProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts, mapBindings maps plain views only.
        sIncludes = null;
        // Maps view ids to slots in the bindings array: slots 19–24 are views found by id, while
        // slots 0–18 are views the layout marks for binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.account, 19);
        sViewsWithIds.put(ViewIds.header, 20);
        sViewsWithIds.put(ViewIds.textView, 21);
        sViewsWithIds.put(ViewIds.auction, 22);
        sViewsWithIds.put(ViewIds.logout, 23);
        sViewsWithIds.put(ViewIds.progressbar, 24);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootContainer;
    @NonNull
    private final android.widget.TextView headerText;
    // variables
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true only for the two variable ids this binding owns, so a caller can tell an
        // unknown id from a handled one.
        boolean variableSet = true;
        if (BindingIds.extras == variableId) {
            // Unchecked cast, so a value of another type fails here with ClassCastException rather
            // than later in executeBindings.
            setExtras((java.util.HashMap<String, String>) variable);
        }
        else if (BindingIds.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setExtras(@Nullable java.util.HashMap<String, String> Extras) {
        // The value is stored before the bit is set, so a rebind that sees bit 0x1 also reads the
        // new map.
        this.extras = Extras;
        synchronized(this) {
            // Bit 0x1 is tested by the 0x5 mask in executeBindings, which redoes every
            // extras-driven text and visibility.
            mDirtyFlags |= 0x1L;
        }
        // Observers of BindingIds.extras are told before the rebind is requested.
        notifyPropertyChanged(BindingIds.extras);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            // Bit 0x2 is only tested by the 0x6 mask, so a new title updates the saveButton tag
            // and leaves every text and visibility untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }

    public AccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 25-slot array (indexes 0–24) from layout tags and
        // sViewsWithIds; the private constructor then casts each slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private AccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields, so no variable is observed for field changes. The cast
        // order must match the parent constructor's parameters, e.g. slot 19 is the RelativeLayout
        // found by ViewIds.account.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[24]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the binding tags left by the layout once the views are mapped. saveButton's tag is
        // reused later to hold the title.
        this.loginButton.setTag(null);
        this.emailText.setTag(null);
        this.phoneText.setTag(null);
        this.addressText.setTag(null);
        this.cityText.setTag(null);
        this.nameText.setTag(null);
        // Slot 0 is the root view itself and slot 5 is headerText; both are kept here because the
        // parent exposes neither.
        this.rootContainer = (android.widget.RelativeLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.headerText = (android.widget.TextView) bindings[5];
        this.headerText.setTag(null);
        this.stateText.setTag(null);
        this.countryText.setTag(null);
        this.postcodeText.setTag(null);
        this.saveButton.setTag(null);
        this.avatarImage.setTag(null);
        this.orderCountText.setTag(null);
        this.wishlistCountText.setTag(null);
        this.couponCountText.setTag(null);
        this.reviewCountText.setTag(null);
        this.memberSinceText.setTag(null);
        this.lastLoginText.setTag(null);
        // setRootTag ties this binding to root so it can be found from the view later;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count, as it contains no child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value with 0x4. That bit
                // passes the 0x5, 0x4 and 0x6 masks, so the next executeBindings redoes every
                // view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable variable is registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a setter running during this pass sets fresh bits and
        // causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals so the whole pass uses one consistent extras and
        // title.
        HashMap<String, String> extras = this.extras;
        String title = this.title;
        String textView6Text = null;
        String textView13Text = null;
        String textView7Text = null;
        String textView9Text = null;
        String textView11Text = null;
        String headerTextValue = null;
        String textView8Text = null;
        String textView10Text = null;
        String textView18Text = null;
        String textView12Text = null;
        String textView14Text = null;
        String textView17Text = null;
        String textView16Text = null;
        int textView6Visibility = View.VISIBLE;
        int textView13Visibility = View.VISIBLE;
        int textView7Visibility = View.VISIBLE;
        int textView9Visibility = View.VISIBLE;
        int button4Visibility = View.VISIBLE;
        int textView15Visibility = View.VISIBLE;
        int textView11Visibility = View.VISIBLE;
        int button3Visibility = View.VISIBLE;
        int headerTextVisibility = View.VISIBLE;
        int textView8Visibility = View.VISIBLE;
        int textView10Visibility = View.VISIBLE;
        int textView18Visibility = View.VISIBLE;
        int textView12Visibility = View.VISIBLE;
        int textView14Visibility = View.VISIBLE;
        int textView17Visibility = View.VISIBLE;
        int textView16Visibility = View.VISIBLE;

        // Runs when extras changed (0x1) or on a full bind (0x4). Every lookup is handed the whole
        // map, which may be null because setExtras accepts null.
        if ((dirtyFlags & 0x5L) != 0) {
            textView6Text = AppCredentials.getOrderHistory(extras);
            textView13Text = AppCredentials.getChat(extras);
            textView7Text = AppCredentials.getMyAddress(extras);
            textView9Text = AppCredentials.getMyVouchers(extras);
            String button4Text = AppCredentials.getRequestSeller(extras);
            String textView15Text = AppCredentials.getSellerCollection(extras);
            textView11Text = AppCredentials.getMyCreditSlips(extras);
            String button3Text = AppCredentials.getMyPersonalInfo(extras);
            headerTextValue = AppCredentials.getSellerRequestInfo(extras);
            textView8Text = AppCredentials.getMyWishlists(extras);
            textView10Text = AppCredentials.getMyReturns(extras);
            textView18Text = AppCredentials.getSellerOrder(extras);
            textView12Text = AppCredentials.getMyBiddings(extras);
            textView14Text = AppCredentials.getSellerProfile(extras);
            textView17Text = AppCredentials.getSellerDashboard(extras);
            textView16Text = AppCredentials.getSellerProduct(extras);

            // A null lookup hides its view: if getMyVouchers(extras) returns null, phoneText gets
            // null text and View.GONE. Any non-null string, an empty one included, keeps it
            // VISIBLE.
            boolean textView6Null = textView6Text == null;
            boolean textView13Null = textView13Text == null;
            boolean textView7Null = textView7Text == null;
            boolean textView9Null = textView9Text == null;
            boolean button4Null = button4Text == null;
            boolean textView15Null = textView15Text == null;
            boolean textView11Null = textView11Text == null;
            boolean button3Null = button3Text == null;
            boolean headerTextNull = headerTextValue == null;
            boolean textView8Null = textView8Text == null;
            boolean textView10Null = textView10Text == null;
            boolean textView18Null = textView18Text == null;
            boolean textView12Null = textView12Text == null;
            boolean textView14Null = textView14Text == null;
            boolean textView17Null = textView17Text == null;
            boolean textView16Null = textView16Text == null;

            // one dirty flag pair per null check, set by which branch was taken
            dirtyFlags |= textView6Null ? 0x100L : 0x80L;
            dirtyFlags |= textView13Null ? 0x10000000L : 0x8000000L;
            dirtyFlags |= textView7Null ? 0x100000L : 0x80000L;
            dirtyFlags |= textView9Null ? 0x1000L : 0x800L;
            dirtyFlags |= button4Null ? 0x4000L : 0x2000L;
            dirtyFlags |= textView15Null ? 0x40L : 0x20L;
            dirtyFlags |= textView11Null ? 0x100000000L : 0x80000000L;
            dirtyFlags |= button3Null ? 0x40000000L : 0x20000000L;
            dirtyFlags |= headerTextNull ? 0x40000L : 0x20000L;
            dirtyFlags |= textView8Null ? 0x400000L : 0x200000L;
            dirtyFlags |= textView10Null ? 0x400000000L : 0x200000000L;
            dirtyFlags |= textView18Null ? 0x10L : 0x8L;
            dirtyFlags |= textView12Null ? 0x1000000L : 0x800000L;
            dirtyFlags |= textView14Null ? 0x400L : 0x200L;
            dirtyFlags |= textView17Null ? 0x4000000L : 0x2000000L;
            dirtyFlags |= textView16Null ? 0x10000L : 0x8000L;

            // GONE rather than INVISIBLE, so a hidden entry takes no room in the layout.
            textView6Visibility = textView6Null ? View.GONE : View.VISIBLE;
            textView13Visibility = textView13Null ? View.GONE : View.VISIBLE;
            textView7Visibility = textView7Null ? View.GONE : View.VISIBLE;
            textView9Visibility = textView9Null ? View.GONE : View.VISIBLE;
            button4Visibility = button4Null ? View.GONE : View.VISIBLE;
            textView15Visibility = textView15Null ? View.GONE : View.VISIBLE;
            textView11Visibility = textView11Null ? View.GONE : View.VISIBLE;
            button3Visibility = button3Null ? View.GONE : View.VISIBLE;
            headerTextVisibility = headerTextNull ? View.GONE : View.VISIBLE;
            textView8Visibility = textView8Null ? View.GONE : View.VISIBLE;
            textView10Visibility = textView10Null ? View.GONE : View.VISIBLE;
            textView18Visibility = textView18Null ? View.GONE : View.VISIBLE;
            textView12Visibility = textView12Null ? View.GONE : View.VISIBLE;
            textView14Visibility = textView14Null ? View.GONE : View.VISIBLE;
            textView17Visibility = textView17Null ? View.GONE : View.VISIBLE;
            textView16Visibility = textView16Null ? View.GONE : View.VISIBLE;
        }
        // Uses the same mask as the block above, so values are applied only in the pass that
        // computed them. Each view takes the lookup wired to it here, e.g. getSellerDashboard
        // feeds emailText. loginButton, saveButton and couponCountText receive visibility only.
        if ((dirtyFlags & 0x5L) != 0) {
            this.loginButton.setVisibility(button4Visibility);
            TextViewBindingAdapter.setText(this.emailText, textView17Text);
            this.emailText.setVisibility(textView17Visibility);
            TextViewBindingAdapter.setText(this.phoneText, textView9Text);
            this.phoneText.setVisibility(textView9Visibility);
            TextViewBindingAdapter.setText(this.addressText, textView11Text);
            this.addressText.setVisibility(textView11Visibility);
            TextViewBindingAdapter.setText(this.cityText, textView18Text);
            this.cityText.setVisibility(textView18Visibility);
            TextViewBindingAdapter.setText(this.nameText, textView8Text);
            this.nameText.setVisibility(textView8Visibility);
            TextViewBindingAdapter.setText(this.headerText, headerTextValue);
            this.headerText.setVisibility(headerTextVisibility);
            TextViewBindingAdapter.setText(this.stateText, textView10Text);
            this.stateText.setVisibility(textView10Visibility);
            TextViewBindingAdapter.setText(this.postcodeText, textView7Text);
            this.postcodeText.setVisibility(textView7Visibility);
            this.saveButton.setVisibility(button3Visibility);
            TextViewBindingAdapter.setText(this.orderCountText, textView14Text);
            this.orderCountText.setVisibility(textView14Visibility);
            TextViewBindingAdapter.setText(this.wishlistCountText, textView16Text);
            this.wishlistCountText.setVisibility(textView16Visibility);
            this.couponCountText.setVisibility(textView15Visibility);
            TextViewBindingAdapter.setText(this.reviewCountText, textView13Text);
            this.reviewCountText.setVisibility(textView13Visibility);
            TextViewBindingAdapter.setText(this.memberSinceText, textView12Text);
            this.memberSinceText.setVisibility(textView12Visibility);
            TextViewBindingAdapter.setText(this.lastLoginText, textView6Text);
            this.lastLoginText.setVisibility(textView6Visibility);
        }
        // Only a full bind sets 0x4, so the name shown in countryText and the avatar are reread
        // from preferences then, and not when extras or title change.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setText(this.countryText, PreferenceHelper.getFullName(getRoot().getContext()));
            ViewHelper.loadImage(this.avatarImage, PreferenceHelper.getUserImage(getRoot().getContext()), null, null);
        }
        // Mask 0x6 covers title (0x2) and a full bind (0x4). After setTitle alone dirtyFlags is
        // 0x2, 0x2 & 0x6 = 0x2, and this tag is the only update made.
        if ((dirtyFlags & 0x6L) != 0) {
            this.saveButton.setTag(title);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): extras
        flag 1 (0x2L): title
        flag 2 (0x4L): null
        flags 3-34 (0x8L-0x400000000L): one pair per bound text, set by whether that text is null
      flag mapping end*/
}
