package com.talrinex.data.http.data;

import java.util.List;

/** One page of a paged list; pageNo counts from 1. */
public class PageData<T> {

    /** Items per page the paged tasks ask for. */
    public static final int PAGE_SIZE = 5;

    private List<T> dataList;
    private int pageNo;
    private int pageSize;
    private int total;

    public List<T> getDataList() {
        return dataList;
    }

    /** True when this page is empty or reaches the last item. */
    public boolean noMore() {
        return dataList == null || dataList.isEmpty() || (long) pageNo * pageSize >= total;
    }
}
