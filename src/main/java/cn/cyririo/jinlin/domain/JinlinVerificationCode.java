/*
 * One-field body that carries a mobile number, read and written through plain accessors.
 */
package cn.cyririo.jinlin.domain;

public class JinlinVerificationCode {
	String mobile;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

}
