package com.cydabex.space.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * The start command (see README): launches the app and reads commands from standard input, one
 * a line, until the input ends. Run by start.sh, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartHost {

    @Test
    public void run() throws Exception {
        Device device = new Device(System.out);
        System.out.println("stand-in server: " + Device.server().baseUrl());
        device.launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            System.out.println("> " + line);
            try {
                device.command(line);
            } catch (RuntimeException e) {
                System.out.println("(error: " + e + ")");
                e.printStackTrace(System.out);
            }
        }
    }
}
