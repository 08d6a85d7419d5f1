/*
 * Holds the two slider key strings as mutable static fields.
 */
package app.key;

public class SliderKeys {
    public static String defaultSliders = "DefaultSliders";
    public static String extraSliders = "ExtraSliders";
}
