/*
 * Sizes image views from the screen width in pixels: one method gives a width and another a height
 * for each ImageType, and setImageSize writes both into the view's layout params. Both methods
 * parse the grid_width string resource as a float divisor, which only PRODUCT_GENERIC uses.
 */
package com.lorvilia.prestashopbasemodule.helper;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.core.StringIds;

public class ImageHelper {

    /**
     * Width comes from getProductWidth and height from getScaledWidth; on a 1080px-wide screen
     * PRODUCT_SMALL gives 540 by 360, and PRODUCT_TINY gives 270 by 270.
     */
    public static void setImageSize(ImageView imageView, ImageType type){
        int width = getProductWidth(imageView, type);
        int height = getScaledWidth(imageView, type);

        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = width;
        params.height = height;
        imageView.setLayoutParams(params);
    }

    public static int getProductWidth(View view, ImageType type) {
        int width;
        int parts;
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        parts = 1;
        width = displayMetrics.widthPixels;
        // This is parsed on every call, so a grid_width string that is not a number throws
        // NumberFormatException even for types that never use it.
        float scaledWidth = Float.parseFloat(view.getContext().getString(StringIds.grid_width));

        // A null type, and any type without a case here, keeps parts at 1 and returns the full
        // screen width.
        if (type != null){
        switch (type) {
            case BANNER_SIZE_LARGE:
                parts = 1;
                break;
            case PROFILE_PIC_SMALL:
            case PROFILE_PIC_GENERIC:
                break;
            case PRODUCT_TINY:
                parts = 4;
                break;
            case PRODUCT_SMALL:
                parts = 2;
                break;
            case PRODUCT_GENERIC:
                // This divides by the grid setting instead of a part count; with 1080px and
                // grid_width 2.5 it gives 432, and the later division by parts, still 1, leaves
                // that unchanged.
                width = (int) (width / scaledWidth);
                break;
            case PRODUCT_LARGE:
                parts = 1;
                break;
        }
        width = width / parts;}
        return width;
    }

    public static int getScaledWidth(View view, ImageType type){
        int parts = 1;
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        float scaledWidth = Float.parseFloat(view.getContext().getString(StringIds.grid_width));
        if (type != null){
            switch (type) {
                case PRODUCT_GENERIC:
                    width = (int) (width / scaledWidth);
                    break;
                case BANNER_SIZE_SMALL:
                case PRODUCT_TINY:
                    parts = 4;
                    width = width / parts;
                    break;
                case BANNER_SIZE_GENERIC:
                    parts = 2;
                    width = width / parts;
                    break;
                case PRODUCT_SMALL:
                    parts = 3;
                    width = width / parts;
                    break;
                default:
                    break;
            }
        }
        return width;
    }

    public enum ImageType {
        BANNER_SIZE_SMALL, BANNER_SIZE_GENERIC, BANNER_SIZE_LARGE, PRODUCT_TINY, PRODUCT_SMALL, PRODUCT_GENERIC, PRODUCT_LARGE, PROFILE_PIC_SMALL, PROFILE_PIC_GENERIC, NONE
    }
}
