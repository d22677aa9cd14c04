package com.sdk.ifn.r.simplead;

/**
 * Implemented by the SDK's classes; Universal_validator calls each of their members once.
 */
public interface InterfaceConfigvalidator {
    void Universal_validator();
}
