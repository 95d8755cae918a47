package com.ixreno.shanshuihealth.analyze;

import android.view.View;
import android.widget.AdapterView;
import android.widget.SlidingDrawer;

/**
 * Closes the sleep page's sliding drawer when any row of the sleep list is tapped. The position
 * and id are ignored, and the fragment reference is only stored.
 */
class SleepItemClickListener implements AdapterView.OnItemClickListener {

    final AnalyzeFragment fragment;
    private final SlidingDrawer drawer;

    SleepItemClickListener(AnalyzeFragment fragment,SlidingDrawer drawer) {
        this.fragment = fragment;
        this.drawer = drawer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        drawer.close();
    }
}
