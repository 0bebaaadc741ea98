/*
 * Carries the common fields of request data, an SDK version string and two user-type codes, and
 * fills them as soon as the object is built. The constructor first sets both codes to 1 and then
 * calls init. init reads the user's age in days from ConfigUtils and a marketing flag from
 * AdConfigs and maps each to 2 or 3, so 1 remains only if a read throws.
 */
package com.torrivio.sdk.net.entity;

import com.common.theone.interfaces.common.admodel.AdConfigs;
import com.common.theone.utils.ConfigUtils;
import com.torrivio.sdk.utils.LogUtils;

/**
 * 请求数据基本信息
 */
public class BaseRequestParams {

    //版本号
    private String sdkVersion;
    //用户分组
    private int effUserGroup;
    //用户来源类型
    private int effLaunchUser;

    public BaseRequestParams() {
        effUserGroup = 1;
        effLaunchUser = 1;
        init();
    }

    public int getEffLaunchUser() {
        return effLaunchUser;
    }

    public int getEffUserGroup() {
        return effUserGroup;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void init() {
        try {
            setSdkVersion("5.0.7-beta");
            try {
                boolean newUserFlag = false;
                // newUserFlag is true only when the create-days value is exactly 0; null or any
                // other count, for example 5, gives group 3.
                if (ConfigUtils.getUserCreateDays() != null && ConfigUtils.getUserCreateDays() == 0) {
                    newUserFlag = true;
                }
                LogUtils.showLogE("newUserFlag", newUserFlag + "  " + ConfigUtils.getUserCreateDays());
                setEffUserGroup(newUserFlag ? 2 : 3);
                // Set after effUserGroup, so if AdConfigs throws, effUserGroup keeps its new 2 or
                // 3 while effLaunchUser stays at the constructor's 1.
                setEffLaunchUser(AdConfigs.getInstance().isAdConfigsDisplay("marketingUserFlag", false) ? 2 : 3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setEffLaunchUser(int effLaunchUser) {
        this.effLaunchUser = effLaunchUser;
    }

    public void setEffUserGroup(int effUserGroup) {
        this.effUserGroup = effUserGroup;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    @Override
    public String toString() {
        return "BaseRequestParams{" +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", effUserGroup='" + effUserGroup + '\'' +
                ", effLaunchUser='" + effLaunchUser + '\'' +
                '}';
    }
}
