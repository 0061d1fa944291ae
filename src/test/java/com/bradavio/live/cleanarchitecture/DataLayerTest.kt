package com.bradavio.live.cleanarchitecture

import android.os.Looper
import com.bradavio.live.MainActivity
import com.bradavio.live.MyApplication
import com.bradavio.live.cleanarchitecture.data.repository.JeetoApiImpl
import com.bradavio.live.cleanarchitecture.di.AppModule
import com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity.VzCheckFuidUseCase
import com.bradavio.live.collectionfirebase.model.AdsUtils
import com.bradavio.live.collectionfirebase.model.BradavioUsersCollection
import com.bradavio.live.collectionfirebase.model.OnlinePlayersCollection
import com.bradavio.live.objects.BradavioUser
import com.bradavio.live.utilities.CommonMethods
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * What the screens' tests leave out of the data layer: a backend call that fails comes back as
 * Resource.Error, the ad settings MainActivity reads from settings/Ads/data, and the blocking reads
 * of the user and player collections.
 */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    private lateinit var server: BackendServer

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

    /** Runs a blocking read on a worker thread, as it must run, while the main looper delivers the result. */
    private fun <T> offMain(read: () -> T): T {
        val worker = Executors.newSingleThreadExecutor()
        val result = worker.submit(Callable(read))
        val deadline = System.currentTimeMillis() + 5_000
        while (!result.isDone && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        worker.shutdown()
        return result.get(1, TimeUnit.SECONDS)
    }

    /** The password sign-in stops with this message when the backend refuses the token. */
    @Test
    fun refusedBackendCallComesBackAsErrorWithItsMessage() {
        val refused = last(VzCheckFuidUseCase(JeetoApiImpl(AppModule.provideOkHttpClient()))
            .vz_checkFuid("not-issued", "fuid-ali-khan-0001"))
        assertTrue(refused is Resource.Error)
        assertTrue(refused.message!!.contains("Invalid token"))
    }

    @Test
    fun mainActivityFillsTheAdSettingsFromTheAdMobDocument() {
        MyApplication.adsUtils = AdsUtils()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val deadline = System.currentTimeMillis() + 5_000
        while (MyApplication.adsUtils.banner_id.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        val ads = MyApplication.adsUtils
        assertEquals("ca-app-pub-0000000000000000/0000000001", ads.banner_id)
        assertEquals("ca-app-pub-0000000000000000/0000000002", ads.interstitial_id)
        assertTrue(ads.isShow_banner_dashboard)
        assertFalse(ads.isShow_interstitial_leaderboard)
        assertEquals(3, ads.video_ad_interval)
    }

    @Test
    fun usersCollectionFindsTheProfileOfARegisteredPhoneNumberOnly() {
        val users = BradavioUsersCollection()
        assertTrue(offMain { users.isAvailable(BradavioUser().apply { phone = "+923001234567" }) })
        assertFalse(offMain { users.isAvailable(BradavioUser().apply { phone = "+920000000000" }) })
    }

    @Test
    fun onlinePlayersCollectionFindsThePlayerDocumentItWrote() {
        val context = RuntimeEnvironment.getApplication()
        CommonMethods.SetUserPhoneNumber(context, "+923001234567")
        val players = OnlinePlayersCollection(0, context, FirebaseFirestore.getInstance(), "+923001234567")
        assertFalse(offMain { players.isAvailable() })
        assertFalse(offMain { players.checkDocumentExistence() })
        players.createUserDocument(OnlinePlayersCollection.ONLINE_PLAYERS_COLLECTION)
        assertTrue(offMain { players.isAvailable() })
        assertTrue(offMain { players.checkDocumentExistence() })
        assertEquals("+923001234567", offMain { players.getDocumentSnapshot() }?.id)
    }
}
