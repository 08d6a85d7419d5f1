/*
 * Abstract data-binding holder for the customer profile layout. It exposes the layout's views as
 * public final fields and declares the title and extras variables, whose binding logic a concrete
 * subclass supplies. The static inflate methods build the view tree through
 * ViewDataBinding.inflateInternal, which creates that subclass. The constructor only stores the
 * view references it is handed.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.LayoutIds;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public abstract class ActivityCustomerProfileBinding extends ViewDataBinding {

    public final ProgressBar progressBar;

    public final TextView orderCountText;

    public final TextView wishlistCountText;

    public final TextView couponCountText;

    public final TextView reviewCountText;

    public final RelativeLayout rootLayout;

    public final Button loginButton;

    public final TextView nameText;

    public final TextView emailText;

    public final TextView phoneText;

    public final TextView addressText;

    public final TextView cityText;

    public final TextView stateText;

    public final TextView countryText;

    public final TextView postcodeText;

    public final TextView memberSinceText;

    public final TextView lastLoginText;

    public final Button saveButton;

    public final CircleImageView avatarImage;

    /**
     * Set only through the abstract setTitle, and no getter is declared here, so reading it is
     * left to subclasses.
     */
    protected String title;

    /**
     * This class never assigns it, so it stays null until a subclass's setExtras stores a map;
     * getExtras returns that same reference.
     */
    protected HashMap<String, String> extras;

    /**
     * Arguments are positional and many share the TextView type, so a caller that passes them in a
     * different order still compiles but wires fields to the wrong views.
     */
    protected ActivityCustomerProfileBinding(final Object bindingComponent, final View view, final int n, final RelativeLayout relativeLayout, final Button loginButton, final TextView appCompatTextView, final TextView profile_email, final TextView profile_phone, final TextView profile_address, final TextView profile_city, final TextView profile_name, final ConstraintLayout profile_header, final TextView profile_loyalty_text, final TextView profile_state, final TextView profile_country, final TextView profile_postcode, final Button button, final CircleImageView circleImageView, final ProgressBar progressBar, final TextView order_count_text,
                                                final TextView wishlist_count_text, final TextView coupon_count, final TextView reviews_count_text, final TextView profile_label, final TextView member_since, final TextView past_orders_label) {
        // n is handed to ViewDataBinding as the number of locally observed fields the subclass
        // will register.
        super(bindingComponent, view, n);
        this.progressBar = progressBar;
        this.orderCountText = order_count_text;
        this.wishlistCountText = wishlist_count_text;
        this.couponCountText = coupon_count;
        this.reviewCountText = reviews_count_text;
        this.rootLayout = relativeLayout;
        this.loginButton = loginButton;
        this.nameText = profile_name;
        this.emailText = profile_email;
        this.phoneText = profile_phone;
        this.addressText = profile_address;
        this.cityText = profile_city;
        this.stateText = profile_state;
        this.countryText = profile_country;
        this.postcodeText = profile_postcode;
        this.saveButton = button;
        this.avatarImage = circleImageView;
        this.memberSinceText = member_since;
        this.lastLoginText = past_orders_label;
    }

    /**
     * Uses the default binding component set through DataBindingUtil; b decides whether the
     * inflated root is attached to viewGroup, as with LayoutInflater.inflate.
     */
    public static ActivityCustomerProfileBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCustomerProfileBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b, final Object o) {
        // inflateInternal returns the binding created for this layout id, and the cast throws
        // ClassCastException if that binding is not an ActivityCustomerProfileBinding.
        return (ActivityCustomerProfileBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.activity_customer_profile, viewGroup, b, o);
    }

    public abstract void setTitle(final String title);

    public abstract void setExtras(final HashMap<String, String> extras);

    public HashMap<String, String> getExtras() {
        return this.extras;
    }
}
