/*
 * Raw Comparator that orders Career objects by ascending index; any other element type throws
 * ClassCastException.
 */
package cn.cyririo.jinlin.domain;

import java.util.Comparator;

public class ComparatorCareer implements Comparator {

    @Override
    public int compare(Object a, Object b) {
        Career career1 = (Career) a;
        Career career2 = (Career) b;
        //按index排序
        return (career1.getIndex() - career2.getIndex());
    }
}
