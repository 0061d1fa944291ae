/*
 * Shows the help-and-info menu. Text entries open web pages, the trivia form or the contact form
 * as fragments in fragment_container_right_menu, while the how-to-play entry only reveals a scroll
 * view already in the layout. Opening a fragment disables the menu entries, social icons, close
 * icon and back area and sets a flag. onBackPressed checks webOpen, howToPlayOpen, sendTriviaOpen
 * and getInTouchOpen in that order, undoes the first one set, and finishes the activity when none
 * is. Social icons, the how-to-play icon and rate-us leave the app through ACTION_VIEW intents.
 */
package com.bradavio.live.menu;

import androidx.fragment.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradavio.live.MainActivity;
import com.bradavio.live.R;
import com.bradavio.live.fragments.GetInTouchFragment;
import com.bradavio.live.fragments.SendTriviaFragment;
import com.bradavio.live.fragments.WebViewFragment;
import com.bradavio.live.util.PrefsHelper;

/**
 * Same one-sub-screen pattern as the left menu, using fragment_container_right_menu. Every
 * sub-screen goes through the support fragment manager.
 */
public class RightMenuActivity extends AppCompatActivity {

private TextView faqText, howToPlayText, sendTriviaText, rateUsText, getInTouchText, rulesText, termsText, privacyText, versionText;
private ImageView closeImage, facebookIcon, twitterIcon, instagramIcon, youtubeIcon, howToPlayIcon;
/**
 * One flag per sub-screen. onBackPressed reads them to decide what a back press closes.
 */
private boolean webOpen = false, howToPlayOpen = false, sendTriviaOpen = false, getInTouchOpen = false;
private WebViewFragment webFragment;
private Context context;
private RelativeLayout iconBackLayout;
private ScrollView howToPlayScroll;
private SendTriviaFragment sendTriviaFragment;
private GetInTouchFragment getInTouchFragment;

private MainActivity mainActivity=null;

@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	// If the layout runs out of memory, the activity is closed instead of staying open unbound.
	try{
		setContentView(R.layout.fragment_drawer_right);
		context=this;
		bindViews();
		setClickListeners();
	}catch(OutOfMemoryError e){
		finish();
	}
}

private void bindViews() {
	faqText = (TextView) findViewById(R.id.tvFAQS);
	howToPlayText = (TextView) findViewById(R.id.tvHowToPlay);
	sendTriviaText = (TextView) findViewById(R.id.tvSendTrivia);
	rateUsText = (TextView) findViewById(R.id.tvRateUs);
	getInTouchText = (TextView) findViewById(R.id.tvGetInTouch);
	termsText = (TextView) findViewById(R.id.tvTerms);
	privacyText = (TextView) findViewById(R.id.tvPrivacy);
	rulesText = (TextView) findViewById(R.id.tvRules);
	versionText = (TextView) findViewById(R.id.tvVersion);
	closeImage = (ImageView) findViewById(R.id.ivClose);
	facebookIcon = (ImageView) findViewById(R.id.ivFacebook);
	twitterIcon = (ImageView) findViewById(R.id.ivTwitter);
	youtubeIcon = (ImageView) findViewById(R.id.ivYoutube);
	instagramIcon = (ImageView) findViewById(R.id.ivInstagram);
	howToPlayIcon = (ImageView) findViewById(R.id.ivHowToPlay);
	// How-to-play content is part of this layout. It is shown and hidden by changing visibility,
	// not through a fragment.
	howToPlayScroll = (ScrollView) findViewById(R.id.svHowToPlay);
	termsText.setTextColor(getResources().getColor(R.color.blackish_gray));
	privacyText.setTextColor(getResources().getColor(R.color.blackish_gray));
	rulesText.setTextColor(getResources().getColor(R.color.blackish_gray));
	versionText.setTextColor(getResources().getColor(R.color.blackish_gray));
	// The version label is a literal in code, not read from the package, so it has to be edited
	// here.
	versionText.setText("5.1");
	faqText.setTextColor(getResources().getColor(R.color.blackish_gray));
	howToPlayText.setTextColor(getResources().getColor(R.color.blackish_gray));
	sendTriviaText.setTextColor(getResources().getColor(R.color.blackish_gray));
	rateUsText.setTextColor(getResources().getColor(R.color.blackish_gray));
	getInTouchText.setTextColor(getResources().getColor(R.color.blackish_gray));
	iconBackLayout=(RelativeLayout)findViewById(R.id.layoutIconBack);
}

private void setClickListeners() {
	faqText.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The account code is appended after '?' as the whole raw query string, so the FAQ
			// page receives it with no parameter name.
			openWebPage("https://www.quizshow.example/content/faq.html?"+PrefsHelper.getAccountCode(context), "FAQS");
		}
	});

	howToPlayText.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// This only shows the scroll view and disables nothing, so other entries stay
			// tappable. If a web page is opened on top, the first back press closes the page and
			// the second hides this view.
			howToPlayScroll.setVisibility(View.VISIBLE);
			howToPlayOpen = true;
		}
	});

	sendTriviaText.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			openSendTrivia();
		}
	});
	rateUsText.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			rateApp();
		}
	});

	getInTouchText.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			openGetInTouch();
		}
	});

	closeImage.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	});

	iconBackLayout.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	});

	// The social icons open their links in whatever app handles ACTION_VIEW. No flag is set and
	// nothing is disabled, so the menu is unchanged when the user comes back.
	facebookIcon.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			openUrl("https://www.facebook.com/quizshow");
		}
	});
	instagramIcon.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			openUrl("https://www.instagram.com/quizshow/");
		}
	});
	twitterIcon.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			openUrl("https://twitter.com/quizshow");
		}
	});
	youtubeIcon.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			openUrl("https://www.youtube.com/channel/UC0000000000000000000000");
		}
	});

	termsText.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			openWebPage("http://www.quizshow.example/content/terms.html", "Terms");
		}
	});

	privacyText.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			openWebPage("http://www.quizshow.example/content/privacy-policy.html", "Privacy");
		}
	});

	rulesText.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			openWebPage("http://www.quizshow.example/content/rules.html", "Rules");
		}
	});

	// This goes through openUrl, not openWebPage, so the site opens outside the app, not in the
	// web fragment.
	howToPlayIcon.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			openUrl("http://www.quizshow.example/");
		}
	});
}

/**
 * Disables fourteen controls: the eight text entries, the four social icons, the close icon and
 * the back area. onBackPressed re-enables the same fourteen. The how-to-play icon is left out of
 * both.
 */
private void openGetInTouch() {
	faqText.setEnabled(false);
	howToPlayText.setEnabled(false);
	sendTriviaText.setEnabled(false);
	rateUsText.setEnabled(false);
	getInTouchText.setEnabled(false);
	termsText.setEnabled(false);
	privacyText.setEnabled(false);
	rulesText.setEnabled(false);
	facebookIcon.setEnabled(false);
	twitterIcon.setEnabled(false);
	instagramIcon.setEnabled(false);
	youtubeIcon.setEnabled(false);
	closeImage.setEnabled(false);
	iconBackLayout.setEnabled(false);
	getInTouchFragment=new GetInTouchFragment();
	FragmentTransaction fragmentTransaction = getSupportFragmentManager()
			.beginTransaction();
	fragmentTransaction.add(R.id.fragment_container_right_menu, getInTouchFragment);
	fragmentTransaction.commit();
	getInTouchOpen = true;
}

private void openSendTrivia() {
	faqText.setEnabled(false);
	howToPlayText.setEnabled(false);
	sendTriviaText.setEnabled(false);
	rateUsText.setEnabled(false);
	getInTouchText.setEnabled(false);
	termsText.setEnabled(false);
	privacyText.setEnabled(false);
	rulesText.setEnabled(false);
	facebookIcon.setEnabled(false);
	twitterIcon.setEnabled(false);
	instagramIcon.setEnabled(false);
	youtubeIcon.setEnabled(false);
	closeImage.setEnabled(false);
	iconBackLayout.setEnabled(false);
	sendTriviaFragment=new SendTriviaFragment();
	FragmentTransaction fragmentTransaction = getSupportFragmentManager()
			.beginTransaction();
	fragmentTransaction.add(R.id.fragment_container_right_menu, sendTriviaFragment);
	fragmentTransaction.commit();
	sendTriviaOpen = true;
}

/**
 * The URL and header reach WebViewFragment through its arguments under the keys url and
 * textHeader. commitAllowingStateLoss means the add does not throw if state has already been
 * saved.
 */
private void openWebPage(String url, String textHeader) {
	faqText.setEnabled(false);
	howToPlayText.setEnabled(false);
	sendTriviaText.setEnabled(false);
	rateUsText.setEnabled(false);
	getInTouchText.setEnabled(false);
	termsText.setEnabled(false);
	privacyText.setEnabled(false);
	rulesText.setEnabled(false);
	facebookIcon.setEnabled(false);
	twitterIcon.setEnabled(false);
	instagramIcon.setEnabled(false);
	youtubeIcon.setEnabled(false);
	closeImage.setEnabled(false);
	iconBackLayout.setEnabled(false);
	webFragment=new WebViewFragment();
	Bundle bundle=new Bundle();
	bundle.putString("url", url);
	bundle.putString("textHeader",textHeader);
	webFragment.setArguments(bundle);
	androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
	androidx.fragment.app.FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
	fragmentTransaction.add(R.id.fragment_container_right_menu, webFragment);
	fragmentTransaction.commitAllowingStateLoss();
	webOpen=true;
}

@Override
public void onDestroy(){
	super.onDestroy();
}
@Override
public void onBackPressed() {
	// webOpen is checked before howToPlayOpen. A page opened while the how-to-play view is visible
	// is therefore closed first, and the view stays visible until the next press.
	if (webOpen) { 
		getSupportFragmentManager().popBackStack();
		getSupportFragmentManager().beginTransaction().remove(webFragment).commit();
		webOpen=false;
		faqText.setEnabled(true);
		howToPlayText.setEnabled(true);
		sendTriviaText.setEnabled(true);
		rateUsText.setEnabled(true);
		getInTouchText.setEnabled(true);
		termsText.setEnabled(true);
		privacyText.setEnabled(true);
		rulesText.setEnabled(true);
		facebookIcon.setEnabled(true);
		twitterIcon.setEnabled(true);
		instagramIcon.setEnabled(true);
		youtubeIcon.setEnabled(true);
		closeImage.setEnabled(true);
		iconBackLayout.setEnabled(true);
	}else if(howToPlayOpen){
		howToPlayOpen = false;
		// GONE, not INVISIBLE, so the hidden scroll view takes no layout space.
		howToPlayScroll.setVisibility(View.GONE);
	}else if(sendTriviaOpen){
		getSupportFragmentManager().popBackStack();
		getSupportFragmentManager().beginTransaction()
				.remove(sendTriviaFragment).commit();
		sendTriviaOpen = false;
		faqText.setEnabled(true);
		howToPlayText.setEnabled(true);
		sendTriviaText.setEnabled(true);
		rateUsText.setEnabled(true);
		getInTouchText.setEnabled(true);
		termsText.setEnabled(true);
		privacyText.setEnabled(true);
		rulesText.setEnabled(true);
		facebookIcon.setEnabled(true);
		twitterIcon.setEnabled(true);
		instagramIcon.setEnabled(true);
		youtubeIcon.setEnabled(true);
		closeImage.setEnabled(true);
		iconBackLayout.setEnabled(true);
	}else if(getInTouchOpen){
		getSupportFragmentManager().popBackStack();
		getSupportFragmentManager().beginTransaction()
				.remove(getInTouchFragment).commit();
		getInTouchOpen = false;
		faqText.setEnabled(true);
		howToPlayText.setEnabled(true);
		sendTriviaText.setEnabled(true);
		rateUsText.setEnabled(true);
		getInTouchText.setEnabled(true);
		termsText.setEnabled(true);
		privacyText.setEnabled(true);
		rulesText.setEnabled(true);
		facebookIcon.setEnabled(true);
		twitterIcon.setEnabled(true);
		instagramIcon.setEnabled(true);
		youtubeIcon.setEnabled(true);
		closeImage.setEnabled(true);
		iconBackLayout.setEnabled(true);
	}else {

		finish();
		// The exit slides in the opposite direction to the left menu's exit.
		overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);

	}


}


/**
 * Hands the URL to any activity that handles ACTION_VIEW for it. Nothing is disabled and no flag
 * is set.
 */
private void openUrl(String url) {
	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
}

private void rateApp() {
	final String appPackageName = context.getPackageName();
	Uri uri = Uri.parse("market://details?id=" + appPackageName);
	Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
	// NO_HISTORY keeps the store screen out of the back stack once the user leaves it.
	// NEW_DOCUMENT together with MULTIPLE_TASK opens it as its own task, not on top of this menu.
	goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
			Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
			Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
	try {
		startActivity(goToMarket);
	} catch (ActivityNotFoundException e) {
		// If no app handles the market scheme, the same details page is opened over HTTP in a
		// browser.
		startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
	}
}

/**
 * These lifecycle overrides only call the superclass and add no behavior.
 */
@Override
protected void onPause() {
	super.onPause();
}

@Override
protected void onStop() {
	super.onStop();
}

@Override
protected void onStart() {
	super.onStart();
}

@Override
protected void onResume() {
	super.onResume();
}
}
