/*
 * AppException subtype that can be built with or without a message string.
 */
package cn.cyririo.jinlin.exception;

public class MessageException extends AppException {

	private static final long serialVersionUID = 1L;

	public MessageException() {
		super();
	}
	
	public MessageException(String message) {
		super(message);
	}

}
