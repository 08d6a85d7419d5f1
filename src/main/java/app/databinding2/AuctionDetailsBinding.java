/*
 * Abstract binding for the customer auction details item. It exposes two TextViews and declares a
 * setter for an auction Attributes object that a subclass binds. inflate builds the view from
 * LayoutIds.item_customer_auction_details.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutIds;
import com.lorvilia.prestashop_app.model.auction.Attributes;

public abstract class AuctionDetailsBinding extends ViewDataBinding {
    public final TextView mBidText;
    protected Attributes mAuctionDetails;
    public final TextView mPriceText;
    /**
     * The root view and the local field count go straight to ViewDataBinding; the two views are
     * only stored here.
     */
    protected AuctionDetailsBinding(Object bindingComponent, View root, int localFieldCount
        , TextView bidNowButton
        , TextView auctionQty
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mBidText = bidNowButton;
        this.mPriceText = auctionQty;
    }
    public abstract void setAuctionDetails(Attributes auctionDetails);
    /**
     * Passes DataBindingUtil's default binding component to the overload below, which inflates and
     * casts.
     */
    public static AuctionDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AuctionDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (AuctionDetailsBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.item_customer_auction_details, root, attachToRoot, bindingComponent);
    }
}
