package com.galtatec.baseutils.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Entry point to Glide for the app's image loads: with(context) then request() or asDrawable(),
 * load(model) and into(view).
 */
public class GlideLoader {
    private final RequestManager requestManager;

    private GlideLoader(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public static GlideLoader with(Context context) {
        return new GlideLoader(Glide.with(context));
    }

    /**
     * A drawable request for any model Glide loads (url, file, resource id).
     */
    public RequestBuilder<Drawable> request() {
        return requestManager.asDrawable();
    }

    public RequestBuilder<Drawable> asDrawable() {
        return requestManager.asDrawable();
    }
}
