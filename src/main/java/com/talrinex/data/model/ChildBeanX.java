package com.talrinex.data.model;

import java.util.List;

/** A child node of the practice trees; leaves are knowledge points (their id is a kpId). */
public class ChildBeanX {

    private String id;
    private String title;
    private List<ChildBeanX> child;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<ChildBeanX> getChild() {
        return child;
    }
}
