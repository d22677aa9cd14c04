/*
 * Mutable result holder passed through InterfaceCallbackSdk callbacks: raw holds the payload text,
 * and isShowAds and adsType are read by callers. init also points self at the new instance, and
 * setRespose returns this so calls can be chained.
 */
package com.sdk.ifn.r.simplead;

public class BoilerplateResponse {
    public static final String ads_intersitial = "ads_intersitial";
    public static final String ads_rewardedvideo = "ads_rewardedvideo";
    public BoilerplateResponse self;

    public String errorCode = "";
    public String raw = "";
    public boolean isShowAds = false;
    public String adsType = "";

    public BoilerplateResponse() {
    }

    public BoilerplateResponse setRespose(String raw) {
        this.raw = raw;
        return this;
    }


    public static BoilerplateResponse init() {
        BoilerplateResponse BoilerplateResponse_ = new BoilerplateResponse();

        BoilerplateResponse_.self = BoilerplateResponse_;
        return BoilerplateResponse_;
    }
}
