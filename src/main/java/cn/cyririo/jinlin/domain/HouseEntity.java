/*
 * Holds two strings for a house, read through getHouseAear and getHouseCity, each null until its
 * setter runs.
 */
package cn.cyririo.jinlin.domain;

/**
 * Plain holder with no @JSONField names, and not Serializable.
 */
public class HouseEntity {


    private String houseAear;
    private String houseCity;

    public String getHouseAear() {
        return houseAear;
    }

    public void setHouseAear(String houseAear) {
        this.houseAear = houseAear;
    }

    public String getHouseCity() {
        return houseCity;
    }

    public void setHouseCity(String houseCity) {
        this.houseCity = houseCity;
    }
}
