/*
 * Robolectric's own TabHost shadow keeps the tabs to itself, so the tab widget stays empty and
 * IndexActivity cannot style its tabs. These let the platform's TabHost and its tab specs run as on
 * a phone.
 */
package com.ixreno.shanshuihealth;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
