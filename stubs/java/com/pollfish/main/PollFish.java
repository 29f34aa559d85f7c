// Stand-in for the Pollfish surveys SDK (com.pollfish.main.PollFish), which is not served.
// A plain stand-in: only the members the app calls. initWith remembers the activity and offers it one survey;
// show() takes it (opened, completed, closed) through the listeners the activity implements.
package com.pollfish.main;

import android.app.Activity;

import com.pollfish.constants.Position;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;

public class PollFish {

    private static final int SURVEY_PRICE = 100;

    private static Activity activity;
    private static boolean surveyReady = false;

    public static class ParamsBuilder {

        public ParamsBuilder(String apiKey) {
        }

        public ParamsBuilder build() {
            return this;
        }

        public ParamsBuilder releaseMode(boolean releaseMode) {
            return this;
        }

        public ParamsBuilder indicatorPosition(Position position) {
            return this;
        }
    }

    /**
     * The real Pollfish SDK requests a survey over the network and reports later, whereas this
     * stub reports one received at once with a fixed price of 100.
     */
    public static void initWith(Activity activity, ParamsBuilder paramsBuilder) {
        PollFish.activity = activity;
        surveyReady = true;
        if (activity instanceof PollfishSurveyReceivedListener) {
            ((PollfishSurveyReceivedListener) activity).onPollfishSurveyReceived(false, SURVEY_PRICE);
        }
    }

    public static void show() {
        if (activity == null || !surveyReady) {
            if (activity instanceof PollfishSurveyNotAvailableListener) {
                ((PollfishSurveyNotAvailableListener) activity).onPollfishSurveyNotAvailable();
            }
            return;
        }
        Activity host = activity;
        surveyReady = false;
        if (host instanceof PollfishOpenedListener) {
            ((PollfishOpenedListener) host).onPollfishOpened();
        }
        if (host instanceof PollfishSurveyCompletedListener) {
            ((PollfishSurveyCompletedListener) host).onPollfishSurveyCompleted(false, SURVEY_PRICE);
        }
        if (host instanceof PollfishClosedListener) {
            ((PollfishClosedListener) host).onPollfishClosed();
        }
    }

    /**
     * This stub's hide does nothing, while the real SDK hides the Pollfish panel and indicator.
     */
    public static void hide() {
    }
}
