/*
 * Checked exception that every exception type in this package extends.
 */
package cn.cyririo.jinlin.exception;

public class AppException extends Exception {

	private static final long serialVersionUID = 1L;
	
	public AppException() {
		super();
	}
	
	public AppException(String msg) {
		super(msg);
	}

}
