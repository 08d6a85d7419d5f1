/*
 * Empty class with no members beyond the default constructor.
 */
package app.drawable.tint;

public class DrawableStub {
}
