package cn.cyririo.jinlin.utils;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class StreamUtil {

    /**
     * Reads an InputStream into a String
     *
     * @param inputStream the InputStream to read from
     * @return the resulting String
     * @throws IOException
     */
    public static String readStreamToString(InputStream inputStream) throws IOException {
        // A null stream returns null instead of throwing. The bytes are decoded with the platform
        // default charset.
        return (null == inputStream) ? null : IOUtils.toString(inputStream);
    }
}
