// Stand-in for com.gyf.barlibrary.OSUtils (ImmersionBar, not served): which ROM the device runs,
// read from the build's display string.
package com.gyf.barlibrary;

import android.os.Build;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OSUtils {

    /** Flyme 4 or later: the display string names Flyme with a major version of 4 or more. */
    public static boolean isFlymeOS4Later() {
        String display = Build.DISPLAY == null ? "" : Build.DISPLAY.toLowerCase(Locale.ROOT);
        Matcher matcher = Pattern.compile("flyme[^0-9]*([0-9]+)").matcher(display);
        return matcher.find() && Integer.parseInt(matcher.group(1)) >= 4;
    }
}
