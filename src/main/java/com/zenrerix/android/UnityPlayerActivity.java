/*
 * Hosts the Unity player as this activity's content and forwards lifecycle, configuration, focus,
 * key and motion events to it, while also driving two ad SDKs around it. In onCreate, the Unity
 * view is installed, READ_PHONE_STATE is requested when missing, and a Ksyun VideoAd is built
 * whose completion callback rewards the game through UnitySendMessage. A 50 dp Mimo banner can be
 * overlaid at the bottom on request, and the video can be loaded at once or after a 15-second
 * delay on a single-thread scheduler. onDestroy releases the banner, cancels pending loads and
 * quits Unity.
 */
package com.zenrerix.android;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.ksc.ad.sdk.ui.KsyunApplication;
import com.ksc.ad.sdk.ui.KsyunParams;
import com.ksc.ad.sdk.ui.VideoAd;
import com.ksc.ad.sdk.ui.VideoEventListener;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.ad.common.pojo.AdType;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class UnityPlayerActivity extends Activity {
	
	/**
	 * Created in onCreate and used by every lifecycle and input override, so none of them may run
	 * before onCreate.
	 */
	protected UnityPlayer mUnityPlayer;
	/**
	 * Stays null until initXiaomiBanner obtains a worker; onDestroy recycles it only when set.
	 */
	IAdWorker mBannerAd;
	
	public static final String TAG = "M-AD-BannerActivity";
	
	/**
	 * Slot id handed to loadAndShow every time a banner is created.
	 */
	private String bannerID = "YOUR_BANNER_ID";
	
	private String jsyun_Ad_Appid = "YOUR_KSYUN_APP_ID";			// K5应用id
    
    public static String adslot_id = "YOUR_AD_SLOT_ID";
    /**
     * Static, so it is shared by every instance; only _DoCallAD(String) checks it before building
     * a banner.
     */
    public static boolean bannerONOFF = true;			// 开关控制banner 显示与隐藏
    
    
    /**
     * Assigned at the end of onCreate by XiaoMiInit; the show and load paths dereference it, so
     * they rely on onCreate having finished.
     */
    private VideoAd videoAd;							// K5 SDK激励视频

	
	@Override
	// 创建后执行
	protected void onCreate(Bundle saveInstanceState) {
		// Android only accepts a window feature request before content is set, so this must come
		// before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(saveInstanceState);
		UMGameAgent.init(this);		
		getWindow().setFormat(PixelFormat.RGBX_8888);
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();								// 设置焦点
		
		//android 6.0及以上,动态申请权限
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            // The whole array is passed on each miss; with one entry that means at most one
            // request. The result (request code 0) is not handled in this class.
            String[] permission={Manifest.permission.READ_PHONE_STATE};
            for (String str: permission) {
                if (ContextCompat.checkSelfPermission(this,str)!=PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(this,permission,0);
                }
            }
        }
		
		// Runs after the Unity view exists, so the VideoAd is built with a fully set-up activity.
		XiaoMiInit();			// 初始化 K5广告
	}
	
	/**
	 * Initialises the Ksyun SDK with the app id, then builds the parameters and the listener and
	 * wraps them in a VideoAd. Most callbacks only print; onVideoCompletion is the one that
	 * reaches the game.
	 */
	private void XiaoMiInit() {
		
       //初始化
        KsyunApplication.getInstance().init(this, jsyun_Ad_Appid, true);
        //创建广告参数
        KsyunParams ksyunParams = new KsyunParams();
        ksyunParams
                //开启日志
                .setLogSwitch(true)
                //设置广告位id
                .setmAdSlotId(adslot_id)
                //是否关闭广告,不显示广告
                .setCloseShow(false)
                //广告事件回调
                .setVideoEventListener(new VideoEventListener() {
                    //广告是否存在
                    @Override
                    public void onAdExist(boolean exist, long adId) {
                        //广告存在
                        if (exist) {
                            System.out.println("有广告");
                        }
                        // 广告不存在
                        else {
                            System.out.println("没有广告");
                        }

                    }

                    //广告视频缓存情况
                    @Override
                    public void onVideoCached(boolean result) {
                        if (result) {
                            System.out.println("已缓存广告视频");
                        }
                        else {
                            System.out.println("缓存广告视频失败");
                        }

                    }

                    //广告开始回调,
                    @Override
                    public void onVideoStart() {
                        System.out.println("开始播放");
                    }

                    //广告播放结束回调
                    @Override
                    public void onVideoCompletion(boolean lookBack) {
                        //如果正常看完,不是中断
                        if (!lookBack) {
                            // Calls method ShowReward on the Unity object "emm" with an empty
                            // message, and only when the video was watched through (lookBack
                            // false).
                            SendUnityMessage("emm","ShowReward","");
                            System.out.println("奖励已发放");
                        }
                    }

                    //关闭广告,在此回调
                    @Override
                    public void onVideoClose(int time) {
                        // time is in milliseconds and is truncated by integer division, e.g. 12500
                        // prints 12.
                        System.out.println("关闭广告视频，当前进度[" + (time / 1000) + "]秒");
                    }

                    //播放广告期间的错误回调
                    @Override
                    public void onVideoError(String msg) {
                    }

                    //广告落地页关闭回调
                    @Override
                    public void onLandingPageClose(boolean isClose) {
                        System.out.println("落地页关闭");
                    }
                    //开始下载回调
                    @Override
                    public void onDownloadStart() {
                        System.out.println("开始下载");
                    }
                    //网络请求错误回调
                    @Override
                    public void onNetRequestError(String msg) {
                        System.out.println("网络请求错误，错误信息[" + msg + "]");
                    }
                });
        videoAd = new VideoAd(this, ksyunParams);

	}
	
	/**
	 * Showing takes two calls when nothing is ready: the first only starts a load, and a later
	 * call finds status 2 and shows.
	 */
	private void xiaomiVideoShow() {
		
	        //状态2为已加载,可直接显示广告,否则加载广告
	        if (videoAd.getStatus(this) == 2) {
	            videoAd.showVideo(this);
	        } else {
	            videoAd.load(this);
	        }
	    }
	
	
	/**
	 * Builds a bottom-centred container of wrap-content width and 50 dp height, laid over the
	 * Unity view through addContentView. The Mimo worker then loads and shows the banner inside
	 * it.
	 */
	private void initXiaomiBanner() {
		int height = dip2px(this, 50);
		ViewGroup bannerContainer = new FrameLayout(this);
		LayoutParams lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				height);
		lp.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
		addContentView(bannerContainer, lp);
		// Any exception from creating the worker or from loadAndShow is printed and swallowed, so
		// the container stays empty.
		try {
			//显示banner
			mBannerAd = AdWorkerFactory.getAdWorker(UnityPlayerActivity.this, bannerContainer, new MimoAdListener() {

				// None of these banner callbacks change state; they only log.
				@Override
				public void onAdPresent() {
					Log.e("xiaomiAD", "\ufffd\ufffd\ufffd\u0579\u02be");
				}

				@Override
				public void onAdClick() {
					Log.e("xiaomiAD", "\ufffd\ufffd\ufffd\ufffd\u02f9\ufffd\ufffd");
				}

				@Override
				public void onAdDismissed() {
					Log.e("xiaomiAD", "\ufffd\ufffd\u6daa\u02a7");
				}

				@Override
				public void onAdFailed(String message) {
					Log.e("xiaomiAD", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02a7\ufffd\ufffd");
				}

				@Override
				public void onAdLoaded(int size) {
					Log.e("xiaomiAD", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u06bc\ufffd\ufffd\ufffd");
				}

				@Override
				public void onStimulateSuccess() {
					Log.e("xiaomiAD", "\ufffd\ufffd\ufffd\ufffd\ufffd\u0633\u0279\ufffd");
				}
				
	        },
			AdType.AD_BANNER);
			
            //加载并显示banner
			mBannerAd.loadAndShow(bannerID);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Converts dp to pixels with the display density, truncating the result, e.g. 50 dp at density
	 * 3.0 gives 150 px.
	 */
	private int dip2px(Context context, float dpValue) {
	    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
	}
	
	/**
	 * The no-argument overload goes to the video path, while the String overload goes to the
	 * banner path.
	 */
	private void _DoCallAD() {
		xiaomiVideoShow();	
	}
	
	private void _DoCallAD(String adchannel) {	
		if (bannerONOFF == true) {
			// Banner creation adds views, so it is posted to the UI thread and the caller's thread
			// does not matter.
			runOnUiThread(new Runnable() {
				public void run() {
					Log.e(TAG, "\u0421\ufffd\ufffdbanner \ufffd\ufffdin in 111 ");
					initXiaomiBanner();
					Log.e(TAG, "\u0421\ufffd\ufffdbanner \ufffd\ufffdin in 222 ");
				}
				});
		}
	}
	
	// 发送消息给unity
    public void SendUnityMessage(String ObjStr,String FunStr,String ValStr)
    {
        // Delivers ValStr to method FunStr on the Unity GameObject named ObjStr.
        UnityPlayer.UnitySendMessage(ObjStr,FunStr,ValStr);
    }
	
	@Override
	// 销毁
	protected void onDestroy () {		
		// Recycle failures are ignored so that the executor and Unity are still shut down.
		if(mBannerAd != null) {
			try {
				mBannerAd.recycle();
			} catch (Exception e) {
			}
		}
	    // Cancels a pending delayed load from loadAd, so it cannot fire after the activity is
	    // gone.
	    threadPoolExecutor.shutdownNow();
	    mUnityPlayer.quit();
	    super.onDestroy();
	}

	// Pause Unity
	@Override 
	protected void onPause()
	{
		// Analytics is paused before the framework call, and Unity is paused after it.
		UMGameAgent.onPause(this);
	    super.onPause();
	    mUnityPlayer.pause();
	}
	
	// Resume Unity
	@Override 
	protected void onResume()
	{
		UMGameAgent.onResume(this);
	    super.onResume();
	    mUnityPlayer.resume();

	}

	@Override 
	public void onConfigurationChanged(Configuration newConfig)
	{
	    super.onConfigurationChanged(newConfig);
	    mUnityPlayer.configurationChanged(newConfig);
	}

	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
	    super.onWindowFocusChanged(hasFocus);
	    mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@Override public boolean dispatchKeyEvent(KeyEvent event)
	{
	    // Only ACTION_MULTIPLE events bypass normal dispatch; the rest reach onKeyDown and onKeyUp
	    // below, which also inject them into Unity.
	    if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
	        return mUnityPlayer.injectEvent(event);
	    return super.dispatchKeyEvent(event);
	}

	@Override public boolean onKeyUp(int keyCode, KeyEvent event)
	{
	    return mUnityPlayer.injectEvent(event);
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    return mUnityPlayer.injectEvent(event);
	}

	@Override public boolean onTouchEvent(MotionEvent event)
	{
	    return mUnityPlayer.injectEvent(event);
	}

	@Override public boolean onGenericMotionEvent(MotionEvent event)
	{
	    return mUnityPlayer.injectEvent(event);
	}
	
	
	/**
	 * Makes non-daemon, normal-priority threads with traceable names. POOL_NUMBER numbers
	 * factories, threadNumber numbers threads within one factory, and TOTAL_THREAD_NUMBER counts
	 * threads across all factories.
	 */
	public static class AdThreadFactory implements ThreadFactory {
	    private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
	    private static final AtomicInteger TOTAL_THREAD_NUMBER = new AtomicInteger(1);
	    private final ThreadGroup group;
	    private final AtomicInteger threadNumber = new AtomicInteger(1);
	    private final String namePrefix;

	    public AdThreadFactory() {
	        SecurityManager s = System.getSecurityManager();
	        group = (s != null) ? s.getThreadGroup() :
	                Thread.currentThread().getThreadGroup();
	        namePrefix = "pool-id-" +
	                POOL_NUMBER.getAndIncrement();
	    }
	    @Override
	    public Thread newThread(Runnable r) {
	        // Stack size 0 leaves the platform default. The first thread of the first factory is
	        // named pool-id-1-thread-id-1-total-thread-num1.
	        Thread t = new Thread(group, r,
	                namePrefix + "-thread-id-" + threadNumber.getAndIncrement() + "-total-thread-num" + TOTAL_THREAD_NUMBER.getAndIncrement(),
	                0);
	        if (t.isDaemon())
	            t.setDaemon(false);
	        if (t.getPriority() != Thread.NORM_PRIORITY)
	            t.setPriority(Thread.NORM_PRIORITY);
	        return t;
	    }
	}

	// 延迟15秒加载视频广告
	private ScheduledThreadPoolExecutor threadPoolExecutor = new ScheduledThreadPoolExecutor(1, new AdThreadFactory());
	/**
	 * The executor has a single thread, so repeated calls queue their loads one after another,
	 * each starting 15 seconds after its own call.
	 */
	public void loadAd() {
	    threadPoolExecutor.schedule(new Runnable() {
	        @Override
	        public void run() {
	        	// This runs on the pool thread, not the UI thread.
	        	loadMovieAD();
	        }
	    }, 15, TimeUnit.SECONDS);
	}

	private void loadMovieAD()
    {
		videoAd.load(this);
    }
}
