/*
 * Callbacks a loading screen exposes so static code can drive it.
 */
package com.sdk.ifn.r.simplead;

public interface ExtActivity {
	void init_mods(BoilerplateUniversal parameters);
	void funcRemoteActivity(BoilerplateUniversal parameters);
}
