package com.common.theone.privacy;

/**
 * <pre>
 *     desc   : 隐私接入
 * </pre>
 */
public interface PrivacyCenterListener {
    //注销账号
    void logout();
}
