package com.lorleren.earnmi.constant;

import android.Manifest;

/**
 * Intent extra keys, the build mode and the permission groups the screens ask for.
 */
public class Constants {
    public static final String in_string = "in_string";
    public static final String in_string2 = "in_string2";
    public static final String in_string3 = "in_string3";

    /**
     * This is a compile-time constant: classes that read it copy the value when they are compiled,
     * and their code under a false check is left out.
     */
    public static final boolean APP_BUILD_MODE_DEBUG = false;

    /**
     * Both are requested together; on newer Android the user may grant only coarse location.
     */
    public static final String[] LOCATION_PERMISSION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Reading pictures on API 33 and up.
     */
    public static final String[] RW_PERMISSION = {Manifest.permission.READ_MEDIA_IMAGES};

    /**
     * Reading and writing storage up to API 32.
     */
    public static final String[] RW_PERMISSION_32 = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Taking a photo in the image chooser.
     */
    public static final String[] PHOTO_PERMISSION = {Manifest.permission.CAMERA};
}
