package com.bumptech.glide;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public abstract class d_2 {
    public static View j(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
