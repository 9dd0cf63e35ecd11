/*
 * Turns an activity's window into what a person would see. A depth-first walk over the decor view
 * collects the trimmed, non-blank texts of visible TextViews. show prints those texts and renders
 * the same decor view into a PNG under target/screens. texts(Activity) only hands the decor view
 * to texts(View), which owns the result list that collect fills recursively. The activity must
 * already be laid out, or the picture shrinks to a single pixel.
 */
package com.norrovel.smarthome;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** What a person sees of an activity under Robolectric: its texts, and a PNG picture of it. */
public final class Screen {

    /**
     * Only static helpers; no instances are made.
     */
    private Screen() {
    }

    /** The texts of the visible TextViews (buttons included), top to bottom as laid out. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The same inside one view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view ends the walk at that point, so nothing inside a hidden
        // container is collected, even children marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Whitespace-only texts are dropped, and a kept text is stored trimmed, so "  On " is
            // recorded as "On".
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in child-index order, each subtree completely before its next
            // sibling.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Prints the activity's name and texts, and writes target/screens/{name}.png. */
    public static File show(Activity activity, String name) throws IOException {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        for (String text : texts(activity)) {
            // Line breaks inside one text are flattened so each text stays on one printed line.
            System.out.println("  " + text.replace('\n', ' '));
        }
        View decor = activity.getWindow().getDecorView();
        // A view not yet measured has width or height 0, which createBitmap rejects; clamping to 1
        // gives a 1x1 picture instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens on first use; the boolean result is ignored, so a failure shows
        // up as FileOutputStream throwing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect; try-with-resources closes the
            // file even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + file.getAbsolutePath());
        return file;
    }
}
