/*
 * Maps Android layout resource ids and view tags to generated data-binding classes for thirteen
 * marketplace layouts, and chains three further mappers for all other layouts. Two tables are kept
 * in step: LAYOUT_IDS turns a layout id into a local index from 1 to 13 for the switch in
 * getDataBinder, and LayoutTagLookup turns a tag string back into a layout id for getLayoutId.
 * getDataBinder checks the root view's tag against the single tag allowed for that layout before
 * it builds a binding. Static initializers fill both tables once, and the methods only read them
 * afterwards.
 */
package com.lansalor.prestashopmarketplace;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lansalor.prestashopmarketplace.databinding.SellerProfileBindingImpl;
import com.lansalor.prestashopmarketplace.databinding.OrderAddressBindingImpl;
import com.lansalor.prestashopmarketplace.databinding.AddSellerReviewBindingImpl;
import com.lansalor.prestashopmarketplace.databinding.DashboardLayoutBindingImpl;
import com.lansalor.prestashopmarketplace.databinding.RegisterSellerBindingImpl;
import com.lansalor.prestashopmarketplace.databinding.SellerOrderListBindingImpl;
import com.lansalor.prestashopmarketplace.databinding.FragmentSellerProfileBindingImpl;
import com.lansalor.prestashopmarketplace.databinding.CustomerItemBindingImpl;
import com.lansalor.prestashopmarketplace.databinding.ProductItemBinding;
import com.lansalor.prestashopmarketplace.databinding.ShopChatBinding;
import com.lansalor.prestashopmarketplace.databinding.OrderItemBinding;
import com.lansalor.prestashopmarketplace.databinding.ColorItemBinding;
import com.lansalor.prestashopmarketplace.databinding.SellerReviewItemBinding;
import com.tenngah.android.R;

import app.core.AppDataBindingMapper;
import app.databinding.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutBinderMapper extends DataBinderMapper {

    /**
     * Keyed by R.layout id, with the case number used in getDataBinder as the value. Adding a
     * layout needs an entry here, a matching case in the switch and a tag in LayoutTagLookup, all
     * using the same layout.
     */
    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(13);

    /**
     * Nested holder, so Java builds the tag table when getLayoutId first touches this class rather
     * than when LayoutBinderMapper loads.
     */
    private static class LayoutTagLookup {
        static final HashMap<String, Integer> TAG_TO_ID = new HashMap<>(13);
        static {
            TAG_TO_ID.put("layout/activity_seller_collection_0", R.layout.activity_seller_collection);
            TAG_TO_ID.put("layout/activity_seller_order_details_0", R.layout.activity_seller_order_details);
            TAG_TO_ID.put("layout/add_seller_review_0", R.layout.add_seller_review);
            TAG_TO_ID.put("layout/dashboard_layout_0", R.layout.dashboard_layout);
            TAG_TO_ID.put("layout/fragment_become_a_seller_0", R.layout.fragment_become_a_seller);
            TAG_TO_ID.put("layout/fragment_seller_order_list_0", R.layout.fragment_seller_order_list);
            TAG_TO_ID.put("layout/fragment_seller_profile_0", R.layout.fragment_seller_profile);
            TAG_TO_ID.put("layout/item_chat_list_0", R.layout.item_chat_list);
            TAG_TO_ID.put("layout/item_seller_order_product_0", R.layout.item_seller_order_product);
            TAG_TO_ID.put("layout/seller_list_item_0", R.layout.seller_list_item);
            TAG_TO_ID.put("layout/seller_order_item_0", R.layout.seller_order_item);
            TAG_TO_ID.put("layout/seller_order_status_0", R.layout.seller_order_status);
            TAG_TO_ID.put("layout/seller_review_layout_0", R.layout.seller_review_layout);
        }
    }

    static {
        // Indexes start at 1 because SparseIntArray.get returns 0 for an absent key, and
        // getDataBinder reads 0 as a layout this mapper does not handle.
        LAYOUT_IDS.put(R.layout.activity_seller_collection, 1);
        LAYOUT_IDS.put(R.layout.activity_seller_order_details, 2);
        LAYOUT_IDS.put(R.layout.add_seller_review, 3);
        LAYOUT_IDS.put(R.layout.dashboard_layout, 4);
        LAYOUT_IDS.put(R.layout.fragment_become_a_seller, 5);
        LAYOUT_IDS.put(R.layout.fragment_seller_order_list, 6);
        LAYOUT_IDS.put(R.layout.fragment_seller_profile, 7);
        LAYOUT_IDS.put(R.layout.item_chat_list, 8);
        LAYOUT_IDS.put(R.layout.item_seller_order_product, 9);
        LAYOUT_IDS.put(R.layout.seller_list_item, 10);
        LAYOUT_IDS.put(R.layout.seller_order_item, 11);
        LAYOUT_IDS.put(R.layout.seller_order_status, 12);
        LAYOUT_IDS.put(R.layout.seller_review_layout, 13);
    }


    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list holding new mapper instances is built on each call, so nothing is shared
        // between callers.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new DataBinderMapperImpl());
        result.add(new AppDataBindingMapper());
        return result;
    }


    /**
     * Resolves a single root view by passing layoutId through LAYOUT_IDS and then requiring the
     * view's tag to equal the one string listed for that case. For example,
     * R.layout.dashboard_layout maps to 4, so the tag must be layout/dashboard_layout_0 and a
     * DashboardLayoutBindingImpl is returned. Any other tag throws IllegalArgumentException naming
     * the layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        // An unlisted layout id gives 0, which skips every tag check and falls through to return
        // null, telling the caller this mapper does not handle the layout.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Checked before the switch, so a listed layout whose root has no tag fails with
            // RuntimeException instead of IllegalArgumentException.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    if("layout/activity_seller_collection_0".equals(tag)) {
                        return new SellerProfileBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_seller_collection is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/activity_seller_order_details_0".equals(tag)) {
                        return new OrderAddressBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_seller_order_details is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/add_seller_review_0".equals(tag)) {
                        return new AddSellerReviewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for add_seller_review is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/dashboard_layout_0".equals(tag)) {
                        return new DashboardLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dashboard_layout is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/fragment_become_a_seller_0".equals(tag)) {
                        return new RegisterSellerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_become_a_seller is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/fragment_seller_order_list_0".equals(tag)) {
                        return new SellerOrderListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_seller_order_list is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/fragment_seller_profile_0".equals(tag)) {
                        return new FragmentSellerProfileBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_seller_profile is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/item_chat_list_0".equals(tag)) {
                        return new CustomerItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_chat_list is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/item_seller_order_product_0".equals(tag)) {
                        return new ProductItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_seller_order_product is invalid. Received: " + tag);
                }
                case  10: {
                    if("layout/seller_list_item_0".equals(tag)) {
                        return new ShopChatBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for seller_list_item is invalid. Received: " + tag);
                }
                case  11: {
                    if("layout/seller_order_item_0".equals(tag)) {
                        return new OrderItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for seller_order_item is invalid. Received: " + tag);
                }
                case  12: {
                    if("layout/seller_order_status_0".equals(tag)) {
                        return new ColorItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for seller_order_status is invalid. Received: " + tag);
                }
                case  13: {
                    if("layout/seller_review_layout_0".equals(tag)) {
                        return new SellerReviewItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for seller_review_layout is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for unlisted ids, since every case from 1 to 13 either returns or throws
        // and LAYOUT_IDS holds no other values.
        return null;
    }

    /**
     * Multi-view variant: a null or empty array gives null, and for a listed layout only views[0]
     * must carry a tag, else RuntimeException. No binding is constructed here, so every path that
     * does not throw ends in null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * The marketplace bindings name no BR class; they notify their ids as plain numbers. This
     * lookup holds only _all, and the chained mappers name the ids of the app's BR classes.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get yields null for any id other than 0.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Holder class, initialized on the first convertBrIdToString call; its capacity of 1 matches
     * its single entry.
     */
    private static class InnerBrLookup {
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);
        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * Inverse of the tag checks in getDataBinder: for example, layout/seller_review_layout_0 maps
     * to R.layout.seller_review_layout. A null or unlisted tag returns 0, the same not-found value
     * LAYOUT_IDS uses.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagLookup.TAG_TO_ID.get(tag);
        // The map returns null for a missing key, and unboxing that null directly into int would
        // throw NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }
}
