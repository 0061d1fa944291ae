/*
 * Shows a grid of daily streak cells, one per reward type in the StreakData, each with a prize
 * badge, a date line and a progress bar. At construction the adapter reads the current streak
 * count and last-game timestamp, fixes today, yesterday and the next days as calendars, and works
 * out whether the last game was today or yesterday. onBindViewHolder resets the recycled cell and
 * shows a placeholder badge. It then lets setDate map the position to a calendar day and label,
 * and finally marks cells below the streak count as done, revealing their real reward through
 * renderWinningData.
 */
package com.bradavio.live.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavio.live.MyApplication;
import com.bradavio.live.R;
import com.bradavio.live.cleanarchitecture.domain.model.StreakData;
import com.bradavio.live.utilities.CommonMethods;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class MultipleStreakGridAdapter extends RecyclerView.Adapter<MultipleStreakGridAdapter.MultipleStreakGridViewHolder> {


    private int streakDaysIndex = 0;
    private int mPreviousIndex = 0;
    private int mStreak = 0;
    private String lastGamePlayed = "";
    /**
     * Hour of day compared against getHours() throughout; parsed once when the adapter is built,
     * so a non-integer first entry throws NumberFormatException from the constructor.
     */
    final int showTime = Integer.parseInt(MyApplication.show_time.get(0));

    /**
     * All day calendars are set once in initCalenders, so "today" means the day the adapter was
     * built, not the day a cell is bound.
     */
    final Calendar currentDayCalender = Calendar.getInstance();
    final Calendar lastGamePlayedCalender = Calendar.getInstance();
    final Calendar nextDayCalender = Calendar.getInstance();
    final Calendar nextToNextDayCalender = Calendar.getInstance();
    final Calendar nextToNextToNextDayCalender = Calendar.getInstance();
    final Calendar previousDayCalender = Calendar.getInstance();
    /**
     * Both stay false when no last game is stored or its timestamp fails to parse, which sends
     * setDate and the streak marking down their no-streak paths.
     */
    private boolean isPreviousDayLastGame = false, isCurrentDayLastGame = false;

    private int maxDays = 0;

    private int aajIndex = 0, kalIndex = 0, parsoIndex = 0;

    /**
     * Scratch calendar shared across binds rather than allocated per cell.
     */
    final Calendar temp = Calendar.getInstance();

    /**
     * Month abbreviation for the date line, formatted in the device's default locale.
     */
    private SimpleDateFormat month_date = new SimpleDateFormat("MMM");


    /**
     * Its reward-type and reward-amount lists are read at the same adapter position; the type list
     * alone sets the item count.
     */
    private StreakData streakModel;
    private Context context;

    /**
     * Streak and last-game values must be loaded before initCalenders runs, since it parses
     * lastGamePlayed to set the day flags.
     */
    public MultipleStreakGridAdapter(Context context,StreakData streakData) {
        this.context = context;
        this.streakModel = streakData;
        this.mStreak = CommonMethods.getStreak(context);
        this.lastGamePlayed = CommonMethods.getLastGamePlayed(context);
        initCalenders();
    }


    public class MultipleStreakGridViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivYouTooltipGridItem;
        private TextView tvPrizeGridItem;
        private ImageView ivYouCircleGridItem;
        private ImageView ivIconStreakPrize;
        private TextView tvAmountPowerUps;
        private TextView tvAaj;
        private RelativeLayout viewTemp;
        private TextView tvDayGridItem;
        private ProgressBar progressStreakLifelineDashboard;

        public MultipleStreakGridViewHolder(@NonNull View itemView) {
            super(itemView);
            ivYouTooltipGridItem = itemView.findViewById(R.id.ivYouTooltipGridItem);
            tvPrizeGridItem = itemView.findViewById(R.id.tvPrizeGridItem);
            ivYouCircleGridItem = itemView.findViewById(R.id.ivYouCircleGridItem);
            ivIconStreakPrize = itemView.findViewById(R.id.ivIconStreakPrize);
            tvAmountPowerUps = itemView.findViewById(R.id.tvAmountPowerUps);
            tvAaj = itemView.findViewById(R.id.tvAaj);
            viewTemp = itemView.findViewById(R.id.viewTemp);
            tvDayGridItem = itemView.findViewById(R.id.tvDayGridItem);
            progressStreakLifelineDashboard = itemView.findViewById(R.id.progressStreakLifelineDashboard);
            // Each cell colours its own backgrounds, so they must not share the resource's state.
            tvPrizeGridItem.getBackground().mutate();
            viewTemp.getBackground().mutate();
        }
    }


    private void buildStreakWithInitialValues(MultipleStreakGridViewHolder holder, int position) {
        if (position == CommonMethods.getStreak(context)) {
            holder.ivYouCircleGridItem.setVisibility(View.VISIBLE);
            holder.ivYouTooltipGridItem.setVisibility(View.VISIBLE);
            holder.tvPrizeGridItem.setVisibility(View.INVISIBLE);
            holder.tvAaj.setVisibility(View.VISIBLE);
            holder.tvDayGridItem.setVisibility(View.VISIBLE);

            holder.tvAaj.setText("Aaj");

            holder.tvDayGridItem.setText("18th Mar");
            return;
        }
    }


    /**
     * Derives yesterday and the next three days from the current time. If a last game is stored,
     * it parses it as "yyyy-MM-dd HH:mm:ss" and matches its day of year and year against today and
     * yesterday; for example, a last game at 02:00 on the previous day sets isPreviousDayLastGame
     * only. Any exception, including a ParseException, is printed and leaves both flags false.
     */
    private void initCalenders() {
        try {
            final SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

            currentDayCalender.setTimeInMillis(System.currentTimeMillis());

            nextDayCalender.setTime(currentDayCalender.getTime());

            nextToNextDayCalender.setTime(currentDayCalender.getTime());

            nextToNextToNextDayCalender.setTime(currentDayCalender.getTime());

            previousDayCalender.setTime(currentDayCalender.getTime());

            previousDayCalender.add(Calendar.DAY_OF_YEAR, -1);

            nextDayCalender.add(Calendar.DAY_OF_YEAR, 1);

            nextToNextDayCalender.add(Calendar.DAY_OF_YEAR, 2);

            nextToNextToNextDayCalender.add(Calendar.DAY_OF_YEAR, 3);

            // Nothing to compare without a stored game; the day calendars above are already set.
            if (lastGamePlayed.isEmpty()) {
                return;
            }

            lastGamePlayedCalender.setTime(myFormat.parse(lastGamePlayed));

            SimpleDateFormat dateFormat = new SimpleDateFormat("HH.mm");
            SimpleDateFormat dateFormat12Hr = new SimpleDateFormat("h aa");
            String time1 = showTime + ".00";

            isPreviousDayLastGame = (lastGamePlayedCalender.get(Calendar.DAY_OF_YEAR) == previousDayCalender.get(Calendar.DAY_OF_YEAR)) &&
                    (lastGamePlayedCalender.get(Calendar.YEAR) == previousDayCalender.get(Calendar.YEAR));

            isCurrentDayLastGame = (lastGamePlayedCalender.get(Calendar.DAY_OF_YEAR) == currentDayCalender.get(Calendar.DAY_OF_YEAR)) &&
                    (lastGamePlayedCalender.get(Calendar.YEAR) == currentDayCalender.get(Calendar.YEAR));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Picks the prize icon and badge colour from the reward type at index; only gamepoint and
     * lifeline also show an amount, read from the parallel amount list. A type matching no branch
     * leaves the cell as it was bound. The cast needs the badge background to be a
     * GradientDrawable, and the colour stays per cell because the holder mutated it.
     */
    private void renderWinningData(int index, MultipleStreakGridViewHolder holder) {
        String streakData = streakModel.getRewardType().get(index);
        if(streakData.equals("gamepoint")){
            holder.ivIconStreakPrize.setImageResource(R.drawable.gp);
            ((GradientDrawable)holder.tvPrizeGridItem.getBackground()).setColor(Color.parseColor("#B3CCE2"));
            String amount = streakModel.getRewardAmount().get(index).toString();
            holder.tvAmountPowerUps.setText(amount);
            holder.tvAmountPowerUps.setTextColor(Color.parseColor("#989898"));
            holder.tvAmountPowerUps.setVisibility(View.VISIBLE);
        }else if(streakData.equals("lifeline")){
            holder.ivIconStreakPrize.setImageResource(R.drawable.lifeline_streak);
            ((GradientDrawable)holder.tvPrizeGridItem.getBackground()).setColor(Color.parseColor("#FF4445"));
            String amount = streakModel.getRewardAmount().get(index).toString();
            holder.tvAmountPowerUps.setText(amount);
            holder.tvAmountPowerUps.setTextColor(Color.parseColor("#989898"));
            holder.tvAmountPowerUps.setVisibility(View.VISIBLE);
        }else if(streakData.equals("plustime")){
            holder.ivIconStreakPrize.setImageResource(R.drawable.plustime_main);
            ((GradientDrawable)holder.tvPrizeGridItem.getBackground()).setColor(Color.parseColor("#5679FE"));
        }else if(streakData.equals("silver")){
            holder.ivIconStreakPrize.setImageResource(R.drawable.fifty_blue);
            ((GradientDrawable)holder.tvPrizeGridItem.getBackground()).setColor(Color.parseColor("#004B9A"));
        }else if(streakData.equals("gold")){
            holder.ivIconStreakPrize.setImageResource(R.drawable.powerup_gold);
            ((GradientDrawable)holder.tvPrizeGridItem.getBackground()).setColor(Color.parseColor("#FCBD0F"));
        }else if(streakData.equals("bundle")){
            holder.ivIconStreakPrize.setImageResource(R.drawable.bundle_main);
            ((GradientDrawable)holder.tvPrizeGridItem.getBackground()).setColor(Color.parseColor("#1DACE6"));
        }else if(streakData.equals("reward_points")){
            holder.ivIconStreakPrize.setImageResource(R.drawable.reward_point);
            ((GradientDrawable)holder.tvPrizeGridItem.getBackground()).setColor(Color.parseColor("#FFCC33"));
        }else if(streakData.equals("gamepoint;LD1")){
            holder.ivIconStreakPrize.setImageResource(R.drawable.gamepoint_ld1_streak);
            ((GradientDrawable)holder.tvPrizeGridItem.getBackground()).setColor(Color.parseColor("#8FD2C9"));
        }else if(streakData.equals("gamepoint;lifeline")){
            holder.ivIconStreakPrize.setImageResource(R.drawable.gamepoint_lifeline);
            ((GradientDrawable)holder.tvPrizeGridItem.getBackground()).setColor(Color.parseColor("#A8D8EA"));
        }else if(streakData.equals("gamepoint;bundle;LD1;LD2")){
            holder.ivIconStreakPrize.setImageResource(R.drawable.gamepoint_bundle_ld1_ld2);
            ((GradientDrawable)holder.tvPrizeGridItem.getBackground()).setColor(Color.parseColor("#3583F7"));
        }else if(streakData.equals("lifeline;LD")){
            holder.ivIconStreakPrize.setImageResource(R.drawable.luckylife);
            ((GradientDrawable)holder.tvPrizeGridItem.getBackground()).setColor(Color.parseColor("#8ED2C9"));
        }
    }

    /**
     * Turns the position into a day offset from today, then labels today, tomorrow and the day
     * after, places the you marker, and writes the date line. After a game today, position p is
     * today + (p - mStreak + 1), so with mStreak 3 position 2 is today. After a game yesterday
     * before showTime it is p - mStreak, so position 3 is today. Otherwise position 0 is today
     * before showTime and tomorrow from showTime on.
     */
    private void setDate(MultipleStreakGridViewHolder holder, int position) {
        if (position == maxDays - 1) {
            holder.progressStreakLifelineDashboard.setVisibility(View.GONE);
        }

        // Start from today each time, since temp still holds the previous cell's day.
        temp.setTime(currentDayCalender.getTime());

        if (isCurrentDayLastGame) {
            temp.add(Calendar.DAY_OF_YEAR, (position - mStreak + 1));
        } else if (isPreviousDayLastGame && currentDayCalender.getTime().getHours() < showTime) {
            temp.add(Calendar.DAY_OF_YEAR, (position - mStreak));
        } else {
            if (currentDayCalender.getTime().getHours() < showTime) {
                temp.add(Calendar.DAY_OF_YEAR, position);
            }
            else {
                temp.add(Calendar.DAY_OF_YEAR, position + 1);
            }
        }

        // Labels compare day of year only. Today's cell gets the you marker only while no game has
        // been played today and the hour is before showTime.
        if (temp.get(Calendar.DAY_OF_YEAR) == currentDayCalender.get(Calendar.DAY_OF_YEAR)) {
            holder.tvAaj.setText("Aaj");
            holder.tvAaj.setVisibility(View.VISIBLE);

            if (!isCurrentDayLastGame && currentDayCalender.getTime().getHours() < showTime) {
                holder.ivYouTooltipGridItem.setVisibility(View.VISIBLE);
                holder.ivYouCircleGridItem.setImageResource(R.drawable.you_circle);
                holder.ivYouCircleGridItem.setVisibility(View.VISIBLE);
                holder.tvPrizeGridItem.setVisibility(View.INVISIBLE);
            }
        } else if (temp.get(Calendar.DAY_OF_YEAR) == nextDayCalender.get(Calendar.DAY_OF_YEAR)) {
            holder.tvAaj.setText("Kal");
            holder.tvAaj.setVisibility(View.VISIBLE);

            // From showTime on, the marker moves to tomorrow's cell.
            if (currentDayCalender.getTime().getHours() >= showTime) {
                holder.ivYouTooltipGridItem.setVisibility(View.VISIBLE);
                holder.ivYouCircleGridItem.setImageResource(R.drawable.you_circle);
                holder.ivYouCircleGridItem.setVisibility(View.VISIBLE);

            }
        } else if (temp.get(Calendar.DAY_OF_YEAR) == nextToNextDayCalender.get(Calendar.DAY_OF_YEAR)) {
            holder.tvAaj.setText("Parson");
            holder.tvAaj.setVisibility(View.VISIBLE);
        }

        // For day 5 the text is 5, the suffix CommonMethods gives for 5, a space and the month
        // abbreviation.
        holder.tvDayGridItem.setText(temp.get(Calendar.DATE) + CommonMethods.getDayOfMonthSuffix(temp.get(Calendar.DAY_OF_MONTH)) + " " + month_date.format(temp.getTime()));
        holder.tvDayGridItem.setVisibility(View.VISIBLE);
        holder.tvDayGridItem.setTextColor(Color.parseColor("#949494"));
    }

    @Override
    public int getItemCount() {
        // One cell per reward type, blank types included.
        return streakModel.getRewardType().size();
    }

    @Override
    public void onBindViewHolder(@NonNull MultipleStreakGridViewHolder holder, int position) {
        // Every view state is reset first because holders are recycled and the later steps mostly
        // switch things on.
        holder.progressStreakLifelineDashboard.setVisibility(View.VISIBLE);
        holder.tvAaj.setVisibility(View.GONE);
        holder.ivYouTooltipGridItem.setVisibility(View.GONE);
        holder.ivYouCircleGridItem.setVisibility(View.GONE);
        holder.ivIconStreakPrize.setVisibility(View.INVISIBLE);
        holder.tvPrizeGridItem.setVisibility(View.INVISIBLE);
        holder.viewTemp.setVisibility(View.GONE);
        holder.tvAmountPowerUps.setVisibility(View.GONE);
        holder.progressStreakLifelineDashboard.setProgress(0);
        // Clears only the strike-through bit and keeps the view's other paint flags.
        holder.tvDayGridItem.setPaintFlags(holder.tvDayGridItem.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));

        final GradientDrawable drawable = (GradientDrawable) holder.viewTemp.getBackground();
        drawable.setColor(Color.parseColor("#E6E6E6"));

        // The first cell's viewTemp background is white and the rest are grey until streak marking
        // recolours them.
        if (position == 0) {
            drawable.setColor(Color.parseColor("#ffffff"));
            holder.viewTemp.setVisibility(View.VISIBLE);
        } else {
            drawable.setColor(Color.parseColor("#E6E6E6"));
            holder.viewTemp.setVisibility(View.VISIBLE);
        }

        if (position == streakModel.getRewardType().size() - 1) {
            holder.progressStreakLifelineDashboard.setVisibility(View.GONE);
        }

        // A non-blank reward type shows a question-mark badge; the real reward is revealed only
        // for days already done.
        if (!streakModel.getRewardType().get(position).trim().isEmpty()) {
            holder.ivIconStreakPrize.setImageResource(R.drawable.ic_question_mark_streak);
            ((GradientDrawable)holder.tvPrizeGridItem.getBackground()).setColor(Color.parseColor("#B3CCE2"));
            holder.ivIconStreakPrize.setVisibility(View.VISIBLE);
            holder.tvPrizeGridItem.setVisibility(View.VISIBLE);
        }

        // setDate runs before streak marking, so the marking below can override the badge
        // visibility it set.
        setDate(holder, position);

        // A streak counts as live only if the last game was today, or yesterday while the hour is
        // still before showTime; otherwise no cell is marked. Example: mStreak 3 and a game today
        // marks positions 0 to 2 as done and turns position 3 green.
        if (mStreak > 0) {
            if (mStreak > position) {
                if (isCurrentDayLastGame || (isPreviousDayLastGame && currentDayCalender.getTime().getHours() < showTime)) {
                    holder.ivYouCircleGridItem.setVisibility(View.VISIBLE);
                    holder.tvPrizeGridItem.setVisibility(View.INVISIBLE);
                    holder.tvAmountPowerUps.setVisibility(View.GONE);

                    if (streakModel.getRewardType().get(position).isEmpty()) {
                        holder.ivIconStreakPrize.setVisibility(View.INVISIBLE);
                    } else {
                        renderWinningData(position, holder);
                        holder.ivIconStreakPrize.setVisibility(View.VISIBLE);
                    }

                    holder.progressStreakLifelineDashboard.setProgress(100);
                    holder.tvDayGridItem.setPaintFlags(holder.tvDayGridItem.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // Position 0 keeps its white background even when done; other done days turn
                    // green.
                    if (position == 0) {
                        ((GradientDrawable) holder.viewTemp.getBackground()).setColor(Color.parseColor("#ffffff"));
                        holder.viewTemp.setVisibility(View.VISIBLE);
                    } else if (isCurrentDayLastGame || (isPreviousDayLastGame && currentDayCalender.getTime().getHours() < showTime)) {
                        ((GradientDrawable) holder.viewTemp.getBackground()).setColor(Color.parseColor("#32BEA6"));
                        holder.viewTemp.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // The first day not yet done also turns green while the streak is live.
                if (mStreak == position) {
                    if (isCurrentDayLastGame || (isPreviousDayLastGame && currentDayCalender.getTime().getHours() < showTime)) {
                        ((GradientDrawable) holder.viewTemp.getBackground()).setColor(Color.parseColor("#32BEA6"));
                        holder.viewTemp.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public MultipleStreakGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.grid_item_layout, parent, false);
        return new MultipleStreakGridViewHolder(itemView);
    }
}
