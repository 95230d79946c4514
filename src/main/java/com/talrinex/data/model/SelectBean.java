package com.talrinex.data.model;

/** An option (key is its letter, value its HTML text); checked and options are set on the phone. */
public class SelectBean {

    private String key;
    private String value;
    private boolean checked;
    private String options;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setOptions(String options) {
        this.options = options;
    }
}
