// Stand-in for the IronSource mediation SDK (an ad service, not served): see IronSource.
package com.ironsource.mediationsdk.model;

/** The placement a rewarded video was shown in. */
public class Placement {
    private final String name;

    public Placement(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Placement " + name;
    }
}
