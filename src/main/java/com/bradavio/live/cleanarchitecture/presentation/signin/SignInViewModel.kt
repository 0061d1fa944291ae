/*
 * Runs a phone check through CheckPhoneUseCase and turns each emitted Resource into a
 * CheckPhoneState on a LiveData for the UI to observe. Creating the view model starts one check at
 * once, each later vz_checkPhone call starts another collection, and every emission replaces the
 * previous value.
 */
package com.bradavio.live.cleanarchitecture.presentation.signin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telraren.common.Resource
import com.telraren.presentation.signin.states.CheckPhoneState
import com.bradavio.live.cleanarchitecture.domain.usecase.signin.CheckPhoneUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class SignInViewModel @Inject constructor(
    private val checkPhoneUseCase: CheckPhoneUseCase
): ViewModel() {

    val checkPhoneStateLiveData = MutableLiveData<CheckPhoneState>()

    init {
        vz_checkPhone("+920000000000")
    }

    fun vz_checkPhone(callerId:String){
        // Collected in viewModelScope, whose main-thread dispatcher permits setting LiveData.value
        // directly; collection stops when the view model is cleared.
        checkPhoneUseCase.vz_checkphone(callerId).onEach {

            when(it){
                is Resource.Success ->{
                    checkPhoneStateLiveData.value= CheckPhoneState(checkPhone = it.data)
                }
                is Resource.Error ->{

                    // Uses a generic message when the error's message is null.
                    checkPhoneStateLiveData.value= CheckPhoneState(error = it.message?:"An unexpected error occured")

                }
                is Resource.Loading ->{
                    // True fills the first constructor parameter, and the other fields keep their
                    // defaults.
                    checkPhoneStateLiveData.value=CheckPhoneState(true)

                }
            }

        }.launchIn(viewModelScope)
    }
}
