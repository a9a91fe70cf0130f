/*
 * Drives MainActivity under Robolectric. It checks the three ViewPager2 pages (a calendar, a food
 * shaker and a star-sign grid), the bottom tabs that switch between them and mark the current one,
 * and the back-key tip. It also checks the draggable user button, a new intent that carries no
 * token, and AppExitUtil's rule of a second call within three seconds. ViewPager2's
 * FragmentStateAdapter tags each page fragment "f" plus its item id, so page() first idles the
 * main looper to let pending fragment transactions run, then looks the page up by that tag.
 */
package com.lorlaro.tarot.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.lorlaro.tarot.R;
import com.lorlaro.tarot.entity.Stars;
import com.lorlaro.tarot.fragment.EatFragment;
import com.lorlaro.tarot.utils.AppExitUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup() brings the activity to the resumed and visible state before each test.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    private View page(int index) {
        shadowOf(getMainLooper()).idle();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("f" + index);
        // requireView throws if the page fragment has no view yet, and a missing tag gives a null
        // fragment.
        return fragment.requireView();
    }

    /**
     * A tab counts as highlighted when its icon is selected and its label uses the active text
     * color; otherwise the icon is not selected and the label uses the normal color.
     */
    private void assertHighlighted(int iconId, int textId, boolean highlighted) {
        int color = activity.getResources().getColor(highlighted ? R.color.bottom_bar_text_active_color : R.color.bottom_bar_text_color);
        assertEquals(highlighted, activity.findViewById(iconId).isSelected());
        assertEquals(color, ((TextView) activity.findViewById(textId)).getCurrentTextColor());
    }

    @Test
    public void startsOnTheCalendarWithThreePagesAndTheirTabs() {
        ViewPager2 viewPager = activity.findViewById(R.id.viewPager);
        assertEquals(3, viewPager.getAdapter().getItemCount());
        // Page 0 is a CalendarView and is the page shown at start.
        assertTrue(page(0) instanceof CalendarView && page(0).isShown());
        for (int id : new int[]{R.id.ll_rl, R.id.ll_eat, R.id.ll_xz, R.id.btn_user}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        assertHighlighted(R.id.iv_rl, R.id.tv_rl, true);
        assertHighlighted(R.id.iv_xz, R.id.tv_xz, false);
    }

    @Test
    public void tabTapsAndSwipesShowTheirPageAndMoveTheHighlight() {
        ViewPager2 viewPager = activity.findViewById(R.id.viewPager);
        activity.findViewById(R.id.ll_eat).performClick();
        // A tab tap sets the current item, and the highlight moves from the old tab to the new
        // one.
        assertEquals(1, viewPager.getCurrentItem());
        assertTrue(page(1).findViewById(R.id.btn_shake_food).isShown());
        assertHighlighted(R.id.iv_eat, R.id.tv_eat, true);
        assertHighlighted(R.id.iv_rl, R.id.tv_rl, false);

        viewPager.setCurrentItem(2); // as a swipe ends: onPageSelected
        assertTrue(page(2).isShown());
        assertHighlighted(R.id.iv_xz, R.id.tv_xz, true);
        assertHighlighted(R.id.iv_eat, R.id.tv_eat, false);

        activity.findViewById(R.id.ll_rl).performClick();
        assertEquals(0, viewPager.getCurrentItem());
        assertHighlighted(R.id.iv_rl, R.id.tv_rl, true);
        assertHighlighted(R.id.iv_xz, R.id.tv_xz, false);

        activity.findViewById(R.id.ll_tlp).performClick();
        // ll_tlp does not change pages; it starts LotteryActivity, which Robolectric records as
        // the next started activity.
        assertEquals(LotteryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void starSignsPageShowsAllTwelveSigns() {
        activity.findViewById(R.id.ll_xz).performClick();
        GridView grid = (GridView) page(2);
        // GridView counts only laid-out items as children, so this also requires all twelve signs
        // to fit on screen.
        assertEquals(12, grid.getChildCount());
        for (int i = 0; i < 12; i++) {
            Stars.Star star = Stars.list.get(i);
            View item = grid.getChildAt(i);
            assertEquals(star.getName(), ((TextView) item.findViewById(R.id.tv_star_name)).getText().toString());
            assertEquals(star.getDate(), ((TextView) item.findViewById(R.id.tv_star_date)).getText().toString());
            ImageView icon = item.findViewById(R.id.iv_star_icon);
            // getCreatedFromResId gives the resource the drawable was loaded from, which must be
            // the star's icon.
            assertEquals(star.getIcon(), shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void foodShakerPicksFoodsForThreeSeconds() throws Exception {
        activity.findViewById(R.id.ll_eat).performClick();
        View page = page(1);
        Button button = page.findViewById(R.id.btn_shake_food);
        TextView food = page.findViewById(R.id.tv_shake_food);
        ViewGroup ad = page.findViewById(R.id.ll_shake_food_bottom_ad);
        assertEquals("广告", ((TextView) ad.getChildAt(0)).getText().toString());

        button.performClick();
        // While shaking, the button is disabled and uses the shake_btn background.
        assertFalse(button.isEnabled());
        assertEquals(R.drawable.shake_btn, shadowOf(button.getBackground()).getCreatedFromResId());
        // Reflection reads EatFragment's private foods array, the pool the shown food must come
        // from.
        Field foodsField = EatFragment.class.getDeclaredField("foods");
        foodsField.setAccessible(true);
        List<?> foods = Arrays.asList((String[]) foodsField.get(activity.getSupportFragmentManager().findFragmentByTag("f1")));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        // After 1 s the text already shows one of the foods, and the button is still disabled.
        assertTrue(foods.contains(food.getText().toString()));
        assertFalse(button.isEnabled());

        // 1.0 s + 2.1 s passes the 3 s countdown with 0.1 s to spare; the button is then enabled
        // with shake_btn_active.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertTrue(button.isEnabled());
        assertEquals(R.drawable.shake_btn_active, shadowOf(button.getBackground()).getCreatedFromResId());

        // leaving while it shakes: the countdown ends after the page is gone
        button.performClick();
        controller.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3100));
        // The countdown's last step still runs after destroy without throwing, and it re-enables
        // the button this test holds.
        assertTrue(button.isEnabled());
    }

    @Test
    public void backKeyTipsAndStaysUnlessPressedAgainWithinTwoSeconds() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // A first back press is consumed: onKeyDown returns true, one toast appears, and the
        // activity does not finish.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        // the last press was 2.5 s ago: a tip again, not the exit
        activity.lastBackTime = System.currentTimeMillis() - 2500;
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(2, ShadowToast.shownToastCount());
        // A press that only shows the tip resets lastBackTime to the time of that press.
        assertTrue(System.currentTimeMillis() - activity.lastBackTime < 1000);
        // Keys other than back are not consumed.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, back));
    }

    @Test
    public void userButtonDragsToTheDropPointAndOpensTheUserCenter() {
        View user = activity.findViewById(R.id.btn_user);
        ViewGroup page = (ViewGroup) user.getParent();
        // The long click must be handled; the drag events that follow are dispatched to the
        // button's parent directly.
        assertTrue(user.performLongClick());
        page.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_STARTED, 0, 0, 0, 0, 0, user, null, null, null, null, false));
        // The button is hidden while it is being dragged.
        assertEquals(View.INVISIBLE, user.getVisibility());
        // Dropping at (40, 70) moves the button's left and top edges to those coordinates.
        page.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DROP, 40, 70, 0, 0, 0, user, null, null, null, null, false));
        // the end of a drag carries no valid point
        page.dispatchDragEvent(DragEvent.obtain(DragEvent.ACTION_DRAG_ENDED, 0, 0, 0, 0, 0, user, null, null, null, null, true));
        // The button appears again and keeps the drop position, so the end event's zero point is
        // not applied.
        assertEquals(View.VISIBLE, user.getVisibility());
        assertArrayEquals(new int[]{40, 70}, new int[]{user.getLeft(), user.getTop()});

        user.performClick();
        // A plain tap on the button opens UserHomeActivity.
        assertEquals(UserHomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newIntentWithoutTokenShowsAndHighlightsStarSigns() {
        // The intent has no extras, so it carries no token; the activity then switches to page 2
        // and highlights the star-sign tab.
        controller.newIntent(new Intent(activity, MainActivity.class));
        assertEquals(2, ((ViewPager2) activity.findViewById(R.id.viewPager)).getCurrentItem());
        assertHighlighted(R.id.iv_xz, R.id.tv_xz, true);
        assertHighlighted(R.id.iv_rl, R.id.tv_rl, false);
    }

    @Test
    public void appExitUtilExitsOnlyOnASecondCallWithinThreeSeconds() throws Exception {
        Field firstTime = AppExitUtil.class.getDeclaredField("firstTime");
        firstTime.setAccessible(true);
        // firstTime is static, so it is reset to 0 to stop calls made earlier in the same process
        // from counting as a first press.
        firstTime.set(null, 0L);
        // The first call shows exit_tip and returns false; an immediate second call returns true
        // without another toast.
        assertFalse(AppExitUtil.exit(activity));
        assertEquals(activity.getString(R.string.exit_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(AppExitUtil.exit(activity));
        assertEquals(1, ShadowToast.shownToastCount());

        // With the first call 3.5 s back, outside the 3 s window, this call counts as a new first
        // call and shows the tip again.
        firstTime.set(null, System.currentTimeMillis() - 3500);
        assertFalse(AppExitUtil.exit(activity));
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
