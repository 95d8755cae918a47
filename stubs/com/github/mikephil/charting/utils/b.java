/*
 * Stand-in for the chart library (MPAndroidChart): a highlighted value,
 * under the library's obfuscated name. The app only passes null arrays of it.
 */
package com.github.mikephil.charting.utils;

public class b {
}
