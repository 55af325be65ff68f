/*
 * Reads single values from the app's manifest meta-data and turns every failure into an empty
 * string.
 */
package com.alritro.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's manifest meta-data.
 */
public class ParamUtils {
    /**
     * The meta-data value under key as text (Android gives numbers back as Integer, Float, ...),
     * or "" when it is absent or cannot be read.
     */
    public static String getMetaDataSafety(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A manifest with no meta-data gives a null Bundle, so that case is checked before
            // get.
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            return "";
        }
    }
}
