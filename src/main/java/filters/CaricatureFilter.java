/*
 * Sketches the input, then warps each detected face with two identical bulge or pinch passes, all
 * in one linear chain. Whether a face gets bulge or pinch is chosen at random for each face on
 * each construction.
 */
package filters;

import com.example.darshan.cartoonphotoeditor.FaceDetails;

import java.util.Random;

import project.android.imageprocessing.filter.GroupFilter;
import project.android.imageprocessing.filter.effect.BulgeDistortionFilter;
import project.android.imageprocessing.filter.effect.PinchDistortionFilter;
import project.android.imageprocessing.filter.effect.SketchFilter;

public class CaricatureFilter extends GroupFilter{

    public CaricatureFilter(FaceDetails[] pos){
        SketchFilter sketch = new SketchFilter();

        // two distortion passes per face, chained one after another
        BulgeDistortionFilter[] dis = new BulgeDistortionFilter[2 * pos.length];
        Random rand = new Random();
        // With two faces the chain runs sketch, dis[0], dis[1], dis[2], dis[3], then this group.
        // The first face hangs off the sketch, and each later face starts from the previous face's
        // second pass.
        for(int i = 0;i<pos.length;i++){
            // Bulge and pinch have equal odds. Both passes use the same centre, strength and
            // radius, so the warp is applied twice.
            if(rand.nextInt(2) == 0){
                dis[i*2] = new BulgeDistortionFilter(pos[i].getCenter(),pos[i].getStrength(),pos[i].getRadius(),1.0f);
                dis[i*2+1] = new BulgeDistortionFilter(pos[i].getCenter(),pos[i].getStrength(),pos[i].getRadius(),1.0f);
            }
            else{
                dis[i*2] = new PinchDistortionFilter(pos[i].getCenter(),pos[i].getStrength(),pos[i].getRadius(),1.0f);
                dis[i*2+1] = new PinchDistortionFilter(pos[i].getCenter(),pos[i].getStrength(),pos[i].getRadius(),1.0f);
            }

            if(i==0) {

                sketch.addTarget(dis[0]);
                dis[0].addTarget(dis[1]);
            }
            else {
                dis[i*2-1].addTarget(dis[i*2]);
                dis[i*2].addTarget(dis[i*2+1]);
            }
        }

        // At least one face is required, because an empty array makes this index -1.
        dis[2*pos.length-1].addTarget(this);
        registerInitialFilter(sketch);
        // Every pass except the last is registered as intermediate; the last pass is the terminal.
        for (int i = 0; i < 2*pos.length-1; i++)
            registerFilter(dis[i]);
        registerTerminalFilter(dis[2*pos.length-1]);
    }

}
