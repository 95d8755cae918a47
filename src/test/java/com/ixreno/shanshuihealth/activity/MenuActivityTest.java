/*
 * Exercises MenuActivity's header, sync icon, account entry and QQ profile. A session is made by
 * going through the menu's sign-in entry and LoginActivity's QQ button, then building a fresh menu
 * so its setup sees the signed-in state. For the avatar, a local socket acts as an HTTP proxy for
 * every URI and serves a small PNG. The test polls the main looper until the bitmap shows up.
 */
package com.ixreno.shanshuihealth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import com.ixreno.R;
import com.ixreno.shanshuihealth.AppTest;
import com.ixreno.shanshuihealth.analyze.WalkFragment;
import com.ixreno.shanshuihealth.util.PrefUtils;
import com.ixreno.shanshuihealth.util.UiHelper;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

public class MenuActivityTest extends AppTest {

	@Before
	public void noStaleSession() {
		// tencent is static, so a session left by an earlier test would otherwise change what the
		// menu shows.
		MenuActivity.tencent = null;
	}

	private MenuActivity menu() {
		return Robolectric.buildActivity(MenuActivity.class, new Intent(app, MenuActivity.class)).setup().get();
	}

	private static String text(MenuActivity menu, int id) {
		return ((TextView) menu.findViewById(id)).getText().toString();
	}

	private static int shown(MenuActivity menu, int id) {
		return menu.findViewById(id).getVisibility();
	}

	/**
	 * Clicks the view and takes the next started activity off the menu's queue; each call consumes
	 * one start.
	 */
	private static Class<?> opens(MenuActivity menu, int id) throws ClassNotFoundException {
		menu.findViewById(id).performClick();
		return Class.forName(shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	/** Signs in through the menu's sign-in entry and the QQ button, then opens the menu anew. */
	private MenuActivity signedInMenu() {
		MenuActivity first = menu();
		first.findViewById(R.id.ll_login_out).performClick();
		Intent login = shadowOf(first).getNextStartedActivity();
		// LoginActivity is built from the intent the menu started, and the QQ click signs in;
		// idling lets the posted sign-in work finish before the new menu is built.
		Robolectric.buildActivity(LoginActivity.class, login).setup().get().findViewById(R.id.btn_login_qq).performClick();
		ShadowLooper.idleMainLooper();
		return menu();
	}

	/** Job 8: signed out, the menu shows the face by gender, the goal progress and the sign-in entry; its icons open the settings. */
	@Test
	public void menuShowsGoalAndOpensSettings() throws Exception {
		PrefUtils.putBoolean("person_sex", false);
		PrefUtils.putInt("person_plan_steps", 8000);
		// Goal 8000 with 5000 steps gives 8000 − 5000 = 3000 still to go; 8000 later reads as
		// done, and 9000 as 1000 beyond.
		WalkFragment.walkData.setStep(5000);
		ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
		MenuActivity menu = controller.get();
		assertEquals(R.drawable.ic_girl, shadowOf(menu.personFace.getBackground()).getCreatedFromResId());
		assertEquals("距离今天目标：3000 步", text(menu, R.id.tv_person_plan_step));
		assertEquals("获取失败", text(menu, R.id.tv_person_name));
		assertEquals(View.VISIBLE, shown(menu, R.id.ll_login_out));
		assertEquals(View.GONE, shown(menu, R.id.person_set));
		assertEquals(PersonSetActivity.class, opens(menu, R.id.personImageView));
		assertEquals(RemindSetAcvitiy.class, opens(menu, R.id.remindImageView));
		assertEquals(OtherSetActivity.class, opens(menu, R.id.settingImageView));
		assertEquals(LoginActivity.class, opens(menu, R.id.ll_login_out));

		PrefUtils.putBoolean("person_sex", true);
		WalkFragment.walkData.setStep(8000);
		// This lifecycle cycle reruns the header refresh on the same activity, so the new gender
		// and step count show without rebuilding it.
		controller.pause().stop().restart().start().resume();
		assertEquals(R.drawable.ic_boy, shadowOf(menu.personFace.getBackground()).getCreatedFromResId());
		assertEquals("恭喜，完成今天目标！", text(menu, R.id.tv_person_plan_step));
		WalkFragment.walkData.setStep(9000);
		controller.pause().stop().restart().start().resume();
		assertEquals("超越今天目标：1000 步", text(menu, R.id.tv_person_plan_step));

		menu.findViewById(R.id.btn_close).performClick();
		assertTrue(menu.isFinishing());
	}

	/** Job 7: linked, the sync icon writes the sync commands and spins until the result; unlinked, it asks to connect first. */
	@Test
	public void syncFromTheMenu() {
		MenuActivity menu = menu();
		menu.syncImage.performClick();
		assertEquals(app.getString(R.string.notice_connect_device), toast());
		// Unlinked, the click only toasts; no spin animation is set.
		assertNull(menu.syncImage.getAnimation());

		linkBand();
		menu.syncImage.performClick();
		assertEquals(Arrays.asList(8, 9, 11, 25, 21, 23), band.commands());
		assertNotNull(menu.syncImage.getAnimation());
		// The spin stops only when one of the two analyze broadcasts arrives; success and failure
		// each clear the animation and toast.
		app.sendBroadcast(new Intent("com.ixreno.shanshuihealth.broadcast.analyze_success_notify"));
		assertEquals("同步成功！", toast());
		assertNull(menu.syncImage.getAnimation());

		menu.syncImage.performClick();
		app.sendBroadcast(new Intent("com.ixreno.shanshuihealth.broadcast.analyze_failed_notify"));
		assertEquals("同步失败，请重新同步！", toast());
		assertNull(menu.syncImage.getAnimation());
	}

	/** Job 10: signing out from the account entry ends the session, clears the saved token and shows the sign-in entry. */
	@Test
	public void signOut() {
		MenuActivity menu = signedInMenu();
		assertEquals(View.VISIBLE, shown(menu, R.id.person_set));
		assertEquals(View.GONE, shown(menu, R.id.ll_login_out));
		menu.findViewById(R.id.person_set).performClick();
		// The account entry opens a confirm dialog, and only the 残忍退出 answer signs out.
		answer("残忍退出");
		assertFalse(app.getmTencent().isSessionValid());
		assertNull(PrefUtils.getString("access_token", null));
		assertNull(PrefUtils.getString("expires_in", null));
		assertNull(PrefUtils.getString("openid", null));
		assertEquals(View.VISIBLE, shown(menu, R.id.ll_login_out));
		assertEquals(View.GONE, shown(menu, R.id.person_set));
	}

	/** Job 20: signed in, the QQ nickname and gender are saved and shown, and the avatar is fetched into the face. */
	@Test
	public void qqProfileAndAvatar() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 3×2 image makes width 3 a clear sign that the fetched avatar, not a default drawable,
		// ended up in the face view.
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
		Queue<String> asked = new ConcurrentLinkedQueue<String>();
		// Port 0 picks a free port; the socket listens on loopback with a backlog of 5.
		ServerSocket proxy = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		new Thread(() -> serve(proxy, png.toByteArray(), asked)).start();
		ProxySelector direct = ProxySelector.getDefault();
		// Every URI is sent through the local socket as an HTTP proxy, so the request line arrives
		// with the absolute URL, as asserted below.
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				return Arrays.asList(new Proxy(Proxy.Type.HTTP, proxy.getLocalSocketAddress()));
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
		try {
			PrefUtils.putBoolean("person_sex", false);
			MenuActivity menu = signedInMenu();
			ShadowLooper.idleMainLooper();
			assertEquals("QQ用户", text(menu, R.id.tv_person_name));
			assertEquals("QQ用户", PrefUtils.getString("person_name", ""));
			assertTrue(PrefUtils.getBoolean("person_sex", false));
			// The fetch finishes on another thread and is delivered on the main looper. Each pass
			// sleeps 50 ms and advances the looper 100 ms, for up to 10 s of wall time.
			for (long end = System.currentTimeMillis() + 10000; faceWidth(menu) != 3 && System.currentTimeMillis() < end;) {
				Thread.sleep(50);
				ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			}
			assertEquals("GET http://127.0.0.1/qq/figure_qq_2.png HTTP/1.1", asked.peek());
			assertEquals(3, faceWidth(menu));
			assertNull(menu.personFace.getBackground());
			// Loading the same URL again must leave the count volleyThreads reports unchanged.
			long threads = volleyThreads();
			UiHelper.loadImage(menu, "http://127.0.0.1/qq/figure_qq_2.png", menu.personFace);
			assertEquals(threads, volleyThreads());
		} finally {
			ProxySelector.setDefault(direct);
			proxy.close();
		}
	}

	private static int faceWidth(MenuActivity menu) {
		return ((BitmapDrawable) menu.personFace.getDrawable()).getBitmap().getWidth();
	}

	/**
	 * Serves one connection at a time: it records the request line, reads headers up to the blank
	 * line, then writes a fixed 200 response with the PNG length and bytes. ISO-8859-1 keeps the
	 * header bytes one-to-one.
	 */
	private static void serve(ServerSocket proxy, byte[] png, Queue<String> asked) {
		while (!proxy.isClosed()) {
			try (Socket s = proxy.accept()) {
				BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
				asked.add(in.readLine());
				for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
				}
				OutputStream out = s.getOutputStream();
				out.write(("HTTP/1.1 200 OK\r\nContent-Type: image/png\r\nConnection: close\r\nContent-Length: " + png.length
						+ "\r\n\r\n").getBytes("ISO-8859-1"));
				out.write(png);
				out.flush();
			} catch (IOException e) {
				return;
			}
		}
	}
}
