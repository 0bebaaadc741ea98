/*
 * Base for data-binding fragments that are also their own main-thread coroutine scope.
 * onCreateView inflates layoutId, binds it and ties the binding to the view lifecycle.
 * onViewCreated then hands the view to initView, so binding is ready there. The scope is cancelled
 * in onDestroy, not when the view goes.
 */
package com.telrelia.mirrorhelper.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BaseFragment<bd : ViewDataBinding> : Fragment(), CoroutineScope by MainScope() {
    lateinit var binding: bd
    abstract val layoutId: Int
    abstract fun initView(view: View)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(layoutId, container, false)
        // The !! turns a null binding into an immediate exception.
        binding = DataBindingUtil.bind(view)!!
        binding.lifecycleOwner = viewLifecycleOwner
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every coroutine launched through this fragment; the scope cannot launch again
        // afterwards.
        cancel()
    }
}
