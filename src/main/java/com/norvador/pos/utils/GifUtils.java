/*
 * Loads a GIF into an ImageView through Glide and plays it once. It calls the listener when
 * playback ends, when the image has at most one frame, or when loading fails. A wrapper ensures
 * the caller hears about completion at most once.
 */
package com.norvador.pos.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * gif加载：只播放一次，播放结束（或无法播放）时回调
 */
public class GifUtils {

    public static void loadOneTimeGif(Context context, Object model, final ImageView imageView, final GifListener gifListener) {
        final GifListener listener = new GifListener() {
            private boolean completed;

            @Override
            public void gifPlayComplete() {
                // Only the first completion reaches the caller, whose listener may be null.
                if (!completed) {
                    completed = true;
                    if (gifListener != null) {
                        gifListener.gifPlayComplete();
                    }
                }
            }
        };
        Glide.with(context).asGif().load(model).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                listener.gifPlayComplete();
                // Returning false lets Glide carry on with its usual failure handling for the
                // target.
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                if (resource.getFrameCount() <= 1) {
                    // A single frame has no animation to end, so completion is posted to the
                    // view's queue and runs after this callback returns.
                    imageView.post(listener::gifPlayComplete);
                    return false;
                }
                // One loop makes the animation end, which fires onAnimationEnd.
                resource.setLoopCount(1);
                resource.registerAnimationCallback(new android.support.graphics.drawable.Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        listener.gifPlayComplete();
                    }
                });
                // Returning false lets Glide put the drawable into the view, where it starts
                // playing.
                return false;
            }
        }).into(imageView);
    }

    public interface GifListener {
        void gifPlayComplete();
    }
}
