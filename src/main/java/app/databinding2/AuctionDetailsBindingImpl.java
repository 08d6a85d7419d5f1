/*
 * Binds auction details to nine text views, each showing a string resource formatted with one
 * value from an Attributes object. setAuctionDetails registers the object as observed field 0 and
 * sets bit 0x1. A later change notification with property id _all sets the same bit.
 * executeBindings then rebuilds every label from the resources and pushes them all into the views.
 * Two of the text views, mBidText and mPriceText, come from the base class; the other seven are
 * fields of this class.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.BindingIds;
import app.databinding.StringIds;

import com.lorvilia.prestashop_app.model.auction.Attributes;

public class AuctionDetailsBindingImpl extends AuctionDetailsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no includes and no id map, mapBindings fills all ten slots from the binding tags
        // the layout puts on its bound views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final CardView cardView;
    private final TextView auctionIdText;
    private final TextView productNameText;
    private final TextView startingPriceText;
    private final TextView currentBidText;
    private final TextView myLastBidText;
    private final TextView myAutomaticBidText;
    private final TextView winningBidText;
    // variables
    private long mDirtyFlags = -1L;

    public AuctionDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AuctionDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0, which setAuctionDetails fills through
        // updateRegistration.
        super(bindingComponent, root, 1
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        // Clearing each tag after mapping removes the binding marker from that view.
        this.mBidText.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.auctionIdText = (TextView) bindings[1];
        this.auctionIdText.setTag(null);
        this.productNameText = (TextView) bindings[2];
        this.productNameText.setTag(null);
        this.startingPriceText = (TextView) bindings[3];
        this.startingPriceText.setTag(null);
        this.currentBidText = (TextView) bindings[4];
        this.currentBidText.setTag(null);
        this.myLastBidText = (TextView) bindings[5];
        this.myLastBidText.setTag(null);
        this.myAutomaticBidText = (TextView) bindings[6];
        this.myAutomaticBidText.setTag(null);
        this.winningBidText = (TextView) bindings[9];
        this.winningBidText.setTag(null);
        this.mPriceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every label in this pass comes from the same Attributes
        // object.
        Attributes auction = mAuctionDetails;
        String startingPrice = null;
        String currentBid = null;
        String status = null;
        String productName = null;
        String bidStatus = null;
        String winningBid = null;
        String auctionId = null;
        String myAutomaticBid = null;
        String myLastBid = null;
        String startingPriceLabel = null;
        String currentBidLabel = null;
        String statusLabel = null;
        String productNameLabel = null;
        String bidStatusLabel = null;
        String winningBidLabel = null;
        String auctionIdLabel = null;
        String myAutomaticBidLabel = null;
        String myLastBidLabel = null;

        // Mask 0x3 covers a new or changed auction (0x1) and full invalidation (0x2). Both rebuild
        // all nine labels, because there are no finer bits.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null auction the nine values stay null, yet the labels below are still
                // formatted and set, with null as the format argument.
                if (auction != null) {
                    // read auction.getWeight()
                    startingPrice = auction.getWeight();
                    // read auction.getBrand()
                    currentBid = auction.getBrand();
                    // read auction.getWidth()
                    status = auction.getWidth();
                    // read auction.getSize()
                    productName = auction.getSize();
                    // read auction.getMaterial()
                    bidStatus = auction.getMaterial();
                    // read auction.getDepth()
                    winningBid = auction.getDepth();
                    // read auction.getColor()
                    auctionId = auction.getColor();
                    // read auction.getStyle()
                    myAutomaticBid = auction.getStyle();
                    // read auction.getModel()
                    myLastBid = auction.getModel();
                }

                // read @string/auction_details_starting_price
                startingPriceLabel = startingPriceText.getResources().getString(StringIds.auction_details_starting_price, startingPrice);
                // read @string/auction_details_current_highest_bid
                currentBidLabel = currentBidText.getResources().getString(StringIds.auction_details_current_highest_bid, currentBid);
                // read @string/auction_details_status
                statusLabel = mPriceText.getResources().getString(StringIds.auction_details_status, status);
                // read @string/auction_details_product_name
                productNameLabel = productNameText.getResources().getString(StringIds.auction_details_product_name, productName);
                // read @string/auction_details_bid_status
                bidStatusLabel = mBidText.getResources().getString(StringIds.auction_details_bid_status, bidStatus);
                // read @string/auction_details_winning_bid
                winningBidLabel = winningBidText.getResources().getString(StringIds.auction_details_winning_bid, winningBid);
                // read @string/auction_details_auction_id
                auctionIdLabel = auctionIdText.getResources().getString(StringIds.auction_details_auction_id, auctionId);
                // read @string/auction_details_my_automatic_bid
                myAutomaticBidLabel = myAutomaticBidText.getResources().getString(StringIds.auction_details_my_automatic_bid, myAutomaticBid);
                // read @string/auction_details_my_last_bid
                myLastBidLabel = myLastBidText.getResources().getString(StringIds.auction_details_my_last_bid, myLastBid);
        }
        // Each label was built with Resources.getString(id, value), which formats the resource
        // with the value as its argument. mBidText gets the bid status label and mPriceText the
        // status label.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mBidText, bidStatusLabel);
            TextViewBindingAdapter.setText(this.auctionIdText, auctionIdLabel);
            TextViewBindingAdapter.setText(this.productNameText, productNameLabel);
            TextViewBindingAdapter.setText(this.startingPriceText, startingPriceLabel);
            TextViewBindingAdapter.setText(this.currentBidText, currentBidLabel);
            TextViewBindingAdapter.setText(this.myLastBidText, myLastBidLabel);
            TextViewBindingAdapter.setText(this.myAutomaticBidText, myAutomaticBidLabel);
            TextViewBindingAdapter.setText(this.winningBidText, winningBidLabel);
            TextViewBindingAdapter.setText(this.mPriceText, statusLabel);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only auctionDetails is accepted; any other id returns false and changes nothing.
        if (BindingIds.auctionDetails == variableId) {
            setAuctionDetails((Attributes) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAuctionDetails(Attributes auctionDetails) {
        // Moves observation from the previous object to the new one; passing null just unregisters
        // the old object.
        updateRegistration(0, auctionDetails);
        this.mAuctionDetails = auctionDetails;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.auctionDetails);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is the only local field, the one registered by setAuctionDetails; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAuction((Attributes) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAuction(Attributes auction, int fieldId) {
        // Property id _all on the observed Attributes sets the same flag as replacing it, so all nine
        // labels are reformatted.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, which lies inside mask 0x3, so the next executeBindings
                // formats and sets every label.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
        /* flag mapping
        flag 0 (0x1L): auctionDetails
        flag 1 (0x2L): null
    flag mapping end*/
}
