package cn.cyririo.jinlin.domain;

import java.io.Serializable;

/**
 * One community of a search result. The search screen only checks whether the list is empty,
 * so no field of an entry is read.
 */
public class SearchCommunity implements Serializable {
    private static final long serialVersionUID = 1L;
}
