/*
 * Realm module marked as a library module, with allClasses set so that it covers every Realm model
 * class in this library.
 */
package com.raldator.private_album.bean;

import io.realm.annotations.RealmModule;

@RealmModule(library = true, allClasses = true)
public class PrivateAlbumModule {
}
