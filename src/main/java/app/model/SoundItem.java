/*
 * Mutable row model for the sound adapters. The selected field drives each row's play or highlight
 * state.
 */
package app.model;

public class SoundItem {

    public String title;
    public int rawResId;
    public int imageResId;
    public boolean selected;

}
