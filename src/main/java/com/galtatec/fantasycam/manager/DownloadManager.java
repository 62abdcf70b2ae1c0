/*
 * Lazily creates one shared ExportManager and exposes its download routine under another name.
 */
package com.galtatec.fantasycam.manager;

/**
 * 描述: 文件下载管理类
 */
public class DownloadManager extends ExportManager {

  //DownloadManager实例
  private volatile static DownloadManager instance;

  /**
   * 单例模式
   */
  public static DownloadManager getInstance() {
    if (instance == null) {
      synchronized (DownloadManager.class) {
        if (instance == null) {
          instance = new DownloadManager();
        }
      }
    }
    return instance;
  }

  /**
   * 下载文件
   */
  public void downloadFile2(String filePath, String destPath, String ext, ResultCallback resultCallback) {
    // Passes every argument straight to the inherited downloadFile, which reports through
    // resultCallback.
    downloadFile(filePath, destPath, ext, resultCallback);
  }
}
