/*
 * Reads bundled asset files into strings or JSON-bound domain objects through one shared instance.
 * The protocol text comes back as a single string, while the city and tag files are read line by
 * line, joined and parsed with fastjson. buildDistrictMap takes the list from readCityList and
 * indexes each city's districts by city name.
 */
package cn.cyririo.jinlin.utils;

import android.content.Context;

import cn.cyririo.jinlin.domain.City;
import cn.cyririo.jinlin.domain.CityEntity;
import cn.cyririo.jinlin.domain.DistrictEntity;
import cn.cyririo.jinlin.domain.TagEntity;

import com.alibaba.fastjson.JSON;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

/**
 * A helper class to help accessing assets resources
 */
public class AssetLoader {

	/**
	 * Created eagerly when the class loads, so getInstance never returns null and needs no
	 * locking.
	 */
	private static AssetLoader instance = new AssetLoader();


	public static AssetLoader getInstance(){
		return instance;
	}

	public String readProtocolText(Context context) {
		String result = null;
		try {
			// Any IOException from opening or reading is printed and null is returned, so callers
			// must handle a null text.
			result = StreamUtil.readStreamToString(context.getAssets().open("protocol.txt"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	public List<CityEntity> readCityList(Context context) throws IOException {
		List<CityEntity> ret;
		InputStream is = null;
		is = context.getAssets().open("city.json");

		BufferedReader reader = new BufferedReader(new InputStreamReader(is));

		StringBuilder builder = new StringBuilder();

		String line = null;

		// readLine strips line breaks, so the lines are joined without them; JSON allows this
		// because whitespace between tokens carries no meaning.
		while ((line = reader.readLine()) != null) {
			builder.append(line);
		}
		// The file's top-level object is bound to City and only its cities list is returned;
		// unlike the other readers, I/O errors here propagate to the caller.
		ret = JSON.parseObject(builder.toString(),City.class).getCities();
		return ret;
	}

	public TagEntity readTagData(Context context){
		TagEntity ret = null;
		try{
			InputStream is = context.getAssets().open("AccountTag.json");

			BufferedReader reader = new BufferedReader(new InputStreamReader(is));

			StringBuilder builder = new StringBuilder();

			String line = null;

			while ((line = reader.readLine()) != null) {
				builder.append(line);
			}
			// If opening or reading fails, the result stays null.
			ret = JSON.parseObject(builder.toString(),TagEntity.class);
		}catch(IOException e){
			e.printStackTrace();
		}
		return ret;
	}

	public HashMap<String,List<DistrictEntity>> buildDistrictMap(List<CityEntity> cityList){
		HashMap<String,List<DistrictEntity>> map = new HashMap<String, List<DistrictEntity>>();
		for (CityEntity city:cityList){
			// A later city with the same name replaces the earlier entry, so the map holds one
			// district list per distinct name.
			map.put(city.getCityName(),city.getDistrict());
		}
		return map;
	}
}
