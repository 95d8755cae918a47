/*
 * Volley error callback for step reports; it logs a fixed message and nothing else.
 */
package com.ixreno.shanshuihealth.report;

import android.util.Log;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class StepReportErrorListener implements ErrorListener{

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.i("", "步行数据提交出错：");
	}

}
