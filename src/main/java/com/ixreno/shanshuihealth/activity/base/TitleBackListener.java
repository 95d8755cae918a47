/*
 * Click handler for the title bar's left area that closes its activity with the backward slide
 * animation.
 */
package com.ixreno.shanshuihealth.activity.base;

import android.view.View;

class TitleBackListener implements View.OnClickListener{

    final BaseActivity activity;

    TitleBackListener(BaseActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishAnimated();
    }
}
