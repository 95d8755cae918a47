package com.ixreno.shanshuihealth.analyze;

import android.view.View;

/**
 * Switches the pager to index 1, the sleep page, when the sleep tab is tapped. PageChangeListener
 * then refreshes that page.
 */
class SleepTabClickListener implements View.OnClickListener {

    final AnalyzeFragment fragment;

    SleepTabClickListener(AnalyzeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.viewPager.setCurrentItem(1);
    }
}
