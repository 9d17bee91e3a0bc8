/*
 * Builds the preset text styles as a list of twenty TextModel entries, one for each numbered font
 * asset from 01 to 20. Each construction replaces the static models list with a fresh one, so the
 * list is null until an instance is made, and callers read it through the static field rather than
 * through the instance. Entries keep insertion order, so index 0 holds the 01_comic_5 style and
 * index 19 holds the 20_EPIDEMIA_1 style.
 */
package com.drasavio.halloween.cards.photoframes.photoedit.greetings.dimens;

import com.drasavio.halloween.cards.photoframes.photoedit.greetings.model.TextModel;

import java.util.ArrayList;

public class TextDimensions {

    /**
     * Shared by all code that reads the presets; every construction reassigns it, so a reference
     * taken earlier keeps pointing at the previous list.
     */
    public static ArrayList<TextModel> models;

    public TextDimensions() {

        models = new ArrayList<>();

        // Every entry uses the same leading 2, the same placeholder text and an empty sixth
        // argument. Within an entry the colour and the font path are each given twice with
        // identical values, and only the numbers and these pairs vary between entries.
        models.add(new TextModel(2,"Type Your Text Here",17,"#ffffff","font/01_comic_5.ttf","",14,"#ffffff",560,417,"font/01_comic_5.ttf"));
        models.add(new TextModel(2,"Type Your Text Here",22,"#1c2e75","font/02_Conakry.ttf","",20,"#1c2e75",341,776,"font/02_Conakry.ttf"));
        models.add(new TextModel(2,"Type Your Text Here",27,"#2c2559","font/03_coolvetica rg_1.ttf","",19,"#2c2559",311,464,"font/03_coolvetica rg_1.ttf"));
        models.add(new TextModel(2,"Type Your Text Here",17,"#ffffff","font/04_CupiddeLocke.ttf","",21,"#ffffff",270,850,"font/04_CupiddeLocke.ttf"));
        models.add(new TextModel(2,"Type Your Text Here",23,"#ffffff","font/05_dreamwish.ttf","",21,"#ffffff",150,600,"font/05_dreamwish.ttf"));
        models.add(new TextModel(2,"Type Your Text Here",20,"#ffffff","font/06_DroidSans_1.ttf","",30,"#ffffff",275,875,"font/06_DroidSans_1.ttf"));
        models.add(new TextModel(2,"Type Your Text Here",22,"#ffe57f","font/07_ERASDEMI_1.TTF","",25,"#ffe57f",291,718,"font/07_ERASDEMI_1.TTF"));
        models.add(new TextModel(2,"Type Your Text Here",26,"#1c041a","font/08_flxgirl.ttf","",27,"#1c041a",580,720,"font/08_flxgirl.ttf"));
        models.add(new TextModel(2,"Type Your Text Here",22,"#ffe0b2","font/09_A Love of Thunder.ttf","",25,"#ffe0b2",284,521,"font/09_A Love of Thunder.ttf"));
        models.add(new TextModel(2,"Type Your Text Here",22,"#ec407a","font/10_A Love of Thunder.ttf","",40,"#ec407a",130,800,"font/10_A Love of Thunder.ttf"));

        // Entries 11 to 20 follow. Font paths end in .ttf, .TTF or .otf and some contain spaces,
        // so each must match its asset file name exactly, including case.
        models.add(new TextModel(2,"Type Your Text Here",18,"#0d004c","font/11_Amadeus_1.ttf","",20,"#0d004c",295,569,"font/11_Amadeus_1.ttf"));
        models.add(new TextModel(2,"Type Your Text Here",12,"#3e2723","font/12_Amperzand.ttf","",15,"#3e2723",146,1016,"font/12_Amperzand.ttf"));
        models.add(new TextModel(2,"Type Your Text Here",22,"#701a44","font/13_black_jack_1.ttf","",18,"#701a44",315,619,"font/13_black_jack_1.ttf"));
        models.add(new TextModel(2,"Type Your Text Here",25,"#0076a3","font/14_BLOODY_1.ttf","",27,"#0076a3",217,933,"font/14_BLOODY_1.ttf"));
        models.add(new TextModel(2,"Type Your Text Here",40,"#b94658","font/15_CanelaBarkPersonal_0.ttf","",18,"#b94658",270,544,"font/15_CanelaBarkPersonal_0.ttf"));
        models.add(new TextModel(2,"Type Your Text Here",25,"#4a4b4d","font/16_CanelaBarkPersonal_0.ttf","",21,"#4a4b4d",360,560,"font/16_CanelaBarkPersonal_0.ttf"));
        models.add(new TextModel(2,"Type Your Text Here",30,"#ffffff","font/17_CharlemagneStd-Bold.otf","",20,"#ffffff",305,847,"font/17_CharlemagneStd-Bold.otf"));
        models.add(new TextModel(2,"Type Your Text Here",32,"#000000","font/18_cyrus.ttf","",37,"#000000",120,850,"font/18_cyrus.ttf"));
        models.add(new TextModel(2,"Type Your Text Here",30,"#000000","font/19_Decibel.ttf","",25,"#000000",205,480,"font/19_Decibel.ttf"));
        models.add(new TextModel(2,"Type Your Text Here",28,"#005952","font/20_EPIDEMIA_1.otf","",17,"#005952",359,453,"font/20_EPIDEMIA_1.otf"));
    }
}
