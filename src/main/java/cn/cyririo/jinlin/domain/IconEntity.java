/*
 * Holds one icon entry: the icon's name, an account string, a version string, an untyped resource
 * reference and an update flag. Values arrive through either constructor and are then read or
 * replaced through plain accessors, with no checks on any of them.
 */
package cn.cyririo.jinlin.domain;

public class IconEntity {
	/**
	 * Typed as Object, so a caller may store any kind of reference here; readers must cast it to
	 * whatever kind the creator supplied.
	 */
	private Object iconResoureId;
	private String iconName;
	
	private String jinlinAccout;
	private String versonCode;
	/**
	 * Stays false unless the five-argument constructor or setHasUpdate sets it.
	 */
	private boolean hasUpdate;
	
	public IconEntity(String name,String accout,String version,Object rsourceId,boolean hasUpdate) {
		this.iconResoureId=rsourceId;
		this.iconName=name;
		this.jinlinAccout=accout;
		this.versonCode=version;
		this.hasUpdate=hasUpdate;
	}
	/**
	 * Leaves hasUpdate at its default of false, so an icon built this way reports no update until
	 * setHasUpdate(true) is called.
	 */
	public IconEntity(String name,String accout,String version,Object rsourceId) {
		this.iconResoureId=rsourceId;
		this.iconName=name;
		this.jinlinAccout=accout;
		this.versonCode=version;
	}
	public Object getIconResoureId() {
		return iconResoureId;
	}
	public void setIconResoureId(Object iconResoureId) {
		this.iconResoureId = iconResoureId;
	}
	public String getIconName() {
		return iconName;
	}
	public void setIconName(String iconName) {
		this.iconName = iconName;
	}
	public String getJinlinAccout() {
		return jinlinAccout;
	}
	public void setJinlinAccout(String jinlinAccout) {
		this.jinlinAccout = jinlinAccout;
	}
	public String getVersonCode() {
		return versonCode;
	}
	public void setVersonCode(String versonCode) {
		this.versonCode = versonCode;
	}
	public boolean isHasUpdate() {
		return hasUpdate;
	}
	public void setHasUpdate(boolean hasUpdate) {
		this.hasUpdate = hasUpdate;
	}
}
