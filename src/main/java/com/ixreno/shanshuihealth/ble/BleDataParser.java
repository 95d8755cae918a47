/*
 * Decodes packets from the band, stores them and tells the app. The first byte selects the packet
 * kind, and multi-byte numbers are little-endian pairs of unsigned bytes built with toUnsigned.
 * Version replies go to preferences. Sleep and daily walk records are upserted through the ORM
 * helper, and real-time walk data is saved on a background thread. Each kind is broadcast and,
 * while the session is valid, reported as StepData. The return value names the kind handled: 1
 * real-time walk, 2 history walk, 3 version, 4 sleep, 0 otherwise.
 */
package com.ixreno.shanshuihealth.ble;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ixreno.shanshuihealth.db.DataHelper;
import com.ixreno.shanshuihealth.db.domain.SleepData;
import com.ixreno.shanshuihealth.db.domain.WalkData;
import com.ixreno.shanshuihealth.global.ShanShuiApp;
import com.ixreno.shanshuihealth.report.StepReporter;
import com.ixreno.shanshuihealth.report.model.StepData;
import com.ixreno.shanshuihealth.util.DateUtil;
import com.ixreno.shanshuihealth.util.PrefUtils;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BleDataParser extends BleConstants {
	/**
	 * Shared by every call; getDataHelper opens it on demand and releaseDataHelper drops it at the
	 * end of each parse.
	 */
	private static DataHelper dataHelper = null;

	/**
	 * 蓝牙基础数据解析
	 */
	public static int parseData(final byte[] data, final Context context) {
		// Stays 0 for empty, unknown or too-short packets. An empty array returns without touching
		// the helper; a null one throws.
		int type = 0;

		// 基础数据包的解析
		if (data.length >= 1) {
			switch (data[0]) {
			case 0x18: // 软件版本应答

				if (data.length >= 3) {
					// Low byte first: bytes 22 and 1 give 22 + 256 = 278, which splits back into
					// major 1 and minor 22.
					final short version = (short) (toUnsigned(data[1]) + toUnsigned(data[2]) * 256);
					final String soft_major = String.valueOf(version / 256);
					final String soft_small = String.valueOf(version % 256);
					String fullSoftVersion;
					// A one-digit minor is padded, so minor 5 reads as "1.05". setCallerName in
					// BleDataSync compares this stored string with "1.22".
					if (soft_small.length() == 1) {
						fullSoftVersion = soft_major + ".0" + soft_small;
					} else {
						fullSoftVersion = soft_major + "." + soft_small;
					}
					PrefUtils.putString("device_soft_version", fullSoftVersion);
					type = 3;
					Log.i("SportsTodayActivity", "Version:" + fullSoftVersion);
				} else {
					// Short packets return without releasing the helper
					return type;
				}

				break;
			case 0x1a: // 睡眠数据应答

				if (data.length >= 19) {
					// Sleep layout: year at bytes 1-2, month at 3, day at 4, then five 16-bit
					// durations at 5-14, the wake count at 15-16, and the start hour and minute at
					// 17-18.
					final int year = toUnsigned(data[1]) + toUnsigned(data[2]) * 256;
					final int month = toUnsigned(data[3]);
					final int day = toUnsigned(data[4]);
					final int fall_asleep = toUnsigned(data[5]) + toUnsigned(data[6]) * 256;
					final int fall_asleep_extra = toUnsigned(data[7]) + toUnsigned(data[8]) * 256;
					final int deep_time = toUnsigned(data[9]) + toUnsigned(data[10]) * 256;

					final int light_time = toUnsigned(data[11]) + toUnsigned(data[12]) * 256;
					final int awake_time = toUnsigned(data[13]) + toUnsigned(data[14]) * 256;

					final int awake_count = toUnsigned(data[15]) + toUnsigned(data[16]) * 256;
					final int start_hour = toUnsigned(data[17]);
					final int start_min = toUnsigned(data[18]);

					// The five durations are summed and split by 60. For example, 450 gives 7 and
					// 30, which is stored as the time "7:30:00".
					final int total_sleep = fall_asleep + fall_asleep_extra + deep_time + light_time + awake_time;
					final int sleephour = total_sleep / 60;
					final int sleepmin = total_sleep % 60;

					final String newDateStr = String.valueOf(year) + "-" + String.valueOf(month) + "-"
							+ String.valueOf(day);
					// parse with a ParsePosition returns null instead of throwing. An unparseable
					// date therefore throws at getTime inside the try below, and the record is
					// dropped.
					final Date newDate = new java.text.SimpleDateFormat("yyyy-MM-dd").parse(newDateStr,
							new ParsePosition(0));

					final String sleepTime = String.valueOf(sleephour) + ":" + String.valueOf(sleepmin) + ":"
							+ "00";
					final Date sleepTimeDate = new java.text.SimpleDateFormat("HH:mm:ss").parse(sleepTime,
							new ParsePosition(0));

					final String startTime = String.valueOf(start_hour) + ":" + String.valueOf(start_min) + ":" + "00";
					final Date startTimeDate = new java.text.SimpleDateFormat("HH:mm:ss").parse(startTime,
							new ParsePosition(0));

					Log.i("SportsTodayActivity", "sleep:" + fall_asleep);
					// 数据入库操作
					try {
						final SleepData todaySleepData = new SleepData();
						todaySleepData.setAwake_count(awake_count);
						todaySleepData.setAwake_time(awake_time);
						todaySleepData.setDeep_time(deep_time);
						todaySleepData.setDrop_time(fall_asleep + fall_asleep_extra);
						todaySleepData.setLight_time(light_time);
						todaySleepData.setStart_time(startTimeDate);
						todaySleepData.setRecordTime(DateUtil.format(newDate.getTime(), 2));
						todaySleepData.setTotal_time(sleepTimeDate);

						final Dao sleepDao = getDataHelper(context).getSleepDao();
						final Map<String, Object> fieldValues = new HashMap<String, Object>();
						fieldValues.put("recordTime", DateUtil.format(newDate.getTime(), 2));
						final List<SleepData> sleepDataList = sleepDao.queryForFieldValues(fieldValues);
						// Only the first row for the record date is checked. A matching start time
						// updates that row under its id; a different start time adds another row
						// for the same date.
						if (sleepDataList != null && sleepDataList.size() > 0) {
							if (sleepDataList.get(0).getStart_time().getTime() == todaySleepData.getStart_time()
									.getTime()) {
								todaySleepData.setId(sleepDataList.get(0).getId());
								sleepDao.update(todaySleepData);
							} else {
								sleepDao.create(todaySleepData);
							}
						} else {
							sleepDao.create(todaySleepData);
						}

						// The broadcast is skipped when the formatted record date begins with
						// "000", but the row is still stored.
						if (!todaySleepData.getRecordTime().startsWith("000")) {
							// 发送成功的广播
							final Intent intent = new Intent("com.ixreno.shanshuihealth.broadcast.today_sleep_data");
							intent.putExtra("sleepData", todaySleepData);
							context.sendBroadcast(intent);
						}

					} catch (final Exception e) {
						e.printStackTrace();
					}

					type = 4;

				} else {
					return type;
				}

				break;

			case 0x0D:
				// Only logs; nothing is stored and the return value stays 0.
				if (data[1] == (byte) 0x0E) {
					Log.i("SportsTodayActivity", "====>CMD_TYPE_IMA_PHONE_ON");
				}
				break;
			case 0x33: // 手环服务特征

				// Real-time layout: steps at 1-2, distance in hundredths at 3-4, rest at 5-6,
				// sportcal at 7-8, battery at 9, temperature at 10, heart rate at 11, and active
				// minutes at 13-14.
				if (data.length >= 15) {
					// 当前实时步数
					final int currentstep = toUnsigned(data[1]) + toUnsigned(data[2]) * 256;

					// 距离
					final float distanceF = (float) (toUnsigned(data[3]) + toUnsigned(data[4]) * 256) / 100;
					// The division gives, for example, 1234 → 12.34. The database keeps the
					// fraction, while the report uses the truncated 12.
					final int distanceInt = (int) distanceF;

					// 卡路里－静态＋运动
					final int rest = toUnsigned(data[5]) + toUnsigned(data[6]) * 256;
					final int sportcal = toUnsigned(data[7]) + toUnsigned(data[8]) * 256;

					// 电池电量
					final short vbat = toUnsigned(data[9]);
					// 温度
					final short temp = toUnsigned(data[10]);
					// 心率
					final short hrms = toUnsigned(data[11]);

					// 活跃时间(分钟数)
					final int activeTime = toUnsigned(data[13]) + toUnsigned(data[14]) * 256;

					// Only the battery value is kept in preferences; temperature and heart rate
					// are only logged.
					PrefUtils.putInt("device_vbat", vbat);
					Log.i("SportsTodayActivity", "-->step=" + currentstep + ";distance=" + distanceInt + ";restcal="
							+ sportcal + rest + ";activetime=" + activeTime + ";vbat=" + vbat + ";temp=" + temp
							+ ";hrms=" + hrms);

					try {
						// =====================写到数据库中======================
						final WalkData todayWalkData = new WalkData();
						todayWalkData.setActiveTime(activeTime);
						// Stored as sportcal plus rest, but forced to 0 while the step count is 0.
						todayWalkData.setCalories(currentstep > 0 ? sportcal + rest : 0);
						final Date date = new Date();
						// Keyed by today's date, so each real-time packet overwrites that day's
						// walk row.
						todayWalkData.setDate(DateUtil.format(date.getTime(), 2));
						todayWalkData.setDistance(distanceF);
						todayWalkData.setStep(currentstep);
						final Dao dao = getDataHelper(context).getWalkDao();
						// The write runs on its own thread, so the broadcast below can reach
						// receivers before the row is saved.
						new Thread(new SaveWalkDataTask(date, dao, todayWalkData)).start();
						// 发送成功的广播
						final Intent intent = new Intent("com.ixreno.shanshuihealth.broadcast.today_walk_data");
						intent.putExtra("todayWalkData", todayWalkData);
						context.sendBroadcast(intent);

						// Reporting runs only while the app's session is valid.
						if (ShanShuiApp.getInstance().getmTencent().isSessionValid()) {
							final StepData stepData = new StepData();
							stepData.setTime((int) (System.currentTimeMillis() / 1000));
							stepData.setDistance(distanceInt * 1000);
							stepData.setSteps(currentstep);
							stepData.setDuration(activeTime * 60);
							// The calorie total is divided by 1000 and rounded up: 2500 gives 2.5,
							// which exceeds 2, so 3 is reported.
							final double calories = currentstep > 0 ? sportcal + rest : 0;
							final int result = (int) (calories / 1000);
							stepData.setCalories(calories / 1000 > result ? result + 1 : result);
							final int person_plan_steps = PrefUtils.getInt("person_plan_steps", 5000);
							// Percent of the step goal (default 5000), truncated: 2500 steps gives
							// 50, and more than the goal gives over 100.
							stepData.setAchieve((int) ((double) currentstep / person_plan_steps * 100));
							stepData.setTarget(person_plan_steps);
							StepReporter.reportSteps(context, stepData);
						}
					} catch (final Exception e) {
						System.out.println("===================步行数据提交出错：" + e.toString() + "=============");

					}

					type = 1;

				} else {
					return type;
				}

				break;

			case 0x34:
				// History layout: steps at 1-2, distance in hundredths at 3-4, sport at 5-6, rest
				// at 7-8, year at 9-10, month at 11, day at 12, and active minutes at 13-14.
				if (data.length >= 15) {
					final int step = toUnsigned(data[1]) + toUnsigned(data[2]) * 256;
					// Hundredths are truncated to whole units, so 1299 gives 12.
					final short distance = (short) ((toUnsigned(data[3]) + toUnsigned(data[4]) * 256) / 100.0F);

					final int sport = toUnsigned(data[5]) + toUnsigned(data[6]) * 256;
					final int rest = toUnsigned(data[7]) + toUnsigned(data[8]) * 256;

					final int year = toUnsigned(data[9]) + toUnsigned(data[10]) * 256;
					final short month = toUnsigned(data[11]);
					final short day = toUnsigned(data[12]);

					final short activetime = (short) (toUnsigned(data[13]) + toUnsigned(data[14]) * 256);

					final String newMessage = "Record:" + String.valueOf(year) + "-" + String.valueOf(month) + "-"
							+ String.valueOf(day) + " step:" + String.valueOf(step) + " dist:"
							+ String.valueOf(distance) + " calories:" + String.valueOf(sport) + " rescal:"
							+ String.valueOf(rest) + " activetime:" + String.valueOf(activetime);

					final String newDateStr = String.valueOf(year) + "-" + String.valueOf(month) + "-"
							+ String.valueOf(day);
					// Parsed outside the try. A null result only throws later, at getTime, where
					// the try catches it.
					final Date newDate = new java.text.SimpleDateFormat("yyyy-MM-dd").parse(newDateStr,
							new ParsePosition(0));

					Log.i("CMD_TYPE_UPDATE_DAY", newMessage);

					try {
						// 写到数据库中
						final WalkData historyWalkData = new WalkData();
						historyWalkData.setActiveTime(activetime);
						historyWalkData.setCalories(step > 0 ? sport + rest : 0);
						historyWalkData.setDate(DateUtil.format(newDate.getTime(), 2));
						historyWalkData.setDistance(distance);
						historyWalkData.setStep(step);
						final Dao dao = getDataHelper(context).getWalkDao();
						// 查询数据库中是否存在
						final Map<String, Object> fieldValues = new HashMap<String, Object>();
						fieldValues.put("date", DateUtil.format(newDate.getTime(), 2));
						final List<WalkData> walkDataList = dao.queryForFieldValues(fieldValues);
						// Upserts on the date string: the first existing row keeps its id and is
						// overwritten; otherwise a new row is created.
						if (walkDataList != null && walkDataList.size() > 0) {
							historyWalkData.setId(walkDataList.get(0).getId());
							dao.update(historyWalkData);
						} else {
							dao.create(historyWalkData);
						}

						if (ShanShuiApp.getInstance().getmTencent().isSessionValid()) {
							final StepData stepData = new StepData();
							// The report time is the record's own date at local midnight, not the
							// current time.
							stepData.setTime((int) (newDate.getTime() / 1000));
							stepData.setDistance(distance * 1000);
							stepData.setSteps(step);
							stepData.setDuration(activetime * 60);
							final double calories = step > 0 ? sport + rest : 0;
							final int result = (int) (calories / 1000);
							stepData.setCalories(calories / 1000 > result ? result + 1 : result);
							final int person_plan_steps = PrefUtils.getInt("person_plan_steps", 5000);
							stepData.setAchieve((int) ((double) step / person_plan_steps * 100));
							stepData.setTarget(person_plan_steps);
							StepReporter.reportSteps(context, stepData);
						}

						// 两个日历比较,看是否是昨天的数据
						final Calendar calInput = GregorianCalendar.getInstance();
						calInput.setTimeInMillis(newDate.getTime());
						final Calendar calCompare = GregorianCalendar.getInstance();
						calCompare.add(Calendar.DAY_OF_YEAR, -1);
						// The notification goes out only for yesterday's record, compared by year
						// and day of year with the day before today.
						if (calInput.get(Calendar.YEAR) == calCompare.get(Calendar.YEAR) &&
								calInput.get(Calendar.DAY_OF_YEAR) == calCompare.get(Calendar.DAY_OF_YEAR)) {
							final Intent intent = new Intent(
									"com.ixreno.shanshuihealth.broadcast.analyze_success_notify");
							context.sendBroadcast(intent);
						}
					} catch (final Exception e) {

					}

					type = 2;

				} else {
					return type;
				}

				break;
			default:
				break;
			}
			// Reached by every handled packet and by unknown types, so the helper is released once
			// per call and the next parse reacquires it.
			releaseDataHelper();
		}
		return type;
	}

	/**
	 * Lazily opens the shared helper; each acquisition must be balanced by releaseDataHelper.
	 */
	public static DataHelper getDataHelper(final Context context) {
		if (null == dataHelper) {
			dataHelper = OpenHelperManager.getHelper(context, DataHelper.class);
		}
		return dataHelper;
	}

	private static short toUnsigned(final byte b) {
		// Masks negative bytes into 0-255, so -1 becomes 255 and -128 becomes 128.
		return b < 0 ? (short) (b & 0xFF) : b;
	}

	public static void releaseDataHelper() {
		if (null != dataHelper) {
			// The field is cleared before the release, so repeated calls release only once.
			dataHelper = null;
			OpenHelperManager.releaseHelper();
		}
	}

}
