package me.pellerio.cutegif;

import media.MediaStoreProvider;

import org.robolectric.Robolectric;

/** The input a test gives the app through Robolectric: the media store stand-in. */
final class TestInput {
    static MediaStoreProvider mediaStore() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }
}
