/*
 * Tracks app sessions and page durations and reports them as analytics events through
 * TheoneclickAgent.onEvent. One shared instance holds all state: the session id with its last
 * resume and pause times, one open manual page record and one open automatic record, and the
 * previous page name for each kind. Manual tracking needs startPage and then endPage with the same
 * tag. Automatic tracking runs only after setPageMode registers activity callbacks; while the mode
 * is AUTO, each resume restores the session and opens a page, and each pause reports session time
 * and closes that page.
 */
package com.ixmebex.analytics.stats;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.encrypt.Md5Utils;
import com.ixmebex.analytics.TheoneConfigure;
import com.ixmebex.analytics.TheoneclickAgent;
import com.ixmebex.analytics.event.TheoneEvent;
import com.ixmebex.analytics.log.DebugLog;

public class PageStatsManager {

    /**
     * Sent as i_type so page events tell manual tracking (1) from automatic (0).
     */
    private static int manualPageType = 1;
    private static int autoPageType = 0;

    //上一个手动统计的页面名字 每次结束统计，此处都会存一个
    private String lastPageName = "";
    //上一个页面名字 每次结束统计，此处都会存一个
    private String lastAutoPageName ="";
    //最后一次session id
    private String sessionId;
    //session 结束时间
    private long pauseTime;
    //session 恢复时间
    private long resumeTime;
    //页面统计模式
    private TheoneclickAgent.PageMode pageMode;
    //页面统计手动模式记录
    private PageRecord manualPageRecord;
    /**
     * Automatic record opened on each AUTO resume; unlike the manual one it is replaced without
     * checking for an open record.
     */
    private PageRecord autoPageRecord;
    //已注册生命周期回调的Application
    private Application callbacksApplication;


    private PageStatsManager(){
        new Handler(Looper.getMainLooper());
        //会话时长上报任务，创建后未被调度
        new Runnable() {
            @Override
            public void run() {
                long interval = pauseTime - resumeTime;

                TheoneEvent theoneEvent = new TheoneEvent();
                theoneEvent.put("i_session_duration", interval);
                theoneEvent.put("i_session_id", sessionId);

                TheoneclickAgent.onEvent(TheoneConfigure.getContext(), "dc_app_duration_stats", theoneEvent);
            }
        };
    }

    private static PageStatsManager instance;
    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static PageStatsManager getInstance(){
        if(instance == null){
            instance = new PageStatsManager();
        }
        return instance;
    }



    /*
     * 注册生命周期
     */
    private void registerActivityCallbacks(Application application) {
        // Only resume and pause feed the statistics, and only while the mode is AUTO; the other
        // callbacks just log. Any exception in those paths is caught so lifecycle dispatch
        // continues.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                DebugLog.logError("TheOneSDK", "onActivityCreated---> activity: " + activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                DebugLog.logError("TheOneSDK", "onActivityStarted---> activity: " + activity);
            }

            //页面恢复时调用
            @Override
            public void onActivityResumed(Activity activity) {
                DebugLog.logError("TheOneSDK", "onActivityResumed---> activity: " + activity);
                try {
                    if(pageMode != null && pageMode == TheoneclickAgent.PageMode.AUTO){
                        // The session is restored before the page opens, so any new session id
                        // made here is already in place when this page's event is sent at pause.
                        onResume(activity);
                        //页面开始
                        startAutoPage(activity.getClass().getName());
                    }
                } catch (Exception e) {
                }
            }

            //页面暂停时调用
            @Override
            public void onActivityPaused(Activity activity) {
                DebugLog.logError("TheOneSDK", "onActivityPaused---> activity: " + activity);
                try {
                    if(pageMode != null && pageMode == TheoneclickAgent.PageMode.AUTO){
                        // pauseSession runs first so the pause time is stamped and the session
                        // event sent before the page event for the same activity.
                        pauseSession(activity);
                        //页面结束
                        endAutoPage(activity.getClass().getName());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                DebugLog.logError("TheOneSDK", "onActivityStopped---> activity: " + activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                DebugLog.logError("TheOneSDK", "onActivityDestroyed---> activity: " + activity);
            }
        });
    }


    /**
     * The activity argument is not used; resuming only restores the session.
     */
    public void onResume(Activity activity){
        restoreSession();
    }


    //恢复session
    private void restoreSession() {
        // A new session starts when the time since the last pause exceeds the session interval.
        // With an interval of 30000 ms, pausing at 100000 and resuming at 140000 gives 40000 and a
        // new id, while resuming at 120000 keeps the old id. Since pauseTime starts at 0, the
        // first resume sees the whole epoch time as the gap.
        resumeTime = System.currentTimeMillis();
        if (resumeTime - pauseTime > TheoneclickAgent.getSessionInterval()) {
            sessionId = createSessionId();
            TheoneEvent theoneEvent = new TheoneEvent();
            // The opening event reports duration 0; elapsed time is sent later by pauseSession
            // under the same id.
            theoneEvent.put("i_session_duration", 0);
            theoneEvent.put("i_session_id", sessionId);

            Log.d("PageOperation", "startResume: -------->" + sessionId);

            TheoneclickAgent.onEvent(TheoneConfigure.getContext(), "dc_app_duration_stats", theoneEvent);
        }
    }


    //暂停session
    public void pauseSession(Activity activity) {
        // With no session yet, a pause starts one instead of reporting, so no duration is sent
        // against a null id.
        if (TextUtils.isEmpty(sessionId)) {
            restoreSession();
        }else{
            pauseTime = System.currentTimeMillis();
            // Duration is the time since the last resume: resumed at 5000 and paused at 12000
            // reports 7000 ms.
            long interval = pauseTime - resumeTime;
            TheoneEvent theoneEvent = new TheoneEvent();
            theoneEvent.put("i_session_duration", interval);
            theoneEvent.put("i_session_id", sessionId);
            Log.d("PageOperation", "onPause: -------->" + sessionId);
            TheoneclickAgent.onEvent(TheoneConfigure.getContext(), "dc_app_duration_stats", theoneEvent);
        }
    }


    public void setPageMode(TheoneclickAgent.PageMode mode){
        this.pageMode = mode;


        // Callbacks are registered only when the configured context is an Application, and only
        // once for it; later calls just change the mode.
        if(TheoneConfigure.getContext() instanceof  Application && callbacksApplication != TheoneConfigure.getContext()){
            callbacksApplication = (Application) TheoneConfigure.getContext();
            registerActivityCallbacks(callbacksApplication);
        }
    }

    /**
     * Changes only the mode and never registers callbacks, so AUTO set here takes effect only if
     * setPageMode registered them earlier.
     */
    public void setPageModeDirect(TheoneclickAgent.PageMode mode){
        this.pageMode = mode;
    }

    public TheoneclickAgent.PageMode getPageMode() {
        return pageMode;
    }


    //页面开始统计
    public void startPage(String tag){
        DebugLog.logError("TheOneSDK", "pageStatsStart ---> "+tag);
        if(TextUtils.isEmpty(tag)){
            DebugLog.logError("TheOneSDK", "pageStatsStart---> tag is empty");
            //页面不能为空
            return;
        }

        if(pageMode == null){
            DebugLog.logError("TheOneSDK", "未设置页面统计模式---> setPageCollectionMode");
            //SDK 没有初始化 或者 未设置 页面统计模式
            return;
        }

        // Only one manual page can be open; a second start before its end is refused and the first
        // record kept.
        if(manualPageRecord != null) {
            DebugLog.logError("TheOneSDK", "页面统计需要成对出现 ---> pageNmae: " +manualPageRecord.getPageName() +" 没有配对pageEnd");
            //页面统计需要成对 [在 pageStatsEnd 统计之前, 需要知道 pageName ---> dc_page_stats 成对]
            return;
        }

        manualPageRecord = new PageRecord();
        manualPageRecord.setPageName(tag);
        manualPageRecord.setStartTime(System.currentTimeMillis());
    }


    //页面结束统计
    public void endPage(String tag){
        DebugLog.logError("TheOneSDK", "pageStatsEnd ---> "+tag);
        if(TextUtils.isEmpty(tag)){
            DebugLog.logError("TheOneSDK", "pageStatsEnd---> tag is empty");
            //页面不能为空
            return;
        }

        if(pageMode == null){
            DebugLog.logError("TheOneSDK", "未设置页面统计模式---> setPageCollectionMode");
            //SDK 没有初始化 或者 未设置 页面统计模式
            return;
        }

        if(manualPageRecord == null) {
            DebugLog.logError("TheOneSDK", " 在 pageEnd 统计前需要先统计 pageStart--->");
            //需要在 [pageStart 统计前 记录 tag] dc_page_stats
            return;
        }

        // A mismatched end discards the open record without sending anything and leaves
        // lastPageName unchanged, so a later endPage with any tag is refused until a new
        // startPage.
        if(!TextUtils.equals(manualPageRecord.getPageName(), tag)){
            //开始与结束的 tag 不一致，丢弃本次记录
            DebugLog.logError("TheOneSDK", " page start: " + manualPageRecord.getPageName() + " pause end: " + tag);
            manualPageRecord = null;
            return;
        }

        //通过记录 记算 countedTime = 此处 - pageStartRecord
        long interval = System.currentTimeMillis() - manualPageRecord.getStartTime();

        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.put("i_page_name", tag);
        theoneEvent.put("i_page_duration", interval);
        // The source page is the last manual page reported, empty for the first one.
        theoneEvent.put("i_src_page_name", lastPageName);
        theoneEvent.put("i_session_id", sessionId);
        theoneEvent.put("i_type", manualPageType);

        TheoneclickAgent.onEvent(TheoneConfigure.getContext(), "dc_page_stats", theoneEvent);



        // Updated only after a successful report; the record is then cleared so the next startPage
        // is accepted.
        lastPageName = tag;
        manualPageRecord = null;
    }

    //页面开始自动统计
    private void startAutoPage(String tag){
        DebugLog.logError("TheOneSDK", "pageStatsStartAuto ---> "+tag);

        if(pageMode == null){
            //SDK 没有初始化
            return;
        }

        // Each automatic start overwrites any earlier record, so only the latest resumed activity
        // can be closed.
        autoPageRecord = new PageRecord();
        autoPageRecord.setPageName(tag);
        autoPageRecord.setStartTime(System.currentTimeMillis());
    }

    //页面结束自动统计
    private void endAutoPage(String tag){
        DebugLog.logError("TheOneSDK", "pageStatsEndAuto ---> "+tag);

        if(pageMode == null){
            DebugLog.logError("TheOneSDK", "未设置页面统计模式---> setPageCollectionMode");
            //SDK 没有初始化
            return;
        }

        // The tag is the activity class name, so a pause for a different activity than the last
        // resumed one discards the record with no event.
        if(!TextUtils.equals(autoPageRecord.getPageName(), tag)){
            //开始与结束的 tag 不一致，丢弃本次记录
            autoPageRecord = null;
            return;
        }

        //通过记录 记算 countedTime = 此处 - pageStartRecord
        long interval = System.currentTimeMillis() - autoPageRecord.getStartTime();

        TheoneEvent theoneEvent = new TheoneEvent();
        theoneEvent.put("i_page_name", tag);
        theoneEvent.put("i_page_duration", interval);
        // Automatic pages keep their own previous-page chain, separate from the manual one.
        theoneEvent.put("i_src_page_name", lastAutoPageName);
        theoneEvent.put("i_session_id", sessionId);
        theoneEvent.put("i_type", autoPageType);

        Log.d("PageOperation", "pageStatsEndAuto: -------->" + sessionId);

        TheoneclickAgent.onEvent(TheoneConfigure.getContext(), "dc_page_stats", theoneEvent);

        lastAutoPageName = tag;
        autoPageRecord = null;
    }




    /**
     * 生成sessionId
     */
    public String createSessionId() {
        // The id is the MD5 of the device udid followed by the current time in milliseconds, so
        // ids on one device vary with the start time.
        String udid = ConfigUtils.getExistUdid();
        String openTime = String.valueOf(System.currentTimeMillis());
        StringBuffer rawSession = new StringBuffer();
        rawSession.append(udid);
        rawSession.append(openTime);

        DebugLog.logError("TheOneSDK", "initSessionId---> raw_session_id: " + rawSession);
        String md5Session = Md5Utils.string2MD5(rawSession.toString());
        DebugLog.logError("TheOneSDK", "initSessionId---> md5_session_id: " + md5Session);
        return md5Session;
    }


}
