/*
 * Abstract base for the shop card binding: it holds the chatButton view passed in by the subclass
 * and the shopInfo and listener variables that ShopChatBinding reads, and it leaves both setters
 * to subclasses.
 */
package com.lansalor.prestashopmarketplace.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ShopBindingBase extends ViewDataBinding {
    // views
    public final Button chatButton;
    // variables
    protected com.lansalor.prestashopmarketplace.model.SellerInfo shopInfo;
    protected com.lansalor.prestashopmarketplace.navigation.SellerNavigator listener;

    protected ShopBindingBase(Object bindingComponent, View root, int localFieldCount
        , Button chatButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.chatButton = chatButton;
    }
    public abstract void setShopInfo(com.lansalor.prestashopmarketplace.model.SellerInfo ShopInfo);
    public abstract void setListener(com.lansalor.prestashopmarketplace.navigation.SellerNavigator Listener);
}
