/*
 * Plain data holder for one purchasable goods item, with a getter and setter per field and no
 * logic or validation. Every value is stored and returned exactly as given. Unset fields keep Java
 * defaults: null strings, 0 ints and false. The selection flag has two getters that read the same
 * field.
 */
package com.ixmebex.pay.entity;

public class GoodsBean {
    private String demo;
    private String describe;
    /**
     * Type codes are plain ints with no check on their range, and they are 0 when never set.
     */
    private int describeType;
    /**
     * Prices are kept as text exactly as set and may be null, so comparing or adding them needs
     * parsing first.
     */
    private String discountPrice;
    private String goodsNumber;
    private int goodsType;
    private String groupId;
    private String id;
    private String imageUrl;
    private String name;
    private String originalPrice;
    private String payPageDescribe;
    /**
     * False until set; it is read through either isSelectedFlag or getSelectedFlag.
     */
    private boolean selectedFlag;
    /**
     * A numeric order value that nothing here sorts by; it is 0 when unset.
     */
    private int sort;
    private String tips;
    private int tipsType;

    public String getDemo() {
        return demo;
    }

    public String getDescribe() {
        return describe;
    }

    public int getDescribeType() {
        return describeType;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPayPageDescribe() {
        return payPageDescribe;
    }

    public int getSort() {
        return sort;
    }

    public String getTips() {
        return tips;
    }

    public int getTipsType() {
        return tipsType;
    }

    public boolean isSelectedFlag() {
        return selectedFlag;
    }

    /**
     * Same result as isSelectedFlag; both read the single field, so a change via setSelectedFlag
     * shows in each.
     */
    public boolean getSelectedFlag() { return selectedFlag; }

    public void setDemo(String demo) {
        this.demo = demo;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDescribeType(int describeType) {
        this.describeType = describeType;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPayPageDescribe(String payPageDescribe) {
        this.payPageDescribe = payPageDescribe;
    }

    public void setSelectedFlag(boolean selectedFlag) {
        this.selectedFlag = selectedFlag;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTipsType(int tipsType) {
        this.tipsType = tipsType;
    }
}
