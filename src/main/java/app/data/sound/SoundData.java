/*
 * Static lookup tables for the sound screens, kept as parallel arrays in which one index picks the
 * name, the raw audio resource and, where present, the picture resource of the same entry. The
 * arrays of each group line up by position only. Adding, removing or reordering an entry therefore
 * means editing every array of that group at the same index. The nature group has twelve entries
 * per array, the leisure group six, and the think group five.
 */
package app.data.sound;

import app.resources.DrawableIds;
import app.resources.RawIds;

public class SoundData {

    /**
     * Index i here pairs with natureSoundRawIds[i] and natureSoundPicIds[i]. For example, index 3
     * pairs with nature_sound_4_sea and nature_sound_pic_4_sea.
     */
    public static final String[] natureSoundNames = new String[] {
            "夏夜虫鸣", "夜阑听雨", "悠悠蝉鸣", "海浪拍岸",
            "鸟语花香", "雷雨阵阵", "一片蛙声", "红泥柔火",
            "眺望宇宙", "火车远去", "拨云见日", "涓涓溪流"
    };
    /**
     * The trailing comma is allowed in a Java array initializer and adds no element, so the length
     * stays twelve.
     */
    public static final int[] natureSoundRawIds = new int[] {
            RawIds.nature_sound_1_summer_worm, RawIds.nature_sound_2_hill_rain, RawIds.nature_sound_3_cicada, RawIds.nature_sound_4_sea,
            RawIds.nature_sound_5_bird, RawIds.nature_sound_6_thunderstorm, RawIds.nature_sound_7_frog, RawIds.nature_sound_8_fire,
            RawIds.nature_sound_9_universe, RawIds.nature_sound_10_train, RawIds.nature_sound_11_cloud_and_sun, RawIds.nature_sound_12_stream,
    };
    public static final int[] natureSoundPicIds = new int[] {
            DrawableIds.nature_sound_pic_1_summer_worm, DrawableIds.nature_sound_pic_2_rain, DrawableIds.nature_sound_pic_3_cicada, DrawableIds.nature_sound_pic_4_sea,
            DrawableIds.nature_sound_pic_5_bird, DrawableIds.nature_sound_pic_6_thunder, DrawableIds.nature_sound_pic_7_frog, DrawableIds.nature_sound_pic_8_fire,
            DrawableIds.nature_sound_pic_9_universe, DrawableIds.nature_sound_pic_10_train, DrawableIds.nature_sound_pic_11_sun, DrawableIds.nature_sound_pic_12_stream,
    };

    /**
     * Leisure music has names and raw ids but no picture array. Both arrays hold six entries in
     * the same order.
     */
    public static final String[] leisureMusicNames = new String[] {
            "空灵之风", "遥远乡音", "仙境之云", "华星秋月", "斜风细雨", "一笑倾城"
    };
    public static final int[] leisureMusicRawIds = new int[] {
            RawIds.leisurely_music_1, RawIds.leisurely_music_2, RawIds.leisurely_music_3, RawIds.leisurely_music_4,
            RawIds.leisurely_music_5, RawIds.leisurely_music_6
    };
    /**
     * Five drawable ids with no matching name or sound arrays, so nothing here ties them to a
     * sound by index.
     */
    public static final int[] wakeUpIds = new int[] {
            DrawableIds.wake_up_one, DrawableIds.wake_up_two, DrawableIds.wake_up_three, DrawableIds.wake_up_four,
            DrawableIds.wake_up_five
    };

    /**
     * Five names, matched by index with thinkSoundRawIds and thinkPicSmallIds.
     */
    public static final String[] thinkPicNames = new String[] {
            "沙滩看海", "山水之梦", "庭院虫鸣", "雪夜好景", "太空旅行"
    };
    /**
     * The sounds of the think pictures. The small square previews of the same pictures are in
     * thinkPicSmallIds.
     */
    public static final int[] thinkSoundRawIds = new int[] {
            RawIds.think_pic_one_iland, RawIds.think_pic_two_hill, RawIds.think_pic_three_house, RawIds.think_pic_four_snow,
            RawIds.think_pic_five_universe
    };
    /**
     * Same order and length as thinkPicNames and thinkSoundRawIds.
     */
    public static final int[] thinkPicSmallIds = new int[] {
            DrawableIds.think_pic_one_iland_new_small_square, DrawableIds.think_pic_two_hill_small_square, DrawableIds.think_pic_three_house_small_square,
            DrawableIds.think_pic_four_snow_small_square, DrawableIds.think_pic_five_universe_small_square
    };

}
