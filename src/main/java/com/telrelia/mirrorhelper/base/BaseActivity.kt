/*
 * Base for data-binding activities: onCreate sets the content view from getLayoutId, runs the
 * subclass's initView, then styles the status bar with ImmersionBar and makes the activity the
 * binding's lifecycle owner. A subclass picks the bar style through setImmersion, called in
 * initView or earlier, because the flag is read right after initView.
 */
package com.telrelia.mirrorhelper.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.telrelia.mirrorhelper.R
import com.gyf.immersionbar.ImmersionBar

abstract class BaseActivity<bd: ViewDataBinding>:AppCompatActivity() {
    abstract fun getLayoutId():Int
    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * False gives a white bar and fitsSystemWindows; true only sets dark icons, leaving color and
     * padding untouched.
     */
    private var immersion = false
    fun setImmersion(immersion: Boolean) { this.immersion = immersion }

    lateinit var binding: bd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        initView(savedInstanceState)
        if (!immersion) {
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init()
        } else {
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()
        }
        binding.lifecycleOwner = this
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    open inner class BaseClickProxy {
        fun onBack() = onBackPressed()
    }
}
