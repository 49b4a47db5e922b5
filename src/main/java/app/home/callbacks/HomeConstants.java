/*
 * Holds a single shared integer constant whose value is zero.
 */
package app.home.callbacks;

public final class HomeConstants {
    public static final int DEFAULT_VALUE = 0;
}
