/*
 * parse returns a new Object whatever the text, so it cannot report content.
 */
package cn.cyririo.jinlin.api;

/** Reads nothing of the answer: its caller needs only the call's success. */
final class PasswordChangeParser extends ResponseParser<Object> {

    @Override
    public Object parse(String response) {
        return new Object();
    }

}
