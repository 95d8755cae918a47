/*
 * Checks that phone and SMS events reach the linked band as reminder packets, and stop once the
 * matching reminder preference is off.
 */
package com.ixreno.shanshuihealth.broadcast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.ixreno.shanshuihealth.AppTest;
import com.ixreno.shanshuihealth.activity.IndexActivity;
import com.ixreno.shanshuihealth.util.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class RemindersTest extends AppTest {

	/** Job 14: a ringing call sends the caller's number to the band once while the call reminder is on. */
	@Test
	public void incomingCallSendsTheNumber() {
		linkBand();
		// Two phone-state broadcasts come before the ring; the single write counted at the end
		// shows they cause no extra send.
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
		ShadowLooper.idleMainLooper();
		TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// A ringing state with a number produces the 13-byte caller packet.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
		assertArrayEquals(new byte[] { 35, '1', '0', '0', '8', '6', 0, 0, 0, 0, 0, 0, 0 }, band.last());
		// With remind_call off, the next ring writes nothing, which leaves one write in all.
		PrefUtils.putBoolean("remind_call", false);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "10010");
		assertEquals(1, band.written.size());
	}

	/** Job 15: a change under content://sms/ sends the message reminder while the SMS reminder is on. */
	@Test
	public void newSmsSendsTheMessageReminder() {
		Robolectric.buildActivity(IndexActivity.class).setup();
		linkBand();
		app.getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
		ShadowLooper.idleMainLooper();
		assertArrayEquals(new byte[] { 7, (byte) 170 }, band.last());
		PrefUtils.putBoolean("remind_msg", false);
		app.getContentResolver().notifyChange(Uri.parse("content://sms/inbox"), null);
		ShadowLooper.idleMainLooper();
		assertEquals(1, band.written.size());
	}
}
