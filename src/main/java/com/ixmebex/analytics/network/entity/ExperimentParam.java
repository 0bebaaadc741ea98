/*
 * Holds one experiment parameter as five strings (an id, a plan mark, a key, its value and notes),
 * each set and read through plain accessors with no checks.
 */
package com.ixmebex.analytics.network.entity;

public class ExperimentParam extends Object{


    private String id;
    private String planMark;
    private String paramKey;
    private String paramValue;
    private String notes;

    public String getId() {
        return id;
    }

    public String getNotes() {
        return notes;
    }

    public String getParamKey() {
        return paramKey;
    }

    public String getParamValue() {
        return paramValue;
    }

    public String getPlanMark() {
        return planMark;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setParamKey(String paramKey) {
        this.paramKey = paramKey;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public void setPlanMark(String planMark) {
        this.planMark = planMark;
    }

    /**
     * Null fields print inside the quotes as the word null, e.g. id='null', so an unset field and
     * one set to the text null look the same.
     */
    @Override
    public String toString() {
        return "ExperimentParam{" +
                "id='" + id + '\'' +
                ", planMark='" + planMark + '\'' +
                ", paramKey='" + paramKey + '\'' +
                ", paramValue='" + paramValue + '\'' +
                ", notes='" + notes + '\'' +
                '}';
    }
}
