/*
 * Checks PersonSetActivity's wheel rows, with helpers that other setting tests share. pick opens a
 * row's popup, moves the wheel and presses 确定. Sex, plan steps and age are saved whether or not
 * the band is linked. Weight, height, present and wish are saved and written to the band only
 * while linked; unlinked they just toast.
 */
package com.ixreno.shanshuihealth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixreno.R;
import com.ixreno.component.wheelview.WheelView;
import com.ixreno.shanshuihealth.AppTest;
import com.ixreno.shanshuihealth.util.PrefUtils;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class PersonSetActivityTest extends AppTest {

	static WheelView wheel(Activity a) {
		// The popup is read from the activity's private field named dialog; the check fails if it
		// is not showing.
		PopupWindow popup = ReflectionHelpers.getField(a, "dialog");
		assertTrue(popup.isShowing());
		return (WheelView) popup.getContentView().findViewById(R.id.wheel_view_wv);
	}

	/** Taps the row, turns its popup's wheel to the item and presses 确定. */
	static void pick(Activity a, int row, int index) {
		a.findViewById(row).performClick();
		// Idling after the selection lets the wheel settle before 确定 reads it; the popup must
		// close afterwards.
		wheel(a).setSeletion(index);
		ShadowLooper.idleMainLooper();
		PopupWindow popup = ReflectionHelpers.getField(a, "dialog");
		popup.getContentView().findViewById(R.id.btn_sure).performClick();
		assertFalse(popup.isShowing());
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	String written() {
		// Turns each written byte array into text so a whole run of writes compares as one string.
		return band.written.stream().map(Arrays::toString).toList().toString();
	}

	@Test
	public void wheelPicksEachValueAndBandValuesAreSentWhileLinked() {
		PrefUtils.putString("device_soft_version", "1.22");
		linkBand();
		PersonSetActivity a = Robolectric.buildActivity(PersonSetActivity.class).setup().get();
		pick(a, R.id.person_set_sex, 1);
		pick(a, R.id.person_set_plan_steps, 6);
		// Weight index 50 gives 70 kg and height index 80 gives 170 cm; plan steps index 6 gives
		// 8000.
		pick(a, R.id.person_set_weight, 50);
		pick(a, R.id.person_set_heigh, 80);
		pick(a, R.id.person_set_present, 2);
		pick(a, R.id.person_set_wish, 1);
		assertFalse(PrefUtils.getBoolean("person_sex", true));
		assertEquals(8000, PrefUtils.getInt("person_plan_steps", 0));
		assertEquals(70, PrefUtils.getInt("person_weight", 0));
		assertEquals(170, PrefUtils.getInt("person_heigh", 0));
		assertEquals(2, PrefUtils.getInt("person_present", 0));
		assertEquals(1, PrefUtils.getInt("person_wish", 0));
		assertEquals("女|8000步/天|70公斤|170厘米|祝妈妈|生日快乐", String.join("|", text(a, R.id.person_sex),
				text(a, R.id.person_plan_steps), text(a, R.id.person_weight), text(a, R.id.person_heigh),
				text(a, R.id.person_show_present), text(a, R.id.person_show_wish)));
		// Only four rows write to the band. Height 170 goes out as a signed byte, 170 − 256 = -86,
		// and sex and plan steps send nothing.
		assertEquals("[[14, 70], [15, -86], [16, 2], [17, 1]]", written());
		a.findViewById(R.id.person_set_weight).performClick();
		// Reopening the weight row starts the wheel at the saved 70.
		assertEquals("70", wheel(a).getSeletedItem());
	}

	/** Unlinked: age is still saved; weight, height, present and wish only toast. */
	@Test
	public void unlinkedBandValuesAreNeitherSavedNorSent() {
		linkBand().setConnected(false);
		PersonSetActivity a = Robolectric.buildActivity(PersonSetActivity.class).setup().get();
		// Age index 20 gives 25 and is saved even unlinked.
		pick(a, R.id.person_set_age, 20);
		assertEquals(25, PrefUtils.getInt("person_age", 0));
		assertEquals("25岁", text(a, R.id.person_age));
		for (int row : new int[] { R.id.person_set_weight, R.id.person_set_heigh, R.id.person_set_present, R.id.person_set_wish }) {
			pick(a, row, 3);
		}
		// Each of the four band-value picks shows one toast and saves nothing, so every key
		// returns the -1 default.
		assertEquals(4, ShadowToast.shownToastCount());
		assertEquals("请先连接手环", toast());
		for (String key : new String[] { "person_weight", "person_heigh", "person_present", "person_wish" }) {
			assertEquals(key, -1, PrefUtils.getInt(key, -1));
		}
		// The unsaved weight row shows its default text, including the trailing space.
		assertEquals("60公斤 ", text(a, R.id.person_weight));
		assertTrue(band.written.isEmpty());
	}
}
