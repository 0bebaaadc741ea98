package com.telrelia.mirrorhelper.ui.feedback

import androidx.lifecycle.ViewModel

/**
 * @desc 意见反馈VM
 */
class FeedbackViewModel : ViewModel() {

}
