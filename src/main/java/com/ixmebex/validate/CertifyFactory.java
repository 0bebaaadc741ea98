/*
 * Runs real-name and play-time checks against the backend through BaseFactory, each on the IO
 * scheduler with results delivered on the Android main thread. checkValidate, getIdCard and
 * validate pass the server result to a listener. Code 0 with non-null data counts as success. Any
 * other result goes to onError with the server's code and message, and a transport failure becomes
 * code -1. validateGame uses the token check to choose between reporting success, showing a
 * time-over or can't-play dialog, scheduling a time-over alarm, or opening the certification
 * dialog. The class is a lazily created singleton whose callback is stored by validateGame.
 */
package com.ixmebex.validate;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.rx.SimpleSubscriber;
import com.common.theone.interfaces.common.factory.BaseFactory;
import com.common.theone.interfaces.common.model.IdCardInfo;
import com.common.theone.interfaces.common.model.ValidateBean;
import com.common.theone.utils.encrypt.RsaEncryptUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CertifyFactory {

    /**
     * Set by each validateGame call, replacing the previous one, and exposed through
     * getCertifyCallBack for code outside this class.
     */
    private CertifyCallBack certifyCallBack;


    private CertifyFactory() {
    }

    /**
     * Holder idiom: the JVM initialises this nested class on the first getInstance call, which
     * gives lazy, thread-safe creation without locking.
     */
    private static class SingletonInner {
        /**
         * 静态单例对象
         */
        private static CertifyFactory singletonStaticInner = new CertifyFactory();
    }

    public static CertifyFactory getInstance() {
        return SingletonInner.singletonStaticInner;
    }

    /**
     * 跳转去实名
     *
     * @param mContext
     */
    private void goCertify(Context mContext, boolean isDynamic) {
        // The isDynamic flag is passed through so the certification screen knows which
        // validateGame mode led here.
        Intent intent = CertifyDialogActivity.newIntent(mContext, isDynamic);
        mContext.startActivity(intent);
    }

    /**
     * Holds the AlarmManager last used by sendArm.
     */
    private AlarmManager alarm;

    /**
     * Schedules the non-continuable time-over dialog to open delay milliseconds from now, on the
     * wall clock with RTC_WAKEUP so it fires even while the device sleeps. A repeat call builds an
     * equal intent with request code 0, so it gets the same PendingIntent and set replaces the
     * earlier alarm instead of adding a second one. For example, 300000 ms opens the dialog five
     * minutes later.
     */
    private void sendArm(Context mContext, long delay) {
        Intent intent2 = TimeOverDialogActivity.newIntent(mContext, false);
        PendingIntent pi = PendingIntent.getActivity(mContext.getApplicationContext(), 0, intent2,
                PendingIntent.FLAG_ONE_SHOT);
        alarm = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, pi);
    }


    public void checkValidate(CertifyListener certifyListener) {
        BaseFactory.getInstance().checkToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean<ValidateBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (certifyListener != null) {
                            certifyListener.onError(-1, "接口异常");
                        }
                    }

                    @Override
                    public void onNext(ResultBean<ValidateBean> resultBean) {
                        if (certifyListener != null) {
                            // A code of 0 with null data is still reported through onError,
                            // carrying code 0 and the server's message.
                            if (resultBean.getCode() == 0 && resultBean.getData() != null) {
                                ValidateBean validateBean = resultBean.getData();
                                certifyListener.onSuccess(validateBean);
                            } else {
                                certifyListener.onError(resultBean.getCode(), resultBean.getMsg());
                            }
                        }
                    }
                });
    }

    public CertifyCallBack getCertifyCallBack() {
        return certifyCallBack;
    }

    /**
     * Fetches the user's stored ID-card information and reports it with the same success and error
     * rules as checkValidate.
     */
    public void getIdCard(IdCardListener idCardListener) {
        BaseFactory.getInstance().getIdCardMark()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean<IdCardInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (idCardListener != null) {
                            idCardListener.onError(-1, "接口异常");
                        }
                    }

                    @Override
                    public void onNext(ResultBean<IdCardInfo> resultBean) {
                        if (idCardListener != null) {
                            if (resultBean.getCode() == 0 && resultBean.getData() != null) {
                                idCardListener.onSuccess(resultBean.getData());
                            } else {
                                idCardListener.onError(resultBean.getCode(), resultBean.getMsg());
                            }
                        }
                    }
                });
    }

    public void validate(String name, String idCard, CertifyListener certifyListener) {
        // A blank name or ID number returns without any request and without calling the listener,
        // so callers get no callback at all.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
            return;
        }
        // Name and ID number are packed as JSON with the keys "name" and "idCardNo" and
        // RSA-encrypted with the public key, so only the ciphertext is sent to checkIdCard.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", name);
        jsonObject.put("idCardNo", idCard);
        String info = RsaEncryptUtils.rsaEncryptByPublicKey(jsonObject.toJSONString());
        BaseFactory.getInstance().checkIdCard(info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean<ValidateBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (certifyListener != null) {
                            certifyListener.onError(-1, "接口异常");
                        }
                    }

                    @Override
                    public void onNext(ResultBean<ValidateBean> resultBean) {
                        if (certifyListener != null) {
                            if (resultBean.getCode() == 0 && resultBean.getData() != null) {
                                ValidateBean validateBean = resultBean.getData();
                                certifyListener.onSuccess(validateBean);
                            } else {
                                certifyListener.onError(resultBean.getCode(), resultBean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Defaults isDynamic to false, which means minors get the can't-play dialog rather than timed
     * play.
     */
    public void validateGame(final Context context, CertifyCallBack certifyCallBack) {
        validateGame(context, certifyCallBack, false);
    }

    public void validateGame(final Context context, CertifyCallBack certifyCallBack, final boolean isDynamic) {
        this.certifyCallBack = certifyCallBack;
        BaseFactory.getInstance().checkToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean<ValidateBean>>() {
                    @Override
                    public void onNext(ResultBean<ValidateBean> resultBean) {
                        if (resultBean.getCode() == 0 && resultBean.getData() != null) {
                            ValidateBean validateBean = resultBean.getData();
                            // Only a result that passes checkResult is handled here; every other
                            // case falls through to goCertify.
                            if (validateBean.isCheckResult()) {
                                if (validateBean.isChildFlag()) {
                                    //未成年
                                    if (isDynamic) {
                                        //是未成年动态调用
                                        if (validateBean.getRemainingTime() > 10) {
                                            //剩余游戏时长大于10s，可以继续玩游戏
                                            if (certifyCallBack != null) {
                                                // With 300 seconds left, the callback gets success,
                                                // the continuable time-over dialog opens now, and
                                                // sendArm schedules the non-continuable one for
                                                // 300000 ms later.
                                                certifyCallBack.onSuccess(validateBean);
                                            }
                                            //设置监听提示框
                                            context.startActivity(TimeOverDialogActivity.newIntent(context, true));
                                            //跳转到提示框 根据传过来的剩余时长，定时开启
                                            sendArm(context, validateBean.getRemainingTime() * 1000);
                                        } else {
                                            //游戏时长不足 展示游戏时长不足弹窗
                                            context.startActivity(TimeOverDialogActivity.newIntent(context, false));
                                        }
                                    } else {
                                        //非动态调用的未成年不能玩游戏 展示提示弹窗
                                        context.startActivity(new Intent(context, CantPlayDialogActivity.class));
                                    }
                                } else {
                                    //已实名且非未成年
                                    if (certifyCallBack != null) {
                                        certifyCallBack.onSuccess(validateBean);
                                    }
                                }
                                // Stops every verified result from also falling through to the
                                // certification dialog.
                                return;
                            }
                        }
                        //未登录 不符合实名或者异常
                        goCertify(context, isDynamic);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network or parsing failure also opens certification rather than
                        // letting play continue, and certifyCallBack is not called.
                        goCertify(context, isDynamic);
                    }
                });
    }


}
