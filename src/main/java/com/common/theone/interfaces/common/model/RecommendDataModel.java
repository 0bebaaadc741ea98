package com.common.theone.interfaces.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * Recommend slots of recommend.do: each a code and its text (nameCn, often a URL).
 */
public class RecommendDataModel implements Serializable {

    private List<RecommendModel> recommendList;

    public List<RecommendModel> getRecommendList() {
        return recommendList;
    }

    public static class RecommendModel implements Serializable {
        private String code;
        private String nameCn;

        public String getCode() {
            return code;
        }

        public String getNameCn() {
            return nameCn;
        }
    }
}
