package com.norrovel.smarthome;

import com.norrovel.smarthome.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.norrovel.smarthome.AppDriver.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {

    @Test
    public void registerThenLogInReachesTheMainScreen() throws Exception {
        IndexActivity index = startLoggedIn("13800138000", "secret1");
        Screen.show(index, "index");
    }
}
