/*
 * Shows and saves the user's media mode and language choices through toggle buttons and spinners
 * whose states mirror values kept by CommonMethods, where "0" means video or Urdu and "1" means
 * audio or English. When the view is built, the toggles are first set from the saved values while
 * two server reads run in the background. The settings/Testers document decides whether the user's
 * phone number is a tester, which picks the TheGame document "RealtimeTest" or "Realtime", and
 * that document's language_android field is passed to setDropDownEntries. Only setDropDownEntries
 * attaches the listeners for the media toggle, the spinners and, for "both", the live language
 * toggle, so those controls save nothing until both reads succeed. The separate khelo jeeto
 * language toggle is driven by MyApplication.language_android_khelo_jeeto instead.
 */
package com.bradavio.live.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Source;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.bradavio.live.Localization.LanguageFactory;
import com.bradavio.live.MyApplication;
import com.bradavio.live.R;
import com.bradavio.live.utilities.CommonMethods;

import java.util.List;
import java.util.Objects;

/**
 * Holds the bound views between onCreateView and the asynchronous Firestore callbacks, which reach
 * them through these fields.
 */
public class SettingsFragment extends Fragment {

    private View view;
    /**
     * Application context, taken in onCreate, used for preferences and drawables; unlike the
     * activity it stays valid when a Firestore callback arrives after the fragment is gone.
     */
    private Context context;
    private MaterialSpinner sp_media, sp_language;
    private FirebaseFirestore firebaseFirestore;
    private  TextView tvGameSettings, tvMedia, tvLanguage, tv_language_khelo_jeeto;
    private ImageView ivLogo;
    private int selection_current;
    private RelativeLayout rlSettingsMain;
    private ToggleButton tbChangeMedia, tbChangeLanguage, tb_change_lang_khelo_jeeto;
    private final String TAG = "SettingsFragment";

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them after a
     * configuration change or process restore.
     */
    public SettingsFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is non-null here because onCreate runs only while the fragment is
        // attached.
        context = getActivity().getApplicationContext();
        firebaseFirestore = FirebaseFirestore.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_settings_updated, container, false);
        sp_media = view.findViewById(R.id.sp_media);
        sp_language = view.findViewById(R.id.sp_language);
        tvGameSettings = view.findViewById(R.id.tv_game_setting);
        tvMedia = view.findViewById(R.id.tv_media);
        tvLanguage = view.findViewById(R.id.tv_language);
        tv_language_khelo_jeeto = view.findViewById(R.id.tv_language_khelo_jeeto);
        ivLogo = view.findViewById(R.id.iv_timer_logo);
        rlSettingsMain = view.findViewById(R.id.rl_settings_main);
        tbChangeLanguage = view.findViewById(R.id.tb_change_lang);
        tb_change_lang_khelo_jeeto = view.findViewById(R.id.tb_change_lang_khelo_jeeto);
        tbChangeMedia = view.findViewById(R.id.tb_change_media);


        // Starts the asynchronous chain getTestersList, then getLanguagePreference, then
        // setDropDownEntries; the view is returned at once and the spinners are filled later.
        getTestersList();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {

            // These run synchronously before any Firestore callback can arrive on the main thread,
            // so their setChecked calls fire no media or live language listener and save nothing.
            setMediaSettings();
            setLanguageLive();
            setLangKheloJeeto();



        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    /**
     * Picks which TheGame document to read: "RealtimeTest" if the stored phone number equals any
     * entry in the Users array, otherwise "Realtime".
     */
    private void getTestersList() {

        try {
            // Source.SERVER skips the local cache, so offline the task fails and no language setup
            // follows.
            firebaseFirestore
                    .collection("settings")
                    .document("Testers")
                    .get(Source.SERVER)
                    .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                            if (task.isSuccessful()) {
                                // requireNonNull turns a null result into a NullPointerException
                                // rather than letting the exists() call fail.
                                if (Objects.requireNonNull(task.getResult()).exists()) {

                                    List<String> Users =
                                            (List<String>) task.getResult().get("Users");

                                    // When the Users field is absent the chain stops here, so
                                    // getLanguagePreference and setDropDownEntries never run.
                                    if(Users != null) {

                                        String document = "";

                                        // The loop does not break, but any single match is enough:
                                        // with Users ["a", "b", "c"] and phone "b", document ends
                                        // as "RealtimeTest".
                                        for (int i = 0; i < Users.size(); i++) {


                                            if(CommonMethods.getUserPhoneNumber(context).equals(Users.get(i))) {
                                                document = "RealtimeTest";
                                            }

                                        }

                                        // Any document not set to "RealtimeTest" by the loop,
                                        // including an empty Users list, falls back to "Realtime".
                                        if (!document.equals("RealtimeTest")) {
                                            document = "Realtime";
                                        }

                                        getLanguagePreference(document);

                                    }

                                }
                            }

                        }
                    });
        } catch (Exception e) {
            e.getStackTrace();
        }

    }


    private void getLanguagePreference(String document) {

        try {
            firebaseFirestore
                    .collection("TheGame")
                    .document(document)
                    .get(Source.SERVER)
                    .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                            if (task.isSuccessful()) {
                                DocumentSnapshot documentSnapshot = task.getResult();
                                if (documentSnapshot != null) {
                                   if (documentSnapshot.exists()) {
                                       String language = documentSnapshot.getString("language_android");
                                       setDropDownEntries(language);
                                   }
                                }
                            }

                        }
                    });
        } catch (Exception e) {

            e.getStackTrace();

        }
    }

    private void setMediaSettings() {
        try {
            // Reads the saved media setting, as the string "0" for video or "1" for audio, from
            // CommonMethods.
            String media_settings = CommonMethods.getPreferenceSettingsMedia(getContext());
            // Any value other than "0" shows audio, including values that were never saved as 0 or
            // 1.
            // Checked is audio, as the toggle's listener reads it.
            tbChangeMedia.setChecked(!media_settings.equals("0"));
            if (media_settings.equals("0")) {
                // set video to media btn
                tbChangeMedia.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.img_video_mode));
            } else {

                 // set audio to media btn
                tbChangeMedia.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.img_audio_mode));

            }
        } catch (Exception e) {
            Log.d(TAG, "setMediaSettings: " + e.getMessage());
        }
    }

    private void setLanguageLive() {
        try {
            // Reads the saved live-game language, as the string "0" for Urdu or "1" for English,
            // from CommonMethods.
            String lang_settings =CommonMethods.getPreferenceSettingsLanguage(getContext());
            // Checked is Urdu, as the toggle's listener reads it.
            tbChangeLanguage.setChecked(lang_settings.equals("0"));
            if (lang_settings.equals("0")) {
                // set urdu to lang btn
                tbChangeLanguage.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.toggle_urdu));
            } else {
                // set eng to lang btn
                tbChangeLanguage.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.toggle_eng));
            }
        } catch (Exception e) {
            Log.d(TAG, "setLanguageLive: " + e.getMessage());
        }
    }


    /**
     * Chooses the khelo jeeto toggle state from the app-wide setting. For "english" or "urdu" the
     * preference is forced to 1 or 0 and no listener is attached, so tapping the toggle saves
     * nothing. For "both" or any other value the saved choice is loaded and becomes editable. A
     * null setting throws inside the try and is only logged.
     */
    private void setLangKheloJeeto() {
        try {
            String khelo_jeeto_lang = MyApplication.language_android_khelo_jeeto;
            if (khelo_jeeto_lang.equals("both")) {
                loadSavedLangKheloJeeto();
            } else if (khelo_jeeto_lang.equals("english")) {
                CommonMethods.setPreferenceSettingsLanguageKheloJeeto(context, 1);
                tb_change_lang_khelo_jeeto.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.toggle_eng));
            } else if (khelo_jeeto_lang.equals("urdu")) {
                CommonMethods.setPreferenceSettingsLanguageKheloJeeto(context, 0);
                tb_change_lang_khelo_jeeto.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.toggle_urdu));
            } else {
                loadSavedLangKheloJeeto();
            }
        } catch (Exception e) {
            Log.d(TAG, "setLangKheloJeeto: " + e.getMessage());
        }
    }

    /**
     * Sets the header texts and background gradient from the LanguageFactory settings model. A
     * failure in setBackgroundColor, such as a colour string Color.parseColor cannot read, is
     * caught here.
     */
    private void settingsLocaleData() {
        try {
            tvGameSettings.setText(LanguageFactory.getInstance().getSettingsModel().getTv_game_setting());
            tvMedia.setText(LanguageFactory.getInstance().getSettingsModel().getTv_media());
            tvLanguage.setText(LanguageFactory.getInstance().getSettingsModel().getTv_language());
            setBackgroundColor();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores the khelo jeeto toggle from its saved value, where "0" means Urdu, then makes it
     * editable.
     */
    private void loadSavedLangKheloJeeto() {
        try {
            String lang_settings =CommonMethods.getPreferenceSettingsLanguageKheloJeeto(getContext());
            // Checked is Urdu, matching setLangKheloJeetoListener, where checked saves 0.
            tb_change_lang_khelo_jeeto.setChecked(lang_settings.equals("0"));
            if (lang_settings.equals("0")) {
                // set urdu to lang btn
                tb_change_lang_khelo_jeeto.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.toggle_urdu));
            } else {
                // set eng to lang btn
                tb_change_lang_khelo_jeeto.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.toggle_eng));
            }
            // The listener is attached only after setChecked, so restoring the saved state does
            // not write it back.
            setLangKheloJeetoListener();
        } catch (Exception e) {
            Log.d(TAG, "loadSavedLangKheloJeeto: " + e.getMessage());
        }
    }

    /**
     * Saves each khelo jeeto toggle change at once: checked saves 0 and shows the Urdu image,
     * unchecked saves 1 and shows the English image.
     */
    private void setLangKheloJeetoListener() {
        try {
            tb_change_lang_khelo_jeeto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        CommonMethods.setPreferenceSettingsLanguageKheloJeeto(context, 0);

                        // show the button state matching the selected language
                        tb_change_lang_khelo_jeeto.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.toggle_urdu));
                    } else {
                        CommonMethods.setPreferenceSettingsLanguageKheloJeeto(context, 1);
                        tb_change_lang_khelo_jeeto.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.toggle_eng));
                    }
                }
            });
        } catch (Exception e) {
            Log.d(TAG, "setLangKheloJeetoListener: " + e.getMessage());
        }
    }

    /**
     * Builds a vertical three-stop gradient from the model's start, center and end colour strings.
     * This method has no try of its own, so callers must handle a parse failure.
     */
    private void setBackgroundColor() {
        int[] colors = {
                Color.parseColor(LanguageFactory.getInstance().getSettingsModel().getBackground_main_color().getStart()),
                Color.parseColor(LanguageFactory.getInstance().getSettingsModel().getBackground_main_color().getCenter()),
                Color.parseColor(LanguageFactory.getInstance().getSettingsModel().getBackground_main_color().getEnd()),
        };
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        rlSettingsMain.setBackgroundDrawable(gradientDrawable);
    }


    /**
     * Applies the server language rule and wires every media and live language control. "english"
     * or "urdu" only sets the spinner text and saves 1 or 0. "both" lets the user choose. Null,
     * empty or any other value shows "Urdu" alone and saves 0.
     */
    private void setDropDownEntries(String language) {

        try {

            // Both values are read before the branches below write the language, so the "both"
            // ordering reflects the choice saved earlier.
            String media_settings = CommonMethods.getPreferenceSettingsMedia(context);
            String lang_settings = CommonMethods.getPreferenceSettingsLanguage(context);

            if (language != null) {
                if (!language.equals("")) {
                    if (language.equals("english")) {
                        sp_language.setText("English");
                        CommonMethods.setPreferenceSettingsLanguage(context, 1);
                    } else if (language.equals("urdu")) {
                        sp_language.setText("Urdu");
                        CommonMethods.setPreferenceSettingsLanguage(context, 0);
                    } else if (language.equals("both")) {

                        // Only the "both" branch gives the live language toggle a listener; for
                        // any other server value the toggle still shows the saved choice but saves
                        // nothing when tapped.
                        tbChangeLanguage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                                if (isChecked) {
                                    // set urdu to shared prefs
                                    CommonMethods.setPreferenceSettingsLanguage(context, 0);

                                    // show the button state matching the selected language
                                    tbChangeLanguage.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.toggle_urdu));
                                } else {
                                    // set eng to shared prefs
                                   CommonMethods.setPreferenceSettingsLanguage(context, 1);
                                   tbChangeLanguage.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.toggle_eng));
                                }

                            }
                        });


                        // The saved choice is listed first: with a saved "0" the items are Urdu
                        // then English, with "1" or anything else English then Urdu.
                        if (lang_settings.equals("0")) {
                            sp_language.setItems("Urdu", "English");
                        } else {
                            sp_language.setItems("English", "Urdu");
                        }


                    } else {
                        sp_language.setItems("Urdu");
                        CommonMethods.setPreferenceSettingsLanguage(context, 0);
                    }
                } else {
                    sp_language.setItems("Urdu");
                    CommonMethods.setPreferenceSettingsLanguage(context, 0);
                }

            } else {
                sp_language.setItems("Urdu");
                CommonMethods.setPreferenceSettingsLanguage(context, 0);
            }

            // Same ordering as the language spinner: the saved media mode comes first, so "0"
            // gives Video then Audio.
            if (media_settings.equals("0")) {
                sp_media.setItems("Video", "Audio");
            } else {
                sp_media.setItems("Audio", "Video");
            }

            // Checked means audio and saves 1, unchecked means video and saves 0, the same mapping
            // setMediaSettings uses when restoring.
            tbChangeMedia.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {
                        // set audio to media shared prefs
                        CommonMethods.setPreferenceSettingsMedia(context, 1);

                        // set audio to media btn
                        tbChangeMedia.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.img_audio_mode));
                    } else {
                        // set video to media shared prefs
                        CommonMethods.setPreferenceSettingsMedia(context, 0);

                        // set video to media btn
                        tbChangeMedia.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.img_video_mode));
                    }

                }
            });

            // Decides by the item's text, so this check must use the exact labels passed to
            // setItems; any label but "Audio" saves video.
            sp_media.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                    if (view.getItems().get(position).toString().equals("Audio")) {
                        CommonMethods.setPreferenceSettingsMedia(context, 1);
                    } else {
                        CommonMethods.setPreferenceSettingsMedia(context, 0);
                    }
                }
            });


            // As with media, any label but "English" saves 0, so "Urdu" and any unexpected text
            // both mean Urdu.
            sp_language.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                    if (view.getItems().get(position).toString().equals("English")) {
                        CommonMethods.setPreferenceSettingsLanguage(context, 1);
                    } else {
                        CommonMethods.setPreferenceSettingsLanguage(context, 0);
                    }
                }
            });

        } catch (Exception e) {

            e.getStackTrace();

        }

    }


}
