package cn.cyririo.jinlin.api;

/**
 * One subclass per request; T must match the cast the JinlinApi method applies to the NetUtil
 * result.
 */
public abstract class ResponseParser<T> {
    public abstract T parse(String responseBody);
}
