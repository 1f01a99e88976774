/*
 * Serializable city record holding names, an id, a type, a prefix, an optional location and a list
 * of districts. Accessors with @JSONField map the keys city_name, city_nick, city_id and city_pre.
 * The fields are package-private, so code in the same package can set them directly.
 */
package cn.cyririo.jinlin.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CityEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    //{
    // "city_name":"beijing",
    // "city_nick":"北京市",
    // "cirty_type":"缩写",
    // "city_id":12,
    // "district":{
    // "name":"海淀区",
    // "community":[
    // "name":"欢乐谷"，
    // "nick"："欢乐谷社区",
    // "id":23,
    // "people_count":11,
    // "broadcast_count":1,
    // "latest":{
    // "poi":"三元桥",
    // "broadcast":"欢乐谷"，
    // "username":"ABC",
    // "create_at":"20pm",
    // "tags":
    // [
    // "新华网","经济日报"
    // ]
    // ],
    //]
    //}
    //}
    String cityName;
    String cityNick;
    String cityType;
    String cityId;
    String cityPre;

    public LocationEntity getLocation() {
        return location;
    }

    public void setLocation(LocationEntity location) {
        this.location = location;
    }

    /**
     * Location of the city; only setLocation assigns it, and neither constructor does.
     */
    LocationEntity location;

    /**
     * Leaves every field null so the setters can fill the values.
     */
    public CityEntity() {

    }

    /**
     * The arguments come in the order name, nick, id, type, districts, which differs from the
     * field order, yet each value lands in its own field. This constructor leaves cityPre and
     * location null.
     */
    public CityEntity(String cityName, String cityNick, String cityId, String cityType, List<DistrictEntity> district) {
        this.cityName = cityName;
        this.cityNick = cityNick;
        this.cityType = cityType;
        this.cityId = cityId;
        this.district = district;
    }

    @JSONField(name = "city_pre")
    public String getCityPre() {
        return cityPre;
    }

    @JSONField(name = "city_pre")
    public void setCityPre(String cityPre) {
        this.cityPre = cityPre;
    }

    /**
     * cityType and district carry no @JSONField name, unlike the other city fields.
     */
    public String getCityType() {
        return cityType;
    }

    public void setCityType(String cityType) {
        this.cityType = cityType;
    }

    @JSONField(name = "city_id")
    public String getCityId() {
        return cityId;
    }

    @JSONField(name = "city_id")
    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    @JSONField(name = "city_name")
    public String getCityName() {
        return cityName;
    }

    @JSONField(name = "city_name")
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @JSONField(name = "city_nick")
    public String getCityNick() {
        return cityNick;
    }

    @JSONField(name = "city_nick")
    public void setCityNick(String cityNick) {
        this.cityNick = cityNick;
    }

    public List<DistrictEntity> getDistrict() {
        return district;
    }

    public void setDistrict(List<DistrictEntity> district) {
        this.district = district;
    }

    /**
     * The district list is kept as passed in: setDistrict and the constructor store the caller's
     * list itself, not a copy.
     */
    List<DistrictEntity> district;
}
