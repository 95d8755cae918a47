package com.ixreno.shanshuihealth.analyze;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SlidingDrawer;

import com.ixreno.R;

/**
 * When the sleep page's drawer closes, shows the up arrow and attaches the rotate animation to it.
 * The fragment is used only as the context for loading that animation.
 */
class SleepDrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {

    final AnalyzeFragment fragment;
    private final ImageView arrowView;

    SleepDrawerCloseListener(AnalyzeFragment fragment,ImageView arrowView) {
        this.fragment = fragment;
        this.arrowView = arrowView;
    }

    @Override
    public void onDrawerClosed() {
        arrowView.setImageResource(R.drawable.ic_up);
        Animation rotate =  AnimationUtils.loadAnimation(fragment.getActivity(),R.anim.arrowrote);
        arrowView.setAnimation(rotate);
    }
}
