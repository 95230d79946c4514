package com.talrinex.data.model;

import java.util.List;

/** A node of the practice type tree (exam/u/exTypeTree) or knowledge tree (exam/u/exKnowTree). */
public class PracticeTabModel {

    private String title;
    /** 0 when the children have a further level to pick from (the server's spelling). */
    private int isNnext;
    private List<ChildBeanX> child;

    public String getTitle() {
        return title;
    }

    public int getIsNnext() {
        return isNnext;
    }

    public List<ChildBeanX> getChild() {
        return child;
    }
}
