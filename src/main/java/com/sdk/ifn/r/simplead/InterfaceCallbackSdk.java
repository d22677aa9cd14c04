package com.sdk.ifn.r.simplead;

/**
 * Answer of an SDK call: the web API's reply, an encryption result or an ad result, carried in a
 * BoilerplateResponse.
 */
public interface InterfaceCallbackSdk {
    void onSuccessSdk(BoilerplateResponse BoilerplateResponse_);

    void onFailureSdk(BoilerplateResponse BoilerplateResponse_);
}
