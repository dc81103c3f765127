// Stand-in for the Tencent IM SDK's V2TIMUserFullInfo (the SDK is not served here): one user's
// IM profile.
package com.tencent.imsdk.v2;

/**
 * Holds no userID, unlike the SDK's class, so a returned profile does not say whose it is.
 */
public class V2TIMUserFullInfo {

    private String nickName;
    private String faceUrl;

    public V2TIMUserFullInfo() {
    }

    V2TIMUserFullInfo(V2TIMUserFullInfo other) {
        nickName = other.nickName;
        faceUrl = other.faceUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
