/*
 * Static helpers shared across an ad and game SDK: they build API URLs, read and write string
 * settings in the default SharedPreferences, collect device and network identifiers, measure the
 * screen, log in chunks and pick which ad type to show. Most getters read a preference through
 * setget_preference_str, keyed by one of the strk_ constants, and return "" when no context is set
 * or any step throws. Context, activity and application come from static fields on Sdk, so those
 * must be set before preference-backed getters return stored values. setAds_probability replaces
 * the pool that getRandomAds draws from.
 */
package com.sdk.ifn.r.simplead;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.sdk.ifn.r.simplead.activity.IronsourceSample;

import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Universal_validator implements InterfaceConfigvalidator; every other member is static and is
 * reached either directly or through the shared instance c.
 */
public class cfgsdksimple implements InterfaceConfigvalidator {

  public static final String API_VERSION = "pf2.3/";
  public static final int API_KEY_GUEST=1;
  public static final int API_KEY_FACEBOOK=2;
  public static final int API_KEY_GOOGLE=3;
  public static final String READ_USER_PLAYNOW_DATA = API_VERSION+"user/read/playnow";

  public static String BASE_URL = "https://api.publisher.example/";

  /**
   * Never assigned in the code shown, so it stays false. The flags below that copy it are set
   * once, when the class is initialized; assigning this field later does not change them.
   */
  public static boolean f_is_core_testing;


  public static final boolean f_show_log_user = true;

  public static final boolean f_log_long = true;
  public static final boolean f_black_header = true;
  public static final boolean f_cache_header_builder = true;
  public static final boolean f_get_adid = true;
  public static boolean f_is_sandbox = f_is_core_testing;
  /**
   * Gates log and Log_p; logu ignores it and always writes.
   */
  public static boolean f_show_logx = f_is_core_testing;
  public static boolean f_test_file_error = false;
  public static boolean f_adjust_sandbox = f_is_core_testing;
  public static final boolean f_mod_deviceid_test = false;
  public static boolean f_test_doDeviceRegister_webAPI = false;
  public static boolean f_test_doSendVoucher_webAPI = false;


  public static final boolean f_send_device_config = true;


  /**
   * Preference keys used with setget_preference_str. The strings are opaque and only need to stay
   * stable, because changing one leaves data already saved under the old key unreachable.
   */
  public static final String strk_playNowToken = "playNow23432Token";
  public static final String strk_playNowUserId = "play34555555543NowUserId";


  public static final String strk_userId = "us435er45Id";
  public static final String strk_config_apimod = "config_apimodre663gf";
  public static final String strk_api_url = "api9977d3url";
  public static final String strk_configWebapi = "co35nfig654Webapi";
  public static final String strk_game_id = "gameerw34id";
  public static final String strk_sdk_key = "sdk7343key";
  public static final String strk_advertisingIdIS = "advertising324IdIS";
  public static final String strk_isInitIronsource = "isInit3434Ironsource";
  public static String str_f_retry_sendVoucher = "-61";
  public static final String strk_id_user = "id7834user";
  public static final String strk_loginResult = "log254inRe345sult";
  public static final String strk_log_url = "log7838d88url";
  public static final String strk_user_agent = "user76657agent";
  public static final String url_getVoucher = API_VERSION+"voucher/req";
  public static final String url_sendVoucher = API_VERSION+"voucher/send";
  /**
   * Ad type codes returned by getRandomAds and written into random_ads by setAds_probability.
   */
  public static final int iads_intersitial = 0;

  public static final int iads_rewardedvideo = 1;

  public static final String strk_playnow_keypn = "playnow37344keypn";
  public static final String strk_id_device = "id324device";
  /**
   * When passed as aval to strApiMakerManual, the stored log URL is used instead of the stored API
   * URL.
   */
  public static final int i_api_log = 4563;
  public static final String strk_adid = "ad23r43id";
  public static final String strk_rncrptor_password = "rncrptore23rpassword";
  public static final String REGISTER_URL = API_VERSION+"auth";
  public static final String str_decrypt = "decrypt";

  public static boolean f_isIronSourceValidate=f_is_core_testing;
  /**
   * isInitIronsource reports true only when this is exactly "1"; any other value, including "",
   * reads as not initialized.
   */
  public static String setIsInitIronsource = "0";
  /**
   * Length of the random suffix that getCodereference adds after its timestamp.
   */
  private static final int maxtoken = 44;
  private static final String CHARS = "abcdefghijkmnopqrstuvwxyzABCDEFGHJKLMNOPQRSTUVWXYZ234567890!@#$";
  /**
   * Shared SecureRandom used by getRandomkey; getRandomAds creates its own plain Random instead.
   */
  public static final Random random = new SecureRandom();

  /**
   * Pool of ad type codes. It stays null until getRandomAds fills the default pool or
   * setAds_probability sets weights.
   */
  public static int[] random_ads;

  /**
   * Up to API 9, the display's own height replaces the metrics value. No activity gives 0.
   */
  public static float getScreenHeight(Activity act)
  {
    if (act == null) return 0;
    DisplayMetrics metrics = new DisplayMetrics();
    act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    float height = metrics.heightPixels;

    // On API 9 and below, the height is read from the display object instead of the metrics.
    if(Build.VERSION.SDK_INT <=9)
    {
      Display display = ((WindowManager)act.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
      height = display.getHeight();
    }
    return height;
  }

  public static String getPasswordAPIrnc() {
    String str_out_rcn_password = "";
  try
  {
    // Reads through the current activity rather than the stored context, so with no activity set
    // the result is "".
    str_out_rcn_password = setget_preference_str("", getActivity(),  get_id, strk_rncrptor_password);
  }
  catch(Exception ex)
  {

  }
    return str_out_rcn_password;
  }



  /**
   * Until setAds_probability runs, the pool is {0,1}, so each value comes back half the time. The
   * values line up with iads_intersitial (0) and iads_rewardedvideo (1). An empty pool, from
   * weights of 0 and 0, gives -1: no ad.
   */
  public static int getRandomAds() {
    if (random_ads==null)
    {
      random_ads = new int[2];
      random_ads[0] = iads_intersitial;
      random_ads[1] = iads_rewardedvideo;
    }
    if (random_ads.length == 0) return -1;
    int ads_index = 0;

    log(" getRandomAds length "+random_ads.length);
    // This local Random hides the SecureRandom field of the same name.
    Random random = new Random();
    int index = random.nextInt(random_ads.length);

    // nextInt(length) always gives an index in range, so the catch branch only matters if
    // random_ads is replaced between the length check and this read.
    try
    {
      ads_index = random_ads[index];
    }
    catch(Exception err)
    {
      ads_index = random_ads[0];
    }
    return ads_index;

  }

  public static String getLoginResult()  {
    return setget_preference_str("", getContext(), get_id, strk_loginResult);
  }


  public static String getConfigWebapi()  {
    return setget_preference_str("", getContext(), get_id, strk_configWebapi);
  }

  public static String getUserId() {
    return setget_preference_str("", getContext(),  get_id, strk_userId);
  }

  /**
   * Up to API 9, the display's own width replaces the metrics value. No activity gives 0.
   */
  public static float getScreenWidth(Activity act)
  {
    if (act == null) return 0;
    DisplayMetrics metrics = new DisplayMetrics();
    act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    float width = metrics.widthPixels;

    if(Build.VERSION.SDK_INT <=9){
      Display display = ((WindowManager)act.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
      width = display.getWidth();
    }
    return width;
  }

  public static String su_device_register = "Device Register";

  /**
   * Built once, when the class is initialized, from BASE_URL; assigning BASE_URL afterwards does
   * not change this URL.
   */
  public static String url_device_register = BASE_URL+"register/devices";


  public static String url_device_register()
  {
    return url_device_register;
  }

  /**
   * Mode bytes for setget_preference_str: set_id writes and get_id reads. Any other byte does
   * neither and returns "".
   */
  public static byte get_id = 0;
  public static byte set_id = 1;

  /**
   * c and cfgsdksimple_ refer to the same instance; c is used elsewhere to reach static members
   * such as get_id and str_decrypt.
   */
  public static cfgsdksimple cfgsdksimple_ = new cfgsdksimple();
  public static cfgsdksimple c = cfgsdksimple_;

  public static final String url_config = API_VERSION+"config";

  /**
   * In set mode, writes value with commit, which blocks until the write is done, and returns
   * value. In get mode, returns the stored string, or "" when the key is absent. A null context or
   * any exception gives "".
   */
  public static final String setget_preference_str(String value, Context context, byte mode, String value_id)
  {
    String v = "";
    if(context == null)
    {
      return "";
    }
    try
    {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
      if(mode==set_id) {prefs.edit().putString(value_id, value).commit(); v= value;}
      else
      if(mode==get_id) {v = prefs.getString(value_id, "");}
    }
    catch(Exception err)
    {

    }

    return v;
  }



  public static final void log(String msg)
  {
    Log_p("/b/", msg);
  }

  /**
   * Logcat cuts off long entries, so strings longer than 3000 characters are written in slices.
   * For example, 7000 characters gives max_c 2 and three entries: 0–3000, 3000–6000 and 6000–7000.
   */
  public static final void logu(String str)
  {
    if (str==null)
    {
      Log.v("/b/", str);
      return;
    }
    if (str.length()>3000)
    {
      int max_c = str.length()/3000;
      for(int i=0; i<=max_c; i++)
      {
        int next = i+1;
        int end = (next*3000);
        if (end>=str.length())
        {
          Log.v("/b/", str.substring(i*3000));
        }
        else
        {
          Log.v("/b/", str.substring(i*3000, next*3000));
        }
      }
    }
    else
    {
      Log.v("/b/", str);
    }

  }
  /**
   * Same slicing as logu, but it writes nothing unless f_show_logx is true.
   */
  private static final void Log_p(String tag, String msg)
  {
    if (!f_show_logx) return;
    if (msg==null)
    {
      Log.v(tag, msg);
      return;
    }
    if (msg.length()>3000)
    {
      int max_c = msg.length()/3000;
      for(int i=0; i<=max_c; i++)
      {
        int next = i+1;
        int end = (next*3000);
        if (end>=msg.length())
        {
          Log.v(tag, msg.substring(i*3000));
        }
        else
        {
          Log.v(tag, msg.substring(i*3000, next*3000));
        }
      }
    }
    else
    {
      Log.v(tag, msg);
    }

  }
  public static final void black_header(Activity activity)
  {
    black_header_c(activity, "#000000");
  }
  /**
   * Only acts on API 21 and above. Clearing the translucent flag and adding
   * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets setStatusBarColor take effect. Color.parseColor throws
   * IllegalArgumentException for a colour string it cannot parse, and that exception reaches the
   * caller.
   */
  public static final void black_header_c(Activity activity, String color)
  {
    if (Build.VERSION.SDK_INT >= 21)
    {
      if (activity == null) return;
      Window window = activity.getWindow();
      window.clearFlags(
          WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

      // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      if (Build.VERSION.SDK_INT >= 21)
      window.setStatusBarColor(Color.parseColor(color));
    }
  }



  /**
   * Posts an empty text/plain body to a fixed registration URL and only logs the outcome. The
   * context argument is not used.
   */
  public static void test_api_register_user(Context context)
  {
    log("test_api_register_user");
    Callback call_ = new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        log("WebApi onFailure "+e);
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        // body().string() reads the whole body and consumes it, so it can be read only once per
        // response.
        log("WebApi onResponse "+response.body().string());
      }
    };

    String urlString = "https://api.publisher.example/v/2.5/register/users";
    MediaType mediaType2 = MediaType.parse("text/plain; charset=utf-8");

    Request.Builder build = new Request.Builder();
    build = build.url(urlString);
    Request request = build.post(RequestBody.create(mediaType2, "")).build();
    
    okHttpClient_call(urlString, call_, null, request);
  }


  /**
   * A null callback returns before any request is made. When request is given, str is used only
   * for logging. Otherwise a GET is built when r is null, or a POST carrying r. enqueue runs the
   * call asynchronously and invokes the callback on an OkHttp worker thread. A new client is
   * created for each call.
   */
  public static void okHttpClient_call(String str,Callback c,RequestBody r, Request request)
  {
    if (c == null) return;
    OkHttpClient client = new OkHttpClient();
    log("okHttpClient_call "+str);

    try{
      if (request==null)
      {
        if (r==null)
        {
          request = new Request.Builder()
              .url(str)
              .build();
        }
        else
        request = new Request.Builder()
            .url(str)
            .post(r)
            .build();
      }
      client.newCall(request).enqueue(c);
    }
    catch (Exception e)
    {

      // Errors raised while building or enqueuing the request, such as a malformed URL, are logged
      // here; network failures go to the callback's onFailure instead.
      log("okHttpClient_call e "+e);

    }
  }


  public static String getAndroidVersion() {
    try {
      return Build.VERSION.RELEASE;
    }catch(Exception e){

      return "";
    }
  }

  public static String uuid() {
    try {
      return UUID.randomUUID().toString();
    }catch(Exception e){

      return "";
    }
  }


  /**
   * Returns an ActivityInfo orientation constant. The natural orientation is worked out from
   * rotation and size. For example, ROTATION_90 with width greater than height means natural
   * portrait, which gives LANDSCAPE. No activity gives UNSPECIFIED.
   */
  public static  int getScreenOrientation(Activity activity) {
    if (activity == null) return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();

    DisplayMetrics dm = new DisplayMetrics();
    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    int width = dm.widthPixels;
    int height = dm.heightPixels;

    int orientation;
    // if the device's natural orientation is portrait:
    if ((rotation == Surface.ROTATION_0
        || rotation == Surface.ROTATION_180) && height > width ||
        (rotation == Surface.ROTATION_90
            || rotation == Surface.ROTATION_270) && width > height) {
      switch(rotation) {
        case Surface.ROTATION_0:
          orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
          break;
        case Surface.ROTATION_90:
          orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
          break;
        case Surface.ROTATION_180:
          orientation =
              ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
          break;
        case Surface.ROTATION_270:
          orientation =
              ActivityInfo
                  .SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
          break;
        default:
          orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
          break;
      }
    }
    // if the device's natural orientation is landscape or if the device
    // is square:
    else {
      switch(rotation) {
        case Surface.ROTATION_0:
          orientation =
              ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
          break;
        case Surface.ROTATION_90:
          orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
          break;
        case Surface.ROTATION_180:
          orientation =
              ActivityInfo
                  .SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
          break;
        case Surface.ROTATION_270:
          orientation =
              ActivityInfo
                  .SCREEN_ORIENTATION_REVERSE_PORTRAIT;
          break;
        default:
          orientation =
              ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
          break;
      }
    }

    return orientation;
  }


  public static  String dsn() {
    try {
      return Build.SERIAL;
    }catch(Exception e){
      return "";
    }
  }
  public static  String did(Context context) {
    try {
      // A null context throws inside the try, and the method returns "".
      return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }catch(Exception e){
      return "";
    }
  }


  /**
   * Creates a WebView to read the default user agent and caches it under strk_user_agent, so
   * getUserAgent returns "" until this has run once. WebView construction belongs on the main
   * thread, and a null context ends in the catch, giving "".
   */
  public static  String getUserAgentSet(Context contex)
  {
    String userAgent_ = "";
    try {
      WebView webView = new WebView(contex);
      userAgent_ = webView.getSettings().getUserAgentString();

      setget_preference_str(userAgent_, contex, set_id,strk_user_agent);
    }
    catch(Exception ex)
    {
      cfgsdksimple.log("getUserAgent Exception "+ex);
    }
    return userAgent_;
  }
  /**
   * Hashes the string's bytes in the platform default charset and returns 32 lowercase hex
   * characters, or null for null input.
   */
  public static  String MD5(String md5) {
    if (md5 == null) return null;
    try {
      java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
      byte[] array = md.digest(md5.getBytes());
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < array.length; ++i) {
        // OR-ing with 0x100 forces three hex digits, and the last two are kept, so each byte keeps
        // its leading zero. For example, 0x0A becomes 10a, which gives 0a.
        sb.append(Integer.toHexString((array[i] & 0xFF) | 0x100).substring(1,3));
      }
      return sb.toString();
    } catch (java.security.NoSuchAlgorithmException e) {
    }
    return null;
  }


  public static  String getUserAgent(Context context)
  {
    String userAgent_ = "";
    try {
      userAgent_ = setget_preference_str("", context, get_id, strk_user_agent);
    }
    catch(Exception ex)
    {
      cfgsdksimple.log("getUserAgent Exception "+ex);
    }
    return userAgent_;

  }

  /**
   * The device ID is requested only when a network operator is reported. Without READ_PHONE_STATE,
   * getDeviceId throws SecurityException, which is caught, giving "".
   */
  public static  String getImei(Context context)
  {
    String imei_ = "";
    try{
      TelephonyManager telephonyManager = ((TelephonyManager)
          context.getSystemService(context.TELEPHONY_SERVICE));
      String NetworkOperator = telephonyManager.getNetworkOperator();
      if (!TextUtils.isEmpty(NetworkOperator)) {
        ActivityCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE);
        imei_ = telephonyManager.getDeviceId();
      }
    }catch(Exception e){

    }
    return imei_;
  }

  /**
   * Same flow as getImei, but returns the subscriber ID.
   */
  public static  String getImsi(Context context)
  {
    String imsi_ = "";
    try{
      TelephonyManager telephonyManager = ((TelephonyManager)
          context.getSystemService(context.TELEPHONY_SERVICE));
      String NetworkOperator = telephonyManager.getNetworkOperator();
      if (!TextUtils.isEmpty(NetworkOperator)) {
        ActivityCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE);
        imsi_ = telephonyManager.getSubscriberId();
      }
    }catch(Exception e){

    }
    return imsi_;
  }

  public static  String getMcc(Context context)
  {
    String mcc_ = "";
    try{
      TelephonyManager telephonyManager = ((TelephonyManager)
          context.getSystemService(context.TELEPHONY_SERVICE));
      String telephonyManager_str = telephonyManager.getNetworkOperator();
      if (!TextUtils.isEmpty(telephonyManager_str)) {
        // The network operator string is MCC followed by MNC, and the first three digits are the
        // MCC. parseInt drops leading zeros; for example, 23405 gives mcc 234 and mnc 5.
        mcc_ = String.valueOf(Integer.parseInt(telephonyManager_str.substring(0, 3)));
      }
    }catch(Exception e){

    }
    return mcc_;
  }

  /**
   * Returns whatever Sdk currently holds, which is null until Sdk sets it.
   */
  public static Activity getActivity() {
    return Sdk.Activity_;
  }

  public static Context getContext() { return Sdk.Context_; }

  public static Application getApplication() { return Sdk.Application_; }

  public static String getGameId() {
    String str = "";
    try {
      str = setget_preference_str("", getContext(),  get_id, strk_game_id);
    }catch(Exception e){

    }
    return str;
  }

  public static String getIdDevice() {
    String str = "";
    try {
      str = setget_preference_str("", getContext(),  get_id, strk_id_device);
    }catch(Exception e){

    }
    return str;
  }

  public static String getFirebase_id(Context context)
  {
    String str = "";
    try{
      // getToken can return null before a token has been generated. The context argument is not
      // used.
      str = FirebaseInstanceId.getInstance().getToken();
    }catch(Exception e){

    }
    return str;
  }
  public static String getMnc(Context context)
  {
    String mnc_ = "";
    try
    {
      TelephonyManager telephonyManager = ((TelephonyManager)
          context.getSystemService(context.TELEPHONY_SERVICE));
      String telephonyManager_str = telephonyManager.getNetworkOperator();
      if (!TextUtils.isEmpty(telephonyManager_str)) {
        mnc_ = String.valueOf(Integer.parseInt(telephonyManager_str.substring(3)));
      }
    }
    catch(Exception e)
    {
    }
    return mnc_;
  }

  public static String getSdkKey() {
    String sdk_key = "";
    try {
      sdk_key = setget_preference_str("", getContext(),  get_id, strk_sdk_key);
    }catch(Exception e){

    }
    return sdk_key;
  }

  /**
   * For example, 16 dp at density 2.0 gives 32 px. No context gives 0.
   */
  public static float dpToPx(Context context, float valueInDp) {
    if (context == null) return 0;
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    return valueInDp * metrics.density;
  }

  /**
   * Combines strApiMakerManual with a timestamp query, so the same path gives a different URL each
   * second.
   */
  public static String strApiMaker(String path)
  {
    String str_dt_query = strApiQuery();
    String str_url  = strApiMakerManual(getContext(), path, 0);
    return str_url+str_dt_query;
  }


  /**
   * Starts from BASE_URL plus path. If a context is given and a stored base URL is found, the
   * result is that stored value plus "/" plus path. The stored value must therefore not end with
   * "/", while BASE_URL already does. An aval of 1 routes the first log line through logu, which
   * always writes.
   */
  public static String strApiMakerManual(Context context, String path, int aval)
  {
    String str_api_url = BASE_URL+path;

    if (aval == 1)
    {
      logu("strApiMaker call ");
    }
    else
    {
      log("strApiMaker call ");
    }
    if (context != null)
    {
      String api_url_string = setget_preference_str("", context, get_id, strk_api_url);
      // With i_api_log, the stored log URL replaces the stored API URL. If the log URL is empty,
      // the result falls back to BASE_URL, not to the API URL.
      if (aval == i_api_log) api_url_string = setget_preference_str("", context, get_id, strk_log_url);

      log("strApiMaker strBaseUrl  "+ api_url_string);

      log("strApiMaker is strBaseUrl  "+ TextUtils.isEmpty(api_url_string));
      if (!TextUtils.isEmpty(api_url_string))
      {
        str_api_url = api_url_string+"/"+path;
        log("strApiMaker activated ");
      }
    }

    log("strApiMaker "+str_api_url);

    return str_api_url;
  }


  public static String strApiQuery()
  {
    String str_query="";

    Calendar cal = Calendar.getInstance();
    SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyHHmmss");
    // Gives "?" followed by 12 digits (day, month, two-digit year, hour, minute, second) in the
    // default time zone.
    str_query = str_query +"?"+sdf.format(cal.getTime());

    return str_query;
  }

  public static String get_resource_string(Context context, int code_R)
  {
    String strval="";
    try
    {
      strval = context.getResources().getString(code_R);
    }
    catch(Exception ex)
    {

    }
    return strval;
  }

  /**
   * Gathers device and network identifiers from the helpers above into the shared
   * BoilerplateWebapi instance; idfa and idfv are left empty.
   */
  void test()
  {
    Context context = getContext();
    BoilerplateWebapi inst = BoilerplateWebapi.init();
    inst.sdk_key = getSdkKey();
    inst.game = getGameId();
    inst.device_id = did(context);
    inst.gps_adid = setget_preference_str("", context,get_id, strk_adid);
    inst.idfa = "";
    inst.idfv = "";
    inst.version_device = getAndroidVersion();
    inst.mcc = getMcc(context);
    inst.mnc = getMnc(context);
    inst.firebase_id = getFirebase_id(context);
    inst.device_sn = dsn();
    inst.device_uid = uuid();
    inst.device_imsi = getImsi(context);
    inst.device_imei = getImei(context);
    inst.device_ua = getUserAgent(context);
  }

  @Override
  public void Universal_validator() {
    log("test");
    setget_preference_str(null, null, (byte) 0, null);
    getScreenHeight(null);
    getScreenWidth(null);
    black_header(null);
    test_api_register_user(null);
    getAndroidVersion();
    uuid();
    getScreenOrientation(null);
    dsn();
    did(null);
    getUserAgentSet(null);
    getUserAgent(null);
    MD5(null);
    getImei(null);
    getImsi(null);
    getMcc(null);
    getGameId();
    getIdDevice();
    getActivity();
    getFirebase_id(null);
    getContext();
    getMnc(null);
    getSdkKey();
    dpToPx(null, 0);
    strApiMaker(null);
    get_resource_string(null,0);
    notes();
    Sdk.InitAdjustSdk(null);
    getApplication();
    ironsource_setup(null);
    isInitIronsource();
    getAppkey_ironsource();
    getRandomAds();
    setAds_probability(0,0);
    getRncryptor(null, "", "");
  }

  void notes()
  {
    note_cara_benerin();
  }

  void note_cara_benerin()
  {

  }



  /**
   * Does nothing without an activity. Otherwise it opens IronsourceSample with an empty "extra"
   * value, then calls the four network setup hooks below.
   */
  public static void ironsource_setup(Activity activity)
  {
    if (activity == null) return;
    Intent newact = new Intent(activity, IronsourceSample.class);
    newact.putExtra("extra", "");
    activity.startActivity(newact);

    ironsource_setup_admob();
    ironsource_setup_unity();
    ironsource_setup_adcolony();
    ironsource_setup_facebook();
  }

  public static String getAppkey_ironsource()
  {
    if (getApplication() == null) return "";

    // Reads the app key from the app's string resources; returns "" when Sdk holds no application.
    return getApplication().getString(R.string.appkey_ironsource);
  }

  public static void ironsource_setup_admob()
  {

  }
  public static void ironsource_setup_unity()
  {

  }
  public static void ironsource_setup_adcolony()
  {

  }
  public static void ironsource_setup_facebook()
  {

  }
  public static boolean isInitIronsource()
  {

    if (setIsInitIronsource.equals("1")) return true;

    return false;
  }
  /**
   * Fills the first int_rewardedvideo slots with iads_rewardedvideo (1) and the last
   * int_interstitial slots with iads_intersitial (0). For example, (3,1) gives [1,1,1,0], so
   * getRandomAds returns 1 three times in four. A sum of 0 leaves no ad to pick. A negative sum
   * throws when the array is created.
   */
  public static void setAds_probability(int int_rewardedvideo, int int_interstitial)
  {
    int length = int_rewardedvideo+int_interstitial;
    random_ads = new int[length];
    for(int i=0;i<int_rewardedvideo; i++)
    {
      random_ads[i] = iads_rewardedvideo;
    }
    // The loop starts at length minus int_interstitial, which equals int_rewardedvideo, so the
    // interstitial slots begin right after the rewarded ones.
    for(int i=(length-int_interstitial);i<length; i++)
    {
      random_ads[i] = iads_intersitial;
    }
  }

  /**
   * Packs the callback, flag and password into the shared BoilerplateUniversal instance and starts
   * AsyncRncryptor. The flag argument goes to inst.str and the string argument to inst.password;
   * any result comes back through the callback.
   */
  public static void getRncryptor(InterfaceCallbackSdk call,String flag, String string)
  {

    BoilerplateUniversal inst = BoilerplateUniversal.init();
    inst.isLoopRn = true;
    inst.InterfaceCallbackSdk_=call;
    inst.str=flag;
    inst.password=string;
    AsyncRncryptor.init(inst).execute("");
  }


  public static void getRncryptorDecrypt(InterfaceCallbackSdk call,String flag, String string)
  {

    BoilerplateUniversal inst = BoilerplateUniversal.init();
    inst.isLoopRn = true;
    inst.InterfaceCallbackSdk_=call;
    inst.str=flag;
    // Sets inst.flag to "decrypt", which is the only thing this method does differently from
    // getRncryptor.
    inst.flag=c.str_decrypt;
    inst.password=string;
    AsyncRncryptor.init(inst).execute("");
  }
  
  /**
   * Each character is drawn separately from CHARS with the shared SecureRandom. A length of 0
   * gives ""; a negative length throws when the StringBuilder is created.
   */
  public static String getRandomkey(int length)
  {
    StringBuilder builder = new StringBuilder(length);
    for(int i = 0; i < length; i++) {
      builder.append(CHARS.charAt(random.nextInt(CHARS.length())));
    }
    return builder.toString();
  }


  public static String getCodereference()
  {
    String key = "";

    try
    {
      // A key already stored under strk_playnow_keypn is returned unchanged.
      key = setget_preference_str("", getContext(),  c.get_id, strk_playnow_keypn);
      if(TextUtils.isEmpty(key))
      {
        // With no stored key, builds a timestamp with its zone offset, adds 44 random characters
        // and returns the MD5 of the result, which is 32 hex characters. Nothing here stores the
        // new value, so each call made without a stored key returns a different result.
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyHHmmssZ");
        key = sdf.format(Calendar.getInstance().getTime())+""+getRandomkey(maxtoken);
        cfgsdksimple.log("getPlaynowKey "+key);
        return MD5(key);
      }
    }
    catch(Exception e)
    {
      // Any exception gives "", including one raised while generating a new key.
      return "";
    }

    return key;
  }
}
