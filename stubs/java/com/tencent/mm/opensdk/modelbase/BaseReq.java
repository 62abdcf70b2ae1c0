// Stand-in for the WeChat OpenSDK (billing service, not served): only the members this app calls.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
