/* Stand-in for the JVerification one-click login SDK (not served by any registry): the sign-in result listener. */
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
