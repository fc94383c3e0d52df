/*
 * Holds one preference setting as a Gson-mapped bean: an id, its string value, a comment and a
 * display name, bound to the keys in @SerializedName. The accessors only read and write these
 * fields.
 */
package com.example.retailapllication.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PreferenceSettingDtlDetail
{
	@SerializedName("SettingId")
	@Expose
	private Integer settingId;
	@SerializedName("SettingValue")
	@Expose
	private String settingValue;
	@SerializedName("Comments")
	@Expose
	private String comments;
	@SerializedName("SettingIdName")
	@Expose
	private String settingIdName;


	/**
	 * This is the only constructor and it takes all four values in declaration order. With no
	 * no-argument constructor, every caller in code must pass all four, even if some are null.
	 */
	public PreferenceSettingDtlDetail(Integer settingId, String settingValue, String comments,
								   String settingIdName)
	{
		super();
		this.settingId = settingId;
		this.settingValue = settingValue;
		this.comments = comments;
		this.settingIdName = settingIdName;
	}


	public Integer getSettingId()
	{
		return settingId;
	}

	public void setSettingId(Integer settingId) {
		this.settingId = settingId;
	}

	public String getSettingValue() {
		return settingValue;
	}

	public void setSettingValue(String settingValue) {
		this.settingValue = settingValue;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getSettingIdName()
	{
		return settingIdName;
	}

	public void setSettingIdName(String settingIdName) {
		this.settingIdName = settingIdName;
	}
}
