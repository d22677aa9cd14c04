/*
 * Runs an RNCryptor encryption or decryption for one BoilerplateUniversal job. init binds the job,
 * and doInBackground calls rncryptor_process, which reads the job's password, str and flag. A flag
 * equal to cfgsdksimple.str_decrypt selects decryption; any other value selects encryption. The
 * result, or the exception text, goes to the job's InterfaceCallbackSdk_ inside a new
 * BoilerplateResponse whose raw holds it. isloop is true from the start of a request until its
 * callback runs.
 */
package com.sdk.ifn.r.simplead;

import android.os.AsyncTask;

import tgio.rncryptor.RNCryptorNative;

public class AsyncRncryptor extends AsyncTask<String, String, String> {
    BoilerplateUniversal MainBoilerplate_;
    cfgsdksimple logger = cfgsdksimple.c;
    boolean isloop = false;

    public AsyncRncryptor() {
    }

    /**
     * The no-argument constructor leaves MainBoilerplate_ null, and doInBackground then does
     * nothing; this factory binds the job.
     */
    public static AsyncRncryptor init(BoilerplateUniversal BoilerplateUniversal) {
        AsyncRncryptor AsyncRncryptor_ = new AsyncRncryptor();
        AsyncRncryptor_.MainBoilerplate_ = BoilerplateUniversal;
        return AsyncRncryptor_;
    }


    @Override
    protected String doInBackground(String... params) {
        if (MainBoilerplate_ != null) {

            rncryptor_process();

        }

        return null;
    }

    public void rncryptor_process() {
        isloop = true;

        if (MainBoilerplate_ != null) {

            String password = MainBoilerplate_.password;
            String input = MainBoilerplate_.str;
            String flag = MainBoilerplate_.flag;


            // With BoilerplateUniversal's default empty flag, this takes the encrypt branch.
            if (flag.equals(cfgsdksimple.str_decrypt)) {
                RNCryptorNative.decryptAsync(input, password, new RNCryptorNative.RNCryptorNativeCallback() {
                    @Override
                    public void done(String s, Exception e) {


                        // A failure, such as a wrong password, goes to onFailureSdk with the
                        // exception's text; otherwise onSuccessSdk gets s.
                        isloop = false;
                        if (MainBoilerplate_.InterfaceCallbackSdk_ != null && e != null) {
                            // e + "" stores the exception's toString text as raw.
                            MainBoilerplate_.InterfaceCallbackSdk_.onFailureSdk(BoilerplateResponse.init().setRespose(e + ""));
                        } else if (MainBoilerplate_.InterfaceCallbackSdk_ != null) {

                            MainBoilerplate_.InterfaceCallbackSdk_.onSuccessSdk(

                                    BoilerplateResponse.init().setRespose(s)
                            );

                        }
                    }
                });
            } else {
                RNCryptorNative.encryptAsync(input, password, new RNCryptorNative.RNCryptorNativeCallback() {
                    @Override
                    public void done(String s, Exception e) {

                        // isloop is reset even when no callback is set, in which case the result
                        // is dropped.
                        isloop = false;
                        if (MainBoilerplate_.InterfaceCallbackSdk_ != null && e != null) {
                            MainBoilerplate_.InterfaceCallbackSdk_.onFailureSdk(BoilerplateResponse.init().setRespose(e + ""));
                        } else if (MainBoilerplate_.InterfaceCallbackSdk_ != null) {

                            MainBoilerplate_.InterfaceCallbackSdk_.onSuccessSdk(

                                    BoilerplateResponse.init().setRespose(s)
                            );

                        }

                    }
                });
            }


        }
    }
}
