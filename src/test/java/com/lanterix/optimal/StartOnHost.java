package com.lanterix.optimal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.launcher.AppGridAdapter;
import app.launcher.AppListLoader;
import com.lanterix.optimal.launcher.apps.AppItem;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command's runner (see README): the host's part only. It installs four launcher apps,
 * starts the app through its manifest, writes a picture of the screen to target/launcher.png and
 * prints the labels that the app grid shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartOnHost {
    @Test
    public void start() throws Exception {
        Host.installApps();
        Main main = Host.start().get();
        View screen = main.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getWidth(), screen.getHeight());
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/launcher.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppListLoader apps = Host.controller().appList;
        AppGridAdapter grid = (AppGridAdapter) main.getViews().appGrid.getAdapter();
        System.out.println("App grid:");
        for (int i = 0; i < grid.getCount(); i++) {
            AppItem item = apps.items.get(grid.getItem(i));
            System.out.println("  " + item.getLabel());
        }
        System.out.println("Picture of the screen: target/launcher.png");
    }
}
