package cn.cyririo.jinlin.api;

final class DiscardingParserL extends ResponseParser<Object> {

    @Override
    public Object parse(String response) {
        return new Object();
    }

}
