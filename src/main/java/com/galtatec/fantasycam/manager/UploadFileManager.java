/*
 * Uploads files through the inherited export routines and turns their results into simpler
 * callbacks. All uploads share one lazily created instance. The context from the first getInstance
 * call is kept for the instance's lifetime and later ones are ignored, while each upload method
 * passes its own context to the export call.
 */
package com.galtatec.fantasycam.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.galtatec.baseutils.utils.ToastUtils;
import com.galtatec.fantasycam.network.interfaces.RequestCallback;

import java.util.List;

/**
 * 类说明：上传文件管理器
 */

public class UploadFileManager extends ExportManager {
  private static UploadFileManager instance = null;

  private UploadFileManager(Context context) {
    // Stores into the inherited context field, which the toast handler below uses.
    this.context = context;
  }

  public static UploadFileManager getInstance(Context context) {
    if (instance == null) {
      synchronized (UploadFileManager.class) {
        if (instance == null) {
          instance = new UploadFileManager(context);
        }
      }
    }
    return instance;
  }

  /**
   * cat is passed to exportMp3 as the upload category. Errors are only logged, so callback hears
   * of success only, and it must not be null since success calls it directly.
   */
  public void uploadFile(Context context, String cat, final String filePath, final String fileExt, final SuccessCallback callback) {
    exportMp3(cat, filePath, fileExt, new ResultCallback() {
      @Override
      public void onError(String msg) {
        Log.e("UploadFileManager", msg);
      }

      @Override
      public void onSuccess(String url) {
        callback.onSuccess(url);
      }
    }, context);
  }

  public void uploadFeedback(Context context, final String filePath, final String fileExt, final SuccessCallback callback) {
    // Uses the fixed category "feedback"; an error produces no call on callback.
    exportMp3("feedback", filePath, fileExt, new ResultCallback() {
      @Override
      public void onError(String msg) {

      }

      @Override
      public void onSuccess(String url) {
        callback.onSuccess(url);
      }
    }, context);
  }

  public void uploadConf(Context context, final String filePath, String bucketNmae, final RequestCallback callback) {
    // The only upload that reports failures, through a RequestCallback; it uses the category
    // "Conf" and passes the bucket name through to exportAudio.
    exportAudio("Conf", filePath, bucketNmae, new RequestCallback() {
      @Override
      public void onFailed(String msg) {
        // onFailed tolerates a null callback, as does onSuccess below.
        if (callback != null) {
          callback.onFailed(msg);
        }
      }

      @Override
      public void onSuccess(String msg) {
        if (callback != null) {
          callback.onSuccess(msg);
        }
      }
    }, context);
  }


  public void uploadFileList(Context context, String cat, final List<String> list, final String fileExt, final SuccessCallback cb) {
    // Sends the whole list in one exportFiles call, and success hands cb a single url string.
    exportFiles(cat, list, fileExt, new ResultCallback() {
      @Override
      public void onError(String msg) {

      }

      @Override
      public void onSuccess(String url) {
        cb.onSuccess(url);
      }
    }, context);
  }

  private static final int MSG_LOG = 0x00;
  @SuppressLint("HandlerLeak")
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      if (msg.what == MSG_LOG) {
        String message = (String) msg.obj;
        ToastUtils.show(context, message);
      }
    }
  };
}
