package com.lanterix.optimal;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import app.launcher.AppGridAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsToTheGridOfInstalledAppsSortedByLabel() {
        Host.installApps();
        Main main = Host.start().get();
        GridView grid = main.getViews().appGrid;
        AppGridAdapter adapter = (AppGridAdapter) grid.getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            shown.add(adapter.getItem(i));
        }
        assertEquals(List.of("org.example.clock", "org.example.browser", "org.example.camera", "org.example.mail"), shown);
    }
}
