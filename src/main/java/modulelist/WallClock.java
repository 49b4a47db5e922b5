/*
 * Time source that reports the current system time in milliseconds since the epoch.
 */
package modulelist;

import ui.support.TimeSource;

public final class WallClock implements TimeSource {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
