/*
 * Builds the scheduler config that maps each priority to two millisecond durations and a set of
 * flags. It checks that every Priority value has an entry before returning the map together with a
 * wall clock.
 */
package app.transport2;

import factories.Factory;

import modulelist.WallClock;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import scheduling.ConfigValue;
import scheduling.MapSchedulerConfig;
import scheduling.SchedulerConfig;

import transport.Priority;

public final class SchedulingConfigFactory implements Factory {
    @Override
    public final Object get() {
        WallClock clock = new WallClock();
        HashMap map = new HashMap();
        // DEFAULT priority gets 30000 ms (30 seconds) and one day (86,400,000 ms), with the empty
        // flag set.
        long ms = 30000L;
        long days = TimeUnit.DAYS.toMillis(1L);
        Set flags = Collections.EMPTY_SET;
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        ConfigValue defaultConfig = new ConfigValue(ms, days, flags);
        Object priority = Priority.DEFAULT;
        map.put(priority, defaultConfig);
        // HIGHEST priority reuses the empty flag set, with 1000 ms and one day.
        ms = 1000L;
        days = TimeUnit.DAYS.toMillis(1L);
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        ConfigValue highestConfig = new ConfigValue(ms, days, flags);
        priority = Priority.HIGHEST;
        map.put(priority, highestConfig);
        // VERY_LOW priority uses one day for both durations, and its flags are an unmodifiable set
        // holding only DEVICE_IDLE.
        ms = TimeUnit.DAYS.toMillis(1L);
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        SchedulerConfig.Flag[] tmpArray = new SchedulerConfig.Flag[1];
        tmpArray[0] = SchedulerConfig.Flag.DEVICE_IDLE;
        Set javaSet = new HashSet(Arrays.asList(tmpArray));
        Set idleFlags = Collections.unmodifiableSet(javaSet);
        if (idleFlags == null) {
            throw new NullPointerException("Null flags");
        }
        ConfigValue veryLowConfig = new ConfigValue(ms, ms, idleFlags);
        Priority key = Priority.VERY_LOW;
        map.put(key, veryLowConfig);
        Set keyset = map.keySet();
        Priority[] values = Priority.values();
        // Only three entries are added, so this passes only while Priority has at most three
        // values; adding a priority without an entry above makes get throw.
        if (keyset.size() < values.length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        HashMap flagsCopy = new HashMap();
        return new MapSchedulerConfig(clock, map);
    }
}
