/*
 * Checks PreferenceManager's singleton rules and that each stored value reads back. getInstance
 * throws IllegalStateException before initializeInstance, a second initializeInstance keeps the
 * first instance, and the static getters return what the setters wrote.
 */
package com.zenrania.shivpuran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceManagerTest {

    @Test
    public void getInstanceNeedsInitializeAndKeepsOneInstance() {
        // Resetting the static field keeps this test from depending on earlier tests that
        // initialised it.
        PreferenceManager.instance = null;
        assertThrows(IllegalStateException.class, PreferenceManager::getInstance);
        PreferenceManager.initializeInstance(RuntimeEnvironment.getApplication());
        PreferenceManager first = PreferenceManager.getInstance();
        PreferenceManager.initializeInstance(RuntimeEnvironment.getApplication());
        assertSame(first, PreferenceManager.getInstance());
    }

    @Test
    public void eachValueReadsBackFromItsGetter() {
        PreferenceManager prefs = new PreferenceManager(RuntimeEnvironment.getApplication());
        prefs.setRAdhyay("Vidyeshvara Samhita Adhyay 2");
        prefs.setOrgTime("Vidyeshvara Samhita Adhyay 2\n\n00:05:00");
        prefs.setSpBhag("Vidyes");
        prefs.setSeekVal("50");
        prefs.setBTime("300000");
        // setFavourite is static, unlike the other setters, yet writes to the same store that
        // getFavourited reads.
        PreferenceManager.setFavourite("q7");

        // A new instance over the same context must not clear the values, since the static getters
        // below read them after it is made.
        new PreferenceManager(RuntimeEnvironment.getApplication());
        assertEquals("Vidyeshvara Samhita Adhyay 2", PreferenceManager.getAdhyaynam());
        assertEquals("Vidyeshvara Samhita Adhyay 2\n\n00:05:00", PreferenceManager.getOrigTimer());
        assertEquals("Vidyes", PreferenceManager.getSpBhag());
        assertEquals("50", PreferenceManager.getSeekTimer());
        assertEquals("300000", PreferenceManager.getfullTimer());
        assertEquals("q7", PreferenceManager.getFavourited());
    }
}
