/*
 * Builds and holds one localized text model per screen, each taken from a shared JSON config and
 * chosen by a stored language flag. getInstance lazily creates the single instance, which opens
 * the MyPref preferences once during construction. initializeLanguageModel reads the urduLanguage
 * flag, picks the urdu or english object of MyApplication.config, and wraps each screen's
 * sub-object in its model, passing null when either is absent. The getters return whatever the
 * last initialization or setter stored, so they give null until initializeLanguageModel has run,
 * and calling it again after the flag changes rebuilds the models in the other language.
 */
package com.bradavio.live.Localization;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.FacebookSdk;
import com.bradavio.live.Localization.Models.CashWithdrawlModel;
import com.bradavio.live.Localization.Models.DailyChallengeModel;
import com.bradavio.live.Localization.Models.EditProfileModel;
import com.bradavio.live.Localization.Models.GetInTouchModel;
import com.bradavio.live.Localization.Models.GetStartedModel;
import com.bradavio.live.Localization.Models.InfoFragmentModel;
import com.bradavio.live.Localization.Models.LeaderBoardModel;
import com.bradavio.live.Localization.Models.PhoneVerificationModel;
import com.bradavio.live.Localization.Models.PowerUpModel;
import com.bradavio.live.Localization.Models.ReferralModel;
import com.bradavio.live.Localization.Models.SendBradavioModel;
import com.bradavio.live.Localization.Models.SettingsModel;
import com.bradavio.live.Localization.Models.SignupProfileModel;
import com.bradavio.live.Localization.Models.VerificationCodeModel;
import com.bradavio.live.MyApplication;

public class LanguageFactory {

    /**
     * Single shared instance, created on the first getInstance call and never reassigned
     * afterwards.
     */
    private static LanguageFactory instance;

    /**
     * One model per screen; each starts null and is replaced as a whole by initializeLanguageModel
     * or its setter, never changed in place by this class.
     */
    private CashWithdrawlModel cashWithdrawlModel;
    private DailyChallengeModel dailyChallengeModel;
    private EditProfileModel editProfileModel;
    private GetInTouchModel getInTouchModel;
    private GetStartedModel getStartedModel;
    private InfoFragmentModel infoFragmentModel;
    private LeaderBoardModel leaderBoardModel;
    private PhoneVerificationModel phoneVerificationModel;
    private PowerUpModel powerUpModel;
    private ReferralModel referralModel;
    private SendBradavioModel sendBradavioModel;
    private SettingsModel settingsModel;
    private SignupProfileModel signupProfileModel;
    private VerificationCodeModel verificationCodeModel;
    /**
     * Opened once, when the instance is built, from the Facebook SDK's application context, so
     * building the singleton needs that context to exist; the language flag inside it is re-read
     * on every initializeLanguageModel call rather than cached.
     */
    SharedPreferences sharedPrefs = FacebookSdk.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);

    /**
     * Private, so getInstance is the only way to obtain the object; it does no work and leaves
     * every model null.
     */
    private LanguageFactory() {

    }

    /**
     * Creates the instance on the first call and returns that same object on each later call; it
     * builds no models, so initializeLanguageModel must run before the getters return content.
     */
    public static LanguageFactory getInstance() {
        if (instance == null)
            instance = new LanguageFactory();
        return instance;
    }

    /**
     * Like every getter below, returns the field as stored: null before the first
     * initializeLanguageModel assigns it, otherwise the model for the language last loaded or the
     * object last passed to the setter.
     */
    public CashWithdrawlModel getCashWithdrawlModel() {
        return cashWithdrawlModel;
    }

    public DailyChallengeModel getDailyChallengeModel() {
        return dailyChallengeModel;
    }

    public EditProfileModel getEditProfileModel() {
        return editProfileModel;
    }

    public GetInTouchModel getGetInTouchModel() {
        return getInTouchModel;
    }

    public GetStartedModel getGetStartedModel() {
        return getStartedModel;
    }

    public InfoFragmentModel getInfoFragmentModel() {
        return infoFragmentModel;
    }

    public LeaderBoardModel getLeaderBoardModel() {
        return leaderBoardModel;
    }

    public PhoneVerificationModel getPhoneVerificationModel() {
        return phoneVerificationModel;
    }

    public PowerUpModel getPowerUpModel() {
        return powerUpModel;
    }

    public ReferralModel getReferralModel() {
        return referralModel;
    }

    public SendBradavioModel getSendBradavioModel() {
        return sendBradavioModel;
    }

    public SettingsModel getSettingsModel() {
        return settingsModel;
    }

    public SignupProfileModel getSignupProfileModel() {
        return signupProfileModel;
    }


    /**
     * Filled from the code_verification section, whose key is not named after this class.
     */
    public VerificationCodeModel getVerificationCodeModel() {
        return verificationCodeModel;
    }

    /**
     * Replaces all fourteen models in a fixed order inside one try block per language. If the flag
     * was never stored it reads as false, so English is the default. Each model is created even
     * when its section is missing, receiving null as its JSON argument, so a missing section alone
     * does not leave the getter returning null.
     */
    public void initializeLanguageModel() {

        if (sharedPrefs.getBoolean(MyApplication.urduLanguage, false)) {
            // urdu language
            try {
                // Example: with config {"urdu": {"get_started": {...}}} and the flag true,
                // GetStartedModel receives that inner object; if urdu lacks get_started it
                // receives null. An urdu value that exists but is not a JSON object makes
                // getJSONObject throw, which jumps to the catch and skips every assignment after
                // this one.
                getStartedModel = new GetStartedModel( MyApplication.config.has("urdu") && MyApplication.config.getJSONObject("urdu").has("get_started") ? MyApplication.config.getJSONObject("urdu").getJSONObject("get_started") : null);
                phoneVerificationModel = new PhoneVerificationModel(MyApplication.config.has("urdu") && MyApplication.config.getJSONObject("urdu").has("phone_verification") ? MyApplication.config.getJSONObject("urdu").getJSONObject("phone_verification") : null);
                // Section keys do not always mirror the class names: this model reads
                // code_verification, the settings model reads settings_fragment and the referral
                // model reads referral_code, so config entries must use these exact keys.
                verificationCodeModel = new VerificationCodeModel(MyApplication.config.has("urdu") && MyApplication.config.getJSONObject("urdu").has("code_verification") ? MyApplication.config.getJSONObject("urdu").getJSONObject("code_verification") : null);
                signupProfileModel = new SignupProfileModel(MyApplication.config.has("urdu") && MyApplication.config.getJSONObject("urdu").has("signup_profile") ? MyApplication.config.getJSONObject("urdu").getJSONObject("signup_profile") : null);
                infoFragmentModel = new InfoFragmentModel(MyApplication.config.has("urdu") && MyApplication.config.getJSONObject("urdu").has("info_fragment") ? MyApplication.config.getJSONObject("urdu").getJSONObject("info_fragment") : null);
                settingsModel = new SettingsModel(MyApplication.config.has("urdu") && MyApplication.config.getJSONObject("urdu").has("settings_fragment") ? MyApplication.config.getJSONObject("urdu").getJSONObject("settings_fragment") : null);
                getInTouchModel = new GetInTouchModel(MyApplication.config.has("urdu") && MyApplication.config.getJSONObject("urdu").has("get_in_touch") ? MyApplication.config.getJSONObject("urdu").getJSONObject("get_in_touch") : null);
                sendBradavioModel = new SendBradavioModel(MyApplication.config.has("urdu") && MyApplication.config.getJSONObject("urdu").has("send_bradavio") ? MyApplication.config.getJSONObject("urdu").getJSONObject("send_bradavio") : null);
                editProfileModel = new EditProfileModel(MyApplication.config.has("urdu") && MyApplication.config.getJSONObject("urdu").has("edit_profile") ? MyApplication.config.getJSONObject("urdu").getJSONObject("edit_profile") : null);
                leaderBoardModel = new LeaderBoardModel(MyApplication.config.has("urdu") && MyApplication.config.getJSONObject("urdu").has("leader_board") ? MyApplication.config.getJSONObject("urdu").getJSONObject("leader_board") : null);
                powerUpModel = new PowerUpModel(MyApplication.config.has("urdu") && MyApplication.config.getJSONObject("urdu").has("power_up") ? MyApplication.config.getJSONObject("urdu").getJSONObject("power_up") : null);
                // The lookup key is spelled cash_withdrawl, and the config must use that spelling
                // for this model to receive a section.
                cashWithdrawlModel = new CashWithdrawlModel(MyApplication.config.has("urdu") && MyApplication.config.getJSONObject("urdu").has("cash_withdrawl") ? MyApplication.config.getJSONObject("urdu").getJSONObject("cash_withdrawl") : null);
                referralModel = new ReferralModel(MyApplication.config.has("urdu") && MyApplication.config.getJSONObject("urdu").has("referral_code") ? MyApplication.config.getJSONObject("urdu").getJSONObject("referral_code") : null);
                // Assigned last, so it keeps its previous value whenever any earlier assignment in
                // this branch throws.
                dailyChallengeModel = new DailyChallengeModel( MyApplication.config.has("urdu")  && MyApplication.config.getJSONObject("urdu").has("daily_challenge") ?  MyApplication.config.getJSONObject("urdu").getJSONObject("daily_challenge") : null );


            } catch (Exception E) {
                // Any exception, such as a null config or a malformed section, is printed and
                // swallowed, and the method returns normally. Models assigned before the failure
                // hold the new language, while the rest keep their old values, which are null on
                // the first run.
                E.printStackTrace();
            }
        } else {
            // english language
            try {
                // Mirrors the Urdu branch key for key and in the same order, reading from the
                // english object; both branches must change together for the two languages to
                // cover the same screens.
                getStartedModel = new GetStartedModel(MyApplication.config.has("english") && MyApplication.config.getJSONObject("english").has("get_started") ? MyApplication.config.getJSONObject("english").getJSONObject("get_started") : null);
                phoneVerificationModel = new PhoneVerificationModel( MyApplication.config.has("english") && MyApplication.config.getJSONObject("english").has("phone_verification") ? MyApplication.config.getJSONObject("english").getJSONObject("phone_verification") : null);
                verificationCodeModel = new VerificationCodeModel(MyApplication.config.has("english") && MyApplication.config.getJSONObject("english").has("code_verification") ? MyApplication.config.getJSONObject("english").getJSONObject("code_verification") : null);
                signupProfileModel = new SignupProfileModel(MyApplication.config.has("english") && MyApplication.config.getJSONObject("english").has("signup_profile") ? MyApplication.config.getJSONObject("english").getJSONObject("signup_profile") : null);
                infoFragmentModel = new InfoFragmentModel(MyApplication.config.has("english") && MyApplication.config.getJSONObject("english").has("info_fragment") ? MyApplication.config.getJSONObject("english").getJSONObject("info_fragment") : null);
                settingsModel = new SettingsModel(MyApplication.config.has("english") && MyApplication.config.getJSONObject("english").has("settings_fragment") ? MyApplication.config.getJSONObject("english").getJSONObject("settings_fragment") : null);
                getInTouchModel = new GetInTouchModel(MyApplication.config.has("english") && MyApplication.config.getJSONObject("english").has("get_in_touch") ? MyApplication.config.getJSONObject("english").getJSONObject("get_in_touch") : null);
                sendBradavioModel = new SendBradavioModel(MyApplication.config.has("english") && MyApplication.config.getJSONObject("english").has("send_bradavio") ? MyApplication.config.getJSONObject("english").getJSONObject("send_bradavio") : null);
                editProfileModel = new EditProfileModel(MyApplication.config.has("english") && MyApplication.config.getJSONObject("english").has("edit_profile") ? MyApplication.config.getJSONObject("english").getJSONObject("edit_profile") : null);
                leaderBoardModel = new LeaderBoardModel(MyApplication.config.has("english") && MyApplication.config.getJSONObject("english").has("leader_board") ? MyApplication.config.getJSONObject("english").getJSONObject("leader_board") : null);
                powerUpModel = new PowerUpModel(MyApplication.config.has("english") && MyApplication.config.getJSONObject("english").has("power_up") ? MyApplication.config.getJSONObject("english").getJSONObject("power_up") : null);
                cashWithdrawlModel = new CashWithdrawlModel(MyApplication.config.has("english") && MyApplication.config.getJSONObject("english").has("cash_withdrawl") ? MyApplication.config.getJSONObject("english").getJSONObject("cash_withdrawl") : null);
                referralModel = new ReferralModel(MyApplication.config.has("english") && MyApplication.config.getJSONObject("english").has("referral_code") ? MyApplication.config.getJSONObject("english").getJSONObject("referral_code") : null);
                dailyChallengeModel = new DailyChallengeModel(MyApplication.config.has("english") && MyApplication.config.getJSONObject("english").has("daily_challenge") ? MyApplication.config.getJSONObject("english").getJSONObject("daily_challenge") : null );

            } catch (Exception E) {
                // Same recovery as the Urdu branch: the failure is printed, and models after the
                // failing one keep their previous values.
                E.printStackTrace();
            }
        }

    }

    /**
     * Setters replace one model directly, bypassing the config; the next initializeLanguageModel
     * call overwrites that model unless an earlier assignment in the call throws first.
     */
    public void setCashWithdrawlModel(CashWithdrawlModel cashWithdrawlModel) {
        this.cashWithdrawlModel = cashWithdrawlModel;
    }

    public void setDailyChallengeModel(DailyChallengeModel dailyChallengeModel) {
        this.dailyChallengeModel = dailyChallengeModel;
    }

    public void setEditProfileModel(EditProfileModel editProfileModel) {
        this.editProfileModel = editProfileModel;
    }

    public void setGetInTouchModel(GetInTouchModel getInTouchModel) {
        this.getInTouchModel = getInTouchModel;
    }

    public void setGetStartedModel(GetStartedModel getStartedModel) {
        this.getStartedModel = getStartedModel;
    }

    public void setInfoFragmentModel(InfoFragmentModel infoFragmentModel) {
        this.infoFragmentModel = infoFragmentModel;
    }

    public void setLeaderBoardModel(LeaderBoardModel leaderBoardModel) {
        this.leaderBoardModel = leaderBoardModel;
    }

    public void setPhoneVerificationModel(PhoneVerificationModel phoneVerificationModel) {
        this.phoneVerificationModel = phoneVerificationModel;
    }

    public void setPowerUpModel(PowerUpModel powerUpModel) {
        this.powerUpModel = powerUpModel;
    }

    public void setReferralModel(ReferralModel referralModel) {
        this.referralModel = referralModel;
    }

    public void setSendBradavioModel(SendBradavioModel sendBradavioModel) {
        this.sendBradavioModel = sendBradavioModel;
    }

    public void setSettingsModel(SettingsModel settingsModel) {
        this.settingsModel = settingsModel;
    }

    public void setSignupProfileModel(SignupProfileModel signupProfileModel) {
        this.signupProfileModel = signupProfileModel;
    }

    /**
     * No setter reads the preferences or the config, so a model set here lasts only until
     * initializeLanguageModel reaches that model's assignment again.
     */
    public void setVerificationCodeModel(VerificationCodeModel verificationCodeModel) {
        this.verificationCodeModel = verificationCodeModel;
    }
}
