/*
 * Passes three repository results to a GetStartedView through LiveData. Each request method posts
 * its callback result, and the observers that attachView registers forward it to the view.
 * LiveData keeps the latest value, so a result posted before attachView is still delivered once
 * the owner becomes active.
 */
package com.bradavio.live.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bradavio.live.repositories.GetStartedRepo
import com.bradavio.live.views.GetStartedView
import org.json.JSONObject

class GetStartedViewModel (private val repository: GetStartedRepo) :
    BaseViewModel<GetStartedView>() {

    private val mutableLiveData = MutableLiveData<JSONObject>()
    /**
     * getView throws if no view is attached, but observers run only after attachView has set it.
     */
    private val mObserver = Observer<JSONObject> { t -> getView().onRequest(t) }

    private val mutableLiveDataLanguage = MutableLiveData<Boolean>()
    private val observerLanguage = Observer<Boolean> { t -> getView().configLanguage(t) }

    private val mutableLiveDataPopup = MutableLiveData<Boolean>()
    private val observerPopup = Observer<Boolean> { t -> getView().configPopup(t) }

    fun configLanguage() {
        // postValue lets the repository call back on any thread; delivery happens on the main
        // thread, and rapid posts may collapse into the last value.
        repository.configLanguage { t -> mutableLiveDataLanguage.postValue(t) }
    }
    fun configPopup() {
        repository.configPopup { t -> mutableLiveDataPopup.postValue(t) }
    }
    fun getStarted() {
        repository.getStarted { t -> mutableLiveData.postValue(t) }
    }

    override fun onCleared() {
        super.onCleared()
        mutableLiveData.removeObserver(mObserver)
        mutableLiveDataLanguage.removeObserver(observerLanguage)
        mutableLiveDataPopup.removeObserver(observerPopup)
    }

    override fun attachView(view: GetStartedView, lifecycleOwner: LifecycleOwner) {
        super.attachView(view, lifecycleOwner)
        // Delivery follows the owner's lifecycle; registering the same observer again with a
        // different owner makes LiveData throw.
        mutableLiveData.observe(lifecycleOwner, mObserver)
        mutableLiveDataLanguage.observe(lifecycleOwner, observerLanguage)
        mutableLiveDataPopup.observe(lifecycleOwner, observerPopup)
    }
}
