/*
 * Integer identifiers for two attribute resources, 2130903040 and 2130903041.
 */
package app.databinding;

@SuppressWarnings("all")
public final class Attrs {

    public static final int category_colors = 2130903040;
    public static final int priority = 2130903041;

}
