/*
 * Runs MainActivity against the local server that StandIn starts and waits until the video list
 * holds three rows. It then lays the window out at 480 by 800, saves a PNG of it, and prints the
 * header and row texts. It checks those texts against the seeded data and taps the second row to
 * check that VideoPlayerActivity starts with that video's id.
 */
package com.zaltetix.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.casaldenerd.R;
import com.zaltetix.StandIn;
import com.zaltetix.player.VideoPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Also the start command: prints what the launcher screen shows and saves its picture to
 * target/main-activity.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * Gathers the text of every TextView under the view, depth first in child order, so the list
     * follows layout order; a view that is not a group adds at most one entry.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        // The instanceof test in the loop condition guards the casts, so a leaf view skips the
        // loop.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void showsTheChannelAndItsVideosAndOpensATappedOne() throws Exception {
        StandIn.start();
        // Launched with the package's launch intent; setup drives the activity through create,
        // start and resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, RuntimeEnvironment.getApplication()
                .getPackageManager().getLaunchIntentForPackage("com.casaldenerd")).setup().get();
        RecyclerView list = activity.findViewById(R.id.video_list);
        // Data arrives on other threads, so the main looper is pumped until three rows exist or
        // ten seconds pass.
        StandIn.idleUntil(() -> list.getAdapter().getItemCount() == 3);

        View screen = activity.getWindow().getDecorView();
        // Fixed exact sizes give a repeatable layout, and the row texts read below depend on it.
        screen.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(800, EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/main-activity.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The header is the first child of main_layout, and its texts are compared in order.
        List<String> header = texts(((ViewGroup) activity.findViewById(R.id.main_layout)).getChildAt(0));
        System.out.println("Cabeçalho: " + header);
        List<List<String>> rows = new ArrayList<>();
        // Only attached children are read, so the check depends on all three rows fitting in the
        // 800-pixel height.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
            System.out.println("Vídeo: " + rows.get(i));
        }
        assertEquals(Arrays.asList("Canal Exemplo", "1520 inscritos"), header);
        assertEquals(Arrays.asList(
                Arrays.asList("4:13", "Montando um PC gamer", "01/05/2026", "1234 visualizações"),
                Arrays.asList("1:02:05", "Live de sexta: jogando até tarde", "02/05/2026", "8790 visualizações"),
                Arrays.asList("0:45", "Dica rápida de teclado", "03/05/2026", "402 visualizações")), rows);

        // Tapping the second row must start the player for the second seeded video.
        list.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("video_2", started.getStringExtra(VideoPlayerActivity.EXTRA_VIDEO_ID));
    }
}
