/*
 * Sends the SDK's HTTP calls through OkHttp: device registration, play-now login or registration,
 * reading play-now user data, and sending or fetching a voucher. Each request method takes a
 * BoilerplateWebapi that supplies the request body and the listener. It builds a URL from the
 * shared cfgsdksimple config and hands a ready Request plus an anonymous Callback to
 * okHttpClient_call, which enqueues it. Replies arrive later on an OkHttp worker thread. The
 * play-now paths parse them with ParseApi, and the device path also stores the raw body in
 * preferences. The reply or error text is then wrapped in a response object and passed to
 * onSuccessSdk or onFailureSdk when a listener is set.
 */
package com.sdk.ifn.r.simplead;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Both interfaces are met by forwarding logging and preference access to static cfgsdksimple
 * members.
 */
public class Webapi implements InterfaceConfigvalidator, InterfaceUtilClass{

  /**
   * Shared SDK config that every request method dereferences, so the static cfgsdksimple_ must
   * already be set when a Webapi is constructed.
   */
  public cfgsdksimple c;
  {
    // Runs on each construction before any constructor body, so c holds whatever cfgsdksimple_
    // referenced at that moment and does not follow later reassignments of the static.
    c = c();
  }

  /**
   * Reads the stored play-now token and user id; reads the user data when either is present,
   * otherwise registers a new play-now user.
   */
  public void doPlaynowLogin(final BoilerplateWebapi MainBoilerplate_){
    // This call uses get_id as the mode and an empty value, unlike the set_id call that saves the
    // device config reply.
    String token = c.setget_preference_str("",
        c.getContext(), c.get_id, cfgsdksimple.strk_playNowToken);

    String userId = c.setget_preference_str("",
        c.getContext(), c.get_id, cfgsdksimple.strk_playNowUserId);

    cfgsdksimple.logu("doPlaynowLogin t " + token);

    cfgsdksimple.logu("doPlaynowLogin i " + userId);

    // Either value alone is enough, so a stored token with an empty user id still takes the read
    // path; a new user is registered only when both are null or empty.
    if ((token != null && !token.isEmpty()) || (userId != null && !userId.isEmpty())){
      // Both branches pass on the given boilerplate, so its callback hears the result; a null one
      // gets a new boilerplate from BoilerplateWebapi.init().
      doReadUserPlayNowData(MainBoilerplate_);
    }
    else {
      doRegisterPlayNowRequest(MainBoilerplate_);
    }
  }

  public void doReadUserPlayNowData(final BoilerplateWebapi REF_BoilerplateWebapi) {
    // A null argument gets a fresh boilerplate, so its InterfaceCallbackSdk_ is whatever init()
    // leaves there; the null checks in the callback cover the case where no listener is set.
    BoilerplateWebapi MainBoilerplate_ = REF_BoilerplateWebapi == null ? BoilerplateWebapi.init() : REF_BoilerplateWebapi;
    // Called first, so whatever it sets on the boilerplate is in place when RequestBody_ and query
    // are read below.
    MainBoilerplate_.doReadUserPlayNowData();

    String url = c.strApiMaker(cfgsdksimple.READ_USER_PLAYNOW_DATA);
    log(getClassName_() + " doReadUserPlayNowData url " + url);

    Callback callback = new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        log(getClassName_() + " doReadUserPlayNowData onFailure " + e);

        if(MainBoilerplate_.InterfaceCallbackSdk_ != null) {
          MainBoilerplate_.InterfaceCallbackSdk_.onFailureSdk(MainBoilerplate_.setRespose(e + ""));
        }
      }
      @Override
      public void onResponse(Call call, Response response) throws IOException {

        // string() reads the whole body into memory and closes it, so it can be called only once
        // per response; this runs on OkHttp's background thread, not the UI thread.
        final String resp_Body = response.body().string();

        log(getClassName_() + " doReadUserPlayNowData url " + url);
        log(getClassName_() + " doReadUserPlayNowData onResponse real " + resp_Body);
        // Parsing runs before the listener is told of success, and the register path calls it with
        // the same false argument.
        ParseApi.doLoginPlaynow(resp_Body, false);

        if(MainBoilerplate_.InterfaceCallbackSdk_ != null) {
          MainBoilerplate_.InterfaceCallbackSdk_.onSuccessSdk(MainBoilerplate_.setRespose(resp_Body));
        }
      }
    };

    // post() requires a non-null body; if RequestBody_ is null, Request.Builder throws while
    // building below, outside okHttpClient_call's try.
    RequestBody requestBody = MainBoilerplate_.RequestBody_;
    log(getClassName_() + " doReadUserPlayNowData query " + MainBoilerplate_.query);

    Headers headers = new Headers.Builder().build();

    // FORCE_NETWORK skips any cached reply. headers() replaces every header set so far, so the
    // Cache-Control header comes after it.
    Request request = new Request.Builder()
        .url(url)
        .post(requestBody)
        .headers(headers)
        .cacheControl(CacheControl.FORCE_NETWORK)
        .build();

    // Because a ready request is passed, okHttpClient_call skips building its own, and the null
    // body and boilerplate arguments play no part.
    okHttpClient_call(url, callback, null, request, null);
  }

  /**
   * Same flow as doReadUserPlayNowData, differing only in the endpoint and the doPlaynowLogin()
   * preparation step.
   */
  public void doRegisterPlayNowRequest(final BoilerplateWebapi REF_BoilerplateWebapi) {
    BoilerplateWebapi MainBoilerplate_ = REF_BoilerplateWebapi == null ? BoilerplateWebapi.init() : REF_BoilerplateWebapi;
    MainBoilerplate_.doPlaynowLogin();

    String url = c.strApiMaker(cfgsdksimple.REGISTER_URL);
    log(getClassName_() + " doRegisterPlayNowRequest url " + url);

    Callback callback = new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        log(getClassName_() + " doRegisterPlayNowRequest onFailure " + e);

        if(MainBoilerplate_.InterfaceCallbackSdk_ != null) {
          MainBoilerplate_.InterfaceCallbackSdk_.onFailureSdk(MainBoilerplate_.setRespose(e + ""));
        }
      }
      @Override
      public void onResponse(Call call, Response response) throws IOException {

        final String resp_Body = response.body().string();

        log(getClassName_() + " doRegisterPlayNowRequest url " + url);
        log(getClassName_() + " doRegisterPlayNowRequest onResponse real " + resp_Body);
        ParseApi.doLoginPlaynow(resp_Body, false);

        if(MainBoilerplate_.InterfaceCallbackSdk_ != null) {
          MainBoilerplate_.InterfaceCallbackSdk_.onSuccessSdk(MainBoilerplate_.setRespose(resp_Body));
        }
      }
    };

    RequestBody requestBody = MainBoilerplate_.RequestBody_;
    log(getClassName_() + " doRegisterPlayNowRequest query " + MainBoilerplate_.query);

    Headers headers = new Headers.Builder().build();

    Request request = new Request.Builder()
        .url(url)
        .post(requestBody)
        .headers(headers)
        .cacheControl(CacheControl.FORCE_NETWORK)
        .build();

    okHttpClient_call(url, callback, null, request, null);
  }

  public void doSendVoucher(final BoilerplateWebapi MainBoilerplate_) {
    Log.v("/b/", getClassName_() + " doSendVoucher here ");

    // Unlike the other requests there is no fallback boilerplate: without one there is no body to
    // send, so the call stops before the loading screen opens.
    if(MainBoilerplate_ == null)
      return;

    // The loading screen opens only when there is a context, but both callbacks call stopLoading
    // regardless.
    if (c.getContext() != null) {
      LoadingActivity.startActivity(c.getContext(), null);
    }
    final String url = c.strApiMaker(cfgsdksimple.url_sendVoucher);

    Callback callback = new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        // Failure reports an empty response string rather than the exception text that the
        // play-now paths pass on.
        LoadingActivity.stopLoading();
        c.log("WebApi onFailure " + e);

        if(MainBoilerplate_ != null && MainBoilerplate_.InterfaceCallbackSdk_ != null) {
          MainBoilerplate_.InterfaceCallbackSdk_.onFailureSdk(
              BoilerplateResponse.init().setRespose(""));
        }
      }
      @Override
      public void onResponse(Call call, Response response) throws IOException {
        LoadingActivity.stopLoading();
        String resp_Body = response.body().string();
        log(getClassName_() + " doSendVoucher url " + url);
        log(getClassName_() + " doSendVoucher onResponse ori real " + resp_Body);

        // When this config flag is set, the server body is replaced with a fixed JSON reply before
        // it is logged and passed on.
        if(c.f_test_doSendVoucher_webAPI) {
          resp_Body = "{\"s\":1,\"id_user\":\"2019031513275609564\",\"id_device\":\"testd2019031513272331233\"}";

        }
        log(getClassName_() + " doSendVoucher onResponse real " + resp_Body);

        if(MainBoilerplate_ != null && MainBoilerplate_.InterfaceCallbackSdk_ != null) {
          MainBoilerplate_.InterfaceCallbackSdk_.onSuccessSdk(BoilerplateResponse.init().setRespose(resp_Body));
        }
      }
    };

    MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain; charset=utf-8");
    // Here the boilerplate's response field, not RequestBody_, becomes the body, as plain UTF-8
    // text; no headers or cache control are set, so client defaults apply.
    RequestBody requestBody = RequestBody.create(
        MEDIA_TYPE_TEXT,
        MainBoilerplate_.response);

    Request request = new Request.Builder()
        .url(url)
        .post(requestBody)
        .build();

    okHttpClient_call(url, callback, null, request, null);
  }

  /**
   * Same flow as doSendVoucher against the get-voucher endpoint, without the flag that replaces
   * the reply.
   */
  public void doGetVoucher(final BoilerplateWebapi MainBoilerplate_) {
    Log.v("/b/", getClassName_() + " doGetVoucher here ");
    if(MainBoilerplate_ == null)
      return;

    if (c.getContext() != null) {
      LoadingActivity.startActivity(c.getContext(), null);
    }

    final String url = c.strApiMaker(cfgsdksimple.url_getVoucher);

    Callback callback = new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        LoadingActivity.stopLoading();
        c.log("WebApi onFailure " + e);

        if(MainBoilerplate_ != null && MainBoilerplate_.InterfaceCallbackSdk_ != null) {
          MainBoilerplate_.InterfaceCallbackSdk_.onFailureSdk(
              BoilerplateResponse.init().setRespose(""));
        }
      }
      @Override
      public void onResponse(Call call, Response response) throws IOException {
        LoadingActivity.stopLoading();
        String resp_Body = response.body().string();
        log(getClassName_() + " doGetVoucher url " + url);
        log(getClassName_() + " doGetVoucher onResponse ori real " + resp_Body);

        log(getClassName_() + " doGetVoucher onResponse real " + resp_Body);

        if(MainBoilerplate_ != null && MainBoilerplate_.InterfaceCallbackSdk_ != null) {
          MainBoilerplate_.InterfaceCallbackSdk_.onSuccessSdk(BoilerplateResponse.init().setRespose(resp_Body));
        }
      }
    };

    MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain; charset=utf-8");
    RequestBody requestBody = RequestBody.create(
        MEDIA_TYPE_TEXT,
        MainBoilerplate_.response);

    Request request = new Request.Builder()
        .url(url)
        .post(requestBody)
        .build();

    okHttpClient_call(url, callback, null, request, null);
  }

  public void doDeviceRegister(final BoilerplateWebapi REF_BoilerplateWebapi) {
    Log.v("/b/", getClassName_() + " doDeviceRegister here ");
    // As in the play-now calls, null gets a fresh boilerplate, which is then prepared by
    // doDeviceRegister() before its body is read.
    BoilerplateWebapi MainBoilerplate_ = REF_BoilerplateWebapi == null ? BoilerplateWebapi.init() :  REF_BoilerplateWebapi;
    MainBoilerplate_.doDeviceRegister();

    String url = c.strApiMaker(cfgsdksimple.url_config);
    log(getClassName_() + " doDeviceRegister url " + url);

    Callback callback = new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        log(getClassName_() + " doDeviceRegister onFailure " + e);

        if(MainBoilerplate_.InterfaceCallbackSdk_ != null) {
          MainBoilerplate_.InterfaceCallbackSdk_.onFailureSdk(MainBoilerplate_.setRespose(e + ""));
        }
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {

        String resp_Body = response.body().string();

        log(getClassName_() + " doDeviceRegister url " + url);
        log(getClassName_() + "doDeviceRegister onResponse ori real " + resp_Body);
        // With this flag set, the real config reply is replaced by a fixed JSON config before it
        // is stored and parsed.
        if(c.f_test_doDeviceRegister_webAPI) {
          resp_Body = "{\"s\":1,\"api_url\":\"https:\\/\\/api.sdk.example\",\"log_url\":\"https:\\/\\/api.sdk.example\",\"is_banner_show\":0,\"is_floating_show\":1,\"is_tracking_time\":0,\"is_tracking_event_time\":0,\"is_tracking_purchase_time\":0,\"is_auto_register\":0,\"is_autologin\":1,\"is_auto_login\":1,\"is_tnc_show\":1,\"is_white_register\":0,\"auto_register_countdown\":5,\"time_tracking_sending_time\":0,\"event_tracking_sending_time\":0,\"floating_x\":0,\"floating_y\":0,\"is_floating_center_y\":0,\"is_floating_right\":0,\"total_vendor_ios\":0,\"total_vendor_android\":0,\"is_checking_max_register\":0,\"total_max_register_per_device\":0,\"is_checking_max_login\":0,\"total_max_login_per_device\":0,\"is_tracking_payment_kochava\":0,\"is_google_voucher_show\":\"0\",\"google_percentage\":\"0\",\"google_voucher_total_show\":\"0\",\"ads_probability\":\"{'rewarded_video':50,'interestial':50}\",\"oppo_payment_url\":\"\",\"sku_lists\":null}";
        }
        log(getClassName_() + "doDeviceRegister onResponse real " + resp_Body);

        // The reply is saved under the config key before parsing, so it is already stored even if
        // ParseApi.doDeviceRegister then throws and the listener is never told.
        c.setget_preference_str(resp_Body, c.getContext(), c.set_id, cfgsdksimple.strk_configWebapi);
        ParseApi.doDeviceRegister(resp_Body);

        if(MainBoilerplate_.InterfaceCallbackSdk_ != null) {
          MainBoilerplate_.InterfaceCallbackSdk_.onSuccessSdk(MainBoilerplate_.setRespose(resp_Body));
        }
      }
    };

    RequestBody requestBody = MainBoilerplate_.RequestBody_;
    log(getClassName_() + " doDeviceRegister query " + MainBoilerplate_.query);

    Headers headers = new Headers.Builder().build();

    Request request = new Request.Builder()
        .url(url)
        .post(requestBody)
        .headers(headers)
        .cacheControl(CacheControl.FORCE_NETWORK)
        .build();

    okHttpClient_call(url, callback, null, request, null);
  }

  /**
   * Enqueues a request and returns at once; results reach only callback, on OkHttp's thread. A
   * null callback makes it a no-op, and REF_BoilerplateWebapi is never read.
   */
  public void okHttpClient_call(String url, Callback callback, RequestBody requestBody, Request request, BoilerplateWebapi REF_BoilerplateWebapi){

    if(callback == null) {
      return;
    }

    //init OkHttpClient
    OkHttpClient client = new OkHttpClient();

    log("okHttpClient_call url " + url);

    try{
      // build a GET, or a POST when a body is given, unless a ready request was passed
      if (request == null) {
        // For example, with url u and no body this yields GET u; with a body it yields POST u.
        if(requestBody == null) {
          request = new Request.Builder().url(url).build();
        }
        else{
          request = new Request.Builder()
              .url(url)
              .post(requestBody)
              .build();
        }
      }
      // Each call builds its own OkHttpClient, so no connections or thread pools are shared
      // between calls. When a ready request is passed, url is used only for the log.
      client.newCall(request).enqueue(callback);
    }
    catch (Exception e){
      // Build or enqueue errors, such as a null or malformed url, are only logged; the callback is
      // not invoked, so the caller gets no result.
      l("test_OkHttpClient e " + e);
    }
  }

  /**
   * Returns a new instance on each call, and each instance picks up the static config current at
   * that time.
   */
  public static Webapi init() {
    return new Webapi();
  }

  @Override
  public void log(String msg) {
    // Both logging methods end in cfgsdksimple.log.
    l(msg);
  }

  @Override
  public void l(String msg) {
    cfgsdksimple.log(msg);
  }

  @Override
  public String setget_preference_str(String value, Context context, byte mode, String key) {
    return cfgsdksimple.setget_preference_str(value, context, mode, key);
  }

  @Override
  public cfgsdksimple c() {
    return cfgsdksimple.cfgsdksimple_;
  }

  @Override
  public void Universal_validator() {
    init();
    okHttpClient_call(null, null, null, null, null);
    doDeviceRegister(null);
    doPlaynowLogin(null);
  }
  @Override
  public String getClassName_() {
    return "Webapi";
  }
}
