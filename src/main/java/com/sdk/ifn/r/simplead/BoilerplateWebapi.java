/*
 * Builds request payloads for a web API: form bodies for device registration, play-now login and
 * reading play-now user data, plus JSON strings for voucher calls. Each form builder starts from a
 * Bundle holding the game id and SDK key from string resources. It adds method-specific fields and
 * device identifiers, then copies every entry both into an OkHttp FormBody kept in RequestBody_
 * and into the query string. getAdvertisingIdInfo caches the advertising id in preferences, where
 * setLoginDeviceId and dojSendVoucher later read it, so running it first lets requests carry that
 * id. Results live in public fields, so an instance holds only the last request it built.
 */
package com.sdk.ifn.r.simplead;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class BoilerplateWebapi implements InterfaceConfigvalidator {
	public BoilerplateWebapi self;
	public Context Context_;
	public String response = "",raw="",firebase_id = "";
	public RequestBody RequestBody_;
	public Activity Activity_;
	public String device_sn="",device_uid="",device_imsi="",device_imei="",device_ua="",idfa="",device_id="",gps_adid="",idfv="",version_device ="",mcc="",mnc="";
	public String username = "", sdk_key = "", name = "", did = "", game = "", currency = "", id_device = "";
	public String playnow_key = "", id_user = "", transaction_id = "", type = "", api_user_id = "";
	/**
	 * Taken from the static shared config when the instance is created; every builder reads
	 * context, preferences and resources through it.
	 */
	public cfgsdksimple c = cfgsdksimple.cfgsdksimple_;
	public InterfaceCallbackSdk InterfaceCallbackSdk_;
	public String query = "";
	/**
	 * Static and independent of instance state; wraps the raw text in a new BoilerplateResponse.
	 */
	public static BoilerplateResponse setRespose(String raw) {
		BoilerplateResponse ret = BoilerplateResponse.init();
		ret.raw = raw;
		return ret;
	}
	
	public static BoilerplateWebapi init() {
		BoilerplateWebapi ret = new BoilerplateWebapi();
		ret.self = ret;
		return ret;
	}

	/**
	 * Mutates and returns the same Bundle, so the caller must pass a non-null one; nothing here
	 * catches a failure.
	 */
	public Bundle setGameAndSdkKey (Bundle object) {
			object.putString("g" , c.get_resource_string(c.getContext(),R.string.game_id));//game_id
			object.putString("s" , c.get_resource_string(c.getContext(),R.string.sdk_key));//sdk_key
		return object;
	}
	/**
	 * Any exception in the outer block is swallowed, so the Bundle can come back holding only the
	 * keys added before the failure.
	 */
	public Bundle setLoginDeviceId (Bundle object) {
		try {
		String did = this.c.did(c.getContext());
		String device_uid = c.uuid();// User unique Id
		String device_sn = c.dsn();
		String gps_adid = c.setget_preference_str("", c.getContext(), c.get_id,cfgsdksimple.strk_adid);
		// If getSubscriberId throws, neither "dimsi" nor "dimei" is added, but the keys after this
		// block are still put.
		try {
				TelephonyManager telephonyManager = (TelephonyManager) c.getContext().getSystemService(Context.TELEPHONY_SERVICE);
					
			ActivityCompat.checkSelfPermission(c.getContext(), Manifest.permission.READ_PHONE_STATE);
				object.putString("dimsi", telephonyManager.getSubscriberId());
				object.putString("dimei", telephonyManager.getDeviceId());
				} catch (Exception e) {
				}
			// The "sandbox" key is present only when the config's sandbox flag is set; otherwise
			// the server sees no such key.
			if (c.f_is_sandbox) object.putString("sandbox", "1");
			object.putString("did", did);
			object.putString("dsn", device_sn);
			object.putString("duid", device_uid);
			object.putString("adid", gps_adid);
		} catch (Exception e) {}
		return object;
	}

	/**
	 * "s" and "g" come from the sdk_key and game fields, which stay empty strings unless a caller
	 * sets them. On any exception the empty result is returned and logged.
	 */
	public String dojGetVoucher() {
		String resultado = "";
		try {
			c.did(c.getContext());
			String user_id = c.getUserId();
			String code_reference = c.getCodereference();
			JSONObject object = new JSONObject();
			object.put("s" , sdk_key);
			object.put("g" , game);
			object.put("i" , user_id);
			resultado = object.toString();
		} catch (Exception e) {}
		c.log(getClassName_() + " dojGetVoucher " + resultado);
		return resultado;
	}

	/**
	 * Same base fields as dojGetVoucher plus device id, cached advertising id, currency under "a"
	 * and code reference under "cr"; returns "" if any step throws.
	 */
	public String dojSendVoucher() {
		String resultado = "";
		try {
			String device_id = c.did(c.getContext());
			String gps_adid = c.setget_preference_str("", c.getContext(), c.get_id,cfgsdksimple.strk_adid);
			String user_id = c.getUserId();
			String code_reference = c.getCodereference();
			JSONObject object = new JSONObject();
			object.put("s" , sdk_key);
			object.put("g" , game);
			object.put("i" , user_id);
			object.put("did" , device_id);
			object.put("adid" , gps_adid);
			object.put("a" , currency);
			object.put("cr" , code_reference);
			resultado = object.toString();
		} catch (Exception e) {}
		c.log(getClassName_() + " dojSendVoucher " + resultado);
		return resultado;
	}

	public void doDeviceRegister() {
		try {
			Bundle parameters = new Bundle();
			parameters = setGameAndSdkKey(parameters);
			parameters = setLoginDeviceId(parameters);
			FormBody.Builder build_ = new FormBody.Builder();
			query = "";
			// A null Bundle value becomes the text "null" through String.valueOf. Order follows
			// the Bundle's key iteration, and the query text is not URL-encoded while the FormBody
			// encodes its own fields.
			for (String key: parameters.keySet()) {
				String tmp = String.valueOf(parameters.get(key));
				build_.add(key, tmp);
				query +=  "&" + key + "=" + tmp;
			}
			// Drops the leading "&": "&g=7&s=k" becomes "g=7&s=k". On an empty Bundle this throws,
			// the catch swallows it and RequestBody_ keeps its previous value.
			query =  query.substring(1, query.length());
			RequestBody_ = build_.build();
		} catch (Exception e) {}
	}

	public void doReadUserPlayNowData (){
		try {
			Bundle parameters = new Bundle();
			parameters = setGameAndSdkKey(parameters);
			parameters.putString("a", String.valueOf(1));//method switch read_user_play_data //play now
			String token = c.setget_preference_str("", c.getContext(), c.get_id, cfgsdksimple.strk_playNowToken);
			String playNowUserId = c.setget_preference_str("", c.getContext(), c.get_id, cfgsdksimple.strk_playNowUserId);
			String userId = c.setget_preference_str("", c.getContext(), c.get_id, cfgsdksimple.strk_userId);
			c.log(" doReadUserPlayNowData playNowUserId " + playNowUserId);
			c.log(" doReadUserPlayNowData strk_userId " + userId);
			// Seeds the stored user id from the play-now user id only when none is stored yet; an
			// existing user id is left untouched.
			if (TextUtils.isEmpty(userId)) {
				   
			c.setget_preference_str(playNowUserId, c.getContext(), c.set_id, cfgsdksimple.strk_userId);
		}
			parameters.putString("i", playNowUserId);
			parameters.putString("tk", token);
			parameters = setLoginDeviceId(parameters);
			FormBody.Builder build_ = new FormBody.Builder();
			query = "";
			for (String key: parameters.keySet()) {
				String tmp = String.valueOf(parameters.get(key));
				build_.add(key, tmp);
				query +=  "&" + key + "=" + tmp;
			}
			query =  query.substring(1, query.length());
			RequestBody_ = build_.build();
		} catch(Exception e) { }
	}

	/**
	 * Unlike doReadUserPlayNowData, sends no user id or token, only "a", "pn" and the device
	 * identifiers.
	 */
	public void doPlaynowLogin() {
		try {
			Bundle parameters = new Bundle();
			parameters = setGameAndSdkKey(parameters);
			parameters.putString("a", String.valueOf(1));//method switch login play now
			parameters.putString("pn", "1");  
			parameters = setLoginDeviceId(parameters);
			FormBody.Builder build_ = new FormBody.Builder();
			query = "";
			for (String key: parameters.keySet()) {
				String tmp = String.valueOf(parameters.get(key));
				build_.add(key, tmp);
				query +=  "&" + key + "=" + tmp;
			}
			query =  query.substring(1, query.length());
			RequestBody_ = build_.build();
		} catch (Exception e) {}
	}
	

	/**
	 * Uses Context_, not the config's context, so Context_ must be set before the call. Play
	 * services blocks here, so it must run off the main thread. On any failure the literal text
	 * "null" is stored as the id, and the callback fires with null either way.
	 */
	public void getAdvertisingIdInfo(InterfaceCallbackSdk _InterfaceCallbackSdk) {
				try {
					AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(Context_);
					String id = adInfo.getId();
					boolean isLAT = adInfo.isLimitAdTrackingEnabled();
										c.log("getAdvertisingIdInfo id " + id);
					c.setget_preference_str(id, Context_, c.set_id,cfgsdksimple.strk_adid);
					c.log("getAdvertisingIdInfo isLAT " + isLAT);
				} catch (Exception e) {
					c.setget_preference_str("null", Context_, c.set_id,cfgsdksimple.strk_adid);
				}
				if (_InterfaceCallbackSdk != null) _InterfaceCallbackSdk.onSuccessSdk (null);
	}

	@Override
	public void Universal_validator() {
		setRespose(null); 
		doDeviceRegister(); 
		getAdvertisingIdInfo(null); 
		setLoginDeviceId(null); 
		setGameAndSdkKey(null); 
		dojSendVoucher(); 

	}

	public static String getClassName_() {
		return "BoilerplateWebapi";
	}



}
