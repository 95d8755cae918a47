package com.ixreno.shanshuihealth.analyze;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

/**
 * Refreshes and highlights the page the ViewPager settles on. Position 0 rebuilds the walk page
 * and marks the walk tab; any other position does the same for the sleep page, and the unselected
 * tab is set to white.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

    final AnalyzeFragment fragment;

    PageChangeListener(AnalyzeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int pos) {
        if(pos==0){
            // Each selection rebuilds the page from the static lists, so reloaded records show
            // after switching.
            fragment.refreshWalkPage();
            fragment.walkTab.setTextColor(Color.parseColor("#ffdf0c"));
            fragment.sleepTab.setTextColor(Color.parseColor("#FFFFFF"));

        } else {
            fragment.refreshSleepPage();
            fragment.walkTab.setTextColor(Color.parseColor("#FFFFFF"));
            fragment.sleepTab.setTextColor(Color.parseColor("#ffdf0c"));
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
