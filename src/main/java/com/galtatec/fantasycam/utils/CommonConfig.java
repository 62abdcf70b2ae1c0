/*
 * Builds the app's file and folder paths as strings from two roots. One is a switchable external
 * root, which defaults to the external storage directory plus DIR_ROOT. The other is a fixed root
 * in the app's internal files directory. initRootPath creates the external root and may move it to
 * a second storage device; getters read mRootPath at call time, so a path taken before the switch
 * keeps the old root. Folder getters end with the separator so callers append only a file name,
 * and getCachePath and getCropPath also create their folder. The class also holds shared key
 * constants and a UUID helper.
 */
package com.galtatec.fantasycam.utils;

import android.os.Environment;
import android.util.Log;

import com.galtatec.fantasycam.BaseApplication;

import java.io.File;
import java.util.UUID;

public class CommonConfig {

    /**
     * Each key's value equals its name, except the two data-version keys below, whose values end
     * in an extra 2.
     */
    public static final String KEY = "KEY";

    public static final String LOVE_GUIDANCE_DATA_KEY = "LOVE_GUIDANCE_DATA_KEY";
    public static final String VIRTUAL_LOVER_DATA_KEY = "VIRTUAL_LOVER_DATA_KEY";
    public static final String CUSTOM_VIRTUAL_LOVER_KEY = "CUSTOM_VIRTUAL_LOVER_KEY";
    public static final String TONE_DATA_KEY = "TONE_DATA_KEY";
    public static final String SOUNDS_DATA_KEY = "SOUNDS_DATA_KEY";
    public static final String TOOLS_LEFT_PAGE_DATA_KEY = "TOOLS_LEFT_PAGE_DATA_KEY";
    public static final String TOOLS_LEFT_PAGE_DATA_VERSION = "TOOLS_LEFT_PAGE_DATA_VERSION2";
    public static final String TALK_RECORD_ID = "TALK_RECORD_ID";
    public static final String TALK_RECORD_NAME = "TALK_RECORD_NAME";
    public static final String SOUND_KEY = "SOUND_KEY";
    public static final String EMOJI_TYPE = "EMOJI_TYPE";
    public static final String EMOJI_LIST = "EMOJI_LIST";
    public static final String TEXT = "TEXT";
    public static final String CALL = "CALL";
    public static final String PROMPT_ID = "PROMPT_ID";
    public static final String TOOLS_RIGHT_PAGE_DATA_KEY = "TOOLS_RIGHT_PAGE_DATA_KEY";
    public static final String TOOLS_RIGHT_PAGE_DATA_VERSION = "TOOLS_RIGHT_PAGE_DATA_VERSION2";
    public static final String USER_ANSWERS = "USER_ANSWERS";
    public static final String TITLE = "TITLE";


    private static final String DIR_APK_DOWNLOD = "download";
    public final static String DIR_ROOT = "aimhxj";

    public static final String recordName = "培音";
    public static final String toolName = "AI聊天";


    /**
     * Uses Environment's external storage directory and literal slashes rather than mRootPath, so
     * initRootPath never moves it; the result is the storage directory, then 0_ joined to
     * recordName, then aimhxj, ending in a slash.
     */
    public static String getExportMp3Path() {

        return Environment.getExternalStorageDirectory() + "/" + "0_" + recordName + "/" + DIR_ROOT + "/";

    }


    /**
     * Also independent of mRootPath: external storage directory, a fixed folder, then toolName,
     * with a trailing slash.
     */
    public static String getExportToolsPath() {

        return Environment.getExternalStorageDirectory() + "/" + "PeiyinTools" + "/" + toolName + "/";

    }


    public final static String DIR_CACHE = "cache";
    public final static char DIR_SP = File.separatorChar;
    public static String DIR_SMAPLE = "samples";
    public static String DIR_IMG = "img";
    public static String DIR_VOICEDATA = "voicedata";
    public static String DIR_CONF = "conf";
    public static String DIR_LOG = "log";
    public static String DIR_MUSIC = "music";
    public static String DIR_TMP = "tmp";
    public static String DIR_Works = "works";
    public static String DIR_SIGN = "sign";
    /**
     * SDCARD_ROOT_PATH is declared above mRootPath, so it is already set when mRootPath copies it
     * during static initialisation.
     */
    private final static String SDCARD_ROOT_PATH = SDCardHelper.getExternalStorageDirectory() + DIR_SP + DIR_ROOT;
    private static String mRootPath = SDCARD_ROOT_PATH;// default to use

    /**
     * Dereferences the application instance while the class loads, so that instance must exist
     * before anything touches CommonConfig; nothing here reassigns this internal root.
     */
    private static String mRootPath2 = BaseApplication.getInstance().getFilesDir().getAbsolutePath();

    /**
     * Creates the default external root first, even when it is about to be replaced, then probes
     * for a second storage device; only when isUseExtStorage is true does it point mRootPath at
     * DIR_ROOT on that device and create it.
     */
    public static void initRootPath(boolean isUseExtStorage) {
        File file = new File(mRootPath);
        if (!file.exists()) {
            boolean b = file.mkdirs();

        }

        // A failing probe is only logged, so startup continues; the switch below still reads
        // getSecondStorageDirectory either way.
        try {
            SDCardHelper.detectSecondStorage(BaseApplication.context);
        } catch (Exception e) {
            Log.d("", "iflytts_detectSecondStorage Exception ***");
        }

        if (isUseExtStorage) {
            mRootPath = SDCardHelper.getSecondStorageDirectory() + DIR_SP + DIR_ROOT;
            file = new File(mRootPath);
            if (!file.exists()) {
                boolean b = file.mkdirs();
            }
        }
    }


    /**
     * Creates whichever root mRootPath currently holds, default or already switched, and logs when
     * mkdirs reports false.
     */
    public static void initRootPath() {
        File file = new File(mRootPath);
        if (!file.exists()) {
            boolean b = file.mkdirs();
            if (!b) {
                Log.d("CommonConfig", "initRootPath fail！");
            }
        }
    }

    public static String getRootPath() {
        return mRootPath;
    }

    /**
     * 原声数据路径
     */
    public static String getVoiceDataPath() {
        return mRootPath + DIR_SP + DIR_VOICEDATA + DIR_SP;
    }

    // image path
    public static String getImagePath() {
        // Uses the internal root mRootPath2, as do the tmp2, cache and crop getters, so these
        // files stay in the app's files directory whatever initRootPath chooses.
        return mRootPath2 + DIR_SP + DIR_IMG + DIR_SP;
    }

    public static String getImageGIFPath() {
        // Resolves to the same download folder as getApkDownloadFloderPath.
        return mRootPath + DIR_SP + DIR_APK_DOWNLOD + DIR_SP;
    }

    public static String getApkDownloadFloderPath() {
        return mRootPath + DIR_SP + DIR_APK_DOWNLOD + DIR_SP;
    }


    public static String getTmpPath2() {
        return mRootPath2 + DIR_SP + DIR_TMP + DIR_SP;
    }

    // musics path
    public static String getMusicPath() {
        return mRootPath + DIR_SP + DIR_MUSIC + DIR_SP;
    }

    // cache path
    public static String getCachePath() {
        // Creates the cache folder on each call if it is absent, so callers can write into the
        // returned path directly.
        String cachePath = mRootPath2 + DIR_SP + DIR_CACHE + DIR_SP;
        File file = new File(cachePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return cachePath;
    }

    // conf path
    public static String getConfPath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP;
    }

    //crop cache path
    public static String getCropPath() {
        // Creates the internal img folder if needed, the same folder getImagePath returns, and
        // always returns the fixed name crop.jpg in it, so each crop replaces the previous file.
        String photoFolderPath = mRootPath2 + DIR_SP + DIR_IMG + DIR_SP;
        File photoFolder = new File(photoFolderPath);
        if (!photoFolder.exists()) {
            photoFolder.mkdirs();
        }
        return photoFolderPath + "crop.jpg";
    }

    // tmp cache path
    public static String getTmpPath() {
        return mRootPath + DIR_SP + DIR_TMP + DIR_SP;
    }

    // works save path
    public static String getWorksPath() {
        return mRootPath + DIR_SP + DIR_Works + DIR_SP;
    }


    //signpath save path
    public static String getSignPath() {
        return mRootPath + DIR_SP + DIR_SIGN + DIR_SP;
    }

    public static String getMp3TmpPath() {
        return mRootPath + DIR_SP + DIR_MUSIC + DIR_SP + "tmp.mp3";
    }


    public static String getMixFile() {
        return mRootPath + DIR_SP + DIR_MUSIC + DIR_SP + ".mix.mp3";
    }


    // banner config path
    public static String getBannerPath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "banner.data";
    }

    public static String getSampleFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "home_sample.xml";
    }

    // category path
    public static String getCateFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + ".cate.data";
    }

    // charactor path
    public static String getCharFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + ".char.data";
    }

    // charge path
    public static String getChargeFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + ".charge.data";
    }

    // consume cache path
    public static String getConsumeCacheFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + ".consume_cache.data";
    }

    // coupon path
    public static String getCouponFilePath() {
        // Built on getSignPath, so the coupon file sits in the sign folder rather than conf and
        // follows any root switch.
        return getSignPath() + ".coupon.data";
    }

    public static String getRealAnchorsPath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "real_anchors.data";
    }

    public static String getRealSamplesPath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "real_anchor_samples.data";
    }


    // 二维码图片地址
    public static String getQRPath() {
        return mRootPath + DIR_SP + DIR_IMG + DIR_SP + "qrcode.jpg";
    }

    // delay 目录
    public static String getDelayPath() {
        // Ends with a literal slash instead of DIR_SP; with root R and DIR_SP '/', this gives
        // R/sign/.delay2/.
        return mRootPath + DIR_SP + DIR_SIGN + DIR_SP + ".delay2/";
    }

    // 获取日志目录
    public static String getLogPath() {
        return mRootPath + DIR_SP + DIR_LOG + DIR_SP;
    }


    public static String getRealAnchorsTypesPath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "real_type.data";
    }

    public static String getRecordSamplesFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "record_samples.data";
    }

    public static String getRecordSamplesTypesFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "record_samples_type.data";
    }

    // 样本目录
    public static String getSamplesPath() {
        return mRootPath + DIR_SP + DIR_SMAPLE + DIR_SP;
    }


    public static String getDevicePath() {
        // Sits directly under the external storage directory, outside DIR_ROOT, so switching
        // mRootPath does not move it.
        return SDCardHelper.getExternalStorageDirectory() + DIR_SP + ".random_deviceid.txt";
    }


    /**
     * @return 去除 "-" 后的 UUID
     */
    public static String getFormatRandomUUID() {
        // randomUUID text has 36 characters in 8-4-4-4-12 groups; removing the four hyphens leaves
        // 32 hex characters.
        String uuid = UUID.randomUUID().toString();
        return uuid.replace("-", "");
    }

}
