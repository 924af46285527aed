/*
 * Subclass of MHSDKManager whose three overrides each just call the superclass method, so behavior
 * is unchanged. Its getInstance keeps a separate singleton in its own static field, so it shares
 * no state such as context, launchData or openId with MHSDKManager.getInstance().
 */
package com.brivirix.party;

import android.content.Context;

public class LTMHSDKManager extends MHSDKManager {
    private static LTMHSDKManager instance =null;
    public static synchronized LTMHSDKManager getInstance() {
        if (instance == null) {
            instance = new LTMHSDKManager();
        }
        return instance;
    }

    /**
     * 初始化参数
     */
    @Override
    public void init(Context activity){
        super.init(activity);
    }

    /**
     * 校验签名并获取或验证access_token
     */
    @Override
    public void registerAccessStateListener(String deviceId ,final AccessStateListener listener){
        super.registerAccessStateListener(deviceId,listener);
    }

    /**
     * 调用获取用户基本信息接口
     */
    @Override
    public void registerUserInfoListener(String accessToken,String MessageUrl,final UserinfoListener listener){
        super.registerUserInfoListener(accessToken,MessageUrl,listener);
    }
}
