/*
 * Declares the binding contract for a seller profile screen. It exposes public final references to
 * the included empty-state binding, a floating action button, a banner image, the product list and
 * label, name and address texts, the main layout and two progress bars. It also declares bindable
 * values for seller info, a loading flag, an owner flag, a presenter and a refreshing flag.
 * Subclasses implement the setters and decide how each value reaches the views.
 */
package com.lansalor.prestashopmarketplace.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lansalor.prestashopmarketplace.navigation.SellerPresenter;
import com.lansalor.prestashopmarketplace.model.SellerInfo;

import app.databinding2.EmptyLayoutBinding;

public abstract class SellerProfileBinding extends ViewDataBinding {

    /**
     * Last values handed to the setters; a subclass reads them back when it rebinds.
     */
    protected SellerInfo mSellerInfo;
    protected boolean mLoading;
    protected boolean mOwner;
    protected SellerPresenter mPresenter;

    /**
     * The included empty-state layout is exposed as its own binding, not as a plain view.
     */
    public final EmptyLayoutBinding emptyLayout;
    public final FloatingActionButton floatingActionButton;
    public final ImageView bannerImage;
    public final ProgressBar loadMoreProgressBar;
    public final RelativeLayout mainLayout;
    public final TextView productLabel;
    public final RecyclerView productsRecyclerView;
    public final ProgressBar progressBar;
    public final TextView addressText;
    public final TextView nameText;

    /**
     * A subclass calls this with views it has already found; sellerAddressText and sellerNameText
     * are stored under the shorter names addressText and nameText.
     */
    protected SellerProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   FrameLayout container, EmptyLayoutBinding emptyLayout,
                                   FloatingActionButton floatingActionButton, ImageView bannerImage,
                                   ProgressBar loadMoreProgressBar, RelativeLayout mainLayout,
                                   TextView productLabel,
                                   RecyclerView productsRecyclerView, ProgressBar progressBar,
                                   TextView sellerAddressText, TextView sellerNameText, View toolBar) {
        super(_bindingComponent, _root, _localFieldCount);

        this.emptyLayout = emptyLayout;
        // Registers the included empty-state binding as a child of this one, so it follows this
        // binding's lifecycle handling.
        setContainedBinding(this.emptyLayout);
        this.floatingActionButton = floatingActionButton;
        this.bannerImage = bannerImage;
        this.loadMoreProgressBar = loadMoreProgressBar;
        this.mainLayout = mainLayout;
        this.productLabel = productLabel;
        this.productsRecyclerView = productsRecyclerView;
        this.progressBar = progressBar;
        this.addressText = sellerAddressText;
        this.nameText = sellerNameText;
    }

    /**
     * Each setter is the entry point for one bindable value; callers set these values instead of
     * touching the views directly.
     */
    public abstract void setSellerInfo(SellerInfo sellerInfo);

    public abstract void setLoading(boolean loading);

    public abstract void setOwner(boolean owner);

    public abstract void setPresenter(SellerPresenter presenter);

    public abstract void setRefreshing(boolean refreshing);

}
