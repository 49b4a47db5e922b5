/*
 * Holds two int constants, both zero. The value 0 is the mode that the click listeners in this
 * package treat as the training complete screen.
 */
package app.train.complete;

public final class FlagConstants {
    public static final int DEFAULT_MODE = 0;
    public static final int DEFAULT_FLAG = 0;
}
