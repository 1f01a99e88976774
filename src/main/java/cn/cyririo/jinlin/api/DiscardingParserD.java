package cn.cyririo.jinlin.api;

final class DiscardingParserD extends ResponseParser<Object> {

    @Override
    public Object parse(String response) {
        return new Object();
    }
}
