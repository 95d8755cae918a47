/*
 * Holds one day's activity figures as ints for StepReporter to put into the report query.
 */
package com.ixreno.shanshuihealth.report.model;

/**
 * 每天的步行数据
 * 
 *
 */
public class StepData {
	
	/**
	 *  这一天的时间
	 */
	private int time;

	/**
	 *  今日距离
	 */
	private int distance;

	/**
	 * 今日步数
	 */
	private int steps;

	/**
	 * 今日活跃时长
	 */
	private int duration;

	/**
	 * 今日热量
	 */
	private int calories;

	/**
	 * 是否完成今日运动目标
	 */
	private int achieve;

	/**
	 * 运动目标
	 */
	private int target;

	/**
	 * Each getter feeds the query parameter of the same name, written as its decimal value.
	 */
	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public int getSteps() {
		return steps;
	}

	public void setSteps(int steps) {
		this.steps = steps;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getCalories() {
		return calories;
	}

	public void setCalories(int calories) {
		this.calories = calories;
	}

	public int getAchieve() {
		return achieve;
	}

	public void setAchieve(int achieve) {
		this.achieve = achieve;
	}

	public int getTarget() {
		return target;
	}

	public void setTarget(int target) {
		this.target = target;
	}

}
