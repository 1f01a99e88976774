/*
 * Replaces emoticon codes such as "[:D]" in text with drawable ImageSpans. A static table, filled
 * once when the class loads, maps each code's literal pattern to a drawable id. addSmileySpans
 * scans a Spannable with every pattern and sets the spans in place. toSmileySpannable first wraps
 * plain text in a new Spannable and then does the same.
 */
package cn.cyririo.jinlin.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.cyririo.jinlin.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmileyUtil {
	
	private static final Spannable.Factory spannableFactory = Spannable.Factory
            .getInstance();

    /**
     * This is a HashMap, so the patterns are tried in no fixed order.
     */
    private static final Map<Pattern, Integer> smileyPatterns = new HashMap<Pattern, Integer>();
    static {
        addPattern(smileyPatterns, "[):]",R.drawable.ee_1);
        addPattern(smileyPatterns, "[:D]",R.drawable.ee_2);
        addPattern(smileyPatterns, "[;)]",R.drawable.ee_3);
        addPattern(smileyPatterns, "[:-o]",R.drawable.ee_4);
        addPattern(smileyPatterns, "[:p]",R.drawable.ee_5);
        addPattern(smileyPatterns, "[(H)]",R.drawable.ee_6);
        addPattern(smileyPatterns, "[:@]",R.drawable.ee_7);
        addPattern(smileyPatterns, "[:s]",R.drawable.ee_8);
        addPattern(smileyPatterns, "[:$]",R.drawable.ee_9);
        addPattern(smileyPatterns, "[:(]",R.drawable.ee_10);
        addPattern(smileyPatterns, "[:'(]",R.drawable.ee_11);
        addPattern(smileyPatterns, "[:|]",R.drawable.ee_12);
        addPattern(smileyPatterns, "[(a)]",R.drawable.ee_13);
        addPattern(smileyPatterns, "[8o|]",R.drawable.ee_14);
        addPattern(smileyPatterns, "[8-|]",R.drawable.ee_15);
        addPattern(smileyPatterns, "[+o(]",R.drawable.ee_16);
        addPattern(smileyPatterns, "[<o)]",R.drawable.ee_17);
        addPattern(smileyPatterns, "[|-)]",R.drawable.ee_18);
        addPattern(smileyPatterns, "[*-)]",R.drawable.ee_19);
        addPattern(smileyPatterns, "[:-#]",R.drawable.ee_20);
        addPattern(smileyPatterns, "[:-*]",R.drawable.ee_21);
        addPattern(smileyPatterns, "[^o)]",R.drawable.ee_22);
        addPattern(smileyPatterns, "[8-)]",R.drawable.ee_23);
        addPattern(smileyPatterns, "[(|)]",R.drawable.ee_24);
        addPattern(smileyPatterns, "[(u)]",R.drawable.ee_25);
        addPattern(smileyPatterns, "[(S)]",R.drawable.ee_26);
        addPattern(smileyPatterns, "[(*)]",R.drawable.ee_27);
        addPattern(smileyPatterns, "[(#)]",R.drawable.ee_28);
        addPattern(smileyPatterns, "[(R)]",R.drawable.ee_29);
        addPattern(smileyPatterns, "[({)]",R.drawable.ee_30);
        addPattern(smileyPatterns, "[(})]",R.drawable.ee_31);
        addPattern(smileyPatterns, "[(k)]",R.drawable.ee_32);
        addPattern(smileyPatterns, "[(F)]",R.drawable.ee_33);
        addPattern(smileyPatterns, "[(W)]",R.drawable.ee_34);
        addPattern(smileyPatterns, "[(D)]",R.drawable.ee_35);

    }

    private static void addPattern(Map<Pattern, Integer> map, String smile,
            int resource) {
        // Pattern.quote makes the whole code literal, so "[" and "]" match themselves instead of
        // forming a character class. "[:D]" therefore matches only that four-character string.
        map.put(Pattern.compile(Pattern.quote(smile)), resource);
    }

    /**
     * replace existing spannable with smiles
     */
    public static boolean addSmileySpans(Context context, Spannable spannable) {
        boolean hasChanges = false;
        for (Map.Entry<Pattern, Integer> entry : smileyPatterns.entrySet()) {
            Matcher matcher = entry.getKey().matcher(spannable);
            while (matcher.find()) {
                // A match gets a new span only if every ImageSpan reported in its range lies fully
                // inside it. Those spans are removed first, so a second pass replaces spans rather
                // than stacking them.
                boolean set = true;
                for (ImageSpan span : spannable.getSpans(matcher.start(),
                		matcher.end(), ImageSpan.class)){
                    if (spannable.getSpanStart(span) >= matcher.start()
                            && spannable.getSpanEnd(span) <= matcher.end()){
                    	spannable.removeSpan(span);
                    }
                    else {
                        // An image span that reaches past this match stays, and this match gets no
                        // new span.
                        set = false;
                        break;
                    }
                }
                if (set) {
                    // hasChanges becomes true if at least one span is set, even when it replaced
                    // an equal span from an earlier call.
                    hasChanges = true;
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed right before or after the code out
                    // of the image span.
                    spannable.setSpan(new ImageSpan(context, entry.getValue()), 
                            matcher.start(), matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return hasChanges;
    }

    /**
     * 把文本中的表情代码替换为表情图片
     */
    public static Spannable toSmileySpannable(Context context, CharSequence text) {
        // The returned Spannable is built from the input text and carries the new spans. The
        // boolean returned by addSmileySpans is dropped.
        Spannable spannable = spannableFactory.newSpannable(text);
        addSmileySpans(context, spannable);
        return spannable;
    }


}
