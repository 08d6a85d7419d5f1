/*
 * Integer identifiers for three launcher icon resources, consecutive from 2131689472.
 */
package app.databinding;

@SuppressWarnings("all")
public final class Mipmaps {

    public static final int ic_launcher = 2131689472;
    public static final int ic_launcher_foreground = 2131689473;
    public static final int ic_launcher_round = 2131689474;

}
