/*
 * 分析页的步行记录列表：每行一天，显示日期、步数、距离和卡路里。
 */
package com.ixreno.shanshuihealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixreno.R;
import com.ixreno.shanshuihealth.db.domain.WalkData;

import java.util.List;

public class WalkRecordAdapter extends BaseAdapter {

	private final List<WalkData> records;
	private final LayoutInflater inflater;

	public WalkRecordAdapter(Context context, List<WalkData> records) {
		this.records = records;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_walk_record, parent, false);
		}
		WalkData walkData = records.get(position);
		((TextView) convertView.findViewById(R.id.item_walk_date)).setText(walkData.getDate());
		((TextView) convertView.findViewById(R.id.item_walk_steps)).setText(walkData.getStep() + " 步");
		((TextView) convertView.findViewById(R.id.item_walk_distance)).setText(walkData.getDistance() + " km");
		((TextView) convertView.findViewById(R.id.item_walk_calories)).setText(walkData.getCalories() + " cal");
		return convertView;
	}
}
