package com.talrinex.data.model;

/** An option of a primary exam question; checked and options (its letter) are set on the phone. */
public class ExamOptionsListBean {

    private String examOptionContent;
    private boolean checked;
    private String options;

    public String getExamOptionContent() {
        return examOptionContent;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setOptions(String options) {
        this.options = options;
    }
}
