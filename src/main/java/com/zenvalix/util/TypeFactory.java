/*
 * Loads a fixed set of font files from the app's assets into Typeface objects once, when the
 * object is built, and hands them out through getters. The constructor reads all 23 files (eight
 * Lato, six Roboto, eight Poppins, one Montserrat) in a single pass, so each new instance costs 23
 * asset reads. After that, each getter returns the same stored Typeface on every call without
 * touching assets. The Context is used only inside the constructor and is not kept in a field, so
 * one instance can be created and shared to avoid repeating the reads.
 */
package com.zenvalix.util;

import android.content.Context;
import android.graphics.Typeface;

public class TypeFactory {

    /**
     * Paths are relative to the APK's assets directory, so this one names
     * assets/fonts/Lato-Regular.ttf; renaming a font file under assets requires changing the
     * matching constant.
     */
    private final String LATO_REGULAR = "fonts/Lato-Regular.ttf";
    private final String LATO_SEMIBOLD = "fonts/Lato-Semibold.ttf";
    private final String LATO_BOLD = "fonts/Lato-Bold.ttf";
    private final String LATO_HEAVY = "fonts/Lato-Heavy.ttf";
    private final String LATO_ITALIC = "fonts/Lato-Italic.ttf";
    private final String LATO_LIGHT = "fonts/Lato-Light.ttf";
    private final String LATO_MEDIUM = "fonts/Lato-Medium.ttf";
    private final String LATO_BLACK = "fonts/Lato-Black.ttf";

    /**
     * Poppins file names use a capital B in SemiBold and ExtraBold; asset names are matched
     * exactly, so the casing here must match the files.
     */
    private final String POPPINS_REGULAR = "fonts/Poppins-Regular.ttf";
    private final String POPPINS_SEMIBOLD = "fonts/Poppins-SemiBold.ttf";
    private final String POPPINS_BOLD = "fonts/Poppins-Bold.ttf";
    private final String POPPINS_EXTRA_BOLD = "fonts/Poppins-ExtraBold.ttf";
    private final String POPPINS_ITALIC = "fonts/Poppins-Italic.ttf";
    private final String POPPINS_LIGHT = "fonts/Poppins-Light.ttf";
    private final String POPPINS_MEDIUM = "fonts/Poppins-Medium.ttf";
    private final String POPPINS_BLACK = "fonts/Poppins-Black.ttf";

    private final String ROBOTO_REGULAR = "fonts/Roboto-Regular.ttf";
    private final String ROBOTO_BOLD = "fonts/Roboto-Bold.ttf";
    private final String ROBOTO_THIN = "fonts/Roboto-Thin.ttf";
    private final String ROBOTO_LIGHT = "fonts/Roboto-Light.ttf";
    private final String ROBOTO_MEDIUM = "fonts/Roboto-Medium.ttf";
    private final String ROBOTO_BLACK = "fonts/Roboto-Black.ttf";

    private final String MONTSERRAT_LIGHT300 = "fonts/Montserrat-Light.ttf";

    /**
     * Every field below is assigned once in the constructor and never changed afterwards, so each
     * getter returns one fixed instance for the object's lifetime.
     */
    private Typeface latoRegular;
    private Typeface latoSemibold;
    private Typeface latoBold;
    private Typeface latoHeavy;
    private Typeface latoItalic;
    private Typeface latoLight;
    private Typeface latoMedium;
    private Typeface latoBlack;

    private Typeface robotoRegular;
    private Typeface robotoBold;
    private Typeface robotoThin;
    private Typeface robotoLight;
    private Typeface robotoMedium;
    private Typeface robotoBlack;

    private Typeface poppinsRegular;
    private Typeface poppinsSemibold;
    private Typeface poppinsBold;
    private Typeface poppinsExtraBold;
    private Typeface poppinsItalic;
    private Typeface poppinsLight;
    private Typeface poppinsMedium;
    private Typeface poppinsBlack;

    //other fonts
    private Typeface montserratLight;


    /**
     * Creates every Typeface eagerly on the calling thread, so the whole cost of the 23 reads
     * falls on construction rather than on a getter's first use.
     */
    public TypeFactory(Context context) {
        latoRegular = Typeface.createFromAsset(context.getAssets(), LATO_REGULAR);
        latoSemibold = Typeface.createFromAsset(context.getAssets(), LATO_SEMIBOLD);
        latoBold = Typeface.createFromAsset(context.getAssets(), LATO_BOLD);
        latoHeavy = Typeface.createFromAsset(context.getAssets(), LATO_HEAVY);
        latoItalic = Typeface.createFromAsset(context.getAssets(), LATO_ITALIC);
        latoLight = Typeface.createFromAsset(context.getAssets(), LATO_LIGHT);
        latoMedium = Typeface.createFromAsset(context.getAssets(), LATO_MEDIUM);
        latoBlack = Typeface.createFromAsset(context.getAssets(), LATO_BLACK);

        // The Roboto group has six styles here and no italic or semibold, so no getter exists for
        // those.
        robotoRegular = Typeface.createFromAsset(context.getAssets(), ROBOTO_REGULAR);
        robotoBold = Typeface.createFromAsset(context.getAssets(), ROBOTO_BOLD);
        robotoThin = Typeface.createFromAsset(context.getAssets(), ROBOTO_THIN);
        robotoLight = Typeface.createFromAsset(context.getAssets(), ROBOTO_LIGHT);
        robotoMedium = Typeface.createFromAsset(context.getAssets(), ROBOTO_MEDIUM);
        robotoBlack = Typeface.createFromAsset(context.getAssets(), ROBOTO_BLACK);


        poppinsRegular = Typeface.createFromAsset(context.getAssets(), POPPINS_REGULAR);
        poppinsSemibold = Typeface.createFromAsset(context.getAssets(), POPPINS_SEMIBOLD);
        poppinsBold = Typeface.createFromAsset(context.getAssets(), POPPINS_BOLD);
        poppinsExtraBold = Typeface.createFromAsset(context.getAssets(), POPPINS_EXTRA_BOLD);
        poppinsItalic = Typeface.createFromAsset(context.getAssets(), POPPINS_ITALIC);
        poppinsLight = Typeface.createFromAsset(context.getAssets(), POPPINS_LIGHT);
        poppinsMedium = Typeface.createFromAsset(context.getAssets(), POPPINS_MEDIUM);
        poppinsBlack = Typeface.createFromAsset(context.getAssets(), POPPINS_BLACK);


        //other fonts
        montserratLight = Typeface.createFromAsset(context.getAssets(), MONTSERRAT_LIGHT300);

    }

    /**
     * Getters return the instance made in the constructor; repeated calls return the same object,
     * so callers may compare it by reference.
     */
    public Typeface getLatoRegular() {
        return latoRegular;
    }

    public Typeface getLatoSemibold() {
        return latoSemibold;
    }

    public Typeface getLatoBold() {
        return latoBold;
    }

    public Typeface getLatoHeavy() {
        return latoHeavy;
    }

    public Typeface getLatoItalic() {
        return latoItalic;
    }

    public Typeface getLatoLight() {
        return latoLight;
    }

    public Typeface getLatoMedium() {
        return latoMedium;
    }

    public Typeface getLatoBlack() {
        return latoBlack;
    }

    /**
     * Six Roboto getters, one per Roboto file loaded in the constructor.
     */
    public Typeface getRobotoRegular() {
        return robotoRegular;
    }

    public Typeface getRobotoBold() {
        return robotoBold;
    }

    public Typeface getRobotoThin() {
        return robotoThin;
    }

    public Typeface getRobotoLight() {
        return robotoLight;
    }

    public Typeface getRobotoMedium() {
        return robotoMedium;
    }

    public Typeface getRobotoBlack() {
        return robotoBlack;
    }

    /**
     * The Montserrat getter sits between the Roboto and Poppins getters, apart from its field's
     * position; the order carries no meaning.
     */
    public Typeface getMontserratLight() {
        return montserratLight;
    }

    /**
     * Eight Poppins getters, matching the Poppins fields one to one.
     */
    public Typeface getPoppinsRegular() {
        return poppinsRegular;
    }

    public Typeface getPoppinsSemibold() {
        return poppinsSemibold;
    }

    public Typeface getPoppinsBold() {
        return poppinsBold;
    }

    public Typeface getPoppinsExtraBold() {
        return poppinsExtraBold;
    }

    public Typeface getPoppinsItalic() {
        return poppinsItalic;
    }

    public Typeface getPoppinsLight() {
        return poppinsLight;
    }

    public Typeface getPoppinsMedium() {
        return poppinsMedium;
    }

    public Typeface getPoppinsBlack() {
        return poppinsBlack;
    }
}
