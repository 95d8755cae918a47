package com.ixreno.shanshuihealth.analyze;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SlidingDrawer;

import com.ixreno.R;

/**
 * When the walk page's drawer opens, shows the down arrow and attaches the rotate animation to it.
 * The fragment is used only as the context for loading that animation.
 */
class WalkDrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {

    final AnalyzeFragment fragment;
    private final ImageView arrowView;

    WalkDrawerOpenListener(AnalyzeFragment fragment,ImageView arrowView) {
        this.fragment = fragment;
        this.arrowView = arrowView;
    }

    @Override
    public void onDrawerOpened() {
        arrowView.setImageResource(R.drawable.ic_down);
        Animation rotate =  AnimationUtils.loadAnimation(fragment.getActivity(),R.anim.arrowrote);
        arrowView.setAnimation(rotate);
    }
}
