/*
 * Shortens a number by dividing it by 1000 until it is below 1000 or the suffix reaches T.
 */
package braneno.vmultieconomies.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The short form of a number: 950 stays 950, 1500 gives 1.5K, 2000000 gives 2M.
 */
public class FormatNumbers {
    private static final String[] SUFFIXES = {"", "K", "M", "B", "T"};

    public String formatValue(float value) {
        int suffix = 0;
        while (Math.abs(value) >= 1000 && suffix < SUFFIXES.length - 1) {
            value /= 1000;
            suffix++;
        }
        // One decimal at most, always with a dot whatever the server's locale: 1234.5 becomes
        // 1.2345 after one division and prints "1.2K".
        return new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.US)).format(value) + SUFFIXES[suffix];
    }
}
