/*
 * 数据库步行数据对应类，每天一条，以日期（yyyy-MM-dd）区分。
 */
package com.ixreno.shanshuihealth.db.domain;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class WalkData implements Serializable {

	/**
	 * Pinned, so changing the class does not by itself change the serial version and reject
	 * objects serialized earlier.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * id
	 */
	@DatabaseField(generatedId = true)
	private int id;
	/**
	 * 日期 yyyy-MM-dd
	 */
	@DatabaseField
	private String date;
	/**
	 * 步数
	 */
	@DatabaseField
	private int step;
	/**
	 * 距离
	 */
	@DatabaseField
	private float distance;
	/**
	 * 卡路里
	 */
	@DatabaseField
	private int calories;
	/**
	 * 活跃时间（分钟）
	 */
	@DatabaseField
	private int activeTime;

	public int getId() {
		return id;
	}

	/**
	 * The database assigns id on create; set it only to address an existing row.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public String getDate() {
		return date;
	}

	/**
	 * Must be yyyy-MM-dd, as DateUtil.format(millis, 2) produces, because each day's record is
	 * told apart by this string.
	 */
	public void setDate(String date) {
		this.date = date;
	}

	public int getStep() {
		return step;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public float getDistance() {
		return distance;
	}

	/**
	 * WalkRecordAdapter shows this number with km after it.
	 */
	public void setDistance(float distance) {
		this.distance = distance;
	}

	public int getCalories() {
		return calories;
	}

	public void setCalories(int calories) {
		this.calories = calories;
	}

	public int getActiveTime() {
		return activeTime;
	}

	/**
	 * Minutes.
	 */
	public void setActiveTime(int activeTime) {
		this.activeTime = activeTime;
	}
}
