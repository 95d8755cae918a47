/*
 * 分析页的步行记录列表：每行一天，显示日期、步数、距离和卡路里。
 */
package com.ixreno.shanshuihealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixreno.R;
import com.ixreno.shanshuihealth.db.domain.WalkData;

import java.util.List;

public class WalkRecordAdapter extends ArrayAdapter<WalkData> {

	public WalkRecordAdapter(Context context, List<WalkData> records) {
		// Resource 0 is enough, because getView inflates its own row layout and never calls super.
		super(context, 0, records);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused; a new one is inflated only when the list offers none.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_walk_record, parent, false);
		}
		// The numbers are joined without formatting, so distance appears as Java float text, for
		// example 3.5 km or 2.0 km.
		WalkData walkData = getItem(position);
		((TextView) convertView.findViewById(R.id.item_walk_date)).setText(walkData.getDate());
		((TextView) convertView.findViewById(R.id.item_walk_steps)).setText(walkData.getStep() + " 步");
		((TextView) convertView.findViewById(R.id.item_walk_distance)).setText(walkData.getDistance() + " km");
		((TextView) convertView.findViewById(R.id.item_walk_calories)).setText(walkData.getCalories() + " cal");
		return convertView;
	}
}
