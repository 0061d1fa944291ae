/*
 * Turns the flow of results from GetActiveExternalGamesUseCase into WebGamesItemState values for
 * the screen to observe. Each call to get_active_external_games starts a collection in
 * viewModelScope, which ends when the view model is cleared. Every emission replaces the whole
 * state.
 */
package com.bradavio.live.cleanarchitecture.presentation.webgames

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telraren.common.Resource
import com.telraren.presentation.signin.states.WebGamesItemState
import com.bradavio.live.cleanarchitecture.domain.usecase.webgames.GetActiveExternalGamesUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class WebGamesViewModel @Inject constructor(
    private val useCase: GetActiveExternalGamesUseCase
): ViewModel() {

    /**
     * Each value is a new state in which only the field named in its branch is set; the other
     * fields keep the class's defaults.
     */
    val webGamesItemStateLiveData = MutableLiveData<WebGamesItemState>()

    /**
     * Calling again starts a second collection beside the first, and both keep writing to the same
     * LiveData.
     */
    fun get_active_external_games(accountcode: String) {
        useCase.get_active_external_games(accountcode).onEach {
            when (it) {
                is Resource.Success -> webGamesItemStateLiveData.value = WebGamesItemState(webGamesItems = it.data)
                is Resource.Error -> webGamesItemStateLiveData.value = WebGamesItemState(error = it.message ?: "An unexpected error occured")
                is Resource.Loading -> webGamesItemStateLiveData.value = WebGamesItemState(isLoading = true)
            }
        }.launchIn(viewModelScope)
    }
}
