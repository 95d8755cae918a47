/*
 * Volley success callback for step reports that logs the JSON response text.
 */
package com.ixreno.shanshuihealth.report;

import android.util.Log;

import com.android.volley.Response.Listener;

import org.json.JSONObject;

class StepReportSuccessListener implements Listener<JSONObject>{

	@Override
	public void onResponse(JSONObject response) {
		logSuccess(response);
	}
	
	public void logSuccess(JSONObject response){
		Log.i("", "步行数据提交成功："+response);
	}
}
