/*
 * Serializable coordinate pair, stored as strings and mapped to the JSON keys lat and lng. No
 * check confirms that the strings hold numbers.
 */
package cn.cyririo.jinlin.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class LocationEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String latitude;
    private String longitude;

    /**
     * Builds an empty entity, with both coordinates null, for callers that fill it through the
     * setters.
     */
    public LocationEntity(){
        super();
    }

    /**
     * Takes latitude first and longitude second.
     */
    public LocationEntity(String lat, String lng){
        this.latitude = lat; this.longitude = lng;
    }

    @JSONField(name = "lat")
    public String getLatitude() {
        return latitude;
    }
    @JSONField(name = "lat")
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
    @JSONField(name = "lng")
    public String getLongitude() {
        return longitude;
    }

    @JSONField(name = "lng")
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
