/*
 * Carries the filter choices for the past-paper list: area and year lists, paper types as
 * label/value pairs, and courses as id/name pairs. All fields are read-only and are set only by
 * parsing.
 */
package com.talrinex.data.model;

import java.util.List;

/** Filter menus of the past-paper list; areaList and yearList hold one comma-separated string each. */
public class PaperMenuListModel {

    /**
     * A caller that wants single areas must split the one string on its commas.
     */
    private List<String> areaList;
    private List<String> yearList;
    private List<PaperTypeListBean> paperTypeList;
    private List<CourseListBean> courseList;

    public List<String> getAreaList() {
        return areaList;
    }

    public List<String> getYearList() {
        return yearList;
    }

    public List<PaperTypeListBean> getPaperTypeList() {
        return paperTypeList;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    /**
     * A paper type entry, with separate label and value strings.
     */
    public static class PaperTypeListBean {

        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * A course choice, kept as a string id and a name.
     */
    public static class CourseListBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
