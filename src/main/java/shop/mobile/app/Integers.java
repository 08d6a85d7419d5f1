package shop.mobile.app;

/**
 * The integer resource that sets how many columns the product grids have.
 */
@SuppressWarnings("all")
public final class Integers {

    public static final int product_grids = 2131427328;
}
