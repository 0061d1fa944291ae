/*
 * Runs the sign-in flow as fragments stacked over SigninFragment, which onCreate adds first.
 * Fragments register themselves, their views and a step flag through the public setters.
 * onBackPressed reads those flags in a fixed order and undoes the latest step instead of leaving
 * the activity. An image picked through uploadImageNameSetup comes back through onPickResult,
 * which stores the file path and an encoded thumbnail in preferences.
 */
package com.bradavio.live;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProvider;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rilixtech.CountryCodePicker;
import com.vansuita.pickimage.bean.PickResult;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.dialog.PickImageDialog;
import com.vansuita.pickimage.enums.EPickType;
import com.vansuita.pickimage.listeners.IPickResult;
import com.bradavio.live.cleanarchitecture.presentation.signin.SignInViewModel;
import com.bradavio.live.fragments.NameSetupFragment;
import com.bradavio.live.fragments.PhoneVerificationFragment;
import com.bradavio.live.fragments.VerificationCodeFragment;
import com.bradavio.live.fragments.WebViewFragment;
import com.bradavio.live.util.PrefsHelper;

import dagger.hilt.android.AndroidEntryPoint;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Hosts the sign-in fragments in R.id.containerView. The fragments reach it through getInstance()
 * and set the step flags and views used by onBackPressed. The phone step's check runs through
 * its SignInViewModel.
 */
@AndroidEntryPoint
public class SigninActivity extends Hilt_SigninActivity implements IPickResult {

    /**
     * Back navigation checks these in order: imageStep, otpStep, verifyingOtp, countryStep, then
     * profileStep. The first flag that is set decides what a back press undoes.
     */
    private boolean profileStep = false, countryStep = false, imageStep = false, otpStep = false, verifyingOtp = false;
    private static SigninActivity instance;
    FragmentManager fragmentManager; FragmentTransaction fragmentTransaction;
    private VerificationCodeFragment profileFragment;
    private NameSetupFragment otpFragment;
    /**
     * Removed on back press in both the imageStep and otpStep branches, so it has to be set before
     * either flag is.
     */
    private WebViewFragment webViewFragment;
    private PhoneVerificationFragment phoneFragment;
    private Button nextButton;
    private CircleImageView profileImage;
    private AppCompatEditText phoneInput;
    private CountryCodePicker countryPicker;
    private TextView hintView;
    private SignInViewModel signInViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);

        // A static reference so fragments can call back. It points to the most recently
        // created instance until that instance is destroyed.
        instance = this;
        // Scoped to this activity's ViewModelStore, so the same SignInViewModel is returned after
        // a configuration change.
        signInViewModel = new ViewModelProvider(this).get(SignInViewModel.class);

        SigninFragment firstFragment = new SigninFragment();
        fragmentManager = this.getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Added without addToBackStack, so with no step flag set a back press falls through to the
        // platform and leaves the activity.
        fragmentTransaction.add(R.id.containerView, firstFragment).commit();
    }

    @Override
    protected void onDestroy() {
        // Cleared only when this object is still the stored one, so a newer instance created
        // before this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void setHintView(TextView hintView) {
        this.hintView = hintView;
    }

    public void setOtpStep(boolean otpStep) {
        this.otpStep = otpStep;
    }

    public void setVerifyingOtp(boolean verifyingOtp) {
        this.verifyingOtp = verifyingOtp;
    }

    public void setOtpFragment(NameSetupFragment otpFragment) {
        this.otpFragment = otpFragment;
    }

    public void setImageStep(boolean imageStep) {
        this.imageStep = imageStep;
    }

    public void setWebViewFragment(WebViewFragment webViewFragment) {
        this.webViewFragment = webViewFragment;
    }

    public void setCountryStep(boolean countryStep) {
        this.countryStep = countryStep;
    }

    public void setPhoneFragment(PhoneVerificationFragment phoneFragment) {
        this.phoneFragment = phoneFragment;
    }

    public void setNextButton(Button nextButton) {
        this.nextButton = nextButton;
    }

    public void setCountryPicker(CountryCodePicker countryPicker) {
        this.countryPicker = countryPicker;
    }

    public void setPhoneInput(AppCompatEditText phoneInput) {
        this.phoneInput = phoneInput;
    }

    public void setProfileFragment(VerificationCodeFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    public void setProfileImage(CircleImageView profileImage) {
        this.profileImage = profileImage;
    }

    public void setProfileStep(boolean profileStep) {
        this.profileStep = profileStep;
    }

    public static SigninActivity getInstance() {
        return instance;
    }

    /**
     * Reads the MediaStore DATA column for the Uri and returns its first row, or null when the
     * cursor has no rows. Only when the query gives no cursor at all does it fall back to the
     * Uri's own path.
     */
    private String getPathFromUri(Uri contentUri) {
        String res = null;
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor != null) {
            try {
                // Throws if the provider has no DATA column; onPickResult catches that and stores
                // nothing.
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    res = cursor.getString(column_index);
                }
            } finally {
                cursor.close();
            }
        } else {
            res = contentUri.getPath();
        }
        return res;
    }
    /**
     * Acts only when image.getError() is null and image.getUri() gives a Uri with a resolvable path. It then
     * stores the path, a bitmap decoded at 150 by 150 and its Base64 form, and shows the bitmap.
     * Any exception is swallowed and the shown image stays as it was.
     */
    @Override
    public void onPickResult(PickResult image) {
        try {

            //Validating the image url to be not null and selected properly
            if (image.getError() == null) {
                Uri uri = image.getUri();
                if (uri != null) {
                    String path = getPathFromUri(uri);
                    if (path != null) {
                        // The path and the Base64 form are written before the view update, so they
                        // stay stored even if setting the bitmap on profileImage throws.
                        PrefsHelper.setImageFileName(this, path);
                        Bitmap bitmap = MainActivity.decodeSampledBitmap(path, 150, 150);
                        PrefsHelper.setBitmapValue(this, MainActivity.encodeBitmapToBase64(bitmap));
                        profileImage.setImageBitmap(bitmap);
                    }
                }

            }

        }catch ( Exception ignored ) { ignored.getStackTrace(); }
    }

    //Upload Image
    public void uploadImageNameSetup(View v) {

        // Takes a View so it can be bound as a click handler. The chosen gallery or camera image
        // comes back through onPickResult because this activity implements IPickResult.
        PickImageDialog.build(new PickSetup()
                .setPickTypes(EPickType.GALLERY, EPickType.CAMERA)
                .setSystemDialog(true))
                .show((FragmentActivity) this);
    }


    @Override
    public void onBackPressed() {
        if (imageStep) {
            // Set by SigninFragment.openWebPage, which replaced the container with the web page on
            // the back stack. Popping restores SigninFragment, and the remove takes the stored web
            // page fragment off.
            getSupportFragmentManager().popBackStack();
            getSupportFragmentManager().beginTransaction().remove(webViewFragment).commit();
            imageStep = false;
        }
        else if (otpStep) {
            getSupportFragmentManager().beginTransaction().remove(webViewFragment).commit();
            otpStep = false;
        }
        else if (verifyingOtp) return;//NOT TO CHANGE ANYTHING UNTIL VERIFICATION CODE VERIFICATION COMPLETES
        else {
            if (countryStep) {
                // The phone fragment was added without the back stack, so popBackStack alone does
                // not take it off. The explicit remove does, and uncovers SigninFragment.
                getSupportFragmentManager().popBackStack();
                getSupportFragmentManager().beginTransaction().remove(phoneFragment).commit();
                countryStep = false;
            }
            else {
                // Goes back from the code step to the phone step. The inputs are re-enabled unless
                // the forgot-password flag was set; in that case phone and country stay disabled,
                // the flag is cleared and the hint is enabled. countryStep is then set, so the
                // next back press removes the phone fragment.
                if (profileStep) {
                    getSupportFragmentManager().popBackStack();
                    getSupportFragmentManager().beginTransaction().remove(profileFragment).commit();
                    if (PrefsHelper.getForgotPassword(this)) {
                        disablePhoneInput();
                        PrefsHelper.setForgotPassword(this, false);
                        if (hintView != null)
                            hintView.setEnabled(true);
                    }
                    else {
                        // countryPicker, phoneInput and nextButton must have been set through
                        // their setters before this branch runs.
                        countryPicker.setEnabled(true);
                        phoneInput.setEnabled(true);
                    }
                    nextButton.setEnabled(true);
                    profileStep = false;
                    countryStep = true;
                } else super.onBackPressed();
            }
        }
    }

    private void disablePhoneInput() {
        phoneInput.setEnabled(false);
        countryPicker.setEnabled(false);
    }
}
