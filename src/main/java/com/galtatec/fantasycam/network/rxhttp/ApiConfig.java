/*
 * Holds the base URLs for the app's services and builds the OkHttp clients. It also assembles the
 * common request parameters and maps error codes and command ids to text through tables that are
 * filled on first use. The URL fields are also read by DataEncryptInterceptor, which compares each
 * request URL against them to choose a cipher. Changing a value here therefore changes both where
 * requests go and how their bodies are encrypted.
 */
package com.galtatec.fantasycam.network.rxhttp;

import com.galtatec.fantasycam.AppConstants;
import com.galtatec.fantasycam.AppInfo;
import com.galtatec.fantasycam.BaseApplication;
import com.galtatec.fantasycam.manager.UserProfile;
import com.galtatec.fantasycam.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import rxhttp.wrapper.annotation.DefaultDomain;
import rxhttp.wrapper.annotation.Domain;

public class ApiConfig {


  @Domain(name = "AiToolUrl")
  public static String aiToolUrl = "https://ser.api-host.example/";

  /**
   * This is the base URL used when a request names no domain. The interceptor tests it first, and
   * it selects the DataCipher.encrypt/decrypt pair keyed by the command id.
   */
  @DefaultDomain
  public static String bizUrl = "https://biz.writing-host.example";
  @Domain(name = "TweetUrl")
  public static String tweetUrl = "https://ser.api-host.example";

  @Domain(name = "WritingUrl")
  public static String writingUrl = "https://ser.api-host.example";

  /**
   * No branch in the interceptor matches this URL, so bodies sent here are passed on unchanged,
   * though still rebuilt as POST bodies.
   */
  @Domain(name = "TestUrl")
  public static String testUrl = "http://192.168.1.208:9205";

  @Domain(name = "RemoveWatermark")
  public static String removeWatermarkUrl = "https://ser.api-host.example";


  @Domain(name = "CommonUrl")
  public static String commonUrl = "https://biz.api-host.example";


  @Domain(name = "tts")
  public static String ttsUrl = "https://ser.api-host.example";

  public static final String ipServerUrl = "http://203.0.113.10:8080";

  /**
   * Filled on the first getCmd call, not when the class loads.
   */
  private static final Map<String, String> cmdNames = new HashMap<>();


  /**
   * Like cmdNames, it stays empty until the first getErrorMessage call fills it.
   */
  private static final Map<String, String> errorMessages = new HashMap<>();

  /**
   * The 360-second connect, read and write limits suit long-running jobs. This client has no
   * interceptors, so its requests get neither the extra headers nor body encryption.
   */
  public static OkHttpClient createLongTimeoutClient() {
    return new OkHttpClient.Builder()
        .connectTimeout(360, TimeUnit.SECONDS)
        .readTimeout(360, TimeUnit.SECONDS)
        .writeTimeout(360, TimeUnit.SECONDS)
        .build();
  }

  /**
   * Builds a new map on every call. If any step throws, the exception is swallowed and the entries
   * added so far are returned, so the map may be partial or empty. A null deviceId or userId, for
   * example, throws at its isEmpty call and cuts the map short at that point.
   */
  public static Map<String, String> commonParams() {
    Map<String, String> params = new HashMap<>();
    try {
      String ua = AppInfo.getInstance().getUa();
      // Loads the UA when it is empty, before it is read again for the "ua" entry below.
      if (StringUtil.isEmpty(ua)) {
        AppInfo.getInstance().loadUa();
      }
      // An empty device id is sent as "0" rather than as an empty value; userId below follows the
      // same rule.
      params.put("deviceid", BaseApplication.deviceId.isEmpty() ? "0" : BaseApplication.deviceId);
      params.put("osid", "and");
      params.put("pid", "gol");
      params.put("sid", UserProfile.getInstance().sid);
      params.put("userid", !UserProfile.getInstance().userId.isEmpty() ? UserProfile.getInstance().userId : "0");
      params.put("df", AppConstants.appChannel);
      params.put("version",  AppInfo.getInstance().getVersion());
      params.put("lg", "zh_hans");
      params.put("model", BaseApplication.getDeviceInfoString());
      params.put("ua", AppInfo.getInstance().getUa());
      params.put("oaid", AppConstants.oaidValue);
      params.put("unionid", "1");
      params.put("adtrackerid", "1");
      params.put("appid", "YOUR_APP_ID");
    }catch (Exception e){

    }
    return params;
  }


  /**
   * The table is filled on the first call that finds it empty, and the lookup is then a plain map
   * get. For example, "CT-200104" returns its message, while a code not listed, such as
   * "CT-200135", returns null, so callers need a fallback text.
   */
  public static String getErrorMessage(String errCode) {
    if (errorMessages.isEmpty()) {
      errorMessages.put("CT-200100", "服务器内部错误");
      errorMessages.put("CT-200101", "cmd错误");
      errorMessages.put("CT-200102", "参数错误");
      errorMessages.put("CT-200103", "图片检测不通过");
      errorMessages.put("CT-200104", "任务不存在");
      errorMessages.put("CT-200105", "图像处理失败，请重试！");
      errorMessages.put("CT-200106", "添加背景失败，请重试！");
      errorMessages.put("CT-200107", "图片添加颜色失败，请重试！");
      errorMessages.put("CT-200108", "年龄变换失败，请重试！");
      errorMessages.put("CT-200109", "性别变换失败，请重试！");
      errorMessages.put("CT-200110", "人脸美妆，请重试！");
      errorMessages.put("CT-200111", "图片超分失败，请重试！");
      errorMessages.put("CT-200112", "图片卡通化失败，请重试！");
      errorMessages.put("CT-200113", "头像处理失败，请重试！");
      errorMessages.put("CT-200114", "人脸融合失败");
      errorMessages.put("CT-200115", "任务创建失败");
      errorMessages.put("CT-200116", "pdf转换失败");
      errorMessages.put("CT-200117", "图片转换失败");
      errorMessages.put("CT-200118", "文档转换失败！");
      errorMessages.put("CT-200119", "pdf合并失败！");
      errorMessages.put("CT-200130", "人脸因太小被过滤，建议人脸分辨率不小于34*34");
      errorMessages.put("CT-200131", "人脸检测-图片解码失败");
      errorMessages.put("CT-200132", "图片下载失败");
      errorMessages.put("CT-200133", "素材尺寸超过1080*1080像素");
      errorMessages.put("CT-200134", "图片短边分辨率小于64");
      errorMessages.put("CT-200136", "图片尺寸过大或者过小；不满足算法要求");
      errorMessages.put("CT-200137", "无法检测出人脸, 人脸框配准分低于阈值");
    }
    return errorMessages.get(errCode);
  }

  /**
   * OkHttp runs application interceptors in the order they are added. Headers are therefore in
   * place before DataEncryptInterceptor reads and encrypts the body. On the way back, the response
   * is decrypted before HeaderInterceptor hands it up the chain.
   */
  public static OkHttpClient createClient() {
    return new OkHttpClient.Builder()
        .connectTimeout(180, TimeUnit.SECONDS)
        .readTimeout(180, TimeUnit.SECONDS)
        .writeTimeout(180, TimeUnit.SECONDS)
        .addInterceptor(new HeaderInterceptor())
        .addInterceptor(new DataEncryptInterceptor())
        .build();
  }


  /**
   * Being synchronized means only one caller fills the table while others wait, and later calls
   * reuse it. The method returns null for an unknown id. For example, getCmd("17121") gives
   * "taskQuery". The ids are five or four digits long, matching the five- or four-character cmd
   * that the interceptor cuts from the URL.
   */
  public static synchronized String getCmd(String cmdId) {
    if (cmdNames.isEmpty()) {
      cmdNames.put("10001", "SendAuthCode");
      cmdNames.put("10002", "ThirdPartyLogin");
      cmdNames.put("10003", "UserUpdate");
      cmdNames.put("10004", "GetUserInfo");
      cmdNames.put("10005", "UserUnregister");
      cmdNames.put("10006", "GetUserRight");
      cmdNames.put("10007", "AliGetPhoneNum");
      cmdNames.put("10201", "GetProductInfo");
      cmdNames.put("10202", "GetCouponInfo");
      cmdNames.put("10204", "NewUserGift");
      cmdNames.put("10301", "GrayControl");
      cmdNames.put("10401", "WxUnifiedOrder");
      cmdNames.put("10402", "AliUnifiedOrder");
      cmdNames.put("10403", "GetBills");
      cmdNames.put("10501", "SendAdvice");
      cmdNames.put("10502", "CreateQyQrCode");
      cmdNames.put("11001", "AiIdPhoto");
      cmdNames.put("11002", "AiPortrait");
      cmdNames.put("11003", "AiHairStylis");
      cmdNames.put("11004", "ImgDanceVideoTemplate");
      cmdNames.put("17110", "faceReplace");
      cmdNames.put("17120", "createImage");
      cmdNames.put("17121", "taskQuery");
      cmdNames.put("17103", "colorizeImage");
      cmdNames.put("17201", "generateVideoResult");
      cmdNames.put("17202", "generateTemplate");
      cmdNames.put("17203", "generateTemplateResult");
      cmdNames.put("17204", "getVideoPageList");
      cmdNames.put("17107", "scaleImage");
      cmdNames.put("17105", "swapGender");
      cmdNames.put("17101", "cutFigure");
      cmdNames.put("17106", "faceMakeup");
      cmdNames.put("17000", "i2vCreate");
      cmdNames.put("17200", "imgDanceVideoCreate");
      cmdNames.put("17300", "imgSingVideoCreate");
      cmdNames.put("17001", "i2vResult");
      cmdNames.put("17005", "getPageList");
      cmdNames.put("17006", "deleteVideo");
      cmdNames.put("10087", "GetAllFunctionRights");
      cmdNames.put("10086", "CheckUserRights");
      cmdNames.put("10083", "ExpendUserRights");
      cmdNames.put("10093", "UserRightRecord");
      cmdNames.put("80002", "getLayoutContent");
      cmdNames.put("80005", "insertOrDelCollectRecord");
      cmdNames.put("80006", "getCollectRecordList");
      cmdNames.put("80007", "getTemplateClassificationDataByTemplateConfigId");
      cmdNames.put("80008", "getTemplateDataByTemplateClassificationId");
      cmdNames.put("80009", "getTemplateDetailsDataByTemplateId");
      cmdNames.put("80220", "getAppConfigByKey");
      cmdNames.put("80223", "getAdStrategy");

      // The four-digit ids below share the table with the five-digit ones. "GetBills" appears
      // under both "10403" and "1030", so names do not identify ids uniquely.
      cmdNames.put("1237", "ideaTpl");
      cmdNames.put("1058", "GetAliTTSToken");
      cmdNames.put("1030", "GetBills");
      cmdNames.put("1066", "BindPhone");
      cmdNames.put("1041", "queryProductInfo");
      cmdNames.put("1104", "UserBan");
      cmdNames.put("1106", "MixAuthToken");
      cmdNames.put("1043", "ConsumeCoins");
      cmdNames.put("1113", "GetUserStatus");
      cmdNames.put("1128", "XmOrderStatus");
      cmdNames.put("1144", "ALiSubscribeOrder");
      cmdNames.put("1185", "GetSampleDict");
      cmdNames.put("1177", "ApplyInvoice");
    }
    return cmdNames.get(cmdId);
  }
}
