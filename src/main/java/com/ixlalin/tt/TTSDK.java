/*
 * Loads ads through the openadsdk and puts them on screen: a splash that hands over to a next
 * activity, a banner pinned to the top or bottom of the content view, a rewarded video, and a
 * self-rendered interstitial drawn in a Dialog. init must run first, because it starts the SDK
 * through AdSdkManager and resolves the host app's layout, style, drawable and id resources by
 * name. Each public show method asks the ad manager for a fresh TTAdNative, stores it in adNative
 * and starts an asynchronous load. The SDK callbacks then build views and post UI work with
 * runOnUiThread. The single instance keeps at most one splash timer, banner container, dialog and
 * pending reward video.
 */
package com.ixlalin.tt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 穿山甲广告
 */
public class TTSDK {

    private static final String TAG = "TTSDK";
    /**
     * Gates the Log.d calls; set from the flag passed to init on every init call.
     */
    private boolean debug = false;
    /**
     * Passed unchanged as the orientation argument of showVideoAd into AdSlot.setOrientation.
     */
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;
    /**
     * Shared by every ad type and replaced by each show call, so a load always runs on the
     * TTAdNative created for the latest activity.
     */
    private TTAdNative adNative = null;
    /**
     * Holds the reward ad from its load callback until its cached callback shows it; it is reset
     * to null after showing, so a second cached callback cannot show it again.
     */
    private TTRewardVideoAd rewardVideoAd = null;
    /**
     * Milliseconds; the same 3000 ms serves as the fallback timer delay and as the load timeout
     * handed to loadSplashAd.
     */
    private final int splashTimeout = 3000;
    /**
     * Fallback timer for the splash screen; cancelled and nulled by jumpToActivity, removeAllAd or
     * a new splash, and only cancelled when a splash ad loads.
     */
    private Timer timer = null;
    /**
     * Set once any splash load callback fires and cleared when a splash starts. The timer task
     * checks it so it does not jump a second time.
     */
    private boolean splashFinished = false;
    /**
     * The one banner host added to the activity content view; null means no banner is currently
     * shown, and posted banner swaps check this before adding views.
     */
    private FrameLayout bannerContainer = null;
    /**
     * The current interstitial dialog; showNativeDialog dismisses any earlier one before building
     * the next.
     */
    private Dialog dialog = null;
    /**
     * Image view inside the current dialog, looked up in showNativeDialog and later used as the
     * click target and as the AQuery target for the ad picture.
     */
    private ImageView adImage = null;
    /**
     * This and the following ids stay 0 until loadResourceIds runs. getIdentifier also returns 0
     * for any name the host app does not define.
     */
    private int dialogStyle = 0;
    private int adLayoutId = 0;
    private int adImageId = 0;
    private int containerId = 0;
    private int closeIconId = 0;
    private int downButtonId = 0;
    private int seeDrawableId = 0;
    private int downDrawableId = 0;
    private int titleId = 0;
    private int descId = 0;
    private int iconId = 0;
    private int adRootId = 0;

    /**
     * Created lazily on the first getInstance call, under the JVM's class-initialisation lock.
     */
    private static class SingletonHolder {
        private static final TTSDK INSTANCE = new TTSDK();
    }

    private TTSDK() {
        // Lets only the holder's own construction through; any later attempt throws.
        if (SingletonHolder.INSTANCE != null) {
            throw new RuntimeException();
        }
    }

    public static TTSDK getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 加载资源id
     * @param context  上下文
     */
    private void loadResourceIds(Context context){
        // All lookups use the host app's package name, so the app embedding this code must ship
        // resources with exactly these names; the interstitial dialog depends on every one of
        // them.
        String pkn = context.getPackageName();

        //通过资源名字获取资源id
        adLayoutId = context.getResources().getIdentifier("native_insert_ad_layout", "layout", pkn);

        //加载主题样式
        dialogStyle = context.getResources().getIdentifier("native_insert_dialog", "style", pkn);

        //查看的按钮图
        seeDrawableId = context.getResources().getIdentifier("ad_see", "drawable", pkn);

        //下载的按钮图
        downDrawableId = context.getResources().getIdentifier("ad_down", "drawable", pkn);

        //广告图 id
        adImageId  = context.getResources().getIdentifier("native_insert_ad_img", "id", pkn);

        //广告容器
        containerId = context.getResources().getIdentifier("native_insert_layout", "id", pkn);

        //关闭按钮
        closeIconId = context.getResources().getIdentifier("native_insert_close_icon_img", "id", pkn);

        //app下载与查看的按钮
        downButtonId = context.getResources().getIdentifier("native_insert_downbtn", "id", pkn);

        //广告标题
        titleId = context.getResources().getIdentifier("native_insert_title", "id", pkn);

        //广告描述信息
        descId = context.getResources().getIdentifier("native_insert_desc", "id", pkn);

        //广告icon
        iconId = context.getResources().getIdentifier("native_insert_icon", "id", pkn);

        //广告主容器
        adRootId = context.getResources().getIdentifier("native_insert_ad_root", "id", pkn);
    }

    /**
     * 获取activity的根容器view
     * @param activity
     * @return
     */
    private FrameLayout getContentLayout(Activity activity) {
        // Banner and splash views are attached directly to this content FrameLayout.
        return (FrameLayout) activity.findViewById(android.R.id.content);
    }

    /**
     * 初始化广告sdk
     * @param context   application 对象
     * @param appid     APP_ID
     * @param appname   APP_NAME
     * @param asdebug   是否开启sdk的log日志
     */
    public void init(Context context, String appid, String appname, boolean asdebug) {
        // The debug flag and the resource ids are refreshed on every init call, while AdSdkManager
        // ignores every SDK start after the first successful one.
        debug = asdebug;
        AdSdkManager.getInstance().initSdk(context, appid, appname, asdebug);
        loadResourceIds(context);
    }

    /**
     * 销毁所有的广告
     * 管理所有广告
     *
     * @param activity   当前 activity对象
     */
    public void removeAllAd(Activity activity){
        // Tears down the dialog, the banner container and the splash timer synchronously on the
        // calling thread; a pending reward video and a splash view already on screen are left
        // alone.
        if(null != this.dialog){
            this.dialog.dismiss();
            this.dialog = null;
        }

        FrameLayout rootLayout = getContentLayout(activity);
        if(rootLayout!=null && null != this.bannerContainer){
            rootLayout.removeView(this.bannerContainer);
            this.bannerContainer = null;
        }
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    /**
     * 开屏广告
     * @param curSplashActivity    当前的activity对象  activity<T>
     * @param jumpActivityClass     跳转到下一个activity类对象  Class<T>
     * @param codeId                当前广告的code
     */
    public void showSplashAd(Activity curSplashActivity, Class<?> jumpActivityClass, String codeId) {
        // The timer is armed before the load starts, so the 3000 ms fallback also covers a load
        // that never calls back.
        adNative = AdSdkManager.getInstance().getAdManager().createAdNative(curSplashActivity);
        scheduleSplashTimeout(curSplashActivity, jumpActivityClass);
        loadSplashAd(curSplashActivity, jumpActivityClass, codeId);
    }

    /**
     * 开屏广告加入超时机制
     * @param curSplashActivity    当前的activity对象  activity<T>
     * @param jumpActivityClass     跳转到下一个activity类对象  Class<T>
     */
    private void scheduleSplashTimeout(final Activity curSplashActivity, final Class<?> jumpActivityClass) {
        // Cancelling any earlier timer means only one fallback is ever pending; splashFinished is
        // reset so the new timer is allowed to jump.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        splashFinished = false;
        timer = new Timer();
        final TTSDK sdk = this;
        // TimerTask.run executes on the Timer's own background thread, which is why jumpToActivity
        // posts its work to the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A load callback that already jumped, or took over after a successful load, sets
                // splashFinished first, so the timer does nothing in that case.
                if (!sdk.splashFinished) {
                    sdk.jumpToActivity(curSplashActivity, jumpActivityClass);
                }
            }
        }, sdk.splashTimeout);
    }

    /**
     * 加载开屏广告
     * @param curSplashActivity    当前的activity对象  activity<T>
     * @param jumpActivityClass                  跳转到下一个activity类对象  Class<T>
     * @param codeId                             代码位置 ID
     */
    private void loadSplashAd(final Activity curSplashActivity, final Class<?> jumpActivityClass, String codeId) {

        final TTSDK sdk = this;
        // Requests a full-screen 1080x1920 creative with deep links enabled.
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        // The SDK reports onTimeout if it cannot finish within splashTimeout, which leads to the
        // same jump as an error.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // The error is logged, or shown as a toast for the no-ad code, before the jump;
                // jumpToActivity then cancels the fallback timer so it cannot fire a second jump.
                sdk.handleError(code, message, curSplashActivity);

                // 开屏广告加载出错
                sdk.splashFinished = true;
                sdk.jumpToActivity(curSplashActivity, jumpActivityClass);
            }

            @Override
            public void onTimeout() {
                // 开屏广告加载超时
                sdk.splashFinished = true;
                sdk.jumpToActivity(curSplashActivity, jumpActivityClass);
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                // 开屏广告加载成功
                if (sdk.debug) {
                    Log.d(TAG, "splash ad is loaded");
                }
                sdk.splashFinished = true;
                // From here the ad's skip or time-over callbacks decide when to leave, so the
                // fallback timer is stopped, unless a jump or removeAllAd already did so.
                if (sdk.timer != null) {
                    sdk.timer.cancel();
                }
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View splashView = ad.getSplashView();
                // removeAllViews drops the activity's own content, so the splash view becomes the
                // only child and fills the screen.
                FrameLayout layout = sdk.getContentLayout(curSplashActivity);
                //把SplashView 添加到ViewGroup中
                layout.removeAllViews();
                layout.addView(splashView);

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // 广告被点击 这里不做处理
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (sdk.debug) {
                            Log.d(TAG, "splash ad show");
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        // 广告跳过
                        if (sdk.debug) {
                            Log.d(TAG, "splash ad skip");
                        }
                        // Both skip and countdown end lead to the same jump, which starts the next
                        // activity and finishes this one.
                        jumpToActivity(curSplashActivity, jumpActivityClass);
                    }

                    @Override
                    public void onAdTimeOver() {
                        // 倒计时结束
                        if (sdk.debug) {
                            Log.d(TAG, "splash ad time over");
                        }
                        jumpToActivity(curSplashActivity, jumpActivityClass);
                    }
                });

            }
        }, sdk.splashTimeout);

    }

    /**
     * 跳转到下一个activity
     * @param curSplashActivity   当前 activity对象  activity<T>
     * @param jumpActivityClass   跳转到下一个类的class对象
     */
    private void jumpToActivity(final Activity curSplashActivity, final Class<?> jumpActivityClass) {
        // Callers include the timer thread and SDK callbacks, so everything is posted to the UI
        // thread. Inside, the timer is cleared, the next activity is started, the content is
        // emptied and the splash activity is finished.
        final TTSDK sdk = this;
        curSplashActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (sdk.timer != null) {
                    sdk.timer.cancel();
                    sdk.timer = null;
                }

                Intent intent = new Intent(curSplashActivity, jumpActivityClass);
                curSplashActivity.startActivity(intent);

                FrameLayout currentLayout = sdk.getContentLayout(curSplashActivity);
                currentLayout.removeAllViews();
                curSplashActivity.finish();
            }
        });
    }

    // 加载 banner 广告 区域

    /**
     * 创建广告的容器
     * @param activity     当前activity
     * @param top          true 顶部  false 底部
     */
    private FrameLayout createBannerLayout(Activity activity, boolean top){
        // Caps the banner width at 800 px. For example, a 1080 px wide parent gives width 800 and
        // side margins of (1080-800)*0.5 = 140; a 720 px parent gives 720-100 = 620 and margins of
        // 50.
        final int maxWidth = 800;
        bannerContainer = new FrameLayout(activity);
        FrameLayout parentLayout = getContentLayout(activity);
        if(null == parentLayout){
            Log.e(TAG,"the activity is null，create banner ad failed");
            return null;
        }
        // The container is attached before its params are read, because addView gives it default
        // layout params and the MarginLayoutParams copy below needs a non-null source.
        parentLayout.addView(bannerContainer);
        int containerWidth = parentLayout.getWidth();
        int containerHeight = parentLayout.getHeight();
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(bannerContainer.getLayoutParams());
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(marginParams);
        int realWidth = containerWidth > maxWidth ? maxWidth: containerWidth - 100;
        layoutParams.width = realWidth;
        // Fixed 200 px height. On a 1920 px tall parent a top banner gets bottomMargin 1720, and a
        // bottom banner gets topMargin 1720.
        layoutParams.height = 200;
        if(top){
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = containerHeight - 200;
        }else{
            layoutParams.topMargin = containerHeight - 200;
            layoutParams.bottomMargin = 0;
        }
        layoutParams.leftMargin = (int)((containerWidth - realWidth) * 0.5);
        layoutParams.rightMargin = (int)((containerWidth - realWidth) * 0.5);
        bannerContainer.setLayoutParams(layoutParams);
        return bannerContainer;
    }
    /**
     * 加载 banner类广告
     * @param activity          当前的activity
     * @param codeId            广告的Code
     * @param top               true 广告位显示到顶部  false 在底部
     */
    public FrameLayout showBannerAd(final Activity activity, String codeId, boolean top) {

        //step1:初始化sdk
        TTAdManager ttAdManager = AdSdkManager.getInstance().getAdManager();
        //step2:请求权限
        ttAdManager.requestPermissionIfNecessary(activity);
        //step3:创建TTAdNative对象
        adNative = ttAdManager.createAdNative(activity);

        // When called on the UI thread, runOnUiThread runs the close at once, so bannerContainer
        // is already null at the check below and a fresh container is built. The load result
        // arrives later and fills whatever container is current then.
        closeBannerAd(activity);
        loadBannerAd(activity, top, codeId);
        if(null == bannerContainer){
            bannerContainer = createBannerLayout(activity, top);
        }
        return bannerContainer;
    }

    /**
     * 加载banner广告
     * @param activity           当前的activity对象
     * @param top                true 广告位显示到顶部  false 在底部
     * @param codeId             广告的Code
     */
    private void loadBannerAd(final Activity activity, boolean top,  String codeId) {
        Log.i(TAG, "start load banner ad");

        final TTSDK sdk = this;
        // The 800x200 request size matches the container's maximum width and fixed height.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(800, 200)
                .build();


        adNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {

            @Override
            public void onError(int code, String message) {
                sdk.handleError(code, message, activity);
                sdk.closeBannerAd(activity);
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ad) {

                //step5:填写广告素材
                if (ad == null) {
                    return;
                }
                //获取广告view
                final View bannerView = ad.getBannerView();
                if (bannerView == null) {
                    return;
                }

                //设置轮播的时间间隔
                ad.setSlideIntervalTime(30 * 1000);
                // The view swap is posted to the UI thread. It replaces whatever the current
                // container holds, and does nothing if the banner was closed in the meantime.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (sdk.bannerContainer != null) {
                            sdk.bannerContainer.removeAllViews();
                            sdk.bannerContainer.addView(bannerView);
                        }
                    }
                });

                ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        //广告点击处理
                        if (sdk.debug) {
                            Log.d(TAG, "banner ad be cliced");
                        }
                        // A click closes the banner: the container is detached and nulled.
                        sdk.closeBannerAd(activity);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        //广告显示处理
                        if (sdk.debug) {
                            Log.d(TAG, "banner ad show");
                        }
                    }
                });
                ad.setShowDislikeIcon(new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int i, String s) {
                        // Choosing any dislike reason removes the banner the same way a click
                        // does.
                        sdk.closeBannerAd(activity);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        });
    }

    /**
     * 关闭banner类广告
     * @param activity  当前 activity
     */
    public void closeBannerAd(final Activity activity){
        final TTSDK sdk = this;
        // Runs immediately when already on the UI thread, otherwise it is posted. Nulling the
        // field afterwards makes later posted banner swaps skip adding views.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FrameLayout layout = sdk.getContentLayout(activity);
                if(null!=layout&&null!= sdk.bannerContainer){
                    sdk.bannerContainer.removeAllViews();
                    layout.removeView(sdk.bannerContainer);
                    sdk.bannerContainer = null;
                }
            }
        });
    }

    // 加载激励视频广告

    /**
     * 加载激励视频
     * @param activity   当前 activity
     * @param orientation 视频的垂直或者横屏展示  VERTICAL 垂直屏幕    HORIZONTAL 横屏屏幕
     * @param listener   视频广告的监听
     */
    public void showVideoAd(final Activity activity, String codeId, int orientation, TTAdInteractionListerner listener){
         //step1:初始化sdk
        TTAdManager ttAdManager = AdSdkManager.getInstance().getAdManager();
        //step2:请求权限
        ttAdManager.requestPermissionIfNecessary(activity);
        //step3:创建TTAdNative对象
        adNative = ttAdManager.createAdNative(activity);
        // The load is asynchronous. The video is shown later by the cached callback, not by this
        // call.
        loadVideoAd(activity, codeId, orientation, listener);
    }

    /**
     * 加载激励视频
     * @param activity    当前 activity
     * @param codeId      广告code
     * @param orientation 视频的垂直或者横屏展示  VERTICAL 垂直屏幕    HORIZONTAL 横屏屏幕
     * @param listener    视频广告的监听
     */
    private void loadVideoAd(final Activity activity,  String codeId, int orientation, final TTAdInteractionListerner listener){
        Log.i(TAG, "start load video ad");

        final TTSDK sdk = this;
        // Full-screen request size; orientation is VERTICAL or HORIZONTAL from the caller.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)
                .build();

        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {

                // Only logs the error, or toasts for the no-ad code; the caller's listener is not
                // told about load errors.
                sdk.handleError(code, message, activity);
            }

            //视频资源缓存到本地后的回调，此时展示已加载的视频广告
            @Override
            public void onRewardVideoCached() {
                if (sdk.debug) {
                    Log.d(TAG, "rewardVideoAd video cached");
                }
                // Relies on the load callback having stored the ad first; if the cached callback
                // comes with nothing stored, it only logs.
                if (sdk.rewardVideoAd != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            sdk.rewardVideoAd.showRewardVideoAd(activity);
                            sdk.rewardVideoAd = null;
                        }
                    });
                } else {
                    if (sdk.debug) {
                        Log.d(TAG, "please video ad is not be loaded");
                    }
                }
            }

            //视频广告素材加载到，如title,视频url等,此时视频并没有下载
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                if (sdk.debug) {
                    Log.d(TAG, "rewardVideoAd loaded");
                }
                // SDK events are forwarded to the caller's listener: bar click goes to onAdClick,
                // close to onAdClose, completion to onAdComplete and video error to onAdError.
                // Reward verification is ignored.
                sdk.rewardVideoAd = ad;
                sdk.rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        if(sdk.debug) {
                            Log.d(TAG, "rewardVideoAd show");
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if(sdk.debug) {
                            Log.d(TAG, "rewardVideoAd bar click");
                        }
                        if(null != listener){
                            listener.onAdClick();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if(sdk.debug) {
                            Log.d(TAG, "rewardVideoAd close");
                        }
                        if(null != listener){
                            listener.onAdClose();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if(sdk.debug) {
                            Log.d(TAG, "rewardVideoAd complete");
                        }
                        if(null != listener){
                            listener.onAdComplete();
                        }
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "rewardVideoAd error");
                        if(null != listener){
                            listener.onAdError();
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    }
                });
                // Every download progress callback is empty, so download state is not reported
                // anywhere.
                sdk.rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
            }

        });
    }


    // 插屏广告

    /**
     * 加载插屏广告
     * @param activity  当前 activity
     * @param listener  插屏的监听回调类
     */
    public boolean showInterstitialAd(final Activity activity, String codeId, final TTAdInteractionListerner listener){

        //step1:初始化sdk
        TTAdManager ttAdManager = AdSdkManager.getInstance().getAdManager();
        //step2:请求权限
        ttAdManager.requestPermissionIfNecessary(activity);
        //step3:创建TTAdNative对象
        adNative = ttAdManager.createAdNative(activity);

        // Uses the self-rendered dialog path and returns true as soon as the load starts, whatever
        // its outcome; results reach the caller only through the listener.
        loadNativeAd(activity, codeId, listener);
        return true;
    }

    /**
     * 加载插屏广告
     * @param activity    当前 activity
     * @param codeId      广告code
     * @param listener    插屏广告的监听回调
     */
    private void loadInteractionAd(final Activity activity, String codeId, final TTAdInteractionListerner listener){

        // Loads a 600x600 interaction ad and shows it as soon as it loads. Its interaction
        // callbacks are empty, and the listener passed in is never called.
        final TTSDK sdk = this;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600,600)
                .build();
        //step5:请求广告，对请求回调的广告作渲染处理
        adNative.loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int code, String message) {
                sdk.handleError(code, message, activity);
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ttInteractionAd) {
                ttInteractionAd.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdDismiss() {

                    }
                });
                ttInteractionAd.showInteractionAd(activity);
            }
        });

    }

    /**
     * 穿山甲的自渲染插屏广告
     * @param activity    当前 activity
     * @param listener    插屏的监听回调
     */
    private void loadNativeAd(final Activity activity, String codeId, final TTAdInteractionListerner listener){
        Log.i(TAG, "start load inter ad..");

        final TTSDK sdk = this;
        // Same 600x600 size as the dialog image request; native ad type is 2.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600,600)
                .setNativeAdType(2)
                .build();
        adNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {

            @Override
            public void onError(int code, String message) {
                // Unlike the reward path, a load error here is also passed on to the listener as
                // onAdError.
                sdk.handleError(code, message, activity);
                if(null != listener){
                    listener.onAdError();
                }
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // Only the first ad in the returned list is rendered.
                if (ads.get(0) != null) {
                    sdk.showNativeDialog(activity, ads.get(0), listener);
                }
            }
        });
    }

    /**
     * 把自渲染广告绘制成dialog的形式展示到界面
     * @param activity    当前 activity
     * @param ad          自渲染的广告对象
     * @param listener    插屏的监听回调
     */
    private void showNativeDialog(final Activity activity, TTNativeAd ad, final TTAdInteractionListerner listener){
        // At most one interstitial dialog exists at a time; an earlier one is dismissed and
        // replaced.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        dialog = new Dialog(activity, dialogStyle);
        // Not cancelable, so back presses do nothing; it closes only through the close icon, an ad
        // click or removeAllAd.
        dialog.setCancelable(false);
        dialog.setContentView(adLayoutId);

        adImage = dialog.findViewById(adImageId);
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        if (displayMetrics != null) {
            LinearLayout layout = dialog.findViewById(containerId);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(layout.getLayoutParams());
            // Portrait uses 90% width and 60% vertical margin, landscape 60% and 25%. For a
            // 1080x1920 portrait screen: width 972 and top and bottom margins of 1920*0.6*0.5 =
            // 576 each. For 1920x1080 landscape: width 1152 and margins of 135.
            final float WIDTH_PERCENT = displayMetrics.widthPixels < displayMetrics.heightPixels ? 0.9f : 0.6f;
            final float HEIGHT_PERCENT = displayMetrics.widthPixels < displayMetrics.heightPixels ? 0.6f : 0.25f;
            layoutParams.width = (int) (displayMetrics.widthPixels * WIDTH_PERCENT);
            layoutParams.topMargin = (int) (displayMetrics.heightPixels * HEIGHT_PERCENT * 0.5);
            layoutParams.bottomMargin = (int)(displayMetrics.heightPixels * HEIGHT_PERCENT * 0.5);
            layout.setLayoutParams(layoutParams);
        }

        int type = ad.getInteractionType();
        // Interaction types 3 and 2 get the "see" button image; every other type gets the download
        // image.
        if (3 == type || 2 == type) {
            ((ImageView) dialog.findViewById(downButtonId)).setImageDrawable(activity.getResources().getDrawable(seeDrawableId));
        } else {
            ((ImageView) dialog.findViewById(downButtonId)).setImageDrawable(activity.getResources().getDrawable(downDrawableId));
        }

        ((TextView) dialog.findViewById(titleId)).setText(ad.getTitle());
        ((TextView) dialog.findViewById(descId)).setText(ad.getDescription());

        final ImageView iconView = dialog.findViewById(iconId);
        TTImage iconImage = ad.getIcon();
        if (iconImage != null && iconImage.isValid() && iconView != null) {

            // The two true flags turn on AQuery's memory and file caches. The icon is made visible
            // only when the fetch returns HTTP status 200.
            AQuery aQuery = new AQuery(activity).id(iconView);
            aQuery.image(iconImage.getImageUrl(), true, true, 0, 0, new BitmapAjaxCallback(){
                @Override
                protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                    super.callback(url, iv, bm, status);
                    int code = status.getCode();
                    if(code == 200){
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                iconView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            });

        }

        // Close and click handling are wired before the picture loads. The dialog itself is shown
        // only from the ad image callback, so with no image, or a failed fetch, it never appears.
        setCloseListener(listener);
        registerInteraction(ad, listener);
        loadAdImage(activity, ad);
    }

    /**
     * 自渲染弹窗上的广告图
     * @param activity    当前 activity
     * @param ad          自渲染的广告对象
     */
    private void loadAdImage(final Activity activity, TTNativeAd ad) {
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            // The image's reported width is passed as AQuery's target width.
            final int adImgWidth = image.getWidth();
            String imageUrl = image.getImageUrl();
            AQuery aQuery = new AQuery(activity).id(adImage);
            aQuery.image(imageUrl, true, true, adImgWidth, 0, new BitmapAjaxCallback(){
                @Override
                protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
                    super.callback(url, iv, bm, status);
                    int code = status.getCode();
                    // Only a 200 response shows the dialog; any other status leaves it built but
                    // hidden.
                    if(code == 200) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showDialog(activity);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 注册交互事件
     * @param ad          自渲染的广告对象
     * @param listener    插屏的监听回调
     */
    private void registerInteraction(TTNativeAd ad, final TTAdInteractionListerner listener) {
        // The ad image is the normal click view and the download button is the creative click
        // view; both are registered against the dialog's root container.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(adImage);
        ImageView downImageView = dialog.findViewById(downButtonId);
        List<View> downClickView = new ArrayList<>();
        downClickView.add(downImageView);

        final TTSDK sdk = this;
        ad.registerViewForInteraction(dialog.findViewById(adRootId), clickViews, downClickView, null, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null) {
                    if(sdk.debug){
                        Log.d(TAG, "inter ad " + ad.getTitle() + "be clicked.");
                    }
                }
                // Both click kinds dismiss the dialog and report onAdClick to the listener.
                dialog.dismiss();
                if(null != listener){
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    if(sdk.debug){
                        Log.d(TAG, "inter ad " + ad.getTitle() + "be clicked..");
                    }
                }
                dialog.dismiss();
                if(null != listener){
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (ad != null) {
                    if(sdk.debug){
                        Log.d(TAG, "inter ad" + ad.getTitle() + "show");
                    }
                    // Display of the ad is reported to the listener as onAdComplete.
                    if(null != listener){
                        listener.onAdComplete();
                    }
                }

            }
        });
    }

    /**
     * 设置插屏广告关闭的按钮监听
     * @param listener    插屏的监听回调
     */
    private void setCloseListener(final TTAdInteractionListerner listener){
        final TTSDK sdk = this;
        // Reads sdk.dialog when the icon is clicked, so it dismisses whichever dialog is current
        // at that moment; the listener hears onAdClose before the dismissal.
        ImageView closeImageView = sdk.dialog.findViewById(closeIconId);
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null != listener){
                    listener.onAdClose();
                }
                sdk.dialog.dismiss();
            }
        });
    }

    /**
     * 在UI主线程中显示插屏广告
     * @param activity    当前 activity
     */
    private void showDialog(Activity activity){
        // Nothing is shown for a finishing activity; off the main thread this throws instead. The
        // only caller posts here through runOnUiThread.
        if (!activity.isFinishing()) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw new IllegalStateException("please run in main thread");
            }
            dialog.show();
        }
    }

    /**
     * 显示错误提示
     * @param code      错误码
     * @param message   错误信息内容
     * @param activity  当前 activity
     */
    private void handleError(int code, String message, Activity activity){
        // Only code 20001 is shown to the user as a toast; 40018 and 40021 log fixed messages, and
        // any other code logs the SDK message together with the code.
        if (40018 == code) {
            Log.e(TAG, "error:当前apk包名与平台录入包名不一致！ code : " + code);
        }else if (40021 == code) {
            Log.e(TAG, "error:签名校验失败，请检查apk签名是否与注册时签名一致！ code : " + code);
        }else if(20001 == code){
            Toast.makeText(activity, "暂时没有广告，请稍后再看哦", Toast.LENGTH_SHORT).show();
            Log.e(TAG, "error:" + message);
        }else{
            Log.e(TAG, "error:" + message + " code : " + code);
        }
    }
}
