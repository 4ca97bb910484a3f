/*
 * Runs the app's main screen under Robolectric with native graphics and reports what a user would
 * see first. It prints the title, the balance, the tab names with the selected one marked, and the
 * visible texts of the first page. The page texts come from a recursive walk of that page's view
 * tree. It then lays out and draws the window's decor view at its current size into a PNG file.
 */
package com.elnerel.cardenter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnerel.cardenter.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a user does (mvn test -Dtest=AppStart): the host's part only. Prints the main
 * screen and writes a picture of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity main = AppRunner.startMain();

        System.out.println("Title: " + main.getTitle());
        System.out.println("Balance: " + ((TextView) main.findViewById(R.id.amount_text)).getText());
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab " + i + ": " + tabs.getTabAt(i).getText() + (tabs.getSelectedTabPosition() == i ? " (selected)" : ""));
        }
        printTexts(AppRunner.page(main, 0).getView());

        View decor = main.getWindow().getDecorView();
        // The decor is measured and laid out at exactly its present size before drawing, so the
        // bitmap matches the window. Both sizes must be above zero, or createBitmap throws.
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file.getAbsolutePath());
    }

    /**
     * Prints the visible TextViews in depth-first order, including subclasses such as buttons. A
     * hidden TextView is skipped, and since it is not a ViewGroup nothing below it is visited.
     * Other views that are not groups print nothing.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println("Home: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
