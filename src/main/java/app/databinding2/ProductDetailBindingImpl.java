/*
 * Binds a Product and its auction Details to the product detail screen and routes view clicks to a
 * ProductActions handler. Setters and change callbacks OR bits into mDirtyFlags under the
 * binding's lock and request a rebind. executeBindings then takes and clears those bits,
 * recomputes only the texts, drawables and visibilities whose bits are set, and writes them to the
 * views. The product is observed as local field 1, and its current details as local field 0,
 * re-registered whenever the product is re-read. Two text watchers copy user edits back into the
 * product, and numbered click listeners all end in onItemClick.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorvilia.prestashop_app.model.Product;
import com.lorvilia.prestashop_app.model.auction.Details;
import com.lorvilia.prestashopbasemodule.helper.ImageHelper;
import com.lorvilia.prestashopbasemodule.helper.ViewHelper;

import app.BR;
import app.R;
import app.presenter.ProductActions;
import app.ui.listener.ClickListener;

/**
 * Implements ClickListener.ClickCallback so every numbered listener built below reports back
 * through onItemClick.
 */
public class ProductDetailBindingImpl extends ProductDetailBinding implements ClickListener.ClickCallback {

    /**
     * This layout has no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views reached by id rather than by a binding tag, each mapped to its slot in the bindings
     * array; they fill slots 39 to 63, above the bound views in the lower slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The toolbar takes slot 39 and the other id-only views run on without gaps up to the
        // container at 63, which fits the 64 slots passed to mapBindings.
        sViewsWithIds.put(R.id.toolbar, 39);

        sViewsWithIds.put(R.id.cart_buttons, 40);

        sViewsWithIds.put(R.id.scroll_view, 41);
        sViewsWithIds.put(R.id.product_images, 42);
        sViewsWithIds.put(R.id.Indicator, 43);
        sViewsWithIds.put(R.id.viewPagerIndicator, 44);
        sViewsWithIds.put(R.id.viewPagerCountDots, 45);

        sViewsWithIds.put(R.id.stock, 46);
        sViewsWithIds.put(R.id.product_review_layout, 47);
        sViewsWithIds.put(R.id.auction_layout, 48);
        sViewsWithIds.put(R.id.countdown_view, 49);
        sViewsWithIds.put(R.id.auction_details, 50);
        sViewsWithIds.put(R.id.bidding_price_edittext, 51);

        sViewsWithIds.put(R.id.combination_unavialable, 52);
        sViewsWithIds.put(R.id.attributes_layout, 53);
        sViewsWithIds.put(R.id.seller_details, 54);
        sViewsWithIds.put(R.id.sellerName, 55);
        sViewsWithIds.put(R.id.shopName, 56);
        sViewsWithIds.put(R.id.contact_seller, 57);

        sViewsWithIds.put(R.id.pack_product_layout, 58);
        sViewsWithIds.put(R.id.pack_product_recyclerView, 59);
        sViewsWithIds.put(R.id.description_container, 60);
        sViewsWithIds.put(R.id.specification_container, 61);

        sViewsWithIds.put(R.id.main_progress_bar, 62);
        sViewsWithIds.put(R.id.container, 63);
    }

    // views
    @NonNull
    private final RelativeLayout mRoot;

    /**
     * Slot 1; listener 1 sends its clicks to addToCart(false).
     */
    @NonNull
    private final Button mBuyButton;

    @NonNull
    private final TextView mProductName;

    /**
     * Shows the instead_of string formatted with the product's tax, and is hidden when the tax is
     * exactly "0".
     */
    @NonNull
    private final TextView mInsteadOfText;

    /**
     * Receives the product's manufacturer value through ViewHelper.loadHtml and is hidden only
     * when that value is an empty string, so null still leaves it visible.
     */
    @NonNull
    private final WebView mDescriptionWebView;
    /**
     * Shown only for a rating above zero; a missing product leaves the rating at 0 and hides it.
     */
    @NonNull
    private final LinearLayout mRatingLayout;
    /**
     * Shows the x_out_of_5 string with the rating formatted to one decimal, so a rating of 4
     * becomes "4.0".
     */
    @NonNull
    private final TextView mRatingText;

    @NonNull
    private final RatingBar mRatingBar;

    /**
     * Slot 2; listener 2 sends its clicks to addToCart(true).
     */
    @NonNull
    private final Button mWishlistButton;

    /**
     * The auction texts come from the details: price from getEmail, special price from getCountry,
     * start price from getZip, current bid from getCity and bid count from getStreet. Each is
     * rewritten only when its own details bit, the details object, the product or a full rebind is
     * dirty.
     */
    @NonNull
    private final TextView mPriceText;

    @NonNull
    private final TextView mSpecialPriceText;
    @NonNull
    private final TextView mStartPriceText;

    @NonNull
    private final TextView mCurrentBidText;

    @NonNull
    private final TextView mBidCountText;

    /**
     * Hidden only when getAddress on the details returns an empty string; null, or a product
     * without details, leaves it visible.
     */
    @NonNull
    private final LinearLayout mAutomaticBidLayout;

    @NonNull
    private final TextView mAutomaticBidText;

    /**
     * Slot 28; listener 8 sends its clicks to deleteAutoBid.
     */
    @NonNull
    private final ImageButton mShareButton;

    /**
     * Shown only while the details' getFax value equals "1".
     */
    @NonNull
    private final LinearLayout mBiddingLayout;
    /**
     * Sized for ImageType.PRODUCT_LARGE once per full rebind.
     */
    @NonNull
    private final RelativeLayout mProductImageLayout;

    /**
     * Listener 9 sends its clicks to placeBid.
     */
    @NonNull
    private final Button mBidButton;

    /**
     * Hidden whenever the product returns non-null details, and shown otherwise, whatever the
     * details contain.
     */
    @NonNull
    private final LinearLayout mQuantityLayout;

    /**
     * Shown only when the product's minimum count is above 1; its text is the resource string
     * formatted with that count.
     */
    @NonNull
    private final TextView mMinimumQuantityText;

    // listeners
    private final android.view.View.OnClickListener mClickListener13;
    /**
     * The listeners are built once in the constructor and attached only on a full rebind; the
     * number in each name is the case it reaches in onItemClick.
     */
    private final android.view.View.OnClickListener mClickListener14;
    private final android.view.View.OnClickListener mClickListener7;
    private final android.view.View.OnClickListener mClickListener11;
    private final android.view.View.OnClickListener mClickListener6;

    private final android.view.View.OnClickListener mClickListener12;
    private final android.view.View.OnClickListener mClickListener5;

    private final android.view.View.OnClickListener mClickListener9;
    private final android.view.View.OnClickListener mClickListener4;

    private final android.view.View.OnClickListener mClickListener10;
    private final android.view.View.OnClickListener mClickListener3;
    private final android.view.View.OnClickListener mClickListener2;
    private final android.view.View.OnClickListener mClickListener8;
    private final android.view.View.OnClickListener mClickListener1;


    /**
     * Copies the oldPriceText text into the product's notes; with no product the edit is dropped.
     */
    private InverseBindingListener mQuantityWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String amount = TextViewBindingAdapter.getTextString(oldPriceText);
            // The product field is read at change time, so each edit goes to the product bound at
            // that moment.
            Product product = ProductDetailBindingImpl.this.product;
            // if product variable is not null, this call will be done
            if (product != null) {
                product.setNotes(amount);
            }

        }
    };

    /**
     * Copies the sellerText text into the product's quantity as a string; with no product
     * the edit is dropped.
     */
    private InverseBindingListener mPriceWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same lookup as the notes watcher: the current product field is read on each edit.
            final String quantity = TextViewBindingAdapter.getTextString(sellerText);
            Product product = ProductDetailBindingImpl.this.product;
            // if product variable is not null, this call will be done
            if (product != null) {
                // The text goes in as typed, so clearing the field stores an empty string.
                product.setSelectQuant(quantity);
            }

        }
    };

    // variable bit
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills a 64-slot array by locating the tagged views and those listed in
     * sViewsWithIds, then hands it to the private constructor.
     */
    public ProductDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }
    
    private ProductDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 2 is the number of observed local fields, matching slots 0 and 1 handled in
        // onFieldChange; each view argument is cast from its slot in the bindings array.
        super(bindingComponent, root, 2,
                (RelativeLayout) bindings[43],
                (LinearLayout) bindings[53],
                (TableLayout) bindings[50],
                (LinearLayout) bindings[48],

                (CheckBox) bindings[25],
                (EditText) bindings[51],

                (LinearLayout) bindings[40],
                (TextView) bindings[52],
                (TextView) bindings[10],
                (Button) bindings[57],
                (LinearLayout) bindings[63],


                (TextView) bindings[49],
                (TextView) bindings[36],
                (TextView) bindings[34],

                (LinearLayout) bindings[60],
                (TextView) bindings[38],
                (ProgressBar) bindings[62],
                (ImageButton) bindings[5],
                (TextView) bindings[12],

                (LinearLayout) bindings[58],
                (RecyclerView) bindings[59],
                (ImageButton) bindings[4],
                (ViewPager) bindings[42],

                (TextView) bindings[13],
                (LinearLayout) bindings[47],
                (EditText) bindings[33],

                (TextView) bindings[37],
                (NestedScrollView) bindings[41],

                (CardView) bindings[54],
                (TextView) bindings[55],
                (FloatingActionButton) bindings[6],
                (TextView) bindings[56],

                (TextView) bindings[35],
                (LinearLayout) bindings[61],


                (TextView) bindings[46],
                (TextView) bindings[8],
                (TextView) bindings[9],

                (View) bindings[39],
                (LinearLayout) bindings[45],
                (RelativeLayout) bindings[44],
                (FloatingActionButton) bindings[7],
                (TextView) bindings[19]
        );

        // Clears the binding tag each bound view carried for mapBindings; stockText's tag is later
        // reused to hold the product weight.
        this.selectCheckBox.setTag(null);

        this.oldPriceText.setTag(null);

        this.reviewCountText.setTag(null);
        this.stockText.setTag(null);
        this.skuText.setTag(null);

        // Slot 0 is the layout root.
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);

        this.mBuyButton = (Button) bindings[1];
        this.mBuyButton.setTag(null);

        this.mProductName = (TextView) bindings[11];
        this.mProductName.setTag(null);

        this.mInsteadOfText = (TextView) bindings[14];
        this.mInsteadOfText.setTag(null);

        this.mDescriptionWebView = (WebView) bindings[15];
        this.mDescriptionWebView.setTag(null);

        this.mRatingLayout = (LinearLayout) bindings[16];
        this.mRatingLayout.setTag(null);

        this.mRatingText = (TextView) bindings[17];
        this.mRatingText.setTag(null);

        this.mRatingBar = (RatingBar) bindings[18];
        this.mRatingBar.setTag(null);

        this.mWishlistButton = (Button) bindings[2];
        this.mWishlistButton.setTag(null);

        this.mPriceText = (TextView) bindings[20];
        this.mPriceText.setTag(null);

        this.mSpecialPriceText = (TextView) bindings[21];
        this.mSpecialPriceText.setTag(null);

        this.mStartPriceText = (TextView) bindings[22];
        this.mStartPriceText.setTag(null);

        this.mCurrentBidText = (TextView) bindings[23];
        this.mCurrentBidText.setTag(null);

        this.mBidCountText = (TextView) bindings[24];
        this.mBidCountText.setTag(null);

        this.mAutomaticBidLayout = (LinearLayout) bindings[26];
        this.mAutomaticBidLayout.setTag(null);

        this.mAutomaticBidText = (TextView) bindings[27];
        this.mAutomaticBidText.setTag(null);

        this.mShareButton = (ImageButton) bindings[28];
        this.mShareButton.setTag(null);

        this.mBiddingLayout = (LinearLayout) bindings[29];
        this.mBiddingLayout.setTag(null);

        this.mProductImageLayout = (RelativeLayout) bindings[3];
        this.mProductImageLayout.setTag(null);

        this.mBidButton = (Button) bindings[30];
        this.mBidButton.setTag(null);

        this.mQuantityLayout = (LinearLayout) bindings[31];
        this.mQuantityLayout.setTag(null);

        this.mMinimumQuantityText = (TextView) bindings[32];
        this.mMinimumQuantityText.setTag(null);

        this.wishlistButton.setTag(null);
        this.titleText.setTag(null);
        this.shareButton.setTag(null);
        this.descriptionText.setTag(null);
        this.commentInput.setTag(null);
        this.summaryText.setTag(null);
        this.fab.setTag(null);
        this.weightText.setTag(null);
        this.sellerText.setTag(null);
        this.shopText.setTag(null);
        this.cartFab.setTag(null);
        this.noteText.setTag(null);

        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(root);

        // listeners
        this.mClickListener13 = new ClickListener(this, 13);
        // Each listener gets this binding as its callback and a number from 1 to 14 that matches a
        // case in onItemClick.
        this.mClickListener14 = new ClickListener(this, 14);
        this.mClickListener7 = new ClickListener(this, 7);
        this.mClickListener11 = new ClickListener(this, 11);
        this.mClickListener6 = new ClickListener(this, 6);
        this.mClickListener12 = new ClickListener(this, 12);
        this.mClickListener5 = new ClickListener(this, 5);
        this.mClickListener9 = new ClickListener(this, 9);
        this.mClickListener4 = new ClickListener(this, 4);
        this.mClickListener10 = new ClickListener(this, 10);
        this.mClickListener3 = new ClickListener(this, 3);
        this.mClickListener2 = new ClickListener(this, 2);
        this.mClickListener8 = new ClickListener(this, 8);
        this.mClickListener1 = new ClickListener(this, 1);

        // Replaces the start-up flags with the full-rebind bit and schedules the first bind, so
        // every view gets its initial value.
        invalidateAll();
    }

    /**
     * Dispatches a change on an observed object by the slot it was registered under: 0 for the
     * details, 1 for the product. A true result tells the base class a rebind is needed; any other
     * slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAuctionChanged((Details) object, fieldId);
            case 1 :
                return onProductChanged((Product) object, fieldId);
        }
        return false;
    }

    /**
     * Maps product property ids to dirty bits. For example, BR.quantity sets 0x1000, which only
     * the 0xfff3 and 0x9002 masks contain, so just sellerText and shopText are refreshed.
     * BR.auction sets the details bit 0x1, so every details-backed view is recomputed and the
     * details registration is renewed. Unknown ids return false and change nothing.
     */
    private boolean onProductChanged(Product product, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.quantity) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.unitPrice) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.description) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.auction) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps details property ids to bits 0x10 through 0x800, one per details-backed group. For
     * example, BR.price sets 0x10, and among the write masks only 0x8013 holds it, so a price
     * change rewrites just mPriceText. BR._all sets 0x1 and refreshes all of them.
     */
    private boolean onAuctionChanged(Details auction, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.price) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.specialPrice) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.startPrice) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.currentBid) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.bidCount) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.biddingAllowed) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.autoBidAllowed) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.automaticBid) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes the dirty bits under the lock and clears them, then computes values only for groups
     * whose masks match. It writes each view under the same mask its value was computed under, so
     * a view is touched only when its inputs were re-read in this pass. A change arriving during
     * the pass sets bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both variables once, so the whole pass works from one snapshot even if a setter
        // runs meanwhile.
        boolean selected = isSelected;
        Product product = this.product;

        // These defaults are null, 0 and VISIBLE; with a null product the product branch keeps
        // them, so texts are cleared and views whose hide rule needs a matching value stay
        // visible.
        float productRating = 0f;
        String productTitle = null;
        String productManufacturer = null;
        String productWeight = null;
        String productNotes = null;
        String productTax = null;
        String productQuantity = null;
        String productUnitPrice = null;
        String productDescription = null;

        String minimumQuantityValue = null;
        String minimumQuantityString = null;
        String insteadOfString = null;
        String ratingFormatString = null;
        Drawable wishlistDrawable = null;

        Details auction = null;
        String auctionPrice = null;
        String auctionSpecialPrice = null;
        String auctionStartPrice = null;
        String auctionCurrentBid = null;
        String auctionBidCount = null;
        String automaticBidString = null;

        boolean taxIsZero = false;
        boolean biddingAllowed = false;
        boolean unitPriceNotZero = false;

        int wishlistVisibility = View.VISIBLE;
        int minimumQuantityVisibility = View.VISIBLE;
        int productRatingVisibility = View.VISIBLE;
        int vendorVisibility = View.VISIBLE;
        int taxVisibility = View.VISIBLE;
        int manufacturerVisibility = View.VISIBLE;
        int imageUrlVisibility = View.VISIBLE;
        int weightVisibility = View.VISIBLE;
        int notesVisibility = View.VISIBLE;
        int quantityVisibility = View.VISIBLE;
        int biddingLayoutVisibility = View.VISIBLE;
        int automaticBidVisibility = View.VISIBLE;
        int quantityLayoutVisibility = View.VISIBLE;

        // 0x8000 requests a full rebind, the lower bits mark changed variables and fields
        if ((dirtyFlags & 0x8008L) != 0) {
            dirtyFlags |= selected ? 2251799813685248L : 1125899906842624L;
            // cartFab is shown only while isSelected is true.
            wishlistVisibility = selected ? View.VISIBLE : View.GONE;
        }

        // Covers every variable and field bit except handler and isSelected, so a change to those
        // two alone skips all product and details reads.
        if ((dirtyFlags & 0xfff3L) != 0) {
            // A replaced product, a product _all change or a full rebind re-reads all of the
            // product's display fields together.
            if ((dirtyFlags & 0x8002L) != 0) {
                int productMinimumQuantity = 0;
                String productVendor = null;
                String productImage = null;
                boolean isProductChecked = false;
                if (product != null) {
                    productMinimumQuantity = product.getCount();
                    productRating = product.getRating();
                    productTitle = product.getTitle();
                    productManufacturer = product.getManufacturer();
                    productVendor = product.getVendor();
                    productImage = product.getImageUrl();
                    isProductChecked = product.isChecked();
                    productWeight = product.getWeight();
                    productNotes = product.getNotes();
                    productTax = product.getTax();
                }
                dirtyFlags |= isProductChecked ? 140737488355328L : 70368744177664L;

                // commentInput shows this number, for example "3" for a count of 3; a null product
                // gives "0".
                minimumQuantityValue = String.valueOf(productMinimumQuantity);
                boolean aboveOne = productMinimumQuantity > 1;
                // The string is built even when the view is hidden; with a count of 1 the text is
                // set but the view is GONE.
                minimumQuantityString = mMinimumQuantityText.getResources().getString(R.string.the_minimum_purchase_order_quantity_for_the_product_is_x, productMinimumQuantity);
                boolean isRated = productRating > 0.0F;
                // String.format uses the default locale, so the decimal separator follows the
                // device and 3.5 may become "3,5".
                String formattedRating = String.format("%.1f", productRating);
                // A null vendor hides fab; an empty vendor string still shows it.
                boolean noVendor = productVendor == null;
                // A checked product gets the added icon on cartFab; the icon changes only on a
                // product-level rebind.
                wishlistDrawable = isProductChecked
                        ? ViewDataBinding.getDrawableFromResource(cartFab, R.drawable.ic_vector_wishlist_added)
                        : ViewDataBinding.getDrawableFromResource(cartFab, R.drawable.ic_vector_wishlist);
                insteadOfString = mInsteadOfText.getResources().getString(R.string.instead_of, productTax);

                dirtyFlags |= aboveOne ? 549755813888L : 274877906944L;
                dirtyFlags |= isRated ? 131072L : 65536L;
                dirtyFlags |= noVendor ? 2147483648L : 1073741824L;

                // Only an empty string hides the web view; a null manufacturer counts as present.
                boolean manufacturerEmpty = productManufacturer != null ? productManufacturer.equals("") : false;
                dirtyFlags |= manufacturerEmpty ? 536870912L : 268435456L;

                // descriptionText is hidden only when the image value is exactly "0".
                boolean imageIsZero = productImage != null ? productImage.equals("0") : false;
                dirtyFlags |= imageIsZero ? 8796093022208L : 4398046511104L;

                boolean weightEmpty = productWeight != null ? productWeight.equals("") : false;
                dirtyFlags |= weightEmpty ? 2097152L : 1048576L;

                // oldPriceText is hidden only for empty notes; null notes keep it visible.
                boolean notesEmpty = productNotes != null ? productNotes.isEmpty() : false;
                dirtyFlags |= notesEmpty ? 134217728L : 67108864L;

                // This value is kept past this block because the titleText rule below reuses it.
                taxIsZero = productTax != null ? productTax.equals("0") : false;
                dirtyFlags |= taxIsZero ? 0x800000000L : 0x400000000L;

                minimumQuantityVisibility = aboveOne ? View.VISIBLE : View.GONE;
                productRatingVisibility = isRated ? View.VISIBLE : View.GONE;
                ratingFormatString = mRatingText.getResources().getString(R.string.x_out_of_5, formattedRating);
                vendorVisibility = noVendor ? View.GONE : View.VISIBLE;
                manufacturerVisibility = manufacturerEmpty ? View.GONE : View.VISIBLE;
                imageUrlVisibility = imageIsZero ? View.GONE : View.VISIBLE;
                weightVisibility = weightEmpty ? View.GONE : View.VISIBLE;
                notesVisibility = notesEmpty ? View.GONE : View.VISIBLE;
                taxVisibility = taxIsZero ? View.GONE : View.VISIBLE;
            }

            if ((dirtyFlags & 0x9002L) != 0) {
                if (product != null) {
                    productQuantity = product.getQuantity();
                }
                // A quantity of exactly "0" hides both sellerText and shopText; null or any other
                // value shows them.
                boolean quantityIsZero = productQuantity != null ? productQuantity.equals("0") : false;
                dirtyFlags |= quantityIsZero ? 2199023255552L : 1099511627776L;
                quantityVisibility = quantityIsZero ? View.GONE : View.VISIBLE;
            }

            // Any details bit, the details object, the product or a full rebind lands here, since
            // every details-backed value needs the current details object.
            if ((dirtyFlags & 0x8ff3L) != 0) {
                if (product != null) {
                    auction = product.getDetails();
                }
                // Points slot 0 at whatever details object the product now holds, so later changes
                // on it reach onAuctionChanged.
                updateRegistration(0, auction);

                // Each details text is read only when its own bit or a shared bit is dirty; null
                // details leave it null, which clears the view when written.
                if ((dirtyFlags & 0x8043L) != 0 && auction != null) {
                    auctionStartPrice = auction.getZip();
                }

                if ((dirtyFlags & 0x8603L) != 0) {
                    String biddingAllowedValue = auction != null ? auction.getFax() : null;
                    // Only the exact string "1" allows bidding; null details count as not allowed.
                    biddingAllowed = biddingAllowedValue != null ? biddingAllowedValue.equals("1") : false;
                    if (biddingAllowed) {
                        // This bit carries the bidding result to the auto-bid step below, which
                        // reads getWebsite only when it is set.
                        dirtyFlags |= 0x800000L;
                    }
                    else {
                        dirtyFlags |= 0x400000L;
                    }
                    if ((dirtyFlags & 0x8203L) != 0) {
                        dirtyFlags |= biddingAllowed ? 562949953421312L : 281474976710656L;
                    }
                    // The bidding layout keeps its VISIBLE default only when bidding is allowed.
                    if ((dirtyFlags & 0x8203L) != 0 && !biddingAllowed) {
                        biddingLayoutVisibility = View.GONE;
                    }
                }

                if ((dirtyFlags & 0x8023L) != 0 && auction != null) {
                    auctionSpecialPrice = auction.getCountry();
                }
                if ((dirtyFlags & 0x8013L) != 0 && auction != null) {
                    auctionPrice = auction.getEmail();
                }
                if ((dirtyFlags & 0x8103L) != 0 && auction != null) {
                    auctionBidCount = auction.getStreet();
                }

                if ((dirtyFlags & 0x8803L) != 0) {
                    // The layout is hidden only for an empty value; for example "" hides it, while
                    // null or a missing details object leaves it visible.
                    String automaticBid = auction != null ? auction.getAddress() : null;
                    automaticBidString = mAutomaticBidText.getResources().getString(R.string.your_automatic_bid, automaticBid);
                    boolean automaticBidEmpty = automaticBid != null ? automaticBid.isEmpty() : false;
                    dirtyFlags |= automaticBidEmpty ? 137438953472L : 68719476736L;
                    automaticBidVisibility = automaticBidEmpty ? View.GONE : View.VISIBLE;
                }

                if ((dirtyFlags & 0x8003L) != 0) {
                    // Quantity entry is hidden whenever the product has details.
                    boolean hasAuction = auction != null;
                    dirtyFlags |= hasAuction ? 33554432L : 16777216L;
                    quantityLayoutVisibility = hasAuction ? View.GONE : View.VISIBLE;
                }

                if ((dirtyFlags & 0x8083L) != 0 && auction != null) {
                    auctionCurrentBid = auction.getCity();
                }
            }

            if ((dirtyFlags & 0xa002L) != 0) {
                if (product != null) {
                    productUnitPrice = product.getUnitPrice();
                }
                // A null unit price counts as non-zero; only the exact string "0" clears the flag.
                unitPriceNotZero = !(productUnitPrice != null ? productUnitPrice.equals("0") : false);
                if (unitPriceNotZero) {
                    // This bit makes the tax step below re-read the tax for the titleText rule.
                    dirtyFlags |= 0x200000000L;
                }
                else {
                    dirtyFlags |= 0x100000000L;
                }
            }

            if ((dirtyFlags & 0xc002L) != 0 && product != null) {
                productDescription = product.getDescription();
            }
        }

        boolean autoBidAllowed = false;
        // getWebsite must also equal "1" for auto-bidding, and it is read only when bidding is
        // allowed.
        if ((dirtyFlags & 0x800000L) != 0) {
            String autoBidAllowedValue = auction != null ? auction.getWebsite() : null;
            autoBidAllowed = autoBidAllowedValue != null ? autoBidAllowedValue.equals("1") : false;
        }

        if ((dirtyFlags & 0x200000000L) != 0) {
            // Reads the product's tax again, falling back to the value from the product branch
            // when there is no product.
            String taxValue = product != null ? product.getTax() : productTax;
            if (taxValue != null) {
                taxIsZero = taxValue.equals("0");
            }
            if ((dirtyFlags & 0x8002L) != 0) {
                if (taxIsZero) {
                    dirtyFlags |= 0x800000000L;
                }
                else {
                    dirtyFlags |= 0x400000000L;
                }
            }
        }

        int autoBidVisibility = View.VISIBLE;
        // selectCheckBox is shown only when both getFax and getWebsite equal "1"; for example "1"
        // and "0" hide it.
        if ((dirtyFlags & 0x8603L) != 0) {
            if (!biddingAllowed) {
                autoBidAllowed = false;
            }
            dirtyFlags |= autoBidAllowed ? 35184372088832L : 17592186044416L;
            autoBidVisibility = autoBidAllowed ? View.VISIBLE : View.GONE;
        }

        int unitPriceVisibility = View.VISIBLE;
        // titleText shows the unit price but is visible only when that price is not "0" and the
        // tax is exactly "0". Unit price "12.00" with tax "0" gives VISIBLE; tax "2.40", or unit
        // price "0", gives GONE.
        if ((dirtyFlags & 0xa002L) != 0) {
            if (!unitPriceNotZero) {
                taxIsZero = false;
            }
            dirtyFlags |= taxIsZero ? 524288L : 262144L;
            unitPriceVisibility = taxIsZero ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x8603L) != 0) {
            selectCheckBox.setVisibility(autoBidVisibility);
        }

        if ((dirtyFlags & 0x8002L) != 0) {
            // oldPriceText is written here and read back into the notes by mQuantityWatcher.
            TextViewBindingAdapter.setText(oldPriceText, productNotes);
            oldPriceText.setVisibility(notesVisibility);
            // stockText gets the weight as its tag, not as its text.
            stockText.setTag(productWeight);
            stockText.setVisibility(weightVisibility);
            TextViewBindingAdapter.setText(mProductName, productTitle);
            TextViewBindingAdapter.setText(mInsteadOfText, insteadOfString);
            mInsteadOfText.setVisibility(taxVisibility);
            mDescriptionWebView.setVisibility(manufacturerVisibility);
            ViewHelper.loadHtml(mDescriptionWebView, productManufacturer);
            mRatingLayout.setVisibility(productRatingVisibility);
            TextViewBindingAdapter.setText(mRatingText, ratingFormatString);
            RatingBarBindingAdapter.setRating(mRatingBar, productRating);
            TextViewBindingAdapter.setText(mMinimumQuantityText, minimumQuantityString);
            mMinimumQuantityText.setVisibility(minimumQuantityVisibility);
            descriptionText.setVisibility(imageUrlVisibility);
            TextViewBindingAdapter.setText(commentInput, minimumQuantityValue);
            fab.setVisibility(vendorVisibility);
            ImageViewBindingAdapter.setImageDrawable(cartFab, wishlistDrawable);
        }

        // binding note watcher
        if ((dirtyFlags & 0x8000L) != 0) {
            // Watchers and click listeners never change, so they are attached only on a full
            // rebind.
            TextViewBindingAdapter.setTextWatcher(oldPriceText, null, null, null, mQuantityWatcher);
            reviewCountText.setOnClickListener(mClickListener12);
            stockText.setOnClickListener(mClickListener10);
            skuText.setOnClickListener(mClickListener14);
            mBuyButton.setOnClickListener(mClickListener1);
            mWishlistButton.setOnClickListener(mClickListener2);
            mShareButton.setOnClickListener(mClickListener8);
            // Both dimensions come from the same image type and are set once per full rebind.
            ViewHelper.setHeightForImageType(mProductImageLayout, ImageHelper.ImageType.PRODUCT_LARGE);
            ViewHelper.setWidthForImageType(mProductImageLayout, ImageHelper.ImageType.PRODUCT_LARGE);
            mBidButton.setOnClickListener(mClickListener9);
            wishlistButton.setOnClickListener(mClickListener4);
            shareButton.setOnClickListener(mClickListener3);
            summaryText.setOnClickListener(mClickListener13);
            fab.setOnClickListener(mClickListener5);

            weightText.setOnClickListener(mClickListener11);
            // Edits in sellerText flow back to the product through mPriceWatcher. The
            // resulting quantity change calls setText again, which the adapter skips when the text
            // is unchanged, so typing is not disturbed.
            TextViewBindingAdapter.setTextWatcher(sellerText, null, null, null, mPriceWatcher);
            cartFab.setOnClickListener(mClickListener6);
            noteText.setOnClickListener(mClickListener7);
        }

        // binding bid
        if ((dirtyFlags & 0x8013L) != 0) {
            { TextViewBindingAdapter.setText(this.mPriceText, auctionPrice); }
        }
        if ((dirtyFlags & 0x8023L) != 0) {
            { TextViewBindingAdapter.setText(this.mSpecialPriceText, auctionSpecialPrice); }
        }
        if ((dirtyFlags & 0x8043L) != 0) {
            { TextViewBindingAdapter.setText(this.mStartPriceText, auctionStartPrice); }
        }
        if ((dirtyFlags & 0x8083L) != 0) {
            { TextViewBindingAdapter.setText(this.mCurrentBidText, auctionCurrentBid); }
        }
        if ((dirtyFlags & 0x8103L) != 0) {
            { TextViewBindingAdapter.setText(this.mBidCountText, auctionBidCount); }
        }

        // The automatic bid's visibility and text share one mask, so they always change together.
        if ((dirtyFlags & 0x8803L) != 0) {
            this.mAutomaticBidLayout.setVisibility(automaticBidVisibility);
            TextViewBindingAdapter.setText(this.mAutomaticBidText, automaticBidString);
        }
        // The bidding layout follows getFax alone; an auto-bid change by itself does not touch it.
        if ((dirtyFlags & 0x8203L) != 0) {
            this.mBiddingLayout.setVisibility(biddingLayoutVisibility);
        }
        if ((dirtyFlags & 0x8003L) != 0) {
            this.mQuantityLayout.setVisibility(quantityLayoutVisibility);
        }
        // titleText's text and visibility change together whenever the unit price or the product
        // changes.
        if ((dirtyFlags & 0xa002L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, productUnitPrice);
            this.titleText.setVisibility(unitPriceVisibility);
        }
        // descriptionText's text follows the description bit, while its visibility follows the
        // image value in the product group.
        if ((dirtyFlags & 0xc002L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, productDescription);
        }
        if ((dirtyFlags & 0x9002L) != 0) {
            TextViewBindingAdapter.setText(this.sellerText, productQuantity);
            this.sellerText.setVisibility(quantityVisibility);
            // shopText gets no text here and shares sellerText's visibility.
            this.shopText.setVisibility(quantityVisibility);
        }

        // fav
        if ((dirtyFlags & 0x8008L) != 0) {
            // Only isSelected and a full rebind change cartFab's visibility.
            cartFab.setVisibility(wishlistVisibility);
        }
    }

    /**
     * Dispatches by BR id and returns false for any variable this layout does not declare. The
     * isSelected value is unboxed, so it must be a non-null Boolean.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.product == variableId) {
            setProduct((Product) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((ProductActions) variable);
        }
        else if (BR.isSelected == variableId) {
            setIsSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Registers the new product in slot 1 before storing it, so its property changes reach
     * onProductChanged; bit 0x2 then makes the next pass re-read every product group and the
     * details.
     */
    @Override
    public void setProduct(@Nullable Product product) {
        updateRegistration(1, product);
        this.product = product;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.product);
        super.requestRebind();
    }

    /**
     * Only stores the handler and marks bit 0x4; onItemClick reads the field at click time, so a
     * new handler takes effect on the next click.
     */
    @Override
    public void setHandler(@Nullable ProductActions handler) {
        this.handler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    /**
     * Bit 0x8 drives only cartFab's visibility in the next pass.
     */
    @Override
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isSelected);
        super.requestRebind();
    }

    /**
     * True while any bit awaits executeBindings, including a handler change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns 0x8000 rather than OR-ing it in: every mask tested in executeBindings contains that
     * bit, so a full rebind covers whatever was pending.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8000L;
        }

        requestRebind();
    }

    /**
     * Receives the number each listener was built with. Every case does nothing while handler is
     * null, so clicks before setHandler are dropped, and a number with no case is ignored.
     */
    @Override
    public final void onItemClick(int sourceIndex, View view) {
        switch (sourceIndex) {
            // Listener 14, set on skuText.
            case 14: {
                boolean productVendorBool = handler != null;
                if (productVendorBool) {
                    handler.openSummary();
                }
                break;
            }
            // Listener 12, set on reviewCountText.
            case 12: {
                boolean sellerBool = handler != null;
                if (sellerBool) {
                    handler.openCustomization();
                }
                break;
            }
            // Listener 11, set on weightText.
            case 11: {
                boolean productVendorBool = handler != null;
                if (productVendorBool) {
                    handler.toggleSpecification();
                }
                break;
            }
            // Listener 13, set on summaryText.
            case 13: {
                boolean productVendorBool = handler != null;
                if (productVendorBool) {
                    handler.openReviewDialog();
                }
                break;
            }
            // Listener 9, set on mBidButton.
            case 9: {
                boolean productVendorBool = handler != null;
                if (productVendorBool) {
                    handler.placeBid();
                }
                break;
            }
            // Listener 7, set on noteText.
            case 7: {
                boolean productVendorBool = handler != null;
                if (productVendorBool) {
                    handler.openOverview();
                }
                break;
            }
            // Listener 6, set on cartFab.
            case 6: {
                boolean productVendorBool = handler != null;
                if (productVendorBool) {
                    handler.onWishlistClick();
                }
                break;
            }
            // Listener 10, set on stockText.
            case 10: {
                boolean productVendorBool = handler != null;
                if (productVendorBool) {
                    handler.toggleDescription();
                }
                break;
            }
            // Listener 8, set on mShareButton.
            case 8: {
                boolean productVendorBool = handler != null;
                if (productVendorBool) {
                    handler.deleteAutoBid();
                }
                break;
            }
            // Listener 5, set on fab.
            case 5: {
                boolean productVendorBool = handler != null;
                if (productVendorBool) {
                    handler.shareProduct();
                }
                break;
            }
            // Listener 2, set on mWishlistButton; it passes true where mBuyButton passes false.
            case 2: {
                boolean productVendorBool = handler != null;
                if (productVendorBool) {
                    handler.addToCart(true);
                }
                break;
            }
            // Listener 3, set on shareButton.
            case 3: {
                boolean productVendorBool = handler != null;
                if (productVendorBool) {
                    handler.showPreviousProduct();
                }
                break;
            }
            // Listener 1, set on mBuyButton.
            case 1: {
                boolean productVendorBool = handler != null;
                if (productVendorBool) {
                    handler.addToCart(false);
                }
                break;
            }
            // Listener 4, set on wishlistButton.
            case 4: {
                boolean productVendorBool = handler != null;
                if (productVendorBool) {
                    handler.showNextProduct();
                }
                break;
            }
        }
    }

}
