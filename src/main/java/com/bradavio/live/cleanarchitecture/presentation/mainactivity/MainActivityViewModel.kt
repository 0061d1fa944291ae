/*
 * Runs one use-case Flow of Resource results per public method and turns each emission into a
 * fresh state object, which it posts to that method's own MutableLiveData for the UI to observe.
 * Every method follows the same path: it calls its use case, maps Success to a state holding
 * result.data, Error to a state holding the message, and Loading to a state with a busy flag. It
 * then collects the flow with launchIn(viewModelScope), so collection ends when the view model is
 * cleared. No method reads another's LiveData, and the code imposes no call order.
 */
package com.bradavio.live.cleanarchitecture.presentation.mainactivity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telraren.common.Resource
import com.bradavio.live.cleanarchitecture.domain.usecase.FetchDekhoJeetoDataUseCase
import com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity.FetchAdsIdsUseCase
import com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity.FetchDailyShowsDataUseCase
import com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity.FetchSettingsTheGameUseCase
import com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity.FetchStreakDataUseCase
import com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity.FetchTestersUseCase
import com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity.FetchTheGameRealtimeUseCase
import com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity.GetTokenAccFireUseCase
import com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity.GetTokenAccPhnUseCase
import com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity.SIgnInWithFirebaseUseCase
import com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity.VzCheckFuidUseCase
import com.bradavio.live.cleanarchitecture.presentation.common.states.DekhoJeetoDataState
import com.bradavio.live.cleanarchitecture.presentation.mainactivity.states.FetchAdsIdsState
import com.bradavio.live.cleanarchitecture.presentation.mainactivity.states.FetchDailyShowsDataState
import com.bradavio.live.cleanarchitecture.presentation.mainactivity.states.FetchSettingsTheGameState
import com.bradavio.live.cleanarchitecture.presentation.mainactivity.states.FetchStreakDataState
import com.bradavio.live.cleanarchitecture.presentation.mainactivity.states.FetchTestersState
import com.bradavio.live.cleanarchitecture.presentation.mainactivity.states.FetchTheGameRealtimeState
import com.bradavio.live.cleanarchitecture.presentation.mainactivity.states.FirebaseUserState
import com.bradavio.live.cleanarchitecture.presentation.mainactivity.states.GetTokenAccPhnState
import com.bradavio.live.cleanarchitecture.presentation.mainactivity.states.GetTokenPhnfireState
import com.bradavio.live.cleanarchitecture.presentation.mainactivity.states.VzCheckFuidState
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

/**
 * Hilt builds this view model and injects all eleven use cases through the constructor. The view
 * model keeps no state other than the LiveData fields below.
 */
@HiltViewModel
class MainActivityViewModel @Inject constructor(
    private val sIgnInWithFirebaseUseCase: SIgnInWithFirebaseUseCase,
    private val getTokenAccPhnUseCase: GetTokenAccPhnUseCase,
    private val getTokenAccFireUseCase: GetTokenAccFireUseCase,
    private val  vzCheckFuidUseCase : VzCheckFuidUseCase,

    private val fetchAdsIdsUseCase:FetchAdsIdsUseCase,
    private val fetchSettingsTheGameUseCase: FetchSettingsTheGameUseCase,
    private val fetchTestersUseCase: FetchTestersUseCase,
    private val fetchTheGameRealtimeUseCase:  FetchTheGameRealtimeUseCase,
    private val fetchDailyShowsDataUseCase: FetchDailyShowsDataUseCase,
    private val fetchStreakDataUseCase: FetchStreakDataUseCase,

    private val dekhoJeetoDataUseCase: FetchDekhoJeetoDataUseCase
) : ViewModel() {

    /**
     * Holds the latest sign-in state. Only signInWithEmailAndPassword's collector writes it, and
     * observers receive just the most recent value.
     */
    val firebaseSignInLiveData = MutableLiveData<FirebaseUserState>()

    val getTokenAccPhnLiveData = MutableLiveData<GetTokenAccPhnState>()

    val getTokenPhnFireLiveData = MutableLiveData<GetTokenPhnfireState>()

    val vzCheckFuidLiveData = MutableLiveData<VzCheckFuidState>()

    val fetchAdsIdsLiveData = MutableLiveData<FetchAdsIdsState>()

    val fetchsettingsTheGameLiveData = MutableLiveData<FetchSettingsTheGameState>()

    val fetchTestersLiveData = MutableLiveData<FetchTestersState>()

    /**
     * Every emission from the realtime flow overwrites this value, so observers see only the
     * newest snapshot state, never a history.
     */
    val fetchTheGameRealtimeLiveData = MutableLiveData<FetchTheGameRealtimeState>()
    val fetchDailyShowsDataLiveData = MutableLiveData<FetchDailyShowsDataState>()
    val fetchStreakDataLiveData = MutableLiveData<FetchStreakDataState>()

    val dekhoJeetoLiveData = MutableLiveData<DekhoJeetoDataState>()

    //fetchAdsIds

    fun fetchAdsIds(){
        // onEach only maps results, and launchIn starts collection. The returned Job is discarded,
        // so a second call adds another collector without cancelling the first, and both then
        // write into fetchAdsIdsLiveData. Setting value directly assumes the main thread, which
        // viewModelScope's default dispatcher provides unless the use case moves collection
        // elsewhere.
        fetchAdsIdsUseCase.fetchAdsIds().onEach { result ->

            when(result) {
                is Resource.Success -> {

                    // A new state is built on each emission instead of mutating the old one. Here
                    // only the data field is set, so a previous error or loading flag is not
                    // carried over.
                    fetchAdsIdsLiveData.value = FetchAdsIdsState(
                            documentSnapshotlist = result.data)

                }

                is Resource.Error -> {
                    // When the use case supplies no message (null), the fixed fallback text is
                    // used, so the error field is never null on this path.
                    fetchAdsIdsLiveData.value = FetchAdsIdsState(
                            error = result.message ?:"An unexpected error occured")

                }

                is Resource.Loading -> {
                    // Only isLoading is passed, so any list from an earlier Success in this
                    // LiveData is replaced by the constructor defaults.
                    fetchAdsIdsLiveData.value = FetchAdsIdsState(isLoading = true)

                }
            }

        }.launchIn(viewModelScope)

    }

    fun fetchDailyShowsData(){
        // Same Success/Error/Loading mapping as fetchAdsIds, feeding fetchDailyShowsDataLiveData.
        // On Success, result.data goes into dailyShowsList.
        fetchDailyShowsDataUseCase.fetchDailyShowsData().onEach { result ->

            when(result) {
                is Resource.Success -> {

                    fetchDailyShowsDataLiveData.value = FetchDailyShowsDataState(
                            dailyShowsList = result.data)

                }

                is Resource.Error -> {
                    fetchDailyShowsDataLiveData.value = FetchDailyShowsDataState(
                            error = result.message ?:"An unexpected error occured")

                }

                is Resource.Loading -> {
                    fetchDailyShowsDataLiveData.value = FetchDailyShowsDataState(isLoading = true)

                }
            }

        }.launchIn(viewModelScope)

    }

    fun fetchDekhoJeetoData(){
        // Uses the state class from the shared common states package rather than the mainactivity
        // one. Success data lands in dekhoJeetoDataModel.
        dekhoJeetoDataUseCase.fetchDekhoJeetoData().onEach { result ->

            when(result) {
                is Resource.Success -> {

                    dekhoJeetoLiveData.value = DekhoJeetoDataState(
                            dekhoJeetoDataModel = result.data)

                }

                is Resource.Error -> {
                    dekhoJeetoLiveData.value = DekhoJeetoDataState(
                            error = result.message ?:"An unexpected error occured")

                }

                is Resource.Loading -> {
                    dekhoJeetoLiveData.value = DekhoJeetoDataState(isLoading = true)

                }
            }

        }.launchIn(viewModelScope)

    }

    //fetchSettingsTheGame

    fun fetchSettingsTheGame(){
        // Writes to fetchsettingsTheGameLiveData, whose lower-case "s" differs from the method
        // name, so observers must use that exact field name.
        fetchSettingsTheGameUseCase.fetchSettingsTheGame().onEach { result ->

            when(result) {
                is Resource.Success -> {

                    fetchsettingsTheGameLiveData.value = FetchSettingsTheGameState(
                            documentSnapshot = result.data)

                }

                is Resource.Error -> {
                    fetchsettingsTheGameLiveData.value = FetchSettingsTheGameState(
                            error = result.message ?:"An unexpected error occured")

                }

                is Resource.Loading -> {
                    fetchsettingsTheGameLiveData.value = FetchSettingsTheGameState(isLoading = true)

                }
            }

        }.launchIn(viewModelScope)

    }


    //fetchStreakData

    fun fetchStreakData(){
        // On Success, result.data goes into streakData. Repeated calls each start their own
        // collector on the same LiveData.
        fetchStreakDataUseCase.fetchStreakData().onEach { result ->

            when(result) {
                is Resource.Success -> {

                    fetchStreakDataLiveData.value = FetchStreakDataState(
                            streakData = result.data)

                }

                is Resource.Error -> {
                    fetchStreakDataLiveData.value = FetchStreakDataState(
                            error = result.message ?:"An unexpected error occured")

                }

                is Resource.Loading -> {
                    fetchStreakDataLiveData.value = FetchStreakDataState(isLoading = true)

                }
            }

        }.launchIn(viewModelScope)

    }
    //fetchTesters
    fun fetchTesters(){
        // On Success, result.data goes into documentSnapshot, with the same error fallback text as
        // the other methods.
        fetchTestersUseCase.fetchTesters().onEach { result ->

            when(result) {
                is Resource.Success -> {

                    fetchTestersLiveData.value = FetchTestersState(
                            documentSnapshot = result.data)

                }

                is Resource.Error -> {
                    fetchTestersLiveData.value = FetchTestersState(
                            error = result.message ?:"An unexpected error occured")

                }

                is Resource.Loading -> {
                    fetchTestersLiveData.value = FetchTestersState(isLoading = true)

                }
            }

        }.launchIn(viewModelScope)

    }

    //fetchTheGameRealtime
    fun fetchTheGameRealtime(document :String){
        // The document string is handed to the use case unchanged. Calling again with a different
        // document starts a second collector without stopping the first, so emissions for both
        // documents can alternate in fetchTheGameRealtimeLiveData.
        fetchTheGameRealtimeUseCase.fetchTheGameRealtime(document).onEach { result ->

            when(result) {
                is Resource.Success -> {

                    fetchTheGameRealtimeLiveData.value = FetchTheGameRealtimeState(
                            documentSnapshot = result.data)

                }

                is Resource.Error -> {
                    fetchTheGameRealtimeLiveData.value = FetchTheGameRealtimeState(
                            error = result.message ?:"An unexpected error occured")

                }

                is Resource.Loading -> {
                    fetchTheGameRealtimeLiveData.value = FetchTheGameRealtimeState(isLoading = true)

                }
            }

        }.launchIn(viewModelScope)

    }
    //getTokenAccCodePhn
    fun getTokenAccCodePhn(callerId: String,accountcode :String){
        // callerId and accountcode are passed to the use case in this order. The resulting token
        // lands in getTokenAccCodePhn on Success.
        getTokenAccPhnUseCase.getTokenAccCodePhn(callerId,accountcode).onEach { result ->

            when(result) {
                is Resource.Success -> {

                    getTokenAccPhnLiveData.value = GetTokenAccPhnState(
                            getTokenAccCodePhn = result.data)

                }

                is Resource.Error -> {
                    getTokenAccPhnLiveData.value = GetTokenAccPhnState(
                            error = result.message ?:"An unexpected error occured")

                }

                is Resource.Loading -> {
                    getTokenAccPhnLiveData.value = GetTokenAccPhnState(isLoading = true)

                }
            }

        }.launchIn(viewModelScope)

    }

    fun getTokenPhnFire(callerId: String,fuid :String){
        // Calls getTokenAccFireUseCase but posts GetTokenPhnfireState into
        // getTokenPhnFireLiveData. The arguments callerId and fuid are forwarded as given.
        getTokenAccFireUseCase.getTokenPhnFire(callerId,fuid).onEach { result ->

            when(result) {
                is Resource.Success -> {

                    getTokenPhnFireLiveData.value = GetTokenPhnfireState(
                            getTokenPhnFire = result.data)

                }

                is Resource.Error -> {
                    getTokenPhnFireLiveData.value = GetTokenPhnfireState(
                            error = result.message ?:"An unexpected error occured")

                }

                is Resource.Loading -> {
                    getTokenPhnFireLiveData.value = GetTokenPhnfireState(isLoading = true)

                }
            }

        }.launchIn(viewModelScope)

    }


    fun signInWithEmailAndPassword(email: String,password: String){
        // The email and password go straight to the use case, and nothing is validated or kept in
        // this class. On Success, result.data is stored as firebaseUser.
        sIgnInWithFirebaseUseCase.signInWithEmailAndPassword(email,password).onEach { result ->

            when(result) {
                is Resource.Success -> {

                    firebaseSignInLiveData.value = FirebaseUserState(
                        firebaseUser = result.data)

                }

                is Resource.Error -> {
                    firebaseSignInLiveData.value = FirebaseUserState(
                        error = result.message ?:"An unexpected error occured")

                }

                is Resource.Loading -> {
                    // The sign-in state marks its busy phase with isSigningIn rather than the
                    // isLoading flag that every other state uses.
                    firebaseSignInLiveData.value = FirebaseUserState(isSigningIn = true)

                }
            }

        }.launchIn(viewModelScope)

    }

    fun vz_checkFuid(token: String,fuid :String){
        // The token and fuid are forwarded in that order. The result is stored in vzCheckFuid on
        // Success, with the shared fallback message on Error.
        vzCheckFuidUseCase.vz_checkFuid(token,fuid).onEach { result ->

            when(result) {
                is Resource.Success -> {

                    vzCheckFuidLiveData.value = VzCheckFuidState(
                            vzCheckFuid = result.data)

                }

                is Resource.Error -> {
                    vzCheckFuidLiveData.value = VzCheckFuidState(
                            error = result.message ?:"An unexpected error occured")

                }

                is Resource.Loading -> {
                    vzCheckFuidLiveData.value = VzCheckFuidState(isLoading = true)

                }
            }

        }.launchIn(viewModelScope)

    }
}
