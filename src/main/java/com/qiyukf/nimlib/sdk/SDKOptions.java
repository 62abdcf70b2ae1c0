/*
 * Holds configuration values for the SDK as public, mutable fields that callers set directly. The
 * constructor assigns defaults to some fields; the rest keep Java's defaults, so providers,
 * appKey, serverConfig, sdkStorageRootPath and the other object fields start null, and unassigned
 * numbers start at 0. DEFAULT is a single shared instance built with those defaults.
 */
package com.qiyukf.nimlib.sdk;

import com.qiyukf.nimlib.sdk.auth.AuthProvider;
import com.qiyukf.nimlib.sdk.auth.ChatRoomAuthProvider;
import com.qiyukf.nimlib.sdk.auth.ChatRoomLoginExtProvider;
import com.qiyukf.nimlib.sdk.auth.LoginExtProvider;
import com.qiyukf.nimlib.sdk.misc.model.LogDesensitizationConfig;
import com.qiyukf.nimlib.sdk.mixpush.MixPushConfig;
import com.qiyukf.nimlib.sdk.msg.MessageNotifierCustomization;
import com.qiyukf.nimlib.sdk.msg.NotificationChannelProvider;
import com.qiyukf.nimlib.sdk.msg.model.CaptureDeviceInfoConfig;
import com.qiyukf.nimlib.sdk.uinfo.UserInfoProvider;

import unnamed.KeepAnnotation;

public class SDKOptions {
    /**
     * DEFAULT's fields are public and non-final, so a change made through it is seen by every
     * holder of this shared instance.
     */
    @KeepAnnotation
    public static final SDKOptions DEFAULT = new SDKOptions();

    public boolean animatedImageThumbnailEnabled;
    public boolean asyncInitSDK;
    /**
     * The provider fields stay null unless a caller assigns them.
     */
    public AuthProvider authProvider;
    public String appKey;
    public boolean checkManifestConfig;
    public ChatRoomAuthProvider chatroomAuthProvider;
    public ChatRoomLoginExtProvider chatroomLoginExtProvider;
    /**
     * The constructor sets this to -1 rather than leaving 0.
     */
    public int coreProcessStartTimeout;
    public LoginExtProvider loginExtProvider;
    public ServerAddresses serverConfig;
    public String sdkStorageRootPath;
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public UserInfoProvider userInfoProvider;
    public boolean enableLBSOptimize;
    public boolean enableTeamMsgAck;
    /**
     * Set to 3000 by the constructor; the unit is not fixed here.
     */
    public int cdnRequestDataInterval;
    public boolean clearTimeTagAtBeginning;
    public boolean enableDatabaseBackup;
    public boolean enableRecentContactsTimeIndex;
    public ReconnectStrategy reconnectStrategy;
    public boolean sessionReadAck;
    public boolean disableAwake;
    /**
     * A long, set to 2000L by the constructor.
     */
    public long fetchServerTimeInterval;
    public boolean useAssetServerAddressConfig;
    public LogDesensitizationConfig logDesensitizationConfig;
    public String databaseEncryptKey;
    public boolean improveSDKProcessPriority;
    public String flutterSdkVersion;
    public boolean teamNotificationMessageMarkUnread;
    public boolean preloadAttach;
    public boolean preLoadServers;
    public boolean useNtServer;
    public boolean notifyStickTopSession;
    public SecondTimeoutConfig secondTimeoutForSendMessage;
    public boolean useXLog;
    /**
     * Defaults to 350.
     */
    public int thumbnailSize;
    public NosTokenSceneConfig mNosTokenSceneConfig;
    public boolean enableForegroundService;
    public boolean disableReport;
    public MixPushConfig mixPushConfig;
    public boolean reducedIM;
    public MessageNotifierCustomization messageNotifierCustomization;
    public String loginCustomTag;
    public NotificationChannelProvider notificationChannelProvider;
    public boolean enableBackOffReconnectStrategy;
    public boolean shouldConsiderRevokedMessageUnreadCount;
    /**
     * Deprecated, yet the constructor still sets it to false.
     */
    @Deprecated
    public boolean reportImLog;
    public String customPushContentType;
    public boolean rollbackSQLCipher;
    public CaptureDeviceInfoConfig captureDeviceInfoConfig;
    public boolean openLog;

    /**
     * Every instance gets the same defaults; captureDeviceInfoConfig is the only field given a
     * newly created object.
     */
    public SDKOptions() {
        this.useAssetServerAddressConfig = false;
        this.preloadAttach = true;
        this.thumbnailSize = 350;
        this.sessionReadAck = false;
        this.improveSDKProcessPriority = true;
        this.preLoadServers = true;
        this.teamNotificationMessageMarkUnread = false;
        this.useXLog = false;
        this.animatedImageThumbnailEnabled = false;
        this.asyncInitSDK = false;
        this.reducedIM = false;
        this.checkManifestConfig = false;
        this.enableBackOffReconnectStrategy = true;
        this.enableLBSOptimize = true;
        this.enableTeamMsgAck = false;
        this.useNtServer = true;
        this.disableAwake = false;
        this.fetchServerTimeInterval = 2000L;
        this.reportImLog = false;
        this.customPushContentType = "";
        this.notifyStickTopSession = false;
        this.enableForegroundService = false;
        this.cdnRequestDataInterval = 3000;
        this.rollbackSQLCipher = false;
        this.coreProcessStartTimeout = -1;
        this.clearTimeTagAtBeginning = false;
        this.enableDatabaseBackup = false;
        // Each SDKOptions gets its own CaptureDeviceInfoConfig, built with three true arguments,
        // so changing one instance's config leaves others untouched.
        this.captureDeviceInfoConfig = new CaptureDeviceInfoConfig(true, true, true);
        this.enableRecentContactsTimeIndex = false;
        // Defaults to true, while useXLog defaults to false.
        this.openLog = true;
    }
}
