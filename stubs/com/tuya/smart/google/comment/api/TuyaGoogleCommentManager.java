// Stand-in for the vendor store-review prompt: opens the shell's "rate this app" route.
package com.tuya.smart.google.comment.api;

import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.api.router.UrlRouter;

public class TuyaGoogleCommentManager {
    private static final TuyaGoogleCommentManager INSTANCE = new TuyaGoogleCommentManager();

    public static TuyaGoogleCommentManager getInstance() {
        return INSTANCE;
    }

    public void launchGoogleCommentGuide(Context context, Bundle extras) {
        UrlRouter.execute(context, "comment_guide", extras);
    }
}
