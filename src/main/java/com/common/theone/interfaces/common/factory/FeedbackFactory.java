/*
 * Sends feedback through BaseFactory.suggestion on an io thread and tells the outcome on the main
 * thread through FactoryCallBack. callBack may be null; then the reply is dropped and only errors
 * are logged.
 */
package com.common.theone.interfaces.common.factory;

import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.rx.SimpleSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends the user's feedback (suggestion.do).
 */
public class FeedbackFactory {

    private FeedbackFactory() {
    }

    public static FeedbackFactory getInstance() {
        return new FeedbackFactory();
    }

    public void requestData(String content, FactoryCallBack callBack) {
        // The short form sends empty strings for the feedback type and the phone.
        requestData(content, "", "", callBack);
    }

    /**
     * onSuccess when the server answers code 0, else onError.
     */
    public void requestData(String content, String feedbackType, String phone, final FactoryCallBack callBack) {
        // The fourth argument to suggestion is null here.
        BaseFactory.getInstance().suggestion(content, feedbackType, phone, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ResultBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // super keeps the SimpleSubscriber log before the callback is told.
                        super.onError(e);
                        if (callBack != null) {
                            callBack.onError();
                        }
                    }

                    @Override
                    public void onNext(ResultBean result) {
                        // Without a callback there is nothing to tell.
                        if (callBack == null) {
                            return;
                        }
                        // A null reply or any code but 0 counts as failure, so onError covers both
                        // transport errors and server refusals.
                        if (result != null && result.getCode() == 0) {
                            callBack.onSuccess();
                        } else {
                            callBack.onError();
                        }
                    }
                });
    }
}
