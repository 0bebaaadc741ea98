/*
 * Serializable holder for a preset configuration payload: content, filingNum, phNum, a list of
 * PreConfigModel entries and privacyPolicyUpdateTime, all reached through plain getters and
 * setters.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;
import java.util.List;

public class BasePreConfigModel implements Serializable {

    private String content;

    private String filingNum;
    private String phNum;
    /**
     * Its accessors use the name preAdConfigs; the getter returns this list itself, so changes
     * made through it alter this object.
     */
    private List<PreConfigModel> adConfigs;

    /**
     * Holds 0 until it is set.
     */
    private long privacyPolicyUpdateTime;

    public String getContent() {
        return content;
    }

    public String getFilingNum() {
        return filingNum;
    }

    public String getPhNum() {
        return phNum;
    }

    public List<PreConfigModel> getPreAdConfigs() {
        return adConfigs;
    }

    public long getPrivacyPolicyUpdateTime() {
        return privacyPolicyUpdateTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFilingNum(String filingNum) {
        this.filingNum = filingNum;
    }

    public void setPhNum(String phNum) {
        this.phNum = phNum;
    }

    public void setPreAdConfigs(List<PreConfigModel> preAdConfigs) {
        this.adConfigs = preAdConfigs;
    }

    public void setPrivacyPolicyUpdateTime(long privacyPolicyUpdateTime) {
        this.privacyPolicyUpdateTime = privacyPolicyUpdateTime;
    }
}
