/*
 * Clears the band's records and then the local walk and sleep tables once the user confirms,
 * reporting the result with a toast. It reaches the settings activity's bleConnect and database
 * connection source through owner.owner.
 */
package com.ixreno.shanshuihealth.activity;

import android.widget.Toast;

import com.ixreno.R;
import com.ixreno.component.dialog.DialogItemListener;
import com.ixreno.shanshuihealth.ble.BleDataSync;
import com.ixreno.shanshuihealth.db.domain.SleepData;
import com.ixreno.shanshuihealth.db.domain.WalkData;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 手环数据清除点击返回实现
 */
class ClearDataConfirmCallback implements DialogItemListener {
	
	final ClearDataClickListener owner;
	
	ClearDataConfirmCallback(ClearDataClickListener listener) {
		this.owner = listener;
	}

	@Override
	public void onItemClick() {
		// With no bleConnect nothing happens, not even a toast.
		if (null != owner.owner.bleConnect) {
			if (owner.owner.bleConnect.isConnected()) {
				try {
					// The device command is sent before the tables are emptied, so an SQLException
					// from either table leaves the band already cleared.
					new BleDataSync(owner.owner.bleConnect).clearData();
					TableUtils.clearTable(owner.owner.getConnectionSource(),
							WalkData.class);
					TableUtils.clearTable(owner.owner.getConnectionSource(),
							SleepData.class);
					// 数据清除完成
					Toast.makeText(owner.owner, "数据清楚成功！",
							Toast.LENGTH_SHORT).show();
				} catch (SQLException e) {
					// Also reached when only the sleep table fails, after the walk table was
					// already emptied.
					Toast.makeText(owner.owner, "数据清除失败！",
							Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(owner.owner,
						owner.owner.getString(R.string.notice_connect_device),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
