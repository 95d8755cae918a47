/*
 * Stand-in for the chart library (MPAndroidChart): one value of a data set
 * at an x index.
 */
package com.github.mikephil.charting.data;

public class Entry {

	private final float value;

	private final int xIndex;

	public Entry(float value, int xIndex) {
		this.value = value;
		this.xIndex = xIndex;
	}

	public float getVal() {
		return value;
	}

	public int getXIndex() {
		return xIndex;
	}
}
