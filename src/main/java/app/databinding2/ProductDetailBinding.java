/*
 * Declares the abstract binding for the product detail screen. The constructor receives every
 * mapped view and keeps most of them as public fields, so screen code can reach them directly. The
 * product, the selection flag and the ProductActions handler are protected state set through the
 * abstract setters. This class offers no static inflate method, so instances come only from
 * constructing a subclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.presenter.ProductActions;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorvilia.prestashop_app.model.Product;

public abstract class ProductDetailBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout productListLayout;
    @NonNull
    public final LinearLayout cartLayout;
    @NonNull
    public final CheckBox selectCheckBox;
    @NonNull
    public final EditText quantityInput;
    @NonNull
    public final LinearLayout optionsLayout;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView oldPriceText;
    @NonNull
    public final Button addToCartButton;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final TextView reviewCountText;
    @NonNull
    public final TextView stockText;
    @NonNull
    public final TextView skuText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageButton wishlistButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final RecyclerView imageList;
    @NonNull
    public final ImageButton shareButton;
    @NonNull
    public final ViewPager imagePager;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final LinearLayout specLayout;
    @NonNull
    public final EditText commentInput;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final CardView summaryCard;
    @NonNull
    public final TextView categoryText;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final TextView brandText;
    @NonNull
    public final TextView weightText;
    @NonNull
    public final TextView dimensionText;
    @NonNull
    public final TextView sellerText;
    @NonNull
    public final TextView shopText;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final FloatingActionButton cartFab;
    public final TextView noteText;

    /**
     * Stored for subclasses; nothing in this class reads isSelected, product or handler.
     */
    protected boolean isSelected;

    protected Product product;

    protected ProductActions handler;

    /**
     * relativeLayout, tableLayout, colorLayout, mainContentView, labelLayout, divider and
     * leftLayout are accepted but not stored, so no field exposes them. Every other parameter is
     * kept in a public field.
     */
    protected ProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,

                                   @NonNull RelativeLayout relativeLayout,

                                   @NonNull LinearLayout productListLayout,

                                   @NonNull TableLayout tableLayout,

                                   @NonNull LinearLayout cartLayout,

                                   @NonNull CheckBox selectCheckBox,

                                   @NonNull EditText quantityInput,

                                   @NonNull LinearLayout optionsLayout,

                                   @NonNull TextView priceText,

                                   @NonNull TextView oldPriceText,

                                   @NonNull Button addToCartButton,

                                   @NonNull LinearLayout colorLayout,

                                   @NonNull TextView ratingtext,

                                   @NonNull TextView reviewString,

                                   @NonNull TextView stockText,

                                   @NonNull LinearLayout mainContentView,

                                   @NonNull TextView skuText,

                                   @NonNull ProgressBar progressBar,

                                   @NonNull ImageButton wishlistButton,

                                   @NonNull TextView titleText,

                                   @NonNull LinearLayout detailsLayout,

                                   @NonNull RecyclerView imageList,

                                   @NonNull ImageButton shareButton,

                                   @NonNull ViewPager imagePager,

                                   @NonNull TextView descriptionText,

                                   @NonNull LinearLayout specLayout,

                                   @NonNull EditText commentInput,

                                   @NonNull TextView summaryText,

                                   @NonNull NestedScrollView scrollView,

                                   @NonNull CardView summaryCard,

                                   @NonNull TextView categoryText,

                                   @NonNull FloatingActionButton fab,

                                   @NonNull TextView brandText,

                                   @NonNull TextView weightText,

                                   @NonNull LinearLayout labelLayout,

                                   @NonNull TextView dimensionText,

                                   @NonNull TextView sellerText,

                                   @NonNull TextView shopText,

                                   @NonNull View divider,

                                   @NonNull LinearLayout bottomLayout,

                                   @NonNull RelativeLayout leftLayout,

                                   @NonNull FloatingActionButton cartFab,

                                   @NonNull TextView noteText


    ) {
        // The local field count goes unchanged to ViewDataBinding, which sizes its observable
        // registrations from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.productListLayout = productListLayout;
        this.cartLayout = cartLayout;
        this.selectCheckBox = selectCheckBox;
        this.quantityInput = quantityInput;
        this.optionsLayout = optionsLayout;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.addToCartButton = addToCartButton;
        // The ratingtext and reviewString parameters are stored as ratingText and reviewCountText,
        // so callers must use the field names rather than the parameter names.
        this.ratingText = ratingtext;
        this.reviewCountText = reviewString;
        this.stockText = stockText;
        this.skuText = skuText;
        this.progressBar = progressBar;
        this.wishlistButton = wishlistButton;
        this.titleText = titleText;
        this.detailsLayout = detailsLayout;
        this.imageList = imageList;
        this.shareButton = shareButton;
        this.imagePager = imagePager;
        this.descriptionText = descriptionText;
        this.specLayout = specLayout;
        this.commentInput = commentInput;
        this.summaryText = summaryText;
        this.scrollView = scrollView;
        this.summaryCard = summaryCard;
        this.categoryText = categoryText;
        this.fab = fab;
        this.brandText = brandText;
        this.weightText = weightText;
        this.dimensionText = dimensionText;
        this.sellerText = sellerText;
        this.shopText = shopText;
        this.bottomLayout = bottomLayout;
        this.cartFab = cartFab;
        this.noteText = noteText;
    }

    /**
     * All three setters are left to subclasses; this class declares them but binds nothing itself.
     */
    public abstract void setProduct(@Nullable Product product);

    public abstract void setIsSelected(boolean isSelected);

    public abstract void setHandler(@Nullable ProductActions handler);
}
