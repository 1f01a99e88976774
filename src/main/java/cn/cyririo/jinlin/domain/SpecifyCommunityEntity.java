/*
 * Describes one community entry for selection as a fastjson bean: city and district fields, path,
 * address, a house URL, a nested CommunityLocationEntity, group type, name, nick and a selection
 * flag. Snake_case keys such as city_seq, district_name and house_url map through @JSONField; the
 * other properties keep their bean names. SpecifyCommunityResponse holds a list of these.
 */
package cn.cyririo.jinlin.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 指定小区选择
 *
 */
public class SpecifyCommunityEntity implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private String path;
	/**
	 * citySeq and districtSeq map from city_seq and district_seq, while city and district beside
	 * them keep their bare names, so both kinds of key can arrive in one object.
	 */
	private String citySeq;
	private String districtSeq;
	private String houseUrl;
	private String city;
	private String district;
	private String districtName;
	/**
	 * Nested object under the default key location; it stays null when the JSON has no such key.
	 */
	private CommunityLocationEntity location;
	private String groupType;
	private String address;
	private String cityName;
	private String name;
	private String nick;
	/**
	 * Defaults to false. Because the getter is isSelect and the setter setSelect, the bean
	 * property, and so the JSON key, is select rather than isSelect.
	 */
	private boolean isSelect;
	
	public boolean isSelect() {
		return isSelect;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	public CommunityLocationEntity getLocation() {
		return location;
	}
	public void setLocation(CommunityLocationEntity location) {
		this.location = location;
	}
	@JSONField(name = "house_url")
	public String getHouseUrl() {
		return houseUrl;
	}
	@JSONField(name = "house_url")
	public void setHouseUrl(String houseUrl) {
		this.houseUrl = houseUrl;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getDistrict() {
		return district;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	@JSONField(name = "district_name")
	public String getDistrictName() {
		return districtName;
	}
	@JSONField(name = "district_name")
	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	@JSONField(name = "group_type")
	public String getGroupType() {
		return groupType;
	}
	@JSONField(name = "group_type")
	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	@JSONField(name = "city_name")
	public String getCityName() {
		return cityName;
	}
	@JSONField(name = "city_name")
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	@JSONField(name = "city_seq")
	public String getCitySeq() {
		return citySeq;
	}
	@JSONField(name = "city_seq")
	public void setCitySeq(String citySeq) {
		this.citySeq = citySeq;
	}
	@JSONField(name = "district_seq")
	public String getDistrictSeq() {
		return districtSeq;
	}
	@JSONField(name = "district_seq")
	public void setDistrictSeq(String districtSeq) {
		this.districtSeq = districtSeq;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNick() {
		return nick;
	}
	public void setNick(String nick) {
		this.nick = nick;
	}
	
	
}
