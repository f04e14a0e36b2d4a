/*
 * 替身（stand-in）：Realm 的 ImportFlag（本项目里的混淆名 g_2）。
 */
package app.photo.proxy;

public enum g_2 {
    CHECK_SAME_VALUES_BEFORE_SET
}
