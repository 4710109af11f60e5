/*
 * Base activity that, on creation, starts Bugly crash reporting for the application context and
 * turns off XG push debug logging.
 */
package com.belverix;

import android.os.Bundle;

import com.belverix.core.BaseActivity;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.bugly.crashreport.CrashReport;

public class CommActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
		XGPushConfig.enableDebug(this,false);
	}
}
