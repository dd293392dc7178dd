/*
 * Formats counts in short form with a metric suffix, such as 1500 as "1.5k". A sorted map links
 * each power of 1000 to its letter, and floorEntry picks the largest one that fits the value.
 */
package com.alterix.biju.common;

import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class CountFormat {
    private static final NavigableMap<Long, String> suffixes = new TreeMap<>();

    static {
        suffixes.put(1000L, "k");
        suffixes.put(1000000L, "M");
        suffixes.put(1000000000L, "G");
        suffixes.put(1000000000000L, "T");
        suffixes.put(1000000000000000L, "P");
        suffixes.put(1000000000000000000L, "E");
    }

    public static String format(long value) {
        // Long.MIN_VALUE has no positive counterpart, so it is raised by one before being negated.
        if (value == Long.MIN_VALUE) {
            return format(Long.MIN_VALUE + 1);
        }
        if (value < 0) {
            return "-" + format(-value);
        } else if (value < 1000) {
            return Long.toString(value);
        } else {
            Map.Entry<Long, String> e = suffixes.floorEntry(value);
            Long divideBy = e.getKey();
            String suffix = e.getValue();
            // Keeps one digit past the unit. With divisor 1000, 12345 gives 123 and prints "12k",
            // 1500 gives 15 and prints "1.5k", and 2000 gives 20 and prints "2k".
            long truncated = value / (divideBy / 10);
            // Show one decimal place only for values below 10 units with a non-zero fraction
            boolean hasDecimal = truncated < 100 && (truncated / 10) != truncated / 10.0d;
            StringBuilder sb = new StringBuilder();
            sb.append(hasDecimal ? (Object) (truncated / 10.0d) : truncated / 10);
            sb.append(suffix);
            return sb.toString();
        }
    }
}
