package com.qualavel.paleralabs.pushapp.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * This is a base dialog whose style and theme are applied in onCreate. Subclasses or callers set
 * them beforehand.
 */
public class fragmentDialogsApps extends DialogFragment {
    // Estilo de presentación del Fragment
    private int style = STYLE_NORMAL;
    // Tema de estilo de este Fragment
    private int theme = android.R.style.Theme_Holo_Light_Dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because setStyle is applied here, setStyle(int) and setTheme(int) only take effect if
        // they are called before onCreate.
        setStyle(style, theme);
    }

    /**
     * Cambia el estilo que se aplica al crear el Fragment
     *
     * @param style
     */
    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * Cambia el tema que se aplica al crear el Fragment
     *
     * @param theme
     */
    public void setTheme(int theme) {
        this.theme = theme;
    }


}
