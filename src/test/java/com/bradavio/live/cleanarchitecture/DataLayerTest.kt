package com.bradavio.live.cleanarchitecture

import android.os.Looper
import com.bradavio.live.DialogFactory
import com.bradavio.live.MainActivity
import com.bradavio.live.MyApplication
import com.bradavio.live.cleanarchitecture.data.repository.JeetoApiImpl
import com.bradavio.live.cleanarchitecture.data.repository.JeetoFirebaseRepositoryImpl
import com.bradavio.live.cleanarchitecture.di.AppModule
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
import com.bradavio.live.cleanarchitecture.domain.usecase.signin.CheckPhoneUseCase
import com.bradavio.live.cleanarchitecture.domain.usecase.webgames.GetActiveExternalGamesUseCase
import com.google.firebase.firestore.FirebaseFirestore
import com.telraren.common.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** The use cases over the Firestore stand-in and its seed, and over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    private lateinit var server: BackendServer
    private val repository by lazy { JeetoFirebaseRepositoryImpl(AppModule.provideFirebaseFirestore()) }
    private val api by lazy { JeetoApiImpl(AppModule.provideOkHttpClient()) }

    @Before
    fun setUp() {
        FirebaseFirestore.resetToSeed()
        server = BackendServer.start(8089)
    }

    @After
    fun tearDown() = server.stop()

    /** Collects the flow on the main thread, as the view models do, driving the main looper. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun <T> last(flow: Flow<Resource<T>>): Resource<T> {
        var results: List<Resource<T>>? = null
        val job = GlobalScope.launch(Dispatchers.Main) { results = flow.toList() }
        val deadline = System.currentTimeMillis() + 10_000
        while (!job.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(results!!.first() is Resource.Loading)
        return results!!.last()
    }

    @Test
    fun firestoreReadsSucceedWithTheSeed() {
        val settings = last(FetchSettingsTheGameUseCase(repository).fetchSettingsTheGame())
        assertTrue(settings is Resource.Success)
        assertEquals("22:00", settings.data!!.getString("next_show_time"))
        assertTrue((last(FetchTestersUseCase(repository).fetchTesters()).data!!.get("Users") as List<*>).contains("+923007654321"))
        assertTrue(last(FetchAdsIdsUseCase(repository).fetchAdsIds()).data!!.any { it.id == "admob" })
        val shows = last(FetchDailyShowsDataUseCase(repository).fetchDailyShowsData())
        assertTrue(shows is Resource.Success && shows.data!!.isNotEmpty())
        val streak = last(FetchStreakDataUseCase(repository).fetchStreakData())
        assertEquals(streak.data!!.rewardType.size, streak.data!!.streakDays.size)
        assertTrue(last(FetchDekhoJeetoDataUseCase(repository).fetchDekhoJeetoData()).data!!.video_rewards.isNotEmpty())
        assertTrue(last(FetchTheGameRealtimeUseCase(repository).fetchTheGameRealtime("Realtime")).data!!.exists())
    }

    @Test
    fun missingGameDocumentComesBackEmpty() {
        val realtime = last(FetchTheGameRealtimeUseCase(repository).fetchTheGameRealtime("Nope"))
        assertTrue(realtime is Resource.Success)
        assertFalse(realtime.data!!.exists())
    }

    @Test
    fun firebaseSignInChecksThePassword() {
        val useCase = SIgnInWithFirebaseUseCase(repository)
        val right = last(useCase.signInWithEmailAndPassword("ali.khan@example.com", "ali12345"))
        assertEquals("ali.khan@example.com", right.data!!.email)
        val wrong = last(useCase.signInWithEmailAndPassword("ali.khan@example.com", "wrong-password"))
        assertTrue(wrong is Resource.Error && !wrong.message.isNullOrEmpty())
    }

    @Test
    fun backendCallsKnowTheSeedAccounts() {
        val phone = CheckPhoneUseCase(api)
        val known = last(phone.vz_checkphone("+923001234567")).data!!
        assertEquals(true, known.user)
        assertEquals(true, known.pass)
        assertEquals(false, last(phone.vz_checkphone("+923009998877")).data!!.user)

        val token = last(GetTokenAccPhnUseCase(api).getTokenAccCodePhn("+923001234567", "BRD100001")).data!!
        assertTrue(token.match && token.token.isNotEmpty())
        assertFalse(last(GetTokenAccPhnUseCase(api).getTokenAccCodePhn("+923009998877", "BRD100001")).data!!.match)

        val fireToken = last(GetTokenAccFireUseCase(api).getTokenPhnFire("+923001234567", "fuid-ali-khan-0001")).data!!
        assertTrue(fireToken.match)
        val fuid = last(VzCheckFuidUseCase(api).vz_checkFuid(fireToken.token, "fuid-ali-khan-0001")).data!!
        assertEquals("BRD100001", fuid.accountcode)
        assertTrue(last(VzCheckFuidUseCase(api).vz_checkFuid("not-issued", "fuid-ali-khan-0001")) is Resource.Error)

        assertTrue(last(GetActiveExternalGamesUseCase(api).get_active_external_games("BRD100001")).data!!.isNotEmpty())
        assertTrue(last(GetActiveExternalGamesUseCase(api).get_active_external_games("NOPE")).data.isNullOrEmpty())
    }

    @Test
    fun mainActivityFillsTheSettingsFromTheBackend() {
        MyApplication.show_time = null
        MyApplication.testersList = null
        MyApplication.languageJson = null
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val deadline = System.currentTimeMillis() + 5_000
        while (MyApplication.testersList == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(listOf("22"), MyApplication.show_time)
        assertEquals("live", MyApplication.hostName)
        assertEquals(10, MyApplication.dailychallenge_addition)
        assertTrue(MyApplication.testersList!!.contains("+923007654321"))
        assertTrue(MyApplication.adsUtils.banner_id.isNotEmpty())
        assertTrue(DialogFactory.getInstance().welcomeDialogModel != null)
    }
}
