package cn.cyririo.jinlin.api;

/**
 * Ignores the body and returns a fresh Object, so callers get only a non-null acknowledgement.
 */
final class ClientIdAckParser extends ResponseParser<Object> {

    @Override
    public Object parse(String responseBody) {
        return new Object();
    }

}
