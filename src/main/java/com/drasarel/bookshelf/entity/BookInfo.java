/*
 * Plain data holder for one book's listing, where every field has a matching getter and setter and
 * no method checks or changes what it stores. Nothing is set at construction, so each field is
 * null until its setter runs.
 */
package com.drasarel.bookshelf.entity;

import android.graphics.Bitmap;

import java.util.List;

/**
 * BookInfo
 */
public class BookInfo {

	private String ad_words;
	/** 描述 */
	private String desc;
	/** 文件列表 */
	private List<String> files;
	/** 图标 */
	private transient Bitmap icon;
	/** 标签 */
	private List<String> labels;
	/** 提供方 */
	private String provider;
	/** 子路径 */
	private String subpath;
	/** 标签 */
	private String tag;
	/** 标题 */
	private String title;
	/** 地址 */
	private String url;

	public String getAd_words() {
		return ad_words;
	}

	public String getDesc() {
		return desc;
	}

	/**
	 * Returns the very list that setFiles stored, not a copy, so a change made through either
	 * reference shows in both; labels behave the same way.
	 */
	public List<String> getFiles() {
		return files;
	}

	/**
	 * The icon field is transient, so serializers that honour that modifier skip it and it must be
	 * set again after such a load.
	 */
	public Bitmap getIcon() {
		return icon;
	}

	public List<String> getLabels() {
		return labels;
	}

	public String getProvider() {
		return provider;
	}

	public String getSubpath() {
		return subpath;
	}

	public String getTag() {
		return tag;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setAd_words(String ad_words) {
		this.ad_words = ad_words;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setFiles(List<String> files) {
		this.files = files;
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	public void setLabels(List<String> labels) {
		this.labels = labels;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public void setSubpath(String subpath) {
		this.subpath = subpath;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
