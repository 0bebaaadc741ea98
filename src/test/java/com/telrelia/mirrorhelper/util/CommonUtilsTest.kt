/*
 * Checks the asset reader and the resource lookup against barrview.json. Every avatar name in the
 * asset must resolve to a non-zero resource id, an unknown name gives 0, and a missing asset gives
 * an empty string.
 */
package com.telrelia.mirrorhelper.util

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CommonUtilsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun buyerMessagesComeFromTheAssetAndTheirAvatarsAreDrawables() {
        val json = CommonUtils.getAssetsData(context, "barrview.json")
        // The regex captures each avatar value made of word characters. For example, "avatar":
        // "a1" yields a1.
        val avatars = Regex("\"avatar\":\\s*\"(\\w+)\"").findAll(json).map { it.groupValues[1] }.toList()
        assertTrue(avatars.isNotEmpty())
        avatars.forEach { assertNotEquals(it, 0, CommonUtils.getResourceId(context, it)) }
        assertEquals(0, CommonUtils.getResourceId(context, "no_such_avatar"))
        assertEquals("", CommonUtils.getAssetsData(context, "missing.json"))
    }
}
