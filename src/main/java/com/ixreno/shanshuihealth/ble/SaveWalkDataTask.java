/*
 * Upserts one walk row, keyed by a day's formatted date, on a background thread. The first row
 * found for that date keeps its id and takes the new values; otherwise a new row is created.
 * Failures are swallowed.
 */
package com.ixreno.shanshuihealth.ble;

import com.ixreno.shanshuihealth.db.domain.WalkData;
import com.ixreno.shanshuihealth.util.DateUtil;
import com.j256.ormlite.dao.Dao;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SaveWalkDataTask implements Runnable {

	private final Date date;
	private final Dao dao;
	private final WalkData walkData;

	/**
	 * The caller's WalkData is changed here, gaining the stored row's id.
	 */
	SaveWalkDataTask(final Date date, final Dao dao, final WalkData walkData) {
		this.date = date;
		this.dao = dao;
		this.walkData = walkData;
	}

	@Override
	public void run() {
		try {
			final Map<String, Object> fieldValues = new HashMap<String, Object>();
			fieldValues.put("date", DateUtil.format(date.getTime(), 2));
			final List<WalkData> walkDataList = dao.queryForFieldValues(fieldValues);
			if (walkDataList != null && walkDataList.size() > 0) {
				walkData.setId(walkDataList.get(0).getId());
				dao.update(walkData);
			} else {
				dao.create(walkData);
			}
		} catch (final Exception e) {

		}
	}

}
