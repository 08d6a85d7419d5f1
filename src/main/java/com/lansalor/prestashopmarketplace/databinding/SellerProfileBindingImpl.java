/*
 * Fills a seller profile screen from a SellerInfo object and routes its buttons to a
 * SellerPresenter. Each setter stores a value, ORs a bit into mDirtyFlags under the lock (0x2
 * owner, 0x8 presenter, 0x10 loading, 0x20 seller info; 0x40 means refresh all) and requests a
 * rebind. executeBindings snapshots and clears the flags, then updates only the matching views.
 * Nine clickable views each get a ClickListener built with its own id, and every click lands in
 * onItemClick, which reads the presenter at click time. The included empty-state binding is
 * flushed at the end of each pass.
 */
package com.lansalor.prestashopmarketplace.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lansalor.prestashopmarketplace.ui.listener.ClickListener;
import com.lansalor.prestashopmarketplace.navigation.SellerPresenter;
import com.lansalor.prestashopmarketplace.model.SellerInfo;
import com.tenngah.android.R;
import com.lorvilia.prestashopbasemodule.constants.AppCredentials;
import com.lorvilia.prestashopbasemodule.helper.ViewHelper;

import app.databinding2.EmptyLayoutBinding;

public class SellerProfileBindingImpl extends SellerProfileBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 25 is the size of the bindings array; the root, slot 0, includes the empty-state layout,
        // whose binding lands in slot 18.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(0, new String[]{"empty_layout"}, new int[]{18}, new int[]{R.layout.empty_layout});
        // Maps view ids to the slots the constructor casts them from; the slot numbers here and
        // the casts there must stay in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBar, 17);
        sViewsWithIds.put(R.id.main_layout, 19);
        sViewsWithIds.put(R.id.product_label, 20);
        sViewsWithIds.put(R.id.products_recycler_view, 21);
        sViewsWithIds.put(R.id.load_more_progress_bar, 22);
        sViewsWithIds.put(R.id.container, 23);
        sViewsWithIds.put(R.id.progress_bar, 24);
    }

    // views without a public field in the base class
    private final RelativeLayout mboundView0;
    /**
     * Views set only by this class: contact and social buttons, the description web view, the
     * profile image and the rating bar.
     */
    private final ImageButton emailButtonProf;
    private final ImageButton phoneButtonProf;
    private final Button contactButton;
    private final Button requestInfoButton;
    private final LinearLayout socialLayout;
    private final WebView descriptionText;
    private final ImageView profileImage;
    private final RatingBar rating;
    private final ImageButton socialFbProf;
    private final ImageButton socialTwProf;
    private final ImageButton socialInProf;
    private final ImageButton socialGpProf;
    /**
     * One listener per clickable view; the number each one is built with is the sourceId that
     * onItemClick switches on.
     */
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback1;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x40.
     */
    private long mDirtyFlags = -1L;

    public SellerProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }


    private SellerProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: slot 0 is the only local field, and onFieldChange routes it to the
        // empty-state handler.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[23]
                , (EmptyLayoutBinding) bindings[18]
                , (FloatingActionButton) bindings[16]
                , (ImageView) bindings[1]
                , (ProgressBar) bindings[22]
                , (RelativeLayout) bindings[19]
                , (TextView) bindings[20]
                , (RecyclerView) bindings[21]
                , (ProgressBar) bindings[24]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (View) bindings[17]
        );

        this.floatingActionButton.setTag(null);
        this.bannerImage.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emailButtonProf = (ImageButton) bindings[10];
        this.emailButtonProf.setTag(null);
        this.phoneButtonProf = (ImageButton) bindings[11];
        this.phoneButtonProf.setTag(null);
        this.contactButton = (Button) bindings[12];
        this.contactButton.setTag(null);
        this.requestInfoButton = (Button) bindings[13];
        this.requestInfoButton.setTag(null);
        this.socialLayout = (LinearLayout) bindings[14];
        this.socialLayout.setTag(null);
        this.descriptionText = (WebView) bindings[15];
        this.descriptionText.setTag(null);
        this.profileImage = (ImageView) bindings[2];
        this.profileImage.setTag(null);
        this.rating = (RatingBar) bindings[4];
        this.rating.setTag(null);
        this.socialFbProf = (ImageButton) bindings[6];
        this.socialFbProf.setTag(null);
        this.socialTwProf = (ImageButton) bindings[7];
        this.socialTwProf.setTag(null);
        this.socialInProf = (ImageButton) bindings[8];
        this.socialInProf.setTag(null);
        this.socialGpProf = (ImageButton) bindings[9];
        this.socialGpProf.setTag(null);
        this.addressText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // The listeners are created once here and attached only during a full-refresh pass (0x40),
        // so data changes never rebuild them.
        this.mCallback6 = new ClickListener(this, 6);
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback7 = new ClickListener(this, 7);
        this.mCallback8 = new ClickListener(this, 8);
        this.mCallback4 = new ClickListener(this, 4);
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback9 = new ClickListener(this, 9);
        this.mCallback5 = new ClickListener(this, 5);
        this.mCallback1 = new ClickListener(this, 1);
        // Forces the first pass to run every block, because 0x40 is part of every mask tested
        // there.
        invalidateAll();
    }

    private boolean onEmptyLayoutChanged(EmptyLayoutBinding emptyLayout, int fieldId) {
        // A change reported with field id 0 marks bit 0x1 and returns true so that a rebind
        // follows; other ids are ignored. No block in executeBindings tests 0x1, but the pass it
        // causes still ends by flushing the empty-state binding.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a concurrent setter either lands
        // before the snapshot or leaves its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean owner = this.mOwner;
        boolean loading = this.mLoading;
        SellerInfo sellerInfo = this.mSellerInfo;
        // Stays VISIBLE unless an owner change or a full refresh recomputes it, and it is applied
        // only in that same case.
        int b2RequestInfoAndroidViewVisibleInvisibleGone = View.VISIBLE;
        // 0x42 = owner (0x2) + full refresh (0x40); an owner value of true shows the request-info
        // button and false sets it to GONE.
        if ((dirtyFlags & 0x42L) != 0) {

            // Bits ORed in here and further down only record which branch was taken; no later test
            // reads them except 0x100, which gates the address HTML parse.
            if ((dirtyFlags & 0x42L) != 0) {
                if (owner) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }

            // read owner ? 0 : 8
            b2RequestInfoAndroidViewVisibleInvisibleGone = owner ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Defaults used when no seller-info change is pending; the views that use them are touched
        // only under 0x60, so these defaults are never applied.
        String b2ShopBgImage = null;
        String b2SellerProfileProfilePic = null;
        String b2SellerCompanyDescription = null;
        String b2SellerAddress = null;
        String b2SellerName = null;
        float b2SellerAverageRating = 0;
        boolean b2SellerAddressJavaLangObjectNull = false;
        int b2SellerProfileGoogleAndroidViewVisibleInvisibleGone = View.VISIBLE;
        int b2SellerProfilePhoneAndroidViewVisibleInvisibleGone = View.VISIBLE;
        int b2SellerProfileInstraAndroidViewVisibleInvisibleGone = View.VISIBLE;
        int b2SellerProfileFbAndroidViewVisibleInvisibleGone = View.VISIBLE;
        int b2SellerProfileEmailAndroidViewVisibleInvisibleGone = View.VISIBLE;
        int b2SellerProfileTwitterAndroidViewVisibleInvisibleGone = View.VISIBLE;
        int b2SellerCompanyDescriptionAndroidViewVisibleInvisibleGone = View.VISIBLE;
        int b2SellerAddressAndroidViewVisibleInvisibleGone = View.VISIBLE;
        int b2SellerProfileAverageRatingAndroidViewVisibleInvisibleGone = View.VISIBLE;
        // 0x60 = seller info (0x20) + full refresh. A null SellerInfo leaves every string null and
        // the rating 0, so every contact and social button, the address, the social layout and the
        // rating bar end up GONE, and the images are loaded with null URLs.
        if ((dirtyFlags & 0x60L) != 0) {
            String b2SellerProfileGoogle = null;
            String b2SellerProfilePhone = null;
            String b2SellerProfileInstra = null;
            String b2SellerProfileFb = null;
            String b2SellerProfileEmail = null;
            String b2SellerProfileTwitter = null;
            if (sellerInfo != null) {
                b2SellerProfileGoogle = sellerInfo.getGoogleId();
                b2SellerProfilePhone = sellerInfo.getPhone();
                b2SellerProfileInstra = sellerInfo.getInstagramId();
                b2SellerProfileProfilePic = sellerInfo.getShopImage();
                b2SellerProfileFb = sellerInfo.getFacebookId();
                b2ShopBgImage = sellerInfo.getShopBanner();
                b2SellerProfileEmail = sellerInfo.getBusinessEmail();
                b2SellerCompanyDescription = sellerInfo.getDescription();
                b2SellerAddress = sellerInfo.getAddress();
                b2SellerName = sellerInfo.getShopName();
                b2SellerAverageRating = sellerInfo.getAverageRating();
                b2SellerProfileTwitter = sellerInfo.getTwitterId();
            }

            // Visibility rests only on null versus non-null, so an empty string still counts as
            // present and leaves its button VISIBLE.
            boolean b2SellerProfileGoogleJavaLangObjectNull = b2SellerProfileGoogle != null;
            boolean b2SellerProfilePhoneJavaLangObjectNull = b2SellerProfilePhone != null;
            boolean b2SellerProfileInstraJavaLangObjectNull = b2SellerProfileInstra != null;
            boolean b2SellerProfileFbJavaLangObjectNull = b2SellerProfileFb != null;
            boolean b2SellerProfileEmailJavaLangObjectNull = b2SellerProfileEmail != null;
            boolean b2SellerCompanyDescriptionJavaLangObjectNull = b2SellerCompanyDescription != null;
            b2SellerAddressJavaLangObjectNull = b2SellerAddress != null;
            // Exact float comparison: only a rating of exactly 0.0 hides the bar, so a rating of
            // 0.01 still shows it.
            boolean b2SellerAverageRatingZero = b2SellerAverageRating == 0.0f;
            boolean b2SellerProfileTwitterJavaLangObjectNull = b2SellerProfileTwitter != null;

            if ((dirtyFlags & 0x60L) != 0) {
                if (b2SellerProfileGoogleJavaLangObjectNull) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if ((dirtyFlags & 0x60L) != 0) {
                if (b2SellerProfilePhoneJavaLangObjectNull) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x60L) != 0) {
                if (b2SellerProfileInstraJavaLangObjectNull) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x60L) != 0) {
                if (b2SellerProfileFbJavaLangObjectNull) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x60L) != 0) {
                if (b2SellerProfileEmailJavaLangObjectNull) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x60L) != 0) {
                if (b2SellerCompanyDescriptionJavaLangObjectNull) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // 0x100 is set only for a non-null address, and it later gates Html.fromHtml, which
            // therefore never receives null.
            if ((dirtyFlags & 0x60L) != 0) {
                if (b2SellerAddressJavaLangObjectNull) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800000L;
                }
            }
            if ((dirtyFlags & 0x60L) != 0) {
                if (b2SellerAverageRatingZero) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x60L) != 0) {
                if (b2SellerProfileTwitterJavaLangObjectNull) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }

            // each item is shown only when its value is present
            b2SellerProfilePhoneAndroidViewVisibleInvisibleGone = b2SellerProfilePhoneJavaLangObjectNull ? android.view.View.VISIBLE : android.view.View.GONE;
            b2SellerProfileGoogleAndroidViewVisibleInvisibleGone = b2SellerProfileGoogleJavaLangObjectNull ? android.view.View.VISIBLE : android.view.View.GONE;
            b2SellerProfileInstraAndroidViewVisibleInvisibleGone = b2SellerProfileInstraJavaLangObjectNull ? android.view.View.VISIBLE : android.view.View.GONE;
            // the rating is hidden while it is zero
            b2SellerProfileAverageRatingAndroidViewVisibleInvisibleGone = b2SellerAverageRatingZero ? android.view.View.GONE : android.view.View.VISIBLE;
            b2SellerProfileTwitterAndroidViewVisibleInvisibleGone = b2SellerProfileTwitterJavaLangObjectNull ? android.view.View.VISIBLE : android.view.View.GONE;
            b2SellerProfileFbAndroidViewVisibleInvisibleGone = b2SellerProfileFbJavaLangObjectNull ? android.view.View.VISIBLE : android.view.View.GONE;
            b2SellerProfileEmailAndroidViewVisibleInvisibleGone = b2SellerProfileEmailJavaLangObjectNull ? android.view.View.VISIBLE : android.view.View.GONE;
            b2SellerCompanyDescriptionAndroidViewVisibleInvisibleGone = b2SellerCompanyDescriptionJavaLangObjectNull ? android.view.View.VISIBLE : android.view.View.GONE;
            b2SellerAddressAndroidViewVisibleInvisibleGone = b2SellerAddressJavaLangObjectNull ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // the address is parsed as HTML only when it is present
        Spanned b2SellerAddressAndroidStringHtmlString = ((dirtyFlags & 0x100L) != 0) ? Html.fromHtml(b2SellerAddress) : null;
        // Example: the address "<b>Main St</b>" is non-null, so 0x100 is set, the text becomes the
        // parsed HTML and the view is VISIBLE; a null address gives null text and GONE.
        Spanned b2SellerAddressText = ((dirtyFlags & 0x60L) != 0) ? (b2SellerAddressJavaLangObjectNull ? b2SellerAddressAndroidStringHtmlString : null) : null;

        // Owner-driven visibility is applied only after an owner change or a full refresh.
        if ((dirtyFlags & 0x42L) != 0) {
            this.requestInfoButton.setVisibility(b2RequestInfoAndroidViewVisibleInvisibleGone);
        }
        // Runs only on a full refresh: the empty layout's type and all nine click listeners are
        // then fixed for the life of the binding.
        if ((dirtyFlags & 0x40L) != 0) {
            this.emptyLayout.setLayoutType(AppCredentials.EmptyLayoutType.CATALOG);
            this.floatingActionButton.setOnClickListener(this.mCallback9);
            this.emailButtonProf.setOnClickListener(this.mCallback3);
            this.phoneButtonProf.setOnClickListener(this.mCallback4);
            // In onItemClick, the contact button (id 6) calls contactSeller and the request-info
            // button (id 7) calls showProfile.
            this.contactButton.setOnClickListener(this.mCallback6);
            this.requestInfoButton.setOnClickListener(this.mCallback7);
            this.socialFbProf.setOnClickListener(this.mCallback1);
            this.socialTwProf.setOnClickListener(this.mCallback2);
            this.socialInProf.setOnClickListener(this.mCallback5);
            this.socialGpProf.setOnClickListener(this.mCallback8);
        }
        // 0x50 = loading (0x10) + full refresh; the empty layout's show flag follows the loading
        // value.
        if ((dirtyFlags & 0x50L) != 0) {
            this.emptyLayout.setShowEmpty(loading);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Loads the banner from its URL and also passes a drawable from resources; the profile
            // picture below uses the same call shape with a different drawable.
            ViewHelper.loadImage(this.bannerImage
                    , b2ShopBgImage
                    , null, getDrawableFromResource(this.bannerImage, R.drawable.ic_vector_banner)
            );
            this.emailButtonProf.setVisibility(b2SellerProfileEmailAndroidViewVisibleInvisibleGone);
            this.phoneButtonProf.setVisibility(b2SellerProfilePhoneAndroidViewVisibleInvisibleGone);
            // The social layout takes its visibility from whether the description is present, not
            // from the social ids.
            this.socialLayout.setVisibility(b2SellerCompanyDescriptionAndroidViewVisibleInvisibleGone);
            // The description is handed to loadHtml even when it is null; the web view's own
            // visibility is never changed here.
            ViewHelper.loadHtml(this.descriptionText
                    , b2SellerCompanyDescription);
            ViewHelper.loadImage(this.profileImage
                    , b2SellerProfileProfilePic
                    , null, getDrawableFromResource(this.profileImage, R.drawable.ic_vector_profile_accent_color)
            );
            // The rating is set even when the bar is hidden, so it is already current once the bar
            // shows again.
            RatingBarBindingAdapter.setRating(this.rating, b2SellerAverageRating);
            this.rating.setVisibility(b2SellerProfileAverageRatingAndroidViewVisibleInvisibleGone);
            this.socialFbProf.setVisibility(b2SellerProfileFbAndroidViewVisibleInvisibleGone);
            this.socialTwProf.setVisibility(b2SellerProfileTwitterAndroidViewVisibleInvisibleGone);
            this.socialInProf.setVisibility(b2SellerProfileInstraAndroidViewVisibleInvisibleGone);
            this.socialGpProf.setVisibility(b2SellerProfileGoogleAndroidViewVisibleInvisibleGone);
            // A null address reaches the text adapter as null text, while the view is also set to
            // GONE.
            TextViewBindingAdapter.setText(this.addressText, b2SellerAddressText);
            this.addressText.setVisibility(b2SellerAddressAndroidViewVisibleInvisibleGone);
            // The shop name is passed through as given, including null.
            TextViewBindingAdapter.setText(this.nameText, b2SellerName);
        }
        // Runs after the parent has set the layout type and the show flag, so the empty-state
        // binding applies them in this same pass.
        executeBindingsOn(this.emptyLayout);
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        SellerPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // Ids: 1 Facebook, 2 Twitter, 3 email, 4 phone, 5 Instagram, 6 contact, 7 request-info, 8
        // Google, 9 floating action button; any other id does nothing.
        switch (sourceId) {
            case 2: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.openTwitter();
                }
                break;
            }
            case 3: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.sendEmail();
                }
                break;
            }
            case 4: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.dialPhone();
                }
                break;
            }
            case 5: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.openInstagram();
                }
                break;
            }
            case 6: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.contactSeller();
                }
                break;
            }
            case 7: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.showProfile();
                }
                break;
            }
            case 8: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.openGooglePlus();
                }
                break;
            }
            case 9: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // Only this case passes the clicked view on to the presenter.
                    presenter.showPopupMenu(callbackArg_0);
                }
                break;
            }
            case 1: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.openFacebook();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Unknown ids return false. Owner and loading are unboxed from Boolean, so passing null
        // for either throws NullPointerException, and a value of the wrong type throws
        // ClassCastException.
        boolean variableSet = true;
        if (31 == variableId) {
            setPresenter((SellerPresenter) variable);
        }
        else if (64 == variableId) {
            setSellerInfo((SellerInfo) variable);
        }
        else if (12 == variableId) {
            setOwner((boolean) variable);
        }
        else if (76 == variableId) {
            setLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(SellerPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // 0x8 matches no block in executeBindings; the presenter is read only when a click
            // arrives.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setSellerInfo(SellerInfo SellerInfo) {
        this.mSellerInfo = SellerInfo;
        synchronized (this) {
            // 0x20 reruns only the 0x60 block: images, texts, rating and all contact and social
            // visibilities.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setOwner(boolean Owner) {
        this.mOwner = Owner;
        synchronized (this) {
            // 0x2 reaches only the request-info button's visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setRefreshing(boolean Refreshing) {
    }

    @Override
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized (this) {
            // 0x10 reaches only the empty layout's show flag.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigned rather than ORed: 0x40 alone lies in every mask tested, so it already covers
        // every other bit.
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        emptyLayout.invalidateAll();
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onEmptyLayoutChanged((EmptyLayoutBinding) object, fieldId);
        }
        return false;
    }

}
