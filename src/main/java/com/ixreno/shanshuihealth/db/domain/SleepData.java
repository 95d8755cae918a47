package com.ixreno.shanshuihealth.db.domain;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.Date;

/**
 * 数据库睡眠数据对应类
 *
 */
public class SleepData implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * id
	 */
	@DatabaseField(generatedId=true)
	private int id;
	@DatabaseField
	private String recordTime;
	/**
	 * 入睡时间
	 */
	@DatabaseField
	private Date start_time;
	/**
	 * 醒来时间
	 */
	@DatabaseField
	private Date total_time;
	/**
	 * 醒来次数
	 */
	@DatabaseField
	private int awake_count;
	/**
	 * 清醒时间
	 */
	@DatabaseField
	private int awake_time;
	/**
	 * 浅眠时间
	 */
	@DatabaseField
	private int light_time;
	/**
	 * 深眠时间
	 */
	@DatabaseField
	private int deep_time;
	/**
	 * 从醒到入睡用时
	 */
	@DatabaseField
	private int drop_time;
	/**
	 * @return id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * @return recordTime
	 */
	public String getRecordTime() {
		return recordTime;
	}
	/**
	 * @param recordTime the recordTime to set
	 */
	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}
	/**
	 * @return start_time
	 */
	public Date getStart_time() {
		return start_time;
	}
	/**
	 * @param start_time the start_time to set
	 */
	public void setStart_time(Date start_time) {
		this.start_time = start_time;
	}
	/**
	 * @return total_time
	 */
	public Date getTotal_time() {
		return total_time;
	}
	/**
	 * @param total_time the total_time to set
	 */
	public void setTotal_time(Date total_time) {
		this.total_time = total_time;
	}
	/**
	 * @return awake_count
	 */
	public int getAwake_count() {
		return awake_count;
	}
	/**
	 * @param awake_count the awake_count to set
	 */
	public void setAwake_count(int awake_count) {
		this.awake_count = awake_count;
	}
	/**
	 * @return awake_time
	 */
	public int getAwake_time() {
		return awake_time;
	}
	/**
	 * @param awake_time the awake_time to set
	 */
	public void setAwake_time(int awake_time) {
		this.awake_time = awake_time;
	}
	/**
	 * @return light_time
	 */
	public int getLight_time() {
		return light_time;
	}
	/**
	 * @param light_time the light_time to set
	 */
	public void setLight_time(int light_time) {
		this.light_time = light_time;
	}
	/**
	 * @return deep_time
	 */
	public int getDeep_time() {
		return deep_time;
	}
	/**
	 * @param deep_time the deep_time to set
	 */
	public void setDeep_time(int deep_time) {
		this.deep_time = deep_time;
	}
	/**
	 * @return drop_time
	 */
	public int getDrop_time() {
		return drop_time;
	}
	/**
	 * @param drop_time the drop_time to set
	 */
	public void setDrop_time(int drop_time) {
		this.drop_time = drop_time;
	}
	
	
	
	
}
