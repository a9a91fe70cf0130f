/*
 * Builds a looping animation from 210 numbered drawable resources and keeps it in a static field,
 * so each later request gets the same AnimationDrawable object. The static, class-synchronized
 * getAnimationDrawable is the only code that creates or reads that cache. Its first successful
 * call decodes every frame through the given activity's resources, and later calls return the
 * stored object without touching their argument. The singleton from getInstance holds no state of
 * its own, so fetching it is not a required step before asking for the animation. Because one
 * drawable is shared, starting, stopping or resetting it is seen by every caller holding it.
 */
package com.lorlaro.tarot.utils;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;

import com.lorlaro.tarot.R;

/**
 * 加载资源方案
 */
public class MyResourceUtil {

    /**
     * Created once while the class initializes, before any call can reach getInstance. getInstance
     * returns whatever this field holds at the moment of the call.
     */
    public static MyResourceUtil instance = new MyResourceUtil();

    /**
     * Private, so only this class can construct instances, and the field initializer above is the
     * only construction in the shown code. It sets nothing because the class keeps its cached data
     * in a static field rather than per instance.
     */
    private MyResourceUtil() {

    }

    /**
     * Returns the instance built during class initialization without locking or a lazy null check,
     * because initialization has finished before any static method of the class runs. Callers do
     * not need this object to reach getAnimationDrawable, which is static and shares one cache for
     * every route.
     */
    public static MyResourceUtil getInstance() {
        return instance;
    }

    /**
     * Null until a call of getAnimationDrawable has decoded all 210 frames, then holds them for as
     * long as the class stays loaded. Only getAnimationDrawable reads or writes it, so the
     * method's synchronization covers every access.
     */
    private static AnimationDrawable animationDrawable;

    /**
     * Builds the shuffle animation (210 frames, 50 ms each) once and reuses it afterwards.
     */
    public synchronized static AnimationDrawable getAnimationDrawable(Activity activity) {
        // The lock is the class object, so the null check and the whole build run as one step. A
        // caller that arrives while frames are loading waits, then receives the finished drawable
        // instead of starting a second build. Only a call that builds reads the activity; later
        // calls ignore the argument. A null activity therefore passes on later calls but throws
        // NullPointerException on the first. All frames come from the resources of the activity
        // of the build that finished, and nothing rebuilds them after that.
        if (animationDrawable == null) {
            // The frames go into a local drawable, and the field is set only after the last one.
            // If a getDrawable call throws, for example on a missing resource or out of memory,
            // the field stays null and the next call builds again.
            AnimationDrawable animationDrawable = new AnimationDrawable();
            // Frame 0 of the cycle. addFrame appends, so each frame's position in the animation
            // follows the order of these calls, and here that matches the number in each resource
            // name. With 50 ms per frame, frame n is shown from n × 50 ms to (n + 1) × 50 ms of a
            // cycle, so this one covers 0–50 ms. Decoding goes through the activity's resources as
            // configured at build time, and the cached frames keep that choice afterwards.
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00000), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00001), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00002), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00003), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00004), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00005), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00006), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00007), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00008), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00009), 50);
            // Frame 10 begins at 10 × 50 = 500 ms. Each duration is a length per frame, not an
            // offset into the cycle. Inserting one more call anywhere before this point would push
            // this frame and every later one back by 50 ms and lengthen the cycle by the same
            // amount.
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00010), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00011), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00012), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00013), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00014), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00015), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00016), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00017), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00018), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00019), 50);
            // Frame 20 begins exactly at 1000 ms, since 20 × 50 = 1000. At 50 ms per frame the
            // animation runs at 1000 / 50 = 20 frames per second. Changing the 50 in every call to
            // 40 would give 25 frames per second and a cycle of 210 × 40 = 8400 ms.
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00020), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00021), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00022), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00023), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00024), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00025), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00026), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00027), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00028), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00029), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00030), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00031), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00032), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00033), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00034), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00035), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00036), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00037), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00038), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00039), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00040), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00041), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00042), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00043), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00044), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00045), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00046), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00047), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00048), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00049), 50);
            // Frame 50 begins at 2500 ms. At this point 50 decoded frames are reachable only
            // through the local drawable. Nothing outside this method can see them until the field
            // is assigned at the end of the block.
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00050), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00051), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00052), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00053), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00054), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00055), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00056), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00057), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00058), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00059), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00060), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00061), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00062), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00063), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00064), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00065), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00066), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00067), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00068), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00069), 50);
            // Frame 70 begins at 3500 ms, one third of the 10500 ms cycle.
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00070), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00071), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00072), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00073), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00074), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00075), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00076), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00077), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00078), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00079), 50);
            // Frame 80 begins at 4000 ms. Every decoded frame stays referenced by the drawable
            // once it is cached. The memory for all 210 images is therefore taken up front on the
            // first call, not spread over playback, and grows with each frame added here.
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00080), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00081), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00082), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00083), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00084), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00085), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00086), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00087), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00088), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00089), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00090), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00091), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00092), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00093), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00094), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00095), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00096), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00097), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00098), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00099), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00100), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00101), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00102), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00103), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00104), 50);
            // Frame 105 begins at 5250 ms, the midpoint of the 10500 ms cycle, since 105 is half
            // of 210.
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00105), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00106), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00107), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00108), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00109), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00110), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00111), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00112), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00113), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00114), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00115), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00116), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00117), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00118), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00119), 50);
            // Frame 120 begins at 6000 ms. The class lock is held from the null check through
            // every decode to the final assignment. Any thread calling getAnimationDrawable during
            // that time waits for all 210 decodes. If the first call runs on the main thread, the
            // interface also waits for that long.
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00120), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00121), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00122), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00123), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00124), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00125), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00126), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00127), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00128), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00129), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00130), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00131), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00132), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00133), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00134), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00135), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00136), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00137), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00138), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00139), 50);
            // Frame 140 begins at 7000 ms, two thirds into the cycle. Every caller receives this
            // one object, so its current frame and running state are shared. Two views showing it
            // at the same time do not get independent playback positions.
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00140), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00141), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00142), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00143), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00144), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00145), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00146), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00147), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00148), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00149), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00150), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00151), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00152), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00153), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00154), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00155), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00156), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00157), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00158), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00159), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00160), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00161), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00162), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00163), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00164), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00165), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00166), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00167), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00168), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00169), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00170), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00171), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00172), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00173), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00174), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00175), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00176), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00177), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00178), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00179), 50);
            // Frame 180 begins at 9000 ms, leaving 30 frames, or 30 × 50 = 1500 ms, before the
            // cycle ends.
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00180), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00181), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00182), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00183), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00184), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00185), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00186), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00187), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00188), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00189), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00190), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00191), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00192), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00193), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00194), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00195), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00196), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00197), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00198), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00199), 50);
            // Frame 200 begins at 10000 ms, with ten frames (500 ms) left in the cycle.
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00200), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00201), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00202), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00203), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00204), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00205), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00206), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00207), 50);
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00208), 50);
            // Frame 209 is the last and is shown from 10450 to 10500 ms, so a full cycle is 210 ×
            // 50 = 10500 ms. setOneShot is not called here, so AnimationDrawable's default of
            // repeating applies and frame 0 follows this one. A new frame belongs in a further
            // addFrame call before the assignment below. The frame count stated in the comments
            // above would then change with it.
            animationDrawable.addFrame(activity.getResources().getDrawable(R.drawable.shuffle_00209), 50);
            // The class-name qualifier is needed because the local variable of the same name
            // shadows the field inside this block. Without it, the assignment would set the local
            // to itself, the field would stay null, and every call would decode all frames again.
            // Assigning only after the last addFrame means no caller, including one that waited on
            // the lock, can receive a drawable with fewer than 210 frames.
            MyResourceUtil.animationDrawable = animationDrawable;
        }
        // The local declared inside the if block is out of scope here, so this name refers to the
        // static field. On the call that builds, it returns the object just stored; on later
        // calls, the cached one. Execution reaches this line only with the field set, because a
        // failed decode throws out of the method before this point.
        return animationDrawable;
    }
}
