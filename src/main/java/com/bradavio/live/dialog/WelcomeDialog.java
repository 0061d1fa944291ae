/*
 * Shows a non-cancelable welcome dialog whose logo, texts, power-up counts and gradient come from
 * the welcome model held by DialogFactory, and which can schedule three daily notification jobs.
 * The constructor inflates and binds the layout, and bindData fills the views and starts the logo
 * load. The dialog is shown only when that load ends, either way, and showing it starts an
 * 11-second timer. The close icon, the main button and the timer all run onPrimaryAction, which
 * either schedules the work or sends the user to notification settings. A successful dismissal
 * cancels the pending timer and hands over to KheloJeetoCategoriesDialog.
 */
package com.bradavio.live.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.app.NotificationManagerCompat;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.bradavio.live.DialogFactory;
import com.bradavio.live.MyApplication;
import com.bradavio.live.R;
import com.bradavio.live.notifications.WelcomeNotify;
import com.bradavio.live.utilities.CommonMethods;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Holds the inflated view references and the toggle state that the click listeners, the close
 * timer and the scheduling code all read.
 */
public class WelcomeDialog extends AlertDialog {


    private RelativeLayout rootLayout;
    private ImageView logoView;
    private ImageView closeButton;
    private TextView lifelineCountView;
    private TextView fiftyGoldCountView;
    private TextView plusTimeCountView;
    private TextView fiftySilverCountView;
    private TextView mainDescriptionView;
    private TextView streakDescriptionView;
    private TextView streakAmountView;
    private Button mainButton;

    private ToggleButton notifyToggle;
    /**
     * Mirrors the toggle's last reported checked state; it starts true, so until the user flips
     * the toggle the primary action takes the notification path.
     */
    private boolean notifyEnabled = true;
    private TextView toggleDescriptionView;
    private Activity activity;

    /**
     * Created lazily by startCloseTimer on the thread that shows the dialog; closeRunnable keeps
     * the posted task so openKheloJeetoCategories can remove it.
     */
    private Handler handler;
    private Runnable closeRunnable;
    private Context context;


    /**
     * Construction does all the binding, so a built dialog already has its listeners and a pending
     * logo load; showing is triggered by the logo callback rather than here.
     */
    public WelcomeDialog(Context context, Activity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
        setCancelable(false);
        bindLayoutView();
    }

    /**
     * With the toggle on and notifications allowed, this schedules the three jobs and then
     * dismisses. With the toggle on but notifications blocked, it opens the app's notification
     * settings and leaves the dialog up, so the user must act again. With the toggle off, it only
     * dismisses.
     */
    private void onPrimaryAction() {
        if (notifyEnabled) {
            if (areNotificationsEnabled()) {
                scheduleNotifications();
                dismissIfShowing();
            } else {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                // For API 23 to 25 the settings screen is given the package name and uid under the
                // keys "app_package" and "app_uid"; every other level gets only
                // Settings.EXTRA_APP_PACKAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                    intent.putExtra("app_package", getContext().getPackageName());
                    intent.putExtra("app_uid", getContext().getApplicationInfo().uid);
                } else {
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getContext().getPackageName());
                }
                getContext().startActivity(intent);
            }
        } else {
            dismissIfShowing();
        }
    }

    /**
     * The activity and isShowing checks keep dismiss from running against a finishing activity or
     * an already closed dialog; because the follow-up dialog opens only inside this check,
     * repeated calls open it at most once per showing.
     */
    private void dismissIfShowing() {
        try {
            if (activity != null && !activity.isFinishing() && isShowing()) {
                dismiss();
                openKheloJeetoCategories();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Runs once from bindLayoutView. Both Picasso callbacks show the dialog, so a failed logo
     * download still shows it without the image, and the dialog never appears before the load
     * settles.
     */
    private void bindData() {
        Picasso.get().load(DialogFactory.getInstance().getWelcomeDialogModel().getLogo()).into(logoView, new Callback() {
            @Override
            public void onSuccess() {
                showIfHidden();
            }

            @Override
            public void onError(Exception e) {
                showIfHidden();
            }
        });

        // Runs synchronously while Picasso loads, so a malformed color string or an unexpected
        // background type throws out of the constructor.
        applyBackgroundColors();

        lifelineCountView.setText("" + DialogFactory.getInstance().getWelcomeDialogModel().getPowerUpsDataModel().getLifeline());
        fiftyGoldCountView.setText("" + DialogFactory.getInstance().getWelcomeDialogModel().getPowerUpsDataModel().getFifty_gold());
        plusTimeCountView.setText("" + DialogFactory.getInstance().getWelcomeDialogModel().getPowerUpsDataModel().getPlustime());
        fiftySilverCountView.setText("" + DialogFactory.getInstance().getWelcomeDialogModel().getPowerUpsDataModel().getFifty_silver());
        mainDescriptionView.setText(DialogFactory.getInstance().getWelcomeDialogModel().getDescription_main());
        streakDescriptionView.setText(DialogFactory.getInstance().getWelcomeDialogModel().getDescription_streak());
        streakAmountView.setText(DialogFactory.getInstance().getWelcomeDialogModel().getAmount_streak());
        mainButton.setText(DialogFactory.getInstance().getWelcomeDialogModel().getDescription_button());
        toggleDescriptionView.setText(DialogFactory.getInstance().getWelcomeDialogModel().getDescription_notification());
        // The close icon does not simply dismiss: it runs the same primary action, so with the
        // toggle on it also schedules the notifications.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPrimaryAction();
            }
        });

        mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPrimaryAction();
            }
        });

        // Only records the choice and restyles the toggle; nothing is scheduled until the primary
        // action runs.
        notifyToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                notifyEnabled = isChecked;
                if (isChecked) {
                    setToggleOnStyle();
                } else {
                    setToggleOffStyle();
                }
            }
        });

    }

    /**
     * Removing the pending close task first stops the timer from later firing onPrimaryAction on
     * this already dismissed dialog. Failures are logged and swallowed, which leaves the welcome
     * dialog closed with no successor.
     */
    private void openKheloJeetoCategories() {
        try {
            if (closeRunnable != null) {
                handler.removeCallbacks(closeRunnable);
            }
            KheloJeetoCategoriesDialog kheloJeetoCategoriesDialog = new KheloJeetoCategoriesDialog(context, activity);
            kheloJeetoCategoriesDialog.bindLayoutView();
            kheloJeetoCategoriesDialog.displayDialog();
        } catch (Exception e) {
            Log.d("WelcomeDialog", "openKheloJeetoDialog: " + e.getMessage());
        }

    }

    /**
     * Builds one input Data per day (id, title, description) for WelcomeNotify. Each delay is then
     * measured from the time given by CommonMethods.getDateTime rather than from the device clock.
     */
    private void scheduleNotifications() {
        Data data1 = new Data.Builder()
                .putString("id", DialogFactory.getInstance().getWelcomeDialogModel().getDay1().getId())
                .putString("title", DialogFactory.getInstance().getWelcomeDialogModel().getDay1().getTitle())
                .putString("description", DialogFactory.getInstance().getWelcomeDialogModel().getDay1().getDescription()
                ).build();
        Data data2 = new Data.Builder()
                .putString("id", DialogFactory.getInstance().getWelcomeDialogModel().getDay2().getId())
                .putString("title", DialogFactory.getInstance().getWelcomeDialogModel().getDay2().getTitle())
                .putString("description", DialogFactory.getInstance().getWelcomeDialogModel().getDay2().getDescription()
                ).build();
        Data data3 = new Data.Builder()
                .putString("id", DialogFactory.getInstance().getWelcomeDialogModel().getDay3().getId())
                .putString("title", DialogFactory.getInstance().getWelcomeDialogModel().getDay3().getTitle())
                .putString("description", DialogFactory.getInstance().getWelcomeDialogModel().getDay3().getDescription()
                ).build();

        // An empty time string returns before anything is enqueued; the caller still dismisses
        // afterwards, so the user sees no error.
        String currentTime = CommonMethods.getDateTime(context);
        if (currentTime.isEmpty()) {
            return;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Calendar calendarCurrentDate = Calendar.getInstance();
        Calendar calendarCurrent = Calendar.getInstance();
        calendarCurrent.setTime(new Date(System.currentTimeMillis()));
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        Calendar calendar3 = Calendar.getInstance();

        // If parsing throws, the calendars keep the device time from Calendar.getInstance() and
        // scheduling continues from that.
        try {
            calendarCurrentDate.setTime(simpleDateFormat.parse(currentTime));
            calendar1.setTime(simpleDateFormat.parse(currentTime));
            calendar2.setTime(simpleDateFormat.parse(currentTime));
            calendar3.setTime(simpleDateFormat.parse(currentTime));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The first entry of MyApplication.show_time is used as an hour of day and must be an
        // integer string, or parseInt throws.
        int targetHour = Integer.parseInt(MyApplication.show_time.get(0));

        // Only the hour is compared, so at exactly the target hour (19:00:10 with target 19)
        // today's slot counts as passed. At 20:30 with target 19, the jobs fall on the next three
        // days at 19:00 and delay1 is 22h30m. At 08:15, the first job is today at 19:00 (a delay
        // of 10h45m) and the others follow on the next two days.
        if (calendarCurrentDate.get(Calendar.HOUR_OF_DAY) >= targetHour) {
            // Schedule for future days if the time has passed
            calendar1.add(Calendar.DAY_OF_YEAR, 1);
            calendar2.add(Calendar.DAY_OF_YEAR, 2);
            calendar3.add(Calendar.DAY_OF_YEAR, 3);
        } else {
            // Schedule for current and following days if time hasn't passed
            calendar2.add(Calendar.DAY_OF_YEAR, 1);
            calendar3.add(Calendar.DAY_OF_YEAR, 2);
        }

        // Set target time
        calendar1.set(Calendar.HOUR_OF_DAY, targetHour);
        calendar2.set(Calendar.HOUR_OF_DAY, targetHour);
        calendar3.set(Calendar.HOUR_OF_DAY, targetHour);
        calendar1.set(Calendar.MINUTE, 0);
        calendar2.set(Calendar.MINUTE, 0);
        calendar3.set(Calendar.MINUTE, 0);
        calendar1.set(Calendar.SECOND, 0);
        calendar2.set(Calendar.SECOND, 0);
        calendar3.set(Calendar.SECOND, 0);

        // Delays are measured from the time returned by CommonMethods.getDateTime
        long delay1 = calendar1.getTimeInMillis() - calendarCurrentDate.getTimeInMillis();
        long delay2 = calendar2.getTimeInMillis() - calendarCurrentDate.getTimeInMillis();
        long delay3 = calendar3.getTimeInMillis() - calendarCurrentDate.getTimeInMillis();

        // setRequiresDeviceIdle(false) matches WorkManager's default, so these constraints impose
        // no extra condition.
        Constraints constraints = new Constraints.Builder()
                .setRequiresDeviceIdle(false)
                .build();

        // The shared tag lets all three jobs be addressed together through WorkManager's tag-based
        // calls.
        OneTimeWorkRequest oneTimeWorkRequest1 = new OneTimeWorkRequest.Builder(WelcomeNotify.class)
                .setInputData(data1)
                .setInitialDelay(delay1, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .addTag("notificationWork")
                .build();

        OneTimeWorkRequest oneTimeWorkRequest2 = new OneTimeWorkRequest.Builder(WelcomeNotify.class)
                .setInputData(data2)
                .setInitialDelay(delay2, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .addTag("notificationWork")
                .build();

        OneTimeWorkRequest oneTimeWorkRequest3 = new OneTimeWorkRequest.Builder(WelcomeNotify.class)
                .setInputData(data3)
                .setInitialDelay(delay3, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .addTag("notificationWork")
                .build();

        // Each job is unique under its day id with REPLACE, so running the action again replaces
        // pending jobs instead of adding duplicates. If two days shared an id, only the later job
        // would remain.
        WorkManager.getInstance(context).enqueueUniqueWork(
                DialogFactory.getInstance().getWelcomeDialogModel().getDay1().getId(),
                ExistingWorkPolicy.REPLACE,
                oneTimeWorkRequest1);
        WorkManager.getInstance(context).enqueueUniqueWork(
                DialogFactory.getInstance().getWelcomeDialogModel().getDay2().getId(),
                ExistingWorkPolicy.REPLACE,
                oneTimeWorkRequest2);
        WorkManager.getInstance(context).enqueueUniqueWork(
                DialogFactory.getInstance().getWelcomeDialogModel().getDay3().getId(),
                ExistingWorkPolicy.REPLACE,
                oneTimeWorkRequest3);
    }

    /**
     * Expects the root background to be an InsetDrawable wrapping a GradientDrawable, and replaces
     * its colors with the model's start, center and end values in that order.
     */
    private void applyBackgroundColors() {
        GradientDrawable innerDrawable = (GradientDrawable) ((InsetDrawable) rootLayout.getBackground()).getDrawable();
        innerDrawable.setColors(new int[]{Color.parseColor(DialogFactory.getInstance().getWelcomeDialogModel().getBackgroundColor().getStart()), Color.parseColor(DialogFactory.getInstance().getWelcomeDialogModel().getBackgroundColor().getCenter()), Color.parseColor(DialogFactory.getInstance().getWelcomeDialogModel().getBackgroundColor().getEnd())});

    }

    /**
     * Off state puts the icon on the left edge and applies the off fill color. Errors such as a
     * background that is not a GradientDrawable are printed and ignored, which can leave the
     * toggle only partly restyled.
     */
    private void setToggleOffStyle() {
        try {
            notifyToggle.setCompoundDrawablesWithIntrinsicBounds(
                    getContext().getResources().getDrawable(R.drawable.icon_toggle_welcome),
                    null,
                    null,
                    null);
            GradientDrawable background = (GradientDrawable) notifyToggle.getBackground();
            background.setColor(Color.parseColor("#ff4444"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors the off style, with the icon moved to the right edge and the on fill color.
     */
    private void setToggleOnStyle() {
        try {
            notifyToggle.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    getContext().getResources().getDrawable(R.drawable.icon_toggle_welcome),
                    null);
            GradientDrawable background = (GradientDrawable) notifyToggle.getBackground();
            background.setColor(Color.parseColor("#32EF77"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both Picasso callbacks land here; the !isShowing check means the close timer starts only on
     * the first show, and a finishing activity never gets a window.
     */
    private void showIfHidden() {
        try {

            if (activity != null && !activity.isFinishing() && !isShowing()) {
                show();
                startCloseTimer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a single onPrimaryAction after 11000 ms and never reposts it, so if that run opens the
     * settings screen the dialog stays until the user acts.
     */
    private void startCloseTimer() {
        try {
            if (handler == null) {
                handler = new Handler();
            }
            closeRunnable = new Runnable() {
                @Override
                public void run() {
                    onPrimaryAction();
                }
            };
            handler.postDelayed(closeRunnable, 11000);
        } catch (Exception e) {
            Log.d("WelcomeDialog", "startCloseThread: " + e.getMessage());
        }

    }

    /**
     * On API 26 and up, any one channel set to IMPORTANCE_NONE is enough to return false even when
     * the app-level switch is on; below that, only the app-level setting is checked.
     */
    public boolean areNotificationsEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);

            if (!notificationManager.areNotificationsEnabled()) {
                return false;
            }

            for (NotificationChannel channel : notificationManager.getNotificationChannels()) {
                if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    return false;
                }
            }
            return true;
        } else {
            return NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
        }
    }


    /**
     * Public and called from the constructor; each call inflates a new view, replaces the dialog
     * content and reattaches every listener.
     */
    public void bindLayoutView() {
        View view = getLayoutInflater().inflate(R.layout.welcome_dialog_layout, null);
        rootLayout = view.findViewById(R.id.rootLayoutWelcome);
        logoView = view.findViewById(R.id.ivLogoWelcome);
        closeButton = view.findViewById(R.id.icCloseWelcome);
        lifelineCountView = view.findViewById(R.id.logoLifelineCountWelcome);
        fiftyGoldCountView = view.findViewById(R.id.logofiftyGoldCountWelcome);
        plusTimeCountView = view.findViewById(R.id.logoPlustimeCountWelcome);
        fiftySilverCountView = view.findViewById(R.id.logofiftySilverCountWelcome);
        mainDescriptionView = view.findViewById(R.id.tvDescriptionMainWelcome);
        streakDescriptionView = view.findViewById(R.id.tvDescStreakWelcome);
        streakAmountView = view.findViewById(R.id.tvAmountStreakWelcome);
        mainButton = view.findViewById(R.id.btnMainWelcome);
        notifyToggle = view.findViewById(R.id.toggleNotify);
        toggleDescriptionView = view.findViewById(R.id.tvDscToggle);

        setView(view);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        // The transparent window background lets the layout's own inset drawable define the
        // visible shape. The copied attributes then widen the window to full width, with the
        // height fitted to the content.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        wmlp.copyFrom(getWindow().getAttributes());
        wmlp.width = (int) ViewGroup.LayoutParams.MATCH_PARENT;
        wmlp.height = (int) ViewGroup.LayoutParams.WRAP_CONTENT;
        wmlp.horizontalMargin = 0;
        wmlp.gravity = Gravity.START | Gravity.FILL_HORIZONTAL;
        getWindow().setAttributes(wmlp);
        // Data binding comes last because it needs every view reference found above.
        bindData();
    }
}
