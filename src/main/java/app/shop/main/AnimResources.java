package app.shop.main;

/**
 * Animation resource ids (type 0x7f02; aapt keeps 0x7f01 for attr).
 */
@SuppressWarnings("all")
public final class AnimResources {

    public static final int slide_left_enter = 2130837504;
}
