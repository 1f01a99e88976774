/*
 * Converts Chinese text to lowercase pinyin without tones and keeps every other character as it
 * is. The input is trimmed first, so a null input throws.
 */
package cn.cyririo.jinlin.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtil {

    public static String toPinyin(String chinese) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE); 
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as "v".
        format.setVCharType(HanyuPinyinVCharType.WITH_V);

        // 将字符转为字符数组
        char[] charArr = chinese.trim().toCharArray();

        String pinyinStr = "";

        try {
            for (int i = 0; i < charArr.length; i++) {
                // 验证字符是否为汉字
                if (java.lang.Character.toString(charArr[i]).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(charArr[i], format);

                    // 只取第一个读音
                    pinyinStr += temp[0];

                } else { // 不是汉字按原来文本返回
                    pinyinStr += java.lang.Character.toString(charArr[i]);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // On this exception the loop stops and the text built so far is returned.
            e.printStackTrace();
        }

        return pinyinStr;
    }

}
