package com.ixreno.shanshuihealth.analyze;

import android.view.View;

/**
 * Switches the pager to index 0, the walk page, when the walk tab is tapped. PageChangeListener
 * then refreshes that page.
 */
class WalkTabClickListener implements View.OnClickListener {

    final AnalyzeFragment fragment;

    WalkTabClickListener(AnalyzeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.viewPager.setCurrentItem(0);
    }
}
