/*
 * Keeps one shared set of dialog text models, each built from the "english" section of
 * MyApplication.languageJson. getInstance lazily creates the single instance, and
 * initializeDialogModel fills every model from its own key under "english". Until
 * initializeDialogModel runs, or a setter stores a model, the getters return null. Each model
 * constructor receives either its JSON sub-object or null when the section or key is absent.
 */
package com.bradavio.live;

import android.util.Log;

import com.bradavio.live.model.dialog.congratulations.CongratulationPowerupModel;
import com.bradavio.live.model.dialog.congratulations.CongratulationStreakLifelineModel;
import com.bradavio.live.model.dialog.congratulations.CongratulationStreakModel;
import com.bradavio.live.model.dialog.congratulations.CongratulationStreakMultipleModel;
import com.bradavio.live.model.dialog.oops.OopsDialogModel;
import com.bradavio.live.model.dialog.verify.VerifyAccountModel;
import com.bradavio.live.model.dialog.verify.VerifyAccountOtpModel;
import com.bradavio.live.model.dialog.welcome.WelcomeDialogModel;
import com.bradavio.live.model.dialog.wellplayed.WellPlayedDialogModel;

public class DialogFactory {
    /**
     * Stays null until the first getInstance call creates the shared instance.
     */
    private static DialogFactory instance = null;
    /**
     * Every model field stays null until initializeDialogModel or its setter assigns it.
     * verifyAccountModel, verifyAccountOtpModel and congratulationStreakMultipleModel have no
     * setter, so only initializeDialogModel fills them.
     */
    private WelcomeDialogModel welcomeDialogModel;
    private OopsDialogModel oopsDialogModel;
    private WellPlayedDialogModel wellPlayedDialogModel;
    private CongratulationStreakModel congratulationStreakModel;
    private CongratulationPowerupModel congratulationPowerupModel;
    private CongratulationStreakLifelineModel congratulationStreakLifelineModel;
    private VerifyAccountModel verifyAccountModel;
    private VerifyAccountOtpModel verifyAccountOtpModel;
    private CongratulationStreakMultipleModel congratulationStreakMultipleModel;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private DialogFactory() {}

    /**
     * Returns the same instance on every call. The first call creates it with all nine models
     * null.
     */
    public static DialogFactory getInstance() {
        if (instance == null) {
            instance = new DialogFactory();
        }
        return instance;
    }

    public CongratulationPowerupModel getCongratulationPowerupModel() {
        return congratulationPowerupModel;
    }

    public CongratulationStreakLifelineModel getCongratulationStreakLifelineModel() {
        return congratulationStreakLifelineModel;
    }

    public CongratulationStreakModel getCongratulationStreakModel() {
        return congratulationStreakModel;
    }

    public CongratulationStreakMultipleModel getCongratulationStreakMultipleModel() {
        return congratulationStreakMultipleModel;
    }

    public OopsDialogModel getOopsDialogModel() {
        return oopsDialogModel;
    }

    public VerifyAccountModel getVerifyAccountModel() {
        return verifyAccountModel;
    }

    public VerifyAccountOtpModel getVerifyAccountOtpModel() {
        return verifyAccountOtpModel;
    }

    public WelcomeDialogModel getWelcomeDialogModel() {
        return welcomeDialogModel;
    }

    public WellPlayedDialogModel getWellPlayedDialogModel() {
        return wellPlayedDialogModel;
    }

    /**
     * Reads one sub-object per dialog from languageJson's "english" object and passes it, or null,
     * to that dialog's model constructor. For example, if "english" exists but lacks "oops_popup",
     * OopsDialogModel receives null while the others get their sections. If "english" itself is
     * missing, all nine receive null.
     */
    public void initializeDialogModel()
    {
        // The assignments run in order. An exception thrown part-way, such as getJSONObject
        // failing on a key whose value is not an object, leaves earlier fields updated and later
        // ones at their previous values.
        try {
            welcomeDialogModel = new WelcomeDialogModel(MyApplication.languageJson.has("english") && MyApplication.languageJson.getJSONObject("english").has("welcome_popup")?MyApplication.languageJson.getJSONObject("english").getJSONObject("welcome_popup"):null);
            oopsDialogModel = new OopsDialogModel(MyApplication.languageJson.has("english") && MyApplication.languageJson.getJSONObject("english").has("oops_popup")?MyApplication.languageJson.getJSONObject("english").getJSONObject("oops_popup"):null);
            wellPlayedDialogModel = new WellPlayedDialogModel(MyApplication.languageJson.has("english") && MyApplication.languageJson.getJSONObject("english").has("well_played_popup")?MyApplication.languageJson.getJSONObject("english").getJSONObject("well_played_popup"):null);
            congratulationStreakModel = new CongratulationStreakModel(MyApplication.languageJson.has("english") && MyApplication.languageJson.getJSONObject("english").has("congratulation_streak")?MyApplication.languageJson.getJSONObject("english").getJSONObject("congratulation_streak"):null);
            congratulationPowerupModel = new CongratulationPowerupModel(MyApplication.languageJson.has("english") && MyApplication.languageJson.getJSONObject("english").has("congratulation_powerups")?MyApplication.languageJson.getJSONObject("english").getJSONObject("congratulation_powerups"):null);
            congratulationStreakLifelineModel = new CongratulationStreakLifelineModel(MyApplication.languageJson.has("english") && MyApplication.languageJson.getJSONObject("english").has("congratulation_streak_lifeline")?MyApplication.languageJson.getJSONObject("english").getJSONObject("congratulation_streak_lifeline"):null);
            verifyAccountModel = new VerifyAccountModel(MyApplication.languageJson.has("english") && MyApplication.languageJson.getJSONObject("english").has("verify_account")?MyApplication.languageJson.getJSONObject("english").getJSONObject("verify_account"):null);
            verifyAccountOtpModel = new VerifyAccountOtpModel(MyApplication.languageJson.has("english") && MyApplication.languageJson.getJSONObject("english").has("verify_account_otp")?MyApplication.languageJson.getJSONObject("english").getJSONObject("verify_account_otp"):null);
            congratulationStreakMultipleModel = new CongratulationStreakMultipleModel(MyApplication.languageJson.has("english") && MyApplication.languageJson.getJSONObject("english").has("congratulation_streak_multiple")?MyApplication.languageJson.getJSONObject("english").getJSONObject("congratulation_streak_multiple"):null);
        } catch (Exception e) {
            // The failure is only logged, so callers get no signal and must cope with null models.
            Log.d("==>", "initializeDialogModel: "+e.toString());
        }
    }

    /**
     * Each setter replaces a model outright, and a later initializeDialogModel call overwrites
     * whatever was set here.
     */
    public void setCongratulationPowerupModel(CongratulationPowerupModel congratulationPowerupModel) {
        this.congratulationPowerupModel = congratulationPowerupModel;
    }

    public void setCongratulationStreakLifelineModel(CongratulationStreakLifelineModel congratulationStreakLifelineModel) {
        this.congratulationStreakLifelineModel = congratulationStreakLifelineModel;
    }

    public void setCongratulationStreakModel(CongratulationStreakModel congratulationStreakModel) {
        this.congratulationStreakModel = congratulationStreakModel;
    }

    public void setOopsDialogModel(OopsDialogModel oopsDialogModel) {
        this.oopsDialogModel = oopsDialogModel;
    }

    public void setWelcomeDialogModel(WelcomeDialogModel welcomeDialogModel) {
        this.welcomeDialogModel = welcomeDialogModel;
    }

    public void setWellPlayedDialogModel(WellPlayedDialogModel wellPlayedDialogModel) {
        this.wellPlayedDialogModel = wellPlayedDialogModel;
    }
}
