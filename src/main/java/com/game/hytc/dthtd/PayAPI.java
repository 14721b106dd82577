/*
 * Works out which mobile carrier the SIM belongs to and stores it in the static PHONE_PAY_TYPE,
 * then sends purchases, pause/resume, "more games" and exit to that carrier's payment SDK. The
 * init methods and pay all branch on PHONE_PAY_TYPE, so putOPERATOR must run first; before it, the
 * value is OPERATOR_NOSIM and the init methods do little. pay turns a game-side index into a
 * carrier-specific code through getPayGoodsId. For the unicom and telecom carriers it posts the
 * SDK call to AppActivity.handler; for the mobile carrier it calls the MM SDK directly. For the
 * mobile carrier, a private file "mb_coni.dthtd" holds an "init=use" pair of SDK types, which
 * mobileWFile loads and updateMobileFile rewrites.
 */
package com.game.hytc.dthtd;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import com.unicom.dcLoader.Utils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import mm.purchasesdk.Purchase;

import org.apache.http.util.EncodingUtils;

/**
 * Every member is static, so one set of carrier, SDK and dialog state serves the whole process.
 */
public class PayAPI {
	//---------------------------------------------------------------------
	public static final int OPERATOR_NOSIM = -1; //无卡
	public static final int OPERATOR_UNICOM = 1; //联通
	public static final int OPERATOR_TELECOM = 2; //电信
	public static final int OPERATOR_MOBILE = 3; //移动
		
	/**
	 * 手机支付运营商类型
	 */
	public static int PHONE_PAY_TYPE = -1;
	/**
	 * This is set only by initAPIFromActivity and is used by the dialogs, SDK calls, exit paths
	 * and updateMobileFile, so those need initAPIFromActivity to have run first.
	 */
	public static AppActivity fActivity;
	//---------------------------------------------------------------------
	//手机通用支付类型
	public static final int GAME_PAY_IDX_P_G_1 = 0;
	/**
	 * These game-side purchase indices are matched with == in getPayGoodsId, so each must stay
	 * distinct. An index that no table lists gets the code "000".
	 */
	public static final int GAME_PAY_IDX_P_G_2 = 10;
	public static final int GAME_PAY_IDX_P_G_3 = 20;
	public static final int GAME_PAY_IDX_P_G_4 = 30;
	public static final int GAME_PAY_IDX_P_G_5 = 50;
	public static final int GAME_PAY_IDX_P_G_6 = 1000;
	public static final int GAME_PAY_IDX_P_G_7 = 1010;
	/**
	 * SPD shares its code with G_4 in every table of getPayGoodsId.
	 */
	public static final int GAME_PAY_IDX_P_G_SPD = 100;
	public static final int GAME_PAY_IDX_P_MTLZ = 60;
	public static final int GAME_PAY_IDX_P_CZLB = 70;
	public static final int GAME_PAY_IDX_P_HHLB = 80;
	public static final int GAME_PAY_IDX_P_FIN = 90;
	public static final int GAME_PAY_IDX_P_CZZHLB = 1020;
	public static final int GAME_PAY_IDX_P_HHZHLB = 1021;
	//////////////////////////////////////////////////////////////////////
	//移动sdk支付类型
	public static final int GAME_PAY_IDX_P_M_1 = 40;
	/**
	 * M_1 and M_SPD map to the same code in every table of getPayGoodsId.
	 */
	public static final int GAME_PAY_IDX_P_M_SPD = 110;
	//---------------------------------------------------------------------
	/**
	 * 手机sdk支付类型(移动专用)
	 */
	public static final int MOBILE_SDK_MM = 0; //移动mm
	public static final int MOBILE_SDK_H = 1; //水煮
	
	/**
	 * INIT is the first number of the "init=use" file and USE is the second; mobileWFile parses
	 * both. updateMobileFile compares against INIT to decide which SDK to fall back to.
	 */
	public static int MOBILE_INIT_SDK_TYPE = MOBILE_SDK_MM;
	/**
	 * USE selects the mobile SDK for initialization, pay and getPayGoodsId. putOPERATOR sets it
	 * back to MM as its last step, after mobileWFile may have loaded another value.
	 */
	public static int MOBILE_USE_SDK_TYPE = MOBILE_SDK_MM;
	
	//移动mm应用信息
	private static final String YDMM_APPID = "YOUR_MM_APP_ID";
	private static final String YDMM_APPKEY = "YOUR_MM_APP_KEY";
	/**
	 * The listener is created once in initAPIFromActivity and is passed both to purchase.init and
	 * to every order call.
	 */
	private static YDMM_IAPListener mListener;
	/**
	 * This is null until the MM branch of initAPIFromActivity runs, and pay's default branch calls
	 * order on it.
	 */
	public static Purchase purchase;
	
	/**
	 * A single wait dialog is shared: initAPIFromActivity replaces it during MM init, and the MM
	 * listener callbacks close it through dismissProgressDialog.
	 */
	private static ProgressDialog mProgressDialog = null;
	
	/**
	 * The dialog is created lazily on first use, and show is skipped while it is already visible,
	 * so repeated calls never open a second dialog.
	 */
	private static void showProgressDialog() {
		if (mProgressDialog == null) {
			// 创建ProgressDialog对象
			mProgressDialog = new ProgressDialog(fActivity);
			// 设置进度条风格，风格为圆形，旋转的
			mProgressDialog.setIndeterminate(true);
			// 设置ProgressDialog 提示信息
			mProgressDialog.setMessage("请稍候...");
		}

		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}
	
	// 关闭等待框
	public static void dismissProgressDialog() {
		// The null check lets this be called on carriers that never created the dialog, such as
		// the billing, query and unsubscribe callbacks after a failed init.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
	
	
	/**
	 * The carrier comes from the leading digits: three for MCC, then two for MNC. Example: an ID
	 * starting "46001" gives MCC 460 and MNC 1, so the result is OPERATOR_UNICOM. Any other MCC,
	 * or an unlisted MNC, leaves OPERATOR_NOSIM.
	 */
	public static void putOPERATOR(Context cont){
		// The reset comes first, so an unreadable ID, an unmatched code or a swallowed exception
		// all leave OPERATOR_NOSIM.
		PHONE_PAY_TYPE = OPERATOR_NOSIM;
		
		String IMSI = null;
		int MNC = -1;
		int MCC = -1;
		TelephonyManager telManager = (TelephonyManager) cont.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			// GSM phones read the subscriber ID. Other phone types, except PHONE_TYPE_NONE, read
			// the SIM operator string, which also begins with MCC then MNC. A phone with no type
			// keeps IMSI null.
			if (telManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
				IMSI = telManager.getSubscriberId();
			} else if (telManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE){
				IMSI = telManager.getSimOperator();
			} 
			
			// The length checks keep substring from throwing on short strings. A non-digit prefix
			// makes parseInt throw, and the catch below swallows it.
			if (IMSI != null && IMSI.length()>=3) {
				MCC = Integer.parseInt(IMSI.substring(0, 3));
			}
			if (IMSI != null && IMSI.length()>=5) {
				MNC = Integer.parseInt(IMSI.substring(3, 5));
			}
			if (MCC == 460) {
				switch (MNC) {
					//移动
					case 0:
					case 2:
					case 7:
						// Only the mobile carrier loads the persisted SDK choice from the
						// "init=use" file.
						PHONE_PAY_TYPE = OPERATOR_MOBILE;
						//-----------------------------------
						mobileWFile(cont);
						//-----------------------------------
						break;
					//联通
					case 1:
					case 6:
						PHONE_PAY_TYPE = OPERATOR_UNICOM;
						break;
					//电信
					case 3:
					case 5:
						PHONE_PAY_TYPE = OPERATOR_TELECOM;
						break;
				default:
					PHONE_PAY_TYPE = OPERATOR_NOSIM;
					break;
				}				
			}			
		} catch (Exception e) {
		}	
		
		// This runs on every path, so after putOPERATOR returns, the MM SDK is selected whatever
		// mobileWFile read.
		MOBILE_USE_SDK_TYPE = MOBILE_SDK_MM;
	}
	
	
	/**
	 * 在Application中
	 * 初始化一些联网模块
	 * @param context
	 */
	public static void initAPIFromApplication(Context context){
		// Telecom needs nothing at this stage. Mobile loads the native library only when the H SDK
		// is selected. Unicom registers an init listener that ignores results, because each order
		// passes its own UnicomPaylistener.
		if (PayAPI.PHONE_PAY_TYPE == PayAPI.OPERATOR_TELECOM) {
			
		}
		else if (PayAPI.PHONE_PAY_TYPE == PayAPI.OPERATOR_MOBILE) {
			if (MOBILE_USE_SDK_TYPE == MOBILE_SDK_H) {
				System.loadLibrary("megjb");
			}
		}
		else if (PayAPI.PHONE_PAY_TYPE == PayAPI.OPERATOR_UNICOM) {
			Utils.getInstances().initSDK(context, new Utils.UnipayPayResultListener()  {
				public void PayResult(String paycode, int resultCode,
						int flag, String error) {
				}
			});
		}
	}
	
	
	/**
	 * There are three paths. With the mobile carrier on the H SDK, the method returns without
	 * doing anything. Telecom posts the SDK's exit prompt to AppActivity.handler. Every other case
	 * shows a local confirm dialog. Confirming finishes the activity and ends the process with
	 * System.exit(0); cancelling does nothing.
	 */
	public static void exitGame() {
		
		boolean tcSDKH = false; //移动水煮
		boolean tcSDKDX = false; //电信
		if (PayAPI.PHONE_PAY_TYPE == PayAPI.OPERATOR_MOBILE) {
			if (MOBILE_USE_SDK_TYPE == MOBILE_SDK_H) {
				tcSDKH = true;
			}	
		}
		else if (PayAPI.PHONE_PAY_TYPE == PayAPI.OPERATOR_TELECOM) {
			tcSDKDX = true;
		}
		
		if (tcSDKH) {
		}
		else if (tcSDKDX) {
			Runnable runts = new Runnable() {
				@Override  
		    	public void run() {  
					CheckTool.exit(fActivity, new ExitCallBack() {
						  @Override
						  public void exit() {
				    		  //确定退出游戏
				    		  fActivity.finish();
				    		  System.exit(0);
						  }
						  
						  @Override
						  public void cancel() {
						  }
					});
		    	}
		    };
		    // Only the telecom path is posted to the handler; the dialog branch below is built on
		    // the calling thread.
		    AppActivity.handler.post(runts);
		}
		else {
			new AlertDialog.Builder(fActivity)            
            .setTitle("确定离开游戏吗?")          
            .setNegativeButton("取消", new DialogInterface.OnClickListener() {                   
                public void onClick(DialogInterface dialog, int which) {                       
                    return;                    
                }                
            })            
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {       
                public void onClick(DialogInterface dialog, int whichButton) {
                	fActivity.finish();
                    System.exit(0);
                }      
            })            
            .show();
		}
	}
	
	
	/**
	 * This must be called with the activity before pay, exitGame or the dialogs are used. For MM,
	 * a failure in init returns before the wait dialog is shown. On success the dialog stays up
	 * until a billing, query or unsubscribe callback dismisses it; onInitFinish leaves it open.
	 */
	public static void initAPIFromActivity(AppActivity _fActivity){
		fActivity = _fActivity;
		
		if (PayAPI.PHONE_PAY_TYPE == PayAPI.OPERATOR_TELECOM) {
			EgamePay.init(fActivity);
		}
		else if (PayAPI.PHONE_PAY_TYPE == PayAPI.OPERATOR_MOBILE) {
			if (MOBILE_USE_SDK_TYPE == MOBILE_SDK_MM) {
				// This replaces any earlier dialog, so showProgressDialog below reuses this
				// instance instead of creating one.
				mProgressDialog = new ProgressDialog(fActivity);
				mProgressDialog.setIndeterminate(true);
				mProgressDialog.setMessage("请稍候.....");
				
				YDMM_IAPHandler iapHandler = new YDMM_IAPHandler(fActivity);
				mListener = new YDMM_IAPListener(fActivity, iapHandler);
				purchase = Purchase.getInstance();
				try {
					// A failure in setAppInfo is only logged, and init is still attempted.
					purchase.setAppInfo(YDMM_APPID, YDMM_APPKEY);
				} catch (Exception e1) {	
					e1.printStackTrace();
				}
				try {
					purchase.init(fActivity, mListener);
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				
				showProgressDialog();
			}
		}
	}
	
	/**
	 * payIdx is turned into a carrier code through getPayGoodsId. For unicom and telecom the work
	 * is posted to AppActivity.handler; on the mobile carrier the MM order runs on the calling
	 * thread.
	 */
	public static void pay(int payIdx, final String goodsName, int rmbFen) {
		switch (PayAPI.PHONE_PAY_TYPE) {
		case PayAPI.OPERATOR_NOSIM :
			AppActivity.sendNoSimCard();
			break;
		case PayAPI.OPERATOR_UNICOM :
			Runnable runtu = new Runnable() {
				@Override  
		    	public void run() {
					Utils.getInstances().pay(fActivity, PayAPI.getPayGoodsId(payIdx), new UnicomPaylistener());
		    	}
		    };
		    AppActivity.handler.post(runtu);	
			break;
		case PayAPI.OPERATOR_TELECOM :
			Runnable runtt = new Runnable() {
				@Override  
		    	public void run() {
					PayAPI.smsPayEntry_TELECOM(fActivity, PayAPI.getPayGoodsId(payIdx), goodsName);
		    	}
		    };
		    AppActivity.handler.post(runtt);	
			break;
		// This branch is reached for the mobile carrier and for any value outside the three listed
		// cases. If the H SDK is selected, nothing is ordered.
		default :
			if (PayAPI.MOBILE_USE_SDK_TYPE == PayAPI.MOBILE_SDK_MM) {
				PayAPI.purchase.order(fActivity, PayAPI.getPayGoodsId(payIdx), mListener);
			}		
			break;
		}
	}
	
	/*电信支付入口*/
	public static void smsPayEntry_TELECOM(Context cont, String payGoodsId, String payGoodsName) {
		// toolsAlias carries the telecom code from getPayGoodsId, such as "TOOL3" for index 10,
		// and toolsDesc carries the name shown to the player.
		HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", payGoodsId);
		payParams.put("toolsDesc", payGoodsName);
		EgamePay.pay(cont, payParams, new EgamePayListener() {
			  @Override
			  public void paySuccess(Map<String, String> params) {
				  	// Success does not call sendMessage here; it stores 1 with
				  	// setWaitResumeToPayCallBackWhat. Failure and cancel report 0 through
				  	// sendMessage at once.
				  	AppActivity.setWaitResumeToPayCallBackWhat(1);
					AppActivity.sendMakeText("支付成功");
			  }

			  @Override
			  public void payFailed(Map<String, String> params, int errorInt) {
				  	AppActivity.sendMessage(0);
					AppActivity.sendMakeText("支付失败(错误代码:"+errorInt+")");
			  }

			  @Override
			  public void payCancel(Map<String, String> params) {
				  	AppActivity.sendMessage(0);
					AppActivity.sendMakeText("支付已取消");
			  }
		});
	}
	
	/**
	 * Pause is forwarded to the telecom or unicom SDK; the mobile carrier needs no call.
	 */
	public static void onPause() {
		if (PayAPI.PHONE_PAY_TYPE == PayAPI.OPERATOR_TELECOM) {
			EgameAgent.onPause(fActivity);
		}
		else if (PayAPI.PHONE_PAY_TYPE == PayAPI.OPERATOR_UNICOM) {
			Utils.getInstances().onPause(fActivity);
		}
		else if (PayAPI.PHONE_PAY_TYPE == PayAPI.OPERATOR_MOBILE) {
			
		}
	}	
	
	public static void onResume() {
		if (PayAPI.PHONE_PAY_TYPE == PayAPI.OPERATOR_TELECOM) {
			EgameAgent.onResume(fActivity);
		}
		else if (PayAPI.PHONE_PAY_TYPE == PayAPI.OPERATOR_UNICOM) {
			Utils.getInstances().onResume(fActivity);
		}
		
		// This runs on every carrier, after any SDK resume call.
		AppActivity.sendMessageOnResume();
	}

	public static void gotoMoreGame() {
		// Only the telecom carrier has a "more games" action; on every other carrier the method
		// does nothing.
		if (PayAPI.checkSimIsDianXin()) {
			Runnable runts = new Runnable() {
				@Override  
		    	public void run() {  
		    		CheckTool.more(fActivity);
		    	}  
		    };  
		    AppActivity.handler.post(runts);
		}
	}
	
	//----------------------------------------------------------------
	public static boolean checkSimIsDianXin(){
		return (PHONE_PAY_TYPE == OPERATOR_TELECOM);
	}
	
	
	/**
	 * The result depends on PHONE_PAY_TYPE and, for mobile, on MOBILE_USE_SDK_TYPE. It stays "000"
	 * for an unlisted index, for OPERATOR_NOSIM, or for a mobile SDK type other than MM or H.
	 * Example: index 20 on unicom returns "004", and on telecom returns "TOOL4".
	 */
	public static String getPayGoodsId(int payIdx){
		String payIds = "000"; //资费点标识
		if (PHONE_PAY_TYPE == OPERATOR_MOBILE) {
			if (MOBILE_USE_SDK_TYPE == MOBILE_SDK_MM) {
			    if (payIdx == GAME_PAY_IDX_P_G_1) {
			    	payIds = "30000883134810";
			    }
			    else if (payIdx == GAME_PAY_IDX_P_G_2) {
			    	payIds = "30000883134812";
			    }
			    else if (payIdx == GAME_PAY_IDX_P_G_3) {
			    	payIds = "30000883134813";
			    }
			    else if (payIdx == GAME_PAY_IDX_P_G_4 
			    		|| payIdx == GAME_PAY_IDX_P_G_SPD) {
			    	payIds = "30000883134815";
			    }
			    else if (payIdx == GAME_PAY_IDX_P_M_1 
			    		|| payIdx == GAME_PAY_IDX_P_M_SPD) {
			    	payIds = "30000883134820";
			    }
			    else if (payIdx == GAME_PAY_IDX_P_G_5) {
			    	payIds = "30000883134805";
			    }
			    else if (payIdx == GAME_PAY_IDX_P_MTLZ) {
			    	payIds = "30000883134819";
			    }
			    else if (payIdx == GAME_PAY_IDX_P_CZLB) {
			    	payIds = "30000883134816";
			    }
			    else if (payIdx == GAME_PAY_IDX_P_HHLB) {
			    	payIds = "30000883134817";
			    }
			    else if (payIdx == GAME_PAY_IDX_P_FIN) {
			    	payIds = "30000883134818";
			    }
			    else if (payIdx == GAME_PAY_IDX_P_G_6) {
			    	// In the MM table, G_6, G_7, CZZHLB and HHZHLB reuse the codes of G_5, G_1,
			    	// G_2 and G_3.
			    	payIds = "30000883134805";
			    }
			    else if (payIdx == GAME_PAY_IDX_P_G_7) {
			    	payIds = "30000883134810";
			    }
			    else if (payIdx == GAME_PAY_IDX_P_CZZHLB) {
			    	payIds = "30000883134812";
			    }
			    else if (payIdx == GAME_PAY_IDX_P_HHZHLB) {
			    	payIds = "30000883134813";
			    }
			}
			else if (MOBILE_USE_SDK_TYPE == MOBILE_SDK_H) {
				// The H table and the unicom table below give identical codes for every index.
				if (payIdx == GAME_PAY_IDX_P_G_1) {
			    	payIds = "002";
			    }
			    else if (payIdx == GAME_PAY_IDX_P_G_2) {
			    	payIds = "003";
			    }
			    else if (payIdx == GAME_PAY_IDX_P_G_3) {
			    	payIds = "004";
			    }
			    else if (payIdx == GAME_PAY_IDX_P_G_4  
			    		|| payIdx == GAME_PAY_IDX_P_G_SPD) {
			    	payIds = "006";
			    }
			    else if (payIdx == GAME_PAY_IDX_P_M_1 
			    		|| payIdx == GAME_PAY_IDX_P_M_SPD) {
			    	payIds = "014";
			    }
			    else if (payIdx == GAME_PAY_IDX_P_G_5) {
			    	payIds = "001";
			    }
			    else if (payIdx == GAME_PAY_IDX_P_MTLZ) {
			    	payIds = "011";
			    }
			    else if (payIdx == GAME_PAY_IDX_P_CZLB) {
			    	payIds = "007";
			    }
			    else if (payIdx == GAME_PAY_IDX_P_HHLB) {
			    	payIds = "008";
			    }
			    else if (payIdx == GAME_PAY_IDX_P_FIN) {
			    	payIds = "009";
			    }
			    else if (payIdx == GAME_PAY_IDX_P_G_6) {
			    	payIds = "005";
			    }
			    else if (payIdx == GAME_PAY_IDX_P_G_7) {
			    	payIds = "010";
			    }
			    else if (payIdx == GAME_PAY_IDX_P_CZZHLB) {
			    	payIds = "012";
			    }
			    else if (payIdx == GAME_PAY_IDX_P_HHZHLB) {
			    	payIds = "013";
			    }
			}
		}
		else if (PHONE_PAY_TYPE == OPERATOR_TELECOM) {
			if (payIdx == GAME_PAY_IDX_P_G_1) {
				payIds = "TOOL2";
			}
			else if (payIdx == GAME_PAY_IDX_P_G_2) {
				payIds = "TOOL3";
			}
			else if (payIdx == GAME_PAY_IDX_P_G_3) {
				payIds = "TOOL4";
			}
			else if (payIdx == GAME_PAY_IDX_P_G_4 
					|| payIdx == GAME_PAY_IDX_P_G_SPD) {
				payIds = "TOOL6";
			}
			else if (payIdx == GAME_PAY_IDX_P_M_1 
					|| payIdx == GAME_PAY_IDX_P_M_SPD) {
				payIds = "TOOL13";
			}
			else if (payIdx == GAME_PAY_IDX_P_G_5) {
				payIds = "TOOL1";
			}
			else if (payIdx == GAME_PAY_IDX_P_MTLZ) {
				payIds = "TOOL10";
			}
			else if (payIdx == GAME_PAY_IDX_P_CZLB) {
				payIds = "TOOL7";
			}
			else if (payIdx == GAME_PAY_IDX_P_HHLB) {
				payIds = "TOOL8";
			}
			else if (payIdx == GAME_PAY_IDX_P_FIN) {
				payIds = "TOOL9";
			}
			else if (payIdx == GAME_PAY_IDX_P_G_6) {
				payIds = "TOOL5";
			}
			else if (payIdx == GAME_PAY_IDX_P_G_7) {
				// G_7 shares TOOL1 with G_5 here, while the H and unicom tables give them
				// different codes.
				payIds = "TOOL1";
			}
			else if (payIdx == GAME_PAY_IDX_P_CZZHLB) {
				payIds = "TOOL11";
			}
			else if (payIdx == GAME_PAY_IDX_P_HHZHLB) {
				payIds = "TOOL12";
			}
		}
		else if (PHONE_PAY_TYPE == OPERATOR_UNICOM) {
			if (payIdx == GAME_PAY_IDX_P_G_1) {
				payIds = "002";
			}
			else if (payIdx == GAME_PAY_IDX_P_G_2) {
				payIds = "003";
			}
			else if (payIdx == GAME_PAY_IDX_P_G_3) {
				payIds = "004";
			}
			else if (payIdx == GAME_PAY_IDX_P_G_4  
					|| payIdx == GAME_PAY_IDX_P_G_SPD) {
				payIds = "006";
			}
			else if (payIdx == GAME_PAY_IDX_P_M_1 
					|| payIdx == GAME_PAY_IDX_P_M_SPD) {
				payIds = "014";
			}
			else if (payIdx == GAME_PAY_IDX_P_G_5) {
				payIds = "001";
			}
			else if (payIdx == GAME_PAY_IDX_P_MTLZ) {
				payIds = "011";
			}
			else if (payIdx == GAME_PAY_IDX_P_CZLB) {
				payIds = "007";
			}
			else if (payIdx == GAME_PAY_IDX_P_HHLB) {
				payIds = "008";
			}
			else if (payIdx == GAME_PAY_IDX_P_FIN) {
				payIds = "009";
			}
			else if (payIdx == GAME_PAY_IDX_P_G_6) {
				payIds = "005";
			}
			else if (payIdx == GAME_PAY_IDX_P_G_7) {
				payIds = "010";
			}
			else if (payIdx == GAME_PAY_IDX_P_CZZHLB) {
				payIds = "012";
			}
			else if (payIdx == GAME_PAY_IDX_P_HHZHLB) {
				payIds = "013";
			}
		}
		else if (PHONE_PAY_TYPE == OPERATOR_NOSIM) {
			
		}
		return payIds;
	}
	
	//--------------------------------------------------------------------------------
	public static void mobileWFile(Context cont) {
		
		// The private file is trusted only when it holds exactly three characters, such as "0=1".
		// Otherwise the asset copy is read, cleaned and cut to three characters, then written to
		// private storage so that later launches read it from there.
		boolean readError = false;
		
		String fileName = "mb_coni.dthtd";
		String readDataFile = PayAPI.readFile(cont, fileName);
		// readFile returns an empty string rather than null when the file cannot be opened, and
		// the length test catches that case.
		if (readDataFile == null || readDataFile.length() != 3) {
			readError = true;
		}
		
		if (readError) {
			readDataFile = PayAPI.readAssetsFile(cont, "mb_coni.dthtd");
			
			readDataFile = readDataFile.replaceAll("\uFEFF", ""); //删除头部 BOM 字符
			readDataFile = readDataFile.replaceAll(" ", "");
			
			if (readDataFile.length() >= 3) {
				readDataFile = readDataFile.substring(0, 3);
			}
			else {
				// readAssetsFile returns "" on failure, so a missing or short asset falls back to
				// "0=0", meaning MM for both INIT and USE.
				readDataFile = "0=0";
			}
			
			PayAPI.writeFile(cont, fileName, readDataFile);	
		}
		
		// Example: "0=1" splits into two parts, giving INIT 0 (MM) and USE 1 (H). Any text that
		// does not split into exactly two parts leaves both statics unchanged.
		String[] statusList = readDataFile.split("=");
		if (statusList.length == 2) {
			MOBILE_INIT_SDK_TYPE = Integer.parseInt(statusList[0]);
			MOBILE_USE_SDK_TYPE = Integer.parseInt(statusList[1]);
		}
	}
	
	/**
	 * This picks the SDK to use next: on MM init, any mmState other than 1 switches to H; on H
	 * init, any hState other than 1 switches to MM. The file is rewritten only when that differs
	 * from the current USE; the static fields are not changed. Example: INIT 0, USE 0 and mmState
	 * 2 give oSDK 1, so "0=1" is written. An INIT outside 0 and 1 writes nothing.
	 */
	public static void updateMobileFile(int mmState, int hState) {
		int nSDK = MOBILE_USE_SDK_TYPE;
		int oSDK = MOBILE_USE_SDK_TYPE;
		
		if (PayAPI.MOBILE_INIT_SDK_TYPE == PayAPI.MOBILE_SDK_MM) {
			if (mmState != 1) {
				oSDK = PayAPI.MOBILE_SDK_H;
			}
			else {
				oSDK = PayAPI.MOBILE_SDK_MM; //这句不需要
			}
		}
		else if (PayAPI.MOBILE_INIT_SDK_TYPE == PayAPI.MOBILE_SDK_H) {
			if (hState != 1) {
				oSDK = PayAPI.MOBILE_SDK_MM;
			}
			else {
				oSDK = PayAPI.MOBILE_SDK_H; //这句不需要
			}
		}
		
		if (nSDK != oSDK) {
			String fileName = "mb_coni.dthtd";
			String strCon = PayAPI.MOBILE_INIT_SDK_TYPE +"="+ oSDK;
			// fActivity is the context here, so initAPIFromActivity must have run.
			PayAPI.writeFile(fActivity, fileName, strCon);
		}
	}
	
	/**
	 * The whole asset is read in one read into a buffer sized by available() and decoded as UTF-8.
	 * It returns "" if opening or reading throws.
	 */
	public static String readAssetsFile(Context cont, String fileName) {
		String res = "";
		try {
			InputStream fin = cont.getResources().getAssets().open(fileName);
			int length = fin.available();
			byte[] buffer = new byte[length];
			fin.read(buffer);
			res = EncodingUtils.getString(buffer, "UTF-8");
			fin.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	
	public static void writeFile(Context cont, String fileName, String writestr) {
		try {
			// MODE_PRIVATE replaces any existing content. Failures are only logged, so callers go
			// on with the values they already hold.
			FileOutputStream fout = cont.openFileOutput(fileName, Context.MODE_PRIVATE);
            fout.write(writestr.getBytes());
            fout.close();
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
	}
	
	public static String readFile(Context cont, String fileName){
	    String res = null;
	    try{
	        // res is set before the file is opened, so a missing file returns "" and mobileWFile's
	        // length check treats it as unreadable.
	        res = new String();
	        FileInputStream fin = cont.openFileInput(fileName);
	        int length = fin.available();
	        byte[] buffer = new byte[length];
	        fin.read(buffer);
	        res = EncodingUtils.getString(buffer, "UTF-8");
	        fin.close();
	    }
	    catch(Exception e){
	        e.printStackTrace();
	    }
	    return res;
	}

}
