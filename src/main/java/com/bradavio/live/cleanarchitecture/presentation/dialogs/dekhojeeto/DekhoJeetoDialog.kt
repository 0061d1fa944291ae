/*
 * Runs the watch-and-collect dialog in three steps. displayDialog shows the dialog and, once the
 * user's document has been read, builds a DekhoJeetoAdapter from the collected rows, the window
 * start and the current time. prepareTwelveHourData, a DekhoJeetoDataHandler override the dialog
 * hands to the adapter, then loads a rewarded video through the DraviZa singleton. When the video
 * completes, collectReward credits the points, writes the document and refreshes the adapter. The
 * DraviZa rewarded listener is shared state: it is set on each tap and cleared on completion and
 * on dismissal.
 */
package com.bradavio.live.cleanarchitecture.presentation.dialogs.dekhojeeto

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradavio.live.R
import com.bradavio.live.cleanarchitecture.common.model.Coin
import com.bradavio.live.cleanarchitecture.common.model.DekhoJeetoDataModel
import com.bradavio.live.cleanarchitecture.presentation.common.adapters.DekhoJeetoAdapter
import com.bradavio.live.collectionfirebase.model.BradavioUsersCollection
import com.bradavio.live.interfaces.DekhoJeetoDataHandler
import com.bradavio.live.utilities.CommonMethods
import com.draviza.mediation.DraviZa
import com.draviza.mediation.constants.PlaceholderName
import com.draviza.mediation.listeners.DraviZaRewardedListener
import com.google.firebase.firestore.FirebaseFirestore
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

/**
 * The Dekho aur Jeeto (watch and collect) dialog, opened from the dashboard's tile with the
 * rewards of settings/DekhoAurJeeto. One row per reward; a tap on the row that may be collected
 * loads a rewarded video, and the row's reward points are given only when the video completes.
 * The collected rows ("buttons_status") and the start of the collection window
 * ("twelve_hours_time") are kept in the user's bradavio_users document.
 */
class DekhoJeetoDialog(
    private val context: Context,
    private val activity: Activity?,
    private val dekhoJeetoDataModel: DekhoJeetoDataModel,
    private val rlDekhoJeeto: RelativeLayout?
) : DekhoJeetoDataHandler {
    /**
     * Null until setTvRewardPointsFromDashboard is called; until then collectReward skips the text
     * update.
     */
    private var tvRewardPointsFromDashboard: TextView? = null
    private var dialog: AlertDialog? = null
    /**
     * Null until the user document read completes; a reward collected before then skips the list
     * refresh.
     */
    private var adapter: DekhoJeetoAdapter? = null

    /**
     * The dashboard's reward-points text, updated when a reward is collected.
     */
    fun setTvRewardPointsFromDashboard(tvRewardPoints: TextView?) {
        tvRewardPointsFromDashboard = tvRewardPoints
    }

    fun displayDialog() {
        // No dialog is shown for a missing activity or one that is finishing.
        if (activity == null || activity.isFinishing) return
        val view = LayoutInflater.from(context).inflate(R.layout.dekho_jeeto_dialog_layout, null)
        val rvDekhoJeeto = view.findViewById<RecyclerView>(R.id.rvDekhoJeeto)
        rvDekhoJeeto.layoutManager = LinearLayoutManager(context)
        val alertDialog = AlertDialog.Builder(context).setView(view).create()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        view.findViewById<View>(R.id.ivCloseDekhoJeeto).setOnClickListener { alertDialog.dismiss() }
        // Clears the shared listener, so video events that arrive after closing no longer reach
        // this dialog's rows.
        alertDialog.setOnDismissListener { DraviZa.Instance().setDraviZaRewardedListener(null) }
        dialog = alertDialog
        alertDialog.show()
        // The dialog is already visible while this read runs. A failed read gives empty strings,
        // so the adapter sees no collected rows and no window start.
        userDocument().get().addOnCompleteListener { task ->
            val user = if (task.isSuccessful) task.result else null
            val dekhoJeetoAdapter = DekhoJeetoAdapter(context, dekhoJeetoDataModel, this)
            dekhoJeetoAdapter.buttons_status = user?.getString(BUTTONS_STATUS) ?: ""
            dekhoJeetoAdapter.twelve_hours_time = user?.getString(TWELVE_HOURS_TIME) ?: ""
            // Uses the same format as twelve_hours_time, so the two strings describe times the
            // same way.
            dekhoJeetoAdapter.current_time = now()
            adapter = dekhoJeetoAdapter
            rvDekhoJeeto.adapter = dekhoJeetoAdapter
        }
    }

    /**
     * Loads a rewarded video for the tapped row. Without a video nothing is given and the row
     * stays as it is.
     */
    override fun prepareTwelveHourData(
        buttonsStatus: JSONObject,
        reward: String,
        isFirst: Boolean,
        button: LinearLayout
    ) {
        // Blocks repeat taps while a video loads; a close or a failure makes the row clickable
        // again.
        button.isClickable = false
        DraviZa.Instance().setDraviZaRewardedListener(object : DraviZaRewardedListener {
            override fun onRewardedVideoAdClickEvent() {}
            override fun onRewardedVideoAdClosedEvent(placeholderName: PlaceholderName) {
                button.isClickable = true
            }
            override fun onRewardedVideoAdShownEvent(placeholderName: PlaceholderName) {}

            override fun onRewardedVideoAdLoadedEvent(placeholderName: PlaceholderName) {
                // The video is shown only if one is actually available once loading reports
                // success.
                if (DraviZa.Instance().IsRewardedVideoAvailable()) {
                    DraviZa.Instance().ShowRewardedVideo(activity)
                }
            }

            override fun onRewardedVideoAdCompletedEvent(placeholderName: PlaceholderName) {
                // Cleared before crediting, so a later closed event cannot make the collected row
                // clickable again; the adapter refresh then decides its state.
                DraviZa.Instance().setDraviZaRewardedListener(null)
                collectReward(buttonsStatus, reward, isFirst, button)
            }

            override fun onRewardedVideoAdFailToLoadEvent(placeholderName: PlaceholderName) {
                noVideo(button)
            }

            override fun onRewardedVideoAdFailToShowEvent(placeholderName: PlaceholderName) {
                noVideo(button)
            }
        })
        // The listener is set above before loading starts, so the loaded event reaches it.
        DraviZa.Instance().LoadRewarded(PlaceholderName.MidScene2)
    }

    private fun noVideo(button: LinearLayout) {
        button.isClickable = true
        Toast.makeText(context, R.string.dekho_jeeto_no_ad, Toast.LENGTH_SHORT).show()
    }

    /**
     * Adds the row's points, marks the row collected (the first row also starts a new window) and
     * lets the adapter enable the next row.
     */
    private fun collectReward(buttonsStatus: JSONObject, reward: String, isFirst: Boolean, button: LinearLayout) {
        // reward must be a decimal integer string, or toInt throws.
        val points = CommonMethods.getRewardPoints(context) + reward.toInt()
        CommonMethods.setRewardPoints(context, points)
        // Example: 12345 points show as 12.3K, 10000 as 10K, and 9999 as 9999.
        tvRewardPointsFromDashboard?.text =
            if (points >= 10000) DecimalFormat("##.#").format(points.toFloat() / 1000) + "K" else points.toString()

        // Only the first row is marked here; for later rows, buttonsStatus is written as it was
        // passed in.
        if (isFirst) buttonsStatus.put("btn_1", true)
        val update = HashMap<String, Any>()
        update[BUTTONS_STATUS] = buttonsStatus.toString()
        // Only the first row restarts the window; later rows keep the stored start.
        if (isFirst) update[TWELVE_HOURS_TIME] = now()
        // Changes only these two fields of the user's document.
        userDocument().update(update)

        // Greys the row at once, without waiting for the adapter to rebind.
        button.backgroundTintList = ColorStateList.valueOf(context.resources.getColor(R.color.darkgray))
        adapter?.let {
            it.buttons_status = buttonsStatus.toString()
            // Reads the same timestamp that went into the update, so the adapter and the document
            // hold the same window start.
            if (isFirst) it.twelve_hours_time = update[TWELVE_HOURS_TIME] as String
            it.current_time = now()
            it.isButtonStatusChecked = false
            it.notifyDataSetChanged()
        }
        rlDekhoJeeto?.let { layout ->
            val coin = Coin.addTo(layout)
            coin.animate().translationY(-layout.height.toFloat()).alpha(0f).setDuration(800)
                .withEndAction { layout.removeView(coin) }.start()
        }
    }

    /**
     * Keyed by the stored phone number, the same key ShowDetailFragment writes to.
     */
    private fun userDocument() = FirebaseFirestore.getInstance()
        .collection(BradavioUsersCollection.getBradavioUsersCollection())
        .document(CommonMethods.getUserPhoneNumber(context))

    /**
     * Locale.ENGLISH keeps the digits and format the same whatever the device locale, so stored
     * and current times stay comparable.
     */
    private fun now() = SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH).format(Date())

    companion object {
        private const val BUTTONS_STATUS = "buttons_status"
        private const val TWELVE_HOURS_TIME = "twelve_hours_time"
        private const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
    }
}
