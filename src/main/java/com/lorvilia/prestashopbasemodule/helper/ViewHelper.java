/*
 * Collects static helpers that fill and size Android views. They set backgrounds and text colors,
 * set layout sizes from ImageHelper, load HTML into a WebView, and pick the image and two texts of
 * an empty-state screen by AppCredentials.EmptyLayoutType. They also load network images through
 * the shared VolleyManager image loader, add rows of text and set up spinners backed by a
 * label-to-value map. The methods share no state, and each works only on the views passed in.
 */
package com.lorvilia.prestashopbasemodule.helper;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.palette.graphics.Palette;

import app.core.DrawableIds;
import app.core.StringIds;
import app.request.VolleyManager;

import com.android.volley.toolbox.ImageLoader;
import com.google.android.material.textfield.TextInputLayout;
import com.lorvilia.prestashopbasemodule.constants.AppCredentials;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ViewHelper {

    /**
     * A non-empty color must be a string Color.parseColor accepts, such as "#RRGGBB", or this
     * throws IllegalArgumentException. Null or "" gives a white background. TextViews also get a
     * text color from Palette.Swatch and 10px padding.
     */
    public static void setBackground(View view, String color){
        String message = "setBackground: " + color;
        if( null != color && !color.equals("")) {
            view.setBackgroundColor(Color.parseColor(color));
            if(view instanceof TextView) {
                // A Palette.Swatch built from the background color with a population of 100
                // supplies a body text color meant to be readable on that background.
                Palette.Swatch contrast = new Palette.Swatch(Color.parseColor(color), 100);
                ((TextView) view).setTextColor(contrast.getBodyTextColor());
                view.setPadding(10,10,10,10);
            }
        }
        else view.setBackgroundColor(Color.WHITE);
    }

    public static void setPasswordToggleEnabled(TextInputLayout layout, boolean value){
        layout.setPasswordVisibilityToggleEnabled(value);
    }

    /**
     * The view must already have layout params, since getLayoutParams returns null for a view
     * never given any, and the write then throws NullPointerException; the three methods below
     * have the same need.
     */
    @Deprecated
    public static void setViewWidth(View view, int width){
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    @Deprecated
    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }

    @Deprecated
    public static void setWidthForImageType(View view, ImageHelper.ImageType type){
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ImageHelper.getProductWidth(view, type);
        view.setLayoutParams(params);
    }

    @Deprecated
    public static void setHeightForImageType(View view, ImageHelper.ImageType type) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = ImageHelper.getScaledWidth(view, type);
        view.setLayoutParams(params);
    }

    public static void loadHtml(WebView view, String html){
        // Uses an empty base URL and a null history URL, and treats the html string as UTF-8
        // text/html.
        view.loadDataWithBaseURL("", html, "text/html", "utf-8", null);
    }

    /**
     * A type with no case here leaves the current image, and a null type throws
     * NullPointerException at the switch. CATALOG and AUCTION_PRODUCTS share the empty-product
     * image, and ORDER and AUCTION_DETAILS share the empty-order image.
     */
    public static void setEmptyLayoutImage(ImageView view, AppCredentials.EmptyLayoutType type){
        switch (type){
            case CATALOG:
            case AUCTION_PRODUCTS:
                view.setImageResource(DrawableIds.ic_vector_empty_product);
                break;
            case ORDER:
            case AUCTION_DETAILS:
                view.setImageResource(DrawableIds.ic_vector_empty_order);
                break;
            case CART:
                view.setImageResource(DrawableIds.ic_vector_empty_cart);
                break;
            case WISHLIST:
                view.setImageResource(DrawableIds.ic_vector_empty_wishlist);
                break;
            case VOUCHERS:
                view.setImageResource(DrawableIds.ic_vector_empty_voucher);
                break;
            case NOTIFICATION:
                view.setImageResource(DrawableIds.ic_vector_empty_notification);
                break;
        }
    }

    /**
     * Covers the same eight types as setEmptyLayoutSubtitle; a type without a case leaves the text
     * unchanged.
     */
    public static void setEmptyLayoutText(TextView view, AppCredentials.EmptyLayoutType type){
        switch (type){
            case CATALOG:
                view.setText(view.getContext().getString(StringIds.no_products));
                break;
            case ORDER:
                view.setText(view.getContext().getString(StringIds.no_order_placed));
                break;
            case CART:
                view.setText(view.getContext().getString(StringIds.your_bag_is_empty));
                break;
            case WISHLIST:
                view.setText(view.getContext().getString(StringIds.empty_wishlist));
                break;
            case VOUCHERS:
                view.setText(view.getContext().getString(StringIds.no_voucher));
                break;
            case NOTIFICATION:
                view.setText(view.getContext().getString(StringIds.no_notification));
                break;
            case AUCTION_DETAILS:
                view.setText(view.getContext().getString(StringIds.no_bids));
                break;
            case AUCTION_PRODUCTS:
                view.setText(view.getContext().getString(StringIds.no_auction_product));
                break;
        }
    }

    public static void setEmptyLayoutSubtitle(TextView view, AppCredentials.EmptyLayoutType type){
        switch (type){
            case CATALOG:
                view.setText(view.getContext().getString(StringIds.no_products_available_yet));
                break;
            case ORDER:
                view.setText(view.getContext().getString(StringIds.shop_first_to_see_your_orders_here));
                break;
            case CART:
                view.setText(view.getContext().getString(StringIds.add_products_to_your_cart_first));
                break;
            case WISHLIST:
                view.setText(view.getContext().getString(StringIds.you_do_not_have_any_wishlist_yet));
                break;
            case VOUCHERS:
                view.setText(view.getContext().getString(StringIds.no_vouchers_available));
                break;
            case NOTIFICATION:
                view.setText(view.getContext().getString(StringIds.no_recent_notifications));
                break;
            case AUCTION_DETAILS:
                view.setText(view.getContext().getString(StringIds.no_bids_available));
                break;
            case AUCTION_PRODUCTS:
                view.setText(view.getContext().getString(StringIds.no_auction_product_available));
                break;
        }
    }

    /**
     * With a non-empty URL the request goes through the app-wide image loader. When placeholder is
     * null, the listener shows DrawableIds.placeholder while loading; otherwise it gets 0 for both
     * default and error images, so the view keeps what it showed until a bitmap arrives. Without a
     * URL, the given placeholder is set directly, or DrawableIds.placeholder when it is null.
     */
    public static void loadImage(ImageView imageView, String imgUrl, ImageHelper.ImageType type, Drawable placeholder){
        if(null != imgUrl && !imgUrl.isEmpty()) {
            VolleyManager.getInstance(imageView.getContext().getApplicationContext()).getImageLoader().get(imgUrl, (placeholder == null) ? ImageLoader.getImageListener(imageView, DrawableIds.placeholder, 0) : ImageLoader.getImageListener(imageView, 0, 0));
        }
        else if (placeholder == null){
            imageView.setImageResource(DrawableIds.placeholder);
        } else {
            imageView.setImageDrawable(placeholder);
        }

        // Sizing runs right after the request is started and does not wait for it; a null type
        // leaves the layout params untouched.
        if(type != null) ImageHelper.setImageSize(imageView, type);
    }

    public static <T> void populateLayout(LinearLayout layout, List<String> data){
        // Old rows are cleared first so that repeated calls replace them rather than append, and
        // null data leaves the layout empty. Each string becomes one TextView with 8px bottom
        // padding.
        layout.removeAllViews();
        if(data != null){
            for(String a : data){
                TextView t = new TextView(layout.getContext());
                t.setText(a);
                t.setPadding(0, 0, 0, 8);
                layout.addView(t);
            }
        }
    }

    /**
     * Map keys are the labels shown, and each selection stores map.get(label) as the spinner's tag
     * for callers to read. Example: with {"France"->"8", "Italy"->"10"} and selectedValue "10",
     * the loop sets selectPosition to 1, Italy is selected and the tag becomes "10" once the
     * listener fires. With no match, or a null selectedValue, the first entry is selected. If two
     * entries share the value, the later one wins. A null map leaves the spinner untouched.
     */
    public static void setupSpinner(Spinner spinner, final LinkedHashMap<String, String> map, String selectedValue)
    {
        if(null != map) {
            int count = 0, selectPosition = 0;
            String[] values = new String[map.size()];
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (selectedValue != null && entry.getValue().equals(selectedValue)) selectPosition = count;
                values[count++] = entry.getKey();
            }
            ArrayAdapter<String> myAdapter = new ArrayAdapter<String>(spinner.getContext(), android.R.layout.simple_spinner_item, values);
            myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(myAdapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    String selectedItem = (String) adapterView.getSelectedItem();
                    adapterView.setTag(map.get(selectedItem));
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            spinner.setSelection(selectPosition);
        }
    }
}
