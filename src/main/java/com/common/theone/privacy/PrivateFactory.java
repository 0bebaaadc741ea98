/*
 * Single process-wide holder of the privacy-dialog settings and the entry point for showing the
 * privacy dialogs. The chained setters all write into one shared PrivateParams, so they should run
 * before showDialog or showBrowseDialog, which hand that object to ComPrivateDialog or
 * SecondConfirmDialog. showDialog skips its dialog once a "hidePrivateDialog" value is stored, and
 * showBrowseDialog turns the confirm dialog's buttons into BrowseModeListener calls.
 */
package com.common.theone.privacy;

import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.common.theone.utils.data.SdkSpUtils;

/**
 * <pre>
 *     desc   : 隐私设置
 * </pre>
 */
public class PrivateFactory {
    /**
     * Set only by showBrowseDialog, so the getter returns null until that dialog has been shown,
     * and afterwards the last callback passed.
     */
    private BrowseModeListener mBrowseModeListener;
    private PrivateParams privateParams = new PrivateParams();

    public BrowseModeListener getBrowseModeListener() {
        return mBrowseModeListener;
    }

    public PrivateParams getPrivateParams() {
        return privateParams;
    }


    /**
     * Each setter returns this so calls chain, e.g. getInstance().setPrivateUrl(a).setAgreeUrl(b).
     */
    public PrivateFactory setAgreeUrl(String agreeUrl) {
        privateParams.setAgreeUrl(agreeUrl);
        return this;
    }

    public PrivateFactory setBtnColorRes(int btnColorRes) {
        privateParams.setBtnColorRes(btnColorRes);
        return this;
    }

    public PrivateFactory setCustomBrowse(boolean customBrowse) {
        privateParams.setCustomBrowse(customBrowse);
        return this;
    }

    public PrivateFactory setIndexTxt(String indexTxt) {
        privateParams.setIndexTxt(indexTxt);
        return this;
    }

    public PrivateFactory setPrivateUrl(String privateUrl) {
        privateParams.setPrivateUrl(privateUrl);
        return this;
    }

    public PrivateFactory setSecondConfirm(boolean secondConfirm) {
        privateParams.setSecondConfirm(secondConfirm);
        return this;
    }

    public PrivateFactory setTextColorRes(int textColorRes) {
        privateParams.setTextColorRes(textColorRes);
        return this;
    }


    /**
     * 浏览模式 二次弹窗
     *
     * @param manager
     * @param callBack
     */
    public void showBrowseDialog(FragmentManager manager, BrowseModeListener callBack) {
        mBrowseModeListener = callBack;
        SecondConfirmDialog dialog = SecondConfirmDialog.newInstance(privateParams);
        // Cancel maps to onDisagree, the policy link to onPrivacy and confirm to onAgree(1). With
        // a null callBack all three do nothing.
        dialog.setOnClickListener(new SecondConfirmDialog.OnClickListener() {
            @Override
            public void onCancel() {
                if (callBack != null) callBack.onDisagree();
            }

            @Override
            public void onPrivate() {
                if (callBack != null) callBack.onPrivacy();
            }

            @Override
            public void onSubmit() {
                if (callBack != null) callBack.onAgree(1);
            }
        });
        dialog.show(manager, "privateDialog");
    }


    /**
     * 隐私弹窗
     *
     * @param manager
     * @param listener
     */
    public void showDialog(FragmentManager manager, ComPrivateDialog.OnClickListener listener) {
        // Any non-empty stored value means the dialog is skipped and listener.onSubmit is called
        // at once, as if the user had agreed.
        String flag = SdkSpUtils.getString("hidePrivateDialog");
        if (TextUtils.isEmpty(flag)) {
            ComPrivateDialog dialog = ComPrivateDialog.newInstance(privateParams);
            dialog.setOnClickListener(listener);
            dialog.show(manager, "privateDialog");
        } else {
            if (listener != null) listener.onSubmit();
        }
    }

    public static final PrivateFactory getInstance() {
        return PrivateFactory.LazyHolder.INSTANCE;
    }

    private PrivateFactory() {
    }

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and class initialization
     * ensures it is created only once even when threads race.
     */
    private static class LazyHolder {
        private static final PrivateFactory INSTANCE = new PrivateFactory();
    }
}
