/*
 * Robolectric tests that drive the menu's screens through MainActivity the way a user would: open
 * the menu, tap a row, fill a form or tap a list cell, then check what the screen wrote to
 * Firestore, which toast it showed and which stored values changed. setUp runs before each test,
 * so every test starts from the same data and a signed-in user. openMenu builds the activity and
 * taps the menu item. click reaches rows through the fragment tagged "MENU", and top finds the
 * newest fragment of a given type. documents and coupon read the store back, calling idle so their
 * Firestore tasks finish before getResult. row lays out a RecyclerView at a fixed size so its
 * cells exist before they are read.
 */
package com.bradavio.live;

import static com.bradavio.live.SignedInApp.idle;
import static com.bradavio.live.SignedInApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavio.live.dialog.PromoCodeAlertDialog;
import com.bradavio.live.fragments.CashWithdrawlFragment;
import com.bradavio.live.fragments.FinanceSubMenu;
import com.bradavio.live.fragments.ContentLibraryFragment;
import com.bradavio.live.fragments.CouponCodeFragment;
import com.bradavio.live.fragments.GetInTouchFragment;
import com.bradavio.live.fragments.InfoFragment;
import com.bradavio.live.fragments.ProfileSubMenu;
import com.bradavio.live.fragments.ReferralCodeFragment;
import com.bradavio.live.fragments.SendBradavioFragment;
import com.bradavio.live.fragments.SubMenuContactFragment;
import com.bradavio.live.fragments.WebViewFragment;
import com.bradavio.live.utilities.CommonMethods;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.squareup.picasso.PicassoProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The menu's screens for content, coupons, contact, withdrawal and referral, each reached from
 * MainActivity's menu (InfoFragment) as a user reaches it, signed in with the seed's first account.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    /**
     * Serves twice: as the phone value expected on stored contact messages and as the id of the
     * user's document in bradavio_users.
     */
    private static final String PHONE = "+923001234567";

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        SignedInApp.seed();
        // Robolectric builds a content provider only when asked, so PicassoProvider is set up here
        // explicitly, before any activity starts.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Signing in last means the account is signed in on top of the freshly seeded data.
        SignedInApp.signIn(context);
    }

    /** MainActivity with its menu open. */
    private static MainActivity openMenu() {
        // setup() takes the activity through create, start and resume, so its views and first
        // fragment exist before the menu is tapped.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // Idling before the tap lets startup work finish; idling after it lets the menu's fragment
        // transaction commit before callers look it up.
        idle();
        activity.findViewById(R.id.navigation_menu).performClick();
        idle();
        return activity;
    }

    private static InfoFragment menu(MainActivity activity) {
        // Returns null until the menu has been opened, so click and openCoupon must run after
        // openMenu.
        return (InfoFragment) activity.getSupportFragmentManager().findFragmentByTag("MENU");
    }

    private static void click(MainActivity activity, int rowId) {
        // Searches only the menu fragment's own view, so a row id is found even when another
        // screen is drawn on top.
        menu(activity).getView().findViewById(rowId).performClick();
        idle();
    }

    private static <T extends Fragment> T top(MainActivity activity, Class<T> type) {
        // getFragments lists fragments in the order they were added, so scanning from the end
        // returns the newest match.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (type.isInstance(fragments.get(i))) return type.cast(fragments.get(i));
        }
        // A null result is what tests assert on to prove that a screen was popped.
        return null;
    }

    /** The contact sub-menu's row opened from the menu's Contact row. */
    private static MainActivity openContactRow(int rowId) {
        MainActivity activity = openMenu();
        click(activity, R.id.llContactUsMenu);
        // The contact sub-menu is the newest SubMenuContactFragment after the menu's Contact row
        // was clicked.
        top(activity, SubMenuContactFragment.class).getView().findViewById(rowId).performClick();
        idle();
        return activity;
    }

    /**
     * setText fires the field's text watchers but no click or submit; each test taps the submit
     * button separately.
     */
    private static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    /**
     * Returns null when the field shows no error, which the tests use to prove a field was
     * accepted.
     */
    private static CharSequence error(View root, int id) {
        return ((EditText) root.findViewById(id)).getError();
    }

    private static List<DocumentSnapshot> documents(String collection) {
        // get() only starts the read; idle lets the task complete, because getResult on an
        // unfinished Task throws.
        Task<QuerySnapshot> task = FirebaseFirestore.getInstance().collection(collection).get();
        idle();
        return task.getResult().getDocuments();
    }

    private static DocumentSnapshot coupon(String id) {
        Task<DocumentSnapshot> task = FirebaseFirestore.getInstance().collection("coupons").document(id).get();
        idle();
        return task.getResult();
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView creates child views only after measure and layout; the exact 1080 by 1800
        // size makes room for the first rows, and findViewByPosition returns null for any row left
        // off-screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1800);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void contentLibraryShowsHeldGiftsAndOpensATappedPage() {
        // Three lifelines and zero reward points: only the non-zero gift should be listed.
        CommonMethods.setNewUserLifelines(context, 3);
        CommonMethods.setNewUserRewardPoints(context, 0);
        MainActivity activity = openMenu();
        click(activity, R.id.llContentLibray);
        ContentLibraryFragment library = top(activity, ContentLibraryFragment.class);
        assertTrue(library.isVisible());

        // Only the gift the user holds gets a row.
        ListView gifts = library.getView().findViewById(R.id.lvContentWelcome);
        assertEquals(1, gifts.getAdapter().getCount());
        // A null convertView makes the adapter inflate a fresh row for position 0.
        View gift = gifts.getAdapter().getView(0, null, gifts);
        assertEquals("3", text(gift, R.id.logoCountGift));
        assertEquals("Lifelines", text(gift, R.id.tvTitleContentWelcome));

        RecyclerView pages = library.getView().findViewById(R.id.rvContentLibrary);
        assertEquals(3, pages.getAdapter().getItemCount());
        // Position 1 is the second of the three pages.
        View second = row(pages, 1);
        assertEquals("Power-ups explained", text(second, R.id.tvTitleContentLibrary));
        second.performClick();
        idle();
        WebViewFragment page = top(activity, WebViewFragment.class);
        assertEquals("Power-ups explained", text(page.getView(), R.id.tvHeader));
        // The page's address travels in the fragment's "url" argument rather than being read from
        // the view.
        assertEquals("https://www.quizshow.example/content/power-ups.html",
                page.getArguments().getString("url"));

        // Back pops only the page, leaving the same library instance visible beneath it.
        activity.onBackPressed();
        idle();
        assertNull(top(activity, WebViewFragment.class));
        assertTrue(library.isVisible());
    }

    private static PromoCodeAlertDialog openCoupon(MainActivity activity, int position) {
        click(activity, R.id.ll_coupon_code);
        CouponCodeFragment coupons = top(activity, CouponCodeFragment.class);
        RecyclerView list = coupons.getView().findViewById(R.id.rvCouponCode);
        // The list holds two coupons; only the cell at the given position is opened and checked.
        assertEquals(2, list.getAdapter().getItemCount());
        View cell = row(list, position);
        assertEquals("20% OFF", text(cell, R.id.tv_coupon_off));
        cell.performClick();
        idle();
        // The tapped cell opens a dialog; ShadowDialog.getLatestDialog returns the newest one
        // shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PromoCodeAlertDialog);
        assertTrue(dialog.isShowing());
        return (PromoCodeAlertDialog) dialog;
    }

    @Test
    public void couponCodeRedeemsATappedCouponWithItsCode() {
        MainActivity activity = openMenu();
        PromoCodeAlertDialog dialog = openCoupon(activity, 0);
        assertEquals("Shoe Mart", text(dialog.getWindow().getDecorView(), R.id.tvHeaderPromoCode));

        // Typed in lower case while the same coupon also accepts "SHOE20" in the next test, so
        // code matching ignores case.
        dialog.getEtPromoCode().setText("shoe20");
        dialog.getBtnContinuePromoCode().performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("Coupon redeemed", ShadowToast.getTextOfLatestToast());
        DocumentSnapshot coupon = coupon("CPN001");
        // Redeeming sets the "radeem" field to "1" and stamps it with the signed-in user's account
        // code.
        assertEquals("1", coupon.getString("radeem"));
        assertEquals("BRD100001", coupon.getString("accountcode"));
    }

    @Test
    public void couponCodeRefusesAnUnknownOrUsedCode() {
        MainActivity activity = openMenu();
        PromoCodeAlertDialog dialog = openCoupon(activity, 0);
        // A code that does not belong to the opened coupon is refused with the dialog still open,
        // and the coupon stays at "0".
        dialog.getEtPromoCode().setText("FOOD10");
        dialog.getBtnContinuePromoCode().performClick();
        idle();
        assertTrue(dialog.isShowing());
        assertEquals("Invalid coupon code", dialog.getEtPromoCode().getError().toString());
        assertEquals("0", coupon("CPN001").getString("radeem"));

        dialog.getEtPromoCode().setText("SHOE20");
        dialog.getBtnContinuePromoCode().performClick();
        idle();
        // Back pops the coupon screen, so the next openCoupon click builds a new one before the
        // same code is tried again.
        activity.onBackPressed();
        idle();
        dialog = openCoupon(activity, 0);
        dialog.getEtPromoCode().setText("SHOE20");
        dialog.getBtnContinuePromoCode().performClick();
        idle();
        assertTrue(dialog.isShowing());
        assertEquals("Coupon already redeemed", dialog.getEtPromoCode().getError().toString());
    }

    @Test
    public void couponCodeRefusesACouponRedeemedByAnotherUserSinceTheListLoaded() {
        MainActivity activity = openMenu();
        PromoCodeAlertDialog dialog = openCoupon(activity, 0);
        Map<String, Object> other = new HashMap<>();
        other.put("radeem", "1");
        other.put("accountcode", "BRD100002");
        // The coupon is marked taken by another account after the list has loaded; the refusal
        // below proves redemption checks the store at submit time, not the list's copy.
        FirebaseFirestore.getInstance().collection("coupons").document("CPN001").update(other);
        idle();

        dialog.getEtPromoCode().setText("SHOE20");
        dialog.getBtnContinuePromoCode().performClick();
        idle();
        assertTrue(dialog.isShowing());
        assertEquals("Coupon already redeemed", dialog.getEtPromoCode().getError().toString());
        // The other account's claim is left in place.
        assertEquals("BRD100002", coupon("CPN001").getString("accountcode"));
    }

    @Test
    public void getInTouchSendsTheMessageAndRefusesAnEmptyOne() {
        MainActivity activity = openContactRow(R.id.ll_get_in_touch_submenu);
        GetInTouchFragment form = top(activity, GetInTouchFragment.class);
        View root = form.getView();
        assertEquals("Get in Touch", text(root, R.id.tvHeaderGetInTouch));

        // A message of spaces alone counts as empty, so nothing reaches get_in_touch.
        type(root, R.id.etQuestionGetInTouch, "   ");
        root.findViewById(R.id.btnSubmitGetInTouch).performClick();
        idle();
        assertEquals("Please write your message", error(root, R.id.etQuestionGetInTouch).toString());
        assertTrue(documents("get_in_touch").isEmpty());

        // Choosing the complaint button makes the stored message's type "complain".
        root.findViewById(R.id.btnComplain).performClick();
        type(root, R.id.etEmailGetInTouch, "ali.khan@example.com");
        type(root, R.id.etQuestionGetInTouch, "My reward did not arrive.");
        root.findViewById(R.id.btnSubmitGetInTouch).performClick();
        idle();
        List<DocumentSnapshot> sent = documents("get_in_touch");
        assertEquals(1, sent.size());
        assertEquals("complain", sent.get(0).getString("type"));
        assertEquals("My reward did not arrive.", sent.get(0).getString("message"));
        assertEquals("ali.khan@example.com", sent.get(0).getString("email"));
        assertEquals(PHONE, sent.get(0).getString("phone"));
        assertEquals("Thank you, we will get back to you soon.", ShadowToast.getTextOfLatestToast());
        // After a successful send the form is removed, and the contact sub-menu beneath it shows
        // again.
        assertFalse(form.isAdded());
        assertTrue(top(activity, SubMenuContactFragment.class).isVisible());
    }

    @Test
    public void sendQuestionNeedsEveryFieldAndTheCorrectOption() {
        MainActivity activity = openContactRow(R.id.ll_send_trivia_submenu);
        SendBradavioFragment form = top(activity, SendBradavioFragment.class);
        View root = form.getView();
        assertEquals("Send a Question", text(root, R.id.tvHeaderSendBradavio));

        type(root, R.id.etQuestionSendBradavio, "Capital of Pakistan?");
        type(root, R.id.etOptionA_SendBradavio, "Lahore");
        type(root, R.id.etOptionB_SendBradavio, "Islamabad");
        root.findViewById(R.id.btnSubmitSendBradavio).performClick();
        idle();
        // Each empty field gets its own "Required" error, while filled fields such as option A
        // carry none.
        assertEquals("Required", error(root, R.id.etOptionC_SendBradavio).toString());
        assertNull(error(root, R.id.etOptionA_SendBradavio));

        type(root, R.id.etOptionC_SendBradavio, "Karachi");
        root.findViewById(R.id.btnSubmitSendBradavio).performClick();
        idle();
        // With all fields filled, a missing correct option is reported by toast and nothing is
        // stored.
        assertEquals("Please choose the correct option", ShadowToast.getTextOfLatestToast());
        assertTrue(documents("send_trivia").isEmpty());

        root.findViewById(R.id.btnOptionB).performClick();
        root.findViewById(R.id.btnSubmitSendBradavio).performClick();
        idle();
        List<DocumentSnapshot> sent = documents("send_trivia");
        assertEquals(1, sent.size());
        assertEquals("Capital of Pakistan?", sent.get(0).getString("question"));
        assertEquals("Karachi", sent.get(0).getString("option_c"));
        // Tapping option B stores the letter "B" as correct_option.
        assertEquals("B", sent.get(0).getString("correct_option"));
        assertEquals("Thank you, your question has been sent.", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isAdded());
    }

    /** The withdrawal screen, opened from the menu's Finance row and then its cash-out row. */
    private static View openCashWithdrawl(MainActivity activity) {
        click(activity, R.id.llFinanceMenu);
        top(activity, FinanceSubMenu.class).getView().findViewById(R.id.ll_cash_withdrawl_submenu).performClick();
        idle();
        return top(activity, CashWithdrawlFragment.class).getView();
    }

    /**
     * Only the amount varies between calls; the other fields are always filled with the same
     * values before the button is clicked.
     */
    private static void fillWithdrawl(View root, String amount) {
        type(root, R.id.etAmountCashout, amount);
        type(root, R.id.etFirstNameCashout, "Ali");
        type(root, R.id.etLastNameCashout, "Khan");
        type(root, R.id.etCnicCashout, "3520212345671");
        root.findViewById(R.id.btnCashout).performClick();
        idle();
    }

    @Test
    public void cashWithdrawlSendsTheRequestAndTakesItFromTheBalance() {
        MainActivity activity = openMenu();
        View root = openCashWithdrawl(activity);
        assertEquals("Cash Out", text(root, R.id.btnCashout));
        // The seeded balance of 1200 is above the minimum, so the button starts enabled.
        assertTrue(root.findViewById(R.id.btnCashout).isEnabled());

        fillWithdrawl(root, "1000");
        List<DocumentSnapshot> requests = documents("withdraw_requests");
        assertEquals(1, requests.size());
        // The amount is stored as a whole number (1000L), not as the typed text.
        assertEquals(1000L, requests.get(0).get("amount"));
        assertEquals("easy", requests.get(0).getString("type"));
        assertEquals("3520212345671", requests.get(0).getString("cnic"));
        assertEquals("pending", requests.get(0).getString("request"));
        // Worked example: balance 1200 and new balance 0; taking 1000 leaves new balance 0,
        // balance 200 and total withdrawn 1000.
        assertEquals(0f, CommonMethods.GetNewBalance(activity), 0.001f);
        assertEquals(200f, CommonMethods.GetBalance(activity), 0.001f);
        assertEquals(1000f, CommonMethods.GetTotalWithdrawl(activity), 0.001f);
        assertEquals("Your withdrawal request has been sent.", ShadowToast.getTextOfLatestToast());
        assertNull(top(activity, CashWithdrawlFragment.class));

        // The next start reads what is left from the user's document.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        Task<DocumentSnapshot> user = FirebaseFirestore.getInstance().collection("bradavio_users").document(PHONE).get();
        idle();
        assertEquals(200f, ((Number) user.getResult().get("balance")).floatValue(), 0.001f);
        assertEquals(200f, CommonMethods.GetBalance(activity), 0.001f);
    }

    @Test
    public void cashWithdrawlLeftBeforeTheRequestIsStoredStillTakesItFromTheBalance() {
        MainActivity activity = openMenu();
        View root = openCashWithdrawl(activity);
        type(root, R.id.etAmountCashout, "1000");
        type(root, R.id.etFirstNameCashout, "Ali");
        type(root, R.id.etLastNameCashout, "Khan");
        type(root, R.id.etCnicCashout, "3520212345671");
        // Back is pressed with no idle in between, so the screen is left before the request's
        // write completes; both the request and the deduction must still happen.
        root.findViewById(R.id.btnCashout).performClick();
        activity.onBackPressed();
        idle();
        assertEquals(1, documents("withdraw_requests").size());
        assertEquals(200f, CommonMethods.GetBalance(activity), 0.001f);
        assertEquals(1000f, CommonMethods.GetTotalWithdrawl(activity), 0.001f);
    }

    @Test
    public void cashWithdrawlRefusesAmountsOutsideTheLimitsAndALowBalance() {
        MainActivity activity = openMenu();
        View root = openCashWithdrawl(activity);
        // 300 is below the 500 minimum.
        fillWithdrawl(root, "300");
        assertEquals("Minimum Rs 500", error(root, R.id.etAmountCashout).toString());
        // 2000 passes the limits but exceeds the 1200 balance.
        fillWithdrawl(root, "2000");
        assertEquals("Insufficient balance", error(root, R.id.etAmountCashout).toString());
        // 50001 exceeds both the maximum and the balance, yet the maximum's error is the one
        // shown.
        fillWithdrawl(root, "50001");
        assertEquals("Maximum Rs 50000", error(root, R.id.etAmountCashout).toString());
        assertTrue(documents("withdraw_requests").isEmpty());
        // None of the three refused amounts changed the balance.
        assertEquals(1200f, CommonMethods.GetBalance(activity), 0.001f);

        // 250.7 + 249.6 counts as 250 + 249: below the minimum, the button is off.
        activity.onBackPressed();
        idle();
        CommonMethods.SetBalance(activity, 250.7f);
        CommonMethods.SetNewBalance(activity, 249.6f);
        // A new withdrawal screen is opened so the button's state is computed from the balances
        // just set.
        assertFalse(openCashWithdrawl(activity).findViewById(R.id.btnCashout).isEnabled());
    }

    @Test
    public void referralCodeShowsTheUserNameAndSharesIt() {
        // Four lifelines are stored before the menu opens, so the referral screen shows "4".
        CommonMethods.SetLifeLine(context, 4);
        MainActivity activity = openMenu();
        click(activity, R.id.llProfileMenu);
        top(activity, ProfileSubMenu.class).getView().findViewById(R.id.ll_invite_friends_submenu).performClick();
        idle();
        View root = top(activity, ReferralCodeFragment.class).getView();
        assertEquals("ali_khan", text(root, R.id.tvReferralCodeValue));
        assertEquals("4", text(root, R.id.tvLifeline));

        root.findViewById(R.id.tvInvite).performClick();
        // Sharing starts a chooser; the real share intent is nested inside it as EXTRA_INTENT, and
        // its text carries the user name in single quotes.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("'ali_khan'"));
    }
}
