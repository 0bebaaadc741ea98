/*
 * Contract for an auth page style: configure, release, react to resume.
 */
package com.easy.login.umeng;

public interface AuthPageConfig {

    /***
     * 授权页初始化UI样式配置
     */
    public void configAuthPage();

    /***
     * 销毁相关变量，避免内存泄露。
     */
    public void release();

    public void onResume();
}
