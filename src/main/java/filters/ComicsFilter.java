/*
 * Adjusts the input, sharpens it with a mono unsharp mask, then runs it through a fragment shader
 * read from the comics raw resource. The shader text is loaded once, in the constructor. Every
 * parameter is handled by the adjustment stage.
 */
package filters;

import android.content.Context;

import com.example.darshan.cartoonphotoeditor.RawResourceReader;
import com.intouch.cartoon.R;

import project.android.imageprocessing.filter.GenericFilter;
import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.processing.MonoUnsharpMaskFilter;

public class ComicsFilter extends GroupFilter{

    BasicAdjustmentsFilter adjustments  = new BasicAdjustmentsFilter();

    public ComicsFilter(Context context){
        MonoUnsharpMaskFilter sharp  = new MonoUnsharpMaskFilter(1,1.0f);
        GenericFilter comic = new GenericFilter();
        comic.setFragmentShader(RawResourceReader.readTextFileFromRawResource(context, R.raw.comics));
        adjustments.addTarget(sharp);
        sharp.addTarget(comic);
        comic.addTarget(this);

        registerInitialFilter(adjustments);
        registerFilter(sharp);
        registerTerminalFilter(comic);


    }

    @Override
    public void setParameter(String name,float value){
        adjustments.setParameter(name, value);
    }

    @Override
    public float getParameter(String name){
        return adjustments.getParameter(name);
    }
}
