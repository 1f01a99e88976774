/*
 * Produces the lowercase hexadecimal MD5 digest of a string, returning null for null input or if
 * hashing throws. Each digest byte becomes two hex characters through division and remainder.
 */
package cn.cyririo.jinlin.utils;

import java.security.MessageDigest;

public class Md5Util {

    private static String digestMd5(String str) {
        if (str != null) {
            String digest = null;
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                // getBytes() uses the platform default charset, so non-ASCII input is hashed as
                // that encoding renders it.
                byte[] bytes = md5.digest(str.getBytes());
                digest = toHexString(bytes).toLowerCase();
                return digest;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String md5(String str) {
        return digestMd5(str);
    }


    /* 将给出的字节数组转换到十六进制表示 */
    private static String toHexString(byte[] b) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            sb.append(byteToHex(b[i]));
        }
        return sb.toString();
    }




    // 公认的十六进制字符
    private static final String[] HEX_DIGITS = {"0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};
    /* 使用除法与取余计算十六进制表示。 */
    private static String byteToHex(byte b) {
        // Java bytes are signed, so negatives are shifted into 0..255; for example, -1 becomes
        // 255, giving d1=15 and d2=15 and thus "ff", while 10 gives "0a" because the leading zero
        // is kept.
        int n = b;
        if (n < 0) {
            n += 256;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }
}
