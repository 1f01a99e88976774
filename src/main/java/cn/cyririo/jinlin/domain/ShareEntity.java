/*
 * Pairs a share option's name with an int value, both fixed by the constructor and replaceable
 * through the setters.
 */
package cn.cyririo.jinlin.domain;

import java.io.Serializable;

public class ShareEntity implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private String shareName;
	/**
	 * Stored as an int, not a string path; it holds whatever int the constructor receives.
	 */
	private int shareIconPath;
	
	public ShareEntity(String shareName, int shareIconPath){
		super();
		this.shareName = shareName;
		this.shareIconPath = shareIconPath;
	}

	public String getShareName() {
		return shareName;
	}

	public void setShareName(String shareName) {
		this.shareName = shareName;
	}

	public int getShareIconPath() {
		return shareIconPath;
	}

	public void setShareIconPath(int shareIconPath) {
		this.shareIconPath = shareIconPath;
	}
	
}
