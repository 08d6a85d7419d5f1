package app;

/**
 * View ids; the value is the one app.databinding.ViewIds gives.
 */
@SuppressWarnings("all")
public final class ViewIds {

    public static final int image = 2131362073;
}
