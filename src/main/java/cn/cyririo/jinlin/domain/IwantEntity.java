/*
 * Holds one option for the "i want" choice: its display name, a tag string, and two int values for
 * the pressed and normal images. The constructor sets all four, and the accessors only read or
 * replace them.
 */
package cn.cyririo.jinlin.domain;

public class IwantEntity {
	private String iwantName;
	/**
	 * Image value used while the entry is pressed, filled from the constructor's presssource
	 * argument.
	 */
	private int imagePressDrawble;
	/**
	 * Image value for the normal state, filled from the norSource argument; either int may be zero
	 * if the caller passes zero.
	 */
	private int imageNomorDrawble;
	private String iwantTag;

	/**
	 * Argument order is name, pressed image, normal image, tag, so swapping the two ints swaps the
	 * states.
	 */
	public IwantEntity(String iwantName, int presssource, int norSource, String iwantTag) {
		this.iwantName = iwantName;
		this.imagePressDrawble = presssource;
		this.imageNomorDrawble = norSource;
		this.iwantTag = iwantTag;
	}

	public String getIwantTag() {
		return iwantTag;
	}

	public void setIwantTag(String iwantTag) {
		this.iwantTag = iwantTag;
	}

	public String getIwantName() {
		return iwantName;
	}

	public void setIwantName(String iwantName) {
		this.iwantName = iwantName;
	}

	public int getImagePressDrawble() {
		return imagePressDrawble;
	}

	public void setImagePressDrawble(int imagePressDrawble) {
		this.imagePressDrawble = imagePressDrawble;
	}

	public int getImageNomorDrawble() {
		return imageNomorDrawble;
	}

	public void setImageNomorDrawble(int imageNomorDrawble) {
		this.imageNomorDrawble = imageNomorDrawble;
	}

}
