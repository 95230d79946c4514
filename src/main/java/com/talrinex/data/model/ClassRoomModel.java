package com.talrinex.data.model;

import java.util.List;

/** Home page of a grade (HomeDataTask): every grade with its categories, and the grade's course cards. */
public class ClassRoomModel {

    /** One entry per grade, 一年级 first: screens index it by the grade popup position. */
    private List<SonBean> son;
    private List<CdataBean> cdata;

    public List<SonBean> getSon() {
        return son;
    }

    public List<CdataBean> getCdata() {
        return cdata;
    }

    public static class SonBean {

        private List<ChildBeanX> child;

        public List<ChildBeanX> getChild() {
            return child;
        }

        /** A course category of a grade; its id selects the courses of a tab. */
        public static class ChildBeanX {

            private int id;
            private String cname;
            /** Grade type (2–7) the category belongs to. */
            private int pid;
            private int sort;
            private List<ChildBeanX> child;

            public ChildBeanX() {
            }

            public ChildBeanX(int id, String cname, int pid, int sort, List<ChildBeanX> child) {
                this.id = id;
                this.cname = cname;
                this.pid = pid;
                this.sort = sort;
                this.child = child;
            }

            public int getId() {
                return id;
            }

            public String getCname() {
                return cname;
            }
        }
    }

    /** A course card (id, name, img), as in a category's course list. */
    public static class CdataBean extends HomeListModel.ListBean {
    }
}
