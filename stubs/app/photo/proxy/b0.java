/*
 * 替身（stand-in）：Realm 的 Sort（本项目里的混淆名 b0）。
 */
package app.photo.proxy;

public enum b0 {
    ASCENDING, DESCENDING
}
