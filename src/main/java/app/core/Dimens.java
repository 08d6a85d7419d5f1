package app.core;

/**
 * Dimension resource ids (type 0x7f07).
 */
@SuppressWarnings("all")
public final class Dimens {

    public static final int badge_text_size = 2131165184;
}
