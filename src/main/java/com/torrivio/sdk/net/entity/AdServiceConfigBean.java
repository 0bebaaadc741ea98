/*
 * Mirrors the ad configuration response as nested beans: a list of placements, each carrying its
 * timing and pricing settings, a rule list and two source lists, one for ordinary sources and one
 * for bidding. The nested classes are static, have implicit no-argument constructors and hold only
 * fields with accessors, so a JSON mapper or hand-written code can fill them in any order. A field
 * left unfilled stays null, 0 or false. The Javadoc samples show the expected shape, with
 * sourceList and biddingList sharing the SourceListBean type.
 */
package com.torrivio.sdk.net.entity;

import java.util.List;

public class AdServiceConfigBean {

    /**
     * Null until setPlacementList runs, so iterating it needs a null check.
     */
    private List<PlacementListBean> placementList;

    public List<PlacementListBean> getPlacementList() {
        return placementList;
    }

    public void setPlacementList(List<PlacementListBean> placementList) {
        this.placementList = placementList;
    }

    /**
     * Relies on the List's own toString, which calls each PlacementListBean.toString, so one call
     * prints the whole tree apart from what those methods leave out.
     */
    @Override
    public String toString() {
        return "AdServiceConfigBean{" +
                "placementList=" + placementList +
                '}';
    }

    /**
     * One placement: its identity and style, preload flags, request timeouts, price stepping,
     * optional size hints, and the sources tried for it.
     */
    public static class PlacementListBean {
        /**
         * placementId : 122
         * placementAggregationId : 001
         * style : inform
         * ruleList : [{"groupId":"group1","ruleCode":"rule1"}]
         * wfSingleType : fixed
         * wfSingleTimeout : 10
         * wfTotalType : fixed
         * wfTotalTimeout : 30
         * openTrusteeship : false
         * initialPricePosition : 2
         * nextReqUpStep : 0.1
         * sourceList : [SourceListBean]
         * biddingList : [SourceListBean]
         * preload : false
         * preloadStart : false
         * wfBiddingTimeout : 1
         * plWidth: int 类型，非必传；
         * plHeight: int 类型，非必传；
         */

        private String placementId;
        private String placementAggregationId;
        private String style;
        private boolean preload;
        private boolean preloadStart;
        private String wfSingleType;
        private float wfSingleTimeout;
        private String wfTotalType;
        private float wfTotalTimeout;
        private boolean openTrusteeship;
        private int initialPricePosition;
        /**
         * Stored as a float so that a fraction such as the sample's 0.1 survives; the SourceBean
         * field of the same name is an int.
         */
        private float nextReqUpStep;
        /**
         * An int, unlike the two float timeouts above; the sample gives 1.
         */
        private int wfBiddingTimeout;
        /**
         * plWidth and plHeight are optional according to the sample note; when they are not
         * supplied they stay 0, which cannot be told apart from an explicit 0.
         */
        private int plWidth;
        private int plHeight;
        private List<RuleListBean> ruleList;
        /**
         * sourceList and biddingList share one type, and SourceListBean has no bidding flag, so
         * the list a source sits in is the only thing here that marks it as bidding.
         */
        private List<SourceListBean> sourceList;
        private List<SourceListBean> biddingList;
        /**
         * Absent from the sample above and not printed by toString; it stays null when the input
         * lacks it.
         */
        private String wfBiddingType;

        public List<SourceListBean> getBiddingList() {
            return biddingList;
        }

        public int getInitialPricePosition() {
            return initialPricePosition;
        }

        public float getNextReqUpStep() {
            return nextReqUpStep;
        }

        public int getPlHeight() {
            return plHeight;
        }

        public int getPlWidth() {
            return plWidth;
        }

        public String getPlacementAggregationId() {
            return placementAggregationId;
        }

        public String getPlacementId() {
            return placementId;
        }

        public List<RuleListBean> getRuleList() {
            return ruleList;
        }

        public List<SourceListBean> getSourceList() {
            return sourceList;
        }

        public String getStyle() {
            return style;
        }

        public int getWfBiddingTimeout() {
            return wfBiddingTimeout;
        }

        public String getWfBiddingType() {
            return wfBiddingType;
        }

        public float getWfSingleTimeout() {
            return wfSingleTimeout;
        }

        public String getWfSingleType() {
            return wfSingleType;
        }

        public float getWfTotalTimeout() {
            return wfTotalTimeout;
        }

        public String getWfTotalType() {
            return wfTotalType;
        }

        public boolean isOpenTrusteeship() {
            return openTrusteeship;
        }

        public boolean isPreload() {
            return preload;
        }

        public boolean isPreloadStart() {
            return preloadStart;
        }

        public void setBiddingList(List<SourceListBean> biddingList) {
            this.biddingList = biddingList;
        }

        public void setInitialPricePosition(int initialPricePosition) {
            this.initialPricePosition = initialPricePosition;
        }

        public void setNextReqUpStep(float nextReqUpStep) {
            this.nextReqUpStep = nextReqUpStep;
        }

        public void setOpenTrusteeship(boolean openTrusteeship) {
            this.openTrusteeship = openTrusteeship;
        }

        public void setPlHeight(int plHeight) {
            this.plHeight = plHeight;
        }

        public void setPlWidth(int plWidth) {
            this.plWidth = plWidth;
        }

        public void setPlacementAggregationId(String placementAggregationId) {
            this.placementAggregationId = placementAggregationId;
        }

        public void setPlacementId(String placementId) {
            this.placementId = placementId;
        }

        public void setPreload(boolean preload) {
            this.preload = preload;
        }

        public void setPreloadStart(boolean preloadStart) {
            this.preloadStart = preloadStart;
        }

        public void setRuleList(List<RuleListBean> ruleList) {
            this.ruleList = ruleList;
        }

        public void setSourceList(List<SourceListBean> sourceList) {
            this.sourceList = sourceList;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public void setWfBiddingTimeout(int wfBiddingTimeout) {
            this.wfBiddingTimeout = wfBiddingTimeout;
        }

        public void setWfBiddingType(String wfBiddingType) {
            this.wfBiddingType = wfBiddingType;
        }

        public void setWfSingleTimeout(float wfSingleTimeout) {
            this.wfSingleTimeout = wfSingleTimeout;
        }

        public void setWfSingleType(String wfSingleType) {
            this.wfSingleType = wfSingleType;
        }

        public void setWfTotalTimeout(float wfTotalTimeout) {
            this.wfTotalTimeout = wfTotalTimeout;
        }

        public void setWfTotalType(String wfTotalType) {
            this.wfTotalType = wfTotalType;
        }

        /**
         * Prints sourceList and ruleList but not biddingList, wfBiddingType or wfBiddingTimeout.
         * RuleListBean does not override toString, so its entries show only as a class name and
         * hash.
         */
        @Override
        public String toString() {
            return "PlacementListBean{" +
                    "placementId='" + placementId + '\'' +
                    ", placementAggregationId='" + placementAggregationId + '\'' +
                    ", style='" + style + '\'' +
                    ", preload=" + preload +
                    ", preloadStart=" + preloadStart +
                    ", sourceList=" + sourceList +
                    ", ruleList=" + ruleList +
                    ", wfSingleType='" + wfSingleType + '\'' +
                    ", wfSingleTimeout=" + wfSingleTimeout +
                    ", wfTotalType='" + wfTotalType + '\'' +
                    ", wfTotalTimeout=" + wfTotalTimeout +
                    ", openTrusteeship=" + openTrusteeship +
                    ", initialPricePosition=" + initialPricePosition +
                    ", nextReqUpStep=" + nextReqUpStep +
                    ", plWidth=" + plWidth +
                    ", plHeight=" + plHeight +
                    '}';
        }

        /**
         * Pairs a group id with a rule code. It has no equals or hashCode, so two beans holding
         * the same values are not equal in collections.
         */
        public static class RuleListBean {
            /**
             * groupId : group1
             * ruleCode : rule1
             */

            private String groupId;
            private String ruleCode;

            public String getGroupId() {
                return groupId;
            }

            public String getRuleCode() {
                return ruleCode;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public void setRuleCode(String ruleCode) {
                this.ruleCode = ruleCode;
            }
        }

        /**
         * One source as listed for a placement. It lacks fields that SourceBean carries, such as
         * priority, style, the timeouts, reqAdTs and a bidding flag, so those have to come from
         * elsewhere.
         */
        public static class SourceListBean {
            /**
             * groupId : 1
             * platform : joker
             * expUpHour : 5
             * expUpDay : 8
             * expInterval : 2
             * placementPositionId : 122_0_1
             * transmissionStatus : 1
             * transmissionRate : 100
             * transmissionPlatforms : joker,sigmob
             * price : 0.01
             * ext : {}
             */

            private String groupId;
            private String sourceId;
            private String platform;
            private String appId;
            private String posId;
            private int expUpHour;
            private int expUpDay;
            private int expInterval;
            private String appKey;
            private String appNewKey;
            private String placementPositionId;
            private int transmissionStatus;
            private int transmissionRate;
            /**
             * A single string; in the sample it is two platform names joined by a comma, and this
             * class does no splitting.
             */
            private String transmissionPlatforms;
            /**
             * A double; the sample gives 0.01.
             */
            private double price;
            /**
             * Typed as Object so that any JSON shape, including the sample's empty object, can be
             * held; SourceBean.setExt accepts only a JSONObject.
             */
            private Object ext;

            public String getAppId() {
                return appId;
            }

            public String getAppKey() {
                return appKey;
            }

            public String getAppNewKey() {
                return appNewKey;
            }

            public int getExpInterval() {
                return expInterval;
            }

            public int getExpUpDay() {
                return expUpDay;
            }

            public int getExpUpHour() {
                return expUpHour;
            }

            /**
             * The runtime type is not fixed by this class, so callers must check it before
             * casting.
             */
            public Object getExt() {
                return ext;
            }

            public String getGroupId() {
                return groupId;
            }

            public String getPlacementPositionId() {
                return placementPositionId;
            }

            public String getPlatform() {
                return platform;
            }

            public String getPosId() {
                return posId;
            }

            public double getPrice() {
                return price;
            }

            public String getSourceId() {
                return sourceId;
            }

            public String getTransmissionPlatforms() {
                return transmissionPlatforms;
            }

            public int getTransmissionRate() {
                return transmissionRate;
            }

            public int getTransmissionStatus() {
                return transmissionStatus;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public void setAppKey(String appKey) {
                this.appKey = appKey;
            }

            public void setAppNewKey(String appNewKey) {
                this.appNewKey = appNewKey;
            }

            public void setExpInterval(int expInterval) {
                this.expInterval = expInterval;
            }

            public void setExpUpDay(int expUpDay) {
                this.expUpDay = expUpDay;
            }

            public void setExpUpHour(int expUpHour) {
                this.expUpHour = expUpHour;
            }

            public void setExt(Object ext) {
                this.ext = ext;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public void setPlacementPositionId(String placementPositionId) {
                this.placementPositionId = placementPositionId;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public void setPosId(String posId) {
                this.posId = posId;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setSourceId(String sourceId) {
                this.sourceId = sourceId;
            }

            public void setTransmissionPlatforms(String transmissionPlatforms) {
                this.transmissionPlatforms = transmissionPlatforms;
            }

            public void setTransmissionRate(int transmissionRate) {
                this.transmissionRate = transmissionRate;
            }

            public void setTransmissionStatus(int transmissionStatus) {
                this.transmissionStatus = transmissionStatus;
            }

            /**
             * Leaves out groupId and wraps the numeric transmission fields and ext in quotes, so a
             * rate of 100 prints as '100'.
             */
            @Override
            public String toString() {
                return "SourceListBean{" +
                        "sourceId='" + sourceId + '\'' +
                        ", platform='" + platform + '\'' +
                        ", appId='" + appId + '\'' +
                        ", posId='" + posId + '\'' +
                        ", expUpHour=" + expUpHour +
                        ", expUpDay=" + expUpDay +
                        ", expInterval=" + expInterval +
                        ", appKey='" + appKey + '\'' +
                        ", appNewKey='" + appNewKey + '\'' +
                        ", placementPositionId='" + placementPositionId + '\'' +
                        ", transmissionStatus='" + transmissionStatus + '\'' +
                        ", transmissionRate='" + transmissionRate + '\'' +
                        ", transmissionPlatforms='" + transmissionPlatforms + '\'' +
                        ", ext='" + ext + '\'' +
                        '}';
            }
        }
    }
}
