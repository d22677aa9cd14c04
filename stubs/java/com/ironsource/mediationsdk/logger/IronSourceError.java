// Stand-in for the IronSource mediation SDK (an ad service, not served): see IronSource.
package com.ironsource.mediationsdk.logger;

/** Why an ad could not be loaded or shown. */
public class IronSourceError {
    private final int code;
    private final String message;

    public IronSourceError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "IronSourceError " + code + ": " + message;
    }
}
