package com.telrelia.mirrorhelper.ui.login

import androidx.lifecycle.ViewModel

/**
 * @desc 登录页面VM
 */
class LoginViewModel : ViewModel() {

}
