package com.ixreno.shanshuihealth.analyze;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * Serves a fixed list of prebuilt page views to the ViewPager. Each page's key object is the view
 * itself, added to the pager when instantiated and removed when destroyed. Titles come from a
 * parallel list at the same index.
 */
class AnalyzePagerAdapter extends PagerAdapter {

    final AnalyzeFragment fragment;
    private final ArrayList views;
    private final ArrayList titles;

    AnalyzePagerAdapter(AnalyzeFragment analyzeFragment,ArrayList views, ArrayList titles) {
        super();
        this.fragment = analyzeFragment;
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The titles list needs at least as many entries as views, or getPageTitle throws.
        return views.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position);
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        // Identity works because instantiateItem returns the view itself as the page key.
        return v == obj;
    }

    /**
     * 添加view
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) views.get(position));
        return views.get(position);
    }

    /**
     * 从container中移出position位置的view
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) views.get(position));

    }
}
