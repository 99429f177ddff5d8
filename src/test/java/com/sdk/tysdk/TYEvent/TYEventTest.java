/*
 * Checks TYEvent dispatch. A plain @Subscribe method runs on the posting thread, and a
 * ThreadMode.MAIN method is queued to the main looper. A method without the annotation receives
 * nothing, a second register does not double delivery, and unregister stops it.
 */
package com.sdk.tysdk.TYEvent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TYEventTest {

    public static class Subscriber {
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void onEvent(String event) {
            got.add(event + " on " + Thread.currentThread().getName());
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(Integer event) {
            got.add(event + " main " + (Looper.myLooper() == Looper.getMainLooper()));
        }

        public void onEvent(Long event) {
            got.add("unmarked " + event);
        }
    }

    @Test
    public void eventsReachTheMethodsThatTakeThemInTheirThreads() throws Exception {
        Subscriber subscriber = new Subscriber();
        TYEvent.getDefault().register(subscriber);
        TYEvent.getDefault().register(subscriber);
        Thread poster = new Thread(() -> {
            TYEvent.getDefault().post("a");
            TYEvent.getDefault().post(7);
            TYEvent.getDefault().post(8L);
        }, "poster");
        poster.start();
        poster.join();
        // Only the String has arrived by now, because the Integer's delivery waits on the main
        // looper until the next line runs it.
        assertEquals(1, subscriber.got.size());
        shadowOf(Looper.getMainLooper()).idle();
        TYEvent.getDefault().unregister(subscriber);
        TYEvent.getDefault().post("b");

        // Exactly two entries shows that the second register, the Long post and the post after
        // unregister added nothing.
        assertEquals(java.util.Arrays.asList("a on poster", "7 main true"), subscriber.got);
    }
}
