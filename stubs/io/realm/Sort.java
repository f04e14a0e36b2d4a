/*
 * 替身（stand-in）：Realm 的 Sort。
 */
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
