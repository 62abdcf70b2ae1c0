/*
 * Holds the signed-in user's profile as a singleton and persists it as a DES-encrypted JSON file
 * named from a hash of the device id. Building the instance loads that file, or first moves it
 * from the older config directory and loads the copy. save() writes every field under the same
 * keys loadFromFile reads, and also pushes userId and sid into MySdk's user config. logout()
 * blanks the fields and saves that blank profile, while clear() resets the singleton and
 * overwrites both file locations with an encrypted empty string. userId, sid and status are
 * static, so their values outlive a reset of the singleton.
 */
package com.galtatec.fantasycam.manager;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.fenvero.common.MySdk;
import com.galtatec.baseutils.utils.Md5Utils;
import com.galtatec.fantasycam.BaseApplication;
import com.galtatec.fantasycam.utils.CommonConfig;
import com.galtatec.fantasycam.utils.CommonSetting;
import com.galtatec.fantasycam.utils.DESEncrypter;
import com.galtatec.fantasycam.utils.FileUtil;
import com.galtatec.fantasycam.utils.StringUtil;
import com.galtatec.fantasycam.utils.Utils;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class UserProfile
  
{
	private static UserProfile sInstance;
    /**
     * The same key bytes encrypt and decrypt the file; changing the key makes existing files fail
     * to decrypt, and the load then keeps the field defaults.
     */
    private final static String desKey = "tts%2016";
    /**
     * Static, so these three values are shared process-wide and keep their values after clear() or
     * isLoggedIn() sets sInstance to null.
     */
    public static String userId = "0";
    public static String sid = "";
    public static String status = "";
    public String name = "";
    /**
     * 2 is the default that clear() and logout() restore.
     */
    public int sex = 2;
    public String qq ="";
    public String telephone = "";
    public String weixin = "";
    public String email = "";
    public String photo = "";
    public int netCoins = 0;
    public String authType = "";
    public String authName = "";
    public String authPassword = "";
    public String authUnionId = "";
    public String province = "";
    public String deviceId = "";

    public String city = "";
    public String area = "";
    public String serverUpdateIndex = "0";
    public boolean pendingFlag = false;
    /**
     * Serialized as one "|"-joined string under the "musicids" key.
     */
    public ArrayList<String> musicIds = new ArrayList<String>();


    /**
     * Reads the whole file, decrypts it and parses JSON; only keys that are present overwrite
     * fields, so absent keys keep the values the object already holds.
     */
    private void loadFromFile(File f)
    {
        FileInputStream ins = null;
        try
        {
            ins = new FileInputStream(f);
            // Sizes the buffer from available(), which for a local file is its full length, and
            // decrypts exactly those bytes.
            byte[] b = new byte[ins.available()];
            ins.read(b);
            byte[] plaintext = DESEncrypter.desDecrypt(b,UserProfile.desKey.getBytes());
            JSONObject obj = JSON.parseObject(new String(plaintext));
            if(obj.containsKey("name"))
            {
                name = obj.getString("name");
            }
            if(obj.containsKey("sex"))
            {
                sex = obj.getIntValue("sex");
            }
            if(obj.containsKey("qq"))
            {
                qq = obj.getString("qq");
            }
            if(obj.containsKey("telephone"))
            {
                telephone = obj.getString("telephone");
            }
            if(obj.containsKey("weixin"))
            {
                weixin = obj.getString("weixin");
            }
            if(obj.containsKey("email"))
            {
                email = obj.getString("email");
            }
            if(obj.containsKey("photo"))
            {
                photo = obj.getString("photo");
            }
            if(obj.containsKey("netCoins"))
            {
                netCoins = obj.getIntValue("netCoins");
            }
            if(obj.containsKey("authType"))
            {
                authType = obj.getString("authType");
            }
            if(obj.containsKey("authName"))
            {
                authName = obj.getString("authName");
            }
            if(obj.containsKey("authPassword"))
            {
                authPassword = obj.getString("authPassword");
            }
            if(obj.containsKey("province"))
            {
                province = obj.getString("province");
            }
            if(obj.containsKey("city"))
            {
                city = obj.getString("city");
            }
            if(obj.containsKey("area"))
            {
                area = obj.getString("area");
            }
            if(obj.containsKey("serverupdateindexinclient"))
            {
                serverUpdateIndex = obj.getString("serverupdateindexinclient");
            }
            // Writes the static userId, so loading any instance also changes the value
            // isLoggedIn() checks.
            if(obj.containsKey("userid"))
            {
                userId = obj.getString("userid");
            }
            if(obj.containsKey("status"))
            {
                status = obj.getString("status");
            }
            if(obj.containsKey("deviceId"))
            {
                deviceId = obj.getString("deviceId");
            }
            if(obj.containsKey("sid"))
            {
                sid = obj.getString("sid");
            }
            if(obj.containsKey("authUnionid"))
            {
                authUnionId = obj.getString("authUnionid");
            }
            if(obj.containsKey("musicids"))
            {
                // parseMusicIds replaces the list only when the stored string is non-empty.
                parseMusicIds(obj.getString("musicids"));
            }
            
            ins.close();
        }catch(Exception ex)
        {
            // Any failure in reading, decrypting or parsing ends up here; fields set before the
            // failure keep their new values and the rest keep their defaults.
            if(ins != null)
            {
                try
                {
                    ins.close();
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            ex.printStackTrace();
        }
    }

    /**
     * Returns "default" when no device id is available; otherwise it returns the MD5 of the device
     * id followed by "userinfo", so each device gets its own file name.
     */
    public static String getFileKey()
    {
        String deviceId = Utils.getDeviceId(BaseApplication.getInstance());
        if(StringUtil.isEmpty(deviceId))
        {
            return "default";
        }
        return Md5Utils.md5String(deviceId + "userinfo");
    }


    private static String getUserFilePath() {
        // The key is appended directly to the files-directory path string.
        return BaseApplication.getInstance().getFilesDir().getAbsolutePath() + getFileKey();
    }

    private static String getConfigFilePath() {
        return CommonConfig.getConfPath() + getFileKey();
    }

    /**
     * Prefers the file in app storage; when only the config-directory file exists, it is copied
     * over, the old one deleted, and the copy loaded, and if neither exists every field keeps its
     * default.
     */
    private UserProfile()
    {
        File newUserFile = new File(getUserFilePath());
        if(newUserFile.exists())
        {
            loadFromFile(newUserFile);
            return;
        }
        // migrate the profile from the old config location
        File f = new File(getConfigFilePath());
        if(f.exists())
        {
            try
            {
                // If the copy throws, the delete and load are skipped, so the old file stays in
                // place and the fields keep their defaults.
                FileUtil.copyFile(f, newUserFile);
                f.delete();
                loadFromFile(newUserFile);
            }catch(IOException ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Deletes both the current and the legacy profile files, then writes the encrypted form of the
     * given string to the current path only.
     */
    private void saveEncrypted(String str)
    {
        try
        {
            File newUserFile = new File(getUserFilePath());
            File f = new File(getConfigFilePath());

            KLog.d(getUserFilePath());
            KLog.d(newUserFile.exists());
            if(newUserFile.exists())
            {
                newUserFile.delete();
            }
            if(f.exists())
            {
                f.delete();
            }
            FileOutputStream fos = new FileOutputStream(newUserFile);
            try
            {
                byte[] plainText = str.getBytes();
                byte[] encryptText = DESEncrypter.desEncrypt(plainText,desKey.getBytes());
                fos.write(encryptText);
            }finally
            {
                fos.close();
            }
        }catch(JSONException ex)
        {
            ex.printStackTrace();
        }catch(IOException ex)
        {
            ex.printStackTrace();
        }
    }

    //单例模式
    public static synchronized UserProfile getInstance()
    {
        // Synchronized, so concurrent first calls build and load at most one instance.
        if(sInstance==null)
        {
            sInstance = new UserProfile();
        }
        return sInstance;
    }

    /**
     * Appends only when no equal id exists: with [a, b], adding b breaks at i = 1, and because 1
     * is not 2 nothing is added.
     */
    public void addMusicId(String musicid)
    {
        int i =0;
        for(i = 0;i < musicIds.size();i++)
        {
            if(musicIds.get(i).equals(musicid))
            {
                break;
            }
        }
        if(i == musicIds.size())
        {
            musicIds.add(musicid);
        }
    }
    /**
     * Blanks the profile in memory, resets the VIP settings and replaces the stored file with an
     * encrypted empty string; status is not reset here.
     */
    public void clear()
    {
        // Dropping the singleton makes the next getInstance() build a fresh object from disk.
        sInstance = null;
        this.name = "";
        this.email = "";
        this.sex = 2;
        this.qq = "";
        this.telephone = "";
        this.weixin = "";
        this.photo = "";
        this.netCoins = 0;
        this.authName = "";
        this.province = "";
        this.city = "";
        this.area = "";
        this.serverUpdateIndex = "";
        this.authPassword = "";
        userId = "";
        this.deviceId = "";
        this.sid = "";
        musicIds = new ArrayList<String>();
        this.serverUpdateIndex = "";
        CommonSetting.instance().setVipEndTime("");
        CommonSetting.instance().setVipStatus("-1");
        // An empty string has none of the expected keys, so the next load leaves every field at
        // its default.
        saveEncrypted("");
    }

    /**
     * Persists at once, so the coin balance on disk follows every change.
     */
    public void setNetCoins(int netCoins)
    {
        this.netCoins = netCoins;
        save();
    }

    /**
     * Linear scan using equals, which matches the duplicate check in addMusicId.
     */
    public boolean hasMusicId(String ID)
    {
        for(int i = 0;i < musicIds.size();i++)
        {
            if(musicIds.get(i).equals(ID))
            {
                return true;
            }
        }
        return false;
    }

    public int getNetCoins() {
        return netCoins;
    }

    /**
     * Unlike clear(), this keeps the singleton, resets status, reports sign-off to the analytics
     * agent, and saves the blanked fields as a full JSON profile.
     */
    public void logout(Context applicationContext)
    {
        this.name = "";
        this.email = "";
        this.sex = 2;
        this.qq = "";
        this.telephone = "";
        this.weixin = "";
        this.photo = "";
        this.netCoins = 0;
        this.authName = "";
        this.province = "";
        this.city = "";
        this.area = "";
        this.serverUpdateIndex = "";
        this.authPassword = "";
        userId = "";
        this.status = "";
        this.sid = "";
        musicIds = new ArrayList<String>();
        this.serverUpdateIndex = "";
        CommonSetting.instance().setVipEndTime("");
        CommonSetting.instance().setVipStatus("-1");
        MobclickAgent.onProfileSignOff();
        save();
    }
    /**
     * Joins the ids with "|": [a, b, c] gives "a|b|c", and an empty list gives "".
     */
    public String getMusicIds()
    {
        String str = "";
        for(int i = 0; i< musicIds.size();i++)
        {
            String id = musicIds.get(i);
            if(str.length()!=0)
            {
                str +="|";
            }
            str += id;
        }
        return str;
    }
    /**
     * Writes the same keys loadFromFile reads, so a save-then-load round trip restores every
     * persisted field; all exceptions are printed and swallowed, so callers cannot detect a failed
     * write.
     */
    public void save()
    {
        try
        {
            JSONObject obj = new JSONObject();
            obj.put("name",name);
            obj.put("sex",sex);
            obj.put("qq",qq);
            obj.put("telephone",telephone);
            obj.put("weixin",weixin);
            obj.put("email",email);
            obj.put("photo",photo);
            obj.put("netCoins",netCoins);
            obj.put("authType",authType);
            obj.put("authName",authName);
            obj.put("authPassword",authPassword);
            obj.put("authUnionid",authUnionId);
            obj.put("province",province);
            obj.put("city",city);
            obj.put("area",area);
            obj.put("serverupdateindexinclient",serverUpdateIndex);
            obj.put("userid",userId);
            obj.put("status",status);
            obj.put("sid",sid);

            obj.put("musicids",getMusicIds());
            obj.put("deviceId",deviceId);
            // Keeps the SDK's user id and sid in step with the profile every time it is saved.
            MySdk.getInstance().getUserConfig().setUserid(userId);
            MySdk.getInstance().getUserConfig().setSid(sid);
            String str = obj.toString();
            File newUserFile = new File(getUserFilePath());
            // The old file is removed before a new stream opens on the same path.
            if(newUserFile.exists())
            {
                newUserFile.delete();
            }
            FileOutputStream fos = new FileOutputStream(newUserFile);
            try
            {
                byte[] plainText = str.getBytes();
                byte[] encryptText = DESEncrypter.desEncrypt(plainText,desKey.getBytes());
                fos.write(encryptText);
            }finally
            {
                fos.close();
            }
        }catch(JSONException ex)
        {
            ex.printStackTrace();
        }catch(IOException ex)
        {
            ex.printStackTrace();
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Logged in means userId is non-empty and not "0"; both the startup default "0" and the "" set
     * by logout count as logged out.
     */
    public boolean isLoggedIn()
    {
        if(StringUtil.isNotEmpty(userId) && !"0".equals(userId))
        {
            return userId.length()>0?true:false;
        }
        // When logged out, the cached instance is dropped so the next getInstance() reloads from
        // the file.
        sInstance = null;
        return false;
    }

    public void parseMusicIds(String string)
    {
        // An empty string leaves the current list untouched instead of clearing it.
        if(string.length()==0)
        {
            return;
        }
        // The pipe is escaped because split takes a regex; "a|b" yields [a, b], and trailing empty
        // parts are dropped.
        String[] ids = string.split("\\|");
        musicIds = new ArrayList<>();
        for(int i = 0;i < ids.length;i++)
        {
            musicIds.add(ids[i]);
        }
    }
}
