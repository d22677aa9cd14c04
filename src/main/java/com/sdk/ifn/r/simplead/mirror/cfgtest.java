/*
 * Declares an empty public class with no members.
 */
package com.sdk.ifn.r.simplead.mirror;

public class cfgtest {
}
