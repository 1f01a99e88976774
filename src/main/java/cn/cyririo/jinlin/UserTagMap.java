/*
 * Lookup table from tag keys to UserTagEntity records, each built from three drawables of one
 * colour name (base, _big_p and _big) plus an int. Seventy-five keys are put in the constructor:
 * tag101 to tag131, tag201 to tag230, tag301 to tag312, then "#808080" and "tagDefault". Only
 * eight drawable sets appear, so many keys share a look, and each set is always given the same
 * int, e.g. tag_green with 0xFF64C15E. The owning JinlinAppContext is kept beside the entries.
 */
package cn.cyririo.jinlin;

import cn.cyririo.jinlin.domain.UserTagEntity;

import com.cyririo.jinlin.R;

import java.util.HashMap;

/**
 * Values are typed Object rather than UserTagEntity, so every get needs a cast before the entity
 * can be used. The compiler also will not stop a put of some other type into this map.
 */
class UserTagMap extends HashMap<String, Object>{

    /**
     * Fixed version number for Java serialization of this HashMap subclass; changing it makes
     * previously serialized forms fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Back-reference to the context that created this table, assigned before any entry is put.
     */
    final JinlinAppContext owner;

    /**
     * Each put builds a fresh UserTagEntity, so keys with the same colour still hold separate
     * objects, not one shared instance.
     */
    UserTagMap(JinlinAppContext owner){
        this.owner = owner;
        // The same pairing is used throughout: green with 0xFF64C15E, cyan with 0xFF34CCBF, blue
        // with 0xFF6CB0F1, purple with 0xFF7970CD, red with 0xFFFF5967, orange with 0xFFFFAF40,
        // yellow with 0xFFFF794C and grey with 0xFF808080. A new key should copy one of these
        // lines whole so the drawables and the int stay matched.
        this.put("tag101", new UserTagEntity(R.drawable.tag_green, R.drawable.tag_green_big_p, R.drawable.tag_green_big, 0xFF64C15E));
        this.put("tag102", new UserTagEntity(R.drawable.tag_cyan, R.drawable.tag_cyan_big_p, R.drawable.tag_cyan_big, 0xFF34CCBF));
        this.put("tag103", new UserTagEntity(R.drawable.tag_blue, R.drawable.tag_blue_big_p, R.drawable.tag_blue_big, 0xFF6CB0F1));
        // tag104 reuses the green set of tag101. Colours repeat across keys with no fixed cycle,
        // so a key's colour can only be read from its own line, not worked out from its number.
        this.put("tag104", new UserTagEntity(R.drawable.tag_green, R.drawable.tag_green_big_p, R.drawable.tag_green_big, 0xFF64C15E));
        this.put("tag105", new UserTagEntity(R.drawable.tag_purple, R.drawable.tag_purple_big_p, R.drawable.tag_purple_big, 0xFF7970CD));
        this.put("tag106", new UserTagEntity(R.drawable.tag_red, R.drawable.tag_red_big_p, R.drawable.tag_red_big, 0xFFFF5967));
        this.put("tag107", new UserTagEntity(R.drawable.tag_orange, R.drawable.tag_orange_big_p, R.drawable.tag_orange_big, 0xFFFFAF40));
        this.put("tag108", new UserTagEntity(R.drawable.tag_yellow, R.drawable.tag_yellow_big_p, R.drawable.tag_yellow_big, 0xFFFF794C));
        this.put("tag109", new UserTagEntity(R.drawable.tag_blue, R.drawable.tag_blue_big_p, R.drawable.tag_blue_big, 0xFF6CB0F1));
        this.put("tag110", new UserTagEntity(R.drawable.tag_cyan, R.drawable.tag_cyan_big_p, R.drawable.tag_cyan_big, 0xFF34CCBF));
        this.put("tag111", new UserTagEntity(R.drawable.tag_yellow, R.drawable.tag_yellow_big_p, R.drawable.tag_yellow_big, 0xFFFF794C));
        this.put("tag112", new UserTagEntity(R.drawable.tag_green, R.drawable.tag_green_big_p, R.drawable.tag_green_big, 0xFF64C15E));
        this.put("tag113", new UserTagEntity(R.drawable.tag_purple, R.drawable.tag_purple_big_p, R.drawable.tag_purple_big, 0xFF7970CD));
        this.put("tag114", new UserTagEntity(R.drawable.tag_cyan, R.drawable.tag_cyan_big_p, R.drawable.tag_cyan_big, 0xFF34CCBF));
        this.put("tag115", new UserTagEntity(R.drawable.tag_green, R.drawable.tag_green_big_p, R.drawable.tag_green_big, 0xFF64C15E));
        this.put("tag116", new UserTagEntity(R.drawable.tag_red, R.drawable.tag_red_big_p, R.drawable.tag_red_big, 0xFFFF5967));
        this.put("tag117", new UserTagEntity(R.drawable.tag_cyan, R.drawable.tag_cyan_big_p, R.drawable.tag_cyan_big, 0xFF34CCBF));
        this.put("tag118", new UserTagEntity(R.drawable.tag_blue, R.drawable.tag_blue_big_p, R.drawable.tag_blue_big, 0xFF6CB0F1));
        this.put("tag119", new UserTagEntity(R.drawable.tag_red, R.drawable.tag_red_big_p, R.drawable.tag_red_big, 0xFFFF5967));
        this.put("tag120", new UserTagEntity(R.drawable.tag_purple, R.drawable.tag_purple_big_p, R.drawable.tag_purple_big, 0xFF7970CD));
        this.put("tag121", new UserTagEntity(R.drawable.tag_blue, R.drawable.tag_blue_big_p, R.drawable.tag_blue_big, 0xFF6CB0F1));
        this.put("tag122", new UserTagEntity(R.drawable.tag_red, R.drawable.tag_red_big_p, R.drawable.tag_red_big, 0xFFFF5967));
        this.put("tag123", new UserTagEntity(R.drawable.tag_orange, R.drawable.tag_orange_big_p, R.drawable.tag_orange_big, 0xFFFFAF40));
        this.put("tag124", new UserTagEntity(R.drawable.tag_green, R.drawable.tag_green_big_p, R.drawable.tag_green_big, 0xFF64C15E));
        this.put("tag125", new UserTagEntity(R.drawable.tag_cyan, R.drawable.tag_cyan_big_p, R.drawable.tag_cyan_big, 0xFF34CCBF));
        this.put("tag126", new UserTagEntity(R.drawable.tag_red, R.drawable.tag_red_big_p, R.drawable.tag_red_big, 0xFFFF5967));
        this.put("tag127", new UserTagEntity(R.drawable.tag_yellow, R.drawable.tag_yellow_big_p, R.drawable.tag_yellow_big, 0xFFFF794C));
        this.put("tag128", new UserTagEntity(R.drawable.tag_purple, R.drawable.tag_purple_big_p, R.drawable.tag_purple_big, 0xFF7970CD));
        this.put("tag129", new UserTagEntity(R.drawable.tag_blue, R.drawable.tag_blue_big_p, R.drawable.tag_blue_big, 0xFF6CB0F1));
        this.put("tag130", new UserTagEntity(R.drawable.tag_cyan, R.drawable.tag_cyan_big_p, R.drawable.tag_cyan_big, 0xFF34CCBF));
        this.put("tag131", new UserTagEntity(R.drawable.tag_blue, R.drawable.tag_blue_big_p, R.drawable.tag_blue_big, 0xFF6CB0F1));
        // The second numbered block starts again at 201. Its first eight entries repeat the colour
        // order of tag101 to tag108 (green, cyan, blue, green, purple, red, orange, yellow). The
        // two blocks part ways at tag209, which is cyan here but blue for tag109.
        this.put("tag201", new UserTagEntity(R.drawable.tag_green, R.drawable.tag_green_big_p, R.drawable.tag_green_big, 0xFF64C15E));
        this.put("tag202", new UserTagEntity(R.drawable.tag_cyan, R.drawable.tag_cyan_big_p, R.drawable.tag_cyan_big, 0xFF34CCBF));
        this.put("tag203", new UserTagEntity(R.drawable.tag_blue, R.drawable.tag_blue_big_p, R.drawable.tag_blue_big, 0xFF6CB0F1));
        this.put("tag204", new UserTagEntity(R.drawable.tag_green, R.drawable.tag_green_big_p, R.drawable.tag_green_big, 0xFF64C15E));
        this.put("tag205", new UserTagEntity(R.drawable.tag_purple, R.drawable.tag_purple_big_p, R.drawable.tag_purple_big, 0xFF7970CD));
        this.put("tag206", new UserTagEntity(R.drawable.tag_red, R.drawable.tag_red_big_p, R.drawable.tag_red_big, 0xFFFF5967));
        this.put("tag207", new UserTagEntity(R.drawable.tag_orange, R.drawable.tag_orange_big_p, R.drawable.tag_orange_big, 0xFFFFAF40));
        this.put("tag208", new UserTagEntity(R.drawable.tag_yellow, R.drawable.tag_yellow_big_p, R.drawable.tag_yellow_big, 0xFFFF794C));
        this.put("tag209", new UserTagEntity(R.drawable.tag_cyan, R.drawable.tag_cyan_big_p, R.drawable.tag_cyan_big, 0xFF34CCBF));
        this.put("tag210", new UserTagEntity(R.drawable.tag_purple, R.drawable.tag_purple_big_p, R.drawable.tag_purple_big, 0xFF7970CD));
        this.put("tag211", new UserTagEntity(R.drawable.tag_green, R.drawable.tag_green_big_p, R.drawable.tag_green_big, 0xFF64C15E));
        this.put("tag212", new UserTagEntity(R.drawable.tag_red, R.drawable.tag_red_big_p, R.drawable.tag_red_big, 0xFFFF5967));
        this.put("tag213", new UserTagEntity(R.drawable.tag_blue, R.drawable.tag_blue_big_p, R.drawable.tag_blue_big, 0xFF6CB0F1));
        this.put("tag214", new UserTagEntity(R.drawable.tag_red, R.drawable.tag_red_big_p, R.drawable.tag_red_big, 0xFFFF5967));
        this.put("tag215", new UserTagEntity(R.drawable.tag_green, R.drawable.tag_green_big_p, R.drawable.tag_green_big, 0xFF64C15E));
        this.put("tag216", new UserTagEntity(R.drawable.tag_yellow, R.drawable.tag_yellow_big_p, R.drawable.tag_yellow_big, 0xFFFF794C));
        this.put("tag217", new UserTagEntity(R.drawable.tag_purple, R.drawable.tag_purple_big_p, R.drawable.tag_purple_big, 0xFF7970CD));
        this.put("tag218", new UserTagEntity(R.drawable.tag_orange, R.drawable.tag_orange_big_p, R.drawable.tag_orange_big, 0xFFFFAF40));
        this.put("tag219", new UserTagEntity(R.drawable.tag_blue, R.drawable.tag_blue_big_p, R.drawable.tag_blue_big, 0xFF6CB0F1));
        this.put("tag220", new UserTagEntity(R.drawable.tag_red, R.drawable.tag_red_big_p, R.drawable.tag_red_big, 0xFFFF5967));
        this.put("tag221", new UserTagEntity(R.drawable.tag_purple, R.drawable.tag_purple_big_p, R.drawable.tag_purple_big, 0xFF7970CD));
        // tag224 is put ahead of tag222 and tag223, but HashMap lookups do not depend on put
        // order, so this placement has no effect. Each key from tag201 to tag230 is present
        // exactly once.
        this.put("tag224", new UserTagEntity(R.drawable.tag_yellow, R.drawable.tag_yellow_big_p, R.drawable.tag_yellow_big, 0xFFFF794C));
        this.put("tag222", new UserTagEntity(R.drawable.tag_orange, R.drawable.tag_orange_big_p, R.drawable.tag_orange_big, 0xFFFFAF40));
        this.put("tag223", new UserTagEntity(R.drawable.tag_cyan, R.drawable.tag_cyan_big_p, R.drawable.tag_cyan_big, 0xFF34CCBF));
       	this.put("tag225", new UserTagEntity(R.drawable.tag_green, R.drawable.tag_green_big_p, R.drawable.tag_green_big, 0xFF64C15E));
        this.put("tag226", new UserTagEntity(R.drawable.tag_red, R.drawable.tag_red_big_p, R.drawable.tag_red_big, 0xFFFF5967));
        this.put("tag227", new UserTagEntity(R.drawable.tag_blue, R.drawable.tag_blue_big_p, R.drawable.tag_blue_big, 0xFF6CB0F1));
        this.put("tag228", new UserTagEntity(R.drawable.tag_red, R.drawable.tag_red_big_p, R.drawable.tag_red_big, 0xFFFF5967));
        this.put("tag229", new UserTagEntity(R.drawable.tag_green, R.drawable.tag_green_big_p, R.drawable.tag_green_big, 0xFF64C15E));
        this.put("tag230", new UserTagEntity(R.drawable.tag_yellow, R.drawable.tag_yellow_big_p, R.drawable.tag_yellow_big, 0xFFFF794C));
        // The third block, tag301 to tag312, follows exactly the colour sequence of tag101 to
        // tag112. For these twelve numbers, tag3NN and tag1NN share the same look.
        this.put("tag301", new UserTagEntity(R.drawable.tag_green, R.drawable.tag_green_big_p, R.drawable.tag_green_big, 0xFF64C15E));
        this.put("tag302", new UserTagEntity(R.drawable.tag_cyan, R.drawable.tag_cyan_big_p, R.drawable.tag_cyan_big, 0xFF34CCBF));
        this.put("tag303", new UserTagEntity(R.drawable.tag_blue, R.drawable.tag_blue_big_p, R.drawable.tag_blue_big, 0xFF6CB0F1));
        this.put("tag304", new UserTagEntity(R.drawable.tag_green, R.drawable.tag_green_big_p, R.drawable.tag_green_big, 0xFF64C15E));
        this.put("tag305", new UserTagEntity(R.drawable.tag_purple, R.drawable.tag_purple_big_p, R.drawable.tag_purple_big, 0xFF7970CD));
        this.put("tag306", new UserTagEntity(R.drawable.tag_red, R.drawable.tag_red_big_p, R.drawable.tag_red_big, 0xFFFF5967));
        this.put("tag307", new UserTagEntity(R.drawable.tag_orange, R.drawable.tag_orange_big_p, R.drawable.tag_orange_big, 0xFFFFAF40));
        this.put("tag308", new UserTagEntity(R.drawable.tag_yellow, R.drawable.tag_yellow_big_p, R.drawable.tag_yellow_big, 0xFFFF794C));
        this.put("tag309", new UserTagEntity(R.drawable.tag_blue, R.drawable.tag_blue_big_p, R.drawable.tag_blue_big, 0xFF6CB0F1));
        this.put("tag310", new UserTagEntity(R.drawable.tag_cyan, R.drawable.tag_cyan_big_p, R.drawable.tag_cyan_big, 0xFF34CCBF));
        this.put("tag311", new UserTagEntity(R.drawable.tag_yellow, R.drawable.tag_yellow_big_p, R.drawable.tag_yellow_big, 0xFFFF794C));
        this.put("tag312", new UserTagEntity(R.drawable.tag_green, R.drawable.tag_green_big_p, R.drawable.tag_green_big, 0xFF64C15E));
        // This is the only key that is not of the tagNNN form. Its hex digits match the int it is
        // given (0xFF808080, with the FF prefix), and it holds the same grey set as tagDefault.
        this.put("#808080", new UserTagEntity(R.drawable.tag_grey, R.drawable.tag_grey_big_p, R.drawable.tag_grey_big, 0xFF808080));
        // This is the grey entry under an explicit name. HashMap.get still returns null for an
        // unknown key rather than this entry, so a caller that wants the grey look must ask for
        // "tagDefault" or "#808080" itself.
        this.put("tagDefault", new UserTagEntity(R.drawable.tag_grey, R.drawable.tag_grey_big_p, R.drawable.tag_grey_big, 0xFF808080));
    }

}
