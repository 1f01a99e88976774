/*
 * Fixed, ordered list of six Baidu map LatLng points built in the constructor. Each point is given
 * as latitude then longitude, and ArrayList keeps the points in the order added.
 */
package cn.cyririo.jinlin;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

class MapBoundaryPoints extends ArrayList<LatLng>{

    private static final long serialVersionUID = 1L;

    final JinlinAppContext owner;

    MapBoundaryPoints(JinlinAppContext owner){
        this.owner = owner;
          this.add(new LatLng(39.896794,116.325809));
          this.add(new LatLng(39.896784,116.317837));
          this.add(new LatLng(39.896820,116.317723));
          this.add(new LatLng(39.896784,116.317649));
          this.add(new LatLng(39.896784,116.317123));
          this.add(new LatLng(39.896819,116.317029));
    }

}
