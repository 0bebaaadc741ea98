/*
 * A read-only holder filled from the config reply and cached whole inside ResultBean; AdConfigs
 * and AdInfoVos look its entries up by code.
 */
package com.common.theone.interfaces.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * The app config of adConfig.do / getOrRefreshConfigs.do: switches (adConfigs: code, display,
 * type), values (adInfoVos: code, value) and the user's account age in days.
 */
public class BaseConfigModel implements Serializable {

    private List<AdConfig> adConfigs;
    private List<AdInfo> adInfoVos;
    /**
     * Boxed, so a value absent from the reply stays null and AdConfigs.getUserCreateDays passes
     * that null on.
     */
    private Integer userCreateDays;

    public List<AdConfig> getAdConfigs() {
        return adConfigs;
    }

    public List<AdInfo> getAdInfoVos() {
        return adInfoVos;
    }

    public Integer getUserCreateDays() {
        return userCreateDays;
    }

    /**
     * Serializable too, since the whole reply, with its lists, is cached as one object.
     */
    public static class AdConfig implements Serializable {
        private String code;
        /**
         * Primitives: when the reply omits them, display reads false and type reads 0.
         */
        private boolean display;
        private int type;

        public String getCode() {
            return code;
        }

        public boolean isDisplay() {
            return display;
        }

        public int getType() {
            return type;
        }
    }

    public static class AdInfo implements Serializable {
        private String code;
        private String value;

        public String getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }
    }
}
