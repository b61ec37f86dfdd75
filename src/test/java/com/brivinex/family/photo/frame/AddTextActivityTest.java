/*
 * Robolectric tests that open the app's launcher screen, expected to be AddTextActivity, and drive
 * it through its fields. Helpers click tool buttons, pick grid items and press done. The result is
 * checked in two places: the rendered view and the static AddTextActivity.textBitmap, which every
 * test resets first. Typefaces are compared by drawing a sample word and comparing pixel dumps.
 * Colours are compared with a small per-channel tolerance, because anti-aliased rendering does not
 * reproduce them exactly.
 */
package com.brivinex.family.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AddTextActivityTest {
    private AddTextActivity activity;
    /**
     * Uses scaledDensity because text sizes are set in sp: 20 sp on a density of 1.5 gives 30 px.
     */
    private float density;

    /** Opens the launcher activity of the manifest, as Start does. */
    @Before
    public void open() {
        // The bitmap is static and would otherwise leak from an earlier test into the null check
        // after an empty done.
        AddTextActivity.textBitmap = null;
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        activity = Robolectric.buildActivity(AddTextActivity.class, intent).setup().get();
        density = activity.getResources().getDisplayMetrics().scaledDensity;
    }

    private void show(View toolButton) {
        toolButton.performClick();
        // Idling the main looper runs the work posted by the click, so panel visibility has
        // settled before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(GridView grid, int position) {
        shadowOf(grid).performItemClick(position);
    }

    /**
     * Types the text, presses done and returns the on-screen view the activity rendered the text
     * into.
     */
    private TextView done(String text) {
        activity.edittext.setText(text);
        activity.iv_done.performClick();
        return activity.findViewById(R.id.txtEnteredText);
    }

    /** The colour of the most opaque pixel, made opaque. */
    private static int textColour(Bitmap bitmap) {
        // Starts at alpha 0 and keeps only strictly more opaque pixels, so the first fully opaque
        // glyph pixel wins over the faint anti-aliased edges.
        int best = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (Color.alpha(bitmap.getPixel(x, y)) > Color.alpha(best)) {
                    best = bitmap.getPixel(x, y);
                }
            }
        }
        // Forces full alpha so the result can be compared with opaque palette colours.
        return best | 0xFF000000;
    }

    /**
     * Alpha is ignored, and each channel may be off by up to 3 because of blending.
     */
    private static void assertColour(int expected, int actual) {
        assertEquals(Color.red(expected), Color.red(actual), 3);
        assertEquals(Color.green(expected), Color.green(actual), 3);
        assertEquals(Color.blue(expected), Color.blue(actual), 3);
    }

    /** The pixels of a sample word drawn in the typeface. */
    private static String sample(Typeface typeface) {
        // Compares typefaces by their drawn output rather than by object identity: "Abg" at size
        // 30 on a 120×40 canvas, with the baseline at 30 so the g's descender fits. Two typefaces
        // with the same glyphs give equal strings.
        Bitmap bitmap = Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        paint.setTextSize(30);
        new Canvas(bitmap).drawText("Abg", 5, 30, paint);
        int[] pixels = new int[120 * 40];
        bitmap.getPixels(pixels, 0, 120, 0, 0, 120, 40);
        return Arrays.toString(pixels);
    }

    private static void assertShadow(TextView view, float radius, float dx, float dy, int colour) {
        assertEquals(radius, view.getShadowRadius(), 0);
        assertEquals(dx, view.getShadowDx(), 0);
        assertEquals(dy, view.getShadowDy(), 0);
        assertEquals(colour, view.getShadowColor());
    }

    @Test
    public void opensWithToastAllPanelsHiddenAndSize20() {
        assertEquals("Please Enter Text...!", ShadowToast.getTextOfLatestToast());
        for (View panel : new View[] {activity.lyfontlist, activity.lycolorlist, activity.lyStyle, activity.lyFormat, activity.lyshadow}) {
            assertEquals(View.GONE, panel.getVisibility());
        }
        assertEquals(20, activity.Seeksize.getProgress());
    }

    @Test
    public void eachToolButtonShowsOnlyItsOwnPanel() {
        View[] buttons = {activity.iv_fontstyle, activity.iv_color, activity.iv_Style, activity.iv_format, activity.iv_shadow};
        View[] panels = {activity.lyfontlist, activity.lycolorlist, activity.lyStyle, activity.lyFormat, activity.lyshadow};
        // The buttons are clicked in turn, so each pass also proves that the panel shown just
        // before is hidden again.
        for (int i = 0; i < buttons.length; i++) {
            show(buttons[i]);
            for (int j = 0; j < panels.length; j++) {
                assertEquals(i == j ? View.VISIBLE : View.GONE, panels[j].getVisibility());
            }
        }
    }

    @Test
    public void backFinishesTheScreen() {
        // Both key down and key up are sent, because the back action is dispatched on the full key
        // press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void patternTabShowsItsPatternsAndDoneFillsTheTextWithThePick() {
        show(activity.iv_Style);
        show(activity.fr5);
        assertEquals(View.VISIBLE, activity.rl5.getVisibility());
        // The tabs that are not picked are expected to be INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, activity.rl4.getVisibility());
        assertEquals(View.INVISIBLE, activity.rl6.getVisibility());
        assertEquals(activity.eye_id5.length, activity.rv5.getAdapter().getCount());
        // More than three cells must be laid out, so that the later pick of position 3 targets a
        // cell that exists.
        assertTrue(activity.rv5.getChildCount() > 3);
        for (int i = 0; i < activity.rv5.getChildCount(); i++) {
            ImageView cell = activity.rv5.getChildAt(i).findViewById(R.id.image);
            // Each cell's top-left pixel must match that of the pattern resource at the same
            // index, so cells follow the order of eye_id5.
            int pattern = BitmapFactory.decodeResource(activity.getResources(), activity.eye_id5[i]).getPixel(0, 0);
            assertEquals(pattern, ((BitmapDrawable) cell.getDrawable()).getBitmap().getPixel(0, 0));
        }

        tap(activity.rv5, 3);
        done("Hi");
        // The most opaque pixel of the rendered text is expected to carry the picked pattern's
        // colour.
        assertColour(BitmapFactory.decodeResource(activity.getResources(), activity.eye_id5[3]).getPixel(0, 0), textColour(AddTextActivity.textBitmap));
    }

    @Test
    public void patternCellIsHiddenWhenItsImageCannotLoadAndShownAgainWhenItCan() {
        int pattern = activity.eye_id4[0];
        // Resource id 0 cannot be decoded, which drives the cell's load failure path; the array is
        // shared with the activity, so the id is restored before the test ends.
        activity.eye_id4[0] = 0;
        View cell = activity.rv4.getAdapter().getView(0, null, activity.rv4);
        assertEquals(View.INVISIBLE, cell.findViewById(R.id.image).getVisibility());
        activity.eye_id4[0] = pattern;
        // The failed cell is passed back as a recycled view, to show that a later successful load
        // makes the image visible again.
        activity.rv4.getAdapter().getView(0, cell, activity.rv4);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.image).getVisibility());
    }

    @Test
    public void fontGridShowsEachFontAndPicksSetTheTypefaceThatDoneRenders() {
        show(activity.iv_fontstyle);
        GridView grid = activity.gvfontlist;
        assertEquals(20, grid.getAdapter().getCount());
        Set<String> samples = new HashSet<>();
        for (int i = 0; i < 20; i++) {
            // A null convertView makes the adapter build a fresh cell for every font; twenty
            // distinct samples mean no two font files render the same.
            samples.add(sample(((TextView) grid.getAdapter().getView(i, null, grid)).getTypeface()));
        }
        assertEquals(20, samples.size());

        tap(grid, 0);
        assertEquals(sample(((TextView) grid.getChildAt(0)).getTypeface()), sample(activity.edittext.getTypeface()));
        // The second pick must replace the first, both in the edit field and in what done renders.
        tap(grid, 9);
        String picked = sample(((TextView) grid.getChildAt(9)).getTypeface());
        assertEquals(picked, sample(activity.edittext.getTypeface()));
        assertEquals(picked, sample(done("Hi").getTypeface()));
    }

    @Test
    public void colourPickSetsPaletteColourClearsPatternAndDoneRendersIt() {
        show(activity.iv_Style);
        // A pattern is picked first so that a shader is in place, which the colour pick must then
        // clear.
        tap(activity.rv4, 0);
        show(activity.iv_color);
        tap(activity.gvcolorlist, 25);
        // 19 full hues, then three tints a hue: 25 is hue 40 at saturation 0.25.
        int picked = Color.HSVToColor(new float[] {40, 0.25f, 1});
        assertEquals(picked, activity.edittext.getCurrentTextColor());
        assertNull(activity.edittext.getPaint().getShader());
        done("Hi");
        assertColour(picked, textColour(AddTextActivity.textBitmap));
    }

    @Test
    public void sizeSeekBarSetsTheTextSizeInSpThatDoneRenders() {
        assertEquals(20 * density, activity.edittext.getTextSize(), 0.01);
        show(activity.iv_format);
        // Progress is taken as sp: 60 gives 60 × density px, both in the field and in the rendered
        // view.
        activity.Seeksize.setProgress(60);
        assertEquals(60 * density, activity.edittext.getTextSize(), 0.01);

        TextView rendered = done("H");
        assertEquals(60 * density, rendered.getTextSize(), 0.01);
        Paint paint = new Paint();
        paint.setTextSize(60 * density);
        Rect bounds = new Rect();
        paint.getTextBounds("H", 0, 1, bounds);
        // The cropped bitmap should be as tall as the ink of "H", give or take 2 px, since the
        // crop leaves no transparent rows.
        assertEquals(bounds.height(), AddTextActivity.textBitmap.getHeight(), 2);
    }

    @Test
    public void shadowSeekBarsRaiseBlurFromZeroAndAPresetUsedLastWinsOnDone() {
        show(activity.iv_shadow);
        activity.SeekX.setProgress(4);
        // Moving X while the blur is 0 is expected to raise the blur to 3, so the shadow becomes
        // visible.
        assertEquals(3, activity.SeekBlur.getProgress());
        assertShadow(activity.edittext, 3, 4, 0, Color.RED);
        activity.SeekBlur.setProgress(40);
        // Progress 40 is clamped to the bar's maximum, which is expected to be 15.
        assertEquals(15, activity.SeekBlur.getProgress());
        activity.SeekY.setProgress(6);
        assertShadow(activity.edittext, 15, 4, 6, Color.RED);

        activity.Shadowthree.performClick();
        // The preset clicked after the seek bars sets radius 5 with offset (5, 1) and overrides
        // their values.
        assertShadow(done("Hi"), 5, 5, 1, Color.RED);
    }

    @Test
    public void shadowPresetsAndShadowColourSetTheShadowAndASeekBarUsedLastWinsOnDone() {
        show(activity.iv_shadow);
        View[] presets = {activity.Shadowone, activity.Shadowtwo, activity.Shadowthree, activity.Shadowfour, activity.Shadowfive};
        // Each pair is the expected (dx, dy) of the preset at the same index; all presets use
        // radius 5.
        int[][] offsets = {{1, -5}, {1, 5}, {5, 1}, {-5, 1}, {5, 5}};
        for (int i = 0; i < presets.length; i++) {
            presets[i].performClick();
            assertShadow(activity.edittext, 5, offsets[i][0], offsets[i][1], Color.RED);
        }

        tap(activity.gvcolorshadow, 80);
        // 80 comes after the 19 hues and 57 tints: hue 40 at value 0.5.
        int colour = Color.HSVToColor(new float[] {40, 1, 0.5f});
        assertShadow(activity.edittext, 5, 5, 5, colour);

        activity.SeekY.setProgress(2);
        // Moving a seek bar after a preset rebuilds the shadow from the bars. X was never moved in
        // this test, so dx is 0, and blur rises from 0 to 3. The picked shadow colour is kept.
        assertShadow(done("Hi"), 3, 0, 2, colour);
    }

    @Test
    public void doneRendersTheTextCroppedAndFinishesWithResultOk() {
        TextView rendered = done("Hello");
        Bitmap bitmap = AddTextActivity.textBitmap;
        assertNotNull(bitmap);
        // The crop is expected to make the bitmap smaller than the view in both directions.
        assertTrue(bitmap.getWidth() < rendered.getWidth() && bitmap.getHeight() < rendered.getHeight());
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        boolean top = false, bottom = false, left = false, right = false;
        // Every edge row and column must hold at least one visible pixel, so the crop is tight on
        // all four sides.
        for (int x = 0; x < w; x++) {
            top |= Color.alpha(bitmap.getPixel(x, 0)) > 0;
            bottom |= Color.alpha(bitmap.getPixel(x, h - 1)) > 0;
        }
        for (int y = 0; y < h; y++) {
            left |= Color.alpha(bitmap.getPixel(0, y)) > 0;
            right |= Color.alpha(bitmap.getPixel(w - 1, y)) > 0;
        }
        assertTrue(top && bottom && left && right);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doneWithAnEmptyFieldShowsToastAndStaysOpen() {
        // An empty field must produce no bitmap and leave the screen open.
        done("");
        assertEquals("text empty", ShadowToast.getTextOfLatestToast());
        assertNull(AddTextActivity.textBitmap);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cropKeepsOnlyNonTransparentPixelsAndGivesNullForNone() {
        Bitmap bitmap = Bitmap.createBitmap(10, 8, Bitmap.Config.ARGB_8888);
        // A bitmap with no visible pixel is expected to give null rather than an empty bitmap.
        assertNull(activity.CropBitmapTransparency(bitmap));
        bitmap.setPixel(3, 2, Color.BLUE);
        bitmap.setPixel(6, 4, Color.BLUE);
        Bitmap cropped = activity.CropBitmapTransparency(bitmap);
        // The two pixels span x 3..6 and y 2..4, giving 6 − 3 + 1 = 4 columns and 4 − 2 + 1 = 3
        // rows; (3, 2) becomes the crop's top-left.
        assertEquals(4, cropped.getWidth());
        assertEquals(3, cropped.getHeight());
        assertEquals(Color.BLUE, cropped.getPixel(0, 0));
    }
}
