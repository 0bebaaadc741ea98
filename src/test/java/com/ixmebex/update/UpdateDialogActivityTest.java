/*
 * Tests the app-update path. UpdateApkFactory asks StubServer for a release and opens
 * UpdateDialogActivity only when that release is newer. The dialog downloads the APK and starts
 * the installer, or deletes the file, depending on the package and signature checks. setUp serves
 * a 100 000-byte file at /app.apk from a local HttpServer, and tearDown stops it. A newer release
 * exists only inside a try-with-resources around StubServerTesting.publishUpdate, and the second
 * test relies on it being gone once that block closes.
 */
package com.ixmebex.update;

import static com.ixmebex.SdkTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;

import com.common.theone.R;
import com.common.theone.interfaces.common.factory.FactoryCallBack;
import com.common.theone.interfaces.common.factory.UpdateApkFactory;
import com.common.theone.interfaces.common.model.VersionUpdateModel;
import com.google.gson.Gson;
import com.ixmebex.SdkTestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;
import stubserver.StubServerTesting;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateDialogActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer apkHost;

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.startSdk(app);
        // This zero-filled body has a fixed size, and the download test checks that the saved file
        // has exactly this length.
        byte[] apk = new byte[100_000];
        // Port 0 lets the system pick a free port. The URLs read the chosen port back through
        // getAddress().
        apkHost = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        apkHost.createContext("/app.apk", exchange -> {
            // The length is sent in the headers, so the client knows the full size in advance.
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        apkHost.start();
    }

    @After
    public void tearDown() {
        apkHost.stop(0);
    }

    @Test
    public void updateCheckOpensTheUpdateDialogOnlyForANewerRelease() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Boolean> current = new AtomicReference<>();
        // update reports through the callback whether a newer release exists. Here it must answer
        // false and start no activity.
        UpdateApkFactory.getInstance().update(home, current::set);
        await(() -> current.get() != null);
        assertFalse(current.get()); // the server's release is the installed version
        assertNull(shadowOf(home).peekNextStartedActivity());

        try (AutoCloseable release = StubServerTesting.publishUpdate(StubServer.startForTests(),
                app.getPackageName(), 2, "http://127.0.0.1:" + apkHost.getAddress().getPort() + "/app.apk")) {
            UpdateApkFactory.getInstance().update(home, hasUpdate -> { });
            // peek leaves the intent queued, so getNextStartedActivity can still read it after the
            // block closes.
            await(() -> shadowOf(home).peekNextStartedActivity() != null);
        }
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(UpdateDialogActivity.class.getName(), started.getComponent().getClassName());
        // The release reaches the dialog as the serializable update_data extra.
        assertEquals(2, ((VersionUpdateModel) started.getSerializableExtra("update_data")).getCurrentVersion());
    }

    @Test
    public void aCachedUpdateIsDroppedOnceTheServerHasNoNewerRelease() throws Exception {
        AtomicReference<Boolean> found = new AtomicReference<>();
        FactoryCallBack callBack = new FactoryCallBack() {
            public void onSuccess() { found.set(true); }
            public void onError() { found.set(false); }
        };
        try (AutoCloseable release = StubServerTesting.publishUpdate(StubServer.startForTests(),
                app.getPackageName(), 2, "http://127.0.0.1:" + apkHost.getAddress().getPort() + "/app.apk")) {
            // The first request sees the published release, and hasVersionUpdate turns true. The
            // second request comes after the block has closed and must clear it again.
            UpdateApkFactory.getInstance().requestData(callBack);
            await(() -> found.get() != null);
        }
        assertTrue(UpdateApkFactory.getInstance().hasVersionUpdate());
        found.set(null);
        UpdateApkFactory.getInstance().requestData(callBack);
        await(() -> found.get() != null);
        assertFalse(UpdateApkFactory.getInstance().hasVersionUpdate());
    }

    /** Downloads the APK, then installs it only when it is this package with the same signature. */
    private UpdateDialogActivity download(String path, String archiveSignature) {
        String url = "http://127.0.0.1:" + apkHost.getAddress().getPort() + path;
        // The model is built from JSON with forcedUpdate true, and this must hide the cancel
        // button.
        VersionUpdateModel model = new Gson().fromJson(
                "{\"updateUrl\":\"" + url + "\",\"forcedUpdate\":true,\"currentVersion\":9,\"message\":\"v9\"}",
                VersionUpdateModel.class);
        UpdateDialogActivity dialog = Robolectric.buildActivity(UpdateDialogActivity.class,
                new Intent(app, UpdateDialogActivity.class).putExtra("update_data", model)).setup().get();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel_update).getVisibility());

        // the device's part: the installed app's and the archive's package and signature
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // Gives the installed package the signature that the downloaded archive's signature is
        // compared against.
        pm.getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature("0a0b")};
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{new Signature(archiveSignature)};
        // The dialog saves the download as <package>.apk under the external "apk" files directory.
        // The archive info is registered for that exact path so the check finds it.
        File apk = new File(app.getExternalFilesDir("apk"), app.getPackageName() + ".apk");
        pm.setPackageArchiveInfo(apk.getAbsolutePath(), archive);

        dialog.findViewById(R.id.tv_start_update).performClick();
        // Waits for either outcome: the dialog finishing, or a toast.
        await(() -> dialog.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return dialog;
    }

    @Test
    public void downloadHandsTheApkToTheInstaller() {
        // A matching signature must give an ACTION_VIEW intent with the APK MIME type and the
        // app's file provider authority. The full 100 000 bytes must also be on disk.
        UpdateDialogActivity dialog = download("/app.apk", "0a0b");
        Intent install = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.telrelia.mirrorhelper.update.provider", install.getData().getAuthority());
        assertTrue(new File(app.getExternalFilesDir("apk"), app.getPackageName() + ".apk").length() == 100_000);
    }

    @Test
    public void anApkSignedByAnotherKeyIsDeletedAndNotInstalled() {
        // A different signature must give the error toast, leave the dialog open and delete the
        // downloaded file.
        UpdateDialogActivity dialog = download("/app.apk", "0c0d");
        assertEquals("网络异常请稍后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isFinishing());
        assertFalse(new File(app.getExternalFilesDir("apk"), app.getPackageName() + ".apk").exists());
    }

    @Test
    public void aFailedDownloadBringsThePromptBackToTryAgain() {
        // A path the local server has no handler for returns 404. That must give the same toast,
        // show the update prompt again and hide the progress bar.
        UpdateDialogActivity dialog = download("/missing.apk", "0a0b");
        assertEquals("网络异常请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_update_content).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.download_progress).getVisibility());
    }
}
