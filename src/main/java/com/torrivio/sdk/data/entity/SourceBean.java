/*
 * Describes one ad source of a placement: the platform and app keys to request with, its priority
 * and price, exposure caps, distribution settings, timeouts, and whether it is a bidding source.
 * Apart from the two ext readers, each member is a plain field accessor with no validation, so
 * unset strings stay null and numbers stay 0 or false. getGromoreType and getRenderType read
 * optional keys from the ext JSON and fall back to an empty string, which gives callers a string
 * to compare against instead of null.
 */
package com.torrivio.sdk.data.entity;

import org.json.JSONObject;

public class SourceBean {
    private String sourceId;//SourceList id唯一标识
    private String platform;//渠道
    private String appId;//平台AppId
    private String appNewKey;
    private String posId;//三方广告id
    private String style;//广告样式
    private boolean preload;//是否提前加载素材
    private int priority;//优先级
    private String placementId;//广告位id
    private String placementAggregationId;//聚合广告信息流id
    /**
     * The class never writes -1 itself, so a freshly built bean holds 0 in both caps, and a cap is
     * disabled only if a caller sets -1 explicitly.
     */
    private int expUpHour;//按小时进行曝光上限控制，-1表示不需要
    private int expUpDay;//按天进行曝光上限控制，-1表示不需要
    private int expInterval;//曝光频率控制间隔
    private String placementPositionId;//广告位具体id
    private String appKey;//平台appId
    private String reqadsess;
    private long reqAdTs;//广告请求时间
    private double price;//广告价格
    private String groupId;//gid
    private int transmissionStatus;//分发状态，0表示不分发，1表示分发
    private int transmissionRate;//分包比例
    private String transmissionPlatforms;//分包平台
    /**
     * Read only through getGromoreType and getRenderType, and printed by toString as JSONObject's
     * compact JSON text.
     */
    private JSONObject ext;//扩展字段

    private String wfSingleType;//是否开启单个子源请求超时配置
    /**
     * This timeout and wfTotalTimeout are floats, so fractional values such as 0.5 are kept; this
     * class fixes no unit for them.
     */
    private float wfSingleTimeout;//子源请求超时时间
    private String wfTotalType;//是否开启统一的分布请求超时配置
    private float wfTotalTimeout;//分布请求超时时间
    private boolean openTrusteeship;
    private int initialPricePosition;//假设底价所在的位置
    /**
     * Held as an int, unlike the float field of the same name in PlacementListBean; an (int) cast
     * of 0.1f gives 0.
     */
    private int nextReqUpStep;//超出阈值请求上涨率
    /**
     * Written by setBidding and read by isBidding; a bean on which setBidding was never called
     * reports false.
     */
    private boolean isBidding;//是否竞价(true:竞价广告，false非竞价广告)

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
     * Returns the "gromoreType" value of ext as text. org.json's optString yields "" when the key
     * is absent and turns non-string values into strings, so 1 becomes "1". A null ext also gives
     * "", so callers always get a string.
     */
    public String getGromoreType() {
        try {
            if (ext == null)
                return "";
          return  ext.optString("gromoreType");
        } catch (Exception e) {

        }

        // Reached only when the call inside the try throws, and gives the same empty fallback as a
        // null ext.
        return "";
    }

    public String getGroupId() {
        return groupId;
    }

    public int getInitialPricePosition() {
        return initialPricePosition;
    }

    public int getNextReqUpStep() {
        return nextReqUpStep;
    }

    public String getPlacementAggregationId() {
        return placementAggregationId;
    }

    public String getPlacementId() {
        return placementId;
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

    public int getPriority() {
        return priority;
    }

    /**
     * Same pattern as getGromoreType, for the "renderType" key; an empty result can mean either
     * that ext is null or that it lacks the key, and callers cannot tell these apart.
     */
    public String getRenderType() {
        try {
            if (ext == null)
                return "";
            return  ext.optString("renderType");
        } catch (Exception e) {

        }

        return "";
    }

    public long getReqAdTs() {
        return reqAdTs;
    }

    public String getReqadsess() {
        return reqadsess;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getStyle() {
        return style;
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

    public boolean isBidding() {
        return isBidding;
    }

    public boolean isOpenTrusteeship() {
        return openTrusteeship;
    }

    public boolean isPreload() {
        return preload;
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

    public void setBidding(boolean bidding) {
        isBidding = bidding;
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

    /**
     * There is no getExt, so code outside this class can reach ext only through the two readers
     * and toString.
     */
    public void setExt(JSONObject ext) {
        this.ext = ext;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setInitialPricePosition(int initialPricePosition) {
        this.initialPricePosition = initialPricePosition;
    }

    public void setNextReqUpStep(int nextReqUpStep) {
        this.nextReqUpStep = nextReqUpStep;
    }

    public void setOpenTrusteeship(boolean openTrusteeship) {
        this.openTrusteeship = openTrusteeship;
    }

    public void setPlacementAggregationId(String placementAggregationId) {
        this.placementAggregationId = placementAggregationId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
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

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    /**
     * Stored as a double, with no currency or scaling applied here.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setReqAdTs(long reqAdTs) {
        this.reqAdTs = reqAdTs;
    }

    public void setReqadsess(String reqadsess) {
        this.reqadsess = reqadsess;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setStyle(String style) {
        this.style = style;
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
     * Prints ext and every field except isBidding, so the bidding flag has to be read through
     * isBidding() when debugging.
     */
    @Override
    public String toString() {
        return "SourceBean{" +
                "sourceId='" + sourceId + '\'' +
                ", platform='" + platform + '\'' +
                ", appId='" + appId + '\'' +
                ", appNewKey='" + appNewKey + '\'' +
                ", posId='" + posId + '\'' +
                ", style='" + style + '\'' +
                ", preload=" + preload +
                ", priority=" + priority +
                ", placementId='" + placementId + '\'' +
                ", placementAggregationId='" + placementAggregationId + '\'' +
                ", expUpHour=" + expUpHour +
                ", expUpDay=" + expUpDay +
                ", expInterval=" + expInterval +
                ", placementPositionId='" + placementPositionId + '\'' +
                ", appKey='" + appKey + '\'' +
                ", reqadsess='" + reqadsess + '\'' +
                ", reqAdTs=" + reqAdTs +
                ", price=" + price +
                ", groupId='" + groupId + '\'' +
                ", transmissionStatus=" + transmissionStatus +
                ", transmissionRate=" + transmissionRate +
                ", transmissionPlatforms='" + transmissionPlatforms + '\'' +
                ", ext=" + ext +
                ", wfSingleType='" + wfSingleType + '\'' +
                ", wfSingleTimeout=" + wfSingleTimeout +
                ", wfTotalType='" + wfTotalType + '\'' +
                ", wfTotalTimeout=" + wfTotalTimeout +
                ", openTrusteeship=" + openTrusteeship +
                ", initialPricePosition=" + initialPricePosition +
                ", nextReqUpStep=" + nextReqUpStep +

                '}';
    }
}
