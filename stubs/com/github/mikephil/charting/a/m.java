/*
 * Stand-in for the chart library (MPAndroidChart): the data of a line chart,
 * under the library's obfuscated name.
 */
package com.github.mikephil.charting.a;

import java.util.ArrayList;

public class m extends i {

	public m(ArrayList<String> xVals, ArrayList<n> dataSets) {
		super(xVals, dataSets);
	}
}
