/*
 * Display settings for a reading mode: a boolean mode flag, background and text colours as ints,
 * and a float brightness, each with a plain getter and setter. The DAYTIME and NIGHT strings are
 * constants only, and nothing here maps them to the boolean or clamps brightness.
 */
package com.drasarel.bookshelf.entity;

/**
 * Mode 
 * 
 */
public class Mode {
	/** 日间模式 */
	public static final transient String DAYTIME = "daytime";
	/** 夜间模式 */
	public static final transient String NIGHT = "night";

	/** 以何种模式显示 */
	private boolean mode;
	/** 背景色 */
	private int backGround;
	/** 文字颜色 */
	private int textColor;
	/** 亮度 */
	private float brightness;

	public int getBackGround() {
		return backGround;
	}

	public float getBrightness() {
		return brightness;
	}

	public int getTextColor() {
		return textColor;
	}

	public boolean isMode() {
		return mode;
	}

	public void setBackGround(int backGround) {
		this.backGround = backGround;
	}

	public void setBrightness(float brightness) {
		this.brightness = brightness;
	}

	public void setMode(boolean mode) {
		this.mode = mode;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}
}
