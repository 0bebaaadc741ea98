/*
 * Robolectric tests of the privacy module. Each test starts the SDK through startSdk and drives
 * the real screens: the privacy centre page and its JavaScript bridge, the consent and browse-mode
 * dialogs, the privacy switch list, the policy-update prompt, and the permission helper's saved
 * denials. Results that arrive later are checked through awaitMain with a label and a condition.
 * State is read back through SdkSpUtils and ConfigUtils.
 */
package com.common.theone

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.webkit.WebView
import android.widget.Switch
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.common.theone.privacy.BrowseModeListener
import com.common.theone.privacy.ComPrivateDialog
import com.common.theone.privacy.DmPermission
import com.common.theone.privacy.DmPermissionCollection
import com.common.theone.privacy.PrivacyBrowseActivity
import com.common.theone.privacy.PrivacyCenter
import com.common.theone.privacy.PrivacyCenterActivity
import com.common.theone.privacy.PrivacySetFactory
import com.common.theone.privacy.PrivateCloseDialogActivity
import com.common.theone.privacy.PrivateFactory
import com.common.theone.privacy.PrivateUpdateDialogActivity
import com.common.theone.utils.ConfigUtils
import com.common.theone.utils.data.SdkSpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PrivacyTest {

    @Test
    fun privacyCentrePageDrivesPushSwitchPermissionsAndLogOff() {
        val app = startSdk()
        val token = loginToken("privacy-centre")
        ConfigUtils.updateUserToken(token)
        var loggedOut = false
        // The host is a plain Activity, so openCenter only starts an intent, and the page is then
        // built from that started intent.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PrivacyCenter.getInstance().openCenter(host) { loggedOut = true }
        val page = Robolectric.buildActivity(PrivacyCenterActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val web = page.findViewById<WebView>(R.id.webview)
        assertEquals(ConfigUtils.getBaseUrl() + "TechnicalCenter/privacyCenter/V1/index.html", shadowOf(web).lastLoadedUrl)
        // The page exposes a JavaScript interface named BookKeep. call finds its first public
        // method with the given name by reflection and invokes it the way page script would.
        val bridge = shadowOf(web).getJavascriptInterface("BookKeep")
        fun call(name: String, vararg args: Any?) =
            bridge.javaClass.methods.first { it.name == name }.apply { isAccessible = true }.invoke(bridge, *args)

        // setPushSwitch(false) must be readable through getPushSwitch and must also reach the
        // listener registered with addPushListener. The switch is then turned back on.
        var pushed: Boolean? = null
        PrivacyCenter.getInstance().addPushListener({ pushed = it }, "test")
        call("setPushSwitch", false)
        assertEquals(false, call("getPushSwitch"))
        assertEquals(false, pushed)
        call("setPushSwitch", true)

        // isOpenPermission takes a short name such as CAMERA and reflects the current grant, so it
        // flips to true once Robolectric grants the permission.
        assertEquals(false, call("isOpenPermission", "CAMERA"))
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        assertEquals(true, call("isOpenPermission", "CAMERA"))
        // goToSetPermission opens the system app-details settings screen.
        call("goToSetPermission", "CAMERA")
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(page).nextStartedActivity.action)

        // A logOff with the logged-in token runs the callback given to openCenter and replaces the
        // stored user token.
        call("logOff")
        awaitMain("log off") { loggedOut }
        assertNotEquals(token, ConfigUtils.getUserToken())
        call("logOff") // the default token has no user to remove
        // The refusal is visible only as a toast, so the test waits for that exact text.
        awaitMain("log off refused") { ShadowToast.getTextOfLatestToast() == "用户注销异常" }
    }

    @Test
    fun consentDialogRemembersAgreementAndBrowseModeOpensTheBrowsePage() {
        startSdk()
        SdkSpUtils.putString("hidePrivateDialog", "")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        val answers = mutableListOf<String>()
        val listener = object : ComPrivateDialog.OnClickListener {
            override fun onSubmit() { answers.add("submit") }
            override fun onCancel() { answers.add("cancel") }
        }
        // With second confirm off, tapping the sure button answers submit directly. The dialog is
        // found by its tag after the pending transactions run.
        PrivateFactory.getInstance().setSecondConfirm(false).showDialog(fm, listener)
        fm.executePendingTransactions()
        val dialog = fm.findFragmentByTag("privateDialog") as ComPrivateDialog
        dialog.requireView().findViewById<android.view.View>(R.id.tv_sure).performClick()
        PrivateFactory.getInstance().showDialog(fm, listener) // agreed before: no dialog, submit at once
        // There are two submits and no cancel: one from the click and one from the remembered
        // agreement.
        assertEquals(listOf("submit", "submit"), answers)

        val browse = mutableListOf<Int>()
        // With custom browse off, cancel in the browse-mode dialog must start
        // PrivacyBrowseActivity with the browse URL and call neither onAgree nor onDisagree.
        PrivateFactory.getInstance().setCustomBrowse(false).showBrowseDialog(fm, object : BrowseModeListener {
            override fun onPrivacy() {}
            override fun onAgree(type: Int) { browse.add(type) }
            override fun onDisagree() { browse.add(-1) }
        })
        fm.executePendingTransactions()
        (fm.findFragmentByTag("privateDialog") as androidx.fragment.app.DialogFragment).requireView()
            .findViewById<android.view.View>(R.id.tv_cancel).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PrivacyBrowseActivity::class.java.name, started.component!!.className)
        assertEquals(ConfigUtils.getBrowseUrl(), started.getStringExtra("url"))
        assertTrue(browse.isEmpty())
    }

    @Test
    fun privacySwitchesComeFromTheServerAndToggleIsStored() {
        startSdk()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // setPrivacy starts PrivacyActivity from the host. Its switch list fills in later, so the
        // test waits until the adapter has rows.
        PrivacySetFactory.getInstance().setPrivacy(host)
        val controller = Robolectric.buildActivity(com.common.theone.privacy.PrivacyActivity::class.java,
            shadowOf(host).nextStartedActivity).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.rv_set_list)
        awaitMain("switch list") { list.adapter != null && list.adapter!!.itemCount > 0 }
        // The list is measured and laid out by hand at 1080x1920 so that a view holder exists for
        // the first row.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        val toggle = first.findViewById<Switch>(R.id.switch_private_setting)
        val checked = toggle.isChecked
        // The click flips the switch and stores the new state as the string true or false under
        // privacy_personal_ads. A switch that starts checked stores false.
        toggle.performClick()
        assertEquals((!checked).toString(), SdkSpUtils.getString("privacy_personal_ads"))
    }

    @Test
    fun policyUpdatedAfterAgreementPromptsAndAgreeStoresTheTime() {
        val app = startSdk()
        // Waits until the pre-config has stored a policy update time above zero.
        awaitMain("pre-config") { SdkSpUtils.getLong("app_private_update_time") > 0 }
        // An agreement time of 1 predates the stored update time, so running initSdk again must
        // start the update prompt.
        SdkSpUtils.putLong("app_private_agree_time", 1)
        com.common.theone.base.TheoneSDKApplication.initSdk(app) {}
        var started: android.content.Intent? = null
        awaitMain("policy prompt") { started = shadowOf(app).nextStartedActivity; started != null }
        assertEquals(PrivateUpdateDialogActivity::class.java.name, started!!.component!!.className)
        val prompt = Robolectric.buildActivity(PrivateUpdateDialogActivity::class.java, started).setup().get()
        // Agreeing stores a newer agreement time and finishes the prompt.
        prompt.findViewById<android.view.View>(R.id.tv_submit).performClick()
        assertTrue(SdkSpUtils.getLong("app_private_agree_time") > 1)
        assertTrue(prompt.isFinishing)

        // This prompt is built without an intent. Cancel leads to PrivateCloseDialogActivity, and
        // submit there goes back to the update prompt.
        val again = Robolectric.buildActivity(PrivateUpdateDialogActivity::class.java).setup().get()
        again.findViewById<android.view.View>(R.id.tv_cancel).performClick()
        val close = shadowOf(again).nextStartedActivity
        assertEquals(PrivateCloseDialogActivity::class.java.name, close.component!!.className)
        val closeScreen = Robolectric.buildActivity(PrivateCloseDialogActivity::class.java, close).setup().get()
        closeScreen.findViewById<android.view.View>(R.id.tv_submit).performClick()
        assertEquals(PrivateUpdateDialogActivity::class.java.name, shadowOf(closeScreen).nextStartedActivity.component!!.className)
    }

    @Test
    fun permissionDeniedWithinItsWindowIsReportedWithoutAsking() {
        startSdk()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        // A saved entry for RECORD_AUDIO is planted, so the request below must report that
        // permission denied before any wait, without asking.
        SdkSpUtils.putString(DmPermissionCollection.DM_SAVE_PERMISSION, "{\"${Manifest.permission.RECORD_AUDIO}\":-1}")
        val results = mutableListOf<Pair<Boolean, List<String>>>()
        DmPermission.init(activity).permissions(Manifest.permission.RECORD_AUDIO).request { all, _, denied -> results.add(all to denied) }
        assertEquals(listOf(false to listOf(Manifest.permission.RECORD_AUDIO)), results)
        // CAMERA is already granted, so this result arrives later with all granted and nothing
        // denied.
        DmPermission.init(activity).permissions(Manifest.permission.CAMERA).request { all, _, denied -> results.add(all to denied) }
        awaitMain("granted") { results.size == 2 }
        assertEquals(true to emptyList<String>(), results[1])
        // cleanRequest must drop the RECORD_AUDIO entry from the saved map. The default x matters
        // only if the key is removed entirely.
        DmPermission.cleanRequest()
        assertFalse(SdkSpUtils.getString(DmPermissionCollection.DM_SAVE_PERMISSION, "x")!!.contains("RECORD_AUDIO"))
    }
}
