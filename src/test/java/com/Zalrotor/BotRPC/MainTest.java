/*
 * Enables the Main plug-in once, collects the messages the host logger receives, and samples the
 * bot's presence at fixed offsets from that start. The test methods run in name order and share
 * one clock, so every sample in the rotation test falls after those in the entry-rules test.
 */
package com.Zalrotor.BotRPC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jdaplug.JDAPlug;

import java.util.ArrayList;
import java.util.List;

import net.dv8tion.jda.api.entities.Activity;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// Both tests read one timeline: an entry of the test config.yml every 10 s.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainTest {

    private static final List<String> logged = new ArrayList<>();

    private static long start;

    @BeforeClass
    public static void enable(){
        // ArrayList.add returns true, so this filter records each message and still lets every
        // record be logged.
        JDAPlug.getLogger().setFilter(record -> logged.add(record.getMessage()));
        start = System.currentTimeMillis();
        new Main().onEnable();
    }

    private static Activity activityAt(long millis) throws InterruptedException {
        // Sleeps until start plus millis, clamped at zero, so a time already passed returns at
        // once: 30 s after start, activityAt(25000) reads the presence straight away.
        Thread.sleep(Math.max(0, start+millis-System.currentTimeMillis()));
        return JDAPlug.getJDA().getPresence().getActivity();
    }

    @Test
    public void entryRulesSkipMalformedAndUnknownEntries() throws Exception {
        assertEquals(Activity.playing("a game"), activityAt(25000));
        assertEquals(Activity.playing("a game"), activityAt(55000));
        assertTrue(logged.contains("Invalid type DANCING"));
        assertEquals(Activity.streaming("live","https://twitch.tv/a"), activityAt(65000));
    }

    @Test
    public void rotationShowsEntriesInTurnAndStartsOver() throws Exception {
        assertEquals(Activity.streaming("live","https://twitch.tv/a"), activityAt(65000));
        assertEquals(Activity.playing("a game"), activityAt(75000));
    }
}
