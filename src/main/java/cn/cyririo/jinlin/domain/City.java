/*
 * Maps the top-level object of the city asset; the list has no default and stays null until set.
 */
package cn.cyririo.jinlin.domain;

import java.util.List;

/**
 * The root of the city.json asset: {"cities":[ ...CityEntity... ]}.
 */
public class City {
    private List<CityEntity> cities;

    public List<CityEntity> getCities() {
        return cities;
    }

    public void setCities(List<CityEntity> cities) {
        this.cities = cities;
    }
}
