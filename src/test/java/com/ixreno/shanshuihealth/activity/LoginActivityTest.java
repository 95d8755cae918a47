/*
 * Covers LoginActivity's QQ button: a sign-in saves the session values to preferences and closes
 * the screen. Signing in as a different account than the saved openid empties the walk and sleep
 * tables and resends the band setup commands. The same account keeps its records and only
 * refreshes the token.
 */
package com.ixreno.shanshuihealth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixreno.R;
import com.ixreno.shanshuihealth.AppTest;
import com.ixreno.shanshuihealth.global.ShanShuiApp;
import com.ixreno.shanshuihealth.util.PrefUtils;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

public class LoginActivityTest extends AppTest {

	/**
	 * Idling after the click runs the sign-in callbacks the click posted, so the toast,
	 * preferences and finishing state can be checked right away.
	 */
	private static LoginActivity signIn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.btn_login_qq).performClick();
		ShadowLooper.idleMainLooper();
		return login;
	}

	/** Job 9: the QQ button signs in, saves the token and closes the screen. */
	@Test
	public void qqButtonSignsIn() {
		LoginActivity login = signIn();
		assertEquals("QQ登录成功！", toast());
		assertTrue(login.isFinishing());
		assertTrue(ShanShuiApp.isLogin);
		assertFalse(PrefUtils.getBoolean("is_first", true));
		assertTrue(app.getmTencent().isSessionValid());
		assertEquals(app.getmTencent().getAccessToken(), PrefUtils.getString("access_token", null));
		assertEquals(app.getmTencent().getOpenId(), PrefUtils.getString("openid", null));
		assertEquals("7776000", PrefUtils.getString("expires_in", null));
	}

	/** Signing in as another account clears both tables and sets the linked band up again; the same account keeps them. */
	@Test
	public void anotherAccountClearsTheRecords() throws Exception {
		linkBand();
		PrefUtils.putString("openid", "OTHER");
		storeRecords();
		// The saved openid differs from the account signing in, so the records are cleared and the
		// linked band receives this setup sequence.
		signIn();
		assertEquals(0, walks().size() + sleeps().size());
		assertEquals(Arrays.asList(8, 9, 11, 25, 21, 23), band.commands());

		// The write log is emptied first so the later isEmpty check covers only the second
		// sign-in.
		band.written.clear();
		storeRecords();
		String token = PrefUtils.getString("access_token", null);
		signIn();
		// The second sign-in matches the now-saved openid, so both stored records survive, nothing
		// is written to the band, and only a new access token is saved.
		assertEquals(2, walks().size() + sleeps().size());
		assertTrue(band.written.isEmpty());
		assertFalse(token.equals(PrefUtils.getString("access_token", null)));
	}
}
