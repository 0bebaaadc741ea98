/*
 * Gives a dialog whose entire content is a default ProgressBar created in code from
 * requireContext(), with no layout file; callers obtain instances through newInstance().
 */
package com.telrelia.mirrorhelper.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.telrelia.mirrorhelper.base.BaseDialog

/**
 * A spinner shown while an ad loads.
 */
class Loading1Dialog : BaseDialog() {

    companion object {
        fun newInstance(): Loading1Dialog {
            return Loading1Dialog()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ProgressBar(requireContext())
    }
}
