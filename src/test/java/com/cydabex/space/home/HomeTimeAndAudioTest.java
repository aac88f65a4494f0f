/*
 * Covers choosing the home timer and the audio service. The first test seeds a couple together for
 * ten days plus an anniversary posted straight to the server, picks that anniversary in
 * HomeTimeSelectActivity, and checks the choice is saved only after the reward video and then
 * becomes the home title. The second binds the audio service as the app start does, plays a file
 * from the server, and sends the close-system-dialogs broadcast. The test object itself subscribes
 * to EventBus to record the type-110 events, and tearDown unregisters it so the subscription does
 * not outlive the test.
 */
package com.cydabex.space.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cydabex.space.R;
import com.cydabex.space.been.eventBusMessage.MessageEvent;
import com.cydabex.space.diary.Couple;
import com.cydabex.space.gold.Users;
import com.cydabex.space.host.Device;
import com.cydabex.space.service.AudioServiceImpl;
import com.cydabex.space.ui.home.doublePerson.HomeTimeSelectActivity;
import com.cydabex.space.util.SharedPreUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Choosing the home timer (through the reward video), and the audio service. */
@RunWith(RobolectricTestRunner.class)
public class HomeTimeAndAudioTest {
    private final Device device = new Device(new PrintStream(new ByteArrayOutputStream()));
    /**
     * Data of every type-110 event received; filled only while this object is registered, which
     * happens only in the audio test.
     */
    private final List<Object> audioStopped = new ArrayList<>();

    @After
    public void tearDown() {
        Homes.close(device);
        // Only the audio test registers, so unregistering is guarded.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        // The audio test expects exactly one such event, carrying the played URL.
        if (event.getType() == 110) {
            audioStopped.add(event.getData());
        }
    }

    @Test
    public void timerListStartsWithTogetherAndALaterRowChosenAfterTheVideoShowsOnTheHome() throws Exception {
        Store.User me = Homes.user("阿明", "1");
        Store.LoveHome home = Homes.couple(me, Homes.user("小红", "2"), 10);
        // Posting through Couple.call puts the anniversary in the server before launch, so the
        // picker lists a second row besides the together row.
        Couple.call("POST", "/lovers/add/commemorationday", "{\"lovehomeid\":\"" + home.id + "\",\"fuserid\":\"" + me.userid
                + "\",\"date_type\":1,\"restart_at\":1,\"remind_type\":\"-1\",\"str_record_time\":\"2020-05-20 09:30:00\",\"name\":\"初次见面\"}");
        Homes.launch(device, me);
        device.tap("timeLinear");
        device.waitMs(500);
        assertTrue(device.top() instanceof HomeTimeSelectActivity);
        // Row 0 of loveTimeLinear is the together row; its day text starts with 10 because the
        // couple was made 10 days back.
        View together = ((android.view.ViewGroup) device.find("loveTimeLinear")).getChildAt(0);
        assertEquals("我们在一起", ((TextView) together.findViewById(R.id.nameText)).getText().toString());
        assertEquals("已经", ((TextView) together.findViewById(R.id.stateText)).getText().toString());
        assertEquals(home.lovetime, ((TextView) together.findViewById(R.id.timeText)).getText().toString());
        assertTrue(((TextView) together.findViewById(R.id.dayText)).getText().toString().startsWith("10天"));

        // Row 0 of scrollLinear is the anniversary posted above.
        View met = ((android.view.ViewGroup) device.find("scrollLinear")).getChildAt(0);
        assertEquals("初次见面", ((TextView) met.findViewById(R.id.nameText)).getText().toString());
        met.findViewById(R.id.selectLinear).performClick();
        device.waitMs(200);
        device.tap("image");
        // One second after confirming, the id is still empty because the choice is saved only when
        // the reward video ends; the next 2500 ms let it end.
        device.waitMs(1000);
        // the choice waits for the reward video to end
        assertEquals("", SharedPreUtil.getInstance().getHomeTimeId());
        device.waitMs(2500);
        assertTrue(SharedPreUtil.getInstance().getHomeTimeId().length() > 0);
        device.back();
        // the home's title follows its timer, which ticks each real second
        Users.waitFor(device, () -> "初次见面".equals(((TextView) device.find("titleText")).getText().toString()));
        assertEquals("初次见面", ((TextView) device.find("titleText")).getText().toString());
    }

    @Test
    public void audioServiceBoundAtStartPlaysAndHomeKeyClosesIt() {
        // Clearing the static instance makes getInstance below reflect the service bound in this
        // test, not one left by an earlier test.
        AudioServiceImpl.audioService = null;
        EventBus.getDefault().register(this);
        Store.User me = Homes.user("阿明", "1");
        Homes.couple(me, Homes.user("小红", "2"), 10);
        Homes.loggedIn(me);
        // what the app's start does once the privacy notice was agreed
        device.app().initBaseService();
        device.launch();
        device.waitMs(300);
        String url = Device.server().baseUrl() + "/files/voice.mp3";
        AudioServiceImpl.getInstance().startAudio(url);
        device.waitMs(300);
        assertTrue(AudioServiceImpl.getInstance().isPlayIng());
        assertEquals(url, AudioServiceImpl.getInstance().getAudioUrl());

        // Android sends ACTION_CLOSE_SYSTEM_DIALOGS when the home key is pressed; the app's
        // handling of it stops playback and posts the type-110 event.
        device.app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        device.waitMs(100);
        assertFalse(AudioServiceImpl.getInstance().isPlayIng());
        assertEquals(1, audioStopped.size());
        assertEquals(url, audioStopped.get(0));
        assertTrue(device.app().isAllowCy);
    }
}
