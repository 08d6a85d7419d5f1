/*
 * Binds a seller profile screen from three inputs: a loading flag, a seller profile and an event
 * handler. Each setter ORs its own dirty bit (loading 1, handler 2, profile 4) and requests a
 * rebind; invalidateAll sets bit 8. executeBindings takes and clears the bits under the lock, then
 * applies two masks. Mask 9 (loading or full) drives one button's visibility. Mask 12 (profile or
 * full) fills the images, texts, rating and description and shows or hides six icon buttons. Click
 * listeners are attached only when bit 8 is set, and all of them funnel into onItemClick, which
 * looks up the handler at click time.
 */
package com.lansalor.prestashopmarketplace.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lansalor.prestashopmarketplace.ui.listener.ClickListener;
import com.tenngah.android.R;
import com.lorvilia.prestashopbasemodule.helper.ViewHelper;

public class FragmentSellerProfileBindingImpl extends FragmentSellerProfileBinding implements ClickListener.ClickHandler {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mainLayout, 17);
        sViewsWithIds.put(R.id.productLayout, 18);
        sViewsWithIds.put(R.id.productView, 19);
        sViewsWithIds.put(R.id.reviewLayout, 20);
        sViewsWithIds.put(R.id.reviewView, 21);
        sViewsWithIds.put(R.id.progressBar, 22);
    }

    private final RelativeLayout rootLayout;
    private final ImageButton firstImageButton;
    private final Button firstButton;
    private final RatingBar ratingBar;
    private final Button secondButton;
    private final ImageButton secondImageButton;
    private final ImageButton thirdImageButton;
    private final ImageButton fourthImageButton;
    private final ImageButton fifthImageButton;
    private final ImageButton sixthImageButton;
    private final Button thirdButton;
    private final WebView descriptionView;

    /**
     * Each listener calls onItemClick with its own number, and that number alone picks the handler
     * method.
     */
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback3;

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 8.
     */
    private long mDirtyFlags = -1;

    public FragmentSellerProfileBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private FragmentSellerProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 to 16 hold the bound views and 17 to 22 the id-only views registered above. Each
        // cast must match the view type in its slot or it throws ClassCastException.
        super(bindingComponent, root, 0,
                (ImageView) bindings[3], (ImageView) bindings[2], (NestedScrollView) bindings[17], (LinearLayout) bindings[18],
                (RecyclerView) bindings[19], (ProgressBar) bindings[22], (Button) bindings[1], (LinearLayout) bindings[20],
                (RecyclerView) bindings[21], (TextView) bindings[6], (TextView) bindings[4]);

        this.bannerImage.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstImageButton = (ImageButton) bindings[10];
        this.firstImageButton.setTag(null);
        this.secondImageButton = (ImageButton) bindings[11];
        this.secondImageButton.setTag(null);
        this.thirdImageButton = (ImageButton) bindings[12];
        this.thirdImageButton.setTag(null);
        this.firstButton = (Button) bindings[13];
        this.firstButton.setTag(null);
        this.secondButton = (Button) bindings[14];
        this.secondButton.setTag(null);
        this.descriptionView = (WebView) bindings[15];
        this.descriptionView.setTag(null);
        this.thirdButton = (Button) bindings[16];
        this.thirdButton.setTag(null);
        this.ratingBar = (RatingBar) bindings[5];
        this.ratingBar.setTag(null);
        this.fourthImageButton = (ImageButton) bindings[7];
        this.fourthImageButton.setTag(null);
        this.fifthImageButton = (ImageButton) bindings[8];
        this.fifthImageButton.setTag(null);
        this.sixthImageButton = (ImageButton) bindings[9];
        this.sixthImageButton.setTag(null);
        this.contactButton.setTag(null);
        this.nameText.setTag(null);
        this.ratingText.setTag(null);

        setRootTag(root);
        // These numbers must match the cases in onItemClick. Changing one side alone routes a click
        // to a different handler method.
        this.mCallback7 = new ClickListener(this, 7);
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback8 = new ClickListener(this, 8);
        this.mCallback5 = new ClickListener(this, 5);
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback9 = new ClickListener(this, 9);
        this.mCallback4 = new ClickListener(this, 4);
        this.mCallback10 = new ClickListener(this, 10);
        this.mCallback6 = new ClickListener(this, 6);
        this.mCallback3 = new ClickListener(this, 3);
        // Sets bit 8 so the first bind fills every view and attaches all ten listeners.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under one lock lets a setter that runs mid-bind leave a fresh bit
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean loading = this.loading;
        com.lansalor.prestashopmarketplace.model.SellerInfo profile = this.profile;

        int secondButtonVisibility = View.VISIBLE;
        int _averageRatingVisibility = View.VISIBLE;
        int countEqualsZeroVisibility = View.VISIBLE;
        int _ENABLE_AVATARVisibility = View.VISIBLE;
        int _INSTAGRAMVisibility = View.VISIBLE;
        int _FACEBOOKVisibility = View.VISIBLE;
        int _STORE_PHONEVisibility = View.VISIBLE;
        boolean _EMAILVisibility = false;
        int _STORE_LOCATIONVisibility = View.VISIBLE;
        String sellerImage = null;
        boolean facebookIdNotNull = false;
        boolean _STORE_LOCATIONNotNull = false;
        String sellerProfileBanner = null;
        String instagramId = null;
        float averageRating = 0.0F;
        String googleId = null;
        String address = null;
        int _ENABLE_AVATARcountEqualsZero = 0;
        boolean _TWITTERVisibility = false;
        boolean instagramIdNotNull = false;
        String phone = null;
        String businessEmail = null;
        String description = null;
        String twitterId = null;
        String facebookId = null;
        String name = null;
        boolean _GOOGLEnullVisibility = false;
        boolean _PHONEnullVisibility = false;
        boolean averageRatingEqualsZero = false;

        // Runs when loading changed or on a full invalidation. The second button, wired to
        // showReviewDialog, is VISIBLE while loading is true and GONE otherwise.
        if ((dirtyFlags & 9L) != 0) {
            if ((dirtyFlags & 9L) != 0) {
                // Bits 64 and 128 go only into the local copy and note which branch was taken.
                dirtyFlags |= loading ? 128L : 64L;
            }
            secondButtonVisibility = loading ? View.VISIBLE : View.GONE;
        }
        // With a null profile every value keeps its default. The optional buttons and the address
        // text hide, and the 0.0 rating hides the rating bar.
        if ((dirtyFlags & 0xcL) != 0) {
            if (profile != null) {
                sellerImage = profile.getSellerImage();
                sellerProfileBanner = profile.getSellerProfileBanner();
                instagramId = profile.getInstagramId();
                averageRating = profile.getAverageRating();
                googleId = profile.getGoogleId();
                address = profile.getAddress();
                phone = profile.getPhone();
                businessEmail = profile.getBusinessEmail();
                description = profile.getDescription();
                twitterId = profile.getTwitterId();
                facebookId = profile.getFacebookId();
                name = profile.getName();
            }

            instagramIdNotNull = instagramId != null;
            _GOOGLEnullVisibility = googleId != null;
            _STORE_LOCATIONNotNull = address != null;
            // Only an exact 0.0 average hides the rating bar; an average of 0.1 shows it.
            averageRatingEqualsZero = averageRating == 0.0F;
            _PHONEnullVisibility = phone != null;
            _EMAILVisibility = businessEmail != null;
            facebookIdNotNull = facebookId != null;
            _TWITTERVisibility = twitterId != null;

            if ((dirtyFlags & 0xcL) != 0) {
                // These ORs also touch only the local copy; bit 32, set only for a non-null
                // address, is the one read further down.
                dirtyFlags |= instagramIdNotNull ? 8388608L : 4194304L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= _GOOGLEnullVisibility ? 2048L : 1024L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= _STORE_LOCATIONNotNull ? 32L | 524288L : 16L | 262144L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= averageRatingEqualsZero ? 2097152L : 1048576L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= _PHONEnullVisibility ? 8192L : 4096L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= _EMAILVisibility ? 131072L : 65536L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= facebookIdNotNull ? 32768L : 16384L;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= _TWITTERVisibility ? 512L : 256L;
            }

            // Each value pairs a null test with the button whose listener opens that channel. The
            // Google id shows firstImageButton (listener 5), the email secondImageButton (6), the
            // phone thirdImageButton (7), Facebook fourthImageButton (2), Twitter fifthImageButton
            // (3) and Instagram sixthImageButton (4). The address shows nameText.
            _ENABLE_AVATARcountEqualsZero = _GOOGLEnullVisibility ? View.VISIBLE : View.GONE;
            countEqualsZeroVisibility = _PHONEnullVisibility ? View.VISIBLE : View.GONE;
            _ENABLE_AVATARVisibility = instagramIdNotNull ? View.VISIBLE : View.GONE;
            _averageRatingVisibility = averageRatingEqualsZero ? View.GONE : View.VISIBLE;
            _FACEBOOKVisibility = facebookIdNotNull ? View.VISIBLE : View.GONE;
            _INSTAGRAMVisibility = _EMAILVisibility ? View.VISIBLE : View.GONE;
            _STORE_PHONEVisibility = _STORE_LOCATIONNotNull ? View.VISIBLE : View.GONE;
            _STORE_LOCATIONVisibility = _TWITTERVisibility ? View.VISIBLE : View.GONE;
        }
        Spanned addressSpanned = null;
        // Html.fromHtml is reached only through bit 32, so it is never given a null address.
        if ((dirtyFlags & 0x20L) != 0) {
            addressSpanned = Html.fromHtml(address);
        }

        // Keeps the parsed address only when the profile block ran with a non-null address.
        if ((0xcL & dirtyFlags) == 0 || !_STORE_LOCATIONNotNull) {
            addressSpanned = null;
        }
        if ((0xcL & dirtyFlags) != 0) {
            // bannerImage is loaded from getSellerImage and avatarImage from
            // getSellerProfileBanner, each with a drawable resource as the last argument to
            // ViewHelper.loadImage.
            ViewHelper.loadImage(this.bannerImage, sellerImage, null, ViewDataBinding.getDrawableFromResource(this.bannerImage, R.drawable.ic_vector_profile_accent_color));
            ViewHelper.loadImage(this.avatarImage, sellerProfileBanner, null, ViewDataBinding.getDrawableFromResource(this.avatarImage, R.drawable.ic_vector_banner));
            this.firstImageButton.setVisibility(_ENABLE_AVATARcountEqualsZero);
            this.secondImageButton.setVisibility(_INSTAGRAMVisibility);
            this.thirdImageButton.setVisibility(countEqualsZeroVisibility);
            // The description goes to ViewHelper.loadHtml as returned; it is null when the profile
            // is null.
            ViewHelper.loadHtml(this.descriptionView, description);
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingBar, averageRating);
            this.ratingBar.setVisibility(_averageRatingVisibility);
            this.fourthImageButton.setVisibility(_FACEBOOKVisibility);
            this.fifthImageButton.setVisibility(_STORE_LOCATIONVisibility);
            this.sixthImageButton.setVisibility(_ENABLE_AVATARVisibility);
            // nameText shows the address as styled text and ratingText shows the seller name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, addressSpanned);
            this.nameText.setVisibility(_STORE_PHONEVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingText, name);
        }
        // Listeners are set only on a full invalidation. A handler set later is still used,
        // because onItemClick reads the field on every click.
        if ((8L & dirtyFlags) != 0) {
            this.firstImageButton.setOnClickListener(this.mCallback5);
            this.secondImageButton.setOnClickListener(this.mCallback6);
            this.thirdImageButton.setOnClickListener(this.mCallback7);
            this.firstButton.setOnClickListener(this.mCallback8);
            this.secondButton.setOnClickListener(this.mCallback9);
            this.thirdButton.setOnClickListener(this.mCallback10);
            this.fourthImageButton.setOnClickListener(this.mCallback2);
            this.fifthImageButton.setOnClickListener(this.mCallback3);
            this.sixthImageButton.setOnClickListener(this.mCallback4);
            this.contactButton.setOnClickListener(this.mCallback1);
        }
        // A change to loading alone reaches only this line and leaves the profile views untouched.
        if ((dirtyFlags & 9L) != 0) {
            this.secondButton.setVisibility(secondButtonVisibility);
        }
    }

    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        boolean handlerNotNull;
        // An unknown number matches no case and is ignored. In every case a null handler turns the
        // click into a no-op.
        switch (callbackArg_0) {
            case 1: {
                handlerNotNull = this.handler != null ? true : false;
                if (handlerNotNull) {
                    handler.showContactDialog();
                }
                break;
            }
            case 2: {
                handlerNotNull = this.handler != null ? true : false;
                if (handlerNotNull) {
                    handler.openFacebook();
                }
                break;
            }
            case 3: {
                handlerNotNull = this.handler != null ? true : false;
                if (handlerNotNull) {
                    handler.openTwitter();
                }
                break;
            }
            case 4: {
                handlerNotNull = this.handler != null ? true : false;
                if (handlerNotNull) {
                    handler.openInstagram();
                }
                break;
            }
            case 5: {
                handlerNotNull = this.handler != null ? true : false;
                if (handlerNotNull) {
                    handler.openGooglePlus();
                }
                break;
            }
            case 6: {
                handlerNotNull = this.handler != null ? true : false;
                if (handlerNotNull) {
                    handler.sendEmail();
                }
                break;
            }
            case 7: {
                handlerNotNull = this.handler != null ? true : false;
                if (handlerNotNull) {
                    handler.dialPhone();
                }
                break;
            }
            case 8: {
                handlerNotNull = this.handler != null ? true : false;
                if (handlerNotNull) {
                    handler.openSellerCollection();
                }
                break;
            }
            case 9: {
                handlerNotNull = this.handler != null ? true : false;
                if (handlerNotNull) {
                    handler.showReviewDialog();
                }
                break;
            }
            case 10: {
                // Same null test as the other cases, held in its own local.
                boolean handlerNotNull_ = this.handler != null ? true : false;
                if (handlerNotNull_) {
                    handler.showSellerProducts();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 31 selects the handler, 64 the profile and 12 the loading flag; other ids return
        // false. The boolean cast unboxes, so a null or non-Boolean value for id 12 throws.
        if (31 == variableId) {
            setHandler((com.lansalor.prestashopmarketplace.navigation.SellerEventHandler) variable);
        }
        else if (64 == variableId) {
            setProfile((com.lansalor.prestashopmarketplace.model.SellerInfo) variable);
        }
        else if (12 == variableId) {
            setLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@androidx.annotation.Nullable com.lansalor.prestashopmarketplace.navigation.SellerEventHandler Handler) {
        this.handler = Handler;
        synchronized (this) {
            // No block in executeBindings tests bit 2, so this rebind only clears flags; clicks
            // pick up the new handler directly.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setProfile(@androidx.annotation.Nullable com.lansalor.prestashopmarketplace.model.SellerInfo profile) {
        this.profile = profile;
        synchronized (this) {
            // Bit 4 falls inside mask 12, so the whole profile block reruns.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            // Bit 1 falls only inside mask 9, so just the second button's visibility is refreshed.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while a setter or invalidateAll has left a bit that
            // executeBindings has not yet cleared.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never request a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 8 and drops any pending bits, since 8 alone passes mask 9, mask 12 and the
            // listener test.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

}
