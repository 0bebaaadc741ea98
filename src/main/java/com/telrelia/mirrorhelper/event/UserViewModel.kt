/*
 * Keeps the signed-in user's info in a LiveData that accepts null; getUserInfo fills it and
 * isMember reads it.
 */
package com.telrelia.mirrorhelper.event

import androidx.lifecycle.ViewModel

import com.telrelia.mirrorhelper.util.DataHelper
import com.easy.login.LoginTool
import com.easy.login.entity.UserInfo
import com.easy.login.listeners.UserCallback
import com.kunminx.architecture.ui.callback.UnPeekLiveData

class UserViewModel : ViewModel() {
    var mUserInfo = UnPeekLiveData.Builder<UserInfo>().setAllowNullValue(true).create()

    fun getUserInfo() {
        if (!DataHelper.isLogin()) return
        LoginTool.getInstance().getUserInfo(object : UserCallback{
            override fun onSuccess(userInfo: UserInfo) {
                mUserInfo.postValue(userInfo)
            }

            // Failures are ignored, which leaves any earlier value in place.
            override fun onFail(code: String?, msg: String?) {

            }

        })
    }

    fun isMember(): Boolean {
        if (!DataHelper.isLogin()) return false
        // This is false until a fetch has posted a value; postValue delivers later, so a call
        // right after getUserInfo may still see none.
        return if (mUserInfo.value != null) {
            mUserInfo.value!!.memberFlag
        } else false
    }
}
