/*
 * AsyncTask that, in the background, asks BoilerplateMain_ for advertising-id info and passes
 * itself as the callback. On success it notifies BoilerplateMain_'s own callback, and it ignores
 * failures.
 */
package com.sdk.ifn.r.simplead;

import android.os.AsyncTask;

public class AsyncGet extends AsyncTask<String, String, String> implements InterfaceCallbackSdk {
    public BoilerplateWebapi BoilerplateMain_;


    @Override
    protected String doInBackground(String... strings) {

        if (BoilerplateMain_ != null) {
            BoilerplateMain_.getAdvertisingIdInfo(this);
        }

        return null;
    }

    @Override
    public void onSuccessSdk(BoilerplateResponse BoilerplateResponse_) {

        if (BoilerplateMain_.InterfaceCallbackSdk_ != null) {
            // Passes null, not the received response, so the receiver must handle a null argument.
            BoilerplateMain_.InterfaceCallbackSdk_.onSuccessSdk(null);
        }
    }

    @Override
    public void onFailureSdk(BoilerplateResponse BoilerplateResponse_) {

    }
}
