package cn.cyririo.jinlin.domain.broadcast;

import com.a.a.a.b_2;

import java.util.List;

/**
 * Avatar URLs with a separate count. Nothing ties the count to the list size.
 */
public class JinlinNeighborList {
	private List<String> mAvatorUrls;
	private int mNumber;
	
	@b_2(a= "avatars")
	public List<String> getAvatorUrls() {
		return mAvatorUrls;
	}
	
	@b_2(a= "avatars")
	public void setAvatorUrls(List<String> mAvatorUrls) {
		this.mAvatorUrls = mAvatorUrls;
	}
	
	@b_2(a= "count")
	public int getNumber() {
		return mNumber;
	}
	
	@b_2(a= "count")
	public void setNumber(int mNumber) {
		this.mNumber = mNumber;
	}
	
	/**
	 * Static and constant: returns the same string on every call and needs no instance.
	 */
	public static String getDefaultAvatorUrl(){
		return "http://img0.imgtn.bdimg.com/it/u=2696995721,2127327755&fm=23&gp=0.jpg";
	}

}
