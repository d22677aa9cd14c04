/*
 * Parses web API JSON replies into config settings and stored preferences. Each method swallows
 * parse errors and returns a new BoilerplateResponse, which only doGetErrorCode fills in.
 * doLoginPlaynow saves the raw reply when isS reports success, then stores the user ids and
 * play-now token.
 */
package com.sdk.ifn.r.simplead;

import org.json.JSONObject;

public class ParseApi implements InterfaceConfigvalidator {
	public static cfgsdksimple c = cfgsdksimple.cfgsdksimple_;
	/**
	 * "ads_probability" may be a nested object or its JSON text, since optString returns the text
	 * either way. For example, values "30" and "50" give setAds_probability(30, 50). A missing or
	 * non-numeric value throws, and no probability is set.
	 */
	public static BoilerplateResponse  doDeviceRegister(String str_response) { 
		BoilerplateResponse ret = BoilerplateResponse.init();
		try { 
			String ads_probability = new JSONObject(str_response).optString("ads_probability","");
			JSONObject ads_probability_json = new JSONObject(ads_probability);
			String rewarded_video = ads_probability_json.optString("rewarded_video");
			String interestial = ads_probability_json.optString("interestial");
			c.setAds_probability(Integer.valueOf(rewarded_video), Integer.valueOf(interestial));
		} catch (Exception e) {}
		return ret;
	}
	/**
	 * Reads "ec" inside "d". When "d" is absent, object is null, the resulting exception is
	 * swallowed and errorCode keeps its initial value.
	 */
	public static BoilerplateResponse doGetErrorCode(String raw) {
		BoilerplateResponse ret = BoilerplateResponse.init();

		try {
			JSONObject parser = new JSONObject(raw);
			JSONObject object = parser.optJSONObject("d");
			c.log(getClassName_() + " doGetErrorCode JSONObject_d "+ object);
			String ec = object.optString("ec", "");
			c.log(getClassName_() + " doGetErrorCode ec " + ec);
			ret.errorCode = ec;
		} catch (Exception e) { }
		return ret;
	}
	public static BoilerplateResponse  doLoginPlaynow(String raw, boolean setLoginPn_info) { 
		BoilerplateResponse ret = BoilerplateResponse.init();
		if (isS(raw)) {
			c.setget_preference_str(raw,c.getContext(),c.set_id,cfgsdksimple.strk_loginResult);
		}
		try { 
			if (c.getContext() == null) return ret;
			String str = "";
			// With the test flag set, the text "ep" is parsed. It is not JSON, so the parse throws
			// and nothing below is stored.
			if (c.f_test_file_error) { 
				str="ep";
			}  else { str = raw;}
			JSONObject obj = new JSONObject(str);
			String id_user = obj.optString("i", "");
			String token = obj.optString("tk", "");
			String user = obj.optString("u", "");
			String sandbox = obj.optString("sk", "");
			String is_playnow = obj.optString("pn", "");
			// The play-now token and ids are stored only when "pn" is "1". The user id is written
			// under strk_id_user on every successful parse, even when "i" is empty.
			if(is_playnow.equals("1")) {
				c.setget_preference_str(token,c.getContext(),c.set_id,cfgsdksimple.strk_playNowToken);
				c.setget_preference_str(id_user,c.getContext(),c.set_id,cfgsdksimple.strk_playNowUserId);
				c.setget_preference_str(id_user,c.getContext(),c.set_id,cfgsdksimple.strk_userId);
			}
			c.logu("parse "+ id_user);
			c.log("ParseApi doLoginPlaynow id_user " + id_user); 
			c.log("ParseApi doLoginPlaynow token " + (token.isEmpty() ? "" : "***"));
			c.log("ParseApi doLoginPlaynow is_playnow " + is_playnow);
			c.setget_preference_str(id_user,c.getContext(), c.set_id,cfgsdksimple.strk_id_user);
		} catch (Exception e) {}
		return ret;
	}
	/**
	 * True only with a context and "s" equal to "1"; a numeric 1 also matches because optString
	 * converts it. Null or malformed input returns false.
	 */
	public static boolean  isS(String raw) { 
		boolean ret = false;
		try {
			if (c.getContext() == null) return ret;
			JSONObject obj = new JSONObject(raw);
			String sh_result = obj.optString("s", "");
			if (sh_result.equals("1")) ret = true;
		} catch (Exception e) {}
		return ret;
	}
	@Override public void Universal_validator() {
		isS(null);
		doLoginPlaynow(null, false); 
	}

	public static String  getClassName_() { 
		return "ParseApi";
	}
}
