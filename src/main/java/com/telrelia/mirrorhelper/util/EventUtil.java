/*
 * Reports analytics events to both Umeng's MobclickAgent and TheoneclickAgent under the same event
 * ID. The constants are the event IDs that callers pass in. The helpers differ only in which
 * attribute keys they attach. Each helper builds a plain map for MobclickAgent and an equivalent
 * TheoneEvent with enum attributes for TheoneclickAgent, so both agents receive matching key-value
 * pairs.
 */
package com.telrelia.mirrorhelper.util;

import android.content.Context;

import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class EventUtil {

    /**
     * These values are sent verbatim as the eventID argument, so changing a value reports that
     * event under a new ID in both agents.
     */
    public static final String SHOW_INDEX = "show_index";
    public static final String SHOW_HISTORY = "show_history";
    public static final String SHOW_CHANNEL = "show_channel";

    public static final String LINK_CODE = "link_code";
    public static final String LINK_SCAN = "link_scan";

    public static final String WEL_PAGE_1 = "wel_page_1";
    public static final String WEL_PAGE_2 = "wel_page_2";
    public static final String WEL_PAGE_3 = "wel_page_3";

    public static final String VIP_LOGIN_SHOW = "vip_login_show";
    public static final String VIP_LOGIN_SUCCESS = "vip_login_success";

    public static final String CAST_PHONE_SUCCESS = "cast_phone_success";

    public static final String UI_SHOW_MINE = "ui_show_mine";
    public static final String UI_SHOW_HISTORY = "ui_show_history";
    public static final String UI_SHOW_INDEX = "ui_show_index";
    public static final String UI_SHOW_CHANNEL = "ui_show_channel";

    public static final String PAY_LEADING_PAGE_SHOW = "pay_leading_page_show";
    public static final String PAY_LEADING_PAGE_CLICK = "pay_leading_page_click";
    public static final String PAY_LEADING_PAGE_LOGIN_SHOW = "pay_leading_page_login_show";
    public static final String PAY_LEADING_PAGE_LOGIN_SUCCESS = "pay_leading_page_login_success";
    public static final String PAY_LEADING_PAGE_PAY_SUCCESS = "pay_leading_page_pay_success";

    public static final String VIP_LANDING_PAGE_SHOW = "vip_landing_page_show";
    public static final String VIP_LANDING_PAGE_CLICK = "vip_landing_page_click";
    public static final String VIP_LANDING_PAGE_PAY_SUCCESS = "vip_landing_page_pay_success";

    public static final String DIALOG_OPEN = "dialog_open";
    public static final String DIALOG_CLOSE = "dialog_close";
    public static final String DIALOG_REWARD_AD = "dialog_reward_ad";
    public static final String DIALOG_VIP_UNLOCK = "dialog_vip_unlock";
    public static final String DIALOG_HIDE_VIP = "dialog_hide_vip";
    public static final String DIALOG_ONE_UNLOCK = "dialog_one_unlock";
    public static final String DIALOG_UNLOCK_AD = "dialog_unlock_ad";
    public static final String DIALOG_PAY_CLICK = "dialog_pay_click";
    public static final String DIALOG_PAY_SUCCESS = "dialog_pay_success";


    /**
     * Sends the event with no attributes. TheoneclickAgent still gets an empty TheoneEvent.
     */
    public static void onEvent(Context context, String eventID) {
        TheoneclickAgent.onEvent(context, eventID, new TheoneEvent());
        MobclickAgent.onEvent(context, eventID);

    }

    /**
     * Attaches one attribute keyed type. onEventBySource and onEventByShow follow the same shape
     * with the keys page_from and show.
     */
    public static void onEventByType(Context context, String eventID, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        MobclickAgent.onEvent(context, eventID, map);

        TheoneEvent event = new TheoneEvent();
        event.putEnum("type", type);
        TheoneclickAgent.onEvent(context, eventID, event);
    }

    public static void onEventBySource(Context context, String eventID, String from) {
        Map<String, String> map = new HashMap<>();
        map.put("page_from", from);
        MobclickAgent.onEvent(context, eventID, map);

        TheoneEvent event = new TheoneEvent();
        event.putEnum("page_from", from);
        TheoneclickAgent.onEvent(context, eventID, event);
    }

    public static void onEventByShow(Context context, String eventID, String show) {
        Map<String, String> map = new HashMap<>();
        map.put("show", show);
        MobclickAgent.onEvent(context, eventID, map);

        TheoneEvent event = new TheoneEvent();
        event.putEnum("show", show);
        TheoneclickAgent.onEvent(context, eventID, event);
    }


    /**
     * Attaches three attributes, page_from, payWay and Package. The keys are case-sensitive, with
     * Package spelled with a capital P, and both agents receive them the same way.
     */
    public static void onPay(Context context, String eventID, String page_from, String payWay, String aPackage) {
        Map<String, String> map = new HashMap<>();
        map.put("page_from", page_from);
        map.put("payWay", payWay);
        map.put("Package", aPackage);
        MobclickAgent.onEvent(context, eventID, map);

        TheoneEvent event = new TheoneEvent();
        event.putEnum("page_from", page_from);
        event.putEnum("payWay", payWay);
        event.putEnum("Package", aPackage);
        TheoneclickAgent.onEvent(context, eventID, event);
    }
}
