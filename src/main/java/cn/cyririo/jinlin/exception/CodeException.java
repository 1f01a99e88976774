/*
 * AppException that carries an int code along with its message, both set once in the constructor.
 */
package cn.cyririo.jinlin.exception;

public class CodeException extends AppException {

	private static final long serialVersionUID = 1L;

	public CodeException(int code, String message) {
		super(message);
		this.code = code;
	}

	private int code;
}
