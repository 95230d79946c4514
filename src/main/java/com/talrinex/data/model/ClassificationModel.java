/*
 * Holds one formula category parsed from a reply: its display name and its entries. Getters are
 * read-only, so only parsing fills these values.
 */
package com.talrinex.data.model;

import java.util.List;

/** A formula category with its entries. */
public class ClassificationModel {

    private String cname;
    private List<ChildBean> child;

    public String getCname() {
        return cname;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    /**
     * An entry of the category: a string id and its name.
     */
    public static class ChildBean {

        private String id;
        private String cname;

        public String getId() {
            return id;
        }

        public String getCname() {
            return cname;
        }
    }
}
