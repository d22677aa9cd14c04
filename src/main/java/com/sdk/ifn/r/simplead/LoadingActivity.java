/*
 * A full-screen loading screen that other code opens with startActivity and closes with
 * stopLoading. onCreate records the live instance in the static ExtActivity_. stopLoading sends it
 * a BoilerplateUniversal flagged isLoadingStop, and funcRemoteActivity then calls onBackPressed on
 * the UI thread to close it.
 */
package com.sdk.ifn.r.simplead;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

public class LoadingActivity extends Activity implements ExtActivity {
	public static ExtActivity ExtActivity_;
	cfgsdksimple cfg = cfgsdksimple.c;
		String str_response = "";
		@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			cfg.black_header(this);
			ExtActivity_ = this;
			setContentView(R.layout.activity_loading);
			init_mods(null);
		}

		public static void startActivity(Context Context_, BoilerplateUniversal parameters) {
			Intent intent = new Intent(Context_, LoadingActivity.class);
			// NEW_TASK lets this start from a non-Activity context such as the application
			// context.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Context_.startActivity(intent);

		}
		@Override public void onBackPressed() {
			super.onBackPressed();
		}

		// A screen the user left is let go, so stopLoading does not act on it.
		@Override protected void onDestroy() {
			super.onDestroy();
			if (ExtActivity_ == this) ExtActivity_ = null;
		}

		/**
		 * Clears the reference after sending, so a second call before another onCreate does
		 * nothing.
		 */
		public static void stopLoading() {
			if (ExtActivity_ == null) return;
			BoilerplateUniversal parameters = BoilerplateUniversal.init();
			parameters.isLoadingStop = true;
			ExtActivity_.funcRemoteActivity(parameters);
			ExtActivity_ = null;
		}

		@Override public void init_mods(BoilerplateUniversal parameters) {
		}

		@Override
		public void funcRemoteActivity(BoilerplateUniversal parameters) {
			// Only a stop request acts; other parameters are ignored. runOnUiThread lets
			// stopLoading be called from any thread.
			if (parameters == null) return;
			if (parameters.isLoadingStop) {
				try {
					runOnUiThread(new Runnable() {
							@Override public void run() {
								try {
									onBackPressed();
								} catch (Exception e) { }
							}
						});
				} catch (Exception e) { }
			}
		}


	}
