/*
 * Consumes the body that RxHttpUtils.downloadFile emits. onNext streams the bytes to disk on the
 * delivering thread, and the three abstract hooks hear of progress, the finished file or an error
 * message through one main-looper Handler, so a subclass may touch views in them. A failed copy
 * goes through onError, like an upstream error, after the partial file is deleted.
 */
package com.ixmebex.libs.netlib.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * Writes a downloaded body to destDir/fileName on the thread that delivers it, and reports the
 * progress (percent, 0 to 100), the written file or the error on the main thread.
 */
public abstract class DownloadObserver implements Observer<ResponseBody> {

    private final String fileName;
    private final String destDir;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadObserver(String fileName, String destDir) {
        this.fileName = fileName;
        this.destDir = destDir;
    }

    protected abstract void onDownLoadError(String msg);

    protected abstract void onDownLoadProgress(float percent);

    protected abstract void onDownloadSuccess(File file);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseBody body) {
        File file = new File(destDir, fileName);
        long total = body.contentLength();
        long done = 0;
        // Starts at -1 so that the first counted chunk posts even at 0%. Later chunks post only
        // when the whole percent changes, so there are at most 101 posts per download.
        int lastPercent = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // contentLength is -1 when the server sends no length; then no progress is posted,
                // only success or error. For example, with a total of 20000, the first 8192 bytes
                // give 819200 / 20000 = 40.
                if (total > 0) {
                    final int percent = (int) (done * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        mainHandler.post(() -> onDownLoadProgress(percent));
                    }
                }
            }
        } catch (Exception e) {
            file.delete();
            onError(e);
            return;
        }
        mainHandler.post(() -> onDownloadSuccess(file));
    }

    @Override
    public void onError(Throwable e) {
        final String msg = String.valueOf(e.getMessage());
        mainHandler.post(() -> onDownLoadError(msg));
    }

    @Override
    public void onComplete() {
    }
}
