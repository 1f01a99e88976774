/*
 * Lookup table from a short English career key to a Career record. Each record holds a numeric
 * code, the same key again, a Chinese label, and a large and a small icon drawable. All fourteen
 * entries are put in the constructor, and the owning JinlinAppContext is stored alongside them.
 */
package cn.cyririo.jinlin;

import cn.cyririo.jinlin.domain.Career;

import com.cyririo.jinlin.R;

import java.util.HashMap;

class CareerMap extends HashMap<String, Career>{

    final JinlinAppContext owner;

    CareerMap(JinlinAppContext owner){
        this.owner = owner;
        // The first argument climbs by 10 in put order, from 10 here to 140 for "no". HashMap
        // iteration ignores put order, so that number is the only ordering the entries themselves
        // carry.
        this.put("it", new Career(10, "it", "计算机/互联网/通信", R.drawable.career_it, R.drawable.career_it_small));
        this.put("manufacture", new Career(20, "manufacture", "生产/制造/电子", R.drawable.career_manufacture, R.drawable.career_manufacture_small));
        this.put("commerce", new Career(30, "commerce", "商业/服务业/个人经营", R.drawable.career_commerce, R.drawable.career_commerce_small));
        this.put("finance", new Career(40, "finance", "金融/财务/保险", R.drawable.career_finance, R.drawable.career_finance_small));
        this.put("realestate", new Career(50, "realestate", "房地产/建筑/装潢", R.drawable.career_realestate, R.drawable.career_realestate_small));
        this.put("media", new Career(60, "media", "文化/传媒/出版", R.drawable.career_media, R.drawable.career_media_small));
        this.put("entertainment", new Career(70, "entertainment", "娱乐/艺术/表演", R.drawable.career_entertainment, R.drawable.career_entertainment_small));
        this.put("medical", new Career(80, "medical", "医疗/护理/制药", R.drawable.career_medical, R.drawable.career_medical_small));
        this.put("legal", new Career(90, "legal", "律师/法务", R.drawable.career_legal, R.drawable.career_legal_small));
        this.put("education", new Career(100, "education", "教育/培训", R.drawable.career_education, R.drawable.career_education_small));
        this.put("official", new Career(110, "official", "公务员/事业单位", R.drawable.career_official, R.drawable.career_official_small));
        this.put("student", new Career(120, "student", "学生", R.drawable.career_student, R.drawable.career_student_small));
        this.put("other", new Career(130, "other", "其他", R.drawable.career_other, R.drawable.career_other_small));
        // The last entry does not catch unknown keys: HashMap.get returns null for any key not put
        // here, so callers need their own fallback.
        this.put("no", new Career(140, "no", "无", R.drawable.career_no, R.drawable.career_no_small));
    }

}
