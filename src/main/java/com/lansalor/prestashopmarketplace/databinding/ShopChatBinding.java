/*
 * Shows a seller's shop image, shop name and seller name, and routes two taps to a
 * SellerNavigator: the whole row opens the seller collection and chatButton2 opens the seller
 * profile. Dirty bits are 0x1 shopInfo, 0x2 listener and 0x4 full invalidate. Image and texts are
 * rewritten on 0x1 or 0x4, and the two click listeners are attached only on 0x4. The listener is
 * read at tap time, so setting it needs no view update.
 */
package com.lansalor.prestashopmarketplace.databinding;

import android.view.View;

import com.tenngah.android.R;

public class ShopChatBinding extends ShopBindingBase implements com.lansalor.prestashopmarketplace.ui.listener.ClickListener.ClickHandler {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 5 is found by the id chat_option rather than a binding tag and becomes the base
        // class's chatButton; this class gives it no listener, unlike chatButton2.
        sViewsWithIds.put(R.id.chat_option, 5);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    private final de.hdodenhof.circleimageview.CircleImageView shopImage;
    private final android.widget.TextView shopNameView;
    private final android.widget.TextView sellerNameView;
    private final android.widget.Button chatButton2;
    private final android.view.View.OnClickListener rootClickListener;
    private final android.view.View.OnClickListener chatClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ShopChatBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 root layout, 1 image, 2 shop name, 3 seller name, 4 chatButton2 and 5 the
        // chat_option button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ShopChatBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[5]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shopImage = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.shopImage.setTag(null);
        this.shopNameView = (android.widget.TextView) bindings[2];
        this.shopNameView.setTag(null);
        this.sellerNameView = (android.widget.TextView) bindings[3];
        this.sellerNameView.setTag(null);
        this.chatButton2 = (android.widget.Button) bindings[4];
        this.chatButton2.setTag(null);
        setRootTag(root);
        // listeners
        this.rootClickListener = new com.lansalor.prestashopmarketplace.ui.listener.ClickListener(this, 1);
        this.chatClickListener = new com.lansalor.prestashopmarketplace.ui.listener.ClickListener(this, 2);
        // The 0x4 set here makes the first pass fill the views and attach both click listeners.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shopInfoGetShopImage = null;
        com.lansalor.prestashopmarketplace.model.SellerInfo shopInfo = this.shopInfo;
        java.lang.String shopInfoGetShopName = null;
        java.lang.String shopInfoGetName = null;

        // With a null shopInfo the three locals stay null, so loadImage gets a null source and
        // both texts are set to null.
        if ((dirtyFlags & 0x5L) != 0) {
            // pull out shopInfo variables
            if (shopInfo != null) {
                // read shopInfo.shopImage
                shopInfoGetShopImage = shopInfo.getShopImage();
                // read shopInfo.shopName
                shopInfoGetShopName = shopInfo.getShopName();
                // read shopInfo.name
                shopInfoGetName = shopInfo.getName();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.lorvilia.prestashopbasemodule.helper.ViewHelper.loadImage(this.shopImage, shopInfoGetShopImage, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopNameView, shopInfoGetShopName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sellerNameView, shopInfoGetName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(rootClickListener);
            this.chatButton2.setOnClickListener(chatClickListener);
        }
    }
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // Ids other than 1 and 2 do nothing, and a null listener makes either tap a no-op.
        switch(callbackId) {
            case 1: {
                // listener
                com.lansalor.prestashopmarketplace.navigation.SellerNavigator listener = this.listener;
                // listener != null
                if (listener != null) {
                    listener.openSellerCollection();
                }
                break;
            }
            case 2: {
                // listener
                com.lansalor.prestashopmarketplace.navigation.SellerNavigator listener = this.listener;
                // listener != null
                if (listener != null) {
                    listener.openSellerProfile();
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 64 routes to setShopInfo and 31 to setListener, matching the ids the setters pass to
        // notifyPropertyChanged; other ids return false.
        if (64 == variableId) {
            setShopInfo((com.lansalor.prestashopmarketplace.model.SellerInfo) variable);
        }
        else if (31 == variableId) {
            setListener((com.lansalor.prestashopmarketplace.navigation.SellerNavigator) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShopInfo(com.lansalor.prestashopmarketplace.model.SellerInfo ShopInfo) {
        this.shopInfo = ShopInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setListener(com.lansalor.prestashopmarketplace.navigation.SellerNavigator Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 0x2 lies outside both masks in executeBindings, so a new listener starts a pass
            // that rewrites no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 passes both masks, so a full invalidate refreshes the views and reattaches both
            // listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
