/*
 * Sends one day's step data to a remote report endpoint as a GET request whose query carries the
 * login token, app id, open id and every StepData value. Requests go through one lazily created
 * shared Volley queue, and results only reach the log through the two listener classes.
 */
package com.ixreno.shanshuihealth.report;

import android.content.Context;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.ixreno.shanshuihealth.global.ShanShuiApp;
import com.ixreno.shanshuihealth.report.model.StepData;
import com.ixreno.shanshuihealth.util.BleFormat;

public class StepReporter {
	
	/**
	 * 上报步行数据的接口地址
	 */
	private static String reportUrl = "https://openmobile.qq.com/v3/health/report_steps";

	/**
	 * 所有上报共用一个请求队列
	 */
	private static RequestQueue queue;

	/**
	 * 将步行数据上传至腾讯服务器
	 * @param context
	 * @return 始终返回false，结果通过回调记录日志
	 */
	public static boolean reportSteps(Context context,StepData mStepData) {
		try {
			// With no network, nothing is sent and no error is raised.
			if(BleFormat.isNetworkAvailable(context)){
				// Values are joined as plain text, e.g. steps 8000 and target 10000 give
				// "&steps=8000...&target=10000".
				String requestUrl = reportUrl+
						"?"+
						"access_token="+ShanShuiApp.getInstance().getmTencent().getAccessToken()+
						"&"+
						"oauth_consumer_key="+ShanShuiApp.appId+
						"&openid="+ShanShuiApp.getInstance().getmTencent().getOpenId()+
						"&pf=qzone"+
						"&time="+mStepData.getTime()+
						"&distance="+mStepData.getDistance()+
						"&steps="+mStepData.getSteps()+
						"&duration="+mStepData.getDuration()+
						"&calories="+mStepData.getCalories()+
						"&achieve="+mStepData.getAchieve()+
						"&target="+mStepData.getTarget();
				
				if (queue == null) {
					// The application context keeps the shared queue from holding on to the passed
					// context.
					queue = Volley.newRequestQueue(context.getApplicationContext());
				}
				JsonObjectRequest request = new JsonObjectRequest(Method.GET, requestUrl, null, new StepReportSuccessListener(), new StepReportErrorListener());
				queue.add(request);
			}			
		} catch (Exception e) {
		}
		
		// The result never reflects success; any exception above is caught and false is still
		// returned.
		return false;
	}
}
