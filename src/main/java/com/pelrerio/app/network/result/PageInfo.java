/*
 * One page of a paged result, holding its items and a flag that says whether a further page
 * exists; toString shows both.
 */
package com.pelrerio.app.network.result;

import java.util.List;

/**
 * 分页数据：当前页的列表和是否还有下一页
 */
public class PageInfo<T> {
    private List<T> list;
    private boolean hasNextPage;

    public List<T> getList() {
        return list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    @Override
    public String toString() {
        return "PageInfo{" +
                "list=" + list +
                ", hasNextPage=" + hasNextPage +
                '}';
    }
}
