/*
 * Holds one registration form as sixteen string fields, each with its own getter and setter.
 * Nothing is validated, trimmed or converted, so every field starts null and keeps whatever the
 * last setter call stored.
 */
package com.edu.lyphone.college.model;

public class RegisterInfo {
	private String phone;
	/**
	 * Kept exactly as set; this class does no hashing or masking of it.
	 */
	private String password;
	/**
	 * The accessors use the same spelling, getVertifyCode and setVertifyCode, so callers must
	 * match that name exactly.
	 */
	private String vertifyCode;
	private String realName;
	private String identity;
	private String orgType;
	private String orgName;
	private String orgSerial;
	private String sex;
	/**
	 * Region and city each come as a separate name and code. Nothing here checks that a name
	 * matches its code, so callers must set both halves of each pair.
	 */
	private String regionName;  
	private String regionCode;   
    private String cityName; 
    private String cityCode;  
	private String account;
	private String email;
	private String serial;
	
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getVertifyCode() {
		return vertifyCode;
	}
	public void setVertifyCode(String vertifyCode) {
		this.vertifyCode = vertifyCode;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getIdentity() {
		return identity;
	}
	public void setIdentity(String identity) {
		this.identity = identity;
	}
	public String getOrgName() {
		return orgName;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	
	public String getOrgType() {
		return orgType;
	}
	public void setOrgType(String orgType) {
		this.orgType = orgType;
	}
	public String getRegionName() {
		return regionName;
	}
	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}
	public String getOrgSerial() {
		return orgSerial;
	}
	public void setOrgSerial(String orgSerial) {
		this.orgSerial = orgSerial;
	}
	public String getRegionCode() {
		return regionCode;
	}
	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getCityCode() {
		return cityCode;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getSerial() {
		return serial;
	}
	public void setSerial(String serial) {
		this.serial = serial;
	}
}
