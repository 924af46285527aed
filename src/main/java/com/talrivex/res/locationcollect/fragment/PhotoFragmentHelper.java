package com.talrivex.res.locationcollect.fragment;

/**
 * Passes i straight to the superclass constructor and keeps the owning photo fragment.
 */
class PhotoFragmentHelper extends android.support.v4.b.d {

    final LocationCollectPhotoFragment fragment;

    PhotoFragmentHelper(LocationCollectPhotoFragment fragment, final int i) {
        super(i);
        this.fragment = fragment;
    }
}
