// Stand-in for the Pollfish SDK's PollfishSurveyCompletedListener (com.pollfish.interfaces), which is not served.
// A plain stand-in: the listener as MainActivity implements it.
package com.pollfish.interfaces;

public interface PollfishSurveyCompletedListener {
    void onPollfishSurveyCompleted(boolean playfulSurvey, int surveyPrice);
}
