/*
 * Hosts the main screen: a ViewPager2 of three fragments driven by bottom tabs, a user button that
 * can be dragged and opens the user home, and a fourth tab that launches the tarot draw. Tab
 * clicks and page swipes both end in changeTab, which moves the highlight between icon and text
 * pairs and tracks the current pair in ivCurrent and tvCurrent. init also stores this activity and
 * a registered WX API object in BeanUtil for shared use. Back must be pressed twice within two
 * seconds to exit, and a new intent without an access token jumps to page 2.
 */
package com.lorlaro.tarot.activity;

import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.lorlaro.tarot.R;
import com.lorlaro.tarot.fragment.EatFragment;
import com.lorlaro.tarot.fragment.RiliFragment;
import com.lorlaro.tarot.fragment.ViewPagerFragmentStateAdapter;
import com.lorlaro.tarot.fragment.XZFragment;
import com.lorlaro.tarot.utils.ApiUtil;
import com.lorlaro.tarot.utils.BeanUtil;
import com.lorlaro.tarot.utils.DensityUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {


    ViewPager2 viewPager;
    ViewPagerFragmentStateAdapter viewPagerFragmentStateAdapter;

    //底部导航控件
    LinearLayout llXz, llEat, llRl, llTlp;
    //tab 图标控件
    ImageView ivXz, ivEat, ivRl, ivTlp;
    //tab文字
    TextView tvXz, tvEat, tvRl, tvTlp, tvCurrent;
    ImageView ivCurrent;
    /**
     * Time of the last back press that showed the exit hint; it is 0 until the first press.
     */
    long lastBackTime;
    private ApiUtil apiUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar(1);
        setContentView(R.layout.activity_main);
        apiUtil = new ApiUtil(this, true);

        init();
    }

    private void init() {
        initPager();
        initView();
        //初始化公用变量
        BeanUtil.setActivity(this);
        DensityUtils.setDensity(getApplication(), this);
        //全局设置
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.wx_app_id), true);
        iwxapi.registerApp(getResources().getString(R.string.wx_app_id));
        BeanUtil.setIwxapi(iwxapi);
    }

    private void initPager() {
        viewPager = findViewById(R.id.viewPager);
        //fragmentLists
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        // This order fixes the page positions used by the tabs: 0 Rili, 1 Eat, 2 XZ.
        fragmentArrayList.add(RiliFragment.newInstance(null, null));
        fragmentArrayList.add(EatFragment.newInstance(null, null));
        fragmentArrayList.add(XZFragment.newInstance());
        viewPagerFragmentStateAdapter = new ViewPagerFragmentStateAdapter(getSupportFragmentManager(), getLifecycle(), fragmentArrayList);
        viewPager.setAdapter(viewPagerFragmentStateAdapter);
        // A swipe reaches changeTab through onPageSelected, which keeps the highlight in step with
        // the visible page.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                changeTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    private void initView() {
        llXz = findViewById(R.id.ll_xz);
        llXz.setOnClickListener(this);
        llEat = findViewById(R.id.ll_eat);
        llEat.setOnClickListener(this);
        llRl = findViewById(R.id.ll_rl);
        llRl.setOnClickListener(this);
        llTlp = findViewById(R.id.ll_tlp);
        llTlp.setOnClickListener(this);
        // 底部导航图标控件
        ivXz = findViewById(R.id.iv_xz);
        ivEat = findViewById(R.id.iv_eat);
        ivRl = findViewById(R.id.iv_rl);
        //底部导航文字控件
        tvXz = findViewById(R.id.tv_xz);
        tvEat = findViewById(R.id.tv_eat);
        tvRl = findViewById(R.id.tv_rl);
        //设置用户图标的拖动
        LinearLayout btn_user;
        btn_user = findViewById(R.id.btn_user);
        // A long press gives haptic feedback even when haptics are turned off globally. It then
        // starts a drag whose local state is the button itself, which the parent's listener reads
        // back. startDragAndDrop is used from API 24 and startDrag below it.
        btn_user.setOnLongClickListener(v -> {
            //长按产生震动效果
            v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            //生成拖动快照
            View.DragShadowBuilder shadow = new View.DragShadowBuilder(v);
            // The clip data is empty; only the local state is used.
            ClipData dragData = ClipData.newPlainText("", "");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //启动拖拽动作
                v.startDragAndDrop(dragData, shadow, v, 0);
            } else {
                v.startDrag(dragData, shadow, v, 0); // 启动拖拽动作
            }
            return true;
        });
        // The parent hears the drag: only a drop carries a point, and it comes in the parent's
        // coordinates, where the button is laid out.
        ((View) btn_user.getParent()).setOnDragListener((parent, event) -> {
            View v = (View) event.getLocalState();
            switch (event.getAction()) {
                // The button is hidden while the shadow is dragged, laid out at the drop point,
                // and shown again when the drag ends.
                case DragEvent.ACTION_DROP: // 放下
                    // 获得用户放下的位置坐标
                    int dragX = (int) event.getX();
                    int dragY = (int) event.getY();
                    // Example: dropping a 48 by 48 button at (200, 300) lays it out at left 200,
                    // top 300, right 248, bottom 348, so the drop point becomes its top-left
                    // corner.
                    v.layout(dragX, dragY, dragX + v.getWidth(), dragY + v.getHeight());
                    break;
                case DragEvent.ACTION_DRAG_ENDED: // 拖动结束
                    v.setVisibility(View.VISIBLE);
                    break;
                case DragEvent.ACTION_DRAG_STARTED: // 拖动开始
                    /* 将控件隐藏 */
                    v.setVisibility(View.INVISIBLE);
                    break;
            }
            // Returning true for every event, ACTION_DRAG_STARTED included, keeps this listener
            // receiving the rest of the drag.
            return true;
        });
        //跳转个人中心
        btn_user.setOnClickListener(v -> startActivity(new Intent(MainActivity.this, UserHomeActivity.class)));
    }


    @Override
    public void onClick(View v) {
        // Tab views map to pages 2, 1 and 0, and changeTab is also called directly. Because
        // changeTab only swaps the highlight, a second call from onPageSelected leaves the same
        // state. ll_tlp opens LotteryActivity without changing the page.
        switch (v.getId()) {
            case R.id.ll_xz:
                viewPager.setCurrentItem(2, false);
                changeTab(2);
                break;
            case R.id.ll_eat:
                viewPager.setCurrentItem(1, false);
                changeTab(1);
                break;
            case R.id.ll_rl:
                viewPager.setCurrentItem(0, false);
                changeTab(0);
                break;
            case R.id.ll_tlp:
                startActivity(new Intent(this, LotteryActivity.class));
                break;
        }
    }

    private void changeTab(int tab) {
        // Null checks cover the first call, when nothing is highlighted yet, and any tab whose
        // views are null.
        if (ivCurrent != null)
            ivCurrent.setSelected(false);
        if (tvCurrent != null)
            tvCurrent.setTextColor(getResources().getColor(R.color.bottom_bar_text_color));
        // A position outside 0 to 3 keeps the previous ivCurrent and tvCurrent and simply selects
        // them again.
        switch (tab) {
            case 0:
                ivCurrent = ivRl;
                tvCurrent = tvRl;
                break;
            case 1:
                ivCurrent = ivEat;
                tvCurrent = tvEat;
                break;
            case 2:
                ivCurrent = ivXz;
                tvCurrent = tvXz;
                break;
            case 3:
                ivCurrent = ivTlp;
                tvCurrent = tvTlp;
                break;
        }
        if (ivCurrent != null)
            ivCurrent.setSelected(true);
        if (tvCurrent != null)
            tvCurrent.setTextColor(getResources().getColor(R.color.bottom_bar_text_active_color));
    }

    //两秒内连按两次返回键退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: presses at 10 000 ms and 11 500 ms, 1 500 ms apart, exit the app. Presses 2
            // 500 ms apart only show the hint again and restart the window. The back key is
            // consumed by returning true; other keys return false.
            long currentTime = System.currentTimeMillis();
            if (lastBackTime == 0 || currentTime - lastBackTime > 2000) {
                lastBackTime = currentTime;
                Toast.makeText(this, "\u518d\u6309\u4e00\u6b21\u9000\u51fa", Toast.LENGTH_SHORT).show();
            } else {
                System.exit(0);
            }
            return true;
        } else return false;
    }

    /**
     * 设置状态栏
     */
    private void setStatusBar(int style) {
        // Style 0 asks for dark status bar icons with a full-screen layout and style 1 for a
        // stable full-screen layout; any other value leaves the flags unchanged.
        if (style == 0) getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (style == 1) getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With no access token, a new intent switches to page 2 without animation and highlights
        // its tab.
        if (apiUtil.getAccessToken().isEmpty()) {
            viewPager.setCurrentItem(2, false);
            changeTab(2);
        }
    }
}
