/*
 * Stores lists of media, devices, collected items and live channels, plus a login token and
 * assorted flags, in the default MMKV store. Each list is kept as one JSON string under its own
 * key. Every add or delete reads the whole list, edits it in memory and writes the whole list
 * back. The getters return a new empty list when the key is missing or holds an empty string.
 */
package com.telrelia.mirrorhelper.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telrelia.mirrorhelper.data.model.CollectModel;
import com.telrelia.mirrorhelper.data.model.DeviceModel;
import com.telrelia.mirrorhelper.data.model.LiveModel;
import com.telrelia.mirrorhelper.data.model.MediaBean;
import com.tencent.mmkv.MMKV;
import com.ykbjson.lib.screening.bean.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * mmkv数据保存
 */


public class DataHelper {
    /**
     * Shared by all methods and created once in the static initializer, which expects MMKV to be
     * initialized before this class is first used.
     */
    private static MMKV kv;

    //使用默认的MMKV实例
    static {
        kv = MMKV.defaultMMKV();
    }


    /**
     * Each media type has its own key, so type 1 is stored under media_list_1. A bean already
     * present by equals is not added again, and new beans go to the end.
     */
    public static void addMedia(int type, MediaBean bean) {
        List<MediaBean> list = getMediaList(type);
        if (list != null && !list.contains(bean)) {
            list.add(bean);
        }

        kv.putString("media_list_" + type, JSON.toJSONString(list));

    }

    /**
     * Removes the first element equal to bean and rewrites the list, even when nothing matched.
     */
    public static void delMedia(int type, MediaBean bean) {
        List<MediaBean> list = getMediaList(type);
        list.remove(bean);
        kv.putString("media_list_" + type, JSON.toJSONString(list));
    }

    public static List<MediaBean> getMediaList(int type) {
        String str = kv.getString("media_list_" + type, "");
        if (TextUtils.isEmpty(str)) {
            return new ArrayList<MediaBean>();
        }
        return JSON.parseArray(str, MediaBean.class);
    }


    /**
     * Stores only the device's friendly name and UPC as a DeviceModel. Duplicates are judged by
     * DeviceModel equality.
     */
    public static void addDeviceInfo(DeviceInfo info) {
        List<DeviceModel> list = getDeviceList();
        DeviceModel deviceModel =
                new DeviceModel(info.getDevice().getDetails().getFriendlyName(),
                        info.getDevice().getDetails().getUpc());
        if (list != null && !list.contains(deviceModel)) {
            list.add(deviceModel);
        }
        kv.putString("device_list", JSON.toJSONString(list));
    }

    public static void delDeviceInfo(DeviceModel info) {
        List<DeviceModel> list = getDeviceList();
        list.remove(info);
        kv.putString("device_list", JSON.toJSONString(list));
    }

    public static List<DeviceModel> getDeviceList() {
        String str = kv.getString("device_list", "");
        if (TextUtils.isEmpty(str)) {
            return new ArrayList<DeviceModel>();
        }
        return JSON.parseArray(str, DeviceModel.class);
    }


    /**
     * New items are inserted at index 0, so the list reads newest first. addChannel keeps the same
     * order.
     */
    public static void addCollect(CollectModel info) {
        List<CollectModel> list = getCollectList();
        if (list != null && !list.contains(info)) {
            list.add(0, info);
        }
        kv.putString("collect_list", JSON.toJSONString(list));
    }

    public static void delCollect(CollectModel info) {
        List<CollectModel> list = getCollectList();
        list.remove(info);
        kv.putString("collect_list", JSON.toJSONString(list));
    }

    /**
     * Reads and parses the whole stored list on every call.
     */
    public static boolean isCollect(CollectModel model) {
        List<CollectModel> list = getCollectList();
        if (list != null && list.contains(model)) {
            return true;
        }
        return false;
    }

    public static List<CollectModel> getCollectList() {
        String str = kv.getString("collect_list", "");
        if (TextUtils.isEmpty(str)) {
            return new ArrayList<CollectModel>();
        }
        return JSON.parseArray(str, CollectModel.class);
    }

    public static void addChannel(LiveModel info) {
        List<LiveModel> list = getChannelList();
        if (list != null && !list.contains(info)) {
            list.add(0, info);
        }
        kv.putString("channel_list", JSON.toJSONString(list));
    }

    public static void delChannel(LiveModel info) {
        List<LiveModel> list = getChannelList();
        list.remove(info);
        kv.putString("channel_list", JSON.toJSONString(list));
    }

    public static List<LiveModel> getChannelList() {
        String str = kv.getString("channel_list", "");
        if (TextUtils.isEmpty(str)) {
            return new ArrayList<LiveModel>();
        }
        return JSON.parseArray(str, LiveModel.class);
    }

    /**
     * Thin wrappers over MMKV for any key. The default is returned when the key was never written.
     */
    public static void setBoolean(String key, boolean isFirst) {
        kv.putBoolean(key, isFirst);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return kv.getBoolean(key, defaultValue);
    }

    public static void setLong(String key, long expiredTime) {
        kv.putLong(key, expiredTime);
    }

    public static long getLong(String key, long expiredTime) {
        return kv.getLong(key, expiredTime);
    }

    public static void setToken(String token) {
        kv.putString("user_token", token);
    }

    public static String getToken() {
        return kv.getString("user_token", "");
    }

    /**
     * Logged in means a non-empty token is stored. An empty or never-set token counts as logged
     * out.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }
}
