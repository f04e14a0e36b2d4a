/*
 * 替身（stand-in）：开发商对各模块密钥的授权校验。授权服务器不可得，校验一律不通过。
 */
package com.raldator.security;

public class SecurityVerify {
    public static boolean securityPackageName(String packageName, String security) {
        return false;
    }
}
