/*
 * Holds a time as start ticks plus offset ticks in a timescale of ticks per second, 1000 by
 * default so that ticks are milliseconds. The millisecond getters skip conversion at timescale
 * 1000, and equals requires all three fields to match.
 */
package com.renlania;

import java.util.concurrent.TimeUnit;

class Timestamp {
    private long startTicks;
    private int offsetTicks;
    private int timescale;

    Timestamp() {
        startTicks = 0;
        offsetTicks = 0;
        timescale = 1000;
    }

    Timestamp(long startTicks) {
        this.startTicks = startTicks;
        this.offsetTicks = 0;
        this.timescale = 1000;
    }

    Timestamp(long startTicks, int offsetTicks, int timescale) {
        this.startTicks = startTicks;
        this.offsetTicks = offsetTicks;
        this.timescale = timescale;
    }

    long getStartMs() {
        if (timescale == 1000) {
            return startTicks;
        } else {
            return (long) ((double) startTicks / timescale * 1000.0);
        }
    }

    long getEndMs() {
        if (timescale == 1000) {
            return startTicks + offsetTicks;
        } else {
            // Converts through double and truncates: start 90000 plus offset 3000 at timescale
            // 90000 gives 93000 / 90000 * 1000 = 1033 ms.
            return (long) ((double) (startTicks + offsetTicks) / timescale * 1000.0);
        }
    }

    long getEndUs() {
        return TimeUnit.MILLISECONDS.toMicros(getEndMs());
    }

    /**
     * Raw tick sum with no rounding, so equal ends compare exactly.
     */
    long getEndTicks() {
        return startTicks + offsetTicks;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        Timestamp ts = (Timestamp) o;
        return timescale == ts.timescale && startTicks == ts.startTicks && offsetTicks == ts.offsetTicks;
    }
}
