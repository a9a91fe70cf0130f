/*
 * Runs a tarot draw screen in stages: a frame animation plays in slices, then cards are dealt one
 * by one into a circular group, the user picks one and confirms it, and after a short delay a
 * random reading is fetched and shown. Two timer fields drive the animation and the dealing, and
 * onDestroy cancels both. selectPocket carries the picked card from the card click listeners to
 * the confirm button. Rewarded video callbacks either unlock a second result panel or restart the
 * whole draw through lottery(). Banner helpers fill the bottom ad container and the result ad
 * container.
 */
package com.lorlaro.tarot.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlaro.tarot.R;
import com.lorlaro.tarot.utils.ApiUtil;
import com.lorlaro.tarot.utils.CsjBannerUtil;
import com.lorlaro.tarot.utils.CsjRewardVideoUtil;
import com.lorlaro.tarot.utils.MyResourceUtil;
import com.lorlaro.tarot.utils.UIUtils;
import com.lorlaro.tarot.view.RoundImageView;
import com.lorlaro.tarot.view.group.ForrilyCircleViewGroup;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public class LotteryActivity extends AppCompatActivity {
    TextView tv_today_tarot;
    //动画ImageView层
    FrameLayout f_lottery;
    //抽卡动画
    ImageView iv_lottery;
    //已选择的抽卡覆盖展示
    ImageView iv_pocket_rect;
    /**
     * The card the user has currently marked, or null when none is marked; confirm refuses to go
     * on while it is null, and place() resets it for each new deal.
     */
    ImageView selectPocket = null;
    //选择结果弹出层
    LinearLayout ll_view_lottery_result;
    LinearLayout ll_lottery_result_1;
    LinearLayout ll_lottery_result_2;
    //所选塔罗展示
    RoundImageView iv_tarot_cover;
    TextView tv_tarot_name;
    TextView tv_tarot_type;
    //四个方面结果
    TextView tv_result_love;
    TextView tv_result_rich;
    TextView tv_result_health;
    TextView tv_result_career;
    //底部广告栏
    LinearLayout ll_lottery_bottom_ad;
    LinearLayout ll_lottery_result_ad;
    //选择确认按钮
    LinearLayout ll_selection_confirm;
    /**
     * Bound to the result ad container in initView but loaded only after a rewarded video, so the
     * result banner stays empty until then.
     */
    CsjBannerUtil resultCsjBannerUtil;
    ApiUtil apiUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_lottery);
        apiUtil = new ApiUtil(this, true);
        initView();
    }

    private void initView() {
        //返回
        findViewById(R.id.iv_lottery_back).setOnClickListener(view -> finish());
        tv_today_tarot = findViewById(R.id.tv_today_tarot);
        f_lottery = findViewById(R.id.f_lottery);
        iv_lottery = findViewById(R.id.iv_lottery);
        ll_view_lottery_result = findViewById(R.id.ll_view_lottery_result);
        ll_lottery_result_1 = findViewById(R.id.ll_lottery_result_1);
        ll_lottery_result_2 = findViewById(R.id.ll_lottery_result_2);
        iv_pocket_rect = findViewById(R.id.iv_pocket_rect);
        ll_selection_confirm = findViewById(R.id.ll_selection_confirm);
        // Confirm needs a picked card. It hides that card and puts the card-back image over the
        // rectangle, then switches to the result view after a single 500 ms countdown; interval
        // and length are equal, so only onFinish does anything.
        ll_selection_confirm.setOnClickListener(v -> {
            if (selectPocket == null) {
                Toast.makeText(getApplicationContext(), "\u60a8\u597d\u50cf\u6ca1\u6709\u9009\u62e9", Toast.LENGTH_SHORT).show();
                return;
            }
            selectPocket.setVisibility(View.INVISIBLE);
            iv_pocket_rect.setImageDrawable(getResources().getDrawable(R.drawable.pocket));
            //延时后显示结果
            new CountDownTimer(500, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    answer();
                }
            }.start();
        });
        // The draw starts right away. lottery() and place() only use iv_lottery and the deal
        // views, all of which are looked up above.
        lottery();
        //看激励视频查看今日解答
        findViewById(R.id.ll_today_answer).setOnClickListener(v -> {
            // The button is made unclickable while the video loads and plays, and close() makes it
            // clickable again, so taps on it do nothing until then.
            findViewById(R.id.ll_today_answer).setClickable(false);
            new CsjRewardVideoUtil(this, new CsjRewardVideoUtil.MyReward() {
                @Override
                public void reward() {
                }

                @Override
                public void close(boolean isReward) {
                    //结束的时候的操作.
                    findViewById(R.id.ll_today_answer).setClickable(true);
                    // Only a completed reward swaps the first result panel for the second and
                    // loads the result banner; closing early just re-enables the button.
                    if (isReward) {
                        //给奖励
                        ll_lottery_bottom_ad.setVisibility(View.GONE);
                        ll_lottery_result_1.setVisibility(View.GONE);
                        ll_lottery_result_2.setVisibility(View.VISIBLE);
                        runOnUiThread(() -> {
                            resultCsjBannerUtil.loadExpressAd("CSJ_RESULT_BANNER_CODE_ID", UIUtils.widthDp, 75);
                        });
                    }
                }
            }).loadAd("CSJ_REWARD_VIDEO_CODE_ID");
        });
        //重新抽取
        findViewById(R.id.ll_re_lottery).setOnClickListener(v -> {
            findViewById(R.id.ll_re_lottery).setClickable(false);
            new CsjRewardVideoUtil(this, new CsjRewardVideoUtil.MyReward() {
                @Override
                public void reward() {
                }

                @Override
                public void close(boolean isReward) {
                    findViewById(R.id.ll_re_lottery).setClickable(true);
                    // A rewarded re-draw hides every result panel and brings back the bottom
                    // banner. It then calls lottery(), which replays the animation; place() then
                    // clears the old cards before dealing new ones.
                    if (isReward) {
                        ll_view_lottery_result.setVisibility(View.GONE);
                        ll_lottery_result_1.setVisibility(View.GONE);
                        ll_lottery_result_2.setVisibility(View.GONE);
                        ll_lottery_bottom_ad.setVisibility(View.VISIBLE);
                        //执行抽取操作。
                        lottery();
                    }
                }
            }).loadAd("CSJ_REWARD_VIDEO_CODE_ID");
        });
        //选中塔罗信息
        iv_tarot_cover = findViewById(R.id.iv_tarot_cover);
        tv_tarot_name = findViewById(R.id.tv_tarot_name);
        tv_tarot_type = findViewById(R.id.tv_tarot_type);
        //运势 四种
        tv_result_love = findViewById(R.id.tv_result_love);
        tv_result_rich = findViewById(R.id.tv_result_rich);
        tv_result_health = findViewById(R.id.tv_result_health);
        tv_result_career = findViewById(R.id.tv_result_career);
        ll_lottery_bottom_ad = findViewById(R.id.ll_lottery_bottom_ad);
        ll_lottery_result_ad = findViewById(R.id.ll_lottery_result_ad);
        // The bottom banner loads at startup at the screen width in dp and a height of 75, while
        // the result banner helper is only created here.
        CsjBannerUtil csjBannerUtil = new CsjBannerUtil(this, ll_lottery_bottom_ad);
        csjBannerUtil.loadExpressAd("CSJ_BOTTOM_BANNER_CODE_ID", UIUtils.widthDp, 75);
        resultCsjBannerUtil = new CsjBannerUtil(this, ll_lottery_result_ad);
    }

    //选择完成后触发的
    final void answer() {
        //执行答案显示的方法。
        f_lottery.setVisibility(View.GONE);
        // The deal layer is hidden and the first result panel shown before initData fetches the
        // reading, so the panel shows its previous or empty content until the response arrives.
        ll_view_lottery_result.setVisibility(View.VISIBLE);
        ll_lottery_result_1.setVisibility(View.VISIBLE);
        initData();
    }

    //逐张摆放可供选择的牌
    void place() {
        // Each deal starts with no selection and the draw animation hidden. It also puts the
        // pocket_rect image back where confirm had put the card back.
        selectPocket = null;
        tv_today_tarot.setVisibility(View.VISIBLE);
        iv_lottery.setVisibility(View.GONE);
        f_lottery.setVisibility(View.VISIBLE);
        iv_pocket_rect.setImageResource(R.mipmap.pocket_rect);
        final ForrilyCircleViewGroup forrilyCircleViewGroup = findViewById(R.id.fc_lottery);
        // Cards from a previous draw are removed before the new ones are dealt.
        forrilyCircleViewGroup.removeAllViews();
        // The counter is a one-element array because the anonymous timer can only capture
        // effectively final locals.
        final int[] i = {0};
        // Long.MAX_VALUE keeps the timer ticking every 100 ms until it is cancelled. The tick that
        // sees 16 cancels it yet still adds its own card, so counts 0 through 16 deal 17 cards.
        placeCountDownTimer = new CountDownTimer(Long.MAX_VALUE, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (i[0] == 16) {
                    placeCountDownTimer.cancel();
                }
                ImageView imageView = new ImageView(getApplicationContext());
                // Each card is 60 by 100 dp, converted to pixels.
                imageView.setLayoutParams(new ViewGroup.LayoutParams(UIUtils.dp2px(getApplicationContext(), 60), UIUtils.dp2px(getApplicationContext(), 100)));
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.pocket));
                // Tapping a card unselects the previous card. Tapping the same card again clears
                // selectPocket, and any other card becomes the new selection; after each change
                // the group is asked to lay out again.
                imageView.setOnClickListener(v -> {
                    if (selectPocket != null)
                        selectPocket.setSelected(false);
                    if (selectPocket == v) {
                        selectPocket = null;
                        forrilyCircleViewGroup.requestLayout();
                        return;
                    }
                    v.setSelected(true);
                    forrilyCircleViewGroup.requestLayout();
                    selectPocket = (ImageView) v;
                });
                forrilyCircleViewGroup.addView(imageView);
                i[0]++;
            }

            @Override
            public void onFinish() {

            }
        };
        placeCountDownTimer.start();
    }

    /**
     * Kept as a field so onDestroy can cancel a deal still in progress; each call to place()
     * overwrites it.
     */
    CountDownTimer placeCountDownTimer;


    //回答完成后拉取数据用的。
    void initData() {
        // The response's data object supplies the image URL, the name, TarotType and the four
        // reading texts. TarotType 1 marks a reversed card, whose cover is rotated; the label uses
        // one string for 0 and the other for any other value.
        apiUtil.get("/analysis/rand", object -> {
            System.out.println("data:" + object.toString());
            JSONObject data = object.getJSONObject("data");
            boolean isFanXiang = data.getInt("TarotType") == 1;
            // All view updates are posted through runOnUiThread. A JSONException on a missing key
            // is printed and stops the remaining fields from being set, while fields already set
            // stay as they are.
            runOnUiThread(() -> {
                try {
                    iv_tarot_cover.setImageUrl(data.getString("Image"), new RoundImageView.Render() {
                        @Override
                        public void show(final Bitmap bitmap) {
                            Bitmap newBitmap = bitmap;
                            if (isFanXiang) {
                                //逆位时图片旋转180度
                                Matrix matrix = new Matrix();
                                matrix.postRotate(180);
                                // A 180 degree rotation keeps width and height, so the rotated
                                // copy has the same size as the downloaded bitmap; filtering is
                                // on.
                                newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                            }
                            final Bitmap finalNewBitmap = newBitmap;
                            // The rotated or original bitmap is posted to the UI thread again
                            // before it is set.
                            runOnUiThread(() -> iv_tarot_cover.setImageBitmap(finalNewBitmap));
                        }

                        // Download errors and failure codes are ignored, which leaves the previous
                        // cover image in place.
                        @Override
                        public void error(IOException e) {

                        }

                        @Override
                        public void fail(int responseCode) {

                        }
                    });
                    tv_tarot_name.setText(data.getString("Name"));
                    if (data.getInt("TarotType") == 0) {
                        tv_tarot_type.setText("\u6b63");
                    } else {
                        tv_tarot_type.setText("\u9006");
                    }
                    tv_result_love.setText(data.getString("Love"));
                    tv_result_rich.setText(data.getString("Rich"));
                    tv_result_health.setText(data.getString("Health"));
                    // The key is spelled Carerr and must match the response field exactly as
                    // written.
                    tv_result_career.setText(data.getString("Carerr"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        });
    }

    /**
     * Kept so onDestroy can cancel the animation; each call to lottery() replaces it.
     */
    CountDownTimer countDownTimer;

    /**
     * Plays the draw animation from MyResourceUtil in slices of ten frames, one slice per 500 ms
     * tick, then hands over to place().
     */
    final void lottery() {
        findViewById(R.id.iv_lottery).setVisibility(View.VISIBLE);
        AnimationDrawable animationDrawable = MyResourceUtil.getAnimationDrawable(this);
        final int[] count = {0};
        countDownTimer = new CountDownTimer(Long.MAX_VALUE, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                //每次取10帧作为播放列表，帧取完后开始摆牌.
                AnimationDrawable animationDrawableTemp = new AnimationDrawable();
                // Example: 25 frames give slices 0–9 and 10–19. The third tick copies 20–24,
                // reaches index 25, cancels and posts place(), and still plays those last five
                // frames. With exactly 20 frames, the third tick cancels at once and plays an
                // empty animation.
                for (int i = count[0]; i < count[0] + 10; i++) {
                    if (i >= animationDrawable.getNumberOfFrames()) {
                        this.cancel();
                        runOnUiThread(() -> {
                            place();
                        });
                        break;
                    }
                    animationDrawableTemp.addFrame(animationDrawable.getFrame(i), animationDrawable.getDuration(i));
                }
                count[0] += 10;
                // Each slice is a new one-shot AnimationDrawable, so it plays once and stops on
                // its last frame instead of looping.
                iv_lottery.setImageDrawable(animationDrawableTemp);
                animationDrawableTemp.setOneShot(true);
                animationDrawableTemp.start();
            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both timers run until cancelled, so they are stopped here to keep their ticks from
        // touching this activity's views after it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (placeCountDownTimer != null) {
            placeCountDownTimer.cancel();
        }
    }
}
