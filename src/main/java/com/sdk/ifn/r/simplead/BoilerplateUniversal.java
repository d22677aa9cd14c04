/*
 * Input and callback for one RNCryptor job: AsyncRncryptor reads password, str and flag and
 * reports to InterfaceCallbackSdk_, a package-private field that only same-package code can set.
 * init also sets self.
 */
package com.sdk.ifn.r.simplead;

public class BoilerplateUniversal {
    public BoilerplateUniversal self;
    public String raw = "";
    public boolean isLoopRn = false;
    public String flag = "";
    public String password = "";
    public String str = "";
    public boolean isLoadingStop = false;
    InterfaceCallbackSdk InterfaceCallbackSdk_;

    public BoilerplateUniversal() {
    }


    public static BoilerplateUniversal init() {
        BoilerplateUniversal BoilerplateUniversal_ = new BoilerplateUniversal();

        BoilerplateUniversal_.self = BoilerplateUniversal_;
        return BoilerplateUniversal_;
    }
}
