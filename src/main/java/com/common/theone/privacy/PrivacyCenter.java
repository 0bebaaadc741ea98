/*
 * Holds process-wide privacy state in a lazily created singleton. The push switch is persisted in
 * SdkSpUtils, and each change is passed to every PersonalListener registered by tag. openCenter
 * stores the caller's PrivacyCenterListener before starting PrivacyCenterActivity, which can fetch
 * it through getPrivacyCenterListener.
 */
package com.common.theone.privacy;

import android.content.Context;
import android.content.Intent;

import com.common.theone.utils.data.SdkSpUtils;

import java.util.HashMap;
import java.util.Map;

public class PrivacyCenter {

    private final String SDK_PUSH_SWITCH = "sdk_push_switch";

    private PrivacyCenter(){
    }

    public static final PrivacyCenter getInstance(){
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder{
        private static final PrivacyCenter INSTANCE = new PrivacyCenter();
    }

    private Map<String, PersonalListener> listenerList = new HashMap<>();

    private void pushState(boolean isOpen){
        for (PersonalListener listener : listenerList.values()){
            listener.pushState(isOpen);
        }
    }

    /**
     * A repeated tag replaces the earlier listener.
     */
    public void addPushListener(PersonalListener listener, String tag){
        listenerList.put(tag,listener);
    }

    private PrivacyCenterListener privacyCenterListener;

    public PrivacyCenterListener getPrivacyCenterListener() {
        return privacyCenterListener;
    }

    public void openCenter(Context context, PrivacyCenterListener privacyCenterListener){
        this.privacyCenterListener = privacyCenterListener;
        Intent intent = new Intent(context,PrivacyCenterActivity.class);
        context.startActivity(intent);
    }

    /**
     * Defaults to on when nothing has been saved.
     */
    public boolean pushSwitch(){
        return SdkSpUtils.getBoolean(SDK_PUSH_SWITCH,true);
    }

    /**
     * Saves first, then notifies, so listeners that read pushSwitch see the new value.
     */
    public void setPushSwitch(boolean isOpen){
        SdkSpUtils.putBoolean(SDK_PUSH_SWITCH,isOpen);
        pushState(isOpen);
    }
}
