/*
 * Shows one row per entry in the model's video_rewards list, each with its reward value and a
 * collect button that starts disabled and gray. onBindViewHolder resets the row, then
 * initiateButtonData decides whether this row's button is enabled, using the JSON flag string in
 * buttons_status and the two timestamps current_time and twelve_hours_time. While a period is
 * running, the only row that can be enabled is the first one whose btn_N flag is not true, which
 * isFirstUncollected checks. A click writes this row's flag into the parsed JSON and passes it,
 * the reward and a first-row flag to DekhoJeetoDataHandler.prepareTwelveHourData.
 */
package com.bradavio.live.cleanarchitecture.presentation.common.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bradavio.live.R
import com.bradavio.live.cleanarchitecture.common.model.DekhoJeetoDataModel
import com.bradavio.live.interfaces.DekhoJeetoDataHandler

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import org.json.JSONObject

/**
 * Item count and reward values are read from dekhoJeetoDataModel.video_rewards on every call.
 */
class DekhoJeetoAdapter(
    private val context: Context,
    private val dekhoJeetoDataModel: DekhoJeetoDataModel,
    private val dekhoJeetoDataHandler: DekhoJeetoDataHandler
) :
    RecyclerView.Adapter<DekhoJeetoAdapter.DekhoJeetoViewHolder>() {
    private val TAG = DekhoJeetoAdapter::class.java.simpleName
    /**
     * Both timestamps are parsed as "yyyy-MM-dd HH:mm:ss" in initiateButtonData, with
     * twelve_hours_time as the start of the period and current_time as now. They and
     * buttons_status are read at bind time, so new values reach rows only when those rows are
     * bound again.
     */
    var twelve_hours_time = ""
    var current_time = ""
    /**
     * JSON object text whose keys btn_1, btn_2 and so on hold the collected flag for row 0, row 1
     * and so on. An empty string takes a separate path where only row 0 is offered.
     */
    var buttons_status = ""
    /**
     * Set when the first uncollected row is enabled. Which row that is comes from the status
     * flags, so a rebind enables the same row again.
     */
    var isButtonStatusChecked = false
    /**
     * This method only ever enables a row and never disables one, because onBindViewHolder has
     * already applied the disabled look. Each branch that enables a row also attaches the click
     * listener that reports it.
     */
    private fun initiateButtonData(holder: DekhoJeetoViewHolder, position: Int) {
        try {
            // With no status JSON at all, only row 0 is offered, and its click sends an empty
            // JSONObject rather than one with btn_1 set.
            if (buttons_status.length == 0) {
                if (position == 0) {
                    holder.llWatchAndCollect.isClickable = true
                    holder.llWatchAndCollect.backgroundTintList =
                        ColorStateList.valueOf(context.resources.getColor(R.color.bgColorCollect))
                    holder.llWatchAndCollect.setOnClickListener {
                        dekhoJeetoDataHandler.prepareTwelveHourData(
                            JSONObject(),
                            dekhoJeetoDataModel.video_rewards.get(position).toString(),
                            if (position == 0) true else false,
                            holder.llWatchAndCollect
                        )
                    }
                }
            } else {
                // The JSON is parsed again on every bind, so each row's listener changes only its
                // own copy. Other rows see a flag set by a click only after buttons_status is
                // replaced and they are bound again.
                val button_status = JSONObject(buttons_status)
                // Period length in hours, added to the hour field of the start time below.
                val expire_hr = dekhoJeetoDataModel.video_rewards_duration.toInt()
                // If either timestamp is empty, or the start is the all-zero literal, no times are
                // compared and the code falls back to enabling row 0 alone.
                if (!current_time.isNullOrEmpty()) {
                    if (!twelve_hours_time.isNullOrEmpty()) {
                        if (twelve_hours_time != "0000-00-00 00:00:00") {
                            val calendar1 = Calendar.getInstance()
                            val calendar2 = Calendar.getInstance()
                            val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                            calendar1.setTime(sdf1.parse(current_time))
                            calendar2.setTime(sdf1.parse(twelve_hours_time))
                            // Calendar is lenient by default, so an hour field past 23 rolls over
                            // into the next day. For example, a start at 20:00:00 with expire_hr
                            // 12 gives a deadline of 08:00:00 on the following day.
                            calendar2[Calendar.HOUR_OF_DAY] =
                                calendar2[Calendar.HOUR_OF_DAY] + expire_hr
                            val milis1 = calendar2.getTime().getTime()
                            val milis2 = calendar1.getTime().getTime()
                            // Milliseconds from now until the deadline, which is negative once the
                            // deadline has passed.
                            val diff = milis1 - milis2
                            // Long division truncates toward zero, so diffHours is 0 for anything
                            // under one full hour on either side of the deadline. For example,
                            // diff = -1,800,000 gives 0, not -1, and falls through to the else
                            // branch.
                            val diffHours = diff / (60 * 60 * 1000).toLong()
                            // At least one full hour is left. This is the normal case, where rows
                            // are offered in order and collected rows are labelled.
                            if (diffHours > 0) {
                                val count = position + 1
                                // A missing key counts as not collected. A value that cannot be
                                // read as a boolean makes getBoolean throw, and the catch then
                                // leaves the row disabled.
                                val status = if (!button_status.has("btn_$count")) {
                                    false
                                } else {
                                    button_status.getBoolean("btn_$count")
                                }
                                if (!status) {
                                    // Only the first uncollected row is enabled, so other rows
                                    // stay disabled.
                                    if (isFirstUncollected(button_status, position)) {
                                        isButtonStatusChecked = true
                                        holder.llWatchAndCollect.isClickable = true
                                        holder.llWatchAndCollect.backgroundTintList =
                                            ColorStateList.valueOf(
                                                context.resources.getColor(R.color.bgColorCollect)
                                            )
                                        holder.llWatchAndCollect.setOnClickListener {
                                            // Marks this row as collected in this row's parsed
                                            // copy before handing it over, so the handler receives
                                            // the updated flags.
                                            button_status.put("btn_${position + 1}", true)
                                            dekhoJeetoDataHandler.prepareTwelveHourData(
                                                button_status,
                                                dekhoJeetoDataModel.video_rewards.get(position)
                                                    .toString(),
                                                if (position == 0) true else false,
                                                holder.llWatchAndCollect
                                            )
                                        }
                                    }
                                } else {
                                    // Only this branch sets the label. In the under-an-hour
                                    // branches below, collected rows keep the default text.
                                    holder.tvCollectReward.setText("Collected")
                                }
                            } else {
                                // Less than one hour is left, or the deadline has passed.
                                // diffMinutes <= 0 means under a minute is left or the period has
                                // expired. For example, diff = 30,000 gives 0 minutes and 30
                                // seconds, so rows are still offered, while diff = -5,000 gives -5
                                // seconds and the period counts as over.
                                val diffMinutes = diff / (60 * 1000)
                                if (diffMinutes <= 0) {
                                    val diffSeconds = diff / 1000
                                    if (diffSeconds > 0) {
                                        val count = position + 1
                                        val status = if (!button_status.has("btn_$count")) {
                                            false
                                        } else {
                                            button_status.getBoolean("btn_$count")
                                        }
                                        if (!status) {
                                            if (isFirstUncollected(button_status, position)) {
                                                isButtonStatusChecked = true
                                                holder.llWatchAndCollect.isClickable = true
                                                holder.llWatchAndCollect.backgroundTintList =
                                                    ColorStateList.valueOf(
                                                        context.resources.getColor(R.color.bgColorCollect)
                                                    )
                                                holder.llWatchAndCollect.setOnClickListener {
                                                    button_status.put("btn_${position + 1}", true)
                                                    dekhoJeetoDataHandler.prepareTwelveHourData(
                                                        button_status,
                                                        dekhoJeetoDataModel.video_rewards.get(
                                                            position
                                                        ).toString(),
                                                        if (position == 0) true else false,
                                                        holder.llWatchAndCollect
                                                    )
                                                }
                                            }
                                        }
                                    } else {
                                        // The period is over (diff below 1,000 ms). Only row 0 can
                                        // be enabled, whatever the old flags say.
                                        if (position == 0) {
                                            holder.llWatchAndCollect.isClickable = true
                                            holder.llWatchAndCollect.backgroundTintList =
                                                ColorStateList.valueOf(
                                                    context.resources.getColor(R.color.bgColorCollect)
                                                )
                                            holder.llWatchAndCollect.setOnClickListener { view ->
                                                // Period has expired: clear every button before marking this one
                                                for (btnCount in 0..dekhoJeetoDataModel.video_rewards.size) {
                                                    // The range 0..size is inclusive. With three
                                                    // rewards, for example, this writes false to btn_1
                                                    // up to btn_4, and then btn_1 is set true below.
                                                    button_status.put("btn_${btnCount + 1}", false)
                                                }
                                                button_status.put("btn_${position + 1}", true)
                                                dekhoJeetoDataHandler.prepareTwelveHourData(
                                                    button_status,
                                                    dekhoJeetoDataModel.video_rewards.get(position)
                                                        .toString(),
                                                    if (position == 0) true else false,
                                                    holder.llWatchAndCollect
                                                )
                                            }
                                        }
                                    }
                                } else {
                                    // Between one minute and one hour is left. Rows are offered in
                                    // order as in the one-hour branch, but collected rows keep the
                                    // default label.
                                    val count = position + 1
                                    val status = if (!button_status.has("btn_$count")) {
                                        false
                                    } else {
                                        button_status.getBoolean("btn_$count")
                                    }
                                    if (!status) {
                                        if (isFirstUncollected(button_status, position)) {
                                            isButtonStatusChecked = true
                                            holder.llWatchAndCollect.isClickable = true
                                            holder.llWatchAndCollect.backgroundTintList =
                                                ColorStateList.valueOf(
                                                    context.resources.getColor(R.color.bgColorCollect)
                                                )
                                            holder.llWatchAndCollect.setOnClickListener {
                                                button_status.put("btn_${position + 1}", true)
                                                dekhoJeetoDataHandler.prepareTwelveHourData(
                                                    button_status,
                                                    dekhoJeetoDataModel.video_rewards.get(position)
                                                        .toString(),
                                                    if (position == 0) true else false,
                                                    holder.llWatchAndCollect
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // The start time is the all-zero literal, which is handled like a
                            // missing start. Only row 0 is enabled, and its click sets btn_1 in
                            // the parsed flags.
                            if (position == 0) {
                                holder.llWatchAndCollect.isClickable = true
                                holder.llWatchAndCollect.backgroundTintList =
                                    ColorStateList.valueOf(context.resources.getColor(R.color.bgColorCollect))
                                holder.llWatchAndCollect.setOnClickListener {
                                    button_status.put("btn_${position + 1}", true)
                                    dekhoJeetoDataHandler.prepareTwelveHourData(
                                        button_status,
                                        dekhoJeetoDataModel.video_rewards.get(position).toString(),
                                        if (position == 0) true else false,
                                        holder.llWatchAndCollect
                                    )
                                }
                            }
                        }
                    } else {
                        // The start time is empty, so the same row 0 fallback applies.
                        if (position == 0) {
                            holder.llWatchAndCollect.isClickable = true
                            holder.llWatchAndCollect.backgroundTintList =
                                ColorStateList.valueOf(context.resources.getColor(R.color.bgColorCollect))
                            holder.llWatchAndCollect.setOnClickListener {
                                button_status.put("btn_${position + 1}", true)
                                dekhoJeetoDataHandler.prepareTwelveHourData(
                                    button_status,
                                    dekhoJeetoDataModel.video_rewards.get(position).toString(),
                                    if (position == 0) true else false,
                                    holder.llWatchAndCollect
                                )
                            }
                        }
                    }
                } else {
                    // The current time is empty, so no remaining time can be computed and the same
                    // row 0 fallback applies.
                    if (position == 0) {
                        holder.llWatchAndCollect.isClickable = true
                        holder.llWatchAndCollect.backgroundTintList =
                            ColorStateList.valueOf(context.resources.getColor(R.color.bgColorCollect))
                        holder.llWatchAndCollect.setOnClickListener {
                            button_status.put("btn_${position + 1}", true)
                            dekhoJeetoDataHandler.prepareTwelveHourData(
                                button_status,
                                dekhoJeetoDataModel.video_rewards.get(position).toString(),
                                if (position == 0) true else false,
                                holder.llWatchAndCollect
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A JSON, number or timestamp parse failure is only logged here, and the row keeps the
            // disabled state set in onBindViewHolder.
            Log.d(TAG, "initiateButtonData: ${e.message}")
        }
    }
    /**
     * Returns true when every earlier row's flag is true, so among uncollected rows only the first
     * one qualifies for a given set of flags. Position 0 always passes because the loop is empty.
     * For example, with {"btn_1":true,"btn_2":false}, position 1 passes and position 2 stops at
     * btn_2.
     */
    private fun isFirstUncollected(buttonStatus: JSONObject, position: Int): Boolean {
        for (index in 0 until position) {
            // optBoolean treats a missing key as false, so a gap in the flags blocks every later
            // row.
            if (!buttonStatus.optBoolean("btn_${index + 1}", false)) return false
        }
        return true
    }
    /**
     * One row for each reward entry.
     */
    override fun getItemCount(): Int {
        return dekhoJeetoDataModel.video_rewards.size
    }
    /**
     * Rows are recycled, so every bind first restores the disabled look and the default label.
     * Without this, a reused view could keep an enabled tint or a "Collected" label from another
     * row.
     */
    override fun onBindViewHolder(holder: DekhoJeetoAdapter.DekhoJeetoViewHolder, position: Int) {
        val adRewardValue = dekhoJeetoDataModel.video_rewards[position].toLong()
        holder.tvAdRewardValue.text = adRewardValue.toString()
        holder.llWatchAndCollect.isClickable = false
        holder.tvCollectReward.text = holder.defaultCollectText
        holder.llWatchAndCollect.backgroundTintList =
            ColorStateList.valueOf(context.resources.getColor(R.color.darkgray))
        // This call has to come after the reset, because initiateButtonData can only enable the
        // row.
        initiateButtonData(holder, position)
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DekhoJeetoAdapter.DekhoJeetoViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself. The parent still
        // supplies the layout params.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_dekho_jeeto, parent, false)
        return DekhoJeetoViewHolder(view)
    }
    /**
     * Looks up the three views once per created holder, so later binds reuse them.
     */
    class DekhoJeetoViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val tvAdRewardValue: TextView = itemView.findViewById(R.id.tvAdRewardValue)
        val tvCollectReward: TextView = itemView.findViewById(R.id.tvCollectReward)
        /**
         * Captured from the inflated layout before any bind changes it, so onBindViewHolder can
         * restore the label after a row has shown "Collected".
         */
        val defaultCollectText: CharSequence = tvCollectReward.text
        val llWatchAndCollect: LinearLayout = itemView.findViewById(R.id.llWatchAndCollect)
    }
}
