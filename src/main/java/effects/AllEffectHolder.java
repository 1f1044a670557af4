/*
 * Builds the ordered list of effects for the current app build, inflates one tappable icon per
 * effect into a container, and reports the user's choice to the hosting activity. The constructor
 * must receive a Context that implements ChangeFilterCallback. After that, populateEffectView
 * fills the strip. All click listeners share the selected field, so only one icon is highlighted
 * at a time. The "more" placeholder opens a prompt instead of being selected, and destroy releases
 * every effect's filter.
 */
package effects;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.example.darshan.cartoonphotoeditor.ChangeFilterCallback;
import com.example.darshan.cartoonphotoeditor.ProPrompt;
import com.example.darshan.cartoonphotoeditor.RotateImageView;
import com.intouch.cartoon.R;

import java.util.ArrayList;

public class AllEffectHolder {
    /**
     * Insertion order here is display order, because populateEffectView walks the list front to
     * back and each icon is appended at the end.
     */
    ArrayList<MyEffect> effects ;
    private LayoutInflater mInflater;
    /**
     * Icon currently highlighted, or null when no effect is applied; the click handler compares it
     * by identity with the tapped view.
     */
    RotateImageView selected;
    ChangeFilterCallback activity;

    private static AllEffectHolder holder;
    public AllEffectHolder(Context ctx,boolean live)
    {
        effects = new ArrayList<>();
        selected = null;
        effects.add(new LivelyEffect(ctx));
        effects.add(new ColoredSketchEffect(ctx));
        effects.add(new CartoonEdgeEffect(ctx));
        effects.add(new CrosshatchEffect(ctx));
        effects.add(new FourCartoonEffect(ctx));
        effects.add(new ColoredCrosshatchEffect(ctx));
        effects.add(new InkEffect(ctx));
        effects.add(new BlackboardEffect(ctx));
        effects.add(new FourCartoonEffect2(ctx));
        effects.add(new OldPaperEffect(ctx));
        effects.add(new PaintEffect(ctx));
        effects.add(new WaterColorEffect(ctx));
        effects.add(new CoalEffect(ctx));
        effects.add(new ComicsEffect(ctx));
        effects.add(new CartoonEffect());
        effects.add(new PosterEffect(ctx));
        effects.add(new StampEffect(ctx));
        effects.add(new GrungeEffect1(ctx));
        effects.add(new GrungeEffect2(ctx));
        effects.add(new CanvasEffect1(ctx));
        effects.add(new NoirEffect(ctx));
        // OilEffect is left out when the holder is built for a live preview, so the live list is
        // one entry shorter.
        if(!live)
            effects.add(new OilEffect(ctx));
        effects.add(new PopEffect());
        // Full builds get six extra effects; otherwise a single MoreEffect placeholder takes the
        // last slot.
        if(isPro(ctx)) {
            effects.add(new ToonEffect(ctx));
            effects.add(new ColPencilEffect(ctx));
            effects.add(new SubtleSketchEffect(ctx));
            effects.add(new CanvasEffect2(ctx));
            effects.add(new TintEffect());
            effects.add(new AmericanEffect(ctx));
        }
        else {
            effects.add(new MoreEffect(ctx));
        }
        // Throws ClassCastException unless the Context also implements ChangeFilterCallback.
        activity=(ChangeFilterCallback)ctx;
        mInflater = (LayoutInflater)  ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    /**
     * Compares the application package name to a fixed string, so the result depends only on which
     * package is installed.
     */
    private boolean isPro(Context ctx)
    {
        return ctx.getApplicationContext().getPackageName().equals("com.intouch.cartoon");
    }
    public void populateEffectView(LinearLayout mActionIconContainer)
    {
        for(int i=0;i<effects.size();i++)
        {
            addMenuItem(mActionIconContainer,effects.get(i));
        }
    }
    public void addMenuItem(LinearLayout mActionIconContainer,final MyEffect effect) {
        View view =  mInflater.inflate(R.layout.action_layout, mActionIconContainer, false);

        RotateImageView menuItemImageView = view.findViewById(R.id.menuImage);
        menuItemImageView.setImageResource(effect.getDrawableid());
        menuItemImageView.setClickable(true);
        menuItemImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The placeholder is matched by its name string; it opens the prompt and leaves
                // the current selection and active filter untouched.
                if(effect.getName().equals("more"))
                {
                    ProPrompt.proClick(view.getContext());
                    return;
                }
                // Un-highlight the old icon first so that at most one icon shows the highlight
                // colour.
                if(selected!=null)
                    selected.setBackgroundColor(Color.BLACK);
                // tapping the selected effect again clears it
                if(selected==view) {
                    activity.filterChanged(new NoEffect());
                    selected=null;
                }
                else {
                    // Choosing a different icon switches the filter to this effect and moves the
                    // highlight; tapping A then B leaves only B highlighted with B's filter
                    // active.
                    activity.filterChanged(effect);
                    selected=(RotateImageView)view;
                    view.setBackgroundColor(0xffd9eb10);
                }
            }
        });
        // Using getChildCount() as the index appends after existing children, keeping the list
        // order on screen.
        mActionIconContainer.addView(view, mActionIconContainer.getChildCount());
    }

    /**
     * Calls destroy on every effect's filter, including the placeholder's pass-through filter.
     */
    public void destroy() {
        for(int i=0;i<effects.size();i++)
        {
            MyEffect effect = effects.get(i);
            effect.getFilter().destroy();
        }
    }
}
