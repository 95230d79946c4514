/*
 * Carries the reply that CourseListTask parses. ListBean is also the base of
 * ClassRoomModel.CdataBean, so changing its fields changes the home page's course cards too.
 */
package com.talrinex.data.model;

import java.util.List;

/** Courses of a home category. */
public class HomeListModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String name;
        private String img;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }
    }
}
