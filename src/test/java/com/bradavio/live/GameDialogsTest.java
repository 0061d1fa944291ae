/*
 * Checks the no-internet dialog that the live game screen, FragmentDemoActivity, opens when
 * connectivity drops. setUp resets Firestore to its seed and signs in; the test sets the game's
 * realtime status, opens the game, then switches the network on and off through setConnected,
 * which rewrites the Wi-Fi and mobile network info and broadcasts CONNECTIVITY_ACTION.
 */
package com.bradavio.live;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bradavio.live.model.PlayerGameState;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Dialogs the live game screen opens by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class GameDialogsTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        FirebaseFirestore.resetToSeed();
        SignedInApp.signIn(context);
    }

    private void setConnected(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        // Wi-Fi and mobile get the same state so that neither transport still reports the other
        // one.
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, state));
        }
        // The broadcast lets receivers read the new state, and idling the main looper delivers it
        // before the caller asserts.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lostConnectionInGameShowsNoInternetDialogUntilItComesBackOrPlayerLeaves() {
        // The realtime status is set before the activity is built, so the game starts in that
        // state.
        FirebaseFirestore.getInstance().collection("TheGame").document("Realtime")
                .update(java.util.Collections.singletonMap("status", (Object) "JoinOff"));
        FragmentDemoActivity game = Robolectric.buildActivity(FragmentDemoActivity.class,
                new Intent(context, FragmentDemoActivity.class)
                        .putExtra("theGameCollectionFields", new PlayerGameState(true))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        setConnected(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // Continue does nothing while there is still no network.
        dialog.findViewById(R.id.btnContinueNoInternet).performClick();
        assertTrue(dialog.isShowing());

        // When the network returns, the dialog closes without any tap.
        setConnected(true);
        assertFalse(dialog.isShowing());

        assertFalse(game.isFinishing());
        setConnected(false);
        Dialog again = ShadowDialog.getLatestDialog();
        // Leave on the second dialog closes it and finishes the game screen.
        again.findViewById(R.id.btnLeaveNoInternet).performClick();
        assertFalse(again.isShowing());
        assertTrue(game.isFinishing());
    }
}
