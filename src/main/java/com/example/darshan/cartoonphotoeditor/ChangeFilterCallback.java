package com.example.darshan.cartoonphotoeditor;

import effects.MyEffect;

/**
 * Implemented by the screens that host an effect strip: AllEffectHolder reports the tapped effect
 * here, and the effects ask for a redraw after a setting changes.
 */
public interface ChangeFilterCallback {
    void filterChanged(MyEffect effect);

    void requestRender();
}
