/*
 * Holds an ad-placement configuration and applies per-source display caps. loadConfig fetches the
 * service config, stores successful results in preferences, then always rebuilds the static maps
 * from whatever is stored. getSourceList and initStartPre trigger that load when the main map is
 * still null and continue in its callback on the main thread. saveAdShowInfo records each show
 * under a "placementId-posId" key, and isAdShowNext reads the same record back to decide whether a
 * source is still capped. The retry-code map and the three adapter flags are filled by separate
 * calls and only read elsewhere.
 */
package com.torrivio.sdk.data.config;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.torrivio.sdk.TorriVioSDK;
import com.torrivio.sdk.TorriVioService;
import com.torrivio.sdk.net.api.AdConfigApi;
import com.torrivio.sdk.data.entity.PreloadBean;
import com.torrivio.sdk.data.entity.SourceBean;
import com.torrivio.sdk.data.entity.SourceShowInfo;
import com.torrivio.sdk.data.sp.PreferencesManager;
import com.torrivio.sdk.net.entity.AdRetryConfigBean;
import com.torrivio.sdk.net.entity.AdServiceConfigBean;
import com.torrivio.sdk.net.entity.BaseRequestParams;
import com.torrivio.sdk.net.entity.ResultBean;
import com.torrivio.sdk.style.ad.DDrawNativeAd;
import com.torrivio.sdk.style.ad.DInterstitialAd;
import com.torrivio.sdk.style.ad.DNativeAd;
import com.torrivio.sdk.utils.LogUtils;
import com.google.gson.Gson;
import com.ixmebex.analytics.TheoneclickAgent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All state is static, so every caller shares one copy of the parsed configuration until
 * clearConfigCache or the next loadConfig replaces it.
 */
public class ConfigOperation {

    /**
     * Placements flagged preloadStart, keyed by placementId; preLoadAd walks this map and requests
     * each entry once.
     */
    private static HashMap<String, PreloadBean> mStartPre = null;
    /**
     * Every source for a placement, keyed by placementId: waterfall entries in JSON order first,
     * then bidding entries appended after them.
     */
    private static HashMap<String, List<SourceBean>> mConfigMap;
    /**
     * ruleCode per groupId, shared across all placements, so a groupId repeated in a later
     * placement overwrites the earlier value.
     */
    private static HashMap<String, Integer> mGroupRuleMap;
    /**
     * Waterfall sources grouped under the key placementId + groupId with no separator, for example
     * "p1" and "2" give "p12"; bidding sources are never added here.
     */
    private static LinkedHashMap<String, List<SourceBean>> mGroupSourceMap;
    //广告重试返回码配置表
    private static HashMap<String, String> mAdRetryConfigMap = new HashMap<>();

    /**
     * 86,400,000 and 3,600,000 ms both fit in an int; saveAdShowInfo and isAdShowUp use them as
     * the lengths of the day and hour windows.
     */
    private static int DAY_TOTAL_MS = 24 * 60 * 60 * 1000;
    private static int HOUR_TOTAL_MS = 60 * 60 * 1000;

    /**
     * 是否支持 百度
     */
    public static boolean isSupportBaidu = false;
    /**
     * 是否支持 Tanx
     */
    public static boolean isSupportTanx = false;
    /**
     * 是否支持华为
     */
    public static boolean isSupportHuawei = false;

    /**
     * 清除广告配置缓存
     */
    public static void clearConfigCache() {
        // Nulling these two makes the next getSourceList or initStartPre call fetch again; the
        // group and rule maps keep their contents until initConfigMap rebuilds them.
        mConfigMap = null;
        mStartPre = null;
    }

    /**
     * 获取广告重试配置
     */
    private static void getAdRetryConfig() {
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the map below is written from the main thread.
        AdConfigApi.get().getAdRetryConfig(new BaseRequestParams()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<AdRetryConfigBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultBean<AdRetryConfigBean> bean) {
                        // Entries are written only for a zero code with data present; otherwise
                        // the map keeps values from an earlier call, and each value may itself be
                        // null.
                        if (bean.getCode() == 0) {
                            if (null != bean.getData() && null != bean.getData().getConfigs()) {
                                String csjRule = bean.getData().getConfigs().getCsj_retry_codes();
                                String gdtRule = bean.getData().getConfigs().getGdt_retry_codes();
                                String kwRule = bean.getData().getConfigs().getKw_retry_codes();

                                mAdRetryConfigMap.put("csj_retry_codes", csjRule);
                                mAdRetryConfigMap.put("gdt_retry_codes", gdtRule);
                                mAdRetryConfigMap.put("kw_retry_codes", kwRule);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.showLogE("TorriVioSDK", "getAdRetryConfig---> onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取返回码重试配置
     */
    public static HashMap<String, String> getAdRetryConfigMap() {
        // Returns the live map, not a copy, so it is empty until a retry-config request has
        // succeeded.
        return mAdRetryConfigMap;
    }

    /**
     * Returns null both before any config has been parsed and when no waterfall source carried
     * that group for the placement.
     */
    public static List<SourceBean> getGroupSourceList(String placementId, String groupId) {
        if (mGroupSourceMap != null) {
            List<SourceBean> sourceBeans = mGroupSourceMap.get(placementId + groupId);
            return sourceBeans;
        }
        return null;
    }

    /**
     * Collapses the null cases of getGroupSourceList into 0, so callers can test the size without
     * a null check.
     */
    public static int getGroupSourceSize(String placementId, String groupId) {
        List<SourceBean> sourceBeans = getGroupSourceList(placementId, groupId);
        if (sourceBeans == null) {
            return 0;
        } else {
            return sourceBeans.size();
        }
    }

    /**
     * 获取规则code
     */
    public static int getRuleCode(String groupId) {
        // The value is looked up before unboxing because unboxing a null Integer would throw; an
        // unknown groupId or an unloaded map gives 0.
        if (mGroupRuleMap != null && mGroupRuleMap.get(groupId) != null) {
            return mGroupRuleMap.get(groupId);
        }
        return 0;
    }

    /**
     * 获取源列表
     */
    public synchronized static void getSourceList(final String placementId, final OnGetAdConfigListener listener) {

        // When nothing is parsed yet the listener fires only after the asynchronous load, so the
        // callback may run later and on the main thread rather than inside this call.
        if (mConfigMap == null) {
            loadConfig(new OnLoadConfigListener() {
                @Override
                public void onLoaded() {
                    if (listener != null) {
                        // initConfigMap has run by this point, so mConfigMap is a map even if the
                        // fetch failed; an unknown placementId passes null to the listener.
                        listener.onGetAdConfig(mConfigMap.get(placementId));
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onGetAdConfig(mConfigMap.get(placementId));
            }
        }
    }

    /**
     * Synchronous variant that never triggers a load; it returns null until loadConfig has
     * completed once.
     */
    public static List<SourceBean> getSourceList(String placementId) {
        if (mConfigMap != null) {
            return mConfigMap.get(placementId);
        }
        return null;
    }

    /**
     * Parses the stored config, not the network response, so a failed or non-zero fetch still
     * rebuilds from the last stored copy.
     */
    private static void initConfigMap() {
        // All four maps are replaced before parsing, so after an empty stored config or a parse
        // error they exist but hold only what was added before that point.
        mConfigMap = new HashMap<>();
        mGroupRuleMap = new HashMap<>();
        mGroupSourceMap = new LinkedHashMap<>();
        mStartPre = new HashMap<>();

        // An empty preference string returns with all maps empty, which callers see as every
        // placement having no sources.
        String adServiceConfig = PreferencesManager.get().getAdServiceConfig();
        if (TextUtils.isEmpty(adServiceConfig)) {
            return;
        }
        try {
            // The stored text is expected to have a "data" object with a "placementList" array; if
            // either is missing, the next call throws and the catch below ends parsing.
            JSONObject jsonObject = new JSONObject(adServiceConfig);
            JSONObject dataJson = jsonObject.optJSONObject("data");

            JSONArray placementList = dataJson.optJSONArray("placementList");

            // Each placement's settings are read once here and then copied onto every SourceBean
            // built for that placement.
            for (int i = 0; i < placementList.length(); i++) {
                JSONObject placementObject = placementList.optJSONObject(i);
                JSONArray sourceList = placementObject.optJSONArray("sourceList");
                JSONArray jsonArrayBiddings = placementObject.optJSONArray("biddingList");

                //广告组合ID placementId
                String placementId = placementObject.optString("placementId");
                String placementAggregationId = placementObject.optString("placementAggregationId");
                String style = placementObject.optString("style");
                // 预加载
                boolean preload = placementObject.optBoolean("preload");
                boolean preloadStart = placementObject.optBoolean("preloadStart");
                // Width and height come from optInt, so they are 0 when absent; preLoadAd applies
                // a size only when the width is above 0.
                if (preloadStart) {
                    int plWidth = placementObject.optInt("plWidth");
                    int plHeight = placementObject.optInt("plHeight");
                    mStartPre.put(placementId, new PreloadBean(placementId, style, plWidth, plHeight));
                }
                //单个瀑布流请求方式
                String wfSingleType = placementObject.optString("wfSingleType");
                //单个瀑布流请求超时时间
                float wfSingleTimeout = (float) placementObject.optDouble("wfSingleTimeout");
                //瀑布流总请求方式
                String wfTotalType = placementObject.optString("wfTotalType");
                //瀑布流总超时时间
                float wfTotalTimeout = (float) placementObject.optDouble("wfTotalTimeout");
                // 加价托管
                boolean openTrusteeship = placementObject.optBoolean("openTrusteeship");
                // These three trusteeship values are copied only onto waterfall sources below;
                // bidding sources never receive them.
                int initialPricePosition = placementObject.optInt("initialPricePosition");
                int nextReqUpStep = placementObject.optInt("nextReqUpStep");
                Log.d("initConfigMap", "initConfigMap: " + openTrusteeship + "  " + initialPricePosition + "  " + nextReqUpStep);

                //自动竞价请求方式
                String wfBiddingType = placementObject.optString("wfBiddingType");
                //自动竞价请求的超时时间
                int wfBiddingTimeout = placementObject.optInt("wfBiddingTimeout");


                // A missing or empty ruleList adds nothing; unlike the opt readers, getString and
                // getInt throw on a missing key, and the outer catch then skips all later
                // placements.
                JSONArray ruleList = placementObject.optJSONArray("ruleList");
                if (ruleList != null && ruleList.length() != 0) {
                    for (int j = 0; j < ruleList.length(); j++) {
                        // The ruleCode is stored under groupId alone, without the placementId,
                        // which is why getRuleCode takes only a groupId.
                        JSONObject ruleJson = ruleList.getJSONObject(j);
                        String groupId = ruleJson.getString("groupId");
                        int ruleCode = ruleJson.getInt("ruleCode");
                        mGroupRuleMap.put(groupId, ruleCode);
                    }
                }

                // One list per placement collects waterfall sources first and bidding sources
                // second; that order is the order callers receive.
                List<SourceBean> sourceBeanList = new ArrayList<>();

                if (sourceList != null) {
                    for (int j = 0; j < sourceList.length(); j++) {
                        JSONObject jsonObject2 = sourceList.getJSONObject(j);
                        SourceBean sourceBean = new SourceBean();
                        // The placement-level waterfall type and timeouts are duplicated onto each
                        // source so a SourceBean can be used without its placement.
                        sourceBean.setWfSingleType(wfSingleType);
                        sourceBean.setWfSingleTimeout(wfSingleTimeout);
                        sourceBean.setWfTotalType(wfTotalType);
                        sourceBean.setWfTotalTimeout(wfTotalTimeout);

                        sourceBean.setOpenTrusteeship(openTrusteeship);
                        sourceBean.setInitialPricePosition(initialPricePosition);
                        sourceBean.setNextReqUpStep(nextReqUpStep);

                        sourceBean.setStyle(style);
                        sourceBean.setPreload(preload);
                        sourceBean.setPlacementAggregationId(placementAggregationId);
                        sourceBean.setSourceId(jsonObject2.optString("sourceId"));
                        sourceBean.setAppId(jsonObject2.optString("appId"));
                        sourceBean.setPosId(jsonObject2.optString("posId"));
                        sourceBean.setPlatform(jsonObject2.optString("platform"));
                        sourceBean.setExpUpDay(jsonObject2.optInt("expUpDay"));
                        sourceBean.setExpUpHour(jsonObject2.optInt("expUpHour"));
                        sourceBean.setExpInterval(jsonObject2.optInt("expInterval"));
                        sourceBean.setAppKey(jsonObject2.optString("appKey"));

                        sourceBean.setAppNewKey(jsonObject2.optString("appNewKey"));

                        sourceBean.setPlacementPositionId(jsonObject2.optString("placementPositionId"));
                        sourceBean.setPlacementId(placementId);
                        String groupId = jsonObject2.optString("groupId");
                        // A source without a groupId gets its index as the group, so at index 3 it
                        // is grouped under placementId + "3".
                        if (TextUtils.isEmpty(groupId)) {
                            sourceBean.setGroupId(String.valueOf(j));
                        } else {
                            sourceBean.setGroupId(groupId);
                        }

                        sourceBean.setPrice(jsonObject2.optDouble("price"));

                        sourceBean.setTransmissionStatus(jsonObject2.optInt("transmissionStatus"));
                        sourceBean.setTransmissionRate(jsonObject2.optInt("transmissionRate"));
                        sourceBean.setTransmissionPlatforms(jsonObject2.optString("transmissionPlatforms"));

                        sourceBean.setExt(jsonObject2.optJSONObject("ext"));

                        sourceBeanList.add(sourceBean);

                        // Grouping uses a LinkedList per key and a LinkedHashMap overall, so both
                        // the groups and the sources within a group keep their JSON order.
                        List<SourceBean> sourceBeans = mGroupSourceMap.get(placementId + sourceBean.getGroupId());
                        if (sourceBeans == null) {

                            List<SourceBean> sourceBeans1 = new LinkedList<>();
                            sourceBeans1.add(sourceBean);
                            mGroupSourceMap.put(placementId + sourceBean.getGroupId(), sourceBeans1);
                        } else {
                            sourceBeans.add(sourceBean);
                        }

                    }
                }

                // Bidding entries reuse the waterfall fields but are marked as bidding, get no
                // groupId, and are not put in mGroupSourceMap.
                if (jsonArrayBiddings != null) {
                    for (int j = 0; j < jsonArrayBiddings.length(); j++) {
                        JSONObject jsonObject2 = jsonArrayBiddings.getJSONObject(j);
                        SourceBean sourceBean = new SourceBean();
                        sourceBean.setBidding(true);
                        sourceBean.setStyle(style);
                        sourceBean.setPreload(preload);
                        sourceBean.setPlacementAggregationId(placementAggregationId);
                        sourceBean.setSourceId(jsonObject2.optString("sourceId"));
                        // A bidding entry without a sourceId falls back to its biddingId, so the
                        // bean still carries an identifier.
                        if (TextUtils.isEmpty(sourceBean.getSourceId())) {
                            sourceBean.setSourceId(jsonObject2.optString("biddingId"));
                        }

                        sourceBean.setAppId(jsonObject2.optString("appId"));
                        sourceBean.setPosId(jsonObject2.optString("posId"));
                        sourceBean.setPlatform(jsonObject2.optString("platform"));
                        sourceBean.setExpUpDay(jsonObject2.optInt("expUpDay"));
                        sourceBean.setExpUpHour(jsonObject2.optInt("expUpHour"));
                        sourceBean.setExpInterval(jsonObject2.optInt("expInterval"));
                        sourceBean.setAppKey(jsonObject2.optString("appKey"));

                        sourceBean.setAppNewKey(jsonObject2.optString("appNewKey"));

                        sourceBean.setPlacementPositionId(jsonObject2.optString("placementPositionId"));
                        sourceBean.setPlacementId(placementId);
                        sourceBean.setPrice(jsonObject2.optDouble("price"));

                        // The bidding request type and integer timeout are stored in the same
                        // single-request fields that waterfall sources use for their own settings.
                        sourceBean.setWfSingleType(wfBiddingType);
                        sourceBean.setWfSingleTimeout(wfBiddingTimeout);

                        sourceBean.setTransmissionStatus(jsonObject2.optInt("transmissionStatus"));
                        sourceBean.setTransmissionRate(jsonObject2.optInt("transmissionRate"));
                        sourceBean.setTransmissionPlatforms(jsonObject2.optString("transmissionPlatforms"));

                        sourceBean.setExt(jsonObject2.optJSONObject("ext"));
                        sourceBeanList.add(sourceBean);
                    }
                }

                // A repeated placementId replaces the earlier placement's list, while its group
                // entries from before stay in mGroupSourceMap.
                mConfigMap.put(placementId, sourceBeanList);
            }

            LogUtils.showLogE("TorriVioSDK", "mGroupRuleMap---> " + mGroupRuleMap);
        } catch (Exception e) {
            // Any parse failure is only printed; the maps keep the entries added before it and no
            // error reaches loadConfig's listener.
            e.printStackTrace();
        }
    }

    /**
     * Same lazy pattern as getSourceList: preloading starts only after a config exists, either
     * right away or in the load callback.
     */
    public static void initStartPre(final Activity activity) {
        if (mConfigMap == null) {
            loadConfig(new OnLoadConfigListener() {
                @Override
                public void onLoaded() {
                    preLoadAd(activity);
                }
            });
        } else {
            preLoadAd(activity);
        }
    }

    /**
     * Issues one request per preloadStart placement, passing a null listener, so results are not
     * reported back here.
     */
    private static void preLoadAd(Activity activity) {
        if (mStartPre != null) {
            try {
                Set<Map.Entry<String, PreloadBean>> entries = mStartPre.entrySet();
                Iterator<Map.Entry<String, PreloadBean>> iterator = entries.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, PreloadBean> entry = iterator.next();
                    String placementId = entry.getKey();
                    PreloadBean preloadBean = entry.getValue();
                    LogUtils.showLogE("TorriVioSDK", "initStartPre placementId and type :" + preloadBean);
                    // The style string selects the ad type; an unlisted style is skipped, and any
                    // exception thrown for one entry ends the loop for the rest.
                    switch (preloadBean.getStyle()) {
                        case "fullscreenvideo":
                            TorriVioService.fullScreenVideoAd(placementId).requestAd(activity, null);
                            break;
                        case "rewardvideo":
                            TorriVioService.rewardVideoAd(placementId).requestAd(activity, null);
                            break;
                        case "interstitial":
                            DInterstitialAd interstitialAd = TorriVioService.interstitialAd(placementId);
                            // A zero width means no size was configured, so the ad keeps its
                            // default size; the height is applied only together with a positive
                            // width.
                            if (preloadBean.getPlWidth() > 0) {
                                interstitialAd.setAdSize(preloadBean.getPlWidth(), preloadBean.getPlHeight());
                            }
                            interstitialAd.requestAd(activity, null);
                            break;
                        case "nativead":
                            DNativeAd nativeAd = TorriVioService.nativeAd(placementId);
                            if (preloadBean.getPlWidth() > 0) {
                                nativeAd.setAdSize(preloadBean.getPlWidth(), preloadBean.getPlHeight());
                            }
                            nativeAd.requestAd(activity, null);
                            break;
                        case "drawnative":
                            DDrawNativeAd drawNativeAd = TorriVioService.drawNativeAd(placementId);
                            if (preloadBean.getPlWidth() > 0) {
                                drawNativeAd.setAdSize(preloadBean.getPlWidth(), preloadBean.getPlHeight());
                            }
                            drawNativeAd.requestAd(activity, null);
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                LogUtils.showLogE("TorriVioSDK", "initStartPre exception---> " + e.getMessage());
            }
        }
    }

    /**
     * 广告展示时间控制
     */
    public static boolean isAdShowNext(SourceBean sourceBean) {
        // True means the source is still held back by a cap or by its minimum interval; false
        // means it may be shown, including when it has never been shown.
        if (sourceBean == null) {
            return false;
        }
        // The key must match saveAdShowInfo's "placementId-posId" format, or the record written
        // there is never found here.
        String keyId = sourceBean.getPlacementId() + "-" + sourceBean.getPosId();
        SourceShowInfo sourceShowInfo = PreferencesManager.get().getSourceShowInfo(keyId);
        // No record means no show has been saved for this key, so there is nothing to limit.
        if (sourceShowInfo == null) {
            return false;
        }
        // The daily and hourly caps are checked before the interval, and either one alone blocks
        // the source.
        boolean isUp = isAdShowUp(sourceBean);
        if (isUp) {
            return true;
        }
        // An interval of 0 means no minimum gap, so once the caps pass the source is allowed.
        int expInterval = sourceBean.getExpInterval();
        if (expInterval == 0) {
            return false;
        }
        long current = System.currentTimeMillis();
        // The interval is in seconds; with expInterval 30 and a last show 10 s ago, 10,000 <
        // 30,000, so it returns true and the source waits.
        if (expInterval != 0 && (current - sourceShowInfo.getShowTs()) < (expInterval * 1000)) {
            LogUtils.showLogE("TorriVioSDK", " isAdShowNext 不超过展示间隔---> sourceBean: " + sourceBean);
            return true;
        }
        LogUtils.showLogE("TorriVioSDK", " isAdShowNext 超过展示间隔---> sourceBean: " + sourceBean);
        return false;
    }

    /**
     * Returns true only when a cap is above 0, its window is still open and its count has reached
     * the cap.
     */
    private static boolean isAdShowUp(SourceBean sourceBean) {
        String keyId = sourceBean.getPlacementId() + "-" + sourceBean.getPosId();
        SourceShowInfo sourceShowInfo = PreferencesManager.get().getSourceShowInfo(keyId);
        if (sourceShowInfo == null) {
            return false;
        }
        int dayShowCount = sourceShowInfo.getDayShowCount();
        int hourShowCount = sourceShowInfo.getHourShowCount();
        long current = System.currentTimeMillis();
        // A day window that started more than 24 h ago is ignored here, because saveAdShowInfo
        // resets that count on the next show; with expUpDay 5 and dayShowCount 5 inside the
        // window, it returns true.
        if (sourceBean.getExpUpDay() > 0 && (current - sourceShowInfo.getShowDayTs()) < DAY_TOTAL_MS) {
            if (dayShowCount >= sourceBean.getExpUpDay()) {
                LogUtils.showLogE("TorriVioSDK", " isAdShowUp 超过一天展示上限---> " + " dayShowCount:" + dayShowCount + " sourceBean: " + sourceBean);
                return true;
            }
        }
        // The hourly check works the same way over a 3,600,000 ms window, using a count and start
        // time separate from the daily ones.
        if (sourceBean.getExpUpHour() > 0 && (current - sourceShowInfo.getShowHourTs()) < HOUR_TOTAL_MS) {
            if (hourShowCount >= sourceBean.getExpUpHour()) {
                LogUtils.showLogE("TorriVioSDK", " isAdShowUp 超过小时展示上限---> hourShowCount---> " + hourShowCount + " sourceBean: " + sourceBean);
                return true;
            }
        }
        return false;
    }

    /**
     * Also starts an independent retry-code request on every call, so that map refreshes whenever
     * the main config is reloaded.
     */
    public static void loadConfig(final OnLoadConfigListener listener) {
        AdConfigApi.get().getAdServiceConfig(new BaseRequestParams()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBean<AdServiceConfigBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultBean<AdServiceConfigBean> bean) {
                        LogUtils.LogD("TorriVioSDK", " loadConfig success ---> ");
                        // Only a zero code replaces the stored config; the whole result bean is
                        // serialized with Gson, so initConfigMap reads it back from the "data"
                        // object.
                        if (bean.getCode() == 0) {
                            try {
                                String result = new Gson().toJson(bean);
                                PreferencesManager.get().setAdServiceConfig(result);
                                LogUtils.Log_json("TorriVioSDK", result);
                            } catch (Exception e) {
                                LogUtils.LogE("TorriVioSDK", " loadConfig error ---> " + e);
                            }
                        }
                        // Rebuilding runs on every delivered result, whatever its code, so the
                        // maps always reflect the latest stored config.
                        initConfigMap();
                        if (listener != null) {
                            listener.onLoaded();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.showLogE("TorriVioSDK", "loadConfig onError---> " + e.getMessage());
                        // A failed fetch is reported as a "getAdConfigFail" analytics event before
                        // falling back to the stored config.
                        logGetAdConfigFail();
                        // On error the maps are still rebuilt from preferences and the listener
                        // still fires, so callers waiting in getSourceList or initStartPre are not
                        // left pending.
                        initConfigMap();
                        if (listener != null) {
                            listener.onLoaded();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // 每次都获取返回码重试配置
        getAdRetryConfig();
    }

    /**
     * Uses the SDK's application context from TorriVioSDK, so it relies on the SDK having been
     * initialised.
     */
    private static void logGetAdConfigFail() {
        TheoneclickAgent.onEvent(TorriVioSDK.getContext(), "getAdConfigFail");
    }

    /**
     * Each flag is set by probing for one adapter class, so it reflects which adapter modules are
     * bundled in the build at runtime.
     */
    public static void initSupportAdapter() {
        //是否支持百度
        isSupportBaidu = isSupportBaidu();
        //是否支持 Tanx
        isSupportTanx = isSupportTanx();
        isSupportHuawei = isSupportHuawei();
    }

    /**
     * Class.forName throws ClassNotFoundException, an Exception, when the adapter is absent; this
     * is logged and treated as unsupported instead of failing startup.
     */
    private static boolean isSupportBaidu() {
        try {
            Class.forName("com.torrivio.sdk.source.baidu.BaiduBaseAdLoad");
            LogUtils.showLogE("TorriVioSDK", "isSupportAdapter----> baidu 广告支持");
            return true;
        } catch (Exception e) {
            LogUtils.showLogE("TorriVioSDK", "isSupportAdapter----> baidu 广告不支持，请检查 baidu_adapter 是否集成, 不影响其它广告使用");
            return false;
        }
    }

    private static boolean isSupportTanx() {
        try {
            Class.forName("com.torrivio.sdk.source.tanx.TanXBaseAdLoad");
            LogUtils.showLogE("TorriVioSDK", "isSupportAdapter----> tanx 广告支持");
            return true;
        } catch (Exception e) {
            LogUtils.showLogE("TorriVioSDK", "isSupportAdapter----> tanx 广告不支持，请检查 tanx_adapter 是否集成, 不影响其它广告使用");
            return false;
        }
    }


    private static boolean isSupportHuawei() {
        try {
            Class.forName("com.torrivio.sdk.source.huawei.HwBaseAdLoad");
            LogUtils.showLogE("TorriVioSDK", "isSupportAdapter----> huawei 广告支持");
            return true;
        } catch (Exception e) {
            LogUtils.showLogE("TorriVioSDK", "isSupportAdapter----> huawei 广告不支持，请检查 huawei_adapter 是否集成, 不影响其它广告使用");
            return false;
        }
    }

    /**
     * Updates the per-key show record that isAdShowUp and isAdShowNext read; it must be called
     * after each show or the caps never advance.
     */
    public static void saveAdShowInfo(SourceBean sourceBean) {
        if (sourceBean == null) {
            return;
        }
        // A source with all three limits at 0 is never restricted, so nothing is stored for it.
        if (sourceBean.getExpUpHour() == 0 && sourceBean.getExpUpDay() == 0 && sourceBean.getExpInterval() == 0) {
            return;
        }
        String keyId = sourceBean.getPlacementId() + "-" + sourceBean.getPosId();
        SourceShowInfo sourceShowInfo = PreferencesManager.get().getSourceShowInfo(keyId);
        long current = System.currentTimeMillis();
        // A first show opens both windows now, so the increments below start the counts at 1.
        if (sourceShowInfo == null) {
            sourceShowInfo = new SourceShowInfo();
            sourceShowInfo.setShowDayTs(current);
            sourceShowInfo.setShowHourTs(current);
        }

        long showDayTs = sourceShowInfo.getShowDayTs();
        long showHourTs = sourceShowInfo.getShowHourTs();

        int dayShowCount = sourceShowInfo.getDayShowCount();
        int hourShowCount = sourceShowInfo.getHourShowCount();

        // Counts grow inside a window that has not yet expired; for example, a day window opened 3
        // h ago takes dayShowCount from 4 to 5.
        if ((current - showDayTs) < DAY_TOTAL_MS) {
            dayShowCount++;
        } else {
            LogUtils.showLogE("TorriVioSDK", "展示间隔时间超过一天--->");
            dayShowCount = 1;
            sourceShowInfo.setShowDayTs(current);
        }
        // In the same case the hour window is 3 h old, so hourShowCount resets to 1 and the hour
        // window restarts at the current time.
        if ((current - showHourTs) < HOUR_TOTAL_MS) {
            hourShowCount++;
        } else {
            LogUtils.showLogE("TorriVioSDK", "展示间隔时间超过1小时--->");
            hourShowCount = 1;
            sourceShowInfo.setShowHourTs(current);
        }

        sourceShowInfo.setDayShowCount(dayShowCount);
        sourceShowInfo.setHourShowCount(hourShowCount);

        // showTs always records the latest show, and isAdShowNext measures expInterval from it,
        // while the two window start times move only on reset.
        sourceShowInfo.setShowTs(current);
        PreferencesManager.get().setSourceShowInfo(keyId, sourceShowInfo);
        LogUtils.showLogD("TorriVioSDK", " saveAdShowInfo---> keyId: " + keyId + " dayShowCount: " + dayShowCount + " hourShowCount: " + hourShowCount);
    }

    /**
     * Callback with no arguments; results are read from the static maps once it fires.
     */
    public interface OnLoadConfigListener {
        void onLoaded();
    }
}
