/*
 * Boolean constants; DEFAULT_VALUE is the same object as FALSE_VALUE, and isEnabledSubcategory
 * also holds Boolean.FALSE.
 */
package app.databinding;

@SuppressWarnings("all")
public final class Flags {

    public static final Boolean FALSE_VALUE = Boolean.FALSE;
    public static final Boolean TRUE_VALUE = Boolean.TRUE;
    public static final Boolean DEFAULT_VALUE = FALSE_VALUE;
    public static final Boolean isEnabledSubcategory = Boolean.FALSE;
}
