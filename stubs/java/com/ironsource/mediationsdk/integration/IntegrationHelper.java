// Stand-in for the IronSource mediation SDK (an ad service, not served): see IronSource.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public class IntegrationHelper {
    /** The stand-in has no ad network adapters to check; it only says so. */
    public static void validateIntegration(Activity activity) {
        Log.v("IronSource", "validateIntegration: no adapters in the stand-in");
    }
}
