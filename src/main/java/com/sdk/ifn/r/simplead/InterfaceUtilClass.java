package com.sdk.ifn.r.simplead;

import android.content.Context;

/**
 * Logging, preferences and the shared config, as a class of the SDK reaches them.
 */
public interface InterfaceUtilClass {
    void log(String msg);

    void l(String msg);

    String setget_preference_str(String path, Context context, byte get_id_set_id, String setting_);

    cfgsdksimple c();

    String getClassName_();
}
