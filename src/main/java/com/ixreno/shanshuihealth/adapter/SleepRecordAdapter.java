/*
 * 分析页的睡眠记录列表：每行一条，显示日期、总睡眠时长、深睡时长和醒来次数。
 */
package com.ixreno.shanshuihealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixreno.R;
import com.ixreno.shanshuihealth.db.domain.SleepData;
import com.ixreno.shanshuihealth.util.DateUtil;

import java.util.Date;
import java.util.List;

public class SleepRecordAdapter extends ArrayAdapter<SleepData> {

	public SleepRecordAdapter(Context context, List<SleepData> records) {
		// Resource 0 is enough, because getView inflates its own row layout and never calls super.
		super(context, 0, records);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_sleep_record, parent, false);
		}
		SleepData sleepData = getItem(position);
		// 总睡眠时长以时、分记在 total_time 中
		Date total = sleepData.getTotal_time();
		// Only the hour and minute fields count, read in the default time zone; a total_time of
		// 07:30 gives 450 minutes, shown as 7小时30分. A null total shows 0分.
		int totalMinutes = total == null ? 0 : total.getHours() * 60 + total.getMinutes();
		((TextView) convertView.findViewById(R.id.item_sleep_date)).setText(sleepData.getRecordTime());
		((TextView) convertView.findViewById(R.id.item_sleep_total))
				.setText("睡眠" + DateUtil.formatTime(totalMinutes));
		((TextView) convertView.findViewById(R.id.item_sleep_deep))
				.setText("深睡" + DateUtil.formatTime(sleepData.getDeep_time()));
		((TextView) convertView.findViewById(R.id.item_sleep_awake_count))
				.setText(sleepData.getAwake_count() + "次");
		// The same row view is refilled completely each time, so no text is left over from an
		// earlier position.
		return convertView;
	}
}
