/*
 * Shows a "shake" screen that picks a random food from a fixed list. Pressing the button rewrites
 * a text view with a random food about every 50 ms for 3 seconds, then re-enables the button. The
 * root view is inflated once and cached, so the setup in `initView`, including the listener and
 * the bottom banner ad, runs only on the first `onCreateView`.
 */
package com.lorlaro.tarot.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorlaro.tarot.R;
import com.lorlaro.tarot.utils.BeanUtil;
import com.lorlaro.tarot.utils.CsjBannerUtil;
import com.lorlaro.tarot.utils.UIUtils;

import java.util.Random;

public class EatFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private View rootView;

    /**
     * There are 38 names, so random indexes fall between 0 and 37.
     */
    String[] foods = {"馄饨", "拉面", "烩面", "热干面", "刀削面",
            "油泼面", "炸酱面", "炒面", "重庆小面", "米线",
            "酸辣粉", "土豆粉", "螺狮粉", "凉皮儿", "麻辣烫",
            "肉夹馍", "羊肉汤", "炒饭", "盖浇饭", "卤肉饭",
            "烤肉饭", "黄焖鸡米饭", "驴肉火烧", "川菜", "麻辣香锅",
            "火锅", "酸菜鱼", "烤串", "披萨", "烤鸭",
            "汉堡", "炸鸡", "寿司", "蟹黄包", "粽子",
            "煎饼果子", "生煎", "炒年糕"};

    public EatFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment EatFragment.
     */
    public static EatFragment newInstance(String param1, String param2) {
        EatFragment fragment = new EatFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_shake_food, container, false);

            initView();
        }

        return rootView;
    }

    private void initView() {
        // 返回按钮
        rootView.findViewById(R.id.iv_fx_shake_food_back).setVisibility(View.GONE);

        TextView view = rootView.findViewById(R.id.tv_shake_food);
        Button btn = rootView.findViewById(R.id.btn_shake_food);

        btn.setOnClickListener(v -> {
            // Disabling the button stops taps during the countdown from starting overlapping
            // timers.
            btn.setEnabled(false);
            btn.setBackground(getResources().getDrawable(R.drawable.shake_btn));
            // With a 3000 ms total and a 50 ms interval, the timer fires about 60 ticks before
            // `onFinish`.
            new CountDownTimer(3000L, 50L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // 随机点位
                    int rand = new Random(System.currentTimeMillis()).nextInt(foods.length);
                    BeanUtil.getActivity().runOnUiThread(() -> view.setText(foods[rand]));
                }

                @Override
                public void onFinish() {
                    // The button's resources: the fragment may be gone when the countdown ends.
                    btn.setBackground(btn.getResources().getDrawable(R.drawable.shake_btn_active));
                    btn.setEnabled(true);
                }
            }.start();
        });

        // 广告轮播
        new CsjBannerUtil(getActivity(),
                rootView.findViewById(R.id.ll_shake_food_bottom_ad))
                .loadExpressAd("946164583", UIUtils.widthDp, 180);
    }
}
