/*
 * Handles the choice from the reset prompt shown by SetActivity. For index 1 it logs the user out,
 * empties the app root folder plus the cache, databases and shared-prefs directories, and restarts
 * the app.
 */
package com.galtatec.fantasycam.aiui.activity.mine;

import com.galtatec.fantasycam.BaseApplication;
import com.galtatec.fantasycam.network.interfaces.ItemClickListener;
import com.galtatec.fantasycam.utils.CommonConfig;
import com.galtatec.fantasycam.utils.FileUtil;
import com.socks.library.KLog;

class ClearCacheItemListener implements ItemClickListener {

    final SetActivity activity;

    ClearCacheItemListener(final SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemsClick( int paramInt ) {
        // Only index 1 triggers the reset; every other index does nothing.
        if ( paramInt == 1 ) {
            // logout runs before the wipe, so the session is ended and SetActivity is finished
            // before its files are removed.
            activity.logout();
            KLog.d( CommonConfig.getRootPath() );
            KLog.d( SetActivity.CACHE_PATH );
            KLog.d( SetActivity.DATABASES_PATH );
            KLog.d( SetActivity.SHARED_PREFS_PATH );
            FileUtil.delAllFile( CommonConfig.getRootPath() );
            FileUtil.delAllFile( SetActivity.CACHE_PATH );
            FileUtil.delAllFile( SetActivity.DATABASES_PATH );
            FileUtil.delAllFile( SetActivity.SHARED_PREFS_PATH );
            // The restart comes after all deletions, so the app starts again with no saved state.
            BaseApplication.getInstance().restartApp();
        }
    }
}
