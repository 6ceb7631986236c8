/*
 * Loads three sound effects once at construction and plays them on request. Each play method and
 * vibration first checks the matching flag in Eprotai.settings, so turning a setting off only
 * skips later calls. The clock sound loops until stopClock is called, and dispose releases all
 * three sounds.
 */
package com.dortavan.ePROTAI.assets;

import com.dortavan.ePROTAI.Eprotai;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.pelmenex.utilities.debug.Log;

/**
 * Audio assets.
 */
public class Audio {

    private Sound next, clock, choice;

    public Audio() {

        next = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Next.mp3"));
        clock = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Clock.mp3"));
        choice = Gdx.audio.newSound(Gdx.files.internal("data/Audio/Positive.mp3"));

    }

    /**
     * Vibrates the phone.
     *
     * @param milis Vibration duration in milliseconds.
     */
    public void vibrate(int milis) {

        if (Eprotai.settings.isVibrationEnabled()) {

            Gdx.input.vibrate(milis);

        }

    }

    /**
     * Plays next action sound.
     */
    public void playNext() {

        if (Eprotai.settings.isSoundsEnabled()) {

            next.play();

        }

    }

    /**
     * Plays clock sound.
     */
    public void playClock() {

        if (Eprotai.settings.isSoundsEnabled()) {

            // Loop repeats until stopClock; each call starts another looping instance, so calling
            // this twice before stopping layers the sound.
            clock.loop();

        }

    }

    /**
     * Stops playing clock sound.
     */
    public void stopClock() {

        // Not gated on the sound setting, so a loop started before sounds were turned off can
        // still be stopped.
        clock.stop();

    }

    /**
     * Plays click sound.
     */
    public void playClick() {

        Log.trace(this, "Click play");

        if (Eprotai.settings.isSoundsEnabled()) {

            choice.play();

        }

    }

    /**
     * After this, none of the play methods may be called because the sounds are released.
     */
    public void dispose() {

        choice.dispose();
        clock.dispose();
        next.dispose();

    }

}
