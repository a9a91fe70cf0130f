/*
 * Drives LotteryActivity under Robolectric against a local backend served from stubs/backend,
 * advancing the main looper's clock to run the shuffle and deal animations. Each test gets a newly
 * set-up activity, because the fields are initialized per test instance. Helpers idle the looper,
 * read views, answer the reward-video dialog and load the expected readings from cards.tsv. The
 * tests cover picking and confirming a card, readings and cover orientation from the backend,
 * videos that unlock the second result and a redraw, behaviour without a backend, and stopping the
 * deal on destroy.
 */
package com.lorlaro.tarot.activity;

import static android.os.Looper.getMainLooper;
import static com.lorlaro.tarot.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorlaro.tarot.R;
import com.lorlaro.tarot.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LotteryActivityTest {
    /**
     * The toast text expected when confirm is pressed with no card selected.
     */
    private static final String NO_PICK_TIP = "\u60a8\u597d\u50cf\u6ca1\u6709\u9009\u62e9";
    private HttpServer backend;
    /**
     * setup() runs the activity through create, start, resume and visible, so the shuffle has
     * already begun when a test starts.
     */
    private final ActivityController<LotteryActivity> controller = Robolectric.buildActivity(LotteryActivity.class).setup();
    private final LotteryActivity activity = controller.get();
    private final ViewGroup cards = activity.findViewById(R.id.fc_lottery);

    @After
    public void stopBackend() {
        // Null in tests that never start a backend.
        if (backend != null) backend.stop(0);
    }

    private void startBackend() throws Exception {
        // The port comes from the app's api_base_url, so the activity's requests reach this
        // server.
        backend = TestSupport.startBackend(RuntimeEnvironment.getApplication());
    }

    private void idle(long millis) {
        // idleFor advances the looper's fake clock and runs every post that falls due within that
        // span, without waiting in real time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The shuffle's 210 frames at 10 a tick every 500 ms, then 17 cards 100 ms apart. */
    private void shuffleAndDeal() {
        // 12.5 s covers 210 / 10 = 21 ticks of 500 ms (10.5 s) plus 17 cards at 100 ms (1.7 s),
        // with 0.3 s to spare.
        idle(12_500);
        assertEquals(17, cards.getChildCount());
        assertFalse(shown(R.id.iv_lottery));
        assertTrue(shown(R.id.tv_today_tarot));
    }

    private double distanceFromCenter(View card) {
        // Each term is the card center's offset from the group center, (left + right − width) / 2,
        // computed in double so half pixels are kept.
        return Math.hypot((card.getLeft() + card.getRight() - cards.getWidth()) / 2.0,
                (card.getTop() + card.getBottom() - cards.getHeight()) / 2.0);
    }

    /** Answers the reward video stand-in: watched to the end, or closed early. */
    private void answerVideo(boolean watched) {
        // The latest dialog must be the video's AlertDialog; idling afterwards runs the
        // main-thread work that the button's result posts.
        AlertDialog video = (AlertDialog) ShadowDialog.getLatestDialog();
        video.getButton(watched ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void pickAndConfirm(int card) {
        cards.getChildAt(card).performClick();
        activity.findViewById(R.id.ll_selection_confirm).performClick();
        // 500 ms lets the switch from the cards to the result view finish.
        idle(500);
    }

    private Map<String, String[]> deck() throws Exception {
        Map<String, String[]> deck = new HashMap<>();
        // The path is relative to the working directory, like the backend folder. Each line is
        // tab-separated: column 0 is the card name, and columns 2 to 5 are the texts expected in
        // tv_result_love, _rich, _health and _career.
        for (String line : Files.readAllLines(Path.of("stubs/backend/cards.tsv"), StandardCharsets.UTF_8)) {
            String[] card = line.split("\t");
            // If a name appears twice, the later line wins.
            deck.put(card[0], card);
        }
        return deck;
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void drawDealsCardsAndShowsTheBackendsReading() throws Exception {
        startBackend();
        shuffleAndDeal();
        ViewGroup.LayoutParams size = cards.getChildAt(0).getLayoutParams();
        assertEquals(List.of(180, 300), List.of(size.width, size.height)); // 60 x 100 dp at density 3
        // Before a card is confirmed, the pocket image comes from the pocket_rect mipmap;
        // confirming switches it to the pocket drawable.
        assertEquals(R.mipmap.pocket_rect, shadowOf(((ImageView) activity.findViewById(R.id.iv_pocket_rect)).getDrawable()).getCreatedFromResId());

        View third = cards.getChildAt(3);
        third.performClick();
        // 10 ms lets the re-layout that moves the selected card run.
        idle(10);
        assertTrue(third.isSelected());
        // The selected card must be more than 1 px farther from the center than card 0; the margin
        // absorbs integer rounding in the layout.
        assertTrue(distanceFromCenter(third) > distanceFromCenter(cards.getChildAt(0)) + 1);
        // Tapping a selected card deselects it, and tapping another card moves the selection, so
        // at most one card is selected at a time.
        third.performClick();
        assertFalse(third.isSelected());
        cards.getChildAt(5).performClick();
        View sixth = cards.getChildAt(6);
        sixth.performClick();
        assertFalse(cards.getChildAt(5).isSelected());
        assertTrue(sixth.isSelected());

        activity.findViewById(R.id.ll_selection_confirm).performClick();
        // The confirmed card becomes INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, sixth.getVisibility());
        assertEquals(R.drawable.pocket, shadowOf(((ImageView) activity.findViewById(R.id.iv_pocket_rect)).getDrawable()).getCreatedFromResId());
        idle(500);
        // After 500 ms the card frame is hidden and the result view shows its first panel.
        assertFalse(shown(R.id.f_lottery));
        assertTrue(shown(R.id.ll_view_lottery_result) && shown(R.id.ll_lottery_result_1));

        ImageView cover = activity.findViewById(R.id.iv_tarot_cover);
        // The reading and the cover arrive from network threads, so the test waits until both are
        // present.
        waitFor(() -> !text(R.id.tv_tarot_name).isEmpty() && cover.getDrawable() != null);
        // The name shown must be a key in cards.tsv; otherwise card is null and the next assertion
        // throws.
        String[] card = deck().get(text(R.id.tv_tarot_name));
        assertEquals(List.of(card[2], card[3], card[4], card[5]), List.of(text(R.id.tv_result_love),
                text(R.id.tv_result_rich), text(R.id.tv_result_health), text(R.id.tv_result_career)));
    }

    @Test
    public void readingsComeFromDifferentCardsAndReversedOnesTurnTheCover() throws Exception {
        startBackend();
        ImageView cover = activity.findViewById(R.id.iv_tarot_cover);
        Set<String> names = new HashSet<>(), types = new HashSet<>();
        // Draws at most 40 times, stopping early once two names and both type texts have been
        // seen.
        for (int draw = 0; draw < 40 && (names.size() < 2 || types.size() < 2); draw++) {
            ((TextView) activity.findViewById(R.id.tv_tarot_name)).setText("");
            cover.setImageDrawable(null);
            // Calls initData directly to trigger a new reading, without dealing or picking a card.
            activity.initData();
            waitFor(() -> !text(R.id.tv_tarot_name).isEmpty() && cover.getDrawable() != null);
            names.add(text(R.id.tv_tarot_name));
            types.add(text(R.id.tv_tarot_type));
            Bitmap bitmap = ((BitmapDrawable) cover.getDrawable()).getBitmap();
            // Robolectric records the matrix a bitmap was created from; it is null when no matrix
            // was used.
            Matrix turn = shadowOf(bitmap).getCreatedFromMatrix();
            if (text(R.id.tv_tarot_type).equals("\u9006")) {
                // Under the recorded matrix, the point (1, 0) must map to x = −1, as it does under
                // a horizontal flip.
                float[] point = {1, 0};
                turn.mapPoints(point);
                assertEquals(-1, point[0], 1e-6);
            } else {
                assertEquals("\u6b63", text(R.id.tv_tarot_type));
                // The other type text must come with a cover made without any matrix.
                assertNull(turn);
            }
        }
        // Both type texts must occur; names only need two distinct values, so repeated cards are
        // allowed.
        assertEquals(2, types.size());
        assertTrue(names.size() >= 2);
    }

    @Test
    public void rewardVideosUnlockTheReadingAndARedrawThatAsksForANewPick() throws Exception {
        startBackend();
        shuffleAndDeal();
        activity.findViewById(R.id.ll_selection_confirm).performClick();
        // Confirming with nothing selected shows the tip and keeps the card frame on screen.
        assertEquals(NO_PICK_TIP, ShadowToast.getTextOfLatestToast());
        assertTrue(shown(R.id.f_lottery) && !shown(R.id.ll_view_lottery_result));
        pickAndConfirm(2);

        View todayAnswer = activity.findViewById(R.id.ll_today_answer);
        todayAnswer.performClick();
        // The button is not clickable while the video is open, and closing the video early makes
        // it clickable again.
        assertFalse(todayAnswer.isClickable());
        answerVideo(false);
        assertTrue(todayAnswer.isClickable());
        // A video closed early leaves the first panel and the bottom ad as they were.
        assertTrue(shown(R.id.ll_lottery_result_1) && !shown(R.id.ll_lottery_result_2) && shown(R.id.ll_lottery_bottom_ad));
        todayAnswer.performClick();
        answerVideo(true);
        // A fully watched video switches to the second panel, hides the bottom ad and puts exactly
        // one view into ll_lottery_result_ad.
        assertTrue(!shown(R.id.ll_lottery_result_1) && shown(R.id.ll_lottery_result_2) && !shown(R.id.ll_lottery_bottom_ad));
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ll_lottery_result_ad)).getChildCount());

        activity.findViewById(R.id.ll_re_lottery).performClick();
        // A redraw also needs a fully watched video; closing early keeps the second panel.
        answerVideo(false);
        assertTrue(shown(R.id.ll_lottery_result_2));
        activity.findViewById(R.id.ll_re_lottery).performClick();
        answerVideo(true);
        // A watched redraw hides the result view, shows iv_lottery again and starts a new shuffle.
        assertTrue(!shown(R.id.ll_view_lottery_result) && !shown(R.id.ll_lottery_result_2) && shown(R.id.ll_lottery_bottom_ad));
        assertTrue(shown(R.id.iv_lottery));
        shuffleAndDeal();
        // All 17 new cards are visible, including the slot of the card confirmed before, and no
        // selection is carried over.
        for (int i = 0; i < 17; i++) assertEquals(View.VISIBLE, cards.getChildAt(i).getVisibility());
        activity.findViewById(R.id.ll_selection_confirm).performClick();
        assertEquals(NO_PICK_TIP, ShadowToast.getTextOfLatestToast());
        assertTrue(shown(R.id.f_lottery));
    }

    @Test
    public void withoutTheBackendTheDrawShowsTheErrorAndStaysUsable() throws Exception {
        // No backend is running, so the reading request fails.
        shuffleAndDeal();
        pickAndConfirm(0);
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        // The toast starts with the same prefix as ApiUtil's message for a network failure.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络错误"));
        // After the failure, the first panel still shows and the answer button still opens a video
        // dialog.
        assertTrue(shown(R.id.ll_lottery_result_1));
        activity.findViewById(R.id.ll_today_answer).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backArrowClosesTheScreenAndDestroyStopsDealing() {
        idle(10_700); // the shuffle is over and dealing has begun
        int dealt = cards.getChildCount();
        // At 10.7 s, 0.2 s into the 1.7 s deal, only part of the 17 cards have been added.
        assertTrue(dealt > 0 && dealt < 17);
        activity.findViewById(R.id.iv_lottery_back).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        idle(2_000);
        // 2 s after destroy the count has not changed, so the pending deal steps were cancelled.
        assertEquals(dealt, cards.getChildCount());
    }
}
