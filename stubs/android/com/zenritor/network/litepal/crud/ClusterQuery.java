/*
 * Stand-in for LitePal's query builder (org.litepal.crud.ClusterQuery) that DataSupport.where
 * returns, with the members the app calls.
 */
package com.zenritor.network.litepal.crud;

import java.util.List;

public class ClusterQuery {

    private final String[] conditions;
    private String orderBy;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /**
     * A column and direction, e.g. "time desc".
     */
    public ClusterQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, conditions, orderBy, null);
    }
}
