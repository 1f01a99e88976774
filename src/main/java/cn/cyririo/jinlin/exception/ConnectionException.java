/*
 * AppException subtype with only the default constructor, so its message stays null.
 */
package cn.cyririo.jinlin.exception;

public class ConnectionException extends AppException {

	private static final long serialVersionUID = 1L;
}
