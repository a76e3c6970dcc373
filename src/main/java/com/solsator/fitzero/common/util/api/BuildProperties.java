/*
 * Loads Java Properties files, such as the system build.prop, and caches each by absolute path so
 * every later lookup reuses the first parse.
 */
package com.solsator.fitzero.common.util.api;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class BuildProperties {

	public static final File sBuildProp = new File(Environment.getRootDirectory(), "build.prop");
	private static Map<String, Properties> sProperties = new HashMap<>();

    public static Properties getInstance(File buildProp) throws Exception {
        // The cache never reloads, so a file changed after its first load keeps its old values.
        if (!sProperties.containsKey(buildProp.getAbsolutePath())) {
            Properties properties = new Properties();
            try (FileInputStream in = new FileInputStream(buildProp)) {
                properties.load(in);
            }

            sProperties.put(buildProp.getAbsolutePath(), properties);
        }
        return sProperties.get(buildProp.getAbsolutePath());
    }

    public static boolean containsKeys(File buildProp, String... keys) {
        try {
            Properties properties = getInstance(buildProp);

            for (String key : keys) {
                // Returns true as soon as any one key is present; an unreadable file or an empty
                // key list yields false.
                if (properties.containsKey(key)) {
                    return true;
                }
            }

        } catch (Exception ignore) {
        }
        return false;
    }
}
