/*
 * Offers reporting to callers in two ways: report opens ReportActivity for the user to fill in,
 * while customReport uploads a report the caller has built and returns the outcome through
 * ReportListener. getReportType fetches the list of report types so a caller can build its own
 * form. Both network calls go through BaseFactory on an IO thread and deliver results on the main
 * thread.
 */
package com.common.theone.privacy.report;

import android.content.Context;
import android.text.TextUtils;

import com.common.theone.https.entity.ReportCustomParams;
import com.common.theone.https.entity.ReportParams;
import com.common.theone.https.entity.ReportType;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.rx.SimpleSubscriber;
import com.common.theone.interfaces.common.factory.BaseFactory;
import com.common.theone.utils.encrypt.RsaEncryptUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReportFactory {

    private ReportFactory() {
    }

    /**
     * Holder-class singleton: the instance is created when LazyHolder is first used, and JVM class
     * initialisation makes that happen only once.
     */
    public static final ReportFactory getInstance() {
        return LazyHolder.INSTANCE;
    }

    private static class LazyHolder {
        private static final ReportFactory INSTANCE = new ReportFactory();
    }


    public void report(Context context, ReportParams reportParams) {
        // Invalid parameters are dropped without notice: null params, an empty module code or a
        // resource type of 0 open nothing.
        if (reportParams == null || TextUtils.isEmpty(reportParams.getModuleCode())
                || reportParams.getResType() == 0) {
            return;
        }
        ReportActivity.startActivity(context, reportParams);
    }

    public void getReportType(ReportTypeListener reportTypeListener) {
        BaseFactory.getInstance().getReportType().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<ResultBean<List<ReportType>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ResultBean<List<ReportType>> resultBean) {
                // Only code 0 reaches the listener. Other codes and errors leave it uncalled, and
                // errors go to SimpleSubscriber's default handling.
                if (resultBean.getCode() == 0) {
                    if (reportTypeListener != null) {
                        reportTypeListener.success(resultBean.getData());
                    }
                }
            }
        });
    }

    public void customReport(ReportCustomParams reportParams, ReportListener reportListener) {
        // Unlike report, this also requires the description, and it reports a failure as code
        // -1000 instead of dropping the call.
        if (reportParams == null || reportParams.getResType() == 0
                || TextUtils.isEmpty(reportParams.getModuleCode())
                || TextUtils.isEmpty(reportParams.getReportContent())) {
            if (reportListener != null) {
                reportListener.onFail(-1000, "举报参数异常");
            }
            return;
        }

        String phone = reportParams.getUserPhone();
        if (!TextUtils.isEmpty(phone)) {
            // Phone encryption and image filtering match ReportActivity.report. Here, though, the
            // type id comes from the params rather than a selected grid item, and nothing stops
            // calls from overlapping.
            phone = RsaEncryptUtils.rsaEncryptByPublicKey(phone);
        }

        List<File> files = new ArrayList<>();
        if (reportParams.getImagePath() != null) {
            for (String path : reportParams.getImagePath()) {
                if (!TextUtils.isEmpty(path)) {
                    files.add(new File(path));
                }
            }
        }

        File resFile = null;
        if (!TextUtils.isEmpty(reportParams.getResPath())) {
            resFile = new File(reportParams.getResPath());
        }


        BaseFactory.getInstance().contentReport(reportParams.getTypeId(),
                reportParams.getModuleCode(),
                reportParams.getResId(),
                reportParams.getResType(),
                reportParams.getResUrl() ,
                reportParams.getResContent(),
                resFile, reportParams.getReportContent(), phone,
                reportParams.getCustomParameters(), files)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<ResultBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // Network errors are mapped to code -1 and do not pass through
                        // SimpleSubscriber's onError.
                        if (reportListener != null) {
                            reportListener.onFail(-1, "网络异常");
                        }
                    }

                    @Override
                    public void onNext(ResultBean resultBean) {
                        if (reportListener != null) {
                            if (resultBean.getCode() == 0) {
                                reportListener.onSuccess();
                            } else {
                                // A non-zero server code is passed on with the server's message.
                                reportListener.onFail(resultBean.getCode(), resultBean.getMsg());
                            }
                        }
                    }
                });

    }


}
