/*
 * Gson target for the retry-config reply. Field names match the JSON keys, which are the same
 * names RetryAdManager looks up, and a key missing from the reply leaves its field null.
 */
package com.torrivio.sdk.net.entity;

/**
 * 各平台需要重试的返回码，逗号分隔
 */
public class AdRetryConfigBean {

    private ConfigsBean configs;

    public ConfigsBean getConfigs() {
        return configs;
    }

    public static class ConfigsBean {
        private String csj_retry_codes;
        private String gdt_retry_codes;
        private String kw_retry_codes;

        public String getCsj_retry_codes() {
            return csj_retry_codes;
        }

        public String getGdt_retry_codes() {
            return gdt_retry_codes;
        }

        public String getKw_retry_codes() {
            return kw_retry_codes;
        }
    }
}
