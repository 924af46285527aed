/*
 * Hosts a menu-chosen H5 page in a WebView and feeds it the logged-in user's identity and
 * location. onCreate runs initData (location snapshot and target URL from the launching Intent),
 * initView (WebView settings and the "refresh" JS bridge), registerListener (chrome and page
 * clients) and then queryStaffInfo4v10, whose reply stores mStaffId and loads xgUrlAll. When a
 * page first reaches full progress, the user and location JSON is pushed into its getAppData
 * function, and the page can also pull the same JSON through the bridge. Pages ask for a timed
 * position fix through a custom URL scheme; the answer comes back from "LocationResponse"
 * broadcasts, which are received only while the activity is resumed. Pages can also pick files or
 * take photos, and those results return through onActivityResult to whichever upload callback is
 * pending.
 */
package com.talrivex.res.communityoperation.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talrivex.framework.listener.ResponseCallback;
import com.talrivex.framework.location.BaiDuLocation;
import com.talrivex.res.communityoperation.R;
import com.talrivex.ui.activity.H5BaseActivity;
import com.talrivex.ui.connect.ServiceRequest;
import com.talrivex.ui.models.MenuEntry;
import com.talrivex.ui.models.SysUser;
import com.talrivex.ui.util.JsonMap;
import com.talrivex.ui.util.ValueConverter;
import com.talrivex.ui.util.StringUtil;
import com.talrivex.ui.view.MessageDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class AssemblyCollActivity extends H5BaseActivity {

	/**
	 * Request code for the single-Uri openFileChooser path; REQUEST_SELECT_FILE is used by
	 * onShowFileChooser, and resultDate2H5 picks the callback by SDK level and this code.
	 */
	private static final int FILECHOOSER_RESULTCODE = 2;
	public static final int REQUEST_SELECT_FILE = 100;
	
	private String relSheetId; //入口传过来的参数
	private String xgUrl; //menu表 数据
	String xgUrlAll; //xgUrl加入参数
	/**
	 * One-shot flag: only the first time progress reaches 100 pushes getAppData, so later pages in
	 * the same WebView do not receive it again.
	 */
	boolean isInitWebViewData = true;
	/**
	 * Pending page callbacks for file selection; each is answered once and then nulled, since the
	 * WebView expects a single reply per request.
	 */
	ValueCallback<Uri> mUploadMessage;
	public ValueCallback<Uri[]> uploadMessage;
	// 拍照临时图片
	Uri imageUrl = Uri.EMPTY;
	WebView mWebView;
	String mStaffId = ""; //返回员工工号
	public String longitude;
	public String latitude;
	public String address = null;
	/**
	 * Non-null while a timed position request is pending; whichever comes first, the timeout or a
	 * successful broadcast, cancels and nulls it.
	 */
	Timer mPositionTimer;
	BaiDuLocation baiDuLocation;
	
	private MenuEntry mMenuData;//v10的menu实体
	
	//查询员工信息，取到staffid
	private void queryStaffInfo4v10() {
		// On the reply, resultKey "0" means success and any other key shows resultValue; the page
		// is loaded only after a non-empty staffId is stored, so data pushed on load carries it.
		JsonMap bindData = JsonMap.create()
				.put("staffName", SysUser.getLoginName());

		new ServiceRequest(
						JSONObject.parseObject(bindData.toString()), "rms2CommOperService", "queryCommoperStaffInfo",
				new ResponseCallback() {
							@Override
							public void onComplete(String response) {
								JSONObject responseClone = JSONObject.parseObject(response);
								JSONObject dataReturned = responseClone.getJSONObject("returnStaffInfo");
								JSONObject resultInfo = dataReturned
										.getJSONObject("resultInfo");
								if(!"0".equalsIgnoreCase(resultInfo.getString("resultKey"))) {
									showAlertDialog(resultInfo.getString("resultValue"));
									return;
								} else {
									JSONObject staffInfo = dataReturned
											.getJSONObject("staffInfo");
									mStaffId = staffInfo.getString("staffId");
									if (StringUtil.isEmpty(mStaffId)) {
										showAlertDialog("staffId为空!");
										return;
									} else {
										mWebView.loadUrl(xgUrlAll);
									}
								}
							}
						}, this).execute();
	}
	
	private void initData(){
		// The three fields are copied right after locate() and hold whatever the location object
		// has at that moment; JsBack re-reads them later.
		baiDuLocation = new BaiDuLocation(this);
		baiDuLocation.locate();
		//将经纬度保存起来
		latitude = baiDuLocation.latitude;
		longitude = baiDuLocation.longitude;
		address = baiDuLocation.address;
		//获取menudata
		Bundle bundle = getIntent().getExtras();
		if(bundle!=null) {
			relSheetId = bundle.getString("relSheetId", ""); 
			String reqType = bundle.getString("reqType", "");
			String acceptObject = bundle.getString("acceptObject", "");
			mMenuData = getMenuData();
			xgUrl = mMenuData.menuUrl;
			if("installwill".equalsIgnoreCase(reqType)) {
				xgUrlAll = xgUrl.substring(0, xgUrl.indexOf("h5web")) + "h5web/commoper/installwill/installwillNotice-details.html?id=" + relSheetId;
			}else if("campaign".equalsIgnoreCase(reqType)) {
				xgUrlAll = xgUrl.substring(0, xgUrl.indexOf("h5web")) + "h5web/commoper/marketingcampaign/campaign-info.html?id=" + relSheetId + "&acceptObject=" + acceptObject;
			} else if("patrol".equalsIgnoreCase(reqType)){
				xgUrlAll = xgUrl.substring(0, xgUrl.indexOf("patrol")) + "patrol/patrol-info.html?id=" + relSheetId;
			}
		}else {
			//获取menudata
			mMenuData = getMenuData();
			// Without extras the menu URL is used unchanged.
			xgUrlAll = mMenuData.menuUrl;
		}
	}
	
	private void initView() {
		mWebView = (WebView) findViewById(R.id.web_view);
		mWebView.getSettings().setDatabaseEnabled(true);
		// The geolocation database path points into the app's private "database" directory.
		String dir = getApplicationContext().getDir("database",
				Context.MODE_PRIVATE).getPath();
		mWebView.getSettings().setGeolocationDatabasePath(dir);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setGeolocationEnabled(true);
		//开启插件支持
		mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
		//允许JS自动打开窗口
		mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		// 以java向JS注入自定义对象并在JS里使用方法refersh获取访问。
		mWebView.addJavascriptInterface(new JsInteration(), "refresh");
		// The base class receives the composed URL, so xgUrlAll must be set by initData before
		// this runs.
		initWebView(mWebView, xgUrlAll);
	}  
	

  /**
   *	注入JS函数监听
   *
   */
	public class JsInteration {
		/**
		 * Called from page script on a WebView background thread; it refreshes the location fields
		 * and returns the same payload as getAppData, as plain JSON text.
		 */
		@JavascriptInterface
        public String JsBack() {
			latitude = baiDuLocation.latitude;
			longitude = baiDuLocation.longitude;
			address = baiDuLocation.address;
			return getAppDataJs();
        }
	}
		/**
	     * 把数据传到前台
	     */
	   private String getAppData(){
	    	   // Builds a javascript: URL that calls the page's getAppData with the JSON object's
	    	   // string form as one single-quoted argument.
	    	   return "javascript:getAppData('"+JsonMap.create().put("bindData", JsonMap.create()
        				.put("localNetId", SysUser.getLocalNetId())//网络标识
        				.put("areaId", SysUser.getAreaId())//V10地市地域ID
        				.put("staffId", mStaffId) //员工ID
        				.put("loginName", SysUser.getLoginName()) //员工登陆名
        				.put("staffName", SysUser.getName()) //员工姓名
        				.put("latitude",baiDuLocation.latitude)
						.put("longitude",baiDuLocation.longitude)
						.put("address", baiDuLocation.address)
						.put("city", baiDuLocation.city)
						.put("district", baiDuLocation.district)
        		).toJSONObject()+"')";
       }
	   final String getAppDataJs() {
		   return JsonMap.create().put("bindData", JsonMap.create()
       				.put("localNetId", SysUser.getLocalNetId())//网络标识
       				.put("areaId", SysUser.getAreaId())//V10地市地域ID
       				.put("staffId", mStaffId) //员工ID
       				.put("loginName", SysUser.getLoginName()) //员工登陆名
       				.put("staffName", SysUser.getName()) //员工姓名
       				.put("latitude",baiDuLocation.latitude)
					.put("longitude",baiDuLocation.longitude)
					.put("address", baiDuLocation.address)
					.put("city", baiDuLocation.city)
					.put("district", baiDuLocation.district)
       		).toJSONObject().toJSONString();
      }
  
  /*WebView加载完毕后传入前台函数所需数据*/
  final void initWebViewData(final WebView webView) {
	  int version = Build.VERSION.SDK_INT;
	  // evaluateJavascript exists only from API 19, so older devices run the javascript: URL
	  // through loadUrl; the result callback is left empty because the return value is ignored.
	  if (version < 19) {
		  webView.loadUrl(getAppData());
      } else {
    	  webView.evaluateJavascript(getAppData(),  new ValueCallback<String>() {
			@Override
			public void onReceiveValue(String s) {
			}
    		  });
     }
   } 
  
   final void sendWebViewData(String appData){
	   // Guarded because timer and broadcast callbacks may call this at any time.
	   if(null != mWebView){
	   int version = Build.VERSION.SDK_INT;
		  if (version < 19) {
			  mWebView.loadUrl(appData);
	      } else {
	    	  mWebView.evaluateJavascript(appData, new ValueCallback<String>() {
				@Override
				public void onReceiveValue(String value) {
				}
	    	  });
	      }
	   }
   } 
  
  /**
   * @param resultcode 0:成功，1：失败
   */
  String getCurrentPosition(String lat, String lng, String resultcode){
	  // Example: a timeout sends resultCode "1" with empty lat and lng and the weak-signal
	  // message; a broadcast fix sends "0", "成功" and the numeric coordinates.
	  return "javascript:getCurrentPosition('"+JsonMap.create().put("resultCode", resultcode)//成功-0，失败-1
					   .put("resultMsg", "0".equalsIgnoreCase(resultcode) ? "成功":"定位失败,当前网络信号弱,请到空旷场地后重新尝试")
					   .put("data", JsonMap.create()
							   		 .put("lat", lat)
							   		 .put("lng", lng)
					   ).toJSONObject()+"')";
 }


  
  private MenuEntry getMenuData(){
		// Returns the first menu whose menuCode equals the Intent action, ignoring case, or null
		// when there are no menus or no match.
		ArrayList<MenuEntry> menus = SysUser.getMenus();
		MenuEntry mData = null;
		for(int i = 0; menus != null && i < menus.size(); i++){
			mData = menus.get(i);
 		    if(mData.menuCode.equalsIgnoreCase(getIntent().getAction())){
				return mData;
			}
		}
		return null;
	} 
  
  private void registerListener() {
	  
	//隐藏H5界面的上下状态
	if("rms_res_fie_manage".equalsIgnoreCase(getIntent().getAction())) {
		// Applied only for the rms_res_fie_manage action.
		mWebView.setScrollContainer(false);
	}
		        
	mWebView.setWebChromeClient(new WebChromeClient() {
		@Override
		public void onConsoleMessage(String message, int lineNumber, String sourceID) {
			Log.e("webviwerizhi", "lineNumber:" + lineNumber+"\n"+message); 
			super.onConsoleMessage(message, lineNumber, sourceID);
		}
			// 设置H5中允许使用定位地址函数
			 @Override
		     public void onGeolocationPermissionsShowPrompt(String origin,
		                                                    GeolocationPermissions.Callback callback) {
		            super.onGeolocationPermissionsShowPrompt(origin, callback);
		            callback.invoke(origin, isOwnSite(origin), false);//注意个函数，第二个参数就是是否同意定位权限(只给本应用的H5站点)，第三个是是否希望内核记住
		    }
			
            @Override
    		public void onProgressChanged(WebView view, int newProgress) {
    			AssemblyCollActivity.this.setTitle("页面加载中，请稍候..." +newProgress + "%");
    			// Window progress runs from 0 to 10000, so the 0–100 page progress is scaled by
    			// 100.
    			AssemblyCollActivity.this.setProgress(newProgress * 100);
    			// Clearing the flag before the push keeps repeated 100% events from sending the
    			// data twice.
    			if(newProgress == 100 && isInitWebViewData){
    				isInitWebViewData = false;
    				initWebViewData(mWebView); //加载向前台传数据
				}
    		}
    		
    		@TargetApi(Build.VERSION_CODES.LOLLIPOP)
    		@Override
    		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				// A previous unanswered request is closed with null before it is replaced, so the
				// page is not left waiting.
				if (uploadMessage != null) {
					uploadMessage.onReceiveValue(null);
					uploadMessage = null;
				}
    			uploadMessage = filePathCallback;
				try {
					if(fileChooserParams.getMode() == FileChooserParams.MODE_OPEN && fileChooserParams.isCaptureEnabled() && ("image/*".equalsIgnoreCase(fileChooserParams.getAcceptTypes()[0]))) {
						openCamera(REQUEST_SELECT_FILE);
					} else {
						showChooserDialog(REQUEST_SELECT_FILE);
					}
				} catch (ActivityNotFoundException e) {
					uploadMessage = null;
					Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
					return false;
				}
				return true;
    		}
    		
    		// file upload callback (hidden method)
    	     protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
    	            mUploadMessage = uploadMsg;
					try {
						showChooserDialog(FILECHOOSER_RESULTCODE);
					} catch (ActivityNotFoundException e) {
						uploadMessage = null;
						Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
					}
    	      }

    	      // file upload callback (hidden method)
    	      protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
    	              openFileChooser(uploadMsg);
    	      }

    	      // file upload callback (hidden method)
    	      @Override
    	      public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
    	    	  if("camera".equalsIgnoreCase(capture) && "image/*".equalsIgnoreCase(acceptType)) {
    	    		  /*摄像头直接上传*/
    	    		  mUploadMessage = uploadMsg;
    	    		  openCamera(FILECHOOSER_RESULTCODE);
    	    		  return;
    	    	  }
    	    	  openFileChooser(uploadMsg, acceptType);
    	      }
   });
   mWebView.setWebViewClient(new WebViewClient() {
		@Override
		public void onPageFinished(WebView view, String url) {
			// Re-enables automatic image loading once a page finishes, if it was switched off.
			if (!view.getSettings().getLoadsImagesAutomatically()) {
				view.getSettings().setLoadsImagesAutomatically(true);
			}
		}
		
		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Any SSL error cancels the load instead of proceeding.
			handler.cancel();
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			//H5界面退出
			if(url.contains("goback://")) {
				onBackPressed();
			}
			//H5界面拨号控制
			else if(url.startsWith("tel:")) {
				// tel: links are handed to the dialer through ACTION_VIEW.
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(url));
				startActivity(intent);
			}
			//H5 获取当前位置控制.
			else if(url.startsWith("getcurrentpostion://second=")) {
				int time = ValueConverter.toInt(StringUtil.valueOf(url.split("getcurrentpostion://second=")[1]).replaceAll("S|s", ""));
				//启动定位
				startLocation();
				//根据秒数定位
				if(time > 0 && mPositionTimer == null) {
					TimerTask timeTask = new TimerTask() {
						 @Override
		                 public void run() {
			                // the WebView takes calls on the main thread only; a fix that came first has stopped the timer
			                runOnUiThread(new Runnable() {
			                	@Override
			                	public void run() {
			                		if (mPositionTimer != null) {
			                			mPositionTimer.cancel();
			                			mPositionTimer = null;
			                			sendWebViewData(getCurrentPosition("", "", "1"));
			                		}
			                	}
			                });
		                 }
	                };
	               mPositionTimer = new Timer();
	               // The delay is given in milliseconds, hence the factor of 1000.
	               mPositionTimer.schedule(timeTask, time * 1000);
				}
			} else if (isOwnSite(url)) {
				//H5界面加载此地址 
				view.loadUrl(url);
			} else {
				//外部网站交给浏览器打开，不在本页加载(拿不到注入的数据和定位)
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
					e.getLocalizedMessage();
				}
			}
			// Every URL is reported as handled, so the WebView never navigates by itself;
			// same-site URLs are loaded explicitly above.
			return true;
		}
	});
	
 }
  
  /** 是否本应用菜单所给H5页面的站点(协议、主机和端口相同) */
  final boolean isOwnSite(String url) {
	  Uri own = Uri.parse(xgUrlAll);
	  Uri page = Uri.parse(url);
	  return StringUtil.valueOf(own.getScheme()).equalsIgnoreCase(page.getScheme())
			  && StringUtil.valueOf(own.getAuthority()).equalsIgnoreCase(StringUtil.valueOf(page.getAuthority()));
  }
  
  final void resultDate2H5(int requestCode, Intent data) {
	    // From Lollipop on, only REQUEST_SELECT_FILE answers uploadMessage; before it, only
	    // FILECHOOSER_RESULTCODE answers mUploadMessage and any other code shows a toast. When the
	    // result Intent has no Uri, as after a camera shot, imageUrl is sent: the camera file, or
	    // Uri.EMPTY after a cancel.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (requestCode == REQUEST_SELECT_FILE && uploadMessage != null) {
				Uri[] results = new Uri[]{(data != null && data.getData() != null) ? data.getData() : imageUrl};
				uploadMessage.onReceiveValue(results);
				uploadMessage = null;
			}
		} else {
			if (requestCode == FILECHOOSER_RESULTCODE) {
				if (null != mUploadMessage) {
					Uri result = (data != null && data.getData() != null) ? data.getData() : imageUrl;
					mUploadMessage.onReceiveValue(result);
					mUploadMessage = null;
				}
			} else {
				Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
			}
		}
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Resetting on cancel makes the fallback send Uri.EMPTY rather than a camera file that was
	    // never written.
	    if(resultCode == RESULT_CANCELED) {
			imageUrl = Uri.EMPTY;
		}
	  
      resultDate2H5(requestCode, data);
   }
  
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
  	super.onCreate(savedInstanceState);
  	setContentView(R.layout.assembly_coll_activity);
  	initData();
  	initView();
	registerListener();
  	// Runs last; the page load waits for its reply.
  	queryStaffInfo4v10(); //取staffid
  }
  
  @Override
  protected void onDestroy() {
	  //停掉定时器事件
	  if (mPositionTimer != null) {
		  // Stops a pending timeout so it cannot post to the WebView after the activity is gone.
		  mPositionTimer.cancel();
		  mPositionTimer = null;
	  }
	  super.onDestroy();
  }
  
  /**使用H5接收通知*/
  BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			// Only errCode 200 is handled, so on other codes a pending timeout still reports
			// failure. The timer is cancelled first so the timeout cannot send a second, failing
			// answer; missing coordinates default to 0.
			int errCode = bundle.getInt("errCode");
			if(200 == errCode){
				if (mPositionTimer != null) {
					mPositionTimer.cancel();
					mPositionTimer = null;
				}
				String latitude = StringUtil.valueOf(Double.valueOf(bundle.getDouble("latitude", 0d)));
				String longitude = StringUtil.valueOf(Double.valueOf(bundle.getDouble("longitude", 0d)));
				sendWebViewData(getCurrentPosition(latitude, longitude, "0"));
				// Location is stopped after the first successful fix.
				stopLocation();
			}
            
		}
	}; 
     //当前界面恢复时，启动广播接收
	 @Override
	public void onResume() {
		 super.onResume();
		    //注册广播地位服务
	        IntentFilter filter = new IntentFilter();
	        // Registered here and unregistered in onStop, so fixes that arrive while the activity
	        // is stopped are not delivered.
	        filter.addAction("LocationResponse");
	        // only the app's own location service may answer, as its request receiver does
	        if (Build.VERSION.SDK_INT >= 33) {
	        	registerReceiver(mBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
	        } else {
	        	registerReceiver(mBroadcastReceiver, filter);
	        }
	}
	 
	 //当前界面停止时，停止广播接收
	@Override
	public void onStop() {
		//关闭定位服务
		stopLocation();
		//删除广播地位服务
		try {
			// IllegalArgumentException is thrown when the receiver is not registered; it is
			// ignored here.
			unregisterReceiver(mBroadcastReceiver);
		} catch (IllegalArgumentException e) {
			e.getLocalizedMessage(); 
		}
		super.onStop();
	}
	public void startLocation() {
		// The location service is driven by "LocationRequest" broadcasts whose ACTION extra is 100
		// to start and 101 to stop.
		Intent intent = new Intent("LocationRequest");
		Bundle bundle = new Bundle();
		bundle.putInt("ACTION", 100); //启动
		intent.putExtras(bundle);
		sendBroadcast(intent);
	}
	
	public void stopLocation() {
	    Intent intent = new Intent("LocationRequest");
	    Bundle bundle = new Bundle();
	    bundle.putInt("ACTION", 101); //停止
	    intent.putExtras(bundle);
	    sendBroadcast(intent);
	 }
	
	protected void openAlbum(int num) {
		// The album pick returns the chosen image as the result Intent's data Uri.
		Intent i = new Intent();
		i.setType("image/*");
		i.setAction(Intent.ACTION_PICK);
		startActivityForResult(i, num);
	}
	
	protected void openCamera(int num) {
		// The photo goes under DCIM/Camera with a 32-character name (a UUID without its four
		// dashes) plus ".jpg". imageUrl is stored before launch because the camera's result may
		// carry no Uri, and resultDate2H5 then falls back to it.
		String saveDir = Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera/"; 
		final String fileName = UUID.randomUUID().toString().replace("-", "")+".jpg";
		String path = saveDir + fileName;
		Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		File file = new File(path);
		imageUrl = Uri.fromFile(file);
		i.putExtra("orientation", 0);
		i.putExtra(MediaStore.EXTRA_OUTPUT, imageUrl);
		i.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, 1);
		startActivityForResult(i, num);
	}
	
	public void showAlertDialog(String message) {
		// A one-button dialog whose button only dismisses it.
		final MessageDialog messageDialog = new MessageDialog(
				this);
		messageDialog.setMessage(message);
		messageDialog.setPositiveButton("确定",
				new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						messageDialog.dismiss();
					}
				});
		messageDialog.show();
	}
	
	public void showChooserDialog(final int num) {
		// Shows a full-width dialog at the bottom with camera, album and cancel choices; every
		// path must answer the pending callback. Camera and album answer through onActivityResult.
		// The cancel button and a back-press cancel answer directly with null data. dismiss() does
		// not fire the cancel listener, so only a real cancel resets imageUrl there.
		final View outerView = getLayoutInflater().inflate(R.layout.assembly_coll_chooser_dialog, null);

		final Dialog dialog = new Dialog(
				AssemblyCollActivity.this, R.style.Theme_Transparent);
		// 将布局设置给Dialog
		dialog.setContentView(outerView);
		// 设置Dialog从窗体底部弹出
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		// 获得窗体的宽高
		Display display = AssemblyCollActivity.this.getWindowManager()
				.getDefaultDisplay();
		// 设置Dialog的宽
		WindowManager.LayoutParams params = dialog.getWindow()
				.getAttributes();
		// The dialog width is set to the display width so it spans the screen.
		params.width = display.getWidth();
		dialog.getWindow().setAttributes(params);
		
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				imageUrl = Uri.EMPTY;
				resultDate2H5(num, null);
				
			}
		});
		outerView.findViewById(R.id.cam).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						openCamera(num);
						dialog.dismiss();
					}
				});
		outerView.findViewById(R.id.gall).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						openAlbum(num);
						dialog.dismiss();
					}
				});
		outerView.findViewById(R.id.cancel).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						resultDate2H5(num, null);
						dialog.dismiss();
					}
				});
		
		dialog.show();
	}
}
