/*
 * Shows one daily show as a banner page inside a ViewPager: a background image, the prize amount
 * and currency, a schedule label, a ring and countdown to the next show hour, and the user's
 * reward points against the show's goal. onCreate inflates a separate thumb layout, onViewCreated
 * fills its photo or initials and points text, and then draws it into a bitmap used as the thumb
 * of one seek bar. The DailyShows model comes from the arguments bundle and also carries two
 * flags: whether its background has loaded and whether a countdown is running. The banner content
 * stays hidden until the background loads. The reward-goal step also sets the height of the
 * enclosing pager.
 */
package com.bradavio.live.fragments

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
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

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.bradavio.live.MainActivity
import com.bradavio.live.MyApplication
import com.bradavio.live.R
import com.bradavio.live.cleanarchitecture.domain.model.DailyShows
import com.bradavio.live.utilities.CommonMethods

import de.hdodenhof.circleimageview.CircleImageView

import java.text.DecimalFormat
import java.util.Calendar
import java.util.Locale

class BannerViewPagerFragment() : Fragment() {

    /**
     * The show goes into the arguments bundle so the lazy dailyShows property can read it back
     * after the system recreates the page. The pager is held only in the field.
     */
    constructor(dailyShows: DailyShows, imageSlidere: ViewPager) : this() {
        arguments = Bundle().apply { putSerializable("dailyShows", dailyShows) }
        this.imageSlidere = imageSlidere
    }

    /**
     * Read on first access, so it needs arguments set by the secondary constructor. A page built
     * with the no-argument constructor alone throws here.
     */
    private val dailyShows by lazy { requireArguments().getSerializable("dailyShows") as DailyShows }
    // A page the system recreates is given no pager; its container is the pager that holds it.
    private lateinit var imageSlidere: ViewPager

    private var progressValue: Float = 0.0F
    private val TAG = "BannerViewPagerFragment"
    /**
     * A view inflated apart from the fragment's own hierarchy. It holds the three thumb widgets
     * and is never attached, so it is only seen through the bitmap made by getThumb. Null until
     * onCreate runs.
     */
    private var thumbView: View? = null
    /**
     * Non-null only while this instance owns the running countdown for its show.
     */
    private var countDownTimer: CountDownTimer? = null
    lateinit var ivBackgroundSlider: ImageView
    lateinit var tvPriceSlider: TextView
    lateinit var tvPriceTitleSlider: TextView
    lateinit var tvTimeSlider: TextView
    lateinit var tvRewardPointGoal: TextView
    lateinit var ivProfileCurrentProgressThumb: CircleImageView
    lateinit var tvProfileCurrentProgressThumb: TextView
    lateinit var tvCurrentRewardPointsThumb: TextView
    lateinit var sbRewardPointProgress: SeekBar
    lateinit var llBanner: LinearLayout
    lateinit var helloseekBar: SeekBar
    lateinit var rlRewardPointProgress: RelativeLayout
    lateinit var tvNextGameTime: TextView
    lateinit var tvNextGameTimeSec: TextView
    lateinit var circularProgressBarGameTime: CircularProgressBar
    lateinit var footerTimeDashboard: RelativeLayout
    lateinit var tvTopTitle: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so the thumb widgets exist when onViewCreated fills them.
        buildThumbLayout()
    }

    override fun onDestroyView() {
        // Cancelling stops further onTick calls, which would otherwise write to views of a
        // destroyed layout.
        countDownTimer?.cancel()
        // The show's flag is cleared only when this instance started the timer. A page that saw
        // the flag already set leaves it as it is.
        if (countDownTimer != null) {
            dailyShows.isCountdownStarted = false
        }
        countDownTimer = null
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.fragment_banner_view_pager_adapter, container, false)
        // When a pager was passed to the constructor, it is kept even if the container is some
        // other view.
        if (!::imageSlidere.isInitialized && container is ViewPager) imageSlidere = container
        ivBackgroundSlider = view.findViewById(R.id.ivBackgroundSlider)
        tvPriceSlider = view.findViewById(R.id.tvPriceSlider)
        tvPriceTitleSlider = view.findViewById(R.id.tvPriceTitleSlider)
        tvTimeSlider = view.findViewById(R.id.tvTimeSlider)
        rlRewardPointProgress = view.findViewById(R.id.rlRewardPointProgress)
        tvTopTitle = view.findViewById(R.id.tvTopTitle)
        tvNextGameTime = view.findViewById(R.id.tvNextGameTime)
        tvNextGameTimeSec = view.findViewById(R.id.tvNextGameTimeSec)
        tvRewardPointGoal = view.findViewById(R.id.tvRewardPointGoal)
        circularProgressBarGameTime = view.findViewById(R.id.circularProgressBarGameTime)
        footerTimeDashboard = view.findViewById(R.id.footerTimeDashboard)
        sbRewardPointProgress = view.findViewById(R.id.sbRewardPointProgress)
        helloseekBar = view.findViewById(R.id.helloSeekbar)
        llBanner = view.findViewById(R.id.llBanner)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden until displayContent runs, which happens only once the background has loaded.
        llBanner.visibility = View.GONE
        // Both seek bars are display-only. Their progress is set in code and the user can't drag
        // them.
        sbRewardPointProgress.isEnabled = false
        helloseekBar.isEnabled = false
        // The photo and reward-point steps fill the thumb widgets, and initiateProgressBar
        // snapshots the thumb afterwards. That order decides what the first thumb bitmap shows.
        renderProgressPhoto()
        renderProgressRewardPoints()
        renderPriceData()
        renderProgressMaxValue()
        displayShowTime()
        initiateProgressBar()
        ivBackgroundSlider.setOnClickListener {
            // Drops leading and trailing whitespace and control characters (any char up to the
            // space). A value made only of those counts as no video.
            val value = dailyShows.video.trim { it <= ' ' }
            // The host activity's class name is compared before the cast, so in any other host a
            // tap does nothing instead of failing on the cast.
            if (value.isNotEmpty() && context != null && (requireContext()::class.java.name.equals(
                    "com.bradavio.live.MainActivity"
                ))
            ) {
                (context as MainActivity).openVideo(dailyShows.isLandScape, dailyShows.video)
            }
        }
        renderBackground()
    }

    private fun renderBackground() {
        try {
            // The flag is also kept on the model. Once a background has loaded, later views of
            // this show load the image without waiting and reveal the content at once.
            if (!dailyShows.isImageUploaded) {
                // With no background URL, only the placeholder is shown. isImageUploaded stays
                // false and the banner content stays hidden.
                if (dailyShows.background_new.isNotEmpty()) {
                    Picasso.get().load(dailyShows.background_new)
                        .placeholder(R.drawable.placeholder_img)
                        .into(ivBackgroundSlider, object : Callback {
                            // Marking the model here means later pages for the same show go
                            // straight to the else branch.
                            override fun onSuccess() {
                                Log.d(TAG, "onSuccess: Picasso")
                                dailyShows.isImageUploaded = true
                                displayContent()
                            }

                            // On a load failure, only a log line is written and the banner content
                            // stays hidden.
                            override fun onError(e: Exception) {
                                Log.d(TAG, "onError: ${e.message}")
                            }
                        })
                } else {
                    ivBackgroundSlider.setImageResource(R.drawable.placeholder_img)
                    ivBackgroundSlider.visibility = View.VISIBLE
                }
            } else {
                Picasso.get().load(dailyShows.background_new)
                    .placeholder(R.drawable.placeholder_img)
                    .into(ivBackgroundSlider)
                // The content is revealed at once, without waiting for this load to finish.
                displayContent()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun displayContent() {
        ivBackgroundSlider.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps each empty field's space, so the layout doesn't shift
        // between shows.
        tvPriceSlider.visibility =
            if (dailyShows.price.isEmpty()) View.INVISIBLE else View.VISIBLE
        tvTopTitle.visibility =
            if (dailyShows.title_price.isEmpty()) View.INVISIBLE else View.VISIBLE
        tvPriceTitleSlider.visibility =
            if (dailyShows.currency.isEmpty()) View.INVISIBLE else View.VISIBLE
        // The time label and the footer are hidden only when both the day text and the next-day
        // text are empty.
        tvTimeSlider.visibility =
            if (dailyShows.day.isEmpty() && dailyShows.nextday.isEmpty()) View.INVISIBLE else View.VISIBLE
        footerTimeDashboard.visibility =
            if (dailyShows.day.isEmpty() && dailyShows.nextday.isEmpty()) View.INVISIBLE else View.VISIBLE
        llBanner.visibility = View.VISIBLE
    }

    private fun renderPriceData() {
        val min = dailyShows.day
        val nextDay = dailyShows.nextday
        val time = dailyShows.time

        // Adds grouping separators, e.g. "1000000" becomes "1,000,000" (the separator depends on
        // the default locale). A trimmed price that is not a plain integer is shown as given.
        val trimmedPrice = dailyShows.price.trim()
        val price = trimmedPrice.toIntOrNull()?.let { String.format("%,d", it) } ?: trimmedPrice

        tvPriceSlider.text = price
        tvPriceTitleSlider.text = dailyShows.currency

        // time is an hour of day compared with the current local hour and must parse as an
        // integer. For example, with time "18" at 14:00 the label shows day; at 18:00 or later it
        // shows nextday.
        if (time.isNotEmpty()) {
            val currentTime = Calendar.getInstance().time
            if (currentTime.hours < time.toInt())
                tvTimeSlider.text = min
            else
                tvTimeSlider.text = nextDay
        } else {
            tvTimeSlider.text = min
        }
    }

    private fun renderProgressMaxValue() {
        try {
            // Every branch below sets a new layout params on the pager. Hiding the reward row uses
            // the 130sdp height and showing it uses 185sdp. A failure, such as an unset pager or
            // null tester list, is only logged and leaves the views as they were.
            if (MyApplication.hostName == "test") {
                // On the test host only testers see the reward progress
                if (!MyApplication.testersList!!.contains(
                        CommonMethods.getUserPhoneNumber(
                            this.context
                        )
                    )
                ) {
                    // Non-testers get the same collapsed layout as a show with no goal, and the
                    // return skips the goal text.
                    rlRewardPointProgress.visibility = View.GONE
                    helloseekBar.visibility = View.GONE
                    val params: RelativeLayout.LayoutParams =
                        RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                        )
                    params.height = this.context?.resources?.getDimension(R.dimen._130sdp)!!
                        .toInt()
                    imageSlidere.layoutParams = params
                    return
                }
                // Comparing the text form with "0" picks out a goal of zero.
                if (dailyShows.max_reward_points.toString() == "0") {
                    rlRewardPointProgress.visibility = View.GONE
                    helloseekBar.visibility = View.GONE
                    val params: RelativeLayout.LayoutParams =
                        RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                        )
                    params.height = this.context?.resources?.getDimension(R.dimen._130sdp)!!
                        .toInt()
                    imageSlidere.layoutParams = params
                } else
                    if (dailyShows.max_reward_points >= 10000) {
                        // Goals of 10000 or more are shown in thousands with at most one decimal.
                        // For example, 12500 becomes "12.5K", 20000 becomes "20K" and 125000
                        // becomes "125K", because the pattern does not cap the integer digits.
                        val amount = dailyShows.max_reward_points.toFloat() / 1000
                        tvRewardPointGoal.text = DecimalFormat("##.#").format(amount) + "K"
                        val params: RelativeLayout.LayoutParams =
                            RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT
                            )
                        params.height = this.context?.resources?.getDimension(R.dimen._185sdp)!!
                            .toInt()
                        imageSlidere.layoutParams = params
                    } else {
                        tvRewardPointGoal.text = "${dailyShows.max_reward_points}"
                        val params: RelativeLayout.LayoutParams =
                            RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT
                            )
                        params.height = this.context?.resources?.getDimension(R.dimen._185sdp)!!
                            .toInt()
                        imageSlidere.layoutParams = params
                    }
            } else {
                // The same three cases as on the test host, without the tester check.
                if (dailyShows.max_reward_points.toString() == "0") {
                    rlRewardPointProgress.visibility = View.GONE
                    helloseekBar.visibility = View.GONE
                    val params: RelativeLayout.LayoutParams =
                        RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                        )
                    params.height = this.context?.resources?.getDimension(R.dimen._130sdp)!!
                        .toInt()
                    imageSlidere.layoutParams = params
                } else if (dailyShows.max_reward_points >= 10000) {
                    val amount = dailyShows.max_reward_points.toFloat() / 1000
                    tvRewardPointGoal.text = DecimalFormat("##.#").format(amount) + "K"
                    val params: RelativeLayout.LayoutParams =
                        RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                        )
                    params.height = this.context?.resources?.getDimension(R.dimen._185sdp)!!
                        .toInt()
                    imageSlidere.layoutParams = params
                } else {
                    tvRewardPointGoal.text = "${dailyShows.max_reward_points}"
                    val params: RelativeLayout.LayoutParams =
                        RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                        )
                    params.height = this.context?.resources?.getDimension(R.dimen._185sdp)!!
                        .toInt()
                    imageSlidere.layoutParams = params
                }
            }
        } catch (e: Exception) {
            Log.d(TAG, "renderProgressMaxValue: $e")
        }
    }

    private fun renderProgressPhoto() {
        try {
            val profilePhoto =
                CommonMethods.getProfilePhoto(requireContext())
            // With no stored photo, initials replace the image. For example, "ali" gives "AL", "a"
            // gives "A" and an empty name gives an empty label.
            if (profilePhoto.isEmpty()) {
                val name: String = CommonMethods.getUserName(requireContext())
                val value = if (name.length > 1) {
                    name.substring(0, 2).uppercase(Locale.getDefault())
                } else {
                    name.uppercase(Locale.getDefault())
                }
                tvProfileCurrentProgressThumb.text = value
                tvProfileCurrentProgressThumb.visibility = View.VISIBLE
                ivProfileCurrentProgressThumb.visibility = View.GONE
            } else {
                tvProfileCurrentProgressThumb.visibility = View.GONE
                ivProfileCurrentProgressThumb.visibility = View.VISIBLE
                // Loads into a custom target rather than the ImageView itself, because the photo
                // must also reach the thumb bitmap.
                Glide.with(requireContext()).load(profilePhoto)
                    .placeholder(R.drawable.placeholder_img)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onLoadStarted(placeholder: Drawable?) {
                            ivProfileCurrentProgressThumb.setImageDrawable(placeholder)
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            ivProfileCurrentProgressThumb.setImageDrawable(resource)
                            // The thumb is a snapshot, so it is rebuilt once the photo arrives.
                            if (isAdded && view != null) helloseekBar.thumb = getThumb()
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            ivProfileCurrentProgressThumb.setImageDrawable(placeholder)
                        }
                    })
            }
        } catch (e: Exception) {
            Log.d(TAG, "renderProgressPhoto: $e")
        }
    }

    private fun renderProgressRewardPoints() {
        try {
            val rewardPoints: Int =
                CommonMethods.getRewardPoints(requireContext())
            // The current points use the same K format as the goal. For example, 15000 becomes
            // "15K" and 9999 stays "9999".
            if (rewardPoints >= 10000) {
                val amount = rewardPoints.toFloat() / 1000
                tvCurrentRewardPointsThumb.text = DecimalFormat("##.#").format(amount) + "K"
            } else {
                tvCurrentRewardPointsThumb.text = "$rewardPoints"
            }
        } catch (e: Exception) {
            Log.d(TAG, "renderProgressRewardPoints: $e")
        }
    }

    private fun displayShowTime() {
        try {
            // show_time is an hour of day. game_time is today at that hour with minutes set to
            // zero, and the seconds and milliseconds are carried over from now.
            val time = dailyShows.show_time
            val game_time = Calendar.getInstance()
            game_time[Calendar.HOUR_OF_DAY] = time.toInt()
            game_time[Calendar.MINUTE] = 0
            val current_time = Calendar.getInstance()

            // Check if current time is past the game time
            if (current_time.timeInMillis > game_time.timeInMillis) {
                // If current time is past the game time, advance game time by one day
                game_time.add(Calendar.DAY_OF_YEAR, 1)
            }

            // Milliseconds until the next show. For a show at 20 seen at 14:00, this is 6 hours.
            // Seen at 21:00, the date moves to tomorrow and it becomes 23 hours.
            val settime = game_time.time.time - current_time.time.time
            val startTime = 24 * 60 * 60 * 1000L // 24 hours in milliseconds
            val elapseTime = startTime - settime


            // The share of a 24-hour day already elapsed, as a whole percent from Long division
            // before the float conversion. For example, 6 hours left gives 75 and 23 hours left
            // gives 4.
            val amount = ((elapseTime) * 100 / (startTime)).toFloat()
            circularProgressBarGameTime.getAnimation()
            circularProgressBarGameTime.progress = amount

            // Called with the model itself, so the started flag is checked per show and not per
            // page.
            countDown(settime, dailyShows)
        } catch (e: Exception) {

        }
    }

    private fun countDown(startTime: Long, sliderDashboardModel: DailyShows) {
        try {
            // The flag is kept on the DailyShows model rather than the fragment, so only one timer
            // runs per show. The flag is cleared when this fragment's view is destroyed, so a
            // recreated page for the same show starts its own timer.
            if (!sliderDashboardModel.isCountdownStarted) {
                sliderDashboardModel.isCountdownStarted = true
                // Ticks each second until the next show. onFinish does nothing, so the text keeps
                // its last value.
                countDownTimer = object : CountDownTimer(startTime, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        val total = 24 * 60 * 60 * 1000L
                        val elapseTime = total - millisUntilFinished
                        // Uses the same formula as displayShowTime, so the ring carries on from
                        // the value set there.
                        val amount = ((elapseTime) * 100 / (total)).toFloat()
                        circularProgressBarGameTime.progress = amount

                        var hr: String? =
                            "${(millisUntilFinished / (1000 * 60 * 60)) % 24}"
                        var min: String =
                            "${(millisUntilFinished / (1000 * 60)) % 60}"

                        var sec: String = "${(millisUntilFinished / 1000) % 60}"

                        // Values below 10 get a leading zero, so each field is always two digits.
                        hr = if (hr!!.toLong() < 10) "0$hr" else hr
                        min = if (min.toLong() < 10) "0$min" else min
                        sec = if (sec.toLong() < 10) "0$sec" else sec

                        tvNextGameTime.text = "$hr:$min"
                        tvNextGameTimeSec.text = sec
                    }

                    override fun onFinish() {
                    }
                }.start()
            }
        } catch (e: Exception) {
            Log.d(TAG, "countDown: ${e.message}")
            e.stackTrace
        }
    }

    private fun sendInvite() {
        val sendIntent = Intent()
        // The user's name is sent as the referral code in a plain-text share offered through the
        // system chooser.
        var txt = "Hey, I’m playing Pakistan’s First Live Mobile Game Show. Use my referral code '" +
        CommonMethods.getUserName(requireContext()) +
                    "' to register and win REAL CASH PRIZES. Download the app from https://www.gameshow.example/"

        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(
            Intent.EXTRA_TEXT,
            txt
        )
        sendIntent.type = "text/plain"
        requireContext().startActivity(
            Intent.createChooser(
                sendIntent,
                "Share"
            )
        )
    }

    //Sets up view to the thumb from layout
    fun buildThumbLayout() {
        // requireContext is available in onCreate because the fragment is attached by then.
        thumbView = LayoutInflater.from(requireContext())
            .inflate(R.layout.custom_thumb_layout, null, false)
        tvProfileCurrentProgressThumb =
            thumbView!!.findViewById(R.id.tvProfileCurrentProgressThumb)
        ivProfileCurrentProgressThumb =
            thumbView!!.findViewById(R.id.ivProfileCurrentProgressThumb)
        tvCurrentRewardPointsThumb =
            thumbView!!.findViewById(R.id.tvCurrentRewardPointsThumb)

        // Gives the initials label a background colour chosen by CommonMethods.
        CommonMethods.setRandomColorBgProfile(tvProfileCurrentProgressThumb)
    }

    //Converts view to drawable
    fun getThumb(): Drawable? {
        // The thumb view has no parent, so it is measured and laid out here by hand at its natural
        // size before drawing.
        thumbView!!.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        // The measured size must be non-zero, or bitmap creation throws.
        val bitmap = Bitmap.createBitmap(
            thumbView!!.measuredWidth,
            thumbView!!.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        thumbView!!.layout(
            0,
            0,
            thumbView!!.measuredWidth,
            thumbView!!.measuredHeight
        )
        thumbView!!.draw(canvas)
        // A new snapshot each call, so later text or photo changes appear only when the seek bar
        // thumb is set again.
        return BitmapDrawable(resources, bitmap)
    }

    private fun initiateProgressBar() {
        try {
            val rewardPoints: Int =
                CommonMethods.getRewardPoints(requireContext())
            val max: Long = dailyShows.max_reward_points
            // A goal of zero lands here for any non-negative balance, so the bar shows full.
            if (rewardPoints >= max) {
                sbRewardPointProgress.progress = 100
                helloseekBar.progress = 85
            } else
                if (rewardPoints < max) {
                    val progress =
                        ((if (rewardPoints < max) rewardPoints.toFloat() / max else 1F) * 100).toInt()
                    sbRewardPointProgress.progress = progress
                    // The thumb bar's position is capped at 85, and values under 20 are raised by
                    // 5. For example, 10% becomes 15, 30% stays 30 and 90% becomes 85.
                    if (progress < 85) {
                        if (progress >= 0 && progress < 20) {
                            helloseekBar.progress = progress + 5
                        } else {
                            helloseekBar.progress = progress
                        }
                    } else {
                        helloseekBar.progress = 85
                    }
                }
            // Runs last, so the snapshot includes the initials or placeholder and the points set
            // earlier in onViewCreated.
            helloseekBar.thumb = getThumb()
        } catch (e: Exception) {
            Log.d(TAG, "initiateProgressBar: $e")
        }
    }
}
