/*
 * Binds a list of DailyShows items to slider cards in a RecyclerView. Each bind first hides the
 * banner and reward views, then fills the price, the day text, the reward goal, a countdown to the
 * show hour and the reward progress bars, and finally loads the background image, whose arrival
 * reveals the banner. One off-screen thumb view, reached through adapter fields and shared by
 * every holder, shows the user's photo or initials and point total; getThumb draws it into a
 * bitmap that becomes helloSeekbar's thumb. Each holder owns one CountDownTimer, and
 * countdownHolders tracks them so recycling and detaching can cancel them.
 */
package com.bradavio.live.cleanarchitecture.presentation.common.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.bradavio.live.MainActivity
import com.bradavio.live.MyApplication
import com.bradavio.live.R
import com.bradavio.live.cleanarchitecture.domain.model.DailyShows
import com.bradavio.live.utilities.CommonMethods
import java.text.DecimalFormat
import java.util.Calendar
import java.util.Locale

/**
 * context may be null; most methods that need it use context!! inside a try block, so a null
 * context ends that step with a log line rather than a crash.
 */
class DailyShowsSliderAdapter(
    private val context: Context?,
    private var mSliderItems: List<DailyShows>
) : RecyclerView.Adapter<DailyShowsSliderAdapter.DailyShowsSliderViewHolder>() {
    /**
     * Inflated with no parent and never attached to the screen; it exists only to be measured and
     * drawn by getThumb. Each onCreateViewHolder replaces it, so the three lateinit fields below
     * always point into the latest inflation.
     */
    private var thumbView: View? = null
    private lateinit var tvProfileCurrentProgressThumb: TextView
    private lateinit var ivProfileCurrentProgressThumb: ImageView
    private lateinit var tvCurrentRewardPointsThumb: TextView
    private var progressValue = 0f
    private val TAG = "DailyShowsSliderAdapter"
    /**
     * Holders whose timer may be running: added in countDown, removed in onViewRecycled, emptied
     * in onDetachedFromRecyclerView.
     */
    private val countdownHolders = mutableSetOf<DailyShowsSliderViewHolder>()

    /**
     * Runs only once the background is ready, either from Picasso's success callback or at once
     * when the item's image has already loaded before. INVISIBLE rather than GONE keeps each empty
     * field's space in the layout, so the card does not reflow.
     */
    private fun displayContent(viewHolder: DailyShowsSliderViewHolder, dailyShows: DailyShows) {
        viewHolder.apply {
            ivBackgroundSlider.visibility = View.VISIBLE

            tvPriceSlider.visibility = if (dailyShows.price.isEmpty()) View.INVISIBLE else View.VISIBLE
            tvTopTitle.visibility = if (dailyShows.title_price.isEmpty()) View.INVISIBLE else View.VISIBLE
            tvPriceTitleSlider.visibility = if (dailyShows.currency.isEmpty()) View.INVISIBLE else View.VISIBLE
            // The time line and its footer are hidden only when both day and nextday are empty;
            // either one alone is enough to show them.
            tvTimeSlider.visibility = if((dailyShows.day.isEmpty()) and (dailyShows.nextday.isEmpty())) View.INVISIBLE else View.VISIBLE
            footerTimeDashboard.visibility = if((dailyShows.day.isEmpty()) and (dailyShows.nextday.isEmpty())) View.INVISIBLE else View.VISIBLE

            llBanner.visibility = View.VISIBLE
        }
    }

    /**
     * countdownRemainingTime is the span in milliseconds to the next show, at most one day as
     * computed by displayShowTime; the timer ticks once a second.
     */
    private fun countDown(countdownRemainingTime : Long, viewHolder: DailyShowsSliderViewHolder, dailyShows: DailyShows) {
        try {
            // Each holder keeps one timer. It is cancelled before every bind starts a new one, so
            // the holder only shows the countdown of the item bound to it.
            viewHolder.countDownTimer?.cancel()
            countdownHolders.add(viewHolder)
            run {
                // Marks the item as counting; nothing in this class reads the flag back.
                dailyShows.isCountdownStarted = true

                viewHolder.countDownTimer = object : CountDownTimer(countdownRemainingTime, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        val diff = millisUntilFinished
                        val dayMillis = 86400000L
                        // Share of a 24-hour day already elapsed. With 6 hours left: (86,400,000 −
                        // 21,600,000) × 100 / 86,400,000 = 75.
                        viewHolder.circularProgressBarGameTime.progress =
                            ((dayMillis - millisUntilFinished) * 100 / dayMillis).toFloat()

                        // Example: 3,725,000 ms left is 3,725 s, giving hour 1, minutes 2, sec 5,
                        // shown as "01:02" and "05".
                        val hour: Long = diff / (1000 * 60 * 60) % 24
                        val minutes: Long = diff / (1000 * 60) % 60
                        val sec: Long = (diff / 1000) % 60

                        // Pad single digits with a leading zero
                        val hourText = if (hour < 10L) "0$hour" else hour.toString()
                        val minutesText = if (minutes < 10L) "0$minutes" else minutes.toString()
                        val secText = if (sec < 10L) "0$sec" else sec.toString()

                        viewHolder.tvNextGameTime.text = "$hourText:$minutesText"
                        viewHolder.tvNextGameTimeSec.text = secText
                    }

                    // Nothing is reset on finish, so the texts and progress from the last tick
                    // stay on screen.
                    override fun onFinish() {}
                }.start()
            }
        }
        catch (e : Exception) {
            // On failure the timer is not started and the holder keeps whatever time text it had.
            Log.d(TAG, "countDown: ${e.message}")
            e.stackTrace
        }
    }

    /**
     * show_time must be a whole-number hour of the day. Any parse failure lands in the empty
     * catch, so neither the progress nor the countdown is set and the holder keeps its previous
     * values.
     */
    private fun displayShowTime(viewHolder: DailyShowsSliderViewHolder, dailyShows: DailyShows) {
        try{
            // Set the show time
            val showTime = Calendar.getInstance()
            showTime.set(Calendar.HOUR_OF_DAY, dailyShows.show_time.toInt())
            showTime.set(Calendar.MINUTE, 0)
            showTime.set(Calendar.SECOND, 0)
            showTime.set(Calendar.MILLISECOND, 0)
            // Get the current time
            val currentTime = Calendar.getInstance()
            // If the show time is before the current time, set it to the next day
            if (currentTime.timeInMillis > showTime.timeInMillis) {
                showTime.add(Calendar.DAY_OF_YEAR, 1)
            }
            // Example: show_time "21" at 22:30 moves to 21:00 tomorrow, leaving 81,000,000 ms.
            val countdownRemainingTime = showTime.time.time - currentTime.time.time
            // Share of the day already elapsed before the show, in percent
            val dayMillis = 86400000L
            // Long division before the cast. For the example above, (86,400,000 − 81,000,000) ×
            // 100 / 86,400,000 = 6, not 6.25.
            val progress = ((dayMillis - countdownRemainingTime) * 100 / dayMillis).toFloat()

            viewHolder.circularProgressBarGameTime.getAnimation()
            viewHolder.circularProgressBarGameTime.progress = progress

            // The timer's first tick sets the same progress again, along with the time texts.
            countDown(countdownRemainingTime,viewHolder,dailyShows)
        }
        catch (e : Exception){}
    }

    /**
     * Compares the user's stored reward points with the item's max. Example: 300 of 1,000 gives
     * 0.3, so 30 on both bars. When points reach or pass the max, including a max of 0, the first
     * bar is full and the thumb bar sits at 85.
     */
    private fun initiateProgressBar(viewHolder: DailyShowsSliderViewHolder, dailyShows: DailyShows){
        try {
            //Setting Current reward points
            val currentRewardPointValue = CommonMethods.getRewardPoints(context!!)
            val currentMaxRewardPointValue = dailyShows.max_reward_points

           if (currentRewardPointValue < currentMaxRewardPointValue){
                val maxRewardPoints = currentMaxRewardPointValue
                var rewardPointProgress = 1.0f
                if (currentRewardPointValue < maxRewardPoints) {
                    rewardPointProgress = currentRewardPointValue.toFloat() / maxRewardPoints
                }
                val progressPercent = (rewardPointProgress * 100).toInt()
                viewHolder.sbRewardPointProgress.progress = progressPercent.toInt()

                // The thumb bar never passes 85, and values from 0 to 19 are moved up by 5, so 10
                // shows as 15.
                if (progressPercent<85){
                if (progressPercent in 0 until 20){
                  viewHolder.helloSeekbar.progress = progressPercent+5
                }
                else {viewHolder.helloSeekbar.progress = progressPercent}
            }
                else{viewHolder.helloSeekbar.progress = 85}
            }
            else {
                viewHolder.sbRewardPointProgress.progress = 100
                viewHolder.helloSeekbar.progress = 85
            }
                // Runs after renderProgressPhoto and renderProgressRewardPoints have filled the
                // shared thumb views, so the snapshot holds this bind's initials or photo and its
                // point total.
                viewHolder.helloSeekbar.thumb = getThumb()

        }catch (e : Exception){
         Log.d(TAG, "initiateProgressBar: $e")
        }
    }

    /**
     * onBindViewHolder hides the banner before calling this, so with no image, or when Picasso
     * fails, the banner stays hidden.
     */
    private fun renderBackground(viewHolder: DailyShowsSliderViewHolder,dailyShows: DailyShows){
        try {
            // isImageUploaded is set only after Picasso succeeds. Later binds then show the
            // content at once while the image is loaded again into this holder.
            if (!dailyShows.isImageUploaded) {
                if (dailyShows.background_new.isNotEmpty()) {
                    Picasso.get()
                        .load(dailyShows.background_new)
                        .placeholder(R.drawable.placeholder_img)
                        .into(viewHolder.ivBackgroundSlider, object : Callback {
                            override fun onSuccess() {
                                Log.d(TAG, "onSuccess: Picasso")
                                // The flag lives on the item rather than the holder, so it carries
                                // over to every later bind of the same item.
                                dailyShows.isImageUploaded = true
                                displayContent(viewHolder, dailyShows)
                            }

                            override fun onError(e: Exception) {
                                Log.d(TAG, "onError: ${e.message}")
                            }

                        })
                } else {
                    // Cancelling stops an earlier request for this recycled ImageView from
                    // replacing the placeholder when it completes.
                    Picasso.get().cancelRequest(viewHolder.ivBackgroundSlider)
                    viewHolder.ivBackgroundSlider.setImageResource(R.drawable.placeholder_img)
                    viewHolder.ivBackgroundSlider.visibility = View.VISIBLE
                }
            } else {
                Picasso.get()
                    .load(dailyShows.background_new)
                    .placeholder(R.drawable.placeholder_img)
                    .into(viewHolder.ivBackgroundSlider)
                displayContent(viewHolder, dailyShows)
            }
        }
        catch (e : Exception){
            e.printStackTrace()
        }
    }

    private fun renderPriceData(viewHolder: DailyShowsSliderViewHolder,dailyShows: DailyShows) {

        val day = dailyShows.day
        val nextDay = dailyShows.nextday
        val showTime = dailyShows.time

        // A trimmed price that is not a plain integer is shown as given. Grouping follows the
        // default locale, so "250000" shows as "250,000" in English.
        val price = dailyShows.price.trim()
        viewHolder.tvPriceSlider.text = price.toIntOrNull()?.let { "%,d".format(it) } ?: price
        viewHolder.tvPriceTitleSlider.text = dailyShows.currency

        // time must be a whole-number hour; toInt throws otherwise, and this method has no try
        // block. Example with time "20": until 19:59 the card shows day, and from 20:00 on it
        // shows nextday.
        if (showTime.isNotEmpty()) {
            if (Calendar.getInstance().time.hours < showTime.toInt()) {
                viewHolder.tvTimeSlider.text = day
            } else {
                viewHolder.tvTimeSlider.text = nextDay
            }
        } else {
            // With no time at all, day is shown.
            viewHolder.tvTimeSlider.text = day
        }
    }

    /**
     * When hostName is "test", reward views appear only for users whose phone number is in
     * testersList. Otherwise the same rules apply to everyone: a max of zero hides the views, and
     * any other max sets the goal text. A null testersList throws, is logged, and leaves the views
     * GONE as set in onBindViewHolder.
     */
    private fun renderProgressMaxValue(viewHolder: DailyShowsSliderViewHolder, dailyShows: DailyShows) {

            try {
                val hostName= MyApplication.hostName
                val testerList = MyApplication.testersList

                if (hostName == "test") {
                    if (!testerList!!.contains(CommonMethods.getUserPhoneNumber(context))) {
                        viewHolder.rlRewardPointProgress.visibility = View.GONE
                        viewHolder.helloSeekbar.visibility = View.GONE
                    }
                    else{
                        if (dailyShows.max_reward_points.toString() == "0"){
                            viewHolder.rlRewardPointProgress.visibility = View.GONE
                            viewHolder.helloSeekbar.visibility = View.GONE
                        }
                        else {
                            // "##.#" drops a trailing zero: 12,500 shows as "12.5K" and 10,000 as
                            // "10K". Values under 10,000 are shown whole, such as "9999".
                            if (dailyShows.max_reward_points>= 10000) {
                                // Get progress value in "k" format
                                var progressKValue =
                                    dailyShows.max_reward_points.toFloat() / 1000
                                viewHolder.tvRewardPointGoal.text =
                                    DecimalFormat("##.#").format(progressKValue) + "K"
                            } else {
                                //Setting Max reward points
                                viewHolder.tvRewardPointGoal.text = dailyShows.max_reward_points.toString()
                            }
                            viewHolder.rlRewardPointProgress.visibility = View.VISIBLE
                            viewHolder.helloSeekbar.visibility = View.VISIBLE
                        }
                    }
                }
                else{
                    if (dailyShows.max_reward_points.toString() == "0"){
                        viewHolder.rlRewardPointProgress.visibility = View.GONE
                        viewHolder.helloSeekbar.visibility = View.GONE
                    }
                    else {
                        if (dailyShows.max_reward_points>= 10000) {
                            // Get progress value in "k" format
                            var progressKValue =
                                dailyShows.max_reward_points.toFloat() / 1000
                            viewHolder.tvRewardPointGoal.text =
                                DecimalFormat("##.#").format(progressKValue) + "K"
                        } else {
                            //Setting Max reward points
                            viewHolder.tvRewardPointGoal.text = dailyShows.max_reward_points.toString()
                        }
                        viewHolder.rlRewardPointProgress.visibility = View.VISIBLE
                        viewHolder.helloSeekbar.visibility = View.VISIBLE
                    }
                }
            } catch (e: Exception) {
                Log.d(TAG, "renderProgressMaxValue: $e")
            }
        }

    /**
     * Writes into the shared thumb views, not into the holder. With no photo URL, the initials are
     * the first two characters of the user name in upper case, so "ali" gives "AL" and "a" gives
     * "A".
     */
    private fun renderProgressPhoto(viewHolder: DailyShowsSliderViewHolder) {
        try {
            //Setting Profile photo
            val imgUrl = CommonMethods.getProfilePhoto(context!!)

            if (imgUrl.isEmpty()) {
                val name = CommonMethods.getUserName(context).let {
                    if (it.length > 1) it.substring(0, 2).uppercase(Locale.getDefault())
                    else it.uppercase(Locale.getDefault())
                }
                tvProfileCurrentProgressThumb.text = name
                tvProfileCurrentProgressThumb.visibility = View.VISIBLE
                ivProfileCurrentProgressThumb.visibility = View.GONE
            } else {
                tvProfileCurrentProgressThumb.visibility = View.GONE
                ivProfileCurrentProgressThumb.visibility = View.VISIBLE

                // Glide loads asynchronously, so the snapshot taken in initiateProgressBar may
                // still show the placeholder; the callback below takes it again for this holder.
                Glide.with(context).load(imgUrl)
                    .placeholder(R.drawable.placeholder_img)
                    .into(object : DrawableImageViewTarget(ivProfileCurrentProgressThumb) {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            super.onResourceReady(resource, transition)
                            // The thumb is a snapshot, so take it again once the photo is in.
                            viewHolder.helloSeekbar.thumb = getThumb()
                        }
                    })
            }
        } catch (e: Exception) {
            Log.d(TAG, "renderProgressPhoto: $e")
        }
    }

    /**
     * The local progressValue shadows the class field of the same name. Example: 15,340 points
     * show as "15.3K", and 9,500 as "9500".
     */
    private fun renderProgressRewardPoints(viewHolder: DailyShowsSliderViewHolder) {
        try {
            //Setting Current progress
            val progressValue = CommonMethods.getRewardPoints(context!!)
            if (progressValue >= 10000) {
                // Get progress value in "k" format
                val progressKValue =
                    progressValue.toFloat() / 1000
                tvCurrentRewardPointsThumb.text =
                    DecimalFormat("##.#").format(progressKValue) + "K"
            } else {
                //Setting current reward points
                tvCurrentRewardPointsThumb.text = progressValue.toString()
            }
        } catch (e: Exception) {
            Log.d(TAG, "renderProgressRewardPoints: $e")
        }
    }

    /**
     * Puts the user name into the share text as a referral code and opens the system chooser for a
     * plain-text ACTION_SEND. A null context throws here, since there is no try block.
     */
    private fun sendInvite() {
        val userName = CommonMethods.getUserName(context!!)
        val shareText =
            "Hey, I’m playing Pakistan’s First Live Mobile Game Show. Use my referral code '$userName' to register and win REAL CASH PRIZES. Download the app from https://www.app.example/"

        val intent = Intent()
        intent.apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shareText)
            type = "text/plain"
        }

        context.startActivity(Intent.createChooser(intent, "Share"))
    }
    /**
     * Called from every onCreateViewHolder, so later binds draw from the newest inflation. Each
     * inflation also gets its own background color for the initials.
     */
    fun buildThumbLayout() {
        thumbView = LayoutInflater.from(context).inflate(R.layout.custom_thumb_layout, null, false)

        tvProfileCurrentProgressThumb = thumbView!!.findViewById(R.id.tvProfileCurrentProgressThumb)
        ivProfileCurrentProgressThumb = thumbView!!.findViewById(R.id.ivProfileCurrentProgressThumb)
        tvCurrentRewardPointsThumb = thumbView!!.findViewById(R.id.tvCurrentRewardPointsThumb)

        CommonMethods.setRandomColorBgProfile(tvProfileCurrentProgressThumb)
    }
    override fun getItemCount(): Int {
        return mSliderItems.size
    }
    /**
     * UNSPECIFIED lets the thumb take its natural wrap size. Layout at (0, 0) and a draw into a
     * fresh ARGB_8888 bitmap give a still image, so later changes to the thumb views show only
     * after another call. A zero measured width or height makes createBitmap throw, and
     * buildThumbLayout must have run first, or thumbView!! throws.
     */
    fun getThumb(): Drawable? {

        thumbView!!.measure(
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            ),
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
        )

        val w = thumbView!!.measuredWidth
        val h = thumbView!!.measuredHeight

        val b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)

        thumbView!!.layout(0, 0, thumbView!!.measuredWidth, thumbView!!.measuredHeight)
        thumbView!!.draw(c)

        return BitmapDrawable(context!!.resources, b)
    }

    /**
     * Order matters here. The hides come first, so a recycled card never shows the previous item's
     * banner or reward views. The thumb is filled before initiateProgressBar snapshots it.
     * renderBackground comes last, because Picasso may call onSuccess at once for a cached image
     * and its displayContent must come after the hide.
     */
    override fun onBindViewHolder(
        viewHolder: DailyShowsSliderViewHolder,
        position: Int
    ) {
        val positionID = position

        val sliderItem = mSliderItems[positionID]
        viewHolder.llBanner.visibility = View.GONE
        viewHolder.rlRewardPointProgress.visibility = View.GONE
        viewHolder.helloSeekbar.visibility = View.GONE
        // Both bars are display-only; disabling them keeps the user from dragging the progress.
        viewHolder.sbRewardPointProgress.isEnabled = false
        viewHolder.helloSeekbar.isEnabled = false
        renderProgressPhoto(viewHolder)
        renderProgressRewardPoints(viewHolder)
        renderPriceData(viewHolder, sliderItem)
        renderProgressMaxValue(viewHolder, sliderItem)
        displayShowTime(viewHolder, sliderItem)
        initiateProgressBar(viewHolder, sliderItem)

        // A video opens only when the video field, stripped of spaces and control characters, is
        // not empty, and the context's class name is exactly MainActivity; a subclass does not
        // match.
        viewHolder.ivBackgroundSlider.setOnClickListener {
            if (sliderItem.video.trim { it <= ' ' }.isNotEmpty()) {
                val objectTmp = context
                if (objectTmp != null) {
                    if (objectTmp::class.java.name == "com.bradavio.live.MainActivity") {
                        ((objectTmp) as MainActivity).openVideo(
                            sliderItem.isLandScape,
                            sliderItem.video
                        )
                    }
                }
            }
        }

        renderBackground(viewHolder,sliderItem)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DailyShowsSliderViewHolder {

        val inflate: View =
            LayoutInflater.from(parent.context).inflate(R.layout.daily_shows_slider_items, parent, false)
        // Builds the shared thumb before this holder's first bind, which needs the lateinit
        // fields.
        buildThumbLayout()


        return DailyShowsSliderViewHolder(inflate)
    }

    /**
     * Stops a pooled holder's timer from ticking on. Nulling the field means the cancel in
     * countDown's next bind has nothing left to stop.
     */
    override fun onViewRecycled(holder: DailyShowsSliderViewHolder) {
        super.onViewRecycled(holder)
        holder.countDownTimer?.cancel()
        holder.countDownTimer = null
        countdownHolders.remove(holder)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Without this, timers would keep ticking and writing into holders after the list is gone.
        countdownHolders.forEach { it.countDownTimer?.cancel(); it.countDownTimer = null }
        countdownHolders.clear()
    }

    /**
     * Looks up every view once at creation; countDownTimer is set by countDown and is null while
     * no countdown runs.
     */
    inner class DailyShowsSliderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val ivBackgroundSlider: ImageView = itemView.findViewById(R.id.ivBackgroundSlider)
        val tvPriceSlider: TextView = itemView.findViewById(R.id.tvPriceSlider)
        val llBanner: LinearLayout = itemView.findViewById(R.id.llBanner)
        val tvPriceTitleSlider: TextView = itemView.findViewById(R.id.tvPriceTitleSlider)
        val tvTimeSlider: TextView = itemView.findViewById(R.id.tvTimeSlider)
        val tvTopTitle: TextView = itemView.findViewById(R.id.tvTopTitle)
        val tvNextGameTime: TextView = itemView.findViewById(R.id.tvNextGameTime)
        val tvNextGameTimeSec: TextView = itemView.findViewById(R.id.tvNextGameTimeSec)
        val tvRewardPointGoal: TextView = itemView.findViewById(R.id.tvRewardPointGoal)
        val circularProgressBarGameTime: CircularProgressBar = itemView.findViewById(R.id.circularProgressBarGameTime)
        val footerTimeDashboard : RelativeLayout = itemView.findViewById(R.id.footerTimeDashboard)
        val rlRewardPointProgress : RelativeLayout = itemView.findViewById(R.id.rlRewardPointProgress)
        val sbRewardPointProgress : SeekBar = itemView.findViewById(R.id.sbRewardPointProgress)
        val helloSeekbar : SeekBar = itemView.findViewById(R.id.helloSeekbar)
        var countDownTimer: CountDownTimer? = null
    }
}
