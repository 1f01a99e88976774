/*
 * Ordered list of twenty activity choices, each an IwantEntity built from a Chinese label, a
 * highlighted and a normal icon drawable, and a tag string. The constructor fills it once in a
 * fixed sequence, so list position, icon number and tag number line up.
 */
package cn.cyririo.jinlin;

import cn.cyririo.jinlin.domain.IwantEntity;

import com.cyririo.jinlin.R;

import java.util.ArrayList;

/**
 * Extends ArrayList directly, so callers can read the table but can also add to it or reorder it.
 * Any such change shifts the position-to-tag pairing set up below.
 */
class IwantList extends ArrayList<IwantEntity> {

    private static final long serialVersionUID = 1L;

    final JinlinAppContext owner;

    IwantList(JinlinAppContext owner){
        this.owner = owner;
        // Index 0 carries tag_01 and the icons numbered 01. In general, index i carries the
        // two-digit number i + 1; for example, index 9 is the 租房 entry, with tag_10 and the
        // iwant_10 icons.
        this.add(new IwantEntity("拼车", R.drawable.iwant_01_highlight, R.drawable.iwant_01_normal, "tag_01"));
        this.add(new IwantEntity("吃饭", R.drawable.iwant_02_highlight, R.drawable.iwant_02_normal, "tag_02"));
        this.add(new IwantEntity("逛街", R.drawable.iwant_03_highlight, R.drawable.iwant_03_normal, "tag_03"));
        this.add(new IwantEntity("看电影", R.drawable.iwant_04_highlight, R.drawable.iwant_04_normal, "tag_04"));
        this.add(new IwantEntity("唱歌", R.drawable.iwant_05_highlight, R.drawable.iwant_05_normal, "tag_05"));
        this.add(new IwantEntity("闺蜜", R.drawable.iwant_06_highlight, R.drawable.iwant_06_normal, "tag_06"));
        this.add(new IwantEntity("遛狗狗", R.drawable.iwant_07_highlight, R.drawable.iwant_07_normal, "tag_07"));
        this.add(new IwantEntity("找伴侣", R.drawable.iwant_08_highlight, R.drawable.iwant_08_normal, "tag_08"));
        this.add(new IwantEntity("遛宝宝", R.drawable.iwant_09_highlight, R.drawable.iwant_09_normal, "tag_09"));
        this.add(new IwantEntity("租房", R.drawable.iwant_10_highlight, R.drawable.iwant_10_normal, "tag_10"));
        this.add(new IwantEntity("打游戏", R.drawable.iwant_11_highlight, R.drawable.iwant_11_normal, "tag_11"));
        this.add(new IwantEntity("玩麻将", R.drawable.iwant_12_highlight, R.drawable.iwant_12_normal, "tag_12"));
        this.add(new IwantEntity("打扑克", R.drawable.iwant_13_highlight, R.drawable.iwant_13_normal, "tag_13"));
        this.add(new IwantEntity("玩桌游", R.drawable.iwant_14_highlight, R.drawable.iwant_14_normal, "tag_14"));
        this.add(new IwantEntity("跑步", R.drawable.iwant_15_highlight, R.drawable.iwant_15_normal, "tag_15"));
        this.add(new IwantEntity("羽毛球", R.drawable.iwant_16_highlight, R.drawable.iwant_16_normal, "tag_16"));
        this.add(new IwantEntity("打篮球", R.drawable.iwant_17_highlight, R.drawable.iwant_17_normal, "tag_17"));
        this.add(new IwantEntity("踢足球", R.drawable.iwant_18_highlight, R.drawable.iwant_18_normal, "tag_18"));
        this.add(new IwantEntity("爬山", R.drawable.iwant_19_highlight, R.drawable.iwant_19_normal, "tag_19"));
        // This is the last entry, at index 19 with tag_20. Its label ends in an ellipsis rather
        // than naming an activity, unlike the other nineteen.
        this.add(new IwantEntity("我要...", R.drawable.iwant_20_highlight, R.drawable.iwant_20_normal, "tag_20"));
    }

}
