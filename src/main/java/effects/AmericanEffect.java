/*
 * Colours an image with a three-tone filter and offers three colour bars that pick its light,
 * medium and dark tones. Each bar's listener unpacks the chosen int colour into red, green and
 * blue components from 0 to 255. It passes them to the matching setter on the shared filter field
 * and asks the host to redraw when the Context is an ImageviewActivity.
 */
package effects;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;

import com.example.darshan.cartoonphotoeditor.ImageviewActivity;
import com.example.darshan.cartoonphotoeditor.utils.ColorSeekBar;
import com.intouch.cartoon.R;

import filters.ThreeColorFilter;

import project.android.imageprocessing.filter.BasicFilter;

public class AmericanEffect extends MyEffect {
    public AmericanEffect(Context ctx)
    {
        name = "usa";
        filter = getNewFilter(ctx);
        drawableid = R.drawable.american;
    }

    @Override
    public BasicFilter getNewFilter(Context context) {
        // Replaces the inherited filter field as well as returning it, so the listeners below cast
        // whichever filter this created last.
        filter = new ThreeColorFilter();
        return filter;
    }

    @Override
    public void addSettingViews(final Context ctx, LinearLayout linearl) {
        // All three bars start at white on the same colour array; they differ only in their
        // maximum value and the tone they drive.
        final ColorSeekBar colorSeekBar = new ColorSeekBar(ctx);
        linearl.addView(colorSeekBar);
        colorSeekBar.setMaxValue(100);
        colorSeekBar.setColors(R.array.material_colors);
        colorSeekBar.setColorBarValue(Color.WHITE);
        colorSeekBar.setBarHeight(10);
        colorSeekBar.setThumbHeight(30);
        colorSeekBar.setBarMargin(10);
        colorSeekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            // Masking and shifting drop the alpha byte; for 0xFF336699 the light tone becomes red
            // 51, green 102, blue 153.
            @Override
            public void onColorChangeListener(int colorBarValue, int alphaBarValue, int color) {
                ((ThreeColorFilter)filter).setLight((color&0x00ff0000)>>16,(color&0x0000ff00)>>8,color&0x000000ff);
                // Without this request the new tone is not drawn until something else triggers a
                // render; other Context types get no redraw.
                if(ctx instanceof ImageviewActivity)
                    ((ImageviewActivity) ctx).requestRender();
            }
        });
        final ColorSeekBar colorSeekBar2 = new ColorSeekBar(ctx);
        linearl.addView(colorSeekBar2);
        // This middle-tone bar has half the maximum value of the other two bars.
        colorSeekBar2.setMaxValue(50);
        colorSeekBar2.setColors(R.array.material_colors);
        colorSeekBar2.setColorBarValue(Color.WHITE);
        colorSeekBar2.setBarHeight(10);
        colorSeekBar2.setThumbHeight(30);
        colorSeekBar2.setBarMargin(10);
        colorSeekBar2.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarValue, int alphaBarValue, int color) {
                ((ThreeColorFilter)filter).setMedium((color&0x00ff0000)>>16,(color&0x0000ff00)>>8,color&0x000000ff);
                if(ctx instanceof ImageviewActivity)
                    ((ImageviewActivity) ctx).requestRender();
            }
        });
                // The dark-tone bar mirrors the light one, with the same range and start colour
                // but calling setDark.
                final ColorSeekBar colorSeekBar3 = new ColorSeekBar(ctx);
        linearl.addView(colorSeekBar3);
        colorSeekBar3.setMaxValue(100);
        colorSeekBar3.setColors(R.array.material_colors);
        colorSeekBar3.setColorBarValue(Color.WHITE);
        colorSeekBar3.setBarHeight(10);
        colorSeekBar3.setThumbHeight(30);
        colorSeekBar3.setBarMargin(10);
        colorSeekBar3.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarValue, int alphaBarValue, int color) {
                ((ThreeColorFilter)filter).setDark((color&0x00ff0000)>>16,(color&0x0000ff00)>>8,color&0x000000ff);
                if(ctx instanceof ImageviewActivity)
                    ((ImageviewActivity) ctx).requestRender();
            }
        });
    }
}
