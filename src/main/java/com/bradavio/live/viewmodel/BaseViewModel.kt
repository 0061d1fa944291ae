/*
 * Holds one view from attachView until onCleared; getView throws if it is called before attach or
 * after clearing.
 */
package com.bradavio.live.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

abstract class BaseViewModel<View> : ViewModel() {

    private var view: View? = null

    open fun attachView(view: View, lifecycleOwner: LifecycleOwner) {
        this.view = view
    }

    override fun onCleared() {
        this.view = null
    }

    protected fun getView(): View {
        return view ?: throw NullPointerException("View is null, call attach method first")
    }
}
