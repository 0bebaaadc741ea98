/*
 * Plain data holder for a set of A/B experiments: a list of experiment entries plus a total count.
 * Each entry carries its identifier, description, creation time, status, variant values and its
 * list of ExperimentParam values. Every member is a bare getter or setter with no checks, so unset
 * fields stay null, 0 or false, and readers must handle a null list.
 */
package com.ixmebex.analytics.network.entity;

import java.util.List;

public class ABExpDataBean {

    private List<ExpDataBean> list;
    /**
     * Stored independently of list; nothing here keeps it equal to list.size().
     */
    private int total;

    public List<ExpDataBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<ExpDataBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested, so entries can be built without an outer ABExpDataBean instance.
     */
    public static class ExpDataBean {
        private String createTime;
        private String expDesc;
        private String expId;
        private int expStatus;
        private String expVar;
        private List<ExperimentParam> experimentParamList;
        private boolean model;
        private int planVar;

        public String getCreateTime() {
            return createTime;
        }

        public String getExpDesc() {
            return expDesc;
        }

        public String getExpId() {
            return expId;
        }

        public int getExpStatus() {
            return expStatus;
        }

        public String getExpVar() {
            return expVar;
        }

        /**
         * Returns the stored list itself, so changes made through it show in this entry.
         */
        public List<ExperimentParam> getExperimentParamList() {
            return experimentParamList;
        }

        public int getPlanVar() {
            return planVar;
        }

        public boolean isModel() {
            return model;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setExpDesc(String expDesc) {
            this.expDesc = expDesc;
        }

        public void setExpId(String expId) {
            this.expId = expId;
        }

        public void setExpStatus(int expStatus) {
            this.expStatus = expStatus;
        }

        public void setExpVar(String expVar) {
            this.expVar = expVar;
        }

        public void setExperimentParamList(List<ExperimentParam> experimentParamList) {
            this.experimentParamList = experimentParamList;
        }

        public void setModel(boolean model) {
            this.model = model;
        }

        public void setPlanVar(int planVar) {
            this.planVar = planVar;
        }
    }
}
