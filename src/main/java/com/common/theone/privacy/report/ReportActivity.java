/*
 * Runs the report form: a grid of report types fetched from the server, a grid of up to four
 * picked images, a required description and an optional phone number. Image paths live in one list
 * owned by reportImageAdapter, which this class changes directly. While fewer than four images are
 * chosen, that list ends with an empty-string placeholder that the adapter draws as the add cell.
 * Submitting validates the form, encrypts the phone, collects the non-empty image paths and the
 * ReportParams resource, and uploads them through BaseFactory.contentReport. isReporting blocks a
 * second submit until the response arrives.
 */
package com.common.theone.privacy.report;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.theone.R;
import com.common.theone.https.entity.ReportParams;
import com.common.theone.https.entity.ReportType;
import com.common.theone.https.entity.ResultBean;
import com.common.theone.https.rx.SimpleSubscriber;
import com.common.theone.interfaces.common.factory.BaseFactory;
import com.common.theone.utils.GlideEngine;
import com.common.theone.utils.encrypt.RsaEncryptUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.ixmebex.validate.ThoneLoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description: 举报
 */
public class ReportActivity extends AppCompatActivity {


    private RelativeLayout llContent;
    /**
     * Read from the "reportParams" intent extra written by startActivity; report() assumes it is
     * non-null.
     */
    private ReportParams mReportParams;
    private ReportImageAdapter reportImageAdapter;
    private ReportTypeAdapter reportTypeAdapter;

    private EditText etPhone;
    private EditText etContent;
    private RecyclerView rvImages;
    private RecyclerView rvType;
    /**
     * Set just before the upload starts and cleared in both onNext and onError, so repeated taps
     * on submit send only one request.
     */
    private boolean isReporting = false;

    ThoneLoadingDialog thoneLoadingDialog;

    /**
     * Loads the type list on an IO thread and applies it on the main thread. On a non-zero code or
     * an error the grid stays empty, and report() then refuses to submit.
     */
    private void getReportType() {
        BaseFactory.getInstance().getReportType().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<ResultBean<List<ReportType>>>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ResultBean<List<ReportType>> resultBean) {
                if (resultBean.getCode() == 0) {
                    reportTypeAdapter.setReportTypes(resultBean.getData());
                    reportTypeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void openAlbum() {
        // Free slots are four minus the non-empty paths, so the placeholder is not counted: with
        // [a, b, ""] the picker allows 2 more.
        int count = 4;
        if (reportImageAdapter.getImageList() != null) {
            for (String path : reportImageAdapter.getImageList()) {
                if (!TextUtils.isEmpty(path)) {
                    count--;
                }
            }
        }

        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(true)
                .setMaxSelectNum(count)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSandboxFileEngine(new UriToFileTransformEngine() {
                    @Override
                    public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
                        call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null) {
                            List<String> path = new ArrayList<>();
                            for (LocalMedia item : result) {
                                path.add(item.getAvailablePath());
                            }
                            List<String> images = reportImageAdapter.getImageList();
                            // Drops the trailing placeholder, which is present because the album
                            // opens only from the placeholder cell. The new paths are appended,
                            // and a placeholder is added back only if there is room: [a, ""] plus
                            // 3 picks gives [a, p1, p2, p3] with no placeholder.
                            images.remove(images.size() - 1);
                            images.addAll(path);
                            if (images.size() < 4) {
                                images.add("");
                            }
                            reportImageAdapter.setImageList(images);
                            reportImageAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }


    private void report() {
        // The chosen type is whatever index reportTypeAdapter.checkIndex holds, so this check only
        // makes sure the list has loaded.
        if (reportTypeAdapter.getReportTypes() == null || reportTypeAdapter.getReportTypes().size() == 0) {
            Toast.makeText(this, "请选择举报类型", Toast.LENGTH_SHORT).show();
            return;
        }


        ReportType reportType = (ReportType) reportTypeAdapter.getReportTypes().get(reportTypeAdapter.checkIndex);
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "举报描述不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        String phone = etPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(phone)) {
            // The phone is sent RSA-encrypted with the public key; an empty phone is sent as the
            // empty string.
            phone = RsaEncryptUtils.rsaEncryptByPublicKey(phone);
        }

        // Empty strings are skipped, so the placeholder never becomes a File.
        List<File> files = new ArrayList<>();
        if (reportImageAdapter.getImageList() != null) {
            for (String path : reportImageAdapter.getImageList()) {
                if (!TextUtils.isEmpty(path)) {
                    files.add(new File(path));
                }
            }
        }

        File resFile = null;
        if (!TextUtils.isEmpty(mReportParams.getResPath())) {
            resFile = new File(mReportParams.getResPath());
        }


        // The guard comes after validation, so validation toasts still appear while an upload is
        // in flight.
        if (isReporting) return;
        isReporting = true;
        thoneLoadingDialog.show("提交中");
        BaseFactory.getInstance().contentReport(reportType.getId(),
                mReportParams.getModuleCode(),
                mReportParams.getResId(),
                mReportParams.getResType(),
                mReportParams.getResUrl() ,
                mReportParams.getResContent(),
                resFile, content, phone,
                mReportParams.getCustomParameters(), files)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscriber<ResultBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // Both outcomes close the loading dialog and clear isReporting first, so a
                        // failed submit can be retried.
                        thoneLoadingDialog.dismiss();
                        isReporting = false;
                        super.onError(e);
                    }

                    @Override
                    public void onNext(ResultBean resultBean) {
                        thoneLoadingDialog.dismiss();
                        isReporting = false;
                        if (resultBean.getCode() == 0) {
                            Toast.makeText(ReportActivity.this, "举报成功", Toast.LENGTH_SHORT).show();
                            // Closes the screen only for code 0; otherwise the form stays open.
                            finish();
                        } else {
                            Toast.makeText(ReportActivity.this, "举报失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Passes params as a serializable extra; ReportFactory.report calls this only after checking
     * the module code and resource type.
     */
    public static void startActivity(Context context, ReportParams params) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("reportParams", params);
        context.startActivity(intent);
    }


    /**
     * Lets the content draw behind a transparent status bar with dark status icons. The bar colour
     * itself is set only on Lollipop and later.
     */
    protected void initStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theone_report_view);
        mReportParams = (ReportParams) getIntent().getSerializableExtra("reportParams");

        thoneLoadingDialog = new ThoneLoadingDialog(this);

        initStatusBar();
        llContent = findViewById(R.id.ll_content);
        rvType = findViewById(R.id.rv_type);
        rvImages = findViewById(R.id.rv_images);
        etContent = findViewById(R.id.et_content);
        etPhone = findViewById(R.id.et_phone);

        ImageView ivBtnBack = (ImageView) findViewById(R.id.iv_btn_back);
        ivBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        reportTypeAdapter = new ReportTypeAdapter(this);
        // Types are shown in three columns. Tapping one stores its position as checkIndex and
        // redraws, so the adapter can show the selection.
        rvType.setLayoutManager(new GridLayoutManager(this, 3));
        rvType.setNestedScrollingEnabled(false);
        rvType.setAdapter(reportTypeAdapter);
        reportTypeAdapter.setClickListener(new ReportTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                reportTypeAdapter.checkIndex = position;
                reportTypeAdapter.notifyDataSetChanged();
            }
        });


        List<String> list = new ArrayList<>();
        // The image list starts with one placeholder, so the grid first shows a single add cell
        // labelled 0/4.
        list.add("");
        reportImageAdapter = new ReportImageAdapter(this);
        rvImages.setLayoutManager(new GridLayoutManager(this, 4));
        rvImages.setAdapter(reportImageAdapter);
        reportImageAdapter.setImageList(list);
        reportImageAdapter.setClickListener(new ReportImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openAlbum();
            }
        });

        // Fetched only after both adapters exist, because the response callback writes into
        // reportTypeAdapter.
        getReportType();

        findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report();
            }
        });

    }
}
