package com.bradavio.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;
import android.widget.EditText;

import com.bradavio.live.util.PrefsHelper;

/**
 * Reads each PDU of an incoming SMS and pulls a four-character code out of its body. A code equal
 * to the stored one is typed into the code field of the open code step.
 */
public class MySMSBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "MySMSBroadcastReceiver";

    private String otp;
    private EditText otpEditText;
    @Override
    public void onReceive( Context context, Intent intent) {
        Bundle data = intent.getExtras();
        SigninActivity signinActivity = SigninActivity.getInstance();
        otpEditText = signinActivity == null ? null : signinActivity.findViewById(R.id.edittextVerificationCode);

        if (data != null) {
            try {
                // If the "pdus" extra is missing or of another type, the exception lands in the
                // catch below. So does a failure in any single message, which also stops the
                // remaining PDUs from being processed.
                Object[] pdus =(Object[]) data.get("pdus");

                for(int i=0; i<pdus.length; i++){
                    SmsMessage smsMessage = SmsMessage.createFromPdu((byte[])pdus[i]);

                    String sender = smsMessage.getDisplayOriginatingAddress();
                    String message = smsMessage.getDisplayMessageBody();

                    Log.e(TAG,"Received SMS, Sender: " + sender);

                    // verification code from sms
                    String verificationCode = getVerificationCode(message);

                    if(verificationCode != null){
                        otp = verificationCode;
                        if(otp.equals(PrefsHelper.getVerificationCode(context))){
                            otpEditText.setText(verificationCode);
                        }
                    }

                    Log.e(TAG, "OTP received: " + (verificationCode != null));
                }
            }catch( Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        }
    }

    /**
     * Takes the four characters starting two past the first colon. For example, "Your code: 4821
     * expires" gives "4821". With no colon it returns null. With fewer than four characters after
     * ": ", it also returns null.
     */
    private String getVerificationCode(String message) {
        int index = message.indexOf(":");
        String code = null;
        if (index != -1) {
            int start = index + 2;
            int  length = 4;
            code = start + length <= message.length() ? message.substring(start, start + length) : null;
            return code;
        }

        return code;
    }
}
