/*
 * Keeps the user's coin balance, stored in UserProfile, and spends from it unless the user has VIP
 * status. One instance is shared through a double-checked singleton.
 */
package com.galtatec.fantasycam.manager;

import android.content.Context;

import com.galtatec.fantasycam.BaseApplication;
import com.galtatec.fantasycam.action.ChatApiAction;
import com.galtatec.fantasycam.action.ContextProvider;
import com.galtatec.fantasycam.network.RightsApi2;

/**
 * 类说明：金币管理
 */

public class CoinManager implements ContextProvider, ChatApiAction {

  private volatile static CoinManager instance = null;
  private CoinManager() {
  }

  public static CoinManager getInstance() {
    if (instance == null) {
      synchronized (CoinManager.class) {
        if (instance == null) {
          instance = new CoinManager();
        }
      }
    }
    return instance;
  }

  public void deductOneCoin() {
    deductCoins(1, false);
  }
  public void deductCoin(boolean remote) {
    deductCoins(1, remote);
  }
  public void deductCoins(int coins,boolean remote) {
    // VIP users keep their balance unchanged.
    if (ChargeManager.getInstance().hasVipStatus()) {
      return;
    }

    int coinsLeft = getCoins() - coins;
    // A charge larger than the balance is skipped whole: with 2 coins and a charge of 3, nothing
    // is deducted and nothing is sent.
    if (coinsLeft < 0) {
      return;
    }

    setCoins(coinsLeft);

    if (remote) {
      // The local balance drops first; the server is told only when remote is true.
      new RightsApi2(BaseApplication.getInstance()).consume(1,remote);
    }
  }


  /***
   * 设置 金币
   * @param coins 金币
   */
  public void setCoins(int coins) {
    UserProfile.getInstance().setNetCoins(coins);
  }
  public void setCoinsFromString(String coins) {
    try {
      int mCoins = Integer.parseInt(coins);
      setCoins(mCoins);
    } catch (Exception e) {
      // Input that does not parse as an int sets the balance to 0.
      setCoins(0);
    }
  }

  /***
   * 获得金币数量
   */
  public int getCoins() {
    int localCoins = UserProfile.getInstance().getNetCoins();
    // A negative stored value reads as 0, so deductions never start below zero.
    return Math.max(localCoins, 0);
  }
  @Override
  public Context getContext() {
    return BaseApplication.getInstance();
  }
}
