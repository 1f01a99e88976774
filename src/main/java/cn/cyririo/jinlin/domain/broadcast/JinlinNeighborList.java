/*
 * Summary of nearby users, with avatar addresses under "avatars" and a count under "count".
 * Nothing here ties the count to the size of the list.
 */
package cn.cyririo.jinlin.domain.broadcast;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class JinlinNeighborList {
	private List<String> mAvatorUrls;
	private int mNumber;
	
	@JSONField(name = "avatars")
	public List<String> getAvatorUrls() {
		return mAvatorUrls;
	}
	
	@JSONField(name = "avatars")
	public void setAvatorUrls(List<String> mAvatorUrls) {
		this.mAvatorUrls = mAvatorUrls;
	}
	
	@JSONField(name = "count")
	public int getNumber() {
		return mNumber;
	}
	
	@JSONField(name = "count")
	public void setNumber(int mNumber) {
		this.mNumber = mNumber;
	}
	
	/**
	 * Static, so it needs no instance, and it returns the same constant address on each call.
	 */
	public static String getDefaultAvatorUrl(){
		return "http://img0.imgtn.bdimg.com/it/u=2696995721,2127327755&fm=23&gp=0.jpg";
	}

}
