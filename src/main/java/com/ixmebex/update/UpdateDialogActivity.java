/*
 * Shows an app-update prompt built from a VersionUpdateModel passed in the launching intent, and
 * on confirmation downloads, checks and installs the new APK. onCreate binds the views and reads
 * the model, and onClick sends the start button to startDownload and the cancel button to finish.
 * The download observer swaps the content layout for the progress bar and restores the content
 * when the download fails or the archive fails matchesInstalledPackage, so the user can retry. The
 * back key is swallowed, so the dialog closes only through cancel, which forced updates hide, or
 * through installApk.
 */
package com.ixmebex.update;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.common.theone.R;
import com.common.theone.interfaces.common.model.VersionUpdateModel;
import com.ixmebex.libs.netlib.RxHttpUtils;
import com.ixmebex.libs.netlib.download.DownloadObserver;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateDialogActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Read from the "update_data" extra in onCreate; null when the extra is absent, in which case
     * the description is left as laid out and startDownload does nothing.
     */
    private VersionUpdateModel updateModel;
    private TextView descriptionView;
    private TextView startUpdateView;
    private TextView cancelUpdateView;
    private LinearLayout contentLayout;
    /**
     * Shown in place of contentLayout while a download runs; fed the observer's percent values.
     */
    private FlikerProgressBar progressBar;

    /**
     * Downloads the update URL into the "apk" folder of app-specific external storage under the
     * name "<packageName>.apk", then verifies the archive before installing it.
     */
    private void startDownload() {
        if (updateModel == null) {
            return;
        }
        contentLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // getExternalFilesDir returns null when shared storage is unavailable, so there is nowhere
        // to write the file.
        File path = getExternalFilesDir("apk");
        if (path == null) {
            return;
        }
        // Created on first use so the observer has a directory to write into.
        if (!path.exists()) {
            path.mkdirs();
        }
        RxHttpUtils.downloadFile(updateModel.getUpdateUrl())
                .subscribe(new DownloadObserver(getPackageName() + ".apk", path.getAbsolutePath()) {
                    @Override
                    protected void onDownLoadError(String msg) {
                        // A failed download restores the prompt, so pressing start again retries
                        // the whole download.
                        Toast.makeText(UpdateDialogActivity.this, "网络异常请稍后重试", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onDownLoadProgress(float percent) {
                        progressBar.setProgress(percent);
                    }

                    @Override
                    protected void onDownloadSuccess(File file) {
                        // Only an archive that passes the package and signature check reaches the
                        // installer; a rejected one is deleted so it does not stay on disk, and
                        // the user sees the same network-error toast as a failed download.
                        if (matchesInstalledPackage(file)) {
                            installApk(file);
                        } else {
                            file.delete();
                            Toast.makeText(UpdateDialogActivity.this, "网络异常请稍后重试", Toast.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);
                            contentLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Returns true only when the archive parses, declares this app's package name and carries the
     * same set of signing certificates as the installed app. Because both sides become HashSets,
     * order and duplicates are ignored: archive {A} against installed {A} gives true, while {A, B}
     * against {A} gives false. A missing or empty signature array on either side gives false.
     */
    private boolean matchesInstalledPackage(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            // Looking up this app's own package can still throw NameNotFoundException, which is
            // treated as a mismatch.
            Signature[] installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            return installed != null && installed.length > 0
                    && new HashSet<>(Arrays.asList(installed)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".update.provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes both down and up events for the back key, so back never dismisses the prompt.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by resource id, since both buttons share this listener.
        if (view.getId() == R.id.tv_start_update) {
            startDownload();
        } else if (view.getId() == R.id.tv_cancel_update) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theone_update_dialog);
        updateModel = (VersionUpdateModel) getIntent().getSerializableExtra("update_data");
        TextView titleView = findViewById(R.id.tv_title);
        descriptionView = findViewById(R.id.tv_desc);
        startUpdateView = findViewById(R.id.tv_start_update);
        cancelUpdateView = findViewById(R.id.tv_cancel_update);
        progressBar = findViewById(R.id.download_progress);
        contentLayout = findViewById(R.id.ll_update_content);
        contentLayout = findViewById(R.id.ll_update_content);
        startUpdateView.setOnClickListener(this);
        cancelUpdateView.setOnClickListener(this);
        if (updateModel != null) {
            // Lets a long update message scroll inside the fixed-size description view.
            descriptionView.setMovementMethod(ScrollingMovementMethod.getInstance());
            if (!TextUtils.isEmpty(updateModel.getMessage())) {
                descriptionView.setText(updateModel.getMessage());
            }
            // A forced update hides cancel, and with back blocked the only way out is to update.
            if (updateModel.isForcedUpdate()) {
                cancelUpdateView.setVisibility(View.GONE);
            }
        }
    }
}
