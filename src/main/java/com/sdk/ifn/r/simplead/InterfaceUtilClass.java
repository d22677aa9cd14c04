package com.sdk.ifn.r.simplead;

import android.content.Context;

/**
 * Logging, preferences and the shared config, as a class of the SDK reaches them.
 */
public interface InterfaceUtilClass {
    void log(String msg);

    void l(String msg);

    String setget_preference_str(String value, Context context, byte mode, String key);

    cfgsdksimple c();

    String getClassName_();
}
