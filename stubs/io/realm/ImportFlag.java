/*
 * 替身（stand-in）：Realm 的 ImportFlag。
 */
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
