/*
 * Holds one page of results: an item list that starts empty and a total count that starts at 0.
 */
package com.rentedor.vfood.api3;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 翻页结构
 *
 */
public final class PagedResult<T> {
    private List items = new ArrayList();
    private int total = 0;

    /**
     * @return the items
     */
    public final List<T> getItems() {
        return items;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    /**
     * Stores the given list reference as is, null included.
     */
    public final void setItems(List items) {
        this.items = items;
    }

    /**
     * @return the total
     */
    public final int getTotal() {
        return total;
    }
}
