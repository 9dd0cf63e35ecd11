/*
 * Drives the home scene strip HouseSceneManager on a Robolectric Activity. VendorScenesExample
 * helpers register services, sign a user up, make a home with a paired Wi-Fi curtain and add
 * scenes. The strip's view is then inflated, getSceneList is called and idle() lets the loaded
 * scenes reach the RecyclerView before the cards are counted or clicked.
 */
package com.tuya.smart.scene;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.scene.biz.ui.R;
import com.tuya.smart.scene.ui.widget.HouseSceneManager;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.tuya.smart.VendorScenesExample.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class HouseSceneManagerTest {

    @Test
    public void showsOneRecommendationThenThePinnedScenesTwoACard() {
        registerHostServices();
        signUp("13300000001");
        long home = newHome("Home");
        DeviceBean curtain = pairWifiDevice(home);
        // Three pinned scenes, each setting the curtain's data point "1" to its own name.
        for (String v : new String[]{"open", "close", "stop"}) newScene(home, v, true, curtain, "1", v);
        // An unpinned scene, which must not take a card.
        newScene(home, "not pinned", false, curtain, "1", "open");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HouseSceneManager strip = HouseSceneManager.getInstance(activity);
        View view = strip.getView(LayoutInflater.from(activity), new FrameLayout(activity), false);
        strip.getSceneList();
        idle();
        RecyclerView cards = view.findViewById(R.id.rv_home_recommend);
        // Three cards: one recommendation, then the three pinned scenes grouped two to a card,
        // [open, close] and [stop].
        assertEquals("1 recommendation + [open, close] + [stop]", 3, cards.getAdapter().getItemCount());
        // Removing recommendation 9001 leaves just the two pinned-scene cards, while the strip
        // itself stays visible.
        strip.updateRecommend("9001");
        assertEquals("without the recommendation", 2, cards.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, view.getVisibility());
        strip.onDestroy();
    }

    @Test
    public void aTappedRecommendationOpensItsPageAndAPinnedSceneRuns() {
        registerHostServices();
        signUp("13300000002");
        long home = newHome("Home");
        DeviceBean curtain = pairWifiDevice(home);
        newScene(home, "open", true, curtain, "1", "open");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HouseSceneManager strip = HouseSceneManager.getInstance(activity);
        RecyclerView cards = strip.getView(LayoutInflater.from(activity), new FrameLayout(activity), false)
                .findViewById(R.id.rv_home_recommend);
        strip.getSceneList();
        idle();
        // Binds position 0, the recommendation, and position 1, the pinned open scene, into fresh
        // holders and clicks each card; idle() lets the route or the scene run finish before the
        // next click.
        for (int card = 0; card < 2; card++) {
            RecyclerView.ViewHolder holder = cards.getAdapter().createViewHolder(cards, 0);
            ((RecyclerView.Adapter<RecyclerView.ViewHolder>) cards.getAdapter()).bindViewHolder(holder, card);
            ((ViewGroup) holder.itemView).getChildAt(0).performClick();
            idle();
        }
        // The recommendation's click opened a scene_recommend route, and the pinned scene's run
        // set the curtain's data point 1 to open.
        assertTrue(lastRoute().startsWith("tuyaSmart://scene_recommend"));
        assertEquals("open", TuyaHomeSdk.getDataInstance().getDeviceBean(curtain.getDevId()).getDps().get("1"));
        strip.onDestroy();
    }
}
