/*
 * Maps raw resource names to fixed int compile-time constants; all 23 values form one unbroken run
 * from 2131492864 to 2131492886, one per field.
 */
package app.resources;

/**
 * Raw resource ids.
 */
public final class RawIds {

    public static final int leisurely_music_1 = 2131492864;
    public static final int leisurely_music_2 = 2131492865;
    public static final int leisurely_music_3 = 2131492866;
    public static final int leisurely_music_4 = 2131492867;
    public static final int leisurely_music_5 = 2131492868;
    public static final int leisurely_music_6 = 2131492869;
    /**
     * The names are sorted by spelling, so nature_sound_10_train (2131492870) comes before
     * nature_sound_1_summer_worm (2131492873). The number after nature_sound_ is the same one
     * DrawableIds uses in its nature_sound_pic_ names.
     */
    public static final int nature_sound_10_train = 2131492870;
    public static final int nature_sound_11_cloud_and_sun = 2131492871;
    public static final int nature_sound_12_stream = 2131492872;
    public static final int nature_sound_1_summer_worm = 2131492873;
    public static final int nature_sound_2_hill_rain = 2131492874;
    public static final int nature_sound_3_cicada = 2131492875;
    public static final int nature_sound_4_sea = 2131492876;
    public static final int nature_sound_5_bird = 2131492877;
    public static final int nature_sound_6_thunderstorm = 2131492878;
    public static final int nature_sound_7_frog = 2131492879;
    public static final int nature_sound_8_fire = 2131492880;
    public static final int nature_sound_9_universe = 2131492881;

    public static final int think_pic_five_universe = 2131492882;
    public static final int think_pic_four_snow = 2131492883;
    /**
     * This name lacks the _new suffix of DrawableIds.think_pic_one_iland_new, while the other four
     * think_pic names here each match a drawable name exactly.
     */
    public static final int think_pic_one_iland = 2131492884;
    public static final int think_pic_three_house = 2131492885;
    public static final int think_pic_two_hill = 2131492886;
}
