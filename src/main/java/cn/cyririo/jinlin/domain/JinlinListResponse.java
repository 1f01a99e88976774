/*
 * Pairs one page of JinlinEntities with its paging key; neither field has a default, so a response
 * without entities leaves the list null rather than empty.
 */
package cn.cyririo.jinlin.domain;

import java.util.List;

/**
 * One page of the neighbour list. cursor is the key of the next page; null or empty when there
 * is none.
 */
public class JinlinListResponse {
    private String cursor;
    private List<JinlinEntities> entities;

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public List<JinlinEntities> getEntities() {
        return entities;
    }

    public void setEntities(List<JinlinEntities> entities) {
        this.entities = entities;
    }
}
