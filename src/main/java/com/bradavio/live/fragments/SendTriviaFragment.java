package com.bradavio.live.fragments;

/**
 * The right menu's send-a-question form: the same screen as SendBradavioFragment.
 */
public class SendTriviaFragment extends SendBradavioFragment {
}
