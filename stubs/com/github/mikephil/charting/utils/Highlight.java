/*
 * Stand-in for the chart library (MPAndroidChart): a highlighted value The app only passes null arrays of it.
 */
package com.github.mikephil.charting.utils;

public class Highlight {
}
