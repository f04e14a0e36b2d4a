package com.raldator.private_album.bean;

import app.photo.proxy.e0;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class AlbumCategory extends RealmObject implements e0 {

    public String albumName;
    public long createTime;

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
