package com.bradavio.live.fragments;

import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity, despite its name: sets a new password for the account after the code step.
 */
public class PasswordFragment extends AppCompatActivity {
}
