/*
 * Realm-persisted album category holding a name and a creation time; its realmGet$ and realmSet$
 * methods implement Realm's proxy interface by reading and writing the public fields directly.
 */
package com.raldator.private_album.bean;

import io.realm.RealmObject;
import io.realm.com_raldator_private_album_bean_AlbumCategoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class AlbumCategory extends RealmObject implements com_raldator_private_album_bean_AlbumCategoryRealmProxyInterface {

    public String albumName;
    public long createTime;

    /**
     * When the instance is a Realm proxy, its object context is injected first; a plain unmanaged
     * instance skips this and just keeps field values in memory.
     */
    public AlbumCategory() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$albumName() {
        return albumName;
    }

    @Override
    public long realmGet$createTime() {
        return createTime;
    }

    @Override
    public void realmSet$albumName(String albumName) {
        this.albumName = albumName;
    }

    @Override
    public void realmSet$createTime(long createTime) {
        this.createTime = createTime;
    }
}
