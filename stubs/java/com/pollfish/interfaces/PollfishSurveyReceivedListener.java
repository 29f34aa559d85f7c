// Stand-in for the Pollfish SDK's PollfishSurveyReceivedListener (com.pollfish.interfaces), which is not served.
// A plain stand-in: the listener as MainActivity implements it.
package com.pollfish.interfaces;

public interface PollfishSurveyReceivedListener {
    void onPollfishSurveyReceived(boolean playfulSurvey, int surveyPrice);
}
